package app.canvas;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A visual that covers an area of a view and takes its parts from a configuration of the shared
 * registry.
 */
public class ViewState {
  static Class firstClass, secondClass, thirdClass, fourthClass, fifthClass;

  private static final Map DEFAULTS = new HashMap();
  private static final ConfigRegistry REGISTRY = new ConfigRegistry(DEFAULTS);

  ConfigEntry currentConfig = defaultConfig();
  private final Rectangle area;
  private final List listeners = new ArrayList();
  private boolean painting;

  public ViewState(Rectangle area) {
    this.area = area;
  }

  public static ConfigRegistry getRegistry() {
    return REGISTRY;
  }

  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  ConfigEntry defaultConfig() {
    return new ConfigEntry(new HashMap(), DEFAULTS, null);
  }

  /**
   * Hook for a state that reads parts of its configuration; called after each apply.
   */
  void onConfigApplied() {
  }

  public void addChangeListener(ChangeListener listener) {
    listeners.add(listener);
  }

  void fireChanged() {
    ChangeEvent event = new ChangeEvent(this);
    for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
      ((ChangeListener) it.next()).stateChanged(event);
    }
  }

  public boolean isPainting() {
    return painting;
  }

  public void setPainting(boolean painting) {
    this.painting = painting;
  }

  public void paintTo(Graphics2D graphics) {
    graphics.draw(area);
  }

  /**
   * Adds the painted area to r.
   */
  public void computeBounds(Rectangle r) {
    r.add(area);
  }

  /**
   * The state as a drawable with bounds.
   */
  public PaintableBounds createDrawable() {
    return new BoundedPainter(this);
  }
}
