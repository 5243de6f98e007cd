package app.markup;

import java.util.Collection;

public interface Filter
{
  public boolean accept(Item item);

  /**
   * Adds the items this filter may accept to the collection; the caller keeps those that accept
   * lets through.
   */
  public void fill(Collection collection);
}
