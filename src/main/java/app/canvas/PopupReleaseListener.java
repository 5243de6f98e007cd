/*
 * One-shot listener. When its popup hides, it detaches itself and queues a CloseTask through the
 * owner to run later on the event thread. Showing the popup clears the owner's pending menu task.
 */
package app.canvas;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupReleaseListener implements PopupMenuListener {
  private final PopupOwner owner;


  PopupReleaseListener(PopupOwner owner) {
    this.owner = owner;
  }


  public void popupMenuCanceled(PopupMenuEvent e) {
  }


  public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    ((JPopupMenu) e.getSource()).removePopupMenuListener(this);

    // invokeLater defers the task until events already queued have been handled.
    PopupOwner.setMenu(owner, new CloseTask(this));
    SwingUtilities.invokeLater(PopupOwner.pendingTask(owner));
  }


  public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    PopupOwner.setMenu(owner, null);
  }


  static PopupOwner getOwner(PopupReleaseListener item) {
    return item.owner;
  }
}
