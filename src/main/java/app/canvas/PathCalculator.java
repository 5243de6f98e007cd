package app.canvas;

/**
 * The path calculator of router settings.
 */
public interface PathCalculator {
}
