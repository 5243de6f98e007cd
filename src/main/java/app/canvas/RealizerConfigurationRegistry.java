package app.canvas;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds named realizer configurations, each built from a map keyed by part class.
 */
public final class RealizerConfigurationRegistry
{
	private final RealizerConfiguration defaultConfiguration;

	Map configurations;

	Set configurationNames;

	RealizerConfigurationRegistry()
	{
		this.defaultConfiguration = new RealizerConfiguration("DEFAULT");
		this.configurations = new HashMap();
		// This view is backed by the key set, so it follows later register and remove calls, and
		// callers cannot change it.
		this.configurationNames = Collections.unmodifiableSet(this.configurations.keySet());
	}

	/**
	 * Returns a new, empty <code>Map</code> that can be filled and passed to {@link #register}.
	 *
	 * @return a new empty map
	 */
	public Map newMap()
	{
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
		final RealizerConfiguration uc = RealizerConfigurationRegistry.buildConfiguration(name, configuration);
		this.configurations.put(name, uc);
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
		final RealizerConfiguration config = (RealizerConfiguration) this.configurations.get(name);
		if (config != null) {
			// Each key class is resolved by name on first use and cached in Node. Matching is by
			// identity, so subclasses of a part class are not found.
			if (cls == ((Node.qzClass != null) ? Node.qzClass : (Node.qzClass = Node.classForName("app.canvas.qz")))) {
				return config.qzPart;
			} else if (cls == ((Node.r6Class != null) ? Node.r6Class : (Node.r6Class = Node.classForName("app.canvas.r6")))) {
				return config.r6Part;
			} else if (cls == ((Node.rzClass != null) ? Node.rzClass : (Node.rzClass = Node.classForName("app.canvas.rz")))) {
				return config.rzPart;
			} else if (cls == ((Node.tkClass != null) ? Node.tkClass : (Node.tkClass = Node.classForName("app.canvas.TK")))) {
				return config.tkPart;
			} else if (cls == ((Node.rcClass != null) ? Node.rcClass : (Node.rcClass = Node.classForName("app.canvas.rc")))) {
				return config.rcPart;
			} else if (cls == ((Node.lhClass != null) ? Node.lhClass : (Node.lhClass = Node.classForName("app.canvas.LH")))) {
				return config.lhPart;
			} else if (cls == ((Node.qbClass != null) ? Node.qbClass : (Node.qbClass = Node.classForName("app.canvas.qB")))) {
				return config.qbPart;
			} else if (cls == ((Node.vClass != null) ? Node.vClass : (Node.vClass = Node.classForName("app.canvas.v")))) {
				return config.vPart;
			} else if (cls == ((Node.teClass != null) ? Node.teClass : (Node.teClass = Node.classForName("app.canvas.TE")))) {
				return config.tePart;
			} else if (cls == ((Node.lwClass != null) ? Node.lwClass : (Node.lwClass = Node.classForName("app.canvas.lW")))) {
				return config.lwPart;
			} else if (cls == ((Node.liClass != null) ? Node.liClass : (Node.liClass = Node.classForName("app.canvas.lI")))) {
				return config.liPart;
			} else if (cls == ((Node.dClass != null) ? Node.dClass : (Node.dClass = Node.classForName("Z.L.Z.d")))) {
				return config.dPart;
			} else if (cls == ((Node.tjClass != null) ? Node.tjClass : (Node.tjClass = Node.classForName("app.canvas.Tj")))) {
				return config.tjPart;
			} else if (cls == ((Node.cClass != null) ? Node.cClass : (Node.cClass = Node.classForName("app.canvas._c")))) {
				return config.cPart;
			} else if (cls == ((Node.cwClass != null) ? Node.cwClass : (Node.cwClass = Node.classForName("app.canvas.cW")))) {
				return config.cwPart;
			} else if (cls == ((Node.unClass != null) ? Node.unClass : (Node.unClass = Node.classForName("app.canvas.uN")))) {
				return config.unPart;
			} else if (cls == ((Node.tsClass != null) ? Node.tsClass : (Node.tsClass = Node.classForName("app.canvas.TS")))) {
				return config.tsPart;
			}
		}
		return null;
	}

	/**
	 * The default configuration is never put into the map. getConfiguration("DEFAULT") fails
	 * unless that name was registered.
	 */
	RealizerConfiguration getDefaultConfiguration()
	{
		return this.defaultConfiguration;
	}

	RealizerConfiguration getConfiguration(final String name)
	{
		final RealizerConfiguration routing = (RealizerConfiguration) this.configurations.get(name);
		if (routing == null) {
			// Unknown names throw here, while lookupValue returns null for them.
			throw new IllegalArgumentException(("Given configuration for GenericNodeRealizer does not exist: \"" + name + "\""));
		}
		return routing;
	}

	public void applyConfiguration(final Node node, final String key)
	{
		final RealizerConfiguration newConfig = this.getConfiguration(key);
		// The node is refreshed only when the instance changes. register always builds a new
		// instance, so applying a re-registered name refreshes again.
		if (node.configuration != newConfig) {
			node.configuration = newConfig;
			RealizerConfigurationRegistry.refresh(node);
		}
	}

	public Set getConfigurationNames()
	{
		return this.configurationNames;
	}

	/**
	 * Nodes that already use this configuration keep their instance.
	 */
	public void removeConfiguration(final String nm)
	{
		this.configurations.remove(nm);
	}

	// --- Refresher ----------------------------------------------------------
	static void refresh(final Node contObj)
	{
		// The _c part is applied first, so configurationChanged and invalidate see its result.
		final _c contSize = contObj.configuration.cPart;
		if (contSize != null) {
			contSize.apply(contObj);
		}
		contObj.configurationChanged();
		contObj.invalidate();
	}

	/**
	 * Installs a configuration without registering it and always refreshes, unlike
	 * applyConfiguration.
	 */
	static void installConfiguration(final Node node, final String configKey, final Map config)
	{
		node.configuration = RealizerConfigurationRegistry.buildConfiguration(configKey, config);
		RealizerConfigurationRegistry.refresh(node);
	}

	// picks the part for each known part class out of the map; missing entries stay null
	private static RealizerConfiguration buildConfiguration(final String name, final Map values)
	{
		final RealizerConfiguration uc = new RealizerConfiguration(name);
		// A map value of the wrong type for its key throws ClassCastException here.
		uc.qzPart = (qz) values.get(((Node.qzClass != null) ? Node.qzClass : (Node.qzClass = Node.classForName("app.canvas.qz"))));
		uc.r6Part = (r6) values.get(((Node.r6Class != null) ? Node.r6Class : (Node.r6Class = Node.classForName("app.canvas.r6"))));
		uc.rzPart = (rz) values.get(((Node.rzClass != null) ? Node.rzClass : (Node.rzClass = Node.classForName("app.canvas.rz"))));
		uc.tkPart = (TK) values.get(((Node.tkClass != null) ? Node.tkClass : (Node.tkClass = Node.classForName("app.canvas.TK"))));
		uc.rcPart = (rc) values.get(((Node.rcClass != null) ? Node.rcClass : (Node.rcClass = Node.classForName("app.canvas.rc"))));
		uc.lhPart = (LH) values.get(((Node.lhClass != null) ? Node.lhClass : (Node.lhClass = Node.classForName("app.canvas.LH"))));
		uc.qbPart = (qB) values.get(((Node.qbClass != null) ? Node.qbClass : (Node.qbClass = Node.classForName("app.canvas.qB"))));
		uc.vPart = (v) values.get(((Node.vClass != null) ? Node.vClass : (Node.vClass = Node.classForName("app.canvas.v"))));
		uc.tePart = (TE) values.get(((Node.teClass != null) ? Node.teClass : (Node.teClass = Node.classForName("app.canvas.TE"))));
		uc.lwPart = (lW) values.get(((Node.lwClass != null) ? Node.lwClass : (Node.lwClass = Node.classForName("app.canvas.lW"))));
		uc.liPart = (lI) values.get(((Node.liClass != null) ? Node.liClass : (Node.liClass = Node.classForName("app.canvas.lI"))));
		uc.dPart = (Z.L.Z.d) values.get(((Node.dClass != null) ? Node.dClass : (Node.dClass = Node.classForName("Z.L.Z.d"))));
		uc.tjPart = (Tj) values.get(((Node.tjClass != null) ? Node.tjClass : (Node.tjClass = Node.classForName("app.canvas.Tj"))));
		uc.cPart = (_c) values.get(((Node.cClass != null) ? Node.cClass : (Node.cClass = Node.classForName("app.canvas._c"))));
		uc.cwPart = (cW) values.get(((Node.cwClass != null) ? Node.cwClass : (Node.cwClass = Node.classForName("app.canvas.cW"))));
		uc.unPart = (uN) values.get(((Node.unClass != null) ? Node.unClass : (Node.unClass = Node.classForName("app.canvas.uN"))));
		uc.tsPart = (TS) values.get(((Node.tsClass != null) ? Node.tsClass : (Node.tsClass = Node.classForName("app.canvas.TS"))));
		return uc;
	}
}
