package app.canvas;

/**
 * The bend handler of router settings.
 */
public interface BendHandler {
}
