package app.markup;

class Equality
{
  // two nulls are equal, one null is not
  static boolean areEqual(Object a, Object b)
  {
    return a == null ? b == null : a.equals(b);
  }
}
