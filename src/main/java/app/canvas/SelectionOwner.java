package app.canvas;

import java.beans.PropertyChangeSupport;

/**
 * Keeps a selection listener attached to whichever graph view is current, so it hears the
 * selection changes of that view alone.
 */
public class SelectionOwner {
  private final PropertyChangeSupport support = new PropertyChangeSupport(this);
  private final GraphSelectionListener listener;
  private GraphSelectionListener selection;
  private GraphView view;

  public SelectionOwner(GraphSelectionListener listener) {
    this.listener = listener;
    support.addPropertyChangeListener("view", new ValueChangeListener(this));
  }

  public void setView(GraphView view) {
    GraphView old = this.view;
    this.view = view;
    support.firePropertyChange("view", old, view);
  }

  void updateSelection() {
    if (view != null) {
      selection = listener;
      view.addSelectionListener(selection);
    }
  }

  static GraphSelectionListener getSelection(SelectionOwner owner) {
    return owner.selection;
  }

  static void setSelection(SelectionOwner owner, GraphSelectionListener selection) {
    owner.selection = selection;
  }
}
