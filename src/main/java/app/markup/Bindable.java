package app.markup;

/**
 * A boolean state that a binding sets.
 */
public interface Bindable
{
  public void setValue(boolean value);
}
