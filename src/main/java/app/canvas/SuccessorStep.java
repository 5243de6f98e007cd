/*
 * Lists the target of every out-edge of one node and stores the list under the node in the
 * scheduler's successors map, finishing in a single advance.
 */
package app.canvas;

import app.graph.Edge;
import app.lookup.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the targets of a node's out-edges.
 */
class SuccessorStep implements Step {
  private final StepScheduler owner;
  private final Node node;

  SuccessorStep(StepScheduler owner, Node node) {
    this.owner = owner;
    this.node = node;
  }

  public boolean advance() {
    List list = new ArrayList();
    // Edges follow the graph's out-edge order; a target joined by several edges is listed once per
    // edge.
    for (Edge e = node.firstOutEdge(); e != null; e = e.nextOutEdge()) {
      list.add(e.target());
    }
    owner.successors.put(node, list);
    return true;
  }
}
