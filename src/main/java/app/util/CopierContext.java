package app.util;

import app.graph.Edge;
import app.graph.Graph;
import app.lookup.Node;

/**
 * Creates the copies of nodes and edges in the destination graph.
 */
public interface CopierContext {
  Node copyNode(Graph dest, Node src);

  Edge copyEdge(Graph dest, Node source, Node target, Edge src);
}
