/*
 * On any property change whose old value is a GraphView, detaches the owner's selection from that
 * view and clears it; the owner then always updates its selection.
 */
package app.canvas;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ValueChangeListener implements PropertyChangeListener {
  private final SelectionOwner owner;


  ValueChangeListener(SelectionOwner owner) {
    this.owner = owner;
  }


  public void propertyChange(PropertyChangeEvent e) {
    if ((SelectionOwner.getSelection(owner) != null) && (e.getOldValue() instanceof GraphView)) {
      ((GraphView) e.getOldValue()).detach(SelectionOwner.getSelection(owner));
      SelectionOwner.setSelection(owner, null);
    }

    owner.updateSelection();
  }
}
