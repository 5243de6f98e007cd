/*
 * Property-change listener that sets a Bindable target to true when the new value differs from an
 * expected value, or to the reverse when inverted. The target is held only weakly, so the listener
 * does not keep it alive. Once the target has been collected, the next event removes this listener
 * from a PropertyBean source's "value" listeners.
 */
package app.markup;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;

final class WeakBinding 
  implements PropertyChangeListener 
  {
  private final WeakReference targetRef;
  private final Object expectedValue;
  private final boolean invert;

  
  public WeakBinding(Bindable target, Object expectedValue, boolean invert) 
  {
    this.targetRef = new WeakReference(target);
    this.expectedValue = expectedValue;
    this.invert = invert;
  }

  
  public void propertyChange(PropertyChangeEvent event) 
  {
    Bindable target = (Bindable)targetRef.get();

    // target was collected: detach from the source
    if (target == null) {
      Object source = event.getSource();
      if (source instanceof PropertyBean) {
        PropertyBean bean = (PropertyBean)source;
        bean.removePropertyChangeListener("value", this); return;
      }
        return;      
    }
 
    Object actual = event.getNewValue();
    boolean enabled = valuesDiffer(actual, expectedValue);
 
    // Example: with expected "on", a new value of "on" and invert true, differ is false and is
    // flipped to true.
    if (invert) enabled = !enabled;
    
    target.setValue(enabled);
  }
  
  private boolean valuesDiffer(Object actualValue, Object expectedValue)
  {
	  return !Equality.areEqual( actualValue, expectedValue );
  }
}
