/*
 * Stateless object whose only behaviour is a fixed string form.
 */
package app.canvas;

final class SloppyRectMode {
  
  
  SloppyRectMode() {
  }


  public String toString() {
    return "sloppy rect painting off";
  }
}
