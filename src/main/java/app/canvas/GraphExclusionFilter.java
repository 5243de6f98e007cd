/*
 * Filter that keeps only the objects the given EdgeIteratorFactory does not match in the given
 * graph view.
 */
package app.canvas;

class GraphExclusionFilter implements app.util.ObjectFilter {
  private final EdgeIteratorFactory factory;
  private final GraphView graph;


  GraphExclusionFilter(EdgeIteratorFactory factory, GraphView gv) {
    this.factory = factory;
    graph = gv;
  }


  public boolean accept(Object obj) {
    return !EdgeIteratorFactory.matchesFilter(factory, obj, graph);
  }
}
