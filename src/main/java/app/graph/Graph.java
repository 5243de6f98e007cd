package app.graph;

import app.lookup.Node;
import app.lookup.NodeEnumerator;
import app.lookup.NodeMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A directed graph. Each node gets a key, unique among all graphs, by which its graph resolves
 * it; a group node's children are the nodes of its inner graph. Listeners hear of each change;
 * a change made of several steps comes between a PRE and a POST event.
 */
public class Graph {
  private static int nextKey;

  private final List nodes = new ArrayList();
  private final List edges = new ArrayList();
  final Map inEdges = new HashMap();
  final Map outEdges = new HashMap();
  private final Map nodesByKey = new HashMap();
  private final Map maps = new HashMap();
  private final List listeners = new ArrayList();
  private Node parentNode;

  public Node createNode() {
    Node node = new Node(this, Integer.valueOf(nextKey++));
    add(node);
    fire(GraphEvent.NODE_CREATED, node);
    return node;
  }

  /**
   * Puts a removed node back, without the edges it had.
   */
  public void reInsertNode(Node node) {
    add(node);
    fire(GraphEvent.NODE_REINSERTED, node);
  }

  private void add(Node node) {
    nodes.add(node);
    nodesByKey.put(node.getKey(), node);
    inEdges.put(node, new ArrayList());
    outEdges.put(node, new ArrayList());
    node.setGraph(this);
  }

  public Edge createEdge(Node source, Node target) {
    Edge edge = new Edge(this, source, target);
    edges.add(edge);
    ((List) outEdges.get(source)).add(edge);
    ((List) inEdges.get(target)).add(edge);
    return edge;
  }

  public void removeEdge(Edge edge) {
    edges.remove(edge);
    ((List) outEdges.get(edge.source())).remove(edge);
    ((List) inEdges.get(edge.target())).remove(edge);
  }

  /**
   * Removes the node with its edges.
   */
  public void removeNode(Node node) {
    fire(GraphEvent.PRE, null);
    detach(node);
    fire(GraphEvent.NODE_REMOVED, node);
    fire(GraphEvent.POST, null);
  }

  private void detach(Node node) {
    Set adjacent = new LinkedHashSet((List) inEdges.get(node));
    adjacent.addAll((List) outEdges.get(node));
    for (Iterator it = adjacent.iterator(); it.hasNext();) {
      removeEdge((Edge) it.next());
    }
    nodes.remove(node);
    nodesByKey.remove(node.getKey());
    inEdges.remove(node);
    outEdges.remove(node);
    node.setGraph(null);
  }

  /**
   * Moves the nodes from their graphs into this one. Their edges are removed.
   */
  public void moveNodes(NodeList moved) {
    fire(GraphEvent.PRE, null);
    fire(GraphEvent.NODES_MOVED, moved);
    for (NodeCursor c = moved.nodes(); c.ok(); c.next()) {
      c.node().getGraph().detach(c.node());
      add(c.node());
    }
    fire(GraphEvent.POST, null);
  }

  /**
   * A fresh enumerator over all nodes in graph order.
   */
  public NodeEnumerator nodes() {
    return enumerate(nodes);
  }

  public Iterator edges() {
    return new ArrayList(edges).iterator();
  }

  public Node resolve(Object key) {
    return (Node) nodesByKey.get(key);
  }

  /**
   * The nodes from the given one on, in graph order.
   */
  public Iterator nodesFrom(Node node) {
    return new ArrayList(nodes.subList(nodes.indexOf(node), nodes.size())).iterator();
  }

  public Edge firstInEdge(Node node) {
    return first((List) inEdges.get(node));
  }

  public Edge firstOutEdge(Node node) {
    return first((List) outEdges.get(node));
  }

  public int inDegree(Node node) {
    return ((List) inEdges.get(node)).size();
  }

  private static Edge first(List edges) {
    return edges.isEmpty() ? null : (Edge) edges.get(0);
  }

  Edge nextEdge(Map adjacency, Node node, Edge edge) {
    List list = (List) adjacency.get(node);
    int index = list.indexOf(edge) + 1;
    return index < list.size() ? (Edge) list.get(index) : null;
  }

  /**
   * The node map registered under key, or null.
   */
  public NodeMap getMap(Object key) {
    return (NodeMap) maps.get(key);
  }

  public void setMap(Object key, NodeMap map) {
    maps.put(key, map);
  }

  /**
   * Makes the node a group whose children are the nodes of inner.
   */
  public void setInnerGraph(Node group, Graph inner) {
    group.setInnerGraph(inner);
    inner.parentNode = group;
    fire(GraphEvent.GROUP_CHANGED, group);
  }

  /**
   * The group node whose inner graph this is, or null.
   */
  public Node getParentNode() {
    return parentNode;
  }

  public boolean isGroupNode(Node node) {
    return node.getInnerGraph() != null;
  }

  /**
   * The nodes of the group's inner graph; none for a node that is no group.
   */
  public NodeEnumerator childrenOf(Node group) {
    Graph inner = group.getInnerGraph();
    return inner == null ? enumerate(Collections.EMPTY_LIST) : inner.nodes();
  }

  private static NodeEnumerator enumerate(List list) {
    final List snapshot = new ArrayList(list);
    return new NodeEnumerator() {
      private int index;

      public boolean hasMore() {
        return index < snapshot.size();
      }

      public Node next() {
        return (Node) snapshot.get(index);
      }

      public void advance() {
        index++;
      }
    };
  }

  public void addGraphListener(GraphListener listener) {
    listeners.add(listener);
  }

  protected void fire(int type, Object data) {
    GraphEvent event = new GraphEvent(this, type, data);
    for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
      ((GraphListener) it.next()).onGraphEvent(event);
    }
  }
}
