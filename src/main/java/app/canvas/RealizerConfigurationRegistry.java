/*
 * Keeps named realizer configurations. Each one is built from a map keyed by part class into a
 * RealizerConfiguration with one field per part kind. register builds a configuration and stores
 * it under a name. applyConfiguration fetches one by name and, only when it differs from the
 * node's current object, swaps it in and refreshes the node. installConfiguration builds one for a
 * single node without storing it. Part classes are resolved on first use and cached in static
 * fields of ConfigurableRealizer, which lookupValue and buildConfiguration share. The backing
 * HashMap has no synchronization, so use from several threads needs outside locking.
 */
package app.canvas;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RealizerConfigurationRegistry
{
	/**
	 * Created once under the name DEFAULT but never put into configurations, so
	 * getConfiguration("DEFAULT") throws unless a configuration of that name is registered
	 * separately.
	 */
	private final RealizerConfiguration defaultConfiguration;

	Map configurations;

	Set configurationNames;

	RealizerConfigurationRegistry()
	{
		this.defaultConfiguration = new RealizerConfiguration("DEFAULT");
		this.configurations = new HashMap();
		// A read-only live view of the map's keys: later register and removeConfiguration calls
		// show through it, but callers cannot change the map through it.
		this.configurationNames = Collections.unmodifiableSet(this.configurations.keySet());
	}

	/**
	 * Returns a new, empty <code>Map</code> that can be filled and passed to {@link #register}.
	 *
	 * @return a new empty map
	 */
	public Map newMap()
	{
		// Nothing keeps this map, and register reads it only once.
		return new HashMap();
	}

	/**
	 * Builds a configuration from the given map, which is keyed by part class, and registers it under <code>name</code>,
	 * replacing any configuration registered under that name before.
	 *
	 * @param name
	 * @param configuration
	 * @see #removeConfiguration
	 * @see #getConfigurationNames
	 */
	public void register(final String name, final Map configuration)
	{
		// Part values are copied into fields now, so later edits to the map do not reach the
		// registered configuration, and keys that are not part classes are ignored. A value of the
		// wrong type under a part class throws ClassCastException before anything is stored.
		final RealizerConfiguration built = RealizerConfigurationRegistry.buildConfiguration(name, configuration);
		// Replaces any earlier entry of that name. Realizers already holding the earlier object
		// keep it until a configuration is applied to them again.
		this.configurations.put(name, built);
	}

	/**
	 * Returns the part stored for the key class <code>cls</code> in the configuration registered under <code>name</code>.
	 *
	 * @param name
	 * @param cls
	 * @return the stored part, or <code>null</code> if there is no configuration of that name or <code>cls</code> is not a known part class
	 */
	public Object lookupValue(final String name, final Class cls)
	{
		// An unregistered name yields null.
		final RealizerConfiguration config = (RealizerConfiguration) this.configurations.get(name);
		if (config != null) {
			// Each key class is resolved by name on first use and cached in ConfigurableRealizer.
			// Matching is by identity, so subclasses of a part class are not found.
			if (cls == ((ConfigurableRealizer.qzClass != null) ? ConfigurableRealizer.qzClass : (ConfigurableRealizer.qzClass = ConfigurableRealizer.classForName("app.canvas.qz")))) {
				return config.qzPart;
			} else if (cls == ((ConfigurableRealizer.r6Class != null) ? ConfigurableRealizer.r6Class : (ConfigurableRealizer.r6Class = ConfigurableRealizer.classForName("app.canvas.r6")))) {
				return config.r6Part;
			} else if (cls == ((ConfigurableRealizer.rzClass != null) ? ConfigurableRealizer.rzClass : (ConfigurableRealizer.rzClass = ConfigurableRealizer.classForName("app.canvas.rz")))) {
				return config.rzPart;
			} else if (cls == ((ConfigurableRealizer.tkClass != null) ? ConfigurableRealizer.tkClass : (ConfigurableRealizer.tkClass = ConfigurableRealizer.classForName("app.canvas.TK")))) {
				return config.tkPart;
			} else if (cls == ((ConfigurableRealizer.rcClass != null) ? ConfigurableRealizer.rcClass : (ConfigurableRealizer.rcClass = ConfigurableRealizer.classForName("app.canvas.rc")))) {
				return config.rcPart;
			} else if (cls == ((ConfigurableRealizer.lhClass != null) ? ConfigurableRealizer.lhClass : (ConfigurableRealizer.lhClass = ConfigurableRealizer.classForName("app.canvas.LH")))) {
				return config.lhPart;
			} else if (cls == ((ConfigurableRealizer.qbClass != null) ? ConfigurableRealizer.qbClass : (ConfigurableRealizer.qbClass = ConfigurableRealizer.classForName("app.canvas.qB")))) {
				return config.qbPart;
			} else if (cls == ((ConfigurableRealizer.vClass != null) ? ConfigurableRealizer.vClass : (ConfigurableRealizer.vClass = ConfigurableRealizer.classForName("app.canvas.v")))) {
				return config.vPart;
			} else if (cls == ((ConfigurableRealizer.teClass != null) ? ConfigurableRealizer.teClass : (ConfigurableRealizer.teClass = ConfigurableRealizer.classForName("app.canvas.TE")))) {
				return config.tePart;
			} else if (cls == ((ConfigurableRealizer.lwClass != null) ? ConfigurableRealizer.lwClass : (ConfigurableRealizer.lwClass = ConfigurableRealizer.classForName("app.canvas.lW")))) {
				return config.lwPart;
			} else if (cls == ((ConfigurableRealizer.liClass != null) ? ConfigurableRealizer.liClass : (ConfigurableRealizer.liClass = ConfigurableRealizer.classForName("app.canvas.lI")))) {
				return config.liPart;
			} else if (cls == ((ConfigurableRealizer.dClass != null) ? ConfigurableRealizer.dClass : (ConfigurableRealizer.dClass = ConfigurableRealizer.classForName("Z.L.Z.d")))) {
				return config.dPart;
			} else if (cls == ((ConfigurableRealizer.tjClass != null) ? ConfigurableRealizer.tjClass : (ConfigurableRealizer.tjClass = ConfigurableRealizer.classForName("app.canvas.Tj")))) {
				return config.tjPart;
			} else if (cls == ((ConfigurableRealizer.cClass != null) ? ConfigurableRealizer.cClass : (ConfigurableRealizer.cClass = ConfigurableRealizer.classForName("app.canvas._c")))) {
				return config.cPart;
			} else if (cls == ((ConfigurableRealizer.cwClass != null) ? ConfigurableRealizer.cwClass : (ConfigurableRealizer.cwClass = ConfigurableRealizer.classForName("app.canvas.cW")))) {
				return config.cwPart;
			} else if (cls == ((ConfigurableRealizer.unClass != null) ? ConfigurableRealizer.unClass : (ConfigurableRealizer.unClass = ConfigurableRealizer.classForName("app.canvas.uN")))) {
				return config.unPart;
			} else if (cls == ((ConfigurableRealizer.tsClass != null) ? ConfigurableRealizer.tsClass : (ConfigurableRealizer.tsClass = ConfigurableRealizer.classForName("app.canvas.TS")))) {
				return config.tsPart;
			}
		}
		// Reached for any class other than the seventeen part classes. A known class whose part
		// was absent from the map also gives null, and the two cases cannot be told apart.
		return null;
	}

	RealizerConfiguration getDefaultConfiguration()
	{
		return this.defaultConfiguration;
	}

	/**
	 * Unlike lookupValue, an unknown name is an error here and throws IllegalArgumentException
	 * quoting the name.
	 */
	RealizerConfiguration getConfiguration(final String name)
	{
		final RealizerConfiguration configuration = (RealizerConfiguration) this.configurations.get(name);
		if (configuration == null) {
			throw new IllegalArgumentException(("Given configuration for GenericNodeRealizer does not exist: \"" + name + "\""));
		}
		return configuration;
	}

	public void applyConfiguration(final ConfigurableRealizer node, final String key)
	{
		final RealizerConfiguration newConfig = this.getConfiguration(key);
		// Compares by identity. Applying the same registered object again skips the refresh, while
		// a name registered again since then gives a new object and does refresh. An unknown key
		// throws before the node is touched.
		if (node.configuration != newConfig) {
			node.configuration = newConfig;
			RealizerConfigurationRegistry.refresh(node);
		}
	}

	/**
	 * Returns the same live view object on each call.
	 */
	public Set getConfigurationNames()
	{
		return this.configurationNames;
	}

	public void removeConfiguration(final String nm)
	{
		// Realizers already using the removed configuration keep it, and an unknown name changes
		// nothing.
		this.configurations.remove(nm);
	}

	// --- Refresher ----------------------------------------------------------
	static void refresh(final ConfigurableRealizer contObj)
	{
		// The _c part, when present, is applied to the realizer before the change notification and
		// the invalidation. contObj must already hold a configuration, or this throws
		// NullPointerException.
		final _c contSize = contObj.configuration.cPart;
		if (contSize != null) {
			contSize.apply(contObj);
		}
		contObj.configurationChanged();
		contObj.invalidate();
	}

	/**
	 * Builds a configuration that only this node holds. It is not registered, does not appear in
	 * getConfigurationNames, and is refreshed even when the map matches the current one.
	 */
	static void installConfiguration(final ConfigurableRealizer node, final String configKey, final Map config)
	{
		node.configuration = RealizerConfigurationRegistry.buildConfiguration(configKey, config);
		RealizerConfigurationRegistry.refresh(node);
	}

	// picks the part for each known part class out of the map; missing entries stay null
	private static RealizerConfiguration buildConfiguration(final String name, final Map values)
	{
		final RealizerConfiguration configuration = new RealizerConfiguration(name);
		// Map.get with a Class key matches only that exact class, so a map keyed by a subclass
		// leaves the part null.
		configuration.qzPart = (qz) values.get(((ConfigurableRealizer.qzClass != null) ? ConfigurableRealizer.qzClass : (ConfigurableRealizer.qzClass = ConfigurableRealizer.classForName("app.canvas.qz"))));
		configuration.r6Part = (r6) values.get(((ConfigurableRealizer.r6Class != null) ? ConfigurableRealizer.r6Class : (ConfigurableRealizer.r6Class = ConfigurableRealizer.classForName("app.canvas.r6"))));
		configuration.rzPart = (rz) values.get(((ConfigurableRealizer.rzClass != null) ? ConfigurableRealizer.rzClass : (ConfigurableRealizer.rzClass = ConfigurableRealizer.classForName("app.canvas.rz"))));
		configuration.tkPart = (TK) values.get(((ConfigurableRealizer.tkClass != null) ? ConfigurableRealizer.tkClass : (ConfigurableRealizer.tkClass = ConfigurableRealizer.classForName("app.canvas.TK"))));
		configuration.rcPart = (rc) values.get(((ConfigurableRealizer.rcClass != null) ? ConfigurableRealizer.rcClass : (ConfigurableRealizer.rcClass = ConfigurableRealizer.classForName("app.canvas.rc"))));
		configuration.lhPart = (LH) values.get(((ConfigurableRealizer.lhClass != null) ? ConfigurableRealizer.lhClass : (ConfigurableRealizer.lhClass = ConfigurableRealizer.classForName("app.canvas.LH"))));
		configuration.qbPart = (qB) values.get(((ConfigurableRealizer.qbClass != null) ? ConfigurableRealizer.qbClass : (ConfigurableRealizer.qbClass = ConfigurableRealizer.classForName("app.canvas.qB"))));
		configuration.vPart = (v) values.get(((ConfigurableRealizer.vClass != null) ? ConfigurableRealizer.vClass : (ConfigurableRealizer.vClass = ConfigurableRealizer.classForName("app.canvas.v"))));
		configuration.tePart = (TE) values.get(((ConfigurableRealizer.teClass != null) ? ConfigurableRealizer.teClass : (ConfigurableRealizer.teClass = ConfigurableRealizer.classForName("app.canvas.TE"))));
		configuration.lwPart = (lW) values.get(((ConfigurableRealizer.lwClass != null) ? ConfigurableRealizer.lwClass : (ConfigurableRealizer.lwClass = ConfigurableRealizer.classForName("app.canvas.lW"))));
		configuration.liPart = (lI) values.get(((ConfigurableRealizer.liClass != null) ? ConfigurableRealizer.liClass : (ConfigurableRealizer.liClass = ConfigurableRealizer.classForName("app.canvas.lI"))));
		// This part class is the only one outside app.canvas.
		configuration.dPart = (Z.L.Z.d) values.get(((ConfigurableRealizer.dClass != null) ? ConfigurableRealizer.dClass : (ConfigurableRealizer.dClass = ConfigurableRealizer.classForName("Z.L.Z.d"))));
		configuration.tjPart = (Tj) values.get(((ConfigurableRealizer.tjClass != null) ? ConfigurableRealizer.tjClass : (ConfigurableRealizer.tjClass = ConfigurableRealizer.classForName("app.canvas.Tj"))));
		configuration.cPart = (_c) values.get(((ConfigurableRealizer.cClass != null) ? ConfigurableRealizer.cClass : (ConfigurableRealizer.cClass = ConfigurableRealizer.classForName("app.canvas._c"))));
		configuration.cwPart = (cW) values.get(((ConfigurableRealizer.cwClass != null) ? ConfigurableRealizer.cwClass : (ConfigurableRealizer.cwClass = ConfigurableRealizer.classForName("app.canvas.cW"))));
		configuration.unPart = (uN) values.get(((ConfigurableRealizer.unClass != null) ? ConfigurableRealizer.unClass : (ConfigurableRealizer.unClass = ConfigurableRealizer.classForName("app.canvas.uN"))));
		configuration.tsPart = (TS) values.get(((ConfigurableRealizer.tsClass != null) ? ConfigurableRealizer.tsClass : (ConfigurableRealizer.tsClass = ConfigurableRealizer.classForName("app.canvas.TS"))));
		return configuration;
	}
}
