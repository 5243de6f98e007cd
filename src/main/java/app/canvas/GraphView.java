package app.canvas;

import app.canvas.tree.NodeState;
import app.graph.Edge;
import app.graph.Graph;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.lookup.Node;

import app.graph.ItemCursor;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A graph as a view shows it: each node has a realizer, each edge its cells, and nodes and edges
 * can be selected. Selected elements come last in paint order and first in hit order.
 */
public class GraphView extends Graph {
  private final Map visuals = new HashMap();
  private final Map cells = new HashMap();
  private final Set selection = new HashSet();
  private final List selectionListeners = new ArrayList();
  private final List viewListeners = new ArrayList();
  private final List views = new ArrayList();
  private final EdgeProvider order = new EdgeIteratorFactory(new PlainOrder(), true);
  private NodeState nodeState;

  /**
   * The node's realizer; a rectangle until another is set.
   */
  public Realizer boundsOf(Node node) {
    Realizer realizer = (Realizer) visuals.get(node);
    if (realizer == null) {
      visuals.put(node, realizer = new ShapeRealizer());
    }
    return realizer;
  }

  public void setRealizer(Node node, Realizer realizer) {
    Realizer old = boundsOf(node);
    visuals.put(node, realizer);
    fireViewEvent(node, "realizer", old, realizer);
  }

  /**
   * Moves the nodes in; each keeps the realizer it had in the view it leaves.
   */
  public void moveNodes(NodeList moved) {
    for (NodeCursor c = moved.nodes(); c.ok(); c.next()) {
      if (c.node().getGraph() instanceof GraphView) {
        visuals.put(c.node(), ((GraphView) c.node().getGraph()).visuals.get(c.node()));
      }
    }
    super.moveNodes(moved);
  }

  /**
   * Sets the text of the node's first label, adding one where the realizer has none.
   */
  public void setLabelText(Node node, String text) {
    Realizer realizer = boundsOf(node);
    NodeLabel label = null;
    for (int i = 0; label == null && i < realizer.shapeCount(); i++) {
      if (realizer.shape(i) instanceof NodeLabel) {
        label = (NodeLabel) realizer.shape(i);
      }
    }
    if (label == null) {
      realizer.addShape(label = new NodeLabel(node, ""));
    }
    String old = label.text;
    label.text = text;
    fireViewEvent(label, "text", old, text);
  }

  /**
   * The labels of the groups around the node and the node's own, joined by "/".
   */
  public String getPath(Node node) {
    Node group = getParentNode();
    String path = boundsOf(node).getLabelText();
    if (group != null && group.getGraph() instanceof GraphView) {
      return ((GraphView) group.getGraph()).getPath(group) + "/" + path;
    }
    return path;
  }

  public void addGraphViewListener(GraphViewListener listener) {
    viewListeners.add(listener);
  }

  private void fireViewEvent(Object subject, String name, Object old, Object value) {
    GraphViewEvent event = new GraphViewEvent(this, subject, name, old, value);
    for (Iterator it = new ArrayList(viewListeners).iterator(); it.hasNext();) {
      ((GraphViewListener) it.next()).onGraphViewEvent(event);
    }
  }

  void addView(Component view) {
    views.add(view);
  }

  /**
   * Repaints the views that show this graph.
   */
  public void updateViews() {
    for (Iterator it = views.iterator(); it.hasNext();) {
      ((Component) it.next()).repaint();
    }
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
        ((GraphSelectionListener) it.next()).onGraphSelectionEvent(event);
      }
    }
  }

  /**
   * The nodes selected now, in graph order; later changes do not show in it.
   */
  public ItemCursor selectedNodes() {
    final List selected = new ArrayList();
    for (app.lookup.NodeEnumerator en = nodes(); en.hasMore(); en.advance()) {
      if (isSelected(en.next())) {
        selected.add(en.next());
      }
    }
    return new ItemCursor() {
      private int index;

      public boolean ok() {
        return index < selected.size();
      }

      public Object current() {
        return selected.get(index);
      }

      public void next() {
        index++;
      }
    };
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
