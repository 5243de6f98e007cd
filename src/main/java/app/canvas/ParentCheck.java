/*
 * A cursor check whose only effect is storing the collection under the item in the owner's parents
 * map.
 */
package app.canvas;

import app.lookup.Node;

/**
 * Records the collection of an item.
 */
class ParentCheck implements ItemCursor {
  private final NodeOwner owner;
  private final Node collection;
  private final Node item;

  ParentCheck(NodeOwner owner, Node collection, Node item) {
    this.owner = owner;
    this.collection = collection;
    this.item = item;
  }

  boolean matches() {
    owner.parents.put(item, collection);
    return true;
  }

  /**
   * Returns true on every call, after recording the parent again.
   */
  public boolean hasNextItem() {
    return matches();
  }
}
