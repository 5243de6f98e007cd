/*
 * GraphView calls this after a realizer is replaced or a label's text changes.
 */
package app.canvas;

import java.util.EventListener;

public interface GraphViewListener extends EventListener {
  void onGraphViewEvent(GraphViewEvent e);
}
