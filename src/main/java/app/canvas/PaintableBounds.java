package app.canvas;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something a view paints, with the area it covers.
 */
public interface PaintableBounds {
  void prepare(Graphics2D graphics);

  void paint(Graphics2D graphics);

  Rectangle getBounds();
}
