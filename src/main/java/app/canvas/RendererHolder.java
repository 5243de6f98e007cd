package app.canvas;

import java.awt.Graphics2D;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds a renderer per layer and paints each layer's cells and nodes with it; a layer without a
 * renderer is not painted.
 */
public class RendererHolder {
  private final Map renderers = new HashMap();

  public void setRenderer(int layer, CellPainter renderer) {
    renderers.put(Integer.valueOf(layer), renderer);
  }

  public void paintCells(Graphics2D g, int layer, CellSet cells) {
    CellPainter renderer = (CellPainter) renderers.get(Integer.valueOf(layer));
    if (renderer != null) {
      renderer.paintCells(g, layer, cells);
    }
  }

  public void paintNodes(Graphics2D g, int layer, CellBounds bounds) {
    CellPainter renderer = (CellPainter) renderers.get(Integer.valueOf(layer));
    if (renderer != null) {
      renderer.paintNodes(g, layer, bounds);
    }
  }

  /**
   * A painter that paints through this holder without giving access to it.
   */
  public CellPainter getPainter() {
    return new RendererPainter(this);
  }
}
