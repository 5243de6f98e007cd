package app.canvas;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The visual of one node: its box, its hit shapes (ports), its sub-shapes (labels) and a mark
 * flag.
 */
public class CellBounds {
  /**
   * Always false; the guards that test it never take their branch.
   */
  public static boolean ENABLED;

  private final List hitShapes = new ArrayList();
  private final List shapes = new ArrayList();
  private boolean flag;
  private double x;
  private double y;
  private double width = 30;
  private double height = 30;

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  /**
   * Moves the box's top left corner.
   */
  public void setLocation(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public double getWidth() {
    return width;
  }

  public void setWidth(double width) {
    this.width = width;
  }

  public double getHeight() {
    return height;
  }

  public void setHeight(double height) {
    this.height = height;
  }

  public int childCount() {
    return hitShapes.size();
  }

  public Iterator hitShapes() {
    return hitShapes.iterator();
  }

  public void addHitShape(HitShape shape) {
    hitShapes.add(shape);
  }

  public int shapeCount() {
    return shapes.size();
  }

  public HitShape shape(int index) {
    return (HitShape) shapes.get(index);
  }

  public void addShape(HitShape shape) {
    shapes.add(shape);
  }

  public boolean isFlagged() {
    return flag;
  }

  public void setFlag(boolean flag) {
    this.flag = flag;
  }

  /**
   * Sets the flag and returns the command that redoes and undoes the change.
   */
  public Command changeFlag(boolean value) {
    Command command = new BoolToggleCommand(this, flag, value);
    command.on();
    return command;
  }
}
