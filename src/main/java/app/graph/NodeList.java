/*
 * Holds nodes in an ArrayList; nodes gives a cursor that reads it by index.
 */
package app.graph;

import app.lookup.Node;

import java.util.ArrayList;

/**
 * A list of nodes.
 */
public class NodeList extends ArrayList {
  public NodeList() {
  }

  public NodeList(Node node) {
    add(node);
  }

  /**
   * Copies from the cursor's current position to its end, leaving the cursor used up.
   */
  public NodeList(NodeCursor cursor) {
    for (; cursor.ok(); cursor.next()) {
      add(cursor.node());
    }
  }

  /**
   * Throws IndexOutOfBoundsException on an empty list.
   */
  public Node firstNode() {
    return (Node) get(0);
  }

  /**
   * The cursor reads the list live, so adding or removing during a walk shifts what it sees.
   */
  public NodeCursor nodes() {
    return new NodeCursor() {
      private int index;

      public boolean ok() {
        return index < size();
      }

      public void next() {
        index++;
      }

      public Node node() {
        return (Node) get(index);
      }
    };
  }
}
