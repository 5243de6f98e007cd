package app.canvas;

import app.geom.Size;

/**
 * Where a realizer sits and how large it may grow.
 */
public interface SizeConstraints {
  Size getLocation();

  Size getMaximumSize();
}
