package app.canvas;

/**
 * One piece of incremental work.
 */
interface Step {
  /**
   * Does a slice of the work; true once the step is finished.
   */
  boolean advance();
}
