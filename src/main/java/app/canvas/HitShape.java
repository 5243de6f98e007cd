package app.canvas;

/**
 * A part of a node or edge visual that can be hit, such as a port, a label or a bend. It is
 * active while it is hit and flagged while it is marked.
 */
public class HitShape {
  private boolean active;
  private boolean flagged;

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public boolean isFlagged() {
    return flagged;
  }

  public void setFlagged(boolean flagged) {
    this.flagged = flagged;
  }
}
