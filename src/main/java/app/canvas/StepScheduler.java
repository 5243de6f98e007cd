package app.canvas;

import app.graph.Graph;
import app.lookup.Node;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Walks a graph's nodes from the one with the start key step by step: it cuts them into segments
 * that each end at a group node and collects each node's predecessors and successors. The walk
 * pauses while pending holds outside work.
 */
public class StepScheduler {
  final Graph graph;
  final Object start;
  final Collection pending = new ArrayList();
  final AtomicReference currentKey = new AtomicReference();
  final List steps = new ArrayList();
  final List segments = new ArrayList();
  final Map predecessors = new HashMap();
  final Map successors = new HashMap();

  public StepScheduler(Graph graph, Object start) {
    this.graph = graph;
    this.start = start;
    steps.add(new SegmentBuilder(this));
  }

  /**
   * Runs the queued steps until all are done or outside work is pending; true once all are done.
   */
  public boolean run() {
    while (!steps.isEmpty() && pending.isEmpty()) {
      Step top = (Step) steps.get(steps.size() - 1);
      if (top.advance()) {
        steps.remove(top);
      }
    }
    return steps.isEmpty();
  }

  /**
   * The segments so far, each a list of nodes.
   */
  public List getSegments() {
    return segments;
  }

  public List getPredecessors(Node node) {
    return (List) predecessors.get(node);
  }

  public List getSuccessors(Node node) {
    return (List) successors.get(node);
  }
}
