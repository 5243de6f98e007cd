package app.canvas;

import java.awt.Color;

/**
 * A realizer drawn as a shape: 0 rectangle, 1 round rectangle, 2 ellipse, 3 parallelogram,
 * 4 hexagon, 5 triangle, 6 3d rectangle, 7 octagon, 8 diamond, 9 trapezoid, 10 upside-down
 * trapezoid; optionally with a drop shadow.
 */
public class ShapeRealizer extends Realizer {
  private byte shapeType;
  private Color dropShadowColor;
  private byte dropShadowOffsetX;
  private byte dropShadowOffsetY;

  public byte getShapeType() {
    return shapeType;
  }

  public void setShapeType(byte type) {
    shapeType = type;
  }

  public Color getDropShadowColor() {
    return dropShadowColor;
  }

  /**
   * Null means no shadow.
   */
  public void setDropShadowColor(Color color) {
    dropShadowColor = color;
  }

  public byte getDropShadowOffsetX() {
    return dropShadowOffsetX;
  }

  public void setDropShadowOffsetX(byte dx) {
    dropShadowOffsetX = dx;
  }

  public byte getDropShadowOffsetY() {
    return dropShadowOffsetY;
  }

  public void setDropShadowOffsetY(byte dy) {
    dropShadowOffsetY = dy;
  }
}
