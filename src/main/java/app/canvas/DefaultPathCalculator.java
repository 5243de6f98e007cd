package app.canvas;

/**
 * The path calculator of the default router settings.
 */
public class DefaultPathCalculator implements PathCalculator {
}
