package app.canvas;

/**
 * Something whose state a realizer shows.
 */
public interface StateSource {
}
