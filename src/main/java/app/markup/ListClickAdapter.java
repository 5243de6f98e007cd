/*
 * Turns a click on the image list into a pick: the clicked row's index is used directly in the
 * picker's item array, and selecting mode is turned off before select runs.
 */
package app.markup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

class ListClickAdapter extends MouseAdapter
{
  private final ImagePicker picker;
  private final JList ilist;

  ListClickAdapter(ImagePicker p, JList imgList)
  {
    picker = p;
    ilist  = imgList;
  }

  public void mouseClicked(MouseEvent e)
  {
    int index = ilist.locationToIndex(e.getPoint());
    // An empty list gives -1: there is nothing to pick.
    if (index < 0)
      return;
    Object name = ImagePicker.getItems(picker)[index];
    ImagePicker.setSelecting(picker, false);

    picker.select(name);
  }
}
