package app.util;

/**
 * Turns text into a value of a class, through the class's static valueOf(String) or its
 * constructor that takes a String.
 */
public class StringConverter {
  private static final StringConverter INSTANCE = new StringConverter();

  public static StringConverter getInstance() {
    return INSTANCE;
  }

  /**
   * @throws IllegalArgumentException if the class cannot be made from the text
   */
  public Object convert(String text, Class type) {
    if (type == String.class) {
      return text;
    }
    try {
      try {
        return type.getMethod("valueOf", new Class[] { String.class }).invoke(null, new Object[] { text });
      } catch (NoSuchMethodException e) {
        return type.getConstructor(new Class[] { String.class }).newInstance(new Object[] { text });
      }
    } catch (Exception e) {
      throw new IllegalArgumentException("Cannot make a " + type.getName() + " of " + text, e);
    }
  }
}
