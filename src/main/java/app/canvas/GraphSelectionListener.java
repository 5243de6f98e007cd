/*
 * GraphView.setSelected calls this only when an item's selected state actually changes.
 */
package app.canvas;

import java.util.EventListener;

public interface GraphSelectionListener extends EventListener {
  void onGraphSelectionEvent(GraphSelectionEvent e);
}
