package app.canvas.tree;

import app.graph.Graph;
import app.lookup.Node;
import app.lookup.NodeMap;
import app.util.DataMapAdapter;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Marks and links of the nodes of one graph: a node may be marked, and linked to another node.
 * The source map gives each node itself, the target map the node it links to.
 */
public class NodeState {
  private static final Map STATES = new WeakHashMap();

  private final NodeMap marks = new DataMapAdapter();
  private final NodeMap links = new DataMapAdapter();
  private final NodeMap sources = new DataMapAdapter() {
    public Object get(Object node) {
      return node;
    }
  };

  public NodeState(Graph graph) {
    STATES.put(graph, this);
  }

  /**
   * The state made for the graph, or null.
   */
  public static NodeState of(Graph graph) {
    return (NodeState) STATES.get(graph);
  }

  public void add(Node node) {
    marks.set(node, Boolean.TRUE);
  }

  public void link(Node node, Node target) {
    links.set(node, target);
  }

  public Node mapNode(Node node) {
    return (Node) links.get(node);
  }

  public NodeMap getSelectedMap() {
    return marks;
  }

  public NodeMap getSourceMap() {
    return sources;
  }

  public NodeMap getTargetMap() {
    return links;
  }
}
