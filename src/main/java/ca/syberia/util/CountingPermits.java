package ca.syberia.util;

/**
 * Switchable that reports active for a set number of calls to {@link #isActive()}.
 * 
 */
public class CountingPermits implements Switchable {

	public CountingPermits() {
		super();
	}

	public synchronized void setMode(int count) {
		this.count = count;
	}
	
	public synchronized boolean isActive() {
		// setMode(3) yields true three times, then false. The count keeps falling, so later calls
		// stay false.
		return --count >= 0;
	}

	private int count;

}
