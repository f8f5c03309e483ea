package ca.syberia.progress;

/**
 * A class used to monitor progress of a progress source. Like an Observer, the monitor provides a boolean
 * flag noting whether or not it has been modified by any Observable that's being monitored.
 */
public class ProgressMonitor implements ProgressListener {
	/**
	 * The monitor registers itself on the tracker when it is built and is never removed by this
	 * class.
	 */
	private final ProgressTracker tracker;
	private final String name;
	private volatile boolean changed = false;
	
	public ProgressMonitor(ProgressTracker tracker) {
		this(tracker, null);
	}
	
	public ProgressMonitor(ProgressTracker tracker, String name) {
		this.tracker = tracker;
		this.name = name;
		tracker.addListener(this);
	}
	
	public ProgressSource getTracker() {
		return tracker;
	}
	
	public String getName() {
		// A null name falls back to the tracker's own name.
		return name == null ? tracker.getName() : name;
	}
	
	public boolean isComplete() {
		return tracker.isComplete();
	}
	
	/**
	 * Get the current changed state and inform the monitor that the change
	 * has been processed.
	 */
	public boolean consumeChanged() {
		// Progress and completion both set the flag; it is reported once and then cleared.
		boolean bChanged = changed;
		if(bChanged) {
			changed = false;
		}
		return bChanged;
	}
	
	@Override
	public void onComplete() {
		changed = true;
	}

	@Override
	public void onProgress() {
		changed = true;
	}
}
