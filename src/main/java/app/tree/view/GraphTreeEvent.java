package app.tree.view;

import app.graph.Graph;

import java.util.EventObject;

/**
 * A change of a graph tree. Types: 0 node added, 1 node attached in the hierarchy, 2 node shown
 * differently, 3 nodes moved (the data is their list), 4 node taken from below its parent (the data
 * is the parent, the node's index there and the node), 10 and 11 begin and end of a batch.
 */
public class GraphTreeEvent extends EventObject {
    private final byte type;
    private final Graph graph;
    private final Object data;

    public GraphTreeEvent(GraphTree source, byte type, Graph graph, Object data) {
        super(source);
        this.type = type;
        this.graph = graph;
        this.data = data;
    }

    public byte getType() {
        return type;
    }

    public Graph getGraph() {
        return graph;
    }

    public Object getData() {
        return data;
    }
}
