package app.canvas;

/**
 * Routes edges with the handlers of its current settings, taken from the shared registry.
 */
public class Router {
  private static final RouterRegistry REGISTRY = new RouterRegistry();

  private RouterSettings settings = REGISTRY.getDefaultSettings();

  public static RouterRegistry getRegistry() {
    return REGISTRY;
  }

  /**
   * The name of the current settings.
   */
  public String getSettingsName() {
    return settings.name;
  }

  /**
   * Hook for a router that reads its handlers; called after other settings became active.
   */
  void onSettingsChanged() {
  }

  static RouterSettings getSettings(Router router) {
    return router.settings;
  }

  static void setSettings(Router router, RouterSettings settings) {
    router.settings = settings;
  }
}
