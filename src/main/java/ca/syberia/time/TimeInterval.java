package ca.syberia.time;

import ca.syberia.util.DateFormats;
import ca.syberia.util.Equality;

/**
 * Encapsulates either a time-bounded or open ended and immutable time interval.
 * Time values are represented using epoch seconds.
 * A value of "0" represents January, 1970.
 */
public class TimeInterval {
    /** Represents an open-ended interval. */
    public static final Double openEnded = null;

    /**
     * The constructor rejects null, so start is never null. end is null exactly when the interval
     * is open ended.
     */
    private final Double start;
    private final Double end;

    /**
     * Constructs an open-ended interval with the given start time.
     * @param start  An epoch start time.
     */
    public TimeInterval(final double start) {
        this(new Double(start));
    }

    /**
     * Constructs an open-ended interval with the given start time.
     *
     * @param start  An epoch start time.
     */
    public TimeInterval(final Double start) {
        this(start, TimeInterval.openEnded);
    }

    /**
     * Constructs a bounded or open-ended interval, depending
     * on the value of end.
     * @param start  An epoch start time.
     * @param end    An epoch end time, or null, which indicates an open
     *               ended interval.
     */
    public TimeInterval(final double start, final Double end) {
        this(new Double(start), end);
    }

    /**
     * Constructs a time-bounded interval.
     *
     * @param start  An epoch start time.
     * @param end    An epoch end time.
     */
    public TimeInterval(final double start, final double end) {
        this(start, new Double(end));
    }

    /**
     * Constructs a bounded or open-ended interval, depending
     * on the value of end.
     *
     * @param start  An epoch start time.
     * @param end    An epoch end time, or null, which indicates an open
     *               ended interval.
     * @throws IllegalArgumentException when start is null.
     */
    public TimeInterval(final Double start, final Double end) {
        if (start == null) {
            throw new IllegalArgumentException("Epoch start cannot be null.");
        }

        this.start = start;
        this.end   = end;
    }

    /**
     * @return the start time.
     */
    public Double getStart() {
        return start;
    }

    /**
     * @return the end time.
     */
    public Double getEnd() {
        return end;
    }

    /**
     * @param epochTime  An epoch time.
     * @return true if epochTime is contained by this object, else false.
     */
    public boolean contains(final double epochTime) {
        // The interval is half open: start is included and end is excluded. An open end contains
        // every time from start onward.
        return 
            start != null && start <= epochTime
            && (end == TimeInterval.openEnded 
                || 
                epochTime < end);
    }

    /**
     * @return true if this object has no defined end time.
     */
    public boolean isOpenEnded() {
	return end == TimeInterval.openEnded;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Only objects whose runtime class is exactly TimeInterval can compare equal here.
        if (obj == null || obj.getClass() != TimeInterval.class) {
            return false;
        }

        final TimeInterval other = (TimeInterval) obj;
        return equalBounds(this.start, other.start)
            && equalBounds(this.end, other.end);
    }

    private static boolean equalBounds(final Double first, 
                                       final Double second) {
        // Two non-null bounds are compared with Equality.isNearlyEqual. A null bound equals only
        // another null bound.
        return first != null && second != null
            ?
            Equality.isNearlyEqual(first, second)
            : first == second /* can be none, one, both null */;
    }

    @Override
    public int hashCode() {
        // Bounds are compared by near equality, so their values cannot feed the hash; only an
        // open end changes it.
        return end != null ? 31 : 17;
    }

    @Override
    public String toString() {
        // Written in half-open notation, "[start, end)", with "forever" standing for an open end.
        return "["
            + DateFormats.getDateTimeMillisFormat().formatSeconds(getStart()) 
            + ", "
            + (getEnd() == null
               ? "forever"
               : DateFormats.getDateTimeMillisFormat().formatSeconds(getEnd()))
            + ")";
    }
}
