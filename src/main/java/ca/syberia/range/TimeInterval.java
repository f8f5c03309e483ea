package ca.syberia.range;

import ca.syberia.util.DateFormats;
import ca.syberia.util.TimeFormat;
import ca.syberia.util.TimeUnits;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Date;

/**
 * A range of time that can be compared with other ranges to determine intersection, union, etc.
 * 
 * <p>
 * Whether the end time belongs to the range is given by <tt>isEndInclusive()</tt>; the range tests
 * take this into account.
 */
@javax.annotation.concurrent.Immutable
public abstract class TimeInterval implements TimeInterval2 {
	
	private static final char OPEN_BRACKET = '[';
	private static final char CLOSE_BRACKET = ']';
	
	private static final char CLOSE_PAREN = ')';
	
	/** Start time of this range. */
	private final long start;

	/** End time of this range. */
	private final long end;

	public TimeInterval(long t1, long t2) {
		// The ends are swapped if needed so that start <= end.
		start = t1 > t2 ? t2 : t1;
		end = t1 > t2 ? t1 : t2;
	}

	public TimeInterval(DataInput in) throws IOException {
		// Values read from the stream are not reordered. This is why getLength takes the absolute
		// difference.
		start = in.readLong();
		end = in.readLong();
	}

	/**
	 * Tests if the given range has the same bounds as this one. Takes the end time operator into account.
	 * @return <tt>true</tt> if the ranges have the same end points
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TimeInterval2))
			return false;
		else {
			TimeInterval2 other = (TimeInterval2) o;
			// Any TimeInterval2 with the same bounds and end inclusion is equal. Any tolerance is
			// not compared. hashCode leaves out the inclusion flag, which still agrees with
			// equals.
			return other.isEndInclusive() == isEndInclusive() 
				&& other.getStart() == getStart() && other.getEnd() == getEnd();
		}
	}

	@Override
	public int hashCode() {
		return Long.valueOf(start).hashCode() ^ Long.valueOf(end).hashCode();
	}

	@Override
	public boolean encloses(TimeInterval2 r) {
		// When the inclusion flags differ, an exclusive end e covers times up to e-1. For example,
		// [0,9] contains [0,10) because 9 >= 10-1. [0,10) contains [0,9] because 10 > 9.
		if (getStart() > r.getStart()) {
			return false;
		} else if (isEndInclusive() == r.isEndInclusive()) {
			return getEnd() >= r.getEnd();
		} else if (isEndInclusive()) {
			return getEnd() >= r.getEnd() - 1;
		} else { // only r includes its end
			return getEnd() > r.getEnd();
		}
	}
	
	@Override
	final public long getStart() { return start; }

	@Override
	final public long getEnd() { return end; }
	

	/**
	 * Returns true if either range's end is near the other's start.
	 *  
	 * @param r the Range to test
	 * @return <tt>true</tt> if one range starts near the end of the other
	 */
	@Override
	final public boolean intersects(TimeInterval2 r) {
		// Each side's isEndNear is applied to the other's start, so the test holds if either range
		// starts near the other's end.
		return isBefore(r) || r.isBefore(this);
	}

	/**
	 * Returns true if the specified Range overlaps this one.
	 * 
	 * @param r the range to test
	 * @return <tt>true</tt> if this Range overlaps the given one
	 */
	@Override
	final public boolean overlaps(TimeInterval2 r) {
		// This is true for a partial overlap in either direction, or when either range contains
		// the other.
		return startsAfter(r) || r.startsAfter(this)
			|| encloses(r) || r.encloses(this);
	}

	@Override
	public boolean hasDuration() {
		// Two forms mean unspecified: both ends -1, or the span 0 to Long.MAX_VALUE.
		return (getStart() == -1L && getEnd() == -1L) 
		|| (getStart() == 0L && getEnd() == Long.MAX_VALUE);
	}

	/**
	 * Returns true if the specified time lies inside this range.
	 * @param time the time to test
	 * @return <tt>true</tt> if the time is within the valid bounds of the range
	 */
	@Override
	public boolean containsTime(long time) {
		// The end is included only when isEndInclusive() is true.
		return getStart() <= time && 
				(isEndInclusive() ? time <= getEnd() : time < getEnd());
	}
	
	/**
	 * Returns true if this range starts within the specified range and ends after it.
	 *  
	 * @param r the range to test
	 * @return <tt>true</tt> if <tt>r</tt> overlaps the start of this range
	 */
	@Override
	public boolean startsAfter(TimeInterval2 r) {
		// This is true when this range starts inside r and ends past r's end. The comparisons
		// shift by one depending on which ends are inclusive. For example, with r = [0,10], this =
		// [5,12) passes, but [5,11) does not, because its last covered time is 10.
		long otherStart = r.getStart();
		
		// quick test
		if (getStart() < otherStart)
			return false;
		
		long otherEnd = r.getEnd();
		if (!isEndInclusive() && !r.isEndInclusive()) { // both right open
			return getStart() < otherEnd && getEnd() > otherEnd;
		} else if (isEndInclusive() && r.isEndInclusive()) { // both right closed
			return getStart() <= otherEnd && getEnd() > otherEnd;
		} else if (isEndInclusive()) { // this is right closed, other is not
			return getStart() < otherEnd && getEnd() >= otherEnd;
		} else { // other is right closed, this is not
			return getStart() <= otherEnd && getEnd() > otherEnd + 1;
		}
	}

	/**
	 * Returns a <tt>Range</tt> object covering the union of the two ranges, or null if none is
	 * possible.
	 *  
	 * @param r the interval to test
	 * @return the combined interval, or <tt>null</tt> if the ranges are disjoint
	 */
	final public <T extends TimeInterval2> T union(T r) {
		// Ranges that overlap or touch are joined from the earlier start to the later end. The
		// runtime type comes from newInterval, not from T.
		if (overlaps(r) || intersects(r)) {
			return (T) newInterval(getStart() < r.getStart() ? getStart() : r.getStart(),
				getEnd() < r.getEnd() ? r.getEnd() : getEnd());
		} else 
			return null;
	}

	/**
	 * Returns a new <tt>Range</tt> object covering the intersection of the two ranges, or null if none is possible.
	 *  
	 * @param r the range to test
	 * @return the intersection of the range and this object
	 */
	final public <T extends TimeInterval2> T intersect(T r) {
		// The result runs from the later start to the earlier end. It is null when the ranges do
		// not overlap.
		if (overlaps(r)) {
			return (T) newInterval(
				Math.max(getStart(), r.getStart()),
				Math.min(getEnd(), r.getEnd())
			);
		} else 
			return null;
	}	

	/**
	 * The result runs from the earlier end to the later start. For example, [0,10] and [20,30]
	 * give [10,20]. It is null when the ranges overlap or touch.
	 */
	final public <T extends TimeInterval2> T difference(T r) {
		if (overlaps(r) || intersects(r))
			return null;
		else
			return (T) newInterval(
				Math.min(getEnd(), r.getEnd()),
				Math.max(getStart(), r.getStart()));
		
	}
	
	/**
	 * This returns 0, 1 or 2 pieces. For example, [0,100] minus [30,60] gives [0,30] and [60,100].
	 * If r covers this range, the set is empty.
	 */
	public <T extends TimeInterval2> RangeSet<T> subtract(T r) {
		RangeSet<T> set = new RangeSet<>();
		
		// Quick check if nothing to do
		if (!overlaps(r)) {
			// With no overlap, the set holds this instance itself, not a copy.
			set.addMerged((T) this);
			return set;
		}
		
		// The first or second interval could be adjacent to the r interval
		if (getStart() < r.getStart())
			set.addMerged((T) newInterval(getStart(), r.getStart()));
		if (getEnd() > r.getEnd())
			set.addMerged((T) newInterval(r.getEnd(), getEnd()));
		return set;
	}

	/**
	 * Returns true if the start of the specified range is near this range's end.
	 *  
	 * @param r the range to test
	 * @return <tt>true</tt> if <tt>isEndNear</tt> holds for the start of <tt>r</tt>
	 */
	final public boolean isBefore(TimeInterval2 r) {
		return isEndNear(r.getStart());
	}

	/**
	 * Returns true if the end of the specified range is near this range's start.
	 * @param r the range to test
	 * @return <tt>true</tt> if <tt>startsAt</tt> holds for the end of <tt>r</tt>
	 */
	final public boolean isAdjacentTo(TimeInterval2 r) {
		return startsAt(r.getEnd());
	}

	/**
	 * Tests the end time of the given range with <tt>isWithin</tt>.
	 * @param r the time range to test
	 * @param end the value passed to <tt>isWithin</tt>
	 * @return the result of <tt>isWithin</tt> for the end of <tt>r</tt>
	 */
	final public boolean overlapsWithin(TimeInterval2 r, int end) {
		return isWithin(r.getEnd(), end);
	}
	
	/**
	 * Returns the length of the range in nanoseconds.
	 * @return a non-negative <tt>long</tt>
	 */
	final public long getLength() {
		// The absolute value is taken because stream-read bounds may be reversed.
		return Math.abs(getEnd() - getStart());
	}

	/**
	 * Returns the length of the range in milliseconds.
	 * @return a <tt>long</tt>
	 */
	final public long getDuration() {
		return TimeUnits.nanosToMillis(Math.abs(getEnd() - getStart()));
	}

	/**
	 * Returns the start time of the range as a Date object.
	 * @return a <tt>Date</tt> a system time
	 */
	@Override
	final public Date getStartDate() { return new Date(getOffset()); }

	/**
	 * Returns the end time of the range as a Date object.
	 * @return a <tt>Date</tt> object
	 */
	@Override
	final public Date getEndDate() { return new Date(getMinGap()); }

	/**
	 * Returns the start time of the range in millisecond-scale time.
	 * @return a <tt>long</tt>
	 */
	@Override
	final public long getOffset() { return TimeUnits.nanosToMillis(getStart()); }

	/**
	 * Returns the end time of the range in millisecond-scale time.
	 * @return a <tt>long</tt>
	 */
	@Override
	final public long getMinGap() { return TimeUnits.nanosToMillis(getEnd()); }

	@Override
	final public void write(DataOutput out) throws IOException {
		out.writeLong(getStart());
		out.writeLong(getEnd());
	}

	/**
	 * Formats the range for logging and diagnosis.
	 * @return a string
	 */
	@Override
	final public String toString() {
		return format(DateFormats.getDateTimeMillisFormat());
	}

	@Override
	public final String format(TimeFormat formatter) {
		// A single point prints as "[t]". An end of Long.MAX_VALUE prints as "...". The closing
		// bracket shows whether the end is inclusive.
		if (getStart() == getEnd())
			return OPEN_BRACKET + formatter.formatNanos(getStart()) + CLOSE_BRACKET;
		else
			return OPEN_BRACKET + formatter.formatNanos(getStart())
				+ ", " + (getEnd() == Long.MAX_VALUE ? "..." 
					: formatter.formatNanos(getEnd())) 
				+ ( isEndInclusive() ? CLOSE_BRACKET : CLOSE_PAREN);
	}

	@Override
	public int compareTo(TimeInterval2 r) {
		// Ranges are ordered by start ascending, then by end ascending, the same rule as IntRange.
		if (r.getStart() == getStart()) {
			if (r.getEnd() == getEnd())
				return 0;
			else if (r.getEnd() > getEnd()) return -1;
			else return 1;
		} else if (r.getStart() > getStart())
			return -1;
		else 
			return 1;
	}
}
