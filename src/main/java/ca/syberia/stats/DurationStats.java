/*
 * Stats values stay in milliseconds internally. For each index that uses the duration formatter,
 * the average, maximum, minimum and first-value getters convert to nanoseconds before returning;
 * other indices pass through unchanged. Index 0 gets the formatter at construction, and
 * useDurationFormat opts in other indices.
 */
package ca.syberia.stats;

import ca.syberia.time.DurationFormat;
import ca.syberia.util.TimeUnits;

/**
 * A Stats object that stores values as milliseconds but displays them
 * as nanoseconds. It does this by overriding the getter methods.
 *
 */
@javax.annotation.concurrent.NotThreadSafe
public class DurationStats extends FirstStats {
	private static final Formatter DURATION_FORMATTER = new DurationFormatter();
	
	public DurationStats(String... labels) {
		super(labels);
		setFormatter(0, DURATION_FORMATTER);
	}
	
	public void useDurationFormat(int index) {
		setFormatter(index, DURATION_FORMATTER);
	}

	@Override
	public long getAverage(int index) {
		// Converts the sum before dividing. For example, 30 ms over 3 samples gives
		// millisToNanos(30) / 3, the nanosecond form of 10 ms.
		return isDurationFormat(index) ? TimeUnits.millisToNanos(getSum(index)) / getCount() : super.getAverage(index);
	}
	
	private boolean isDurationFormat(int index) {
		// An identity comparison against the one shared formatter instance decides whether an
		// index is a duration.
		return getFormatter(index) == DURATION_FORMATTER;
	}

	@Override
	public long getMaximum(int index) {
		return isDurationFormat(index) ? TimeUnits.millisToNanos(super.getMaximum(index)) : super.getMaximum(index);
	}

	@Override
	public long getMinimum(int index) {
		// Passing Long.MAX_VALUE through unchanged keeps the sentinel that Stats.getMinimumText
		// turns into N/A.
		return isDurationFormat(index) ?
				// avoid overflow if no minimum has been assigned
				super.getMinimum(index) == Long.MAX_VALUE ? Long.MAX_VALUE : TimeUnits.millisToNanos(super.getMinimum(index)) :
					super.getMinimum(index);
	}

	@Override
	public long getFirst(int index) {
		return isDurationFormat(index) ? TimeUnits.millisToNanos(super.getFirst(index)) : super.getFirst(index);
	}

	static final class DurationFormatter implements Formatter
	{
		@Override
		public String format(long value)
		{
			return DurationFormat.formatDurationNoOptions(value);
		}
	}
}
