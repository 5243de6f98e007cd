package app.canvas;

/**
 * The handler of router settings that hears when they become active on a router.
 */
public interface lg {
  void onActivate(Router router);
}
