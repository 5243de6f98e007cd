package app.markup;

/**
 * An image browser in which a click picks a name. The pick is reported as the "selected"
 * property and ends the picking.
 */
public class ImagePicker extends ImageBrowser
{
  private final Object[] items;
  private boolean selecting = true;
  private Object selected;

  public ImagePicker(Object[] names)
  {
    super(names);
    items = names;
    list.addMouseListener(new ListClickAdapter(this, list));
  }

  public void select(Object name)
  {
    Object old = selected;
    selected = name;
    firePropertyChange("selected", old, name);
  }

  public Object getSelected()
  {
    return selected;
  }

  public boolean isSelecting()
  {
    return selecting;
  }

  static Object[] getItems(ImagePicker p)
  {
    return p.items;
  }

  static void setSelecting(ImagePicker p, boolean selecting)
  {
    p.selecting = selecting;
  }
}
