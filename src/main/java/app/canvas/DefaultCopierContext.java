package app.canvas;

import app.graph.Edge;
import app.graph.Graph;
import app.lookup.Node;

/**
 * Creates plain copies: a new node, and a new edge between the copies of its ends.
 */
public class DefaultCopierContext implements app.util.CopierContext {
  public Node copyNode(Graph dest, Node src) {
    return dest.createNode();
  }

  public Edge copyEdge(Graph dest, Node source, Node target, Edge src) {
    return dest.createEdge(source, target);
  }
}
