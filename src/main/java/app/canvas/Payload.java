package app.canvas;

/**
 * A realizer on the clipboard.
 */
public class Payload {
  final Realizer realizer;

  Payload(Realizer realizer) {
    this.realizer = realizer;
  }
}
