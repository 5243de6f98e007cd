package app.markup;

import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * A scrolling list of image names whose highlight follows the mouse.
 */
public class ImageBrowser extends JScrollPane
{
  final JList list;

  public ImageBrowser(Object[] names)
  {
    list = new JList(names);
    list.addMouseMotionListener(new ListHoverAdapter(this, list));
    setViewportView(list);
  }
}
