/*
 * Times processed items with the wall clock. start() records a start time, and end() counts one
 * item and measures from the most recent start(), adding the elapsed time to a running total and a
 * longest duration.
 */
package ca.syberia.cache2;

import ca.syberia.util.AtomicCounter;
import ca.syberia.util.DateFormats;

public class TimingStats {
	private final AtomicCounter durations = new AtomicCounter();
	private long startMillis = -1;
	private volatile int count = 0;
	private long longestMillis = 0;
	private long longestEndMillis = 0;

	public void start() {
		startMillis = System.currentTimeMillis();
	}
	
	public synchronized void end() {
		count++;
		long endMillis = System.currentTimeMillis();
		long duration = endMillis - startMillis;
		
		// A 0 ms duration still counts as processed but adds nothing to the total or the longest
		// duration.
		if (duration > 0) {
			durations.add(duration);
			
			if (duration > longestMillis) {
				longestMillis = duration;
				longestEndMillis = endMillis;
			}
		}
	}
	
	public synchronized int getCount() {
		return count;
	}

	@Override
	public synchronized String toString() {
		StringBuilder result = new StringBuilder();
		
		// Example: 4 items totalling 10 ms report 2 ms/object, because the average uses integer
		// division.
		result.append(Integer.toString(count));
		result.append(" objects processed in ");
		result.append(durations);
		result.append("ms (");
		// average duration per object, zero before anything is processed
		result.append(Long.toString(count == 0 ? 0 : durations.get() / count));
		result.append("ms/object) Longest Duration: ");
		result.append(Long.toString(longestMillis));
		result.append(" ms ended at ");
		result.append(DateFormats.getDateTimeMillisFormat().formatMillis(longestEndMillis));
		
		return result.toString();
	}
}
