/*
 * Builds a graph view with three labelled nodes, mirrors it in a graph tree whose listener prints
 * each event, and lists the tree's top level. A shape realizer is then built from name/value
 * property pairs and given to the third node. A configuration named "Box" is registered and
 * applied to a new configurable realizer.
 */
import app.canvas.GraphView;
import app.canvas.ShapeRealizer;
import app.canvas._c;
import app.graph.NodeCursor;
import app.lookup.Node;
import app.shape.ShapeNodeBuilder;
import app.tree.view.GraphChangeListener;
import app.tree.view.GraphTree;
import app.tree.view.GraphTreeEvent;

import java.util.Map;

/**
 * A graph view mirrored in a graph tree, a realizer built from properties, and a registered node
 * configuration applied to a realizer.
 */
public class Example {
  public static void main(String[] args) {
    final GraphView view = new GraphView();
    Node a = view.createNode();
    Node b = view.createNode();
    view.createEdge(a, b);
    view.setLabelText(a, "a");
    view.setLabelText(b, "b");

    GraphTree tree = new GraphTree(view);
    // Registered before node c is created, so it prints only events from the changes made after
    // this point.
    tree.addGraphChangeListener(new GraphChangeListener() {
      public void onGraphChange(GraphTreeEvent e) {
        System.out.println("tree event " + e.getType() + " in " + (e.getGraph() == view ? "the view" : e.getGraph()));
      }
    });
    Node c = view.createNode();
    view.setLabelText(c, "c");
    System.out.print("tree below the root:");
    // A null parent asks for the children of the tree's root.
    for (NodeCursor it = tree.getChildren(null); it.ok(); it.next()) {
      System.out.print(" " + view.boundsOf(it.node()).getLabelText());
    }
    System.out.println();

    ShapeNodeBuilder builder = new ShapeNodeBuilder(null);
    builder.reset();
    String[] properties = { "type", "ellipse", "fill", "#3366FF", "w", "60", "h", "40", "x", "10", "y", "20" };
    // Reads the array two at a time as property then value; an odd length would fail reading the
    // last value.
    for (int i = 0; i < properties.length; i += 2) {
      builder.setProperty(properties[i]);
      builder.setValue(properties[i + 1]);
    }
    builder.configure();
    ShapeRealizer shape = (ShapeRealizer) builder.getRealizer();
    System.out.println("built shape type " + shape.getShapeType() + ", fill " + shape.getFillColor()
        + ", " + shape.getWidth() + " x " + shape.getHeight() + " at " + shape.getX() + ", " + shape.getY());
    // The label "c" set earlier stays on the replaced realizer, because setRealizer only swaps in
    // the new one.
    view.setRealizer(c, shape);

    Map parts = app.canvas.ConfigurableRealizer.getRegistry().newMap();
    // Parts are keyed by their interface class; a configuration that lacks a part takes the
    // default's.
    parts.put(_c.class, new _c() {
      public void apply(app.canvas.ConfigurableRealizer node) {
        node.setWidth(120);
        node.setHeight(80);
      }
    });
    app.canvas.ConfigurableRealizer.getRegistry().register("Box", parts);
    app.canvas.ConfigurableRealizer configured = new app.canvas.ConfigurableRealizer();
    configured.setConfiguration("Box");
    System.out.println("configuration " + configured.getConfiguration() + " gives " + configured.getWidth() + " x " + configured.getHeight());
  }
}
