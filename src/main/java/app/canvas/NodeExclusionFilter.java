package app.canvas;

/**
 * Accepts the objects that the factory's match test picks out in the graph.
 */
class NodeExclusionFilter implements app.util.ObjectFilter {
  private final EdgeIteratorFactory factory;
  private final GraphView graph;

  NodeExclusionFilter(EdgeIteratorFactory factory, GraphView graph) {
    this.factory = factory;
    this.graph = graph;
  }

  public boolean accept(Object obj) {
    return EdgeIteratorFactory.matchesFilter(factory, obj, graph);
  }
}
