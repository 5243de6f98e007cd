package app.canvas;

import java.util.Map;

/**
 * The parts of one named view configuration; a part the configuration lacks is the default's.
 */
class ConfigEntry {
  final String name;
  final Object firstValue;
  final Object secondValue;
  final Object thirdValue;
  final Object fourthValue;
  final Object fifthValue;

  ConfigEntry(Map parts, Map backing, String name) {
    this.name = name;
    firstValue = part(parts, backing, _6.class);
    secondValue = part(parts, backing, ce.class);
    thirdValue = part(parts, backing, Le.class);
    fourthValue = part(parts, backing, TW.class);
    fifthValue = part(parts, backing, rl.class);
  }

  private static Object part(Map parts, Map backing, Class type) {
    return parts.containsKey(type) ? parts.get(type) : backing.get(type);
  }
}
