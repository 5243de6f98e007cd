package app.canvas;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * An image that effects work on.
 */
public class ImageSource {
  private final Image image;

  public ImageSource(Image image) {
    this.image = image;
  }

  public int getWidth() {
    return image.getWidth(null);
  }

  public int getHeight() {
    return image.getHeight(null);
  }

  static BufferedImage toImage(ImageSource source) {
    if (source.image instanceof BufferedImage) {
      return (BufferedImage) source.image;
    }
    BufferedImage copy = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_ARGB);
    Graphics g = copy.getGraphics();
    g.drawImage(source.image, 0, 0, null);
    g.dispose();
    return copy;
  }

  /**
   * The image, shown at bounds, bursting into size x size pieces, or gathering from them when
   * reversed.
   */
  public Effect shatter(Rectangle bounds, int size, boolean reversed) {
    return ImageShatterEffect.create(this, bounds, size, reversed);
  }
}
