package app.util;

import app.lookup.NodeMap;

import java.util.HashMap;
import java.util.Map;

/**
 * A node map over a hash map; subclasses may compute values instead of storing them.
 */
public class DataMapAdapter implements NodeMap {
  private final Map values = new HashMap();

  public Object get(Object key) {
    return values.get(key);
  }

  public boolean getBool(Object key) {
    return Boolean.TRUE.equals(get(key));
  }

  public void set(Object key, Object value) {
    values.put(key, value);
  }
}
