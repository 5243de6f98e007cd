package app.canvas;

/**
 * The cells a drag carries.
 */
public class ClipboardData {
  private final CellSet cells;

  public ClipboardData(CellSet cells) {
    this.cells = cells;
  }

  public CellSet getCells() {
    return cells;
  }
}
