/*
 * Translates graph events into changes of the tree's mirror graph and group structure, then
 * re-broadcasts them as GraphTreeEvents through tree.fireEvent. Each node of a watched graph gets
 * a mirror node in the mirror graph, linked both ways through the node map and the mirror-to-node
 * map, and the mirror's first out-edge points to its parent mirror. Creation, group changes and
 * moves keep this structure current, removals drop the mirror and its node-map entry, and PRE and
 * POST are passed on so listeners can bracket batches.
 */
package app.tree.view;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.GraphEvent;
import app.graph.GraphListener;
import app.lookup.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;

/**
 * Mirrors structural changes of the graphs into the graph tree and reports
 * them as tree events.
 */
class GraphEventHandler implements GraphListener {

    /**
     * Tree whose mirror graph, maps and listeners every case below reads or updates.
     */
    private final GraphTree tree;

    GraphEventHandler(GraphTree tree) {
        this.tree = tree;
    }

    public void onGraphEvent(GraphEvent gEvent) {
        // Event types without a case fall through to default and are ignored.
        switch (gEvent.getType()) {
            case GraphEvent.NODE_CREATED:
            // Both creation and reinsertion build a new mirror node and register it afresh.
            case GraphEvent.NODE_REINSERTED: {
                // create the mirror of the new node below the mirror of its graph
                Node node = (Node) gEvent.getData();
                Graph targetOwner = gEvent.getGraph();
                // The owning graph's mirror must already be in the graph node map; it becomes the
                // parent of the new mirror.
                Node graphMirror = (Node) GraphTree.getGraphNodeMap(tree).get(targetOwner);

                Node mirror;

                mirror = GraphTree.getMirrorGraph(tree).createNode();
                // Registered in both directions: the node map finds the mirror for a node, and the
                // mirror-to-node map finds the node again, as EdgeCursor does.
                GraphTree.getNodeMap(tree).put(node, mirror);
                GraphTree.getMirrorToNode(tree).set(mirror, node);

                // This single edge from child to parent mirror encodes the tree relation; later
                // moves read it back as mirror.firstOutEdge().
                GraphTree.getMirrorGraph(tree).createEdge(mirror, graphMirror);

                // Fired only after both maps and the parent edge exist, so listeners can already
                // resolve the new node.
                tree.fireEvent(new GraphTreeEvent(tree, (byte) 0, gEvent.getGraph(), gEvent.getData()));
                break;
            }
            case GraphEvent.GROUP_CHANGED: {
                Node node = (Node) gEvent.getData();

                // A node that is now a group node has its children added to the tree before it is
                // registered as a group.
                if (tree.isGroupNode(node)) {
                    tree.addNodes(new NodeList(tree.getChildren(node)));
                    tree.addGroupNode(node);
                }

                // connect new graph tree node to a group node (if appropriate)
                Node parent = tree.getParent(node);

                // Under a group parent, the node is moved beneath the tree node of the event's
                // graph.
                if (tree.isGroupNode(parent)) {
                    tree.moveNodes(new NodeList(node), tree.getNodeForGraph(gEvent.getGraph()));
                }

                GraphTree.getGraphEntry(tree, gEvent.getGraph()).addNode(node);
                tree.fireEvent(new GraphTreeEvent(tree, (byte) 1, gEvent.getGraph(), gEvent.getData()));
                break;
            }
            case GraphEvent.NODE_REMOVED: {
                // remove the mirror of the removed node
                Node removed = (Node) gEvent.getData();
                // The mirror is looked up before the node-map entry is removed, since afterwards
                // the node no longer leads to it.
                Node mirror = (Node) GraphTree.getNodeMap(tree).get(removed);
                GraphTree.getMirrorGraph(tree).removeNode(mirror);
                GraphTree.getNodeMap(tree).remove(removed);
                break;
            }
            case GraphEvent.NODES_MOVED: {
                // Move graph
                NodeList oldContent = (NodeList) gEvent.getData();

                // An empty list holds no node to read the source graph from, so nothing is moved
                // or fired.
                if (oldContent.size() > 0) {
                    Graph sourceOwner = oldContent.firstNode().getGraph();

                    Graph targetOwner = gEvent.getGraph();

                    // "re-parent" the moved graph tree
                    Node destinationGroup;
                    Node treeNode;
                    Node sourceNode = tree.getNodeForGraph(sourceOwner);
                    Node destNode = tree.getNodeForGraph(targetOwner);

                    // Connected source and destination put the moved mirrors under the source
                    // graph node's mirror; otherwise they go under the mirror of the destination
                    // node's parent.
                    if (tree.areConnected(destNode, sourceNode)) {
                        destinationGroup = GraphTree.getMirror(tree, sourceNode);
                        NodeList newTreeNodes = GraphTree.toTreeNodes(tree, oldContent);
                        for
                                (NodeCursor it = newTreeNodes.nodes(); it.ok(); it.next()) {
                            treeNode = it.node();
                            Node mirror = GraphTree.getMirror(tree, treeNode);
                            Edge parentEdge = mirror.firstOutEdge();
                            // The current parent edge and a flag are handed to moveMirror; in this
                            // branch only folder nodes set the flag, while the other branch also
                            // sets it for group nodes.
                            GraphTree.moveMirror(tree, mirror, destinationGroup, parentEdge, tree.isFolderNode(treeNode));
                        }

                        // The event's graph is found by mapping the destination mirror back to its
                        // original and taking that node's graph, not from targetOwner.
                        tree.fireEvent(new GraphTreeEvent(tree, (byte) 3,
                                GraphTree.getGraphOf(tree, GraphTree.getOriginal(tree, destinationGroup)), newTreeNodes));
                    } else {
                        destinationGroup = GraphTree.getMirror(tree, tree.getParent(destNode));
                        NodeList newTreeNodes = GraphTree.toTreeNodes(tree, oldContent);
                        for
                                (NodeCursor it = newTreeNodes.nodes(); it.ok(); it.next()) {
                            treeNode = it.node();
                            Node mirror = GraphTree.getMirror(tree, treeNode);
                            Edge parentEdge = mirror.firstOutEdge();
                            GraphTree.moveMirror(tree, mirror, destinationGroup, parentEdge,
                                    (tree.isFolderNode(treeNode) || tree.isGroupNode(treeNode)));
                        }

                        tree.fireEvent(new GraphTreeEvent(tree, (byte) 3, targetOwner, newTreeNodes));
                    }
                }
                break;
            }
            case GraphEvent.PRE:
                // PRE and POST carry no graph and no data.
                tree.fireEvent(new GraphTreeEvent(tree, (byte) 10, null, null));
                break;
            case GraphEvent.POST:
                tree.fireEvent(new GraphTreeEvent(tree, (byte) 11, null, null));
                break;
            default:
        }
    }
}
