package app.shape;

import app.canvas.OutlineType;

/**
 * Line style names as files write them.
 */
class OutlineStyles
{
  /**
   * "dashed" and "dotted" give their styles; any other name is a plain line.
   */
  static byte parseStyle(String name)
  {
    if ("dashed".equals(name)) {
      return OutlineType.DASHED;
    }
    if ("dotted".equals(name)) {
      return OutlineType.DOTTED;
    }
    return OutlineType.LINE;
  }
}
