package app.tree.view;

import static org.junit.Assert.*;

import app.canvas.GraphView;
import app.canvas.RealizerDecorator;
import app.canvas.ShapeRealizer;
import app.canvas.group.GroupRealizer;
import app.geom.Margins;
import app.graph.GraphEvent;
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
    private static List types(GraphTree tree) {
        final List types = new ArrayList();
        tree.addGraphChangeListener(e -> types.add(Integer.valueOf(e.getType())));
        return types;
    }

    @Test
    public void treeMirrorsGraphChanges() {
        GraphView root = new GraphView();
        GraphTree tree = new GraphTree(root);
        List types = types(tree);
        Node n = root.createNode();
        Node mirror = GraphTree.getMirror(tree, n);
        assertSame(n, GraphTree.getOriginal(tree, mirror));
        assertSame(GraphTree.getMirror(tree, null), mirror.firstOutEdge().target());

        GraphView inner = new GraphView();
        Node group = root.createNode();
        root.setInnerGraph(group, inner);
        Node child = inner.createNode();
        assertSame(group, tree.getParent(child));
        assertSame(tree, GraphTree.forGraph(inner));

        root.moveNodes(new NodeList(child));
        root.removeNode(n);
        assertFalse(GraphTree.getNodeMap(tree).containsKey(n));
        assertEquals(Arrays.asList(0, 0, 1, 0, 10, 3, 11, 10, 11), types);
    }

    @Test
    public void childrenCursorSkipsTheContentOfFolders() {
        GraphView root = new GraphView();
        Node folder = root.createNode();
        GroupRealizer closed = new GroupRealizer();
        closed.setClosed(true);
        root.setRealizer(folder, closed);
        GraphView folderContent = new GraphView();
        folderContent.createNode();
        root.setInnerGraph(folder, folderContent);
        Node group = root.createNode();
        GraphView groupContent = new GraphView();
        Node inGroup = groupContent.createNode();
        root.setInnerGraph(group, groupContent);

        GraphTree tree = new GraphTree(root);
        List walked = new ArrayList();
        for (NodeCursor c = tree.getChildren(null); c.ok(); c.next()) {
            walked.add(c.node());
        }
        assertEquals(Arrays.asList(folder, group, inGroup), walked);
    }

    @Test
    public void labelAndRealizerChangesReachTheTree() {
        GraphView root = new GraphView();
        Node n = root.createNode();
        GraphTree tree = new GraphTree(root);
        List types = types(tree);
        root.setRealizer(n, new ShapeRealizer());
        assertTrue(types.isEmpty());
        root.setRealizer(n, new RealizerDecorator(new ShapeRealizer()));
        root.setLabelText(n, "b");
        assertEquals(Arrays.asList(2, 2), types);
    }

    private static TreePath path(GraphTreeComponent c, Node node) {
        return new TreePath(c.graphTreeModel.getPathToRoot(node)).pathByAddingChild(node);
    }

    @Test
    public void graphSelectionReachesTheTree() {
        GraphView root = new GraphView();
        Node a = root.createNode(), b = root.createNode();
        GraphTreeComponent component = new GraphTreeComponent(new GraphTree(root));
        root.setSelected(a, true);
        assertTrue(component.isPathSelected(path(component, a)));

        // inside a batch the change waits for its end
        SelectionSyncListener sync = GraphTreeComponent.getSyncListener(component);
        sync.onGraphEvent(new GraphEvent(root, GraphEvent.PRE, null));
        root.setSelected(b, true);
        root.setSelected(a, false);
        assertTrue(component.isPathSelected(path(component, a)));
        sync.onGraphEvent(new GraphEvent(root, GraphEvent.POST, null));
        assertTrue(component.isPathSelected(path(component, b)));
        assertFalse(component.isPathSelected(path(component, a)));
        assertTrue(sync.pendingSelected.isEmpty());
    }

    @Test
    public void treeSelectionReachesTheGraphs() {
        GraphView root = new GraphView();
        Node a = root.createNode(), b = root.createNode();
        GraphTreeComponent component = new GraphTreeComponent(new GraphTree(root));
        component.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        root.setSelected(a, true);
        component.setSelectionPath(path(component, b));
        assertFalse(root.isSelected(a));
        assertTrue(root.isSelected(b));
        component.clearSelection();
        assertFalse(root.isSelected(b));
    }

    @Test
    public void syncListenerReachesGraphsAddedLater() {
        GraphView root = new GraphView();
        GraphTree tree = new GraphTree(root);
        GraphTreeComponent component = new GraphTreeComponent(tree);
        GraphView inner = new GraphView();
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
        component.getTransferHandler().exportToClipboard(component, clipboard, TransferHandler.MOVE);
        Transferable t = clipboard.getContents(null);
        TreePath[] paths = (TreePath[]) t.getTransferData(TreePathTransferable.localFlavor);
        assertEquals(Arrays.asList(path(component, a)), Arrays.asList(paths));
        try {
            t.getTransferData(DataFlavor.stringFlavor);
            fail();
        } catch (UnsupportedFlavorException expected) {
        }
    }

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
        assertEquals(0, empty.getBounds().top, 0);
        assertTrue(empty.getFrame().isEmpty());
        assertEquals(Double.MAX_VALUE, empty.getMaximumSize().getWidth(), 0);
        assertFalse(empty.isSelected());

        Boxed boxed = new Boxed();
        RealizerProxy proxy = (RealizerProxy) empty.createCopy(boxed);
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
        nodes.sort(new PathComparator());
        assertEquals(Arrays.asList(b, g, a), nodes);
    }

    @Test
    public void ratioStaysBetweenZeroAndOneAndIdentityMapGivesTheKey() {
        Ratio r = new Ratio();
        r.setRatio(1.2f);
        assertEquals(1f, r.getRatio(), 0);
        r.setRatio(-0.5f);
        assertEquals(0f, r.getRatio(), 0);
        r.setRatio(0.3f);
        assertEquals(0.3f, r.getRatio(), 0);

        IdentityMap map = new IdentityMap();
        map.set("k", "stored");
        assertEquals("k", map.get("k"));
    }
}
