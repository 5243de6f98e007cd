package app.canvas;

/**
 * The outline a shape factory makes for a node.
 */
public interface NodeShape {
}
