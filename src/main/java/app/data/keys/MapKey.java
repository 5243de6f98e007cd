package app.data.keys;

/**
 * Keys of the node maps a graph may hold.
 */
public class MapKey {
  public static final Object SELECTED = "MapKey.SELECTED";
  public static final Object SOURCE = "MapKey.SOURCE";
  public static final Object TARGET = "MapKey.TARGET";
}
