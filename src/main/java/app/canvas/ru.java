package app.canvas;

/**
 * A handler of router settings.
 */
public interface ru {
}
