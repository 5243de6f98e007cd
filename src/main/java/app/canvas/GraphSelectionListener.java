package app.canvas;

import java.util.EventListener;

public interface GraphSelectionListener extends EventListener {
  void onGraph2DSelectionEvent(GraphSelectionEvent e);
}
