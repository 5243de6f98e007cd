/*
 * Wraps another EdgeProvider and splits its neighbours into two filtered streams that EdgeCombiner
 * merges. An item matches when it is blocked, carries a flagged shape or port, has an active hit
 * shape, or (for edges) touches such a node. GraphExclusionFilter keeps the non-matching items,
 * and NodeExclusionFilter decides the other stream. With directed set, a node that does not match
 * itself is mapped through the graph's NodeState and checked again.
 */
package app.canvas;

import app.canvas.tree.NodeState;
import app.graph.Edge;
import app.lookup.Node;

import java.util.Iterator;

class EdgeIteratorFactory implements EdgeProvider {
  private EdgeProvider inner;
  private boolean directed;


  public EdgeIteratorFactory(EdgeProvider inner, boolean directed) {
    this.inner = inner;
    this.directed = directed;
  }


  public Iterator incoming(GraphView graph, int direction) {
    return iterate(graph, direction, true);
  }


  public Iterator outgoing(GraphView graph, int direction) {
    return iterate(graph, direction, false);
  }


  private Iterator iterate(GraphView graph, int direction, boolean inverse) {
    app.util.FilteredIterator entryIterator;
    app.util.FilteredIterator graphIterator;

    // The inner provider is asked twice, so it must return a fresh iterator on each call for both
    // streams to see the same items.
    entryIterator = new app.util.FilteredIterator(neighbors(graph, inverse), new NodeExclusionFilter(this, graph));
    graphIterator = new app.util.FilteredIterator(neighbors(graph, inverse), new GraphExclusionFilter(this, graph));

    return new IteratorView(graph, new EdgeCombiner(graphIterator, entryIterator, inverse), direction, inverse);
  }


  private Iterator neighbors(GraphView graph, boolean reverse) {
    if (reverse) {
      // The inner provider is always queried with direction 3; the caller's direction only reaches
      // IteratorView.
      return inner.incoming(graph, 3);
    }

    return inner.outgoing(graph, 3);
  }


  private boolean matchesAny(Object obj, GraphView graph) {
    return ((obj instanceof Node) && matchesNode(graph, (Node) obj)) || ((obj instanceof Edge) && matchesEdge(graph, (Edge) obj));
  }


  private boolean matchesNode(GraphView graph, Node node) {
    NodeState state;

    if (graph.isBlockedNode(node) || hasFlaggedEntry(graph, node) || hasActiveChild(graph, node)) {
      return true;
    }

    if (directed) {
      state = graph.getNodeState();
      if (state != null) {
        node = state.mapNode(node);
        // Follows the mapping repeatedly: the check recurses until a mapped node matches or the
        // mapping yields null.
        return (node != null) && matchesNode(graph, node);
      }
    }

    return false;
  }


  private boolean matchesEdge(GraphView graph, Edge edge) {
    // An edge matches when it or either endpoint matches, so one matching node excludes all of its
    // edges.
    return graph.isBlockedEdge(edge) || hasFlaggedPort(graph, edge) || matchesNode(graph, edge.source()) || matchesNode(graph, edge.target());
  }


  private boolean hasActiveChild(GraphView graph, Node node) {
    CellBounds entry;
    Iterator shapeIterator;

    entry = graph.boundsOf(node);
    // Hit shapes are only scanned when the bounds report children.
    if (entry.childCount() > 0) {
      shapeIterator = entry.hitShapes();
      do {
        if (!shapeIterator.hasNext()) {
          break;
        }

        if (((HitShape) shapeIterator.next()).isActive()) {
          return true;
        }
      } while (!CellBounds.ENABLED);
    }

    return false;
  }


  private boolean hasFlaggedEntry(GraphView graph, Node node) {
    CellBounds entry;
    int index;

    entry = graph.boundsOf(node);
    index = 0;

    do {
      if (index >= entry.shapeCount()) {
        return false;
      } else if (entry.shape(index).isFlagged()) {
        return true;
      }

      ++index;
    } while (!CellBounds.ENABLED);

    return false;
  }


  private boolean hasFlaggedPort(GraphView graph, Edge edge) {
    CellSet ports;
    int index;

    ports = graph.portsOf(edge);
    index = 0;

    do {
      if (index >= ports.size()) {
        return false;
      } else if (ports.get(index).isFlagged()) {
        return true;
      }

      ++index;
    } while (!CellBounds.ENABLED);

    return false;
  }


  /**
   * Static entry point that lets the package's filter classes reach the private check.
   */
  static boolean matchesFilter(EdgeIteratorFactory self, Object obj, GraphView graph) {
    return self.matchesAny(obj, graph);
  }
}
