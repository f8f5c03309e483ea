/*
 * Adds wall-clock timers to a bounded consumer. After every processing cycle, onCycleEnd compares
 * the current tick, hour and day numbers with the last ones seen and calls the matching hook when
 * one has changed. Hour and day numbers count whole hours and days since the epoch, so days roll
 * over at UTC midnight. The hour and day checks run only on a cycle where the tick number changed.
 * batchSize makes takeNext pass 200 to the queue's takeAt.
 */
package ca.syberia.cache2;

import ca.syberia.util.Log;
import ca.syberia.util.Switchable;
import ca.syberia.util.WaitQueue;

public abstract class TickingBuffer<T> extends BoundedBuffer<T> {
	private static final int TICK_MILLIS = 1000;
	private static final int DEFAULT_BATCH_SIZE = 200;
	private long lastTick;
	private int lastHour;
	private int lastDay;
	
	public TickingBuffer(String name, int capacity) {
		super(name, capacity);
		resetTimers();
	}

	public TickingBuffer(String name, WaitQueue<T> queue, int capacity, Switchable which) {
		super(name, queue, capacity, which);
		resetTimers();
	}

	public TickingBuffer(String name, WaitQueue<T> queue, int capacity) {
		super(name, queue, capacity);
		resetTimers();
	}

	public TickingBuffer(String name, WaitQueue<T> queue) {
		super(name, queue);
		resetTimers();
	}

	public TickingBuffer(String name) {
		super(name);
		resetTimers();
	}
	
	/**
	 * Seeds the counters from the current time, so the first cycle fires no hooks unless a
	 * boundary has passed since construction.
	 */
	private void resetTimers() {
		long startTime = System.currentTimeMillis();
		lastTick = startTime / getTickMillis();
		lastHour = (int)(startTime / 3600000L);
		lastDay = lastHour / 24;
	}
	
	protected int getTickMillis() {
		return TICK_MILLIS;
	}
	
	protected void onTick() {
		
	}
	
	protected void onNewHour2() {
		
	}
	
	protected void onNewDay2() {
		
	}
	
	@Override
	protected int batchSize() {
		return DEFAULT_BATCH_SIZE;
	}
	
	@Override
	protected final void onCycleEnd() {
		long now = System.currentTimeMillis();
		// Example: with 1000 ms ticks, times 5,999 and 6,000 give ticks 5 and 6, so onTick fires.
		// If cycles are several seconds apart, the skipped ticks produce one call, not several.
		long currentTick = now / getTickMillis();

		if (currentTick != lastTick) {
			lastTick = currentTick;
			try {
				onTick();
			} catch (Exception exception) {
				Log.error(this, 4, "Exception in tick(): " + exception);
			}

			// calculate it once during this cycle
			int hourNow = (int)(now / 3600000L);
			
			checkNewHour(hourNow);
			checkNewDay(hourNow / 24);
		}
		
		// reset the watchdog timeout
		setWatchdogTimeout(60);
	}
	
	private void checkNewDay(int dayNow) {
		if (dayNow != lastDay) {
			lastDay = dayNow;
			try {
				onNewDay2();
			} catch (Exception exception) {
				Log.error(this, 4, "Exception in onNewDay(): " + exception);
			}
		}
	}

	private void checkNewHour(int hourNow) {
		if (hourNow != lastHour) {
			lastHour = hourNow;
			try {
				onNewHour2();
			} catch (Exception exception) {
				Log.error(this, 4, "Exception in onNewHour(): " + exception);
			}
		}
	}
}
