package app.canvas;

/**
 * Hears of a state source's changes.
 */
public interface StateListener {
}
