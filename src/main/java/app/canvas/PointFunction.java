package app.canvas;

import Z.geom.Location;

import java.awt.geom.Point2D;

/**
 * Maps points at a scale.
 */
public abstract class PointFunction {
  protected final double scale;

  public PointFunction(double scale) {
    this.scale = scale;
  }

  /**
   * Writes the mapped point into out and returns a mask of the coordinates set: 1 x, 2 y.
   */
  public abstract byte mapPoint(Location in, Point2D.Double out, byte ctlMask);

  public abstract boolean isAllowed(Location internal, Location external, byte opMask);
}
