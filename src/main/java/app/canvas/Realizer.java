package app.canvas;

/**
 * The visual of a graph node.
 */
public abstract class Realizer extends CellBounds {
}
