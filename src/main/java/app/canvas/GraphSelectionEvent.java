package app.canvas;

import java.util.EventObject;

/**
 * Tells that the selected state of a node or edge of a view has changed.
 */
public class GraphSelectionEvent extends EventObject {
  private final Object subject;

  public GraphSelectionEvent(GraphView graph, Object subject) {
    super(graph);
    this.subject = subject;
  }

  public Object getSubject() {
    return subject;
  }

  public GraphView getGraph() {
    return (GraphView) getSource();
  }
}
