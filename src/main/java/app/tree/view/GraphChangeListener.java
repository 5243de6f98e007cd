package app.tree.view;

import java.util.EventListener;

/**
 * An interface for clients interested in changes to a graph tree.
 * @see GraphTreeEvent
 */
public interface GraphChangeListener extends EventListener {
  /**
   * Notification of a change in a tree.
   * @param event a tree event capturing the change.
   */
  public void onGraphChange(GraphTreeEvent event);
}
