package app.graph;

import app.lookup.Node;

/**
 * A directed edge of a graph.
 */
public class Edge {
  private final Graph graph;
  private final Node source;
  private final Node target;

  Edge(Graph graph, Node source, Node target) {
    this.graph = graph;
    this.source = source;
    this.target = target;
  }

  public Node source() {
    return source;
  }

  public Node target() {
    return target;
  }

  /**
   * The next in-edge of the same target, or null.
   */
  public Edge nextInEdge() {
    return graph.nextEdge(graph.inEdges, target, this);
  }

  /**
   * The next out-edge of the same source, or null.
   */
  public Edge nextOutEdge() {
    return graph.nextEdge(graph.outEdges, source, this);
  }
}
