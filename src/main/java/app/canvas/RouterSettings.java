package app.canvas;

/**
 * The handlers of one named router configuration.
 */
class RouterSettings {
  final String name;
  cZ czHandler;
  zv zvHandler;
  O oHandler;
  z1 z1Handler;
  SA saHandler;
  Lc pathCalculator;
  ro roHandler;
  cC ccHandler;
  ru ruHandler;
  ra raHandler;
  Zv bendHandler;
  zH zhHandler;
  lp lpHandler;
  lg lgHandler;
  TJ tjHandler;
  TI tiHandler;

  RouterSettings(String name) {
    this.name = name;
  }
}
