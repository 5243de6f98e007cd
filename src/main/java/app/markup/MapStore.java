/*
 * Saves and loads a map of data under a title string.
 */
package app.markup;

import java.util.Map;

public interface MapStore
{
  public void store(String title, Map data);
  public Map load(String title);
}
