package app.markup;

import java.util.Collection;

/**
 * Accepts an item only when exactly one of the two filter sets accepts it.
 */
class XorFilter implements Filter
{
  private final FilterSet other;
  private final FilterSet first;

  /**
   * Construct a logical <i>xor</i> filter from two filter sets.
   *
   * @param first the first filter
   * @param other the other filter
   */
  XorFilter(FilterSet first, FilterSet other)
  {
    this.first = first;
    this.other = other;
  }

  public boolean accept(Item item)
  {
    return first.filter.accept(item) ^ other.filter.accept(item);
  }

  public void fill(Collection collection)
  {
    first.filter.fill(collection);
    other.filter.fill(collection);
  }
}
