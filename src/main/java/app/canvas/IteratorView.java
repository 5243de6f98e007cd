package app.canvas;

import app.graph.Edge;
import app.lookup.Node;

import java.util.Iterator;

/**
 * Passes on the elements whose kind is in the mask: 1 nodes, 2 edges.
 */
class IteratorView extends app.util.FilteredIterator {
  IteratorView(GraphView graph, Iterator elements, final int mask, boolean inverse) {
    super(elements, new app.util.ObjectFilter() {
      public boolean accept(Object o) {
        return ((mask & 1) != 0 && o instanceof Node) || ((mask & 2) != 0 && o instanceof Edge);
      }
    });
  }
}
