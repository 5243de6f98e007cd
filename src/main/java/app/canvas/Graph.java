package app.canvas;

import java.util.Set;

/**
 * The snapping grid of a view: while mapping is enabled, coordinates map to the nearest grid
 * line. Not the graph model, which is app.graph.Graph.
 */
public class Graph {
  private final double spacing;
  private boolean mappingEnabled;

  public Graph(double spacing) {
    this.spacing = spacing;
  }

  public boolean isMappingEnabled() {
    return mappingEnabled;
  }

  public void setMappingEnabled(boolean enabled) {
    mappingEnabled = enabled;
  }

  public double mapX(double x) {
    return Math.round(x / spacing) * spacing;
  }

  public double mapY(double y) {
    return Math.round(y / spacing) * spacing;
  }

  /**
   * Maps points to the grid while mapping is enabled.
   */
  public PointFunction createPointFunction(double scale) {
    return new PointMapper(this, scale);
  }

  /**
   * Accepts the objects of the allowed set.
   */
  public app.util.ObjectFilter createFilter(Set allowed) {
    return new ObjectSetFilter(this, allowed);
  }
}
