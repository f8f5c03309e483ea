/*
 * Represents an interval whose containment and nearness tests accept times that miss the end
 * points by less than a tolerance. Intervals it derives through newInterval, and ones built from a
 * DataInput, carry the default tolerance.
 */
package ca.syberia.range;

import java.io.DataInput;
import java.io.IOException;

/**
 * An interval whose end points are compared within a tolerance.
 */
public class ToleranceInterval extends Interval {
    public static final int DEFAULT_TOLERANCE = 999999;

    /** The tolerance used when comparing times with the start or end of the range. */
    private final int tolerance;

    public ToleranceInterval(DataInput in) throws IOException {
        super(in);
        tolerance = DEFAULT_TOLERANCE;
    }

    public ToleranceInterval(long start, long end) {
        super(start, end);
        tolerance = DEFAULT_TOLERANCE;
    }

    public ToleranceInterval(long start, long end, int slush) {
        super(start, end);
        tolerance = slush;
    }
    /**
     * Reads a start and an end and returns a plain Interval, which has no tolerance.
     */
    public static TimeInterval2 readInterval(DataInput in) throws IOException {
        return new Interval(in.readLong(), in.readLong());
    }

    /**
     * Results built here use the default tolerance, not this interval's own.
     */
    @Override
    public ToleranceInterval newInterval(long start, long end) {
        return new ToleranceInterval(start, end);
    }

    @Override
    public boolean startsAt(long time) {
        return isWithin(time, getTolerance());
    }

    @Override
    public boolean isEndNear(long time) {
        return isNear(getEnd(), time, getTolerance());
    }

    /**
     * The test is strict: with tolerance 10, times 9 apart are near and times 10 apart are not.
     */
    private boolean isNear(long a, long b, int tol) {
        return Math.abs(a - b) < tol;
    }

    /**
     * With start 100, end 200 and tolerance 10, times 91 through 209 are contained.
     */
    @Override
    public boolean containsTime(long time) {
        return isBeforeWithin(getStart(), time, getTolerance())
                && isBeforeWithin(time, getEnd(), getTolerance());
    }

    @Override
    public boolean encloses(TimeInterval2 t) {
        if (!isBeforeWithin(getStart(), t.getStart(), maxTolerance(t)))
            return false;
        else
            return isBeforeWithin(t.getEnd(), getEnd(), maxTolerance(t));
    }

    private boolean isBeforeWithin(long a, long b, int tol) {
        return a < b || isNear(a, b, tol);
    }

    /**
     * encloses uses the larger tolerance when t is also a ToleranceInterval, and otherwise this
     * interval's own.
     */
    public int maxTolerance(TimeInterval2 t) {
        if (t instanceof ToleranceInterval)
            return Math.max(getTolerance(), ((ToleranceInterval) t).getTolerance());
        else
            return getTolerance();
    }

    public int getTolerance() {
        return tolerance;
    }
}
