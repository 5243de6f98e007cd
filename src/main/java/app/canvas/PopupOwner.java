package app.canvas;

import java.awt.Component;

import javax.swing.JPopupMenu;

/**
 * Shows a popup menu. The menu counts as showing until the event that hid it has been handled,
 * so the click that closes the menu does not open it again.
 */
public class PopupOwner {
  private final JPopupMenu menu;
  private Runnable task;
  private boolean menuShowing;

  public PopupOwner(JPopupMenu menu) {
    this.menu = menu;
  }

  /**
   * Shows the menu unless it counts as showing.
   */
  public void showMenu(Component invoker, int x, int y) {
    if (!menuShowing) {
      menuShowing = true;
      menu.addPopupMenuListener(new PopupReleaseListener(this));
      menu.show(invoker, x, y);
    }
  }

  public boolean isMenuShowing() {
    return menuShowing;
  }

  void closed() {
    menuShowing = false;
  }

  static void setMenu(PopupOwner owner, Runnable task) {
    owner.task = task;
  }

  static Runnable pendingTask(PopupOwner owner) {
    return owner.task;
  }
}
