package ca.syberia.range;

/**
 * A range of time and sequence between two packets.
 * 
 */
public class GapSegment extends SequenceTimeRange implements Gap {
	
	private final boolean negative;
	
	public GapSegment(long t1, long t2, int s1, int s2) {
		// The gap is negative when the first time is later. The times are stored as given, not
		// reordered.
		this(t1, t2, s1, s2, t1 > t2);
	}
	
	public GapSegment(long t1, long t2, int s1, int s2, boolean negative) {
		super(t1, t2, s1, s2);
		this.negative = negative;
	}

	/** Returns true if the gap is a negative time interval. */
	@Override
	public boolean isNegative() {
		return negative;
	}

	/** Returns true if the gap has an unknown sequence number limits. */
	public boolean hasNoSeq() {
		return getStartSeq() == -1 && getEndSeq() == -1;
	}

	/** Returns the count of the sequence number in the gap, or -1 if unknown or unbounded. */
	public int getSeqCount() {
		// This returns -1 for a negative, zero-length or reversed gap, an unknown start, or an end
		// sequence before the start. For example, sequences 10 to 14 give 5.
		if (isNegative() || getEndTime() <= getStartTime())
			return -1;
		else {
			int s1 = getStartSeq();
			int s2 = getEndSeq();
			return s1 < 0 || s2 < s1 ? -1 : s2 - s1 + 1;
		}
	}

	@Override
	public boolean equals(Object o) {
		// This requires a GapSegment with the same sign as well as equal ranges.
		return o instanceof GapSegment
			&& super.equals(o)
			&& isNegative() == ((GapSegment) o).isNegative();
	}

	@Override
	public int hashCode() {
		// The sign flips the hash, so positive and negative gaps with equal ranges usually hash
		// apart.
		return super.hashCode() * (isNegative() ? -1 : 1);
	}

	@Override
	public String toString() {
		return (isNegative() ? "Negative Gap: " : "Gap: ") + super.toString();
	}

}
