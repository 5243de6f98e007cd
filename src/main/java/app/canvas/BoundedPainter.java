/*
 * Paints a view state with its painting flag forced on, and reports the state's bounds.
 */
package app.canvas;

import java.awt.Graphics2D;
import java.awt.Rectangle;

final class BoundedPainter implements PaintableBounds {
  private final ViewState state;
  private final Rectangle bounds;


  BoundedPainter(ViewState state) {
    this.state = state;
    bounds = new Rectangle();
  }


  public void prepare(Graphics2D graphics) {
  }

  public void paint(Graphics2D graphics) {
    // The previous flag is saved and restored afterwards, so a call made while already painting
    // leaves the flag true.
    boolean wasPainting = state.isPainting();
    state.setPainting(true);
    state.paintTo(graphics);
    state.setPainting(wasPainting);
  }

  public Rectangle getBounds() {
    // One Rectangle is reused and returned on every call; width and height are reset to -1 so
    // that, if computeBounds sets nothing, the result counts as empty.
    bounds.width = -1;
    bounds.height = -1;
    state.computeBounds(bounds);
    return bounds;
  }
}
