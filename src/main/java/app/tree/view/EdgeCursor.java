package app.tree.view;

import app.graph.Edge;
import app.lookup.Node;

/**
 * Cursor that walks the mirror tree below a node depth-first and yields the
 * nodes the visited mirrors stand for, without descending into folder nodes.
 */
final class EdgeCursor extends TreeNodeCursor {

    private final GraphTree tree;

    EdgeCursor(GraphTree tree, Node node) {
        super(tree, node);
        this.tree = tree;
        // Set after super so the walk starts at the node's first child.
        edge = getFirstEdge(node);
    }

    /**
     * Children are the sources of in-edges, because mirror edges point to the parent.
     */
    Edge getFirstEdge(Node v) {
        return v.firstInEdge();
    }

    Edge getNextEdge(Edge prev) {
        return prev.nextInEdge();
    }

    void advance() {
        while (edge == null) {
            // Climbing stops at rootEdge, so the walk never leaves the start node's subtree.
            if (parentEdge != rootEdge) {
                // climb up one level and continue with the next sibling
                edge = parentEdge;
                parentEdge = edge.target().firstOutEdge();
                edge = getNextEdge(edge);
            } else {
                current = null;
                valid = false;
                return;
            }
        }
        final Node source = edge.source();
        current = (Node) GraphTree.getMirrorToNode(tree).get(source);
        valid = true;

        // The cursor descends only into mirrors with children that are not folders. Folder nodes
        // are yielded, but their content is skipped.
        if (source.inDegree() > 0 && !tree.isFolderNode(current)) {
            parentEdge = edge;
            edge = getFirstEdge(source);
        } else {
            edge = getNextEdge(edge);
        }
    }
}
