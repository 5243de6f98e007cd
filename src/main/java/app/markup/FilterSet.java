package app.markup;

import java.util.Collection;

/**
 * A filter whose rule can be combined with another set's.
 */
public class FilterSet implements Filter
{
  Filter filter;

  public FilterSet(Filter filter)
  {
    this.filter = filter;
  }

  /**
   * Returns a new set that accepts what exactly one of this set and the other accepts.
   */
  public FilterSet xor(FilterSet other)
  {
    return new FilterSet(new XorFilter(this, other));
  }

  public boolean accept(Item item)
  {
    return filter.accept(item);
  }

  public void fill(Collection collection)
  {
    filter.fill(collection);
  }
}
