package app.canvas;

import app.graph.Graph;
import app.lookup.Node;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Walks the nodes below a collection node, groups included, step by step and records the
 * collection of each. The walk pauses while pending holds outside work.
 */
public class NodeOwner {
  final Graph graph;
  final Collection pending = new ArrayList();
  final List checks = new ArrayList();
  final Map parents = new LinkedHashMap();

  public NodeOwner(Graph graph, Node collection) {
    this.graph = graph;
    checks.add(new ItemScanner(this, collection));
  }

  /**
   * Runs the queued checks until all are done or outside work is pending; true once all are done.
   */
  public boolean run() {
    while (!checks.isEmpty() && pending.isEmpty()) {
      ItemCursor top = (ItemCursor) checks.get(checks.size() - 1);
      if (top.hasNextItem()) {
        checks.remove(top);
      }
    }
    return checks.isEmpty();
  }

  /**
   * Each node found so far, mapped to its collection.
   */
  public Map getParents() {
    return parents;
  }
}
