/*
 * An immutable width and height pair; the constructor accepts any values, zero and negative
 * included.
 */
package app.geom;

public class Size {
  private final double width;
  private final double height;

  public Size(double width, double height) {
    this.width = width;
    this.height = height;
  }

  public double getWidth() {
    return width;
  }

  public double getHeight() {
    return height;
  }
}
