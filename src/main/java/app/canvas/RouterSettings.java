/*
 * Holds the handlers and path calculator that make up one named router configuration; only the
 * name is fixed, and every other field starts null.
 */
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
  PathCalculator pathCalculator;
  ro roHandler;
  cC ccHandler;
  ru ruHandler;
  ra raHandler;
  BendHandler bendHandler;
  zH zhHandler;
  lp lpHandler;
  lg lgHandler;
  TJ tjHandler;
  TI tiHandler;

  RouterSettings(String name) {
    this.name = name;
  }
}
