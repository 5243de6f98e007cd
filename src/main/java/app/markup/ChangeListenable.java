/*
 * Declares the listener registration a bean offers: property-change and vetoable-change listeners,
 * each added or removed either for all properties or for one named property.
 */
package app.markup;

import java.beans.PropertyChangeListener;
import java.beans.VetoableChangeListener;

public interface ChangeListenable
{
  public void addPropertyChangeListener(PropertyChangeListener listener);

  public void removePropertyChangeListener(PropertyChangeListener listener);

  public void addPropertyChangeListener(String propertyName,
                                        PropertyChangeListener listener);

  public void removePropertyChangeListener(String propertyName,
                                           PropertyChangeListener listener);

  /**
   * Vetoable listeners may reject a change by throwing PropertyVetoException from vetoableChange,
   * whereas property-change listeners are only notified.
   */
  public void addVetoableChangeListener(VetoableChangeListener listener);

  public void removeVetoableChangeListener(VetoableChangeListener listener);

  public void removeVetoableChangeListener(String propertyName,
                                           VetoableChangeListener listener);

  public void addVetoableChangeListener(String propertyName,
                                        VetoableChangeListener listener);
}
