package app.tree.view;

import app.canvas.GraphView;
import app.canvas.group.GroupRealizer;
import app.graph.Edge;
import app.graph.Graph;
import app.graph.GraphEvent;
import app.graph.GraphListener;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.lookup.Node;
import app.lookup.NodeEnumerator;
import app.lookup.NodeMap;
import app.util.DataMapAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Mirrors a graph and the inner graphs of its group nodes as one tree. Each node has a mirror
 * node in a graph of its own, whose one out-edge points to the mirror of its parent: the group
 * node it lies in, or the root.
 */
public class GraphTree {
    private static final Map TREES = new WeakHashMap();
    private static final RealizerChangeListener REALIZER_LISTENER = new RealizerChangeListener();

    private final Graph root;
    private final Graph mirrorGraph = new Graph();
    private final Map nodeMap = new HashMap();
    private final NodeMap mirrorToNode = new DataMapAdapter();
    private final Map graphNodeMap = new HashMap();
    private final Map graphEntries = new HashMap();
    private final List graphs = new ArrayList();
    private final List visitors = new ArrayList();
    private final List listeners = new ArrayList();
    private final GraphEventHandler handler = new GraphEventHandler(this);
    /**
     * Hands each graph event on to the handler. A removed node is first taken from below its
     * parent, so the tree can tell where it stood; a group put back takes its content back.
     */
    private final GraphListener graphListener = new GraphListener() {
        public void onGraphEvent(GraphEvent event) {
            if (event.getType() == GraphEvent.NODE_REMOVED) {
                unhook(getMirror(GraphTree.this, (Node) event.getData()).firstOutEdge());
            }
            handler.onGraphEvent(event);
            if (event.getType() == GraphEvent.NODE_REINSERTED && graphNodeMap.containsKey(((Node) event.getData()).getInnerGraph())) {
                Node group = (Node) event.getData();
                graphNodeMap.put(group.getInnerGraph(), getMirror(GraphTree.this, group));
                NodeList content = new NodeList();
                for (NodeEnumerator en = group.getInnerGraph().nodes(); en.hasMore(); en.advance()) {
                    content.add(en.next());
                }
                moveNodes(content, group);
            }
        }
    };

    public GraphTree(Graph root) {
        this.root = root;
        Node rootMirror = mirrorGraph.createNode();
        nodeMap.put(null, rootMirror);
        register(root, rootMirror);
    }

    /**
     * Takes the graph in below the mirror and mirrors its nodes, open groups with their content.
     */
    private void register(Graph graph, Node mirror) {
        graphNodeMap.put(graph, mirror);
        graphs.add(graph);
        TREES.put(graph, new WeakReference(this));
        graph.addGraphListener(graphListener);
        if (graph instanceof GraphView) {
            ((GraphView) graph).addGraphViewListener(REALIZER_LISTENER);
        }
        for (Iterator it = visitors.iterator(); it.hasNext();) {
            ((NodeVisitor) it.next()).visit(graph);
        }
        for (NodeEnumerator en = graph.nodes(); en.hasMore(); en.advance()) {
            addNodes(new NodeList(en.next()));
            if (isGroupNode(en.next())) {
                addGroupNode(en.next());
            }
        }
    }

    /**
     * The tree the graph belongs to, or null.
     */
    static GraphTree forGraph(Graph graph) {
        WeakReference tree = (WeakReference) TREES.get(graph);
        return tree == null ? null : (GraphTree) tree.get();
    }

    public Graph getRoot() {
        return root;
    }

    public void addGraphChangeListener(GraphChangeListener listener) {
        listeners.add(listener);
    }

    public void removeGraphChangeListener(GraphChangeListener listener) {
        listeners.remove(listener);
    }

    void fireEvent(GraphTreeEvent event) {
        for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
            ((GraphChangeListener) it.next()).onGraphChange(event);
        }
    }

    /**
     * Visits each graph of the tree now, and each graph the tree takes in later.
     */
    void visitGraphs(NodeVisitor visitor) {
        visitors.add(visitor);
        for (Iterator it = new ArrayList(graphs).iterator(); it.hasNext();) {
            visitor.visit((Graph) it.next());
        }
    }

    /**
     * A closed group node, whose content the tree does not walk into.
     */
    boolean isFolderNode(Node node) {
        if (node == null || node.getInnerGraph() == null || !(node.getGraph() instanceof GraphView)) {
            return false;
        }
        Object realizer = ((GraphView) node.getGraph()).boundsOf(node);
        return realizer instanceof GroupRealizer && ((GroupRealizer) realizer).isClosed();
    }

    /**
     * An open group node.
     */
    boolean isGroupNode(Node node) {
        return node != null && node.getInnerGraph() != null && !isFolderNode(node);
    }

    /**
     * The nodes below the node in the tree, depth first, without the content of folders.
     */
    public NodeCursor getChildren(Node node) {
        return new EdgeCursor(this, getMirror(this, node));
    }

    /**
     * Mirrors the nodes that have no mirror yet below the mirror of their graph, as if they had
     * just been created.
     */
    void addNodes(NodeList nodes) {
        for (NodeCursor it = nodes.nodes(); it.ok(); it.next()) {
            Node node = it.node();
            if (!nodeMap.containsKey(node)) {
                handler.onGraphEvent(new GraphEvent(node.getGraph(), GraphEvent.NODE_CREATED, node));
            }
        }
    }

    /**
     * Takes the group's inner graph in below the group.
     */
    void addGroupNode(Node group) {
        register(group.getInnerGraph(), getMirror(this, group));
    }

    /**
     * The node above the node in the tree; null for the root and the nodes below it.
     */
    public Node getParent(Node node) {
        Edge up = getMirror(this, node).firstOutEdge();
        return up == null ? null : getOriginal(this, up.target());
    }

    void moveNodes(NodeList nodes, Node newParent) {
        for (NodeCursor it = nodes.nodes(); it.ok(); it.next()) {
            Node mirror = getMirror(this, it.node());
            moveMirror(this, mirror, getMirror(this, newParent), mirror.firstOutEdge(), isFolderNode(it.node()));
        }
        fireEvent(new GraphTreeEvent(this, (byte) 3, getGraphOf(this, newParent), nodes));
    }

    /**
     * The group node the graph lies in; null for the root graph.
     */
    Node getNodeForGraph(Graph graph) {
        return getOriginal(this, (Node) graphNodeMap.get(graph));
    }

    /**
     * True when one node lies directly below the other; null stands for the root.
     */
    boolean areConnected(Node a, Node b) {
        Edge up = getMirror(this, a).firstOutEdge();
        Edge down = getMirror(this, b).firstOutEdge();
        return (up != null && up.target() == getMirror(this, b)) || (down != null && down.target() == getMirror(this, a));
    }

    static Map getGraphNodeMap(GraphTree tree) {
        return tree.graphNodeMap;
    }

    static Graph getMirrorGraph(GraphTree tree) {
        return tree.mirrorGraph;
    }

    static Map getNodeMap(GraphTree tree) {
        return tree.nodeMap;
    }

    static NodeMap getMirrorToNode(GraphTree tree) {
        return tree.mirrorToNode;
    }

    static GraphEntry getGraphEntry(GraphTree tree, Graph graph) {
        GraphEntry entry = (GraphEntry) tree.graphEntries.get(graph);
        if (entry == null) {
            tree.graphEntries.put(graph, entry = new GraphEntry());
        }
        return entry;
    }

    /**
     * The node's mirror; null stands for the root.
     */
    static Node getMirror(GraphTree tree, Node node) {
        return (Node) tree.nodeMap.get(node);
    }

    static Node getOriginal(GraphTree tree, Node mirror) {
        return (Node) tree.mirrorToNode.get(mirror);
    }

    /**
     * The graph a tree node stands for: a group's inner graph, or the root graph for null.
     */
    static Graph getGraphOf(GraphTree tree, Node node) {
        return node == null ? tree.root : node.getInnerGraph();
    }

    /**
     * The nodes the tree shows, in their order.
     */
    static NodeList toTreeNodes(GraphTree tree, NodeList nodes) {
        NodeList shown = new NodeList();
        for (NodeCursor it = nodes.nodes(); it.ok(); it.next()) {
            if (tree.nodeMap.containsKey(it.node())) {
                shown.add(it.node());
            }
        }
        return shown;
    }

    /**
     * Hangs the mirror, with all below it, from a new parent. A container's inner graph keeps
     * the same mirror, so nothing else changes for it.
     */
    static void moveMirror(GraphTree tree, Node mirror, Node newParent, Edge oldParentEdge, boolean container) {
        tree.unhook(oldParentEdge);
        tree.mirrorGraph.createEdge(mirror, newParent);
    }

    /**
     * Takes a mirror from below its parent, if it has one, and tells the listeners the parent and
     * the index the node had there.
     */
    private void unhook(Edge up) {
        if (up != null) {
            int index = 0;
            for (Edge e = up.target().firstInEdge(); e != up; e = e.nextInEdge()) {
                index++;
            }
            mirrorGraph.removeEdge(up);
            Node parent = getOriginal(this, up.target());
            fireEvent(new GraphTreeEvent(this, (byte) 4, getGraphOf(this, parent), new Object[] { parent, Integer.valueOf(index), getOriginal(this, up.source()) }));
        }
    }

    /**
     * The nodes attached in one graph's hierarchy, in order.
     */
    static class GraphEntry {
        final List nodes = new ArrayList();

        void addNode(Node node) {
            nodes.add(node);
        }
    }
}
