package app.util;

import app.graph.Edge;
import app.graph.Graph;
import app.lookup.Node;
import app.lookup.NodeEnumerator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Copies a graph into another through its context. Subclasses hook in before and after the copy
 * and after each node and edge is copied.
 */
public abstract class CopierBase {
  private final CopierContext context;

  protected CopierBase(CopierContext context) {
    this.context = context;
  }

  /**
   * Copies every node of src and every edge between them into dest.
   */
  public void copy(Graph src, Graph dest) {
    Map nodeMap = new HashMap();
    Map edgeMap = new HashMap();

    beginCopy(src, dest);
    for (NodeEnumerator en = src.nodes(); en.hasMore(); en.advance()) {
      Node node = en.next();
      Node copy = context.copyNode(dest, node);
      nodeMap.put(node, copy);
      copyNode(node, copy);
    }
    for (Iterator it = src.edges(); it.hasNext();) {
      Edge edge = (Edge) it.next();
      Edge copy = context.copyEdge(dest, (Node) nodeMap.get(edge.source()), (Node) nodeMap.get(edge.target()), edge);
      edgeMap.put(edge, copy);
      copyEdge(edge, copy);
    }
    endCopy(src, dest, nodeMap, edgeMap);
  }

  protected void beginCopy(Graph src, Graph dest) {
  }

  public void endCopy(Graph src, Graph dest, Map nodeMap, Map edgeMap) {
  }

  protected void copyNode(Node src, Node dest) {
  }

  protected void copyEdge(Edge src, Edge dest) {
  }
}
