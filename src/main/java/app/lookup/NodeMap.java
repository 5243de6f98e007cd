package app.lookup;

/**
 * Data kept per node.
 */
public interface NodeMap {
  Object get(Object node);

  /**
   * True only when the value is Boolean.TRUE.
   */
  boolean getBool(Object node);

  void set(Object node, Object value);
}
