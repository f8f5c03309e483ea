package ca.syberia.range;

import ca.syberia.util.DateFormats;

/**
 * A class which combines an interval between two packet sequence numbers with a range of time.
 * 
 * <p>
 * The time range is also kept as a <tt>TimeInterval2</tt> object, which is recreated whenever the
 * start or end time no longer matches it.
 * 
 */
@javax.annotation.concurrent.NotThreadSafe
public class SequenceTimeRange implements Mergeable, Cloneable {
	
	private static final String TIME_LABEL = " Time: ";
	private static final String SEQ_LABEL = "Seq: ";
	private static final String NONE_TEXT = "None.";
	private static final String UNKNOWN_TEXT = "Unknown";

	/** Start time of range. */
	private volatile long startTime = -1L;

	/** End time of range. */
	private volatile long endTime = -1L;

	/** Start sequence number of range. */
	private volatile int startSeq;

	/** End sequence number of range. */
	private volatile int endSeq;
	
	/** Cache of the interval created after the last time the start or end was set. */
	private volatile TimeInterval2 cachedInterval;

	/**
	 * Times start at -1 and sequence numbers at 0 until they are set.
	 */
	public SequenceTimeRange() {}
	
	public SequenceTimeRange(Mergeable r) {
		this();
		// This copies from any Mergeable. The interval cache is left empty and is built on the
		// first getInterval call.
		setRange(r.getStartTime(), r.getEndTime());
		setStartSeq(r.getStartSeq());
		setEndSeq(r.getEndSeq());
	}

	public SequenceTimeRange(long start, long end, int s1, int s2) {
		this();
		setRange(start, end);
		setStartSeq(s1);
		setEndSeq(s2);
	}

	/**
	 * Constructs a new range object from a <tt>TimeInterval</tt> and sequence interval.
	 * @param interval the time range, or <tt>null</tt> for the default interval
	 * @param s1 the starting sequence number
	 * @param s2 the ending sequence number
	 */
	public SequenceTimeRange(TimeInterval2 interval, int s1, int s2) {
		this();
		// A null interval is replaced by the default. The given instance becomes the cached
		// interval, so getInterval returns it, of whatever type, until the times change.
		setInterval(interval == null ? Interval.NULL_RANGE : interval);
		setStartSeq(s1);
		setEndSeq(s2);
	}

	/**
	 * Returns the time window covered by this object.
	 * @return a <tt>TimeInterval2</tt> object
	 */
	public final TimeInterval2 getInterval() {
		// The cache is checked only against the start and end values, so a stale interval is
		// rebuilt lazily. Two threads may both rebuild it; either result has the same bounds.
		if (cachedInterval == null || 
			cachedInterval.getStart() != startTime || cachedInterval.getEnd() != endTime)
			cachedInterval = createInterval();
		return cachedInterval;
	}
	
	/**
	 * Subclasses override this to choose the interval type used by getInterval, covers and
	 * containsTime.
	 */
	protected TimeInterval2 createInterval() {
		return new Interval(startTime, endTime);
	}

	/** Returns the start time of this range.  */
	public final long getStartTime() { return startTime; }
	public final long getStart() { return startTime; }

	/** Returns the ending time of this range. */
	public long getEndTime() { return endTime; }
	public final long getEnd() { return getEndTime(); }
	
	/** Extends the range so that the times provided are covered. */
	public void extend(long t1, long t2) {
		// This keeps the earlier start and the later end. An unset start (NO_TIME, -1) takes t1,
		// so extending an unset range by (100, 200) gives 100..200.
		setStartTime(getStartTime() == TimeInterval2.NO_TIME ? t1 : Math.min(getStartTime(), t1));
		setEndTime(Math.max(getEndTime(), t2));
	}
	
	public final void setRange(long t1, long t2) {
		setStartTime(t1);
		setEndTime(t2);
	}
	
	/** Sets the start and end time to be consistent with the TimeInterval object. */
	private void setInterval(TimeInterval2 interval) {
		// The cache is set before the times. Since the times then equal the interval's bounds,
		// getInterval keeps returning this instance.
		cachedInterval = interval;
		setStartTime(interval.getStart());
		setEndTime(interval.getEnd());
	}
	
	/** Returns the start sequence of this range. */
	public final int getStartSeq() { return startSeq; }

	/** Returns the end sequence of this range. */
	public final int getEndSeq() { return endSeq; }
	
	/** Sets the start and end sequence number of this range. */
	public void setSeqRange(int startSeq, int endSeq) {
		this.startSeq = startSeq;
		this.endSeq = endSeq;
	}

	/** Sets the starting sequence number of this range. */
	public void setStartSeq(int seq) {
		this.startSeq = seq;
	}

	/** Sets the ending sequence number of this range. */
	public void setEndSeq(int seq) {
		this.endSeq = seq;
	}

	/**
	 * Sets the starting time of this range.
	 * @param startTime starting time of range
	 */
	public final void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	/**
	 * Sets the ending time of this range.
	 * @param endTime ending time of range
	 */
	public final void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	/**
	 * A string representation of this range.
	 * 
	 * <p>
	 * The format of the time range will be either a single time or a pair of times separated by a
	 * hyphen.
	 * @return string representation
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer(SEQ_LABEL);
		// A sequence number of -1 means unknown. Equal numbers are printed once, and "None." is
		// printed when both are -1.
		if (getStartSeq() == getEndSeq()) {
			if (getStartSeq() == -1)
				buffer.append(NONE_TEXT);
			else
				buffer.append(getStartSeq());
		} else {
			if (getStartSeq() == -1)
				buffer.append(UNKNOWN_TEXT);
			else
				buffer.append(getStartSeq());
			buffer.append('-');
			if (getEndSeq() == -1)
				buffer.append(UNKNOWN_TEXT);
			else
				buffer.append(getEndSeq());
		}
		buffer.append(TIME_LABEL);
		// A range with equal start and end times is printed as a single time.
		if (getStartTime() == getEndTime()) buffer.append(
				DateFormats.getDateTimeNanosFormat().formatNanos(getStartTime()));
		else {
			buffer.append(DateFormats.getDateTimeNanosFormat().formatNanos(getStartTime()));
			buffer.append('-');
			buffer.append(DateFormats.getDateTimeNanosFormat().formatNanos(getEndTime()));
		}
		return buffer.toString();
	}

	/**
	 * Returns true if the provided object has the same properties as this one.
	 * 
	 * <p>
	 * Sequence ranges are only compared for an exact match.
	 * @param o a packet range
	 * @return true if the ranges are equal
	 */
	@Override
	public boolean equals(Object o) {
		// Any Mergeable with the same four values is equal, whatever its class. The cached
		// interval and its type are not compared. hashCode uses the same four values.
		if (o instanceof Mergeable) {
			Mergeable r = (Mergeable) o;
			return  r.getStartSeq() == getStartSeq() && r.getEndSeq() == getEndSeq()
					&& r.getStartTime() == getStartTime() && r.getEndTime() == getEndTime();
		} 
		else
			return false;
	}

	@Override
	public int hashCode() {
		// Each long is folded into an int by XOR-ing its high and low halves.
		int result = (int) (getStartTime() ^ (getStartTime() >>> 32));
		result = 31 * result + (int) (getEndTime() ^ (getEndTime() >>> 32));
		result = 31 * result + getStartSeq();
		result = 31 * result + getEndSeq();
		return result;
	}
	
	/**
	 * Returns true if the given sequence packet range falls within the bounds of this range.
	 * @param r the range to compare with this range
	 * @return <tt>true</tt> if <tt>r</tt> is completely contained
	 */
	public boolean covers(Mergeable r) {
		// The time test uses this range's interval type, so a tolerance interval allows slack at
		// its ends.
		return seqRangeWithin(r.getStartSeq(), r.getEndSeq())
			&& getInterval().encloses(r.getInterval());
	}

	/**
	 * Returns true if the given packet is contained within this range.
	 * @param time packet receipt time
	 * @param seq packet sequence number
	 * @return <tt>true</tt> if the packet fits the details described by this range
	 */
	public boolean containsAt(long time, int seq) {
		return seqInRange(seq) && containsTime(time);
	}

	/**
	 * Returns true if the given time is inside the range maintained by this object.
	 * @param time some time
	 * @return <tt>true</tt> if <tt>time</tt> falls between the times set in this range
	 */
	public boolean containsTime(long time) {
		return getInterval().containsTime(time);
	}

	private boolean seqInRange(int seq) {
		// A negative end sequence means the range is open-ended. For example, start 10 and end -1
		// contains sequence 500.
		return ((seq >= getStartSeq()) && ((seq <= getEndSeq()) || getEndSeq() < 0));
	}

	public boolean seqRangeWithin(int s1, int s2) {
		// Only s1 is checked against the start and s2 against the end. Whether s1 <= s2 is not
		// checked.
		return ((s1 >= getStartSeq()) && ((s2 <= getEndSeq()) || getEndSeq() < 0));
	}
}
