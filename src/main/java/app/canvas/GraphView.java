package app.canvas;

import app.canvas.tree.NodeState;
import app.graph.Edge;
import app.graph.Graph;
import app.lookup.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A graph as a view shows it: each node has a visual, each edge its cells, and nodes and edges
 * can be selected. Selected elements come last in paint order and first in hit order.
 */
public class GraphView extends Graph {
  private final Map visuals = new HashMap();
  private final Map cells = new HashMap();
  private final Set selection = new HashSet();
  private final List selectionListeners = new ArrayList();
  private final EdgeProvider order = new EdgeIteratorFactory(new PlainOrder(), true);
  private NodeState nodeState;

  /**
   * The node's visual, made on first use.
   */
  public CellBounds boundsOf(Node node) {
    CellBounds visual = (CellBounds) visuals.get(node);
    if (visual == null) {
      visuals.put(node, visual = new CellBounds());
    }
    return visual;
  }

  public void setRealizer(Node node, CellBounds visual) {
    visuals.put(node, visual);
  }

  /**
   * The edge's cells, made on first use.
   */
  public CellSet portsOf(Edge edge) {
    CellSet set = (CellSet) cells.get(edge);
    if (set == null) {
      cells.put(edge, set = new CellSet());
    }
    return set;
  }

  public boolean isSelected(Object item) {
    return selection.contains(item);
  }

  /**
   * Selects or deselects a node or edge and tells the selection listeners.
   */
  public void setSelected(Object item, boolean selected) {
    if (selected ? selection.add(item) : selection.remove(item)) {
      GraphSelectionEvent event = new GraphSelectionEvent(this, item);
      for (Iterator it = new ArrayList(selectionListeners).iterator(); it.hasNext();) {
        ((GraphSelectionListener) it.next()).onGraph2DSelectionEvent(event);
      }
    }
  }

  boolean isBlockedNode(Node node) {
    return isSelected(node);
  }

  boolean isBlockedEdge(Edge edge) {
    return isSelected(edge);
  }

  public void addSelectionListener(GraphSelectionListener listener) {
    selectionListeners.add(listener);
  }

  public void detach(GraphSelectionListener listener) {
    selectionListeners.remove(listener);
  }

  public NodeState getNodeState() {
    return nodeState;
  }

  public void setNodeState(NodeState state) {
    nodeState = state;
  }

  /**
   * The elements of the mask's kinds (1 nodes, 2 edges) in paint order, or topmost first.
   */
  public Iterator elements(int mask, boolean topFirst) {
    return topFirst ? order.incoming(this, mask) : order.outgoing(this, mask);
  }

  /**
   * The graph's order: edges, then nodes, each as created.
   */
  private static class PlainOrder implements EdgeProvider {
    public Iterator incoming(GraphView graph, int mask) {
      List list = list(graph);
      Collections.reverse(list);
      return list.iterator();
    }

    public Iterator outgoing(GraphView graph, int mask) {
      return list(graph).iterator();
    }

    private static List list(GraphView graph) {
      List list = new ArrayList();
      for (Iterator it = graph.edges(); it.hasNext();) {
        list.add(it.next());
      }
      for (app.lookup.NodeEnumerator en = graph.nodes(); en.hasMore(); en.advance()) {
        list.add(en.next());
      }
      return list;
    }
  }
}
