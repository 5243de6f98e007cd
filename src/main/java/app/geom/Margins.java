/*
 * Immutable space on a box's four sides in double precision, with a constructor that widens the
 * integer sides of AWT insets in the same order.
 */
package app.geom;

import java.awt.Insets;

/**
 * Space on the four sides of a box.
 */
public class Margins {
  public final double top;
  public final double left;
  public final double bottom;
  public final double right;

  public Margins(double top, double left, double bottom, double right) {
    this.top = top;
    this.left = left;
    this.bottom = bottom;
    this.right = right;
  }

  public Margins(Insets insets) {
    this(insets.top, insets.left, insets.bottom, insets.right);
  }
}
