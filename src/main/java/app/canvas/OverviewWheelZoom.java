/*
 * Turns mouse-wheel movement over an overview panel into zooming of the main view, keeping the
 * model point under the pointer in place.
 */
package app.canvas;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Point2D;

class OverviewWheelZoom implements MouseWheelListener {
  OverviewCanvas view;


  public OverviewWheelZoom(OverviewCanvas view) {
    this.view = view;
    view.getCanvasComponent().addMouseWheelListener(this);
  }


  @Override
  public void mouseWheelMoved(MouseWheelEvent e) {
    OverviewPanel overview;
    Point2D pt;
    double mx, my;
    // Each wheel event scales the zoom by 1.25 once, whatever the click count: with zoom 2.0,
    // scrolling down gives 1.6 and scrolling up gives 2.5.
    double speedFactor = 1.25;
    int clicks;
    double zoom;

    ZoomableView zoomable = view.zoomable;
    Object source = e.getSource();

    // Events from any other source are ignored. Zooming happens only when the panel's parent,
    // which must be a ZoomableView, has Overview.AllowZooming set to Boolean.TRUE.
    if (source instanceof OverviewPanel) {
      overview = (OverviewPanel) source;
      final ZoomableView zoomParent = (ZoomableView) overview.getParent();

      if (Boolean.TRUE.equals(zoomParent.getClientProperty("Overview.AllowZooming"))) {
        // This is the model position under the pointer before zooming; it is compared with the
        // position after zooming below.
        mx = overview.toModelX(e.getX());
        my = overview.toModelY(e.getY());
        zoom = zoomable.getZoom();

        clicks = 0;
        if (e.getScrollType() == MouseWheelEvent.WHEEL_BLOCK_SCROLL) {
          // Block scrolls use the wheel rotation and unit scrolls the units to scroll; other
          // scroll types give 0, and nothing changes.
          clicks = e.getWheelRotation();
        } else if (e.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL) {
          clicks = e.getUnitsToScroll();
        }
        if (clicks != 0) {
          pt = zoomable.getViewPoint();
          if (clicks > 0) {
            zoomable.setZoom(zoom / speedFactor);

            if (CellBounds.ENABLED) {
              zoomable.setZoom(zoom * speedFactor);
            }
          } else {
            zoomable.setZoom(zoom * speedFactor);
          }
          double newX = overview.toModelX(e.getX());
          double newY = overview.toModelY(e.getY());
          // keep the model point under the mouse fixed while zooming
          zoomable.setViewPoint(pt.getX() + mx - newX, pt.getY() + my - newY);
          // The overview is refreshed before the view changes are applied.
          view.refresh(zoomable);
          zoomable.apply();
        }
      }
    }
  }
}
