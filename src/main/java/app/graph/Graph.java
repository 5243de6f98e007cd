package app.graph;

import app.lookup.Node;
import app.lookup.NodeEnumerator;
import app.lookup.NodeMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A directed graph. Each node gets a key by which the graph resolves it; a group node's children
 * are the nodes of its inner graph. Listeners hear of created and removed nodes.
 */
public class Graph {
  private final List nodes = new ArrayList();
  private final List edges = new ArrayList();
  final Map inEdges = new HashMap();
  final Map outEdges = new HashMap();
  private final Map nodesByKey = new HashMap();
  private final Map maps = new HashMap();
  private final List listeners = new ArrayList();
  private int nextKey;

  public Node createNode() {
    Node node = new Node(this, Integer.valueOf(nextKey++));
    nodes.add(node);
    nodesByKey.put(node.getKey(), node);
    inEdges.put(node, new ArrayList());
    outEdges.put(node, new ArrayList());
    fire(GraphEvent.NODE_CREATED, node);
    return node;
  }

  public Edge createEdge(Node source, Node target) {
    Edge edge = new Edge(this, source, target);
    edges.add(edge);
    ((List) outEdges.get(source)).add(edge);
    ((List) inEdges.get(target)).add(edge);
    return edge;
  }

  /**
   * Removes the node with its edges.
   */
  public void removeNode(Node node) {
    List adjacent = new ArrayList((List) inEdges.remove(node));
    adjacent.addAll((List) outEdges.remove(node));
    for (Iterator it = adjacent.iterator(); it.hasNext();) {
      Edge edge = (Edge) it.next();
      edges.remove(edge);
      List in = (List) inEdges.get(edge.target());
      if (in != null) {
        in.remove(edge);
      }
      List out = (List) outEdges.get(edge.source());
      if (out != null) {
        out.remove(edge);
      }
    }
    nodes.remove(node);
    nodesByKey.remove(node.getKey());
    node.setGraph(null);
    fire(GraphEvent.NODE_REMOVED, node);
  }

  /**
   * A fresh enumerator over all nodes in the order they were created.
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
