package app.tree.view;

import app.graph.Edge;
import app.graph.NodeCursor;
import app.lookup.Node;

/**
 * A cursor over the mirror tree below a start mirror. Subclasses decide the order by advance,
 * which is run first when the cursor is first asked.
 */
abstract class TreeNodeCursor implements NodeCursor {
    Edge edge;
    Edge parentEdge;
    Edge rootEdge;
    Node current;
    boolean valid;
    private boolean started;

    TreeNodeCursor(GraphTree tree, Node start) {
        rootEdge = start.firstOutEdge();
        parentEdge = rootEdge;
    }

    abstract Edge getFirstEdge(Node v);

    abstract Edge getNextEdge(Edge prev);

    abstract void advance();

    private void start() {
        if (!started) {
            started = true;
            advance();
        }
    }

    public boolean ok() {
        start();
        return valid;
    }

    public Node node() {
        start();
        return current;
    }

    public void next() {
        start();
        advance();
    }
}
