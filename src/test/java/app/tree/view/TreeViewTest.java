/*
 * Exercises the tree view that mirrors a GraphView and the inner graphs nested in it. GraphTree
 * keeps a mirror node for each original and reports its changes to GraphChangeListeners, and
 * GraphTreeComponent shows that tree as a Swing JTree. The tests edit the graphs by creating,
 * removing, reinserting and moving nodes and by changing realizers, labels and selection. They
 * then check that the tree's structure, events, rows and selection follow, and that selection made
 * in the tree flows back to the graphs. The last tests cover smaller helpers: exporting paths for
 * dragging, RealizerProxy, PathComparator, Ratio and IdentityMap.
 */
package app.tree.view;

import static org.junit.Assert.*;

import app.canvas.GraphView;
import app.canvas.Realizer;
import app.canvas.RealizerDecorator;
import app.canvas.ShapeRealizer;
import app.canvas.group.GroupRealizer;
import app.geom.Margins;
import app.graph.GraphEvent;
import app.graph.GraphListener;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.lookup.Node;

import java.awt.Insets;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.junit.Test;

public class TreeViewTest {
    /**
     * The returned list keeps filling as the listener receives events, so a test reads it after
     * its edits and sees each event type in firing order.
     */
    private static List types(GraphTree tree) {
        final List types = new ArrayList();
        tree.addGraphChangeListener(new GraphChangeListener() {
            public void onGraphChange(GraphTreeEvent e) {
                types.add(Integer.valueOf(e.getType()));
            }
        });
        return types;
    }

    @Test
    public void treeMirrorsGraphChanges() {
        GraphView root = new GraphView();
        GraphTree tree = new GraphTree(root);
        List types = types(tree);
        Node n = root.createNode();
        // getMirror and getOriginal undo each other. The null key gives the mirror of the root,
        // and that mirror is the target of the new mirror's first out edge, so each mirror is
        // linked to its parent by an edge.
        Node mirror = GraphTree.getMirror(tree, n);
        assertSame(n, GraphTree.getOriginal(tree, mirror));
        assertSame(GraphTree.getMirror(tree, null), mirror.firstOutEdge().target());

        // a node already shown that becomes a group is shown once, its content below it
        Node group = root.createNode();
        GraphTreeComponent component = new GraphTreeComponent(tree);
        GraphView inner = new GraphView();
        Node child = inner.createNode();
        root.setInnerGraph(group, inner);
        // Row 0 is root, row 1 is n and row 2 is group, so expanding row 2 adds child as row 3.
        component.expandRow(2);
        assertEquals(Arrays.asList(root, n, group, child), rows(component));
        // forGraph finds the tree from inner, so the tree also registers with graphs it takes in
        // after it was built.
        assertSame(tree, GraphTree.forGraph(inner));

        // a group put back shows its content again and takes in new nodes
        root.removeNode(group);
        root.reInsertNode(group);
        Node late = inner.createNode();
        // child was there before the removal and late was created after the reinsert, so both
        // hanging under group shows that the tree still follows inner.
        assertSame(group, tree.getParent(child));
        assertSame(group, tree.getParent(late));

        root.moveNodes(new NodeList(late));
        root.removeNode(n);
        // Removing n also drops it from the tree's node map.
        assertFalse(GraphTree.getNodeMap(tree).containsKey(n));
        // This is every event type fired since the listener was added, in order. Any event added,
        // dropped or reordered by the edits above changes this list.
        assertEquals(Arrays.asList(0, 0, 0, 1, 10, 4, 11, 0, 3, 0, 10, 4, 3, 11, 10, 4, 11), types);
    }

    /**
     * Collects the last path component of each visible row from top to bottom, so the list shows
     * exactly what the tree displays.
     */
    private static List rows(GraphTreeComponent c) {
        List rows = new ArrayList();
        for (int i = 0; i < c.getRowCount(); i++) {
            rows.add(c.getPathForRow(i).getLastPathComponent());
        }
        return rows;
    }

    @Test
    public void childrenCursorSkipsTheContentOfFolders() {
        GraphView root = new GraphView();
        Node folder = root.createNode();
        GraphView folderContent = new GraphView();
        Node hidden = folderContent.createNode();
        root.setInnerGraph(folder, folderContent);
        Node group = root.createNode();
        GraphView groupContent = new GraphView();
        Node inGroup = groupContent.createNode();
        root.setInnerGraph(group, groupContent);

        // closed after the tree took its content in
        GraphTree tree = new GraphTree(root);
        GroupRealizer closed = new GroupRealizer();
        closed.setClosed(true);
        root.setRealizer(folder, closed);
        List walked = new ArrayList();
        // getChildren(null) walks from the root. folder is closed, so its mirrored content is
        // skipped, while open group is followed directly by its content inGroup.
        for (NodeCursor c = tree.getChildren(null); c.ok(); c.next()) {
            walked.add(c.node());
        }
        assertEquals(Arrays.asList(folder, group, inGroup), walked);
        // closed before: its content is not mirrored at all
        assertNull(GraphTree.getMirror(new GraphTree(root), hidden));
    }

    @Test
    public void labelAndRealizerChangesReachTheTree() {
        GraphView root = new GraphView();
        Node n = root.createNode();
        GraphTree tree = new GraphTree(root);
        List types = types(tree);
        // A plain ShapeRealizer fires no tree event, but the RealizerDecorator and the label
        // change each fire one event of type 2.
        root.setRealizer(n, new ShapeRealizer());
        assertTrue(types.isEmpty());
        root.setRealizer(n, new RealizerDecorator(new ShapeRealizer()));
        root.setLabelText(n, "b");
        assertEquals(Arrays.asList(2, 2), types);
    }

    private static TreePath path(GraphTreeComponent c, Node node) {
        // getPathToRoot gives the node's ancestors, and the node itself is added as the last
        // component to form the path of its row.
        return new TreePath(c.graphTreeModel.getPathToRoot(node)).pathByAddingChild(node);
    }

    @Test
    public void graphSelectionReachesTheTree() {
        final GraphView root = new GraphView();
        final Node a = root.createNode(), b = root.createNode(), g = root.createNode(), x = root.createNode();
        GraphView inner = new GraphView();
        Node c = inner.createNode(), d = inner.createNode();
        root.setInnerGraph(g, inner);
        final GraphTreeComponent component = new GraphTreeComponent(new GraphTree(root));
        // Row 3 is g, after root, a and b, so expanding it shows c and d.
        component.expandRow(3);
        root.setSelected(a, true);
        inner.setSelected(c, true);
        assertTrue(component.isPathSelected(path(component, a)));

        // inside the removal's batch the change waits for its end; the others keep their selection
        root.addGraphListener(new GraphListener() {
            public void onGraphEvent(GraphEvent e) {
                if (e.getType() == GraphEvent.NODE_REMOVED) {
                    root.setSelected(x, true);
                    assertFalse(component.isPathSelected(path(component, x)));
                }
            }
        });
        root.removeNode(b);
        inner.setLabelText(d, "d");
        // The realizer is read before the move so that the assertion below can compare it by
        // identity.
        Realizer realizer = inner.boundsOf(d);
        root.moveNodes(new NodeList(d));
        // the moved node keeps its realizer, so its row still reads its label
        assertSame(realizer, root.boundsOf(d));
        assertEquals("d", component.convertValueToText(d, false, false, true, 0, false));
        assertTrue(root.isSelected(a) && inner.isSelected(c) && root.isSelected(x));
        // The count of 3 covers a, c and x. x therefore reaches the tree once the removal's batch
        // has ended. b was removed and d was never selected.
        assertEquals(3, component.getSelectionCount());
        assertTrue(component.isPathSelected(path(component, c)));
        // g stays expanded after its child d has moved out of it.
        assertTrue(component.isExpanded(new TreePath(new Object[] { root, g })));
    }

    @Test
    public void treeSelectionReachesTheGraphs() {
        GraphView root = new GraphView();
        Node a = root.createNode(), b = root.createNode();
        GraphTreeComponent component = new GraphTreeComponent(new GraphTree(root));
        // In single-selection mode setSelectionPath replaces the selection, and the graph follows:
        // a is deselected and b is selected.
        component.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        root.setSelected(a, true);
        component.setSelectionPath(path(component, b));
        assertFalse(root.isSelected(a));
        assertTrue(root.isSelected(b));
        // Clearing the tree selection also deselects b in the graph.
        component.clearSelection();
        assertFalse(root.isSelected(b));
    }

    @Test
    public void syncListenerReachesGraphsAddedLater() {
        GraphView root = new GraphView();
        GraphTree tree = new GraphTree(root);
        GraphTreeComponent component = new GraphTreeComponent(tree);
        GraphView inner = new GraphView();
        // inner is attached after the component exists, and the child created and selected after
        // that still shows as selected, so the selection sync reaches inner.
        root.setInnerGraph(root.createNode(), inner);
        Node child = inner.createNode();
        inner.setSelected(child, true);
        assertTrue(component.isPathSelected(path(component, child)));
    }

    @Test
    public void selectedPathsAreExportedForDragging() throws Exception {
        GraphView root = new GraphView();
        Node a = root.createNode();
        GraphTreeComponent component = new GraphTreeComponent(new GraphTree(root));
        component.setSelectionPath(path(component, a));
        Clipboard clipboard = new Clipboard("drag");
        // exportToClipboard runs the transfer handler without any drag gesture, so the
        // transferable for the selection can be read straight from the clipboard.
        component.getTransferHandler().exportToClipboard(component, clipboard, TransferHandler.MOVE);
        Transferable t = clipboard.getContents(null);
        TreePath[] paths = (TreePath[]) t.getTransferData(TreePathTransferable.localFlavor);
        assertEquals(Arrays.asList(path(component, a)), Arrays.asList(paths));
        // The transferable offers only the local TreePath flavor, so asking for text throws
        // UnsupportedFlavorException.
        try {
            t.getTransferData(DataFlavor.stringFlavor);
            fail();
        } catch (UnsupportedFlavorException expected) {
        }
    }

    /**
     * A small realizer that stores its bounds as given, always reports itself selected and has no
     * frame, so the proxy test can see what reaches the delegate.
     */
    static class Boxed extends ShapeRealizer implements BoundsSupport {
        Margins bounds;

        public Margins getBounds() {
            return bounds;
        }

        public void setBounds(Margins bounds) {
            this.bounds = bounds;
        }

        public boolean isSelected() {
            return true;
        }

        public void setSelected(boolean selected) {
        }

        public Rectangle2D getFrame() {
            return null;
        }
    }

    @Test
    public void proxyForwardsToItsDelegateOrAnswersDefaults() {
        RealizerProxy empty = new RealizerProxy();
        // With no delegate the proxy answers zero bounds, an empty frame, an unbounded maximum
        // size and not selected.
        assertEquals(0, empty.getBounds().top, 0);
        assertTrue(empty.getFrame().isEmpty());
        assertEquals(Double.MAX_VALUE, empty.getMaximumSize().getWidth(), 0);
        assertFalse(empty.isSelected());

        Boxed boxed = new Boxed();
        // createCopy(boxed) gives a proxy that forwards its calls to boxed.
        RealizerProxy proxy = (RealizerProxy) empty.createCopy(boxed);
        // Insets(top 1, left 2, bottom 3, right 4) reach boxed's bounds: left 2 shows on the
        // delegate, and right 4 reads back through the proxy.
        proxy.setInsets(new Insets(1, 2, 3, 4));
        assertEquals(2, boxed.bounds.left, 0);
        assertEquals(4, proxy.getBounds().right, 0);
        assertTrue(proxy.isSelected());
    }

    @Test
    public void nodesSortByTheirPath() {
        GraphView root = new GraphView();
        Node g = root.createNode(), b = root.createNode();
        root.setLabelText(g, "g");
        root.setLabelText(b, "b");
        GraphView inner = new GraphView();
        root.setInnerGraph(g, inner);
        Node a = inner.createNode();
        inner.setLabelText(a, "a");
        List nodes = new ArrayList(Arrays.asList(a, g, b));
        // b and g are at the top level and a is inside g, so b sorts before g and g before its
        // child a, giving b, g, a.
        nodes.sort(new PathComparator());
        assertEquals(Arrays.asList(b, g, a), nodes);
    }

    @Test
    public void ratioStaysBetweenZeroAndOneAndIdentityMapGivesTheKey() {
        Ratio r = new Ratio();
        // setRatio clamps to the range 0 to 1: 1.2 becomes 1, -0.5 becomes 0, and 0.3 is kept as
        // given.
        r.setRatio(1.2f);
        assertEquals(1f, r.getRatio(), 0);
        r.setRatio(-0.5f);
        assertEquals(0f, r.getRatio(), 0);
        r.setRatio(0.3f);
        assertEquals(0.3f, r.getRatio(), 0);

        IdentityMap map = new IdentityMap();
        // get returns the key itself, not the value passed to set.
        map.set("k", "stored");
        assertEquals("k", map.get("k"));
    }
}
