package app.tree.view;

import app.canvas.GraphSelectionListener;
import app.canvas.GraphView;
import app.graph.Graph;

/**
 * A NodeVisitor that registers the owner's synchronization listener on each
 * visited graph and, for a GraphView, also as selection listener.
 */
class NodeUpdateVisitor implements NodeVisitor {
    private final GraphTreeComponent owner;

    NodeUpdateVisitor(GraphTreeComponent owner) {
        this.owner = owner;
    }

    /**
     * The same sync listener is always added as graph listener. For a GraphView it is also added
     * as selection listener, so it must implement GraphSelectionListener.
     */
    public void visit(Graph subject) {
        subject.addGraphListener(GraphTreeComponent.getSyncListener(owner));
        if (subject instanceof GraphView) {
            ((GraphView) subject).addSelectionListener((GraphSelectionListener) GraphTreeComponent.getSyncListener(owner));
        }
    }

}
