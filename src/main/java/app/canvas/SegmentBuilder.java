/*
 * Steps through graph nodes starting from the scheduler's start and queues a predecessor and a
 * successor step for each node on the owner's step list. Runs of nodes are collected and queued as
 * a GroupStep at each group node and once more after the last node. Each new step is advanced at
 * once and removed if it finishes. Queuing pauses while the owner has pending work, and later
 * calls resume from the same iterator.
 */
package app.canvas;

import app.lookup.Node;
import java.util.ArrayList;
import java.util.Iterator;

final class SegmentBuilder implements Step {
	private final Iterator nodeIterator;
	private ArrayList pendingNodes;
	private final StepScheduler owner;

	SegmentBuilder(StepScheduler scheduler) {
		this.owner = scheduler;
		this.nodeIterator = this.owner.graph.nodesFrom(scheduler.graph.resolve(scheduler.start));
		this.pendingNodes = new ArrayList();
	}

	// Queues steps for nodes while nothing is pending; true once all nodes are consumed and no queued step is left.
	@Override
	public boolean advance() {
		int count = 0;
		// Stopping once owner.pending is non-empty leaves the remaining nodes for a later call.
		while (this.nodeIterator.hasNext() && this.owner.pending.isEmpty()) {
			Node n = (Node) this.nodeIterator.next();
			this.owner.currentKey.set(n.getKey());
			this.pendingNodes.add(n);
			// At a group node, the collected nodes, this one included, go into a GroupStep that is
			// queued without being advanced.
			if (this.owner.graph.isGroupNode(n) && !this.pendingNodes.isEmpty()) {
				GroupStep group = new GroupStep(this.owner, this.pendingNodes);
				this.owner.steps.add(group);
				count++;
				this.pendingNodes = new ArrayList();
			}
			PredecessorStep pred = new PredecessorStep(this.owner, n);
			int predIdx = this.owner.steps.size();
			this.owner.steps.add(pred);
			count++;
			SuccessorStep succ = new SuccessorStep(this.owner, n);
			int succIdx = this.owner.steps.size();
			this.owner.steps.add(succ);
			count++;
			// The successor step is tried first; if it is unfinished, both new steps stay queued.
			if (!succ.advance()) {
				continue;
			}
			// The successor sits at the higher index, so removing it first keeps predIdx valid.
			this.owner.steps.remove(succIdx);
			count--;
			if (!this.owner.pending.isEmpty() || !pred.advance()) {
				continue;
			}
			this.owner.steps.remove(predIdx);
			count--;
			// Example: a group node adds three steps (count 3); the successor and predecessor
			// finish (count 1), and the last entry, this iteration's GroupStep, is tried next.
			if (count <= 0 || !this.owner.pending.isEmpty()) {
				continue;
			}
			int lastIdx = this.owner.steps.size() - 1;
			if (((Step) this.owner.steps.get(lastIdx)).advance()) {
				this.owner.steps.remove(lastIdx);
				count--;
			}
		}
		// Leftover nodes after the last group node form a final GroupStep.
		if (!this.nodeIterator.hasNext() && !this.pendingNodes.isEmpty()) {
			GroupStep group2 = new GroupStep(this.owner, this.pendingNodes);
			int groupIdx = this.owner.steps.size();
			this.owner.steps.add(group2);
			count++;
			if (group2.advance()) {
				this.owner.steps.remove(groupIdx);
				count--;
			}
			this.pendingNodes = new ArrayList();
		}
		// count is local, so this is true only when no nodes remain and every step added during
		// this call was removed.
		return !this.nodeIterator.hasNext() && count == 0;
	}
}
