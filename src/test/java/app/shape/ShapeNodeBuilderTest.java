/*
 * Checks that ShapeNodeBuilder turns a flat list of property names and values into the right
 * realizer: a plain ShapeRealizer by default, an ImageRealizer when an image is given, a
 * ConfigurableRealizer for a custom configuration and a GroupRealizer when group is set. Every
 * case goes through build, which calls reset, then setProperty and setValue for each pair in turn,
 * then configure, and only after that reads the realizer.
 */
package app.shape;

import static org.junit.Assert.*;

import app.canvas.ImageRealizer;
import app.canvas.ConfigurableRealizer;
import app.canvas.OutlineType;
import app.canvas.ShapeRealizer;
import app.canvas.group.GroupRealizer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;

public class ShapeNodeBuilderTest
{
  /**
   * keysAndValues holds a name at each even index and its value at the next odd index, so an odd
   * length throws ArrayIndexOutOfBoundsException at i + 1. The base URL goes to the builder, and
   * the image test resolves its relative path against it.
   */
  private static ShapeNodeBuilder build(URL base, Object[] keysAndValues)
  {
    ShapeNodeBuilder builder = new ShapeNodeBuilder(base);
    // reset runs before any property, so anything left unset takes the defaults that the second
    // half of the first test checks.
    builder.reset();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      builder.setProperty((String) keysAndValues[i]);
      builder.setValue(keysAndValues[i + 1]);
    }
    builder.configure();
    return builder;
  }

  @Test
  public void buildsAShapeFromProperties()
  {
    // fill "#FF0000" gives Color.RED, and outline "#00FF0080" reads as red 00, green FF, blue 00,
    // alpha 80 hex = 128, which matches new Color(0, 255, 0, 128).
    ShapeRealizer r = (ShapeRealizer) build(null, new Object[] { "type", "diamond", "fill", "#FF0000", "outline", "#00FF0080",
        "width", "2", "outlineStyle", "dashed", "w", "30", "h", "20", "x", "5", "y", "6", "dropShadowOffsetX", "200" }).getRealizer();
    assertEquals(8, r.getShapeType());
    assertEquals(Color.RED, r.getFillColor());
    assertEquals(new Color(0, 255, 0, 128), r.getOutlineColor());
    // assertSame requires OutlineType.of to return the same instance for the same width and style.
    assertSame(OutlineType.of(2, OutlineType.DASHED), r.getOutlineType());
    assertEquals(30, r.getWidth(), 0);
    assertEquals(20, r.getHeight(), 0);
    assertEquals(5, r.getX(), 0);
    assertEquals(6, r.getY(), 0);
    // The expected -56 is 200 - 256, the value 200 takes when narrowed to a signed byte.
    assertEquals(-56, r.getDropShadowOffsetX());

    // defaults after reset, an unknown type, and hasFill=false over a fill color
    ShapeRealizer d = (ShapeRealizer) build(null, new Object[] { "type", "blob", "fill", "#FF0000", "hasFill", "false" }).getRealizer();
    // An unknown type name falls back to shape type 2. hasFill=false leaves no fill color even
    // though fill was set, x keeps its default of 100, and the outline keeps width 1 with LINE.
    assertEquals(2, d.getShapeType());
    assertNull(d.getFillColor());
    assertEquals(100, d.getX(), 0);
    assertSame(OutlineType.of(1, OutlineType.LINE), d.getOutlineType());
  }

  @Test
  public void buildsAnImageRealizerRelativeToTheBase() throws Exception
  {
    // The PNG is written first because the realizer's width of 3 can only come from it. mkdirs
    // creates target/shape-test/img if it does not exist yet.
    File dir = new File("target/shape-test");
    new File(dir, "img").mkdirs();
    ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB), "png", new File(dir, "img/a.png"));
    // base points at a file inside dir, so new URL(base, "img/a.png") resolves against dir and
    // gives the URL that the realizer must report.
    URL base = new File(dir, "graph.txt").toURI().toURL();

    ImageRealizer r = (ImageRealizer) build(base, new Object[] { "image", "img/a.png", "alphaImage", "true", "h", "9" }).getRealizer();
    assertEquals(new URL(base, "img/a.png"), r.getImageUrl());
    // Width 3 comes from the 3x2 image, while the explicit h of 9 replaces the image's height of
    // 2.
    assertEquals(3, r.getWidth(), 0);
    assertEquals(9, r.getHeight(), 0);
    assertTrue(r.isAlphaImage());
  }

  @Test
  public void buildsAConfiguredRealizerWithUserDataAndStyle()
  {
    // Box is registered before the builder names it in customconfiguration. The empty map gives it
    // no settings.
    ConfigurableRealizer.getRegistry().register("Box", new HashMap());
    Map style = new HashMap();
    style.put("name", "border");
    style.put("value", "3");
    // A style property is a map of a name, the value as text and the class to convert it to, so
    // "3" becomes Integer 3 under "border".
    style.put("class", "java.lang.Integer");
    ConfigurableRealizer r = (ConfigurableRealizer) build(null, new Object[] { "customconfiguration", "Box", "userdata", "42", "userdataclass", "java.lang.Integer",
        "styleproperties", style }).getRealizer();
    assertEquals("Box", r.getConfiguration());
    assertEquals(Integer.valueOf(42), r.getUserData());
    assertEquals(Integer.valueOf(3), r.getStyleProperty("border"));

    // userdata that does not parse as the named class, here "x" as an Integer, leaves the user
    // data null and does not fail the build.
    ConfigurableRealizer bad = (ConfigurableRealizer) build(null, new Object[] { "customconfiguration", "Box", "userdata", "x", "userdataclass", "java.lang.Integer" }).getRealizer();
    assertNull(bad.getUserData());
  }

  @Test
  public void buildsAGroupRealizer()
  {
    // Box is registered here as well, so this test also works when it runs alone.
    ConfigurableRealizer.getRegistry().register("Box", new HashMap());
    // group=true makes the builder return a GroupRealizer that still carries the custom
    // configuration. closedWidth, borderInsetTop and minimalInsetRight each set one value.
    GroupRealizer r = (GroupRealizer) build(null, new Object[] { "customconfiguration", "Box", "group", "true", "closed", "true",
        "closedWidth", "80", "borderInsetTop", "5", "minimalInsetRight", "2", "autoResize", "true" }).getRealizer();
    assertEquals("Box", r.getConfiguration());
    assertTrue(r.isClosed());
    assertEquals(80, r.getClosedWidth(), 0);
    assertEquals(5, r.getBorderInsets().top, 0);
    assertEquals(2, r.getMinimalInsets().right, 0);
    assertTrue(r.isAutoResize());
  }

  @Test
  public void shapeTypeByName()
  {
    // An unknown name throws NullPointerException here. The type property in the first test
    // instead falls back to 2 for the same name.
    assertEquals(4, ShapeNodeBuilder.getShapeType("hexagon"));
    try {
      ShapeNodeBuilder.getShapeType("blob");
      fail();
    }
    catch (NullPointerException expected) {
    }
  }
}
