package app.tree.view;

import app.canvas.GraphSelectionEvent;
import app.canvas.GraphSelectionListener;
import app.canvas.GraphView;
import app.graph.GraphEvent;
import app.graph.GraphListener;
import app.lookup.Node;

import java.util.Collection;
import java.util.HashSet;

import javax.swing.tree.TreePath;

/**
 * Listener that keeps the selected state of the nodes in a GraphView and the
 * selection paths of those nodes in the owning tree component in sync.
 * <p>
 * Between PRE and POST graph events the path changes are collected and applied
 * once the outermost pair has ended.
 * </p>
 */
class SelectionSyncListener implements GraphSelectionListener, GraphListener {
    /**
     * Counts PRE events not yet closed by a POST. While it is above zero, path changes are
     * buffered.
     */
    int nesting;
    /**
     * A path is kept in at most one of the two pending sets, so the latest change for it wins.
     */
    Collection pendingSelected;
    Collection pendingDeselected;
    private final GraphTreeComponent owner;

    SelectionSyncListener(GraphTreeComponent owner) {
        this.owner = owner;
        this.nesting = 0;
        this.pendingSelected = new HashSet();
        this.pendingDeselected = new HashSet();
    }

    public void onGraphSelectionEvent(GraphSelectionEvent e) {
        if (e.getSubject() instanceof Node) {
            Node node = (Node) e.getSubject();
            // The tree path is the model's root path with the node appended.
            TreePath selectionPath = new TreePath(owner.graphTreeModel.getPathToRoot(node)).pathByAddingChild(node);
            if (e.getGraph().isSelected(node)) {
                if (nesting > 0) {
                    pendingSelected.add(selectionPath);
                    pendingDeselected.remove(selectionPath);
                } else {
                    owner.addSelectionPath(selectionPath);
                }
            } else {
                if (nesting > 0) {
                    pendingDeselected.add(selectionPath);
                    pendingSelected.remove(selectionPath);
                } else {
                    owner.removeSelectionPath(selectionPath);
                }
            }
        }
    }

    public void onGraphEvent(GraphEvent e) {
        if (e.getType() == GraphEvent.PRE) {
            nesting++;
        }
        if (e.getType() == GraphEvent.POST) {
            nesting--;
            // Only the outermost closing event flushes. Both sets pass through filterPaths,
            // additions are applied before removals, and each set is cleared afterwards.
            if (nesting == 0) {
                owner.filterPaths(pendingSelected);
                if (!pendingSelected.isEmpty()) {
                    owner.addSelectionPaths((TreePath[]) pendingSelected.toArray(new TreePath[pendingSelected.size()]));
                    pendingSelected.clear();
                }
                owner.filterPaths(pendingDeselected);
                if (!pendingDeselected.isEmpty()) {
                    owner.removeSelectionPaths((TreePath[]) pendingDeselected.toArray(new TreePath[pendingDeselected.size()]));
                    pendingDeselected.clear();
                }
            }
        }

        // NODE_REINSERTED re-reads the node's selected state and applies it like a selection event.
        if (e.getType() == GraphEvent.NODE_REINSERTED) {
            Node node = (Node) e.getData();
            GraphView graph = (GraphView) node.getGraph();
            TreePath selectionPath = new TreePath(owner.graphTreeModel.getPathToRoot(node)).pathByAddingChild(node);
            if (graph.isSelected(node)) {
                if (nesting > 0) {
                    pendingSelected.add(selectionPath);
                    pendingDeselected.remove(selectionPath);
                } else {
                    owner.addSelectionPath(selectionPath);
                }
            } else {
                if (nesting > 0) {
                    pendingDeselected.add(selectionPath);
                    pendingSelected.remove(selectionPath);
                } else {
                    owner.removeSelectionPath(selectionPath);
                }
            }
        }

    }
}
