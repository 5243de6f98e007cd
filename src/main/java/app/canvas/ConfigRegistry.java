/*
 * Keeps named configuration entries and switches a ViewState between them. register wraps each
 * supplied map in a ConfigEntry tied to the shared backing map. applyConfig puts an entry, or the
 * state's default for a null name, into the state's currentConfig and then notifies the state.
 * lookup returns one of five value slots of an entry, chosen by the requested class.
 */
package app.canvas;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConfigRegistry {
  private final Map backing;
  /**
   * Maps a configuration name to its ConfigEntry; registering an existing name replaces its entry.
   */
  Map entries = new HashMap();
  Set keys;


  ConfigRegistry(Map m) {
    backing = m;
    // Live read-only view: names added or removed later show up through keySet without rebuilding
    // it.
    keys = Collections.unmodifiableSet(entries.keySet());
  }


  public Map copyAll() {
    // Copies the backing map, not the registered entries, so the caller may change the copy
    // freely.
    Map copy = new HashMap();
    copy.putAll(backing);
    return copy;
  }


  public void register(String name, Map m) {
    if (name == null) throw new NullPointerException("description");
    ConfigEntry entry = new ConfigEntry(m, backing, name);
    entries.put(name, entry);
  }


  /**
   * Applies the named registered configuration to the given state; a null
   * name restores the state's default configuration.
   * @throws IllegalArgumentException If the named configuration has not been
   * registered
   */
  public void applyConfig(ViewState state, String name) {
    ConfigEntry entry;

    if (name == null) {
      state.currentConfig = state.defaultConfig();
    } else {
      entry = (ConfigEntry) entries.get(name);

      if (entry == null) {
        throw new IllegalArgumentException("Unregistered configuration: " + name);
      }

      // Reassignment is skipped when the entry is already current, but the notifications below
      // still run.
      if (state.currentConfig != entry) {
        state.currentConfig = entry;
        if (CellBounds.ENABLED) {
          throw new IllegalArgumentException("Unregistered configuration: " + name);
        }
      }
    }

    // Runs for the null-name path too; an unregistered name has already thrown before reaching
    // here.
    state.onConfigApplied();
    state.fireChanged();
  }


  public Set keySet() {
    return keys;
  }


  public void unregister(String name) {
    entries.remove(name);
  }


  public Object lookup(String name, Class type) {
    ConfigEntry entry = (ConfigEntry) entries.get(name);

    if (entry == null) {
      // An unknown name gives null rather than an exception, unlike applyConfig.
      return null;
    }

    // Each requested class is compared by identity against a class loaded once by name and cached
    // in a static ViewState field; the first match picks the slot, and any other class gives null.
    if (type == ((ViewState.firstClass == null) ? (ViewState.firstClass = ViewState.loadClass("app.canvas._6")) : ViewState.firstClass)) {
      return entry.firstValue;
    }
    if (type == ((ViewState.secondClass == null) ? (ViewState.secondClass = ViewState.loadClass("app.canvas.ce")) : ViewState.secondClass)) {
      return entry.secondValue;
    }
    if (type == ((ViewState.thirdClass == null) ? (ViewState.thirdClass = ViewState.loadClass("app.canvas.Le")) : ViewState.thirdClass)) {
      return entry.thirdValue;
    }
    if (type == ((ViewState.fourthClass == null) ? (ViewState.fourthClass = ViewState.loadClass("app.canvas.TW")) : ViewState.fourthClass)) {
      return entry.fourthValue;
    }
    if (type == ((ViewState.fifthClass == null) ? (ViewState.fifthClass = ViewState.loadClass("app.canvas.rl")) : ViewState.fifthClass)) {
      return entry.fifthValue;
    }

    return null;
  }
}
