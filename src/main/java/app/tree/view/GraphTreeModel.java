package app.tree.view;

import app.graph.NodeCursor;
import app.graph.NodeList;
import app.lookup.Node;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * The graph tree as a Swing tree model: the root graph is the root and each node's children are
 * the nodes that lie directly in it. Each change is told for the rows it touches, so the other
 * rows keep their selection and their expanded state.
 */
class GraphTreeModel implements TreeModel, GraphChangeListener {
    private final GraphTree tree;
    private final List listeners = new ArrayList();

    GraphTreeModel(GraphTree tree) {
        this.tree = tree;
        tree.addGraphChangeListener(this);
    }

    public Object getRoot() {
        return tree.getRoot();
    }

    private Node mirrorOf(Object parent) {
        return GraphTree.getMirror(tree, parent == getRoot() ? null : (Node) parent);
    }

    public Object getChild(Object parent, int index) {
        app.graph.Edge edge = mirrorOf(parent).firstInEdge();
        for (int i = 0; i < index; i++) {
            edge = edge.nextInEdge();
        }
        return GraphTree.getOriginal(tree, edge.source());
    }

    public int getChildCount(Object parent) {
        return mirrorOf(parent).inDegree();
    }

    public boolean isLeaf(Object node) {
        return getChildCount(node) == 0;
    }

    public int getIndexOfChild(Object parent, Object child) {
        for (int i = 0; i < getChildCount(parent); i++) {
            if (getChild(parent, i) == child) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The path from the root down to the node's parent, without the node.
     */
    Object[] getPathToRoot(Object node) {
        List path = new ArrayList();
        for (Node up = tree.getParent((Node) node); up != null; up = tree.getParent(up)) {
            path.add(0, up);
        }
        path.add(0, getRoot());
        return path.toArray();
    }

    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    public void addTreeModelListener(TreeModelListener l) {
        listeners.add(l);
    }

    public void removeTreeModelListener(TreeModelListener l) {
        listeners.remove(l);
    }

    public void onGraphChange(GraphTreeEvent event) {
        switch (event.getType()) {
            case 0:
            case 1:
            case 2:
                // a node that becomes a group (1) is already shown; its content came as added nodes
                fire(event.getType() == 0 ? 1 : 0, eventFor((Node) event.getData()));
                break;
            case 3:
                for (NodeCursor it = ((NodeList) event.getData()).nodes(); it.ok(); it.next()) {
                    fire(1, eventFor(it.node()));
                }
                break;
            case 4: {
                Object[] data = (Object[]) event.getData();
                TreePath parent = data[0] == null ? new TreePath(getRoot()) : new TreePath(getPathToRoot(data[0])).pathByAddingChild(data[0]);
                fire(2, new TreeModelEvent(this, parent, new int[] { ((Integer) data[1]).intValue() }, new Object[] { data[2] }));
                break;
            }
            default:
        }
    }

    /**
     * The event for one node at its place in the tree.
     */
    private TreeModelEvent eventFor(Node node) {
        Object[] path = getPathToRoot(node);
        return new TreeModelEvent(this, path, new int[] { getIndexOfChild(path[path.length - 1], node) }, new Object[] { node });
    }

    /**
     * Tells the listeners: 0 nodes changed, 1 inserted, 2 removed.
     */
    private void fire(int kind, TreeModelEvent e) {
        for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
            TreeModelListener l = (TreeModelListener) it.next();
            if (kind == 0) {
                l.treeNodesChanged(e);
            } else if (kind == 1) {
                l.treeNodesInserted(e);
            } else {
                l.treeNodesRemoved(e);
            }
        }
    }
}
