/*
 * Builds a canvas realizer for one node from the string-keyed properties kept by the property-node
 * base class. reset seeds a rectangle type at (100,100). configure then picks an image realizer
 * when an image is given, a configurable or group realizer when a custom configuration is given,
 * and otherwise a shape realizer typed from a static name-to-code table. It then applies colors,
 * outline, size and location to whichever realizer it chose. The base URL passed at construction
 * resolves relative image locations, and the result is read back through getRealizer or
 * getRealizerObject.
 */
package app.shape;

import app.canvas.ConfigurableRealizer;
import app.canvas.ImageRealizer;
import app.canvas.OutlineType;
import app.canvas.Realizer;
import app.canvas.ShapeRealizer;
import app.canvas.group.GroupRealizer;
import app.geom.Margins;
import app.io.ColorFormat;
import app.logging.Logger;
import app.util.StringConverter;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ShapeNodeBuilder extends AbstractPropertyNode
{
  private Realizer realizer;
  /**
   * When w or h is absent, a non-null value sets that dimension; null leaves the realizer's own
   * size.
   */
  Double defaultSize;
  /**
   * Created only for a styleproperties key, and consumed by the custom-configuration branch of
   * configure.
   */
  private StylePropertiesHandler styleProperties;
  private URL baseUrl;

  // shape names mapped to the shape type codes of the shape realizer
  private static Map shapeTypes = new HashMap();
  static {
    // Several names share a code, and configure falls back to this same ellipse code 2 for names
    // not in the table.
    shapeTypes.put("ellipse", new Byte((byte) 2));
    shapeTypes.put("oval", new Byte((byte) 2));
    shapeTypes.put("circle", new Byte((byte) 2));
    shapeTypes.put("rectangle", new Byte((byte) 0));
    shapeTypes.put("triangle", new Byte((byte) 5));
    shapeTypes.put("parallelogram", new Byte((byte) 3));
    shapeTypes.put("hexagon", new Byte((byte) 4));
    shapeTypes.put("diamond", new Byte((byte) 8));
    shapeTypes.put("octagon", new Byte((byte) 7));
    shapeTypes.put("roundrectangle", new Byte((byte) 1));
    shapeTypes.put("rectangle3d", new Byte((byte) 6));
    shapeTypes.put("trapezoid", new Byte((byte) 9));
    shapeTypes.put("trapezoid2", new Byte((byte) 10));
  }

  public
  ShapeNodeBuilder(URL baseUrl)
  {
    this.baseUrl = baseUrl;
  }


  public void setProperty(String serializedKey)
  {
    if ("styleproperties".equals(serializedKey)) {
      // The handler becomes this key's stored value before the base class processes the key.
      this.styleProperties = new StylePropertiesHandler(this, null);
      this.putProperty(serializedKey, styleProperties);
    }
    super.setProperty(serializedKey);
  }


  public void reset()
  {
    super.reset();
    // After a reset, getRealizer returns null until configure runs again.
    this.realizer = null;
    putProperty("type", "rectangle");
    putProperty("x", new Double(100));
    putProperty("y", new Double(100));
  }


  public void configure()
  {
    // An image takes precedence over customconfiguration and type, and only a non-null value
    // selects it.
    if (properties.get("image") != null) {
      ImageRealizer image = new ImageRealizer();
      image.setImageUrl(resolveUrl(getString("image"), baseUrl));
      // Sizing to the image happens first, so a later w, h or defaultSize still overrides it.
      image.fitToImageSize();
      if (properties.containsKey("alphaImage")) {
        image.setAlphaImage(getBoolean("alphaImage"));
      }
      this.realizer = image;
    } else
    if (properties.containsKey("customconfiguration")) {
      String configuration = getString("customconfiguration");
      ConfigurableRealizer configured;
      // A group needs both the group flag and a non-null configuration; otherwise a plain
      // configurable realizer is used, even with a null configuration.
      if (getBoolean("group") && configuration != null) {
        GroupRealizer group = new GroupRealizer();
        // Resizing stays off while the closed size and insets are set, then takes the autoResize
        // property's value.
        group.setAutoResize(false);
        group.setConfiguration(configuration);
        group.setClosed(getBoolean("closed"));
        group.setClosedHeight(getDouble("closedHeight"));
        group.setClosedWidth(getDouble("closedWidth"));
        // Margins arguments go in top, left, bottom, right order.
        group.setBorderInsets(new Margins(getDouble("borderInsetTop"), getDouble("borderInsetLeft"), getDouble("borderInsetBottom"), getDouble("borderInsetRight")));
        group.setMinimalInsets(new Margins(getDouble("minimalInsetTop"), getDouble("minimalInsetLeft"), getDouble("minimalInsetBottom"), getDouble("minimalInsetRight")));
        group.setAutoResize(getBoolean("autoResize"));
        configured = group;
      }
      else {
        configured = new ConfigurableRealizer();
        configured.setConfiguration(configuration);
      }
      // User data is set only when both keys are present; parse or class-linking failures are just
      // logged, and the realizer is kept without user data.
      if (properties.containsKey("userdata") && properties.containsKey("userdataclass")) {
        String sUserData = getString("userdata");
        String sUserDataClass = getString("userdataclass");
        try {
          configured.setUserData(parseUserData(sUserData, sUserDataClass));
        }
        catch (Exception ex) {
          Logger.warn("Could not parse userdata " + sUserData + " [" + sUserDataClass + "] " + ex);
        }
        catch (LinkageError ex) {
          Logger.warn("Could not parse userdata " + sUserData + " [" + sUserDataClass + "] " + ex);
        }
      }
      if (styleProperties != null) {
        styleProperties.applyTo(configured);
        // Cleared so the same handler is not applied on a later configure.
        styleProperties = null;
      }
      this.realizer = configured;
    } else {
      ShapeRealizer shape = new ShapeRealizer();
      String type = getString("type");
      Byte sType = (Byte) shapeTypes.get(type);
      // For example, type "star" is not in the table, so the shape gets code 2.
      if (sType == null) {
        sType = new Byte((byte) 2);
      }
      shape.setShapeType(sType.byteValue());

      String dropShadowColor = getString("dropShadowColor");
      if (!"".equals(dropShadowColor)) {
        shape.setDropShadowColor(ColorFormat.parseColor(dropShadowColor));
      }
      if (properties.containsKey("dropShadowOffsetX")) {
        // The int is narrowed to a byte, so values outside -128..127 wrap; 200 becomes -56.
        shape.setDropShadowOffsetX((byte)getInt("dropShadowOffsetX"));
      }
      if (properties.containsKey("dropShadowOffsetY")) {
        shape.setDropShadowOffsetY((byte)getInt("dropShadowOffsetY"));
      }

      this.realizer = shape;
    }
    if (this.realizer != null) {
      String fill = getString("fill");
      if (!"".equals(fill)) {
        this.realizer.setFillColor(ColorFormat.parseColor(fill));
      }
      String fill2 = getString("fill2");
      if (!"".equals(fill2)) {
        this.realizer.setFillColor2(ColorFormat.parseColor(fill2));
      }

      String outline = getString("outline");
      if (!"".equals(outline)) {
        this.realizer.setOutlineColor(ColorFormat.parseColor(outline));
      }
      // Runs after the colors, so hasFill false clears the fill even when a fill color was given.
      if (properties.containsKey("hasFill") && !getBoolean("hasFill")) {
        this.realizer.setFillColor(null);
      }
      if (properties.containsKey("hasOutline") && !getBoolean("hasOutline")) {
        this.realizer.setOutlineColor(null);
      }

    }

    // Here width is the outline width, not the node width (that is w); width wins over
    // outlineWidth, and 1 is the default.
    int nOutline = 1;
    if (properties.containsKey("width")) {
      nOutline = getInt("width");
    }
    else if (properties.containsKey("outlineWidth")) {
      nOutline = getInt("outlineWidth");
    }
    if (properties.containsKey("outlineStyle")) {
      String style = getString("outlineStyle");
      this.realizer.setOutlineType(OutlineType.of(nOutline, OutlineStyles.parseStyle(style)));
    }
    else {
      this.realizer.setOutlineType(OutlineType.of(nOutline, OutlineType.LINE));
    }

    if (properties.get("w") != null) {
      // The fallback of 100 applies only when getDoubleOr cannot produce a value for a present
      // key.
      this.realizer.setWidth(getDoubleOr("w", 100));
    }
    else if (this.defaultSize != null) {
      this.realizer.setWidth(this.defaultSize.doubleValue());
    }

    if (properties.get("h") != null) {
      this.realizer.setHeight(getDoubleOr("h", 100));
    }
    else if (this.defaultSize != null) {
      this.realizer.setHeight(this.defaultSize.doubleValue());
    }

    // x and y default to 100 from reset, so 0 is used only when those entries are gone.
    this.realizer.setLocation(getDoubleOr("x", 0), getDoubleOr("y", 0));

  }


  /**
   * Subclasses can override this to change how user-data class names map.
   */
  protected String resolveClassName(String className)
  {
    return ClassNameMapper.mapClassName(className);
  }

  Object parseUserData(String udata, String uclass) throws ClassNotFoundException
  {
    // Class.forName raises ClassNotFoundException for an unknown mapped name, and configure
    // catches and logs it.
    return StringConverter.getInstance()
        .convert(udata, Class.forName(this.resolveClassName(uclass)));
  }

  // tries the string as an absolute URL first, then relative to the base URL
  protected URL resolveUrl(String urlString, URL base)
  {
    try {
      return new URL(urlString);
    }
    catch (MalformedURLException ex) {
      try {
        return new URL(base, urlString);
      }
      catch (MalformedURLException ex2) {
        // With both forms malformed, the image realizer receives a null URL.
        return null;
      }
    }
  }


  public Realizer getRealizer()
  {
    return this.realizer;
  }

  public Object getRealizerObject()
  {
    // Same object as getRealizer, typed as Object.
    return this.realizer;
  }

  public static byte getShapeType(String sType)
  {
    // Reads the same table configure uses; for example "diamond" gives 8.
    return ((Byte)shapeTypes.get(sType)).byteValue();
  }

}
