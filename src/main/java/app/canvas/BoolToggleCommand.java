/*
 * Command that writes one of two fixed boolean values into a cell's flag: on() writes the on
 * value, off() the off value, and the two-argument constructor uses false for off.
 */
package app.canvas;

final class BoolToggleCommand implements Command {
  private final boolean onValue;
  private final boolean offValue;
  private final CellBounds target;
 
  
  BoolToggleCommand(CellBounds target, boolean newValue) {
    this(target, false, newValue);
  }


  BoolToggleCommand(CellBounds target, boolean offValue, boolean onValue) {
    this.target = target;
    this.onValue = onValue;
    this.offValue = offValue;
  }


  public void on() {
    target.setFlag(onValue);
  }


  public void off() {
    target.setFlag(offValue);
  }
}
