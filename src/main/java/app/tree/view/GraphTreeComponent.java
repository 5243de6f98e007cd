package app.tree.view;

import app.canvas.GraphView;
import app.graph.Graph;
import app.lookup.Node;

import java.awt.GraphicsEnvironment;
import java.awt.datatransfer.Transferable;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A Swing tree of the graphs of a graph tree and their nodes. Selecting rows selects the nodes
 * in their graphs and the other way round; selected rows can be dragged.
 */
public class GraphTreeComponent extends JTree {
    GraphTreeModel graphTreeModel;
    private final GraphTree tree;
    private final SelectionSyncListener syncListener = new SelectionSyncListener(this);

    public GraphTreeComponent(GraphTree tree) {
        super(new GraphTreeModel(tree));
        this.tree = tree;
        graphTreeModel = (GraphTreeModel) getModel();
        addTreeSelectionListener(new TreeSelectionHandler(this));
        tree.visitGraphs(new NodeUpdateVisitor(this));
        // without a display nothing can be dragged
        setDragEnabled(!GraphicsEnvironment.isHeadless());
        setTransferHandler(new TransferHandler() {
            public int getSourceActions(JComponent c) {
                return MOVE;
            }

            protected Transferable createTransferable(JComponent c) {
                return new TreePathTransferable(getSelectionPaths());
            }
        });
    }

    /**
     * Shows a node by its label.
     */
    public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        if (value instanceof Node && ((Node) value).getGraph() instanceof GraphView) {
            return ((GraphView) ((Node) value).getGraph()).boundsOf((Node) value).getLabelText();
        }
        return value instanceof Graph ? "Graphs" : super.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
    }

    /**
     * Drops the paths to nodes that are no longer in a graph or in the tree.
     */
    void filterPaths(Collection paths) {
        for (Iterator it = paths.iterator(); it.hasNext();) {
            Node node = (Node) ((TreePath) it.next()).getLastPathComponent();
            if (node.getGraph() == null || !GraphTree.getNodeMap(tree).containsKey(node)) {
                it.remove();
            }
        }
    }

    static SelectionSyncListener getSyncListener(GraphTreeComponent c) {
        return c.syncListener;
    }

    static boolean isMultiSelection(GraphTreeComponent c) {
        return c.getSelectionModel().getSelectionMode() != TreeSelectionModel.SINGLE_TREE_SELECTION;
    }
}
