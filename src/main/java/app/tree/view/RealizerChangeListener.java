/*
 * Turns graph view property changes into tree events of type 2 for the graph tree of the changed
 * graph. Label text changes and realizer swaps are reported; other properties, and graphs for
 * which forGraph gives no tree, produce nothing.
 */
package app.tree.view;

import app.canvas.GraphViewEvent;
import app.canvas.GraphViewListener;
import app.canvas.NodeLabel;
import app.canvas.Realizer;
import app.canvas.RealizerDecorator;
import app.lookup.Node;

/**
 * Reports changes of node label texts and node realizers to the graph tree
 * of the changed graph.
 */
public class RealizerChangeListener implements GraphViewListener {
    public RealizerChangeListener() {
    }
    
    public void onGraphViewEvent(GraphViewEvent e) {
        GraphTree tree = GraphTree.forGraph(e.getGraph());
        if (tree != null) {
            Node updateMe = null;
            String propertyName = e.getPropertyName();
            if ((e.getSubject() instanceof NodeLabel)
                    && "text".equals(propertyName)
            ) {
                // For a label, the event is reported for the node that owns the label.
                updateMe = ((NodeLabel) e.getSubject()).getNode();
            } else if ((e.getSubject() instanceof Node)
                    && "realizer".equals(propertyName)) {
                updateMe = (Node) e.getSubject();
                Realizer oldRealizer = (Realizer) e
                        .getOldValue();
                Realizer newRealizer = (Realizer) e
                        .getNewValue();

                // Example: swapping a realizer labelled "A" for another labelled "A" fires nothing
                // unless the new one is a RealizerDecorator; if either realizer is null the change
                // is reported.
                if (oldRealizer != null && newRealizer != null
                        && oldRealizer.getLabelText().equals(newRealizer.getLabelText())) {
                    if (!(newRealizer instanceof RealizerDecorator)) {
                        return;
                    }
                }
            }
            if (updateMe != null) {
                // The event's graph comes from the node, not from the view event.
                tree.fireEvent(new GraphTreeEvent(tree,
                        (byte) 2, updateMe.getGraph(), updateMe));
            }
        }

    }
}
