/*
 * Makes the list selection follow the hovering mouse.
 */
package app.markup;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JList;

class ListHoverAdapter extends MouseMotionAdapter
{
  private final ImageBrowser browser;
  private final JList ilist;

  ListHoverAdapter(ImageBrowser b, JList imgList)
  {
    browser = b;
    ilist   = imgList;
  }

  public void mouseMoved(MouseEvent e)
  {
    // locationToIndex returns the nearest cell, so a pointer below the last row highlights the
    // last row.
    int index = ilist.locationToIndex(e.getPoint());
    ilist.setSelectedIndex(index);
  }
}
