package app.canvas;

/**
 * The configuration part that sets up a node's content when the configuration is applied.
 */
public interface _c {
  void apply(ConfigurableRealizer node);
}
