package app.canvas;

import java.awt.Graphics2D;

/**
 * Forwards both painting calls unchanged to the held renderer. The package-private constructor
 * lets RendererHolder hand it out.
 */
final class RendererPainter implements CellPainter {
  private final RendererHolder renderer;


  RendererPainter(RendererHolder renderer) {
    this.renderer = renderer;
  }


  public void paintCells(Graphics2D g, int layer, CellSet cells) {
    renderer.paintCells(g, layer, cells);
  }


  public void paintNodes(Graphics2D g, int layer, CellBounds bounds) {
    renderer.paintNodes(g, layer, bounds);
  }
}
