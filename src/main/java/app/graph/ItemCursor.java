package app.graph;

/**
 * Walks items: current gives the item, next moves on, ok tells whether there is one.
 */
public interface ItemCursor {
  boolean ok();

  Object current();

  void next();
}
