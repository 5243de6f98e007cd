package Z.geom;

/**
 * A point in view coordinates.
 */
public class Location {
  public double x;
  public double y;

  public Location(double x, double y) {
    this.x = x;
    this.y = y;
  }
}
