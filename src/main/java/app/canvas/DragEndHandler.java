/*
 * When a drag ends, clears the registry's current cell set only if it is still the set this
 * handler was created for, leaving a newer drag's set alone.
 */
package app.canvas;

import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;

class DragEndHandler extends DragSourceAdapter {
  private final FlavorRegistry registry;
  private final CellSet cells;


  DragEndHandler(FlavorRegistry registry, CellSet cells) {
    this.registry = registry;
    this.cells = cells;
  }


  public void dragDropEnd(DragSourceDropEvent e) {
    if (FlavorRegistry.getCurrent(registry) == cells) {
      FlavorRegistry.setCurrent(registry, null);
    }
  }
}
