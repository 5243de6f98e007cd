/*
 * Keeps one value with vetoable and bound change support. setValue first asks the vetoable
 * listeners, which may reject the new value, then stores it and tells the property listeners. bind
 * registers a binding on the "value" changes and hands it the current value at once.
 */
package app.markup;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

/**
 * Holds one "value" property, which vetoable listeners may reject, and binds boolean states to it.
 */
public class PropertyBean implements ChangeListenable
{
  final PropertyChangeSupport changes = new PropertyChangeSupport(this);
  private final VetoableChangeSupport vetoes = new VetoableChangeSupport(this);
  private Object value;

  public Object getValue()
  {
    return value;
  }

  public void setValue(Object newValue) throws PropertyVetoException
  {
    Object old = value;
    // A PropertyVetoException thrown here leaves the value unchanged and sends no change event,
    // because the throw comes before the store.
    vetoes.fireVetoableChange("value", old, newValue);
    value = newValue;
    // Both supports skip their listeners when old and new are equal and non-null, so setting the
    // same value twice fires nothing.
    changes.firePropertyChange("value", old, newValue);
  }

  /**
   * Keeps target true while the value differs from expectedValue (equal with invert). The target
   * is held weakly and gets the current value at once.
   */
  public void bind(Bindable target, Object expectedValue, boolean invert)
  {
    WeakBinding binding = new WeakBinding(target, expectedValue, invert);
    addPropertyChangeListener("value", binding);
    // Called directly, not through changes, so the binding gets the current value even when it is
    // null.
    binding.propertyChange(new PropertyChangeEvent(this, "value", null, value));
  }

  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    changes.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    changes.removePropertyChangeListener(listener);
  }

  public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener)
  {
    changes.addPropertyChangeListener(propertyName, listener);
  }

  public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener)
  {
    changes.removePropertyChangeListener(propertyName, listener);
  }

  public void addVetoableChangeListener(VetoableChangeListener listener)
  {
    vetoes.addVetoableChangeListener(listener);
  }

  public void removeVetoableChangeListener(VetoableChangeListener listener)
  {
    vetoes.removeVetoableChangeListener(listener);
  }

  public void removeVetoableChangeListener(String propertyName, VetoableChangeListener listener)
  {
    vetoes.removeVetoableChangeListener(propertyName, listener);
  }

  public void addVetoableChangeListener(String propertyName, VetoableChangeListener listener)
  {
    vetoes.addVetoableChangeListener(propertyName, listener);
  }
}
