package app.shape;

import app.canvas.ConfigurableRealizer;
import app.logging.Logger;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the style properties of one node and sets them on its configured realizer. A property
 * with a class is made an object of that class from its text.
 */
class StylePropertiesHandler
{
  private final ShapeNodeBuilder owner;
  private final Map values = new LinkedHashMap();

  StylePropertiesHandler(ShapeNodeBuilder owner, Map initial)
  {
    this.owner = owner;
    if (initial != null) {
      values.putAll(initial);
    }
  }

  void add(Map property)
  {
    String value = (String) property.get("value");
    String cls = (String) property.get("class");
    try {
      values.put(property.get("name"), cls == null ? value : owner.parseUserData(value, cls));
    }
    catch (Exception ex) {
      Logger.warn("Could not parse style property " + property + " " + ex);
    }
  }

  void applyTo(ConfigurableRealizer realizer)
  {
    for (Iterator it = values.entrySet().iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      realizer.setStyleProperty((String) entry.getKey(), entry.getValue());
    }
  }
}
