package app.tree.view;

import app.graph.Graph;

/**
 * A callback interface for components that visit the graphs of a graph tree.
 */
interface NodeVisitor {
    /**
     * Visits a graph.
     *
     * @param graph the graph to visit.
     */
    public void visit(Graph graph);
}
