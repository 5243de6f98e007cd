package app.canvas;

/**
 * Ends the showing of a hidden menu, unless the menu was shown again in between.
 */
class CloseTask implements Runnable {
  private final PopupReleaseListener listener;

  CloseTask(PopupReleaseListener listener) {
    this.listener = listener;
  }

  public void run() {
    PopupOwner owner = PopupReleaseListener.getOwner(listener);
    if (PopupOwner.pendingTask(owner) == this) {
      PopupOwner.setMenu(owner, null);
      owner.closed();
    }
  }
}
