/*
 * Mutable record of a state source, its listener, and active and visible flags, all filled by the
 * constructor.
 */
package app.canvas;

final class RealizerState
{
	StateSource source;

	StateListener listener;

	boolean active;

	boolean visible;

	RealizerState(final StateSource source, final StateListener listener, final boolean active, final boolean visible)
	{
		this.source = source;
		this.listener = listener;
		this.active = active;
		this.visible = visible;
	}
}
