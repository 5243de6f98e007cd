/*
 * Applies JTree selection changes to the selected state of nodes in their GraphViews. For each
 * changed path that ends in a Node, an added path selects the node and a removed path deselects
 * it. Each GraphView whose state changed is collected and refreshed once with updateViews after
 * all paths are handled.
 */
package app.tree.view;

import app.canvas.GraphView;
import app.graph.ItemCursor;
import app.lookup.Node;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * Listener that keeps the selected state
 * of all nodes in the GraphView in sync with the selected tree paths within
 * the selection of ('owner') JTree.
 */
class TreeSelectionHandler implements TreeSelectionListener {
    private final GraphTreeComponent owner;

    TreeSelectionHandler(GraphTreeComponent owner) {
        this.owner = owner;
    }

    public void valueChanged(TreeSelectionEvent e) {
        // getPaths holds both added and removed paths; isAddedPath tells them apart.
        TreePath[] paths = e.getPaths();
        Set graphsToUpdate = new HashSet();
        for (int i = 0; i < paths.length; i++) {
            TreePath path = paths[i];
            Object last = path.getLastPathComponent();
            if (last instanceof Node) {
                Node node = (Node) last;
                GraphView graph = (GraphView) node.getGraph();
                if (graph != null) {
                    if (e.isAddedPath(path)) {
                        // check for the unwanted case that this path is already selected
                        if (graph.isSelected(node)) {
                            // Skipping a node that is already selected keeps the graph's other
                            // selections and avoids a needless refresh.
                            continue;
                        }
                        // without multiple selection the current selection is cleared first
                        if (!GraphTreeComponent.isMultiSelection(owner)) {
                            // In single selection mode every selected node of this graph is
                            // deselected first; the do-while runs only after ok() confirms the
                            // cursor is not empty.
                            ItemCursor selectedNodeCursor = graph.selectedNodes();
                            if (selectedNodeCursor.ok()) {
                                do {
                                    graph.setSelected(selectedNodeCursor.current(), false);

                                    selectedNodeCursor.next();
                                } while (selectedNodeCursor.ok());
                            }
                        }
                        graph.setSelected(node, true);
                        graphsToUpdate.add(graph);
                    } else if (graph.isSelected(node)) {
                        graph.setSelected(node, false);
                        graphsToUpdate.add(graph);
                    }
                }
            }
        }
        // The set makes each graph refresh once, however many of its paths changed.
        if (graphsToUpdate.size() > 0) {
            Iterator it = graphsToUpdate.iterator();
            while (it.hasNext()) {
                ((GraphView) it.next()).updateViews();
            }
        }
    }
}
