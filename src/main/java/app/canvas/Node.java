package app.canvas;

/**
 * A node realizer whose look comes from a named configuration of the shared registry. Not the
 * graph node, which is app.lookup.Node.
 */
public class Node extends Realizer {
  static Class qzClass, r6Class, rzClass, tkClass, rcClass, lhClass, qbClass, vClass, teClass,
      lwClass, liClass, dClass, tjClass, cClass, cwClass, unClass, tsClass;

  private static final RealizerConfigurationRegistry REGISTRY = new RealizerConfigurationRegistry();

  RealizerConfiguration configuration = REGISTRY.getDefaultConfiguration();

  public static RealizerConfigurationRegistry getRegistry() {
    return REGISTRY;
  }

  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Applies the registered configuration of that name.
   */
  public void setConfiguration(String name) {
    REGISTRY.applyConfiguration(this, name);
  }

  public String getConfiguration() {
    return configuration.name;
  }

  /**
   * Hook for a realizer that reads parts of its configuration; called after each change.
   */
  void configurationChanged() {
  }

  /**
   * Hook for a realizer that caches its look; called after each configuration change.
   */
  void invalidate() {
  }
}
