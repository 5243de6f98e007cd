package app.lookup;

import app.graph.Edge;
import app.graph.Graph;

/**
 * A node of a graph. Its edges are kept by its graph; a removed node belongs to no graph.
 */
public class Node {
  private final Object key;
  private Graph graph;
  private Graph innerGraph;

  public Node(Graph graph, Object key) {
    this.graph = graph;
    this.key = key;
  }

  /**
   * The key under which the node's graph resolves it.
   */
  public Object getKey() {
    return key;
  }

  public Graph getGraph() {
    return graph;
  }

  /**
   * Called by the graph when it takes the node in or lets it go.
   */
  public void setGraph(Graph graph) {
    this.graph = graph;
  }

  /**
   * The graph of a group node's children, or null for a node that is no group.
   */
  public Graph getInnerGraph() {
    return innerGraph;
  }

  public void setInnerGraph(Graph inner) {
    innerGraph = inner;
  }

  public Edge firstInEdge() {
    return graph == null ? null : graph.firstInEdge(this);
  }

  public Edge firstOutEdge() {
    return graph == null ? null : graph.firstOutEdge(this);
  }

  public int inDegree() {
    return graph == null ? 0 : graph.inDegree(this);
  }
}
