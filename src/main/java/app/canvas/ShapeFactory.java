package app.canvas;

public interface ShapeFactory {
  NodeShape create(double width, double height, int segments, boolean filled);
}
