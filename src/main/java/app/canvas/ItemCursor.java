package app.canvas;

/**
 * One piece of incremental work.
 */
interface ItemCursor {
  /**
   * Does a slice of the work; true once the cursor is finished.
   */
  boolean hasNextItem();
}
