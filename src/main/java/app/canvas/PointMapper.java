/*
 * While the graph's mapping is enabled, writes the mapped coordinates of the internal location
 * into the external point. Otherwise it leaves the point alone and returns the incoming mask.
 * isAllowed follows the same switch.
 */
package app.canvas;

import java.awt.geom.Point2D;

class PointMapper extends PointFunction
{
	private final Graph graph;

	PointMapper(final Graph graph, final double scale)
	{
		super(scale);
		this.graph = graph;
	}

	public byte mapPoint(final Z.geom.Location internal, final Point2D.Double external, final byte ctlMask)
	{
		if (this.graph.isMappingEnabled()) {
			external.x = this.graph.mapX(internal.x);
			external.y = this.graph.mapY(internal.y);
			return 3;
		} else {
			return ctlMask;
		}
	}

	public boolean isAllowed(final Z.geom.Location internal, final Z.geom.Location external, final byte opMask)
	{
		return this.graph.isMappingEnabled();
	}
}
