package app.canvas;

/**
 * A part of a view state's configuration.
 */
public interface ce {
}
