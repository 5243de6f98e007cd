package app.shape;

/**
 * Maps class names that files wrote under the old package of the canvas classes to their package
 * now; other names stay as they are.
 */
class ClassNameMapper
{
  private static final String OLD_PACKAGE = "Z.L.";

  static String mapClassName(String name)
  {
    if (name.startsWith(OLD_PACKAGE) && name.indexOf('.', OLD_PACKAGE.length()) < 0) {
      return "app.canvas." + name.substring(OLD_PACKAGE.length());
    }
    return name;
  }
}
