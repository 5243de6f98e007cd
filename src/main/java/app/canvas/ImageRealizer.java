package app.canvas;

import app.logging.Logger;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * A realizer drawn as an image.
 */
public class ImageRealizer extends Realizer {
  private URL imageUrl;
  private BufferedImage image;
  private boolean alphaImage;

  public URL getImageUrl() {
    return imageUrl;
  }

  /**
   * Loads the image; a null or unreadable URL leaves the realizer without one.
   */
  public void setImageUrl(URL url) {
    imageUrl = url;
    image = null;
    try {
      if (url != null) {
        image = ImageIO.read(url);
      }
    } catch (IOException e) {
      Logger.warn("Could not read image " + url + " " + e);
    }
  }

  public BufferedImage getImage() {
    return image;
  }

  /**
   * Sizes the box to the image's pixels.
   */
  public void fitToImageSize() {
    if (image != null) {
      setWidth(image.getWidth());
      setHeight(image.getHeight());
    }
  }

  public boolean isAlphaImage() {
    return alphaImage;
  }

  /**
   * When set, the image's transparent pixels do not count as part of the node.
   */
  public void setAlphaImage(boolean alpha) {
    alphaImage = alpha;
  }
}
