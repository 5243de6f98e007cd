package app.lookup;

/**
 * Walks nodes: next gives the current node without moving, advance moves on.
 */
public interface NodeEnumerator {
  boolean hasMore();

  Node next();

  void advance();
}
