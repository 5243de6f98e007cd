/*
 * Decides whether a shape is hit by a given point and extent.
 */
package app.canvas;

import java.awt.geom.Point2D;

public interface HitTester {
  boolean hitTest(HitShape shape, double pointX, double pointY, double pointW, double pointH, Point2D center);
}
