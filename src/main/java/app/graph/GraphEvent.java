package app.graph;

import java.util.EventObject;

/**
 * A change of a graph; the type tells which.
 */
public class GraphEvent extends EventObject {
  public static final int NODE_CREATED = 0;
  public static final int NODE_REMOVED = 3;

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
