/*
 * Yields only the source elements the filter accepts, in order: hasNext reads ahead until one
 * passes and holds it in next, and repeated hasNext calls keep returning true for that same
 * element until next hands it out.
 */
package app.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Yields the elements of another iterator that a filter accepts, in their order.
 */
public class FilteredIterator implements Iterator {
  private final Iterator source;
  private final ObjectFilter filter;
  private Object next;
  private boolean ready;

  public FilteredIterator(Iterator source, ObjectFilter filter) {
    this.source = source;
    this.filter = filter;
  }

  public boolean hasNext() {
    while (!ready && source.hasNext()) {
      next = source.next();
      ready = filter.accept(next);
    }
    return ready;
  }

  public Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    // Clearing ready makes the following hasNext pull a fresh element instead of reporting the one
    // just returned again.
    ready = false;
    return next;
  }
}
