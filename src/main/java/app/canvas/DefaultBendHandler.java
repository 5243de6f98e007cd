package app.canvas;

/**
 * The bend handler of the default router settings.
 */
public class DefaultBendHandler implements BendHandler {
}
