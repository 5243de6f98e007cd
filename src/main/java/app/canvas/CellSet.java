package app.canvas;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of an edge visual or of a drag: an ordered list of hit shapes.
 */
public class CellSet {
  private final List cells = new ArrayList();

  public int size() {
    return cells.size();
  }

  public HitShape get(int index) {
    return (HitShape) cells.get(index);
  }

  public void add(HitShape cell) {
    cells.add(cell);
  }
}
