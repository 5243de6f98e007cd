/*
 * Steps through nodes; ok turns false once the last is passed.
 */
package app.graph;

import app.lookup.Node;

public interface NodeCursor {
  boolean ok();

  void next();

  Node node();
}
