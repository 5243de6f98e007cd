package app.canvas;

import java.awt.Component;

/**
 * A small view of a whole graph. The mouse wheel zooms it while its "Overview.AllowZooming"
 * client property is Boolean.TRUE.
 */
public class OverviewCanvas extends ZoomableView {
  final ZoomableView zoomable = this;

  public OverviewCanvas() {
    new OverviewWheelZoom(this);
  }

  Component getCanvasComponent() {
    return getCanvas();
  }

  void refresh(ZoomableView view) {
    view.getCanvas().repaint();
  }
}
