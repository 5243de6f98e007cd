/*
 * Iterator over exactly one value, which may be null; a second next() throws
 * NoSuchElementException, and remove() is not supported.
 */
package app.canvas;

import java.util.Iterator;
import java.util.NoSuchElementException;

class SingleItemIterator implements Iterator {
  private final Object value;
  private boolean pending;


  public SingleItemIterator(Object value) {
    this.value = value;
    pending = true;
  }


  public boolean hasNext() {
    return pending;
  }


  public Object next() {
    if (!pending) {
      throw new NoSuchElementException();
    }

    pending = false;
    return value;
  }


  public void remove() {
    throw new UnsupportedOperationException();
  }
}
