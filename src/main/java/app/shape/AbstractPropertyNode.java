package app.shape;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the properties of one node as a reader hands them over: reset, then for each property
 * setProperty with its key and setValue with its value, then configure, then getRealizerObject.
 */
public abstract class AbstractPropertyNode
{
  protected Map properties = new HashMap();
  private String key;

  /**
   * Forgets the properties of the node before.
   */
  public void reset()
  {
    properties.clear();
    key = null;
  }

  /**
   * Names the key that the next value is stored under.
   */
  public void setProperty(String key)
  {
    this.key = key;
  }

  /**
   * Stores the value under the key named last. Where a style properties handler sits under that
   * key, the value is one style property for it instead: a map of "name", "value" and, optionally,
   * "class".
   */
  public void setValue(Object value)
  {
    Object holder = properties.get(key);
    if (holder instanceof StylePropertiesHandler) {
      ((StylePropertiesHandler) holder).add((Map) value);
    }
    else {
      properties.put(key, value);
    }
  }

  protected void putProperty(String key, Object value)
  {
    properties.put(key, value);
  }

  /**
   * The value's text, or "" when there is none.
   */
  protected String getString(String key)
  {
    Object value = properties.get(key);
    return value == null ? "" : value.toString();
  }

  protected boolean getBoolean(String key)
  {
    return Boolean.valueOf(getString(key)).booleanValue();
  }

  /**
   * The value as a number, or def when there is none or it is no number.
   */
  protected double getDoubleOr(String key, double def)
  {
    Object value = properties.get(key);
    if (value instanceof Number) {
      return ((Number) value).doubleValue();
    }
    try {
      return Double.parseDouble(getString(key).trim());
    }
    catch (NumberFormatException ex) {
      return def;
    }
  }

  protected double getDouble(String key)
  {
    return getDoubleOr(key, 0);
  }

  protected int getInt(String key)
  {
    return (int) getDoubleOr(key, 0);
  }

  /**
   * Builds the result from the properties.
   */
  public abstract void configure();

  public abstract Object getRealizerObject();
}
