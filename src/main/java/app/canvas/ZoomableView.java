package app.canvas;

import app.lookup.NodeEnumerator;

import java.awt.BorderLayout;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Shows a graph view on a canvas at a zoom and view point.
 */
public class ZoomableView extends JPanel {
  private final OverviewPanel canvas = new OverviewPanel();
  private GraphView graph = new GraphView();

  public ZoomableView() {
    super(new BorderLayout());
    add(canvas, BorderLayout.CENTER);
    graph.addView(canvas);
  }

  public JComponent getCanvas() {
    return canvas;
  }

  public GraphView getGraphView() {
    return graph;
  }

  public void setGraphView(GraphView graph) {
    this.graph = graph;
    graph.addView(canvas);
  }

  public double getZoom() {
    return canvas.zoom;
  }

  /**
   * Sets the zoom; the view point stays.
   */
  public void setZoom(double zoom) {
    canvas.setZoom(zoom);
  }

  /**
   * A copy of the model point at the canvas's top left corner.
   */
  public Point2D getViewPoint() {
    return new Point2D.Double(canvas.viewX, canvas.viewY);
  }

  public void setViewPoint(double x, double y) {
    canvas.setViewPoint(x, y);
  }

  /**
   * Moves to the zoom and view point, in steps painted one by one when animated. All changes are
   * made before it returns.
   */
  public void animateZoom(double zoom, Point2D viewPoint, boolean animate) {
    int steps = animate ? 10 : 1;
    double zoom0 = getZoom();
    Point2D point0 = getViewPoint();
    for (int i = 1; i <= steps; i++) {
      double t = (double) i / steps;
      setZoom(zoom0 + (zoom - zoom0) * t);
      setViewPoint(point0.getX() + (viewPoint.getX() - point0.getX()) * t, point0.getY() + (viewPoint.getY() - point0.getY()) * t);
      if (animate) {
        canvas.paintImmediately(0, 0, canvas.getWidth(), canvas.getHeight());
      }
    }
  }

  /**
   * Zooms so that the bounds of all nodes fill the canvas, centred; a graph without nodes stays.
   */
  public void fitContent(boolean animate) {
    Rectangle2D content = null;
    for (NodeEnumerator en = graph.nodes(); en.hasMore(); en.advance()) {
      CellBounds b = graph.boundsOf(en.next());
      Rectangle2D box = new Rectangle2D.Double(b.getX(), b.getY(), b.getWidth(), b.getHeight());
      if (content == null) {
        content = box;
      } else {
        content.add(box);
      }
    }
    if (content != null) {
      double zoom = Math.min(canvas.getWidth() / content.getWidth(), canvas.getHeight() / content.getHeight());
      animateZoom(zoom, new Point2D.Double(content.getCenterX() - canvas.getWidth() / zoom / 2, content.getCenterY() - canvas.getHeight() / zoom / 2), animate);
    }
  }

  /**
   * Shows the current zoom and view point.
   */
  public void apply() {
    canvas.repaint();
  }
}
