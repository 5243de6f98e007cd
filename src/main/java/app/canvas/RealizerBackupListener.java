package app.canvas;

/**
 * Receives requests to back up the realizers of graph elements shown in a view.
 */
public interface RealizerBackupListener
{
	/**
	 * Backs up the realizers of the given nodes.
	 *
	 * @param gv the view
	 * @param sn the nodes
	 */
	void backupRealizers(GraphView gv, app.graph.NodeList sn);

	/**
	 * Backs up the realizers of the nodes of the given enumeration.
	 *
	 * @param gv the view
	 * @param ne the nodes
	 */
	void backupRealizers(GraphView gv, app.lookup.NodeEnumerator ne);
}
