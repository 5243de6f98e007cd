package app.canvas;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * An animation that a player steps from progress 0 to 1, painting it after each step.
 */
public interface Effect {
  double getProgress();

  void setProgress(double progress);

  void paint(Graphics2D g);

  /**
   * The area paint covers at the current progress.
   */
  Rectangle getBounds();
}
