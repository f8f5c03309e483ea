package ca.syberia.progress;

/**
 * A progress tracker that can be reset. This allows the tracker to be used multiple times
 * as if it were new every time. Most useful for progressable jobs.
 */
public class ResettableTracker extends ProgressTracker {

	public ResettableTracker(ProgressTracker parent, int weight) {
		// This resolves to the float-percent constructor, so weight here is the share of the
		// parent, not a log level.
		super(parent, weight);
	}

	public ResettableTracker(String name, ProgressTracker parent, int weight) {
		super(name, parent, weight);
	}
	
	public ResettableTracker(String name) {
		super(name);
	}
	
	public void restart() {
		// Returns to 0 percent and detaches from the parent. Error, messages and listeners are
		// left unchanged.
		reset();
	}
}
