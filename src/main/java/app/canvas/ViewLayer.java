/*
 * A drawing layer: supplies its edge provider and paints cells and node bounds.
 */
package app.canvas;

import java.awt.Graphics2D;

interface ViewLayer {
  EdgeProvider layer();

  void paintCells(Graphics2D graphics, CellSet cells);

  void paintNodes(Graphics2D graphics, CellBounds bounds);
}
