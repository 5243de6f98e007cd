package app.canvas;

import java.awt.Graphics2D;

/**
 * Paints the edge cells and node visuals of a layer.
 */
public interface CellPainter {
  void paintCells(Graphics2D g, int layer, CellSet cells);

  void paintNodes(Graphics2D g, int layer, CellBounds bounds);
}
