package app.util;

import app.lookup.NodeMap;

public class NodeMaps {
  /**
   * A map that gives the same value for every node.
   */
  public static NodeMap constant(final Object value) {
    return new DataMapAdapter() {
      public Object get(Object key) {
        return value;
      }
    };
  }
}
