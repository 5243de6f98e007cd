/*
 * A yes-or-no test on one object, as FilteredIterator applies per element.
 */
package app.util;

public interface ObjectFilter {
  boolean accept(Object o);
}
