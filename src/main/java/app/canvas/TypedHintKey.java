/*
 * Rendering hint key that accepts null or any instance of one class, and prints its description.
 */
package app.canvas;

import java.awt.RenderingHints;

class TypedHintKey extends RenderingHints.Key {
  private final Class type;
  private final String description;


  TypedHintKey(int id, Class type, String description) {
    // The id must not be used by any other key of this class, since RenderingHints.Key rejects
    // duplicates.
    super(id);
    this.type = type;
    this.description = description;
  }


  public boolean isCompatibleValue(Object val) {
    return val == null || type.isInstance(val);
  }


  public String toString() {
    return description;
  }
}
