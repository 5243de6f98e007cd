package app.canvas;

import java.beans.PropertyChangeEvent;

/**
 * A change of something a view shows: "realizer" when a node's realizer is replaced (the subject
 * is the node), "text" when a label's text changes (the subject is the label).
 */
public class GraphViewEvent extends PropertyChangeEvent {
  private final Object subject;

  public GraphViewEvent(GraphView graph, Object subject, String propertyName, Object oldValue, Object newValue) {
    super(graph, propertyName, oldValue, newValue);
    this.subject = subject;
  }

  public GraphView getGraph() {
    return (GraphView) getSource();
  }

  public Object getSubject() {
    return subject;
  }
}
