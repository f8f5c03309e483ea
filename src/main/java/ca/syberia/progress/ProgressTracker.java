package ca.syberia.progress;

import ca.syberia.cache.ArrayBackedList;
import ca.syberia.util.Log;
import ca.syberia.util.MonotonicTime;
import ca.syberia.util.StringUtils;
import common.annotations.markers.Marker;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A ProgressSource representation of the progress through some task. Can be hierarchical where children
 * have weighted contribution to the parent's total using an integer scale from 0 to Integer.MAX_VALUE.
 */
@Marker
public class ProgressTracker implements ProgressSource {
	/**
	 * A {@link Float}-based value representing 100 percent completion of a {@link ProgressTracker}.
	 * This is used for functions which take a percentage as a float.
	 */
	public static final float FULL_PERCENT = 100f;
	
	/**
	 * An {@code int} representing 100 percent completion of a {@link ProgressTracker}.
	 * This is used for functions which take a percentage as an integer.
	 */
	public static final int DONE = 100;
	
	/*
	 * Highest percent reported when finishing is not allowed.
	 */
	private static final int MAX_BEFORE_DONE = DONE - 1;
	/*
	 * Starting percentage.
	 */
	private static final int START = 0;
	/*
	 * Largest unit value (in int form).
	 */
	private static final int UNLIMITED = Integer.MAX_VALUE;
	/*
	 * How many units make a percent.
	 */
	private static final int SCALE = UNLIMITED / DONE;
	
	/*
	 * Half of the scale.
	 */
	private static final int HALF_SCALE = SCALE / 2;
	
	/*
	 * Limit at which no more scaling can be done.
	 */
	private static final int OVERFLOW_LIMIT = SCALE * MAX_BEFORE_DONE;
	
	/*
	 * An amount of overscale to tolerate before just bypassing the scaling process and reporting
	 * an incremental increase in the total units. This prevents small increases from being left out
	 * due to scaling limitations.
	 */
	private static final int OVERFLOW_MARGIN = 200;
	
	/*
	 * Represents an "Unset" state for the accumulated units value.
	 */
	private static final int UNSET = Integer.MIN_VALUE;
	
	/*
	 * The prefix to use when naming children.
	 */
	private static final String SUB_PREFIX = "Sub-";
	
	/*
	 * The name of an unnamed tracker.
	 */
	private static final String UNKNOWN_NAME = "Unknown";
	
	private final Object lock;
	private final String name;
	private final int weight;
	private final long startTime;
	private volatile long lastTickTime = 0;
	/**
	 * Parent units added per percent of this tracker; SCALE means each percent here adds one
	 * percent to the parent.
	 */
	private volatile int scale;
	private volatile ProgressTracker parent;
	private final boolean notifyParent;
	/**
	 * Highest completed percent already passed up to the parent, so only the new difference is
	 * sent each time.
	 */
	private volatile int lastReported = START;
	private final List<String> messages = Collections.synchronizedList(new LinkedList<String>());
	private volatile int completed = START;
	/**
	 * Running total in units, with SCALE units per percent. It stays UNSET until the first
	 * accumulateUnits call seeds it from completed.
	 */
	private volatile int accumulated = UNSET;
	private volatile Map<Object, Object> properties;
	private volatile Exception error;
	private volatile boolean finished = false;
	private volatile List<ProgressListener> listeners;
	/**
	 * Units added by each step; the default SCALE makes one step worth one percent.
	 */
	private volatile int unitScale = SCALE;
	
	/**
	 * Create an independent progress tracker.
	 * @param name the identifying name of the tracker
	 */
	public ProgressTracker(String name) {
		this(name, null, FULL_PERCENT);
	}
	
	/**
	 * Create an independent progress tracker.
	 * @param name the identifying name of the tracker
	 * @param weight the log level used when reporting completion.
	 */
	public ProgressTracker(String name, int weight) {
		// Here weight is the log level for the completion message. The tracker has no parent and
		// fills the full 100 percent.
		this(name, null, FULL_PERCENT, true, weight);
	}
	
	/**
	 * Construct a progress tracker which reports its progress to another progress tracker and
	 * uses the parent's log level.
	 * @param parent the parent to report to
	 * @param percent the weight of this tracker within the parent
	 * @param notify whether progress reported by this tracker may complete the parent
	 */
	public ProgressTracker(ProgressTracker parent, float percent, boolean notify) {
		// The child is named "Sub-" plus the parent's name and logs at the parent's level. With no
		// parent it is "Unknown" and logs at level 0.
		this(parent == null ? UNKNOWN_NAME : SUB_PREFIX + parent.getName(), parent, percent, notify,
				parent == null ? 0 : parent.weight);
	}
	
	/**
	 * Construct a progress tracker which reports its progress to another progress  tracker.
	 * @param parent the parent tracker which this tracker reports to
	 * @param percent the percentage of the parent that this tracker will "fill up".
	 */
	public ProgressTracker(ProgressTracker parent, float percent) {
		// Unlike the three-argument form, this one logs completion at level 0.
		this(parent == null ? UNKNOWN_NAME : SUB_PREFIX + parent.getName(), parent, percent, true);
	}
	
	/**
	 * Construct a progress tracker that reports to a parent.
	 * @param name the name of the tracker
	 * @param parent the parent to report to
	 * @param percent how much to affect the parent (where 100f == affecting with a power of 100%)
	 */
	public ProgressTracker(String name, ProgressTracker parent, float percent) {
		this(name, parent, percent, true);
	}
	
	/**
	 * Construct a progress tracker that reports to a parent.
	 * @param name the name of the tracker
	 * @param parent the parent to report to
	 * @param percent how much to affect the parent (where 100f == affecting with a power of 100%)
	 * @param notifyParent whether progress reported by this tracker may complete the parent.
	 */
	public ProgressTracker(String name, ProgressTracker parent, float percent, boolean notifyParent) {
		this(name, parent, percent, notifyParent, 0);
	}
	
	public ProgressTracker(String name, ProgressTracker parent, float percent, boolean notifyParent, int weight) {
		// Every tracker in a tree shares the root's lock, so the nested parent.accumulateUnits
		// call re-enters the same monitor and takes no second lock.
		lock = parent == null ? new Object() : parent.lock;
		this.name = name;
		this.weight = weight;
		startTime = MonotonicTime.now();
		lastTickTime = startTime;
		if(parent != null) {
			this.parent = parent;
		} else {
			this.parent = null;
		}
		// Divided by 100 first, so 100f gives SCALE and 25f gives about SCALE/4. A child that
		// reaches 100 then moves its parent 25 percent.
		scale = percentToScale(percent / FULL_PERCENT);
		this.notifyParent = notifyParent;
	}
	
	public ProgressTracker(ProgressTracker parent, int from, int to) {
		// The int range widens to the float-percent constructor, so from 20 to 50 makes this
		// tracker fill 30 percent of the parent.
		this(parent, to - from);
	}
	
	public ProgressTracker(String name, ProgressTracker parent, int from, int to) {
		this(name, parent, to - from);
	}
	
	public static int toUnits(final int steps) {
		// Fits in an int only up to 100 percent (100 * 21474836 = 2147483600); 101 wraps negative.
		return steps * SCALE;
	}
	
	public static int percentToScale(final float percent) {
		// Takes a percent and not a fraction: 5f gives 5 * 21474836 = 107374180 units.
		return (int)(percent * SCALE);
	}
	
	static int scaleToPercent(final int scaleUnits) {
		//accounts for partial rounding errors.
		int percent = scaleUnits + HALF_SCALE;
		if(percent < 0) {
			// The sum only goes negative within HALF_SCALE of Integer.MAX_VALUE, and that counts
			// as done.
			percent = 100;
		} else {
			percent /= SCALE;
		}
		return percent;
	}
	
	public String getName() {
		return name;
	}
	
	public void clearMessages() {
		final String mostRecent = latestMessage();
		messages.clear();
		//Clear out the current message from upstream trackers.
		if(parent != null) {
			// Removes only the newest message, which is the one this tracker also pushed onto each
			// ancestor.
			parent.removeMessage(mostRecent);
		}
	}

	public void addMessage(String message) {
		pushMessage(message);
	}
	
	private void pushMessage(String message) {
		// Newest first, so latestMessage reads index 0. Every ancestor gets the same message.
		messages.add(0, message);
		if(parent != null) {
			parent.pushMessage(message);
		}
	}
	
	private void removeMessage(String message) {
		messages.remove(message);
		if(parent != null) {
			parent.removeMessage(message);
		}
	}
	
	public String latestMessage() {
		synchronized (messages) {
			return messages.isEmpty() ? null : messages.get(0);
		}
	}
	
	public void fail(Exception ex) {
		synchronized (lock) {
			error = ex;
			// Failing also completes the tracker, so isComplete turns true while isSuccessful
			// stays false.
			advanceFrom(this, DONE);
		}
	}
	
	public Exception getError() {
		return error;
	}
	
	public boolean isFinished() {
		return finished;
	}
	
	public void putProperty(Object key, Object value) {
		synchronized(lock) {
			if(properties == null) {
				properties = new HashMap<Object, Object>();
			}
			properties.put(key, value);
		}
	}
	
	public Object getProperty(Object key) {
		synchronized(lock) {
			if(properties == null) {
				return null;
			} else {
				return properties.get(key);
			}
		}
	}
	
	@Override
	public boolean hasReachedFull() {
		// Compares the int percent against the float 100f.
		return getCompleted() >= FULL_PERCENT;
	}
	
	public boolean isComplete() {
		return hasReachedFull();
	}
	
	public boolean isSuccessful() {
		return isComplete() && error == null;
	}
	
	public int getCompleted() {
		return completed;
	}
	
	private void advance(Object source, int units) {
		// A call that arrives after completion marks the tracker finished and only adds a debug
		// line.
		if(completed >= FULL_PERCENT) {
			finished = true;
			if(Log.isDebugEnabled()) {
				Log.debug(source, 22, getName() + " is already done");
			}
		}
		// completed never goes down here; only resetTo lowers it.
		completed = Math.max(units, completed);
		if(completed >= FULL_PERCENT) {
			finished = true;
		}
		if(parent != null) {
			//Report the incremental progress upwards
			final int rawDelta = (completed - lastReported);
			final int scaledDelta = rawDelta * scale;
			parent.accumulateUnits(source, scaledDelta, notifyParent);
			lastReported = completed;
		}
		// Listeners are told after the parent has been updated.
		onProgress();
	}
	
	private void onProgress() {
		lastTickTime = MonotonicTime.now();
		// Progress callbacks stop at 100; from then on listeners only get onComplete.
		if(listeners != null && completed < FULL_PERCENT) {
			for(ProgressListener l : listeners) {
				l.onProgress();
			}
		}
	}
	
	/**
	 * Complete the tracker and log a message
	 */
	@Deprecated
	public void stepWithMessage(int logLevel, String message) {
		finishStepWith(this, logLevel, message);
	}
	
	public void finishStepWith(Object step, int logLevel, String message) {
		//Complete the tracker and notify any listeners inside the lock.
		synchronized (lock) {
			finishStep(step);
			reportIfDone(step, logLevel, message);
		}
	}
	
	private void finishStep(Object step) {
		advance(step, DONE);
		// Keeps the unit total matched to the forced 100 so later unit additions start from there.
		clampAccumulated();
	}
	
	/**
	 * Inform the progress tracker that the task is done.
	 */
	@Deprecated
	public void completeNow() {
		completeFrom(this);
	}
	
	public void completeFrom(Object source) {
		finishStepWith(source, weight, null);
	}
	
	/**
	 * Say that the progress tracking job has been completed.
	 */
	public void finish(Object source) {
		synchronized(lock) {
			finishStep(source);
			// Unlike finishStepWith, this notifies listeners but does not log.
			notifyIfDone();
		}
	}
	
	/**
	 * Notify the listeners of this tracker and of all its parents that progress was made.
	 */
	public void touchAll() {
		onProgress();
		if(parent != null) {
			parent.touchAll();
		}
	}
	
	/**
	 * Advance directly to a percentage. Nothing happens if the given percentage is less than
	 * the completed percentage.
	 * @param units
	 */
	@Deprecated
	public void advanceSelfBy(int units) {
		advanceFrom(this, units);
	}
	
	public void advanceFrom(Object source, int percent) {
		synchronized(lock) {
			advance(source, percent);
			// After a direct jump, say to 40, accumulated is reset to 40 * SCALE so that later
			// unit additions continue from 40 percent.
			clampAccumulated();
			reportIfDone(source, weight, null);
		}
	}
	
	final void reset() {
		resetTo(START);
	}
	
	protected ProgressSource getParent() {
		return parent;
	}
	
	/**
	 * Set a new scale for the progress reported to the parent. The given value is divided by the
	 * number of percent in a whole.
	 * @param scale the new scale, in units.
	 */
	public void setScale(int scale) {
		this.scale = scale / DONE;
	}
	
	private void resetTo(int units) {
		synchronized(lock) {
			completed = units;
			accumulated = UNSET;
			// Resetting also detaches the tracker from its parent and restores full weight, so
			// later progress no longer reaches the old parent.
			parent = null;
			scale = SCALE;
		}
	}
	
	//Snap the accumulated units back to the completed percentage unless they are unset
	//or beyond the overflow limit.
	private void clampAccumulated() {
		// Left alone while unset or past the 99 percent limit, so the small leftovers near the top
		// still add up.
		if(accumulated != UNSET && accumulated <= OVERFLOW_LIMIT) {
			final int ideal = toUnits(completed);
			if(accumulated != ideal) {
				accumulated = ideal;
			}
		}
	}
	
	/**
	 * Advance a non-autoscaling progress tracker by a number of units.
	 * @param units the number of units to advance by
	 */
	@Deprecated
	public void advanceSelf(int units) {
		advanceClamped(this, units, true);
	}
	
	/**
	 * Advance a non-autoscaling tracker by a number of units, optionally allowing the tracker to finish.
	 */
	@Deprecated
	public void advanceSelfGuarded(int units, boolean guarded) {
		advanceClamped(this, units, guarded);
	}
	
	/**
	 * Advance by a number of units, allowing completion.
	 * @param units the number of units to advance by
	 */
	public void advanceGuarded(Object source, int units) {
		advanceClamped(source, units, true);
	}
	
	public void advanceClamped(Object source, int advance, boolean allowFinishing) {
		synchronized(lock) {
			int units = Math.min(completed + advance, DONE);
			// For example, completed 95 plus 10 gives 100, the cap. Without permission to finish, this is
			// held at 99.
			if(!allowFinishing && units >= FULL_PERCENT) {
				units = MAX_BEFORE_DONE;
			}
			advanceFrom(source, units);
		}
	}
	
	/**
	 * Advance a non-autoscaling progress tracker by a percentage.
	 * @param percent how many percent (0.0 -> 100.0) to advance by.
	 */
	@Deprecated
	public void advanceSelfByPercent(float percent) {
		advanceByPercentGuarded(this, percent, true);
	}
	
	@Deprecated
	public void advanceSelfByPercentGuarded(float percent, boolean guarded) {
		advanceByPercentGuarded(this, percent, guarded);
	}
	
	public void advanceByPercent(Object source, float percent) {
		advanceByPercentGuarded(source, percent, true);
	}
	
	public void advanceByPercentGuarded(Object source, float percent, boolean allowFinishing) {
		final int units = percentToScale(percent);
		accumulateUnits(source, units, allowFinishing);
	}
	
	/**
	 * A natural way of describing the progress of jobs where work is done silently by adding up the amount of work
	 * done.
	 * @param units the number of units to add
	 */
	public void accumulateUnits(Object source, int units, boolean allowFinishing) {
		synchronized(lock) {
			if(accumulated == UNSET) {
				// Seeded from the current percent so that unit additions and direct percent jumps
				// share one total.
				accumulated = toUnits(completed);
			}
			accumulated += units;
			//Overflow wraps around
			if(accumulated < 0) {
				accumulated = Integer.MAX_VALUE;
			}
			//If close enough to the end and we go off, then just assume it's enough to signal completion
			//since, otherwise, we'll eventually get there.
			int percent;
			// Past 99 * SCALE (2126008764) the total shows as 99 until it is within 200 units of
			// Integer.MAX_VALUE. A full 100 * SCALE (2147483600) is 47 short of that value, so it
			// rounds up to 100.
			if(accumulated > OVERFLOW_LIMIT && (UNLIMITED - accumulated) > OVERFLOW_MARGIN) {
				//Time to give up. Call it
				percent = MAX_BEFORE_DONE;
			} else {
				//Now scale the units down to a percent
				percent = scaleToPercent(accumulated);
			}
			// With allowFinishing false (the child's notifyParent flag when called from a child),
			// the total can reach 99 but never complete.
			if(!allowFinishing && percent >= FULL_PERCENT) {
				percent = MAX_BEFORE_DONE;
			}
			advance(source, percent);
			reportIfDone(source, weight, null);
		}
	}
	
	private void reportIfDone(Object source, int logLevel, String message) {
		// This runs on every call made while at or above 100, so each such call logs and fires
		// onComplete again.
		int percent = completed;
		if(percent >= FULL_PERCENT) {
			//Done
			reportCompletion(source, logLevel, message);
		}
	}
	
	private void notifyIfDone() {
		int completed = getCompleted();
		if(completed >= FULL_PERCENT) {
			notifyCompletion();
		}
	}

	
	private void reportCompletion(Object source, int logLevel, String message) {
		notifyCompletion();
		logStatus(source, logLevel, new String[]{getName(), " completed in ", Long.toString(getElapsedTime()), "ms"}, message);
	}
	
	
	private void notifyCompletion() {
		if(listeners != null) {
			for(ProgressListener l : listeners) {
				l.onComplete();
			}
		}
		// Messages are cleared after listeners have seen completion, which also drops the newest
		// message from the ancestors.
		clearMessages();
	}
	
	/**
	 * Get the number of milliseconds since this tracker was created.
	 */
	public long getElapsedTime() {
		return MonotonicTime.elapsedSince(startTime);
	}
	
	/**
	 * Get the number of milliseconds since this tracker last made progress.
	 */
	public long getTimeSinceTick() {
		return MonotonicTime.elapsedSince(lastTickTime);
	}
	
	@Deprecated
	public void advanceSelfSilently(int units) {
		advanceWithMessage(this, units, null);
	}
	
	/**
	 * Log the current status at the given level without a message.
	 */
	public void advanceSilently(Object source, int units) {
		advanceWithMessage(source, units, null);
	}
	
	@Deprecated
	public void advanceSelfWithMessage(int logLevel, String message) {
		advanceWithMessage(this, logLevel, message);
	}
	
	/**
	 * Log the current status.
	 * @param logLevel the level to log the progress at
	 * @param message an optional message describing what progress has been made
	 */
	public void advanceWithMessage(Object source, int logLevel, String message) {
		logStatus(source, logLevel, statusParts(), message);
	}
	
	private String[] statusParts() {
		// Taken under the lock so the name, percent and times form one consistent snapshot.
		synchronized(lock) {
			return new String[] {getName(), " is ", Integer.toString(getCompleted()), "% done in ",
					Long.toString(getElapsedTime()), "ms (", Long.toString(getTimeSinceTick()),
					"ms since last tick)"};
		}
	}
	
	public String getStatus() {
		return StringUtils.join(statusParts());
	}
	
	private void logStatus(Object source, int logLevel, String[] statusParts, String message) {
		// The string is only built when the level is enabled.
		if(Log.isEnabled(logLevel)) {
			StringBuilder sb = new StringBuilder();
			sb.append(StringUtils.join(statusParts));
			if(message != null) {
				sb.append(": ");
				sb.append(message);
			}
			Log.log(source, getCompleted(), logLevel, sb.toString());
		}
	}
	
	@Deprecated
	public void registerListener(ProgressListener listener) {
		addListener(listener);
	}
	
	public void addListener(ProgressListener listener) {
		synchronized(lock) {
			if(listeners == null) {
				listeners = new ArrayBackedList<ProgressListener>();
			}
			listeners.add(listener);
		}
	}
	
	public void removeListener(ProgressListener listener) {
		synchronized(lock) {
			if(listeners != null) {
				listeners.remove(listener);
			}
		}
	}
	
	@Override
	public String toString() {
		return Integer.toString(getCompleted()) + '%';
	}
	
	/**
	 * Set the number of steps in the process. At the end of the process, this tracker will
	 * report that it is complete.
	 * @param steps the number of times {@link #advanceStep(Object, boolean)} or similar methods will be called.
	 */
	public final void setStepCount(int steps) {
		// Four steps give 25 percent each. Zero steps makes a single step Integer.MAX_VALUE units,
		// which wraps, is clamped to MAX and completes at once.
		unitScale = steps == 0 ? UNLIMITED : percentToScale(FULL_PERCENT / steps);
	}
	
	/**
	 * Set the ratio between the number of {@link #advanceStep(Object, boolean) steps}
	 * and the total number of steps.
	 * @param steps the number of times {@link #advanceStep(Object, boolean)} or similar methods will be called.
	 * @param total the total number of steps.
	 */
	public final void setStepRatio(int steps, int total) {
		// Three steps over a total of 30 makes each step 10 percent. Zero steps uses total
		// directly as raw units per step.
		unitScale = steps == 0 ? total : percentToScale((float)total / steps);
	}
	
	/**
	 * Complete the tracker by a single step.
	 */
	public final void advanceStep(Object source, boolean guarded) {
		accumulateUnits(source, unitScale, guarded);
	}
	
	/**
	 * Advance the tracker by the number of steps provided. The completion of this tracker
	 * will still follow the {@link #setStepCount(int) step count}.
	 */
	public final void advanceSteps(Object source, int steps, boolean guarded) {
		// This product is not checked for int overflow before it is added.
		accumulateUnits(source, steps * unitScale, guarded);
	}
}
