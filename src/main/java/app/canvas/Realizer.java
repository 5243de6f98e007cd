package app.canvas;

import app.tree.view.BoundsSupport;

import java.awt.Color;

/**
 * The visual of a graph node: its box with fill, second fill for a gradient, and outline.
 */
public abstract class Realizer extends CellBounds {
  private Color fillColor = Color.WHITE;
  private Color fillColor2;
  private Color outlineColor = Color.BLACK;
  private OutlineType outlineType = OutlineType.of(1, OutlineType.LINE);

  /**
   * The text of the first label, or "" when there is none.
   */
  public String getLabelText() {
    for (int i = 0; i < shapeCount(); i++) {
      if (shape(i) instanceof NodeLabel) {
        return ((NodeLabel) shape(i)).getText();
      }
    }
    return "";
  }

  /**
   * The realizer's bounds support, if it has one.
   */
  public BoundsSupport getBoundsSupport() {
    return this instanceof BoundsSupport ? (BoundsSupport) this : null;
  }

  /**
   * The realizer's size constraints, if it has them.
   */
  public SizeConstraints getSizeConstraints() {
    return this instanceof SizeConstraints ? (SizeConstraints) this : null;
  }

  public Color getFillColor() {
    return fillColor;
  }

  /**
   * Null means no fill.
   */
  public void setFillColor(Color color) {
    fillColor = color;
  }

  public Color getFillColor2() {
    return fillColor2;
  }

  /**
   * The gradient's second color; null means a plain fill.
   */
  public void setFillColor2(Color color) {
    fillColor2 = color;
  }

  public Color getOutlineColor() {
    return outlineColor;
  }

  /**
   * Null means no outline.
   */
  public void setOutlineColor(Color color) {
    outlineColor = color;
  }

  public OutlineType getOutlineType() {
    return outlineType;
  }

  public void setOutlineType(OutlineType type) {
    outlineType = type;
  }
}
