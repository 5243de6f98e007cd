package app.canvas;

import app.lookup.Node;

/**
 * Resolved at once for an item without children; for a group it first queues the scan of its
 * children.
 */
class ChildCheck implements ItemCursor {
  private final NodeOwner owner;
  private final Node item;
  private boolean queued;

  ChildCheck(NodeOwner owner, Node item) {
    this.owner = owner;
    this.item = item;
  }

  boolean matches() {
    return queued || !owner.graph.isGroupNode(item);
  }

  public boolean hasNextItem() {
    if (matches()) {
      return true;
    }
    queued = true;
    owner.checks.add(new ItemScanner(owner, item));
    return false;
  }
}
