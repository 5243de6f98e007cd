package app.canvas;

import java.awt.Rectangle;
import java.awt.geom.Point2D;

import javax.swing.JComponent;

/**
 * The canvas of a zoomable view. It maps its pixels to the model by the zoom and the view point,
 * the model point at its top left corner, and fires "Zoom", "ViewPoint" and "Bounds" changes.
 */
public class OverviewPanel extends JComponent {
  double zoom = 1;
  double viewX;
  double viewY;

  public double toModelX(double px) {
    return viewX + px / zoom;
  }

  public double toModelY(double py) {
    return viewY + py / zoom;
  }

  void setZoom(double zoom) {
    double old = this.zoom;
    this.zoom = zoom;
    firePropertyChange("Zoom", old, zoom);
  }

  void setViewPoint(double x, double y) {
    Point2D old = new Point2D.Double(viewX, viewY);
    viewX = x;
    viewY = y;
    firePropertyChange("ViewPoint", old, new Point2D.Double(x, y));
  }

  public void setBounds(int x, int y, int width, int height) {
    Rectangle old = getBounds();
    super.setBounds(x, y, width, height);
    firePropertyChange("Bounds", old, getBounds());
  }
}
