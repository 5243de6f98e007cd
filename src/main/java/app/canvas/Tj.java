package app.canvas;

/**
 * A part of a node realizer configuration.
 */
public interface Tj {
}
