/*
 * Orders nodes by comparing, with String.compareTo, the path strings their GraphViews return; both
 * arguments must be Nodes in GraphViews, or the casts throw ClassCastException.
 */
package app.tree.view;

import app.canvas.GraphView;
import app.lookup.Node;

import java.util.Comparator;

/**
 * A Comparator capable of comparing path strings of Node instances.
 */
class PathComparator implements Comparator {
    public int compare(Object o1, Object o2) {
        Node n1 = (Node) o1;
        Node n2 = (Node) o2;
        GraphView g1 = (GraphView) n1.getGraph();
        GraphView g2 = (GraphView) n2.getGraph();
        String path1 = g1.getPath(n1);
        String path2 = g2.getPath(n2);
        return path1.compareTo(path2);
    }
}
