/*
 * Receives each change event a graph sends, one call per event.
 */
package app.graph;

import java.util.EventListener;

public interface GraphListener extends EventListener {
  void onGraphEvent(GraphEvent e);
}
