/*
 * Pairs a time interval with a position so that RangeSet can hold, merge and split positioned
 * entries. Plain interval queries forward to the wrapped interval. Relational checks such as
 * overlaps, encloses and isBefore, and also union and subtract, act only when the other value is
 * exactly a PositionedRange at an equal position, so entries at different positions never join or
 * cut each other. Several point queries and intersect throw UnsupportedOperationException.
 */
package ca.syberia.timeposition;

import ca.syberia.geo.GeoPoint;
import ca.syberia.range.RangeSet;
import ca.syberia.range.TimeInterval2;
import ca.syberia.util.DateFormats;
import ca.syberia.util.TimeFormat;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Date;

final class PositionedRange implements TimeInterval2 {

    private final TimeInterval2 range;
    /**
     * Compared with equals in the relational checks below; never replaced after construction.
     */
    private final GeoPoint positions;

    PositionedRange(TimeInterval2 range, GeoPoint position) {
        this.range = range;
        this.positions = position;
    }

    GeoPoint getPositions() {
        return positions;
    }

    TimeInterval2 getTimeRange() {
        return range;
    }

    private boolean isPositionedRange(Object obj) {
        // Exact class match; a null argument throws NullPointerException, except through equals.
        return PositionedRange.class.equals(obj.getClass());
    }

    @Override
    public boolean equals(Object rhs) {
        if (rhs == null || !isPositionedRange(rhs))
            return false;
        PositionedRange other = (PositionedRange) rhs;
        // Both the interval and the position must be equal; hashCode below combines the same two
        // values.
        return this.range.equals(other.range) && this.positions.equals(other.positions);
    }

    @Override
    public int hashCode() {
        return 31 * positions.hashCode() + range.hashCode();
    }

    public int compareTo(TimeInterval2 o) {
        // The wrapped interval is compared with o itself, not with o's inner interval.
        int timeagnostic = range.compareTo(o);
        // Ties on time are broken by position for PositionedRange values; any other interval sorts
        // before this one, since 1 is returned.
        if (timeagnostic == 0) {
            if (isPositionedRange(o)) {
                return this.positions.compareTo(((PositionedRange) o).positions);
            } else {
                return 1;
            }
        } else {
            return timeagnostic;
        }
    }

    public boolean containsTime(long time) {
        throw new UnsupportedOperationException();
    }

    public boolean isBefore(TimeInterval2 o) {
        if (isPositionedRange(o)) {
            // o is passed whole to the wrapped interval; the position must also match, so a
            // different position gives false even when the times are in order.
            return range.isBefore(o) && this.positions.equals(((PositionedRange) o).positions);
        } else {
            return false;
        }
    }

    public TimeInterval2 newInterval(long startTime, long endTime) {
        throw new UnsupportedOperationException();
    }

    public boolean intersects(TimeInterval2 o) {
        if (isPositionedRange(o)) {
            // Positions are checked first here, so the wrapped interval is only asked when they
            // match.
            return this.positions.equals(((PositionedRange) o).positions) && range.intersects(o);
        } else {
            return false;
        }
    }

    public boolean overlaps(TimeInterval2 o) {
        if (isPositionedRange(o)) {
            return range.overlaps(o) && this.positions.equals(((PositionedRange) o).positions);
        } else {
            return false;
        }
    }

    public long getEnd() {
        return range.getEnd();
    }

    public Date getEndDate() {
        return range.getEndDate();
    }

    public long getLength() {
        return range.getLength();
    }

    public long getOffset() {
        return range.getOffset();
    }

    public long getMinGap() {
        return range.getMinGap();
    }

    public long getStart() {
        return range.getStart();
    }

    public Date getStartDate() {
        return range.getStartDate();
    }

    public long getDuration() {
        return range.getDuration();
    }

    public <T extends TimeInterval2> T intersect(T o) {
        throw new UnsupportedOperationException();
    }

    public <T extends TimeInterval2> T union(T o) {
        // RangeSet.add merges through union. Only a PositionedRange at an equal position joins;
        // anything else gives null, so the set keeps both entries.
        if (isPositionedRange(o) && this.positions.equals(((PositionedRange) o).positions)) {
            // Here the inner interval of o is passed, and a null union from the wrapped interval
            // is passed on as null.
            TimeInterval2 joined = range.union(((PositionedRange) o).range);
            // The joined entry keeps this position, which equals o's.
            return joined == null ? null : (T) new PositionedRange(joined, positions);
        }
        return null;
    }

    public boolean isAdjacentTo(TimeInterval2 o) {
        if (isPositionedRange(o)) {
            return range.isAdjacentTo(o) && this.positions.equals(((PositionedRange) o).positions);
        } else {
            return false;
        }
    }

    public boolean isWithin(long timestamp, int levelValue) {
        throw new UnsupportedOperationException();
    }

    public boolean isEndNear(long time) {
        throw new UnsupportedOperationException();
    }

    public boolean overlapsWithin(TimeInterval2 o, int fudge) {
        if (isPositionedRange(o)) {
            return range.overlapsWithin(o, fudge) && this.positions.equals(((PositionedRange) o).positions);
        } else {
            return false;
        }
    }

    public boolean encloses(TimeInterval2 o) {
        if (isPositionedRange(o)) {
            return range.encloses(o) && this.positions.equals(((PositionedRange) o).positions);
        } else {
            return false;
        }
    }

    public boolean startsAt(long instant) {
        throw new UnsupportedOperationException();
    }

    public boolean startsAfter(TimeInterval2 o) {
        if (isPositionedRange(o)) {
            return range.startsAfter(o) && this.positions.equals(((PositionedRange) o).positions);
        } else {
            return false;
        }
    }

    public boolean isEndInclusive() {
        return range.isEndInclusive();
    }

    public boolean hasDuration() {
        return range.hasDuration();
    }

    public <T extends TimeInterval2> RangeSet<T> subtract(T rhs) {
        if (isPositionedRange(rhs) && this.positions.equals(((PositionedRange) rhs).positions)) {
            // At an equal position, each piece the wrapped interval leaves after removing rhs is
            // rewrapped at this position, with room set for two pieces.
            EntryList ranges = new EntryList(2);
            for (TimeInterval2 range_p : this.range.subtract(rhs)) {
                ranges.add(new PositionedRange(range_p, positions));
            }
            // Both branches fill the set with PositionedRange entries only, whatever T the caller
            // names.
            return (RangeSet<T>) ranges;
        } else {
            // A different position or type leaves this entry whole, as a one-entry set.
            EntryList ranges = new EntryList(1);
            ranges.add(this);
            return (RangeSet<T>) ranges;
        }
    }

    public <T extends TimeInterval2> T difference(T othRange) {
        return null;
    }

    public void write(DataOutput stream) throws IOException {
        throw new UnsupportedOperationException();
    }

    public String toString() {
        // Uses a date-time format with milliseconds, followed by the position.
        return format(DateFormats.getDateTimeMillisFormat());
    }

    public String format(TimeFormat formatter) {
        // Gives the formatted interval followed by the position inside @( and ).
        return range.format(formatter) + "@(" + positions.toString() + ")";
    }
}
