/*
 * Switch that reads active for a set number of seconds after each setMode call; the starting limit
 * of -1 keeps any non-negative elapsed time inactive until then.
 */
package ca.syberia.health;

import ca.syberia.util.MonotonicTime;
import ca.syberia.util.Switchable;
import ca.syberia.util.TimeUnits;

public class CheckTimer implements Switchable {
	private long lastReset=MonotonicTime.now();
	private long maxAgeMillis=-1;

	public synchronized void setMode(int seconds) {
		this.lastReset=MonotonicTime.now();
		this.maxAgeMillis=TimeUnits.secondsToMillis(seconds);
	}

	public synchronized boolean isActive() {
		return MonotonicTime.elapsedSince(lastReset)<=maxAgeMillis;
	}
}
