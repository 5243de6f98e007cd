package app.canvas.group;

import app.canvas.ConfigurableRealizer;
import app.geom.Margins;

/**
 * The configured realizer of a group node, which may be shown closed and may resize with its
 * content.
 */
public class GroupRealizer extends ConfigurableRealizer {
  private boolean autoResize;
  private boolean closed;
  private double closedWidth;
  private double closedHeight;
  private Margins borderInsets;
  private Margins minimalInsets;

  public boolean isAutoResize() {
    return autoResize;
  }

  public void setAutoResize(boolean autoResize) {
    this.autoResize = autoResize;
  }

  public boolean isClosed() {
    return closed;
  }

  public void setClosed(boolean closed) {
    this.closed = closed;
  }

  public double getClosedWidth() {
    return closedWidth;
  }

  public void setClosedWidth(double width) {
    closedWidth = width;
  }

  public double getClosedHeight() {
    return closedHeight;
  }

  public void setClosedHeight(double height) {
    closedHeight = height;
  }

  /**
   * The space between the group's border and its content.
   */
  public Margins getBorderInsets() {
    return borderInsets;
  }

  public void setBorderInsets(Margins insets) {
    borderInsets = insets;
  }

  /**
   * The least insets that resizing with the content keeps.
   */
  public Margins getMinimalInsets() {
    return minimalInsets;
  }

  public void setMinimalInsets(Margins insets) {
    minimalInsets = insets;
  }
}
