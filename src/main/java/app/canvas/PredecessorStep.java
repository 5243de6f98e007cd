/*
 * Lists the source of every in-edge of one node and stores that list under the node in the
 * scheduler's predecessors map.
 */
package app.canvas;

import app.graph.Edge;
import app.lookup.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the sources of a node's in-edges.
 */
class PredecessorStep implements Step {
  private final StepScheduler owner;
  private final Node node;

  PredecessorStep(StepScheduler owner, Node node) {
    this.owner = owner;
    this.node = node;
  }

  public boolean advance() {
    List list = new ArrayList();
    // A source joined by several edges appears once per edge, in the graph's in-edge order.
    for (Edge e = node.firstInEdge(); e != null; e = e.nextInEdge()) {
      list.add(e.source());
    }
    owner.predecessors.put(node, list);
    // Done in one slice, so the scheduler's run loop removes the step at once.
    return true;
  }
}
