package app.canvas;

import java.util.Iterator;

/**
 * Yields the plain elements, then the marked ones, so the marked are painted on top; inverse
 * yields the marked first, so they are hit first.
 */
class EdgeCombiner implements Iterator {
  private final Iterator first;
  private final Iterator second;

  EdgeCombiner(Iterator normal, Iterator marked, boolean inverse) {
    first = inverse ? marked : normal;
    second = inverse ? normal : marked;
  }

  public boolean hasNext() {
    return first.hasNext() || second.hasNext();
  }

  public Object next() {
    return first.hasNext() ? first.next() : second.next();
  }
}
