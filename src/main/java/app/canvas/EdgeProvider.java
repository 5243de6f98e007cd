package app.canvas;

import java.util.Iterator;

/**
 * Gives a view's elements (nodes and edges) in paint order (outgoing) or in hit-test order,
 * topmost first (incoming). The mask picks the kinds: 1 nodes, 2 edges.
 */
public interface EdgeProvider {
  Iterator incoming(GraphView graph, int mask);

  Iterator outgoing(GraphView graph, int mask);
}
