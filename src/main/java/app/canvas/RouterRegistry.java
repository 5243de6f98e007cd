/*
 * Keeps named router settings bundles, each built from a map keyed by handler class. register
 * validates a bundle and stores it under its name, getHandler reads one handler back by type, and
 * activate installs a bundle on a Router and then notifies it. The default bundle is built once in
 * the constructor, holds only a bend handler and a path calculator, and is never stored under a
 * name.
 */
package app.canvas;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RouterRegistry {
	private final RouterSettings defaultSettings;
	Map settingsByName;
	Set settingNames;

	RouterRegistry() {
		defaultSettings = new RouterSettings("DEFAULT");
		defaultSettings.bendHandler = new DefaultBendHandler();
		defaultSettings.pathCalculator = new DefaultPathCalculator();
		settingsByName = new HashMap();
		// A live read-only view of the map's keys, so names added by register or removed by
		// unregister show up here without rebuilding it.
		settingNames = Collections.unmodifiableSet(settingsByName.keySet());
	}

	/**
	 * Builds a new mutable map with new instances on every call; it holds both required entries,
	 * so register(name, defaultHandlers()) succeeds.
	 */
	public Map defaultHandlers() {
		Map map = new HashMap();
		map.put(BendHandler.class, new DefaultBendHandler());
		map.put(PathCalculator.class, new DefaultPathCalculator());
		return map;
	}

	// Each handler is looked up in the map by its type; path calculator and bend handler are required.
	public void register(String name, Map map) {
		// Types missing from the map leave their field null, and registering an existing name
		// replaces the earlier bundle.
		RouterSettings cfg = new RouterSettings(name);

		cfg.czHandler = (cZ) map.get(cZ.class);
		cfg.zvHandler = (zv) map.get(zv.class);
		cfg.oHandler = (O) map.get(O.class);
		cfg.z1Handler = (z1) map.get(z1.class);
		cfg.saHandler = (SA) map.get(SA.class);
		cfg.pathCalculator = (PathCalculator) map.get(PathCalculator.class);
		cfg.roHandler = (ro) map.get(ro.class);
		cfg.ccHandler = (cC) map.get(cC.class);
		cfg.ruHandler = (ru) map.get(ru.class);
		cfg.raHandler = (ra) map.get(ra.class);
		cfg.bendHandler = (BendHandler) map.get(BendHandler.class);
		cfg.zhHandler = (zH) map.get(zH.class);
		cfg.lpHandler = (lp) map.get(lp.class);
		cfg.lgHandler = (lg) map.get(lg.class);
		cfg.tjHandler = (TJ) map.get(TJ.class);
		cfg.tiHandler = (TI) map.get(TI.class);

		// The checks run after the bundle is built but before it is stored, so a failed register
		// leaves the registry unchanged.
		if (cfg.pathCalculator == null) {
			throw new IllegalArgumentException("Need PathCalculator instance!");
		}
		if (cfg.bendHandler == null) {
			throw new IllegalArgumentException("Need BendHandler instance!");
		}
		settingsByName.put(name, cfg);
	}

	/**
	 * Returns null for an unknown name or type.
	 */
	public Object getHandler(String name, Class type) {
		RouterSettings cfg = (RouterSettings) settingsByName.get(name);
		if (cfg != null) {
			if (type == cZ.class) {
				return cfg.czHandler;
			}
		} else {
			return null;
		}
		// Classes are compared by identity, so a subclass of a listed type falls through to null;
		// for example, BendHandler.class reaches cfg.bendHandler after every inequality test above
		// it passes.
		if (type != zv.class) {
			if (type != O.class) {
				if (type != z1.class) {
					if (type != SA.class) {
						if (type != PathCalculator.class) {
							if (type != ro.class) {
								if (type != cC.class) {
									if (type != ru.class) {
										if (type != ra.class) {
											if (type != BendHandler.class) {
												if (type != zH.class) {
													if (type != lp.class) {
														if (type != lg.class) {
															if (type != TJ.class) {
																if (type == TI.class) {
																	return cfg.tiHandler;
																}
																return null;
															}
															return cfg.tjHandler;
														}
														return cfg.lgHandler;
													}
													return cfg.lpHandler;
												}
												return cfg.zhHandler;
											}
											return cfg.bendHandler;
										}
										return cfg.raHandler;
									}
									return cfg.ruHandler;
								}
								return cfg.ccHandler;
							}
							return cfg.roHandler;
						}
						return cfg.pathCalculator;
					}
					return cfg.saHandler;
				}
				return cfg.z1Handler;
			}
			return cfg.oHandler;
		}
		return cfg.zvHandler;
	}

	RouterSettings getDefaultSettings() {
		return defaultSettings;
	}

	public void activate(Router router, String name) {
		RouterSettings cfg = (RouterSettings) settingsByName.get(name);
		if (cfg != null) {
			// Bundles are compared by reference, so activating the current bundle again returns
			// early with no hook and no onSettingsChanged, while re-registering the same name
			// creates a new object that activate will install again.
			if (Router.getSettings(router) != cfg) {
				Router.setSettings(router, cfg);
				// The onActivate hook runs before router.onSettingsChanged.
				if (Router.getSettings(router).lgHandler != null) {
					Router.getSettings(router).lgHandler.onActivate(router);
				}
			} else {
				return;
			}
		} else {
			// Unknown names fail here, including names already passed to unregister.
			throw new IllegalArgumentException();
		}
		router.onSettingsChanged();
	}

	public Set getSettingNames() {
		return settingNames;
	}

	public void unregister(String name) {
		// Removing an absent name does nothing.
		settingsByName.remove(name);
	}
}
