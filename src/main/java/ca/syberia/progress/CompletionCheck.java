/*
 * Holds true while the monitored tracker is still short of complete, so the true and false texts
 * read "not complete" and "complete" respectively.
 */
package ca.syberia.progress;

import ca.syberia.util.condition.CachedCondition;

public class CompletionCheck extends CachedCondition {
	private final ProgressMonitor monitor;
	
	public CompletionCheck(ProgressMonitor monitor) {
		this.monitor = monitor;
	}
	
	@Override
	protected boolean check() {
		return !monitor.isComplete();
	}
	
	@Override
	public String describeTrue() {
		return monitor.getName() + " is not complete";
	}

	@Override
	public String describeFalse() {
		return monitor.getName() + " is complete";
	}

}
