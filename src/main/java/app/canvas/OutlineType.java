package app.canvas;

import java.awt.BasicStroke;
import java.util.HashMap;
import java.util.Map;

/**
 * The stroke of a realizer's outline: a width and a line style.
 */
public class OutlineType extends BasicStroke {
  public static final byte LINE = 0;
  public static final byte DASHED = 1;
  public static final byte DOTTED = 2;

  private static final Map TYPES = new HashMap();

  private OutlineType(int width, byte style) {
    super(width, CAP_BUTT, JOIN_MITER, 10, style == LINE ? null : new float[] { style == DASHED ? 3 * width : width, width }, 0);
  }

  /**
   * The outline of that width and style; equal arguments give the same object.
   */
  public static OutlineType of(int width, byte style) {
    Integer key = Integer.valueOf(width * 256 + style);
    OutlineType type = (OutlineType) TYPES.get(key);
    if (type == null) {
      TYPES.put(key, type = new OutlineType(width, style));
    }
    return type;
  }
}
