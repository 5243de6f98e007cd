package app.graph;

import java.util.EventObject;

/**
 * A change of a graph; the type tells which.
 */
public class GraphEvent extends EventObject {
  public static final int NODE_CREATED = 0;
  /** A node became a group: its data is the node. */
  public static final int GROUP_CHANGED = 2;
  public static final int NODE_REMOVED = 3;
  public static final int NODE_REINSERTED = 6;
  /** Nodes are about to move into the graph: the data is their list. */
  public static final int NODES_MOVED = 11;
  /** Before a change made of several steps. */
  public static final int PRE = 12;
  /** After a change made of several steps; these pairs nest. */
  public static final int POST = 13;

  private final int type;
  private final Object data;

  public GraphEvent(Graph graph, int type, Object data) {
    super(graph);
    this.type = type;
    this.data = data;
  }

  public int getType() {
    return type;
  }

  public Object getData() {
    return data;
  }

  public Graph getGraph() {
    return (Graph) getSource();
  }
}
