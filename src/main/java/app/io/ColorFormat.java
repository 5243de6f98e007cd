package app.io;

import java.awt.Color;

public class ColorFormat {
  /**
   * Reads "#RRGGBB" as an opaque color and "#RRGGBBAA" as a color with alpha.
   */
  public static Color parseColor(String s) {
    long value = Long.parseLong(s.substring(1), 16);
    if (s.length() > 7) {
      return new Color((int) (value >> 24) & 255, (int) (value >> 16) & 255, (int) (value >> 8) & 255, (int) value & 255);
    }
    return new Color((int) value);
  }
}
