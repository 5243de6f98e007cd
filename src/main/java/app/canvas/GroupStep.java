package app.canvas;

import java.util.ArrayList;

/**
 * Adds one batch of nodes as a segment.
 */
class GroupStep implements Step {
  private final StepScheduler owner;
  private final ArrayList nodes;

  GroupStep(StepScheduler owner, ArrayList nodes) {
    this.owner = owner;
    this.nodes = nodes;
  }

  public boolean advance() {
    owner.segments.add(nodes);
    return true;
  }
}
