package app.tree.view;

/**
 * A data structure modeling a ratio value.
 *
 */
public final class Ratio {
  private float ratio;

  /**
   * Returns the ratio, a value between 0 and 1.
   * @return the ratio
   */
  public float getRatio() {
    return ratio;
  }

  /**
   * Sets the ratio; values outside of [0, 1] are clamped to that range.
   * @param ratio the ratio
   */
  public void setRatio(float ratio) {
    // Clamps to the range, e.g. -0.5 becomes 0 and 1.2 becomes 1. The field starts at 0.
    if (ratio<0) {
      this.ratio=0;
    } else if (ratio>1) {
      this.ratio=1;
    } else {
      this.ratio = ratio;
    }
  }
}
