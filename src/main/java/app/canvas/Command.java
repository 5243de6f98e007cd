package app.canvas;

/**
 * One change that can be redone (on) and undone (off).
 */
public interface Command {
  void on();

  void off();
}
