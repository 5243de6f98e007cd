package app.canvas;

import java.util.HashMap;
import java.util.Map;

/**
 * A node realizer whose look comes from a named configuration of the shared registry.
 */
public class ConfigurableRealizer extends Realizer {
  static Class qzClass, r6Class, rzClass, tkClass, rcClass, lhClass, qbClass, vClass, teClass,
      lwClass, liClass, dClass, tjClass, cClass, cwClass, unClass, tsClass;

  private static final RealizerConfigurationRegistry REGISTRY = new RealizerConfigurationRegistry();

  RealizerConfiguration configuration = REGISTRY.getDefaultConfiguration();
  private final Map styleProperties = new HashMap();
  private Object userData;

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
   * Any object the caller keeps with the realizer; the configuration's parts may read it.
   */
  public Object getUserData() {
    return userData;
  }

  public void setUserData(Object data) {
    userData = data;
  }

  public Object getStyleProperty(String name) {
    return styleProperties.get(name);
  }

  public void setStyleProperty(String name, Object value) {
    styleProperties.put(name, value);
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
