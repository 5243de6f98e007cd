/*
 * Walks the children of one node; for each child it pushes a parent check and a child check onto
 * the owner's check list, then removes the checks that already match.
 */
package app.canvas;

import app.lookup.Node;
import app.lookup.NodeEnumerator;

final class ItemScanner implements ItemCursor {
  private final NodeOwner owner;
  private final Node collection;
  private final NodeEnumerator enumerator;

  ItemScanner(NodeOwner owner, Node collection) {
    this.owner = owner;
    this.collection = collection;
    // The enumerator is created once, so each call continues where the previous call stopped.
    enumerator = owner.graph.childrenOf(collection);
  }

  public boolean hasNextItem() {
    boolean valid = false;
    boolean flag;

    while (true) {
      if (enumerator.hasMore()) {
        // Scanning stops as soon as the owner has pending work; the method then returns false
        // because children remain.
        flag = owner.pending.isEmpty();
        if (CellBounds.ENABLED) {
          break;
        }

        if (flag) {
          Node item = enumerator.next();
          ParentCheck parentCheck = new ParentCheck(owner, collection, item);
          owner.checks.add(parentCheck);
          valid = true;
          ChildCheck childCheck = new ChildCheck(owner, item);
          int mark = owner.checks.size();
          owner.checks.add(childCheck);
          if (childCheck.matches()) {
            // mark is the index the child check was added at, so this removes that check.
            owner.checks.remove(mark);
            if (owner.pending.isEmpty() && parentCheck.matches()) {
              owner.checks.remove(owner.checks.size() - 1);
              valid = false;
            }
          }

          enumerator.advance();
          if (!CellBounds.ENABLED) {
            continue;
          }
        }
      }

      flag = enumerator.hasMore();
      break;
    }

    // True only once all children are consumed and the last one left no check behind; an empty
    // collection gives true at once.
    return !flag && !valid;
  }
}
