/*
 * Accepts an object exactly when the set given at construction contains it, so an empty set
 * rejects everything.
 */
package app.canvas;

import java.util.Set;

class ObjectSetFilter implements app.util.ObjectFilter
{
	private final Graph graph;

	private final Set allowed;

	ObjectSetFilter(final Graph graph, final Set allowed)
	{
		this.graph = graph;
		this.allowed = allowed;
	}

	public boolean accept(final Object protoType)
	{
		return this.allowed.contains(protoType);
	}
}
