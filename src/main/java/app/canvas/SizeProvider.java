/*
 * Supplies minimum and maximum sizes for a node, given its bounds.
 */
package app.canvas;

public interface SizeProvider {
  app.geom.Size getMinimumSize(CellBounds node);

  app.geom.Size getMaximumSize(CellBounds node);
}
