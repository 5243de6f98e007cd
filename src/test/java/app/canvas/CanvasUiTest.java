/*
 * Drives canvas user-interface pieces by calling them and their listeners directly: drag-and-drop
 * transfer, the clipboard, the fit button, wheel zoom in the overview, popup menu state, printing,
 * the shatter effect, configuration registries for realizers and routers, a typed rendering hint
 * key, a single-item iterator and serialization. Events are built by hand and handed straight to
 * registered listeners, so the checks do not wait on real input.
 */
package app.canvas;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class CanvasUiTest {
  @Test
  public void dragCarriesItsCellsUntilItEnds() throws Exception {
    FlavorRegistry registry = new FlavorRegistry();
    CellSet c1 = new CellSet(), c2 = new CellSet();
    // transfer records c1 as the registry's current drag cells and wraps them in a Transferable
    // under the registry's flavor; that Transferable does not offer plain text.
    Transferable t = registry.transfer(c1);
    assertSame(c1, FlavorRegistry.getCurrent(registry));
    assertSame(c1, ((ClipboardData) t.getTransferData(FlavorRegistry.flavor())).getCells());
    assertFalse(t.isDataFlavorSupported(DataFlavor.stringFlavor));
    // Ending the drag with the same cells clears the current entry.
    new DragEndHandler(registry, c1).dragDropEnd(null);
    assertNull(FlavorRegistry.getCurrent(registry));

    // the end of an older drag leaves a newer drag's cells alone
    registry.transfer(c1);
    // The second transfer makes c2 current, so the handler still holding c1 no longer matches.
    registry.transfer(c2);
    new DragEndHandler(registry, c1).dragDropEnd(null);
    assertSame(c2, FlavorRegistry.getCurrent(registry));
  }

  @Test
  public void realizerGoesThroughTheClipboard() throws Exception {
    Clipboard clipboard = new Clipboard("test");
    ClipboardSupport support = new ClipboardSupport(clipboard);
    // A fresh clipboard holds nothing, so paste gives null before any copy.
    assertNull(support.paste());
    ConfigurableRealizer realizer = new ConfigurableRealizer();
    support.copy(realizer);
    assertSame(realizer, support.paste());
    // an equal flavor that is another object
    assertSame(realizer, ((Payload) clipboard.getData(new DataFlavor(Payload.class, "realizer"))).realizer);
    // Asking the clipboard for text fails with UnsupportedFlavorException, since the payload does
    // not offer the string flavor.
    try {
      clipboard.getData(DataFlavor.stringFlavor);
      fail();
    } catch (UnsupportedFlavorException expected) {
    }
  }

  @Test
  public void fitButtonTogglesBetweenFitAndTheSavedView() {
    ZoomableView view = new ZoomableView();
    // The canvas is 200 by 100 with nodes at (0, 0) and (370, 170), and the view starts at zoom 2
    // with view point (100, 50), the view the second click must bring back.
    view.getCanvas().setBounds(0, 0, 200, 100);
    GraphView graph = view.getGraphView();
    graph.boundsOf(graph.createNode()).setLocation(0, 0);
    graph.boundsOf(graph.createNode()).setLocation(370, 170);
    view.setZoom(2);
    view.setViewPoint(100, 50);
    NavigationComponent nav = new NavigationComponent(view, null);
    JButton fit = (JButton) nav.getComponent(0);

    // The first click fits the content into the canvas: zoom 0.5 with the view point at x 0.
    fit.doClick();
    assertEquals(0.5, view.getZoom(), 1e-9);
    assertEquals(0, view.getViewPoint().getX(), 1e-9);
    nav.putClientProperty("NavigationComponent.AnimateFitContent", "TRUE");
    // With the animate property set to "TRUE", the next click restores the view saved by the fit,
    // zoom 2 at x 100.
    fit.doClick();
    assertEquals(2, view.getZoom(), 1e-9);
    assertEquals(100, view.getViewPoint().getX(), 1e-9);

    // a zoom from elsewhere ends the fit, so the next click fits again
    fit.doClick();
    view.setZoom(1);
    fit.doClick();
    // The fourth click fits again and gives 0.5, not the zoom 1 set just before it.
    assertEquals(0.5, view.getZoom(), 1e-9);
  }

  @Test
  public void overviewWheelZoomsAboutTheMouse() {
    OverviewCanvas overview = new OverviewCanvas();
    JComponent canvas = overview.getCanvas();
    canvas.setBounds(0, 0, 100, 100);
    overview.setZoom(2);
    // Zooming is off by default, so three wheel units leave the zoom at 2.
    wheel(canvas, 3);
    assertEquals(2, overview.getZoom(), 1e-9);

    overview.putClientProperty("Overview.AllowZooming", Boolean.TRUE);
    wheel(canvas, 3);
    // With Overview.AllowZooming set to Boolean.TRUE the same three units lower the zoom to 1.6,
    // and mouse x 40 then maps to model x 20.
    assertEquals(1.6, overview.getZoom(), 1e-9);
    assertEquals(20, ((OverviewPanel) canvas).toModelX(40), 1e-9);
    // Turning five units the other way brings the zoom back to 2.
    wheel(canvas, -5);
    assertEquals(2, overview.getZoom(), 1e-9);
  }

  private static void wheel(JComponent canvas, int rotation) {
    // Builds a wheel event at (40, 20) with one unit per notch and the given rotation, and hands
    // it to the canvas's first wheel listener directly.
    MouseWheelEvent e = new MouseWheelEvent(canvas, MouseWheelEvent.MOUSE_WHEEL, 0, 0, 40, 20, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation);
    canvas.getMouseWheelListeners()[0].mouseWheelMoved(e);
  }

  @Test
  public void menuCountsAsShowingUntilItsHideIsHandled() throws Exception {
    JPopupMenu menu = new JPopupMenu();
    menu.add("item");
    // Counted before the owner exists, so the last check shows the count is back where it began
    // once the hide is handled.
    int listeners = menu.getPopupMenuListeners().length;
    PopupOwner owner = new PopupOwner(menu);
    // showMenu with a null invoker still makes the menu visible.
    owner.showMenu(null, 0, 0);
    assertTrue(menu.isVisible());
    final boolean[] showingAfterHide = new boolean[1];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        menu.setVisible(false);
        // Read in the same event-thread task as the hide, so anything the hide puts on the queue
        // has not run yet.
        showingAfterHide[0] = owner.isMenuShowing();
      }
    });
    assertTrue(showingAfterHide[0]);
    // The empty task runs only after anything queued during the hide, so by its end the owner has
    // processed the hide.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
      }
    });
    assertFalse(owner.isMenuShowing());
    assertEquals(listeners, menu.getPopupMenuListeners().length);
  }

  @Test
  public void printButtonAsksThePrinterJobOffTheCallingThread() throws Exception {
    final List failures = new ArrayList();
    Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
    // The print runs on another thread, so its failure cannot reach this caller; the default
    // uncaught handler collects it instead.
    Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
      public void uncaughtException(Thread thread, Throwable e) {
        failures.add(e);
      }
    });
    try {
      // print returns the started Thread, and join waits for it to end before the handler is put
      // back.
      new PrintPreviewAction(new Printable() {
        public int print(Graphics g, PageFormat format, int page) {
          return NO_SUCH_PAGE;
        }
      }).print().join();
    } finally {
      // Restored in finally so later tests get the usual uncaught handling even if print throws.
      Thread.setDefaultUncaughtExceptionHandler(old);
    }
    // without a display the JDK's print dialog refuses; that is as far as the print path goes here
    assertEquals(1, failures.size());
    // The single failure is the headless refusal, so nothing else failed on the print thread
    // before the dialog.
    assertTrue(failures.get(0) instanceof HeadlessException);
  }

  @Test
  public void shatterStartsInPlaceAndGathersFromNothing() {
    BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    g.setColor(Color.RED);
    g.fillRect(0, 0, 10, 10);
    g.setColor(Color.BLUE);
    // The blue strip at x 7 to 9 makes pieces painted in the wrong place show up in the row check.
    g.fillRect(7, 0, 3, 10);
    ImageSource source = new ImageSource(image);

    Effect forward = source.shatter(new Rectangle(0, 0, 10, 10), 3, false);
    BufferedImage out = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
    // At its start the forward effect reproduces the image, so row 5 matches pixel by pixel.
    forward.paint(out.createGraphics());
    for (int x = 0; x < 10; x++) {
      assertEquals(image.getRGB(x, 5), out.getRGB(x, 5));
    }
    // The effect's bounds at (0, 0) with size 10 span 0 to 20 on both axes.
    assertEquals(new Rectangle(0, 0, 20, 20), forward.getBounds());
    // pieces left of and above the origin still keep the union's far edge
    assertEquals(new Rectangle(-90, -90, 90, 90), source.shatter(new Rectangle(-100, -100, 10, 10), 3, false).getBounds());

    // A gather into (200, 200) painted at its start onto a 410 by 410 image must leave every pixel
    // with alpha 0, checked via the top byte of each ARGB value.
    Effect gather = source.shatter(new Rectangle(200, 200, 10, 10), 3, true);
    BufferedImage empty = new BufferedImage(410, 410, BufferedImage.TYPE_INT_ARGB);
    gather.paint(empty.createGraphics());
    for (int x = 0; x < 410; x++) {
      for (int y = 0; y < 410; y++) {
        assertEquals(0, empty.getRGB(x, y) >>> 24);
      }
    }
  }

  @Test
  public void nodeTakesTheRegisteredConfiguration() {
    RealizerConfigurationRegistry registry = ConfigurableRealizer.getRegistry();
    final List applied = new ArrayList();
    qz q = new qz() { };
    Z.L.Z.d d = new Z.L.Z.d() { };
    // The map from newMap gets one value per class; _c's apply is how the test sees whether a
    // configuration is applied.
    Map map = registry.newMap();
    map.put(qz.class, q);
    map.put(Z.L.Z.d.class, d);
    map.put(_c.class, new _c() {
      public void apply(ConfigurableRealizer node) {
        applied.add(node);
      }
    });
    registry.register("r", map);
    assertTrue(registry.getConfigurationNames().contains("r"));
    assertSame(q, registry.lookupValue("r", qz.class));
    assertSame(d, registry.lookupValue("r", Z.L.Z.d.class));
    // A class with no entry in the map gives null.
    assertNull(registry.lookupValue("r", r6.class));

    ConfigurableRealizer node = new ConfigurableRealizer();
    node.setConfiguration("r");
    // Setting the same name a second time does not apply again, so applied holds the node only
    // once.
    node.setConfiguration("r");
    assertEquals("r", node.getConfiguration());
    assertEquals(Arrays.asList(node), applied);
    // An unknown name throws IllegalArgumentException with this exact message.
    try {
      node.setConfiguration("x");
      fail();
    } catch (IllegalArgumentException expected) {
      assertEquals("Given configuration for GenericNodeRealizer does not exist: \"x\"", expected.getMessage());
    }
    registry.removeConfiguration("r");
    assertFalse(registry.getConfigurationNames().contains("r"));
  }

  @Test
  public void routerActivatesRegisteredSettings() {
    RouterRegistry registry = Router.getRegistry();
    Router router = new Router();
    final List activated = new ArrayList();
    Map map = registry.defaultHandlers();
    map.put(lg.class, new lg() {
      public void onActivate(Router r) {
        activated.add(r);
      }
    });
    registry.register("o", map);
    // Activating "o" twice runs the lg handler once and leaves "o" as the router's settings name.
    registry.activate(router, "o");
    registry.activate(router, "o");
    assertEquals("o", router.getSettingsName());
    assertEquals(Arrays.asList(router), activated);
    // The handler for BendHandler comes from the map given by defaultHandlers, which the test did
    // not replace.
    assertTrue(registry.getHandler("o", BendHandler.class) instanceof DefaultBendHandler);

    // Without a PathCalculator entry register refuses the map with this exact message.
    map.remove(PathCalculator.class);
    try {
      registry.register("p", map);
      fail();
    } catch (IllegalArgumentException expected) {
      assertEquals("Need PathCalculator instance!", expected.getMessage());
    }
    // Activating a name never registered throws IllegalArgumentException.
    try {
      registry.activate(router, "none");
      fail();
    } catch (IllegalArgumentException expected) {
    }
  }

  @Test
  public void typedHintKeyTakesOnlyItsType() {
    TypedHintKey key = new TypedHintKey(4711, SloppyRectMode.class, "sloppy rect painting");
    Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
    SloppyRectMode off = new SloppyRectMode();
    // A SloppyRectMode value is accepted and read back as the same object.
    g.setRenderingHint(key, off);
    assertSame(off, g.getRenderingHint(key));
    try {
      // Graphics2D checks the key's isCompatibleValue, so a String of the wrong type is rejected
      // with IllegalArgumentException.
      g.setRenderingHint(key, "x");
      fail();
    } catch (IllegalArgumentException expected) {
    }
    // null counts as compatible, and the key's toString is its description.
    assertTrue(key.isCompatibleValue(null));
    assertEquals("sloppy rect painting", key.toString());
    assertEquals("sloppy rect painting off", off.toString());
  }

  @Test
  public void singleItemIteratorAndSerializableName() throws Exception {
    // The item is null, yet hasNext is true once, so the iterator tracks whether it was used
    // rather than testing the item for null.
    Iterator it = new SingleItemIterator(null);
    assertTrue(it.hasNext());
    assertNull(it.next());
    assertFalse(it.hasNext());
    // A second next throws NoSuchElementException and remove is unsupported.
    try {
      it.next();
      fail();
    } catch (NoSuchElementException expected) {
    }
    try {
      it.remove();
      fail();
    } catch (UnsupportedOperationException expected) {
    }

    NameHolder holder = new NameHolder();
    holder.name = "n";
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // A write and read through Java serialization must keep the name field.
    new ObjectOutputStream(bytes).writeObject(holder);
    Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    assertEquals("n", ((NameHolder) copy).name);
  }
}
