/*
 * Keeps the node it labels and its text; GraphView.setLabelText creates labels and rewrites the
 * package-visible text directly.
 */
package app.canvas;

import app.lookup.Node;

/**
 * The text shown on a node.
 */
public class NodeLabel extends HitShape {
  private final Node node;
  String text;

  NodeLabel(Node node, String text) {
    this.node = node;
    this.text = text;
  }

  public Node getNode() {
    return node;
  }

  public String getText() {
    return text;
  }
}
