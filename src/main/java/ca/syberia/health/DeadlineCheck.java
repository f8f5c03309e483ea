/*
 * Health check that reports healthy without evaluating during a grace interval from construction,
 * then defers to evaluate2.
 */
package ca.syberia.health;

import ca.syberia.util.MonotonicTime;

public abstract class DeadlineCheck extends ServiceCheck {

	private volatile Long lastSeen;
	private volatile long intervalMillis;

	public DeadlineCheck(long intervalMillis) {
		this.intervalMillis=intervalMillis;
		this.lastSeen=MonotonicTime.now();
	}

	/**
	 * Clearing both fields sends the very next check straight to evaluate2.
	 */
	public void reset2() {
		this.lastSeen=null;
		this.intervalMillis=0;
	}

	/**
	 * With an interval of 5000 ms, a call at 3000 ms returns true; the first call past 5000 ms
	 * clears lastSeen, so evaluate2 decides on that and every later call.
	 */
	@Override
	protected final boolean isHealthy() {
		Long seen=lastSeen;
		if(seen!=null && MonotonicTime.elapsedSince(seen)<intervalMillis) {
			return true; // still within the interval since creation
		}
		lastSeen=null;
		return evaluate2();
	}

	protected abstract boolean evaluate2();
}
