/*
 * Immutable public form of a PositionedRange, pairing a time interval with a position. Equality,
 * hashing, ordering and text forward to the wrapped entry, and wrap and getEntry let SegmentList
 * move between segments and its stored entries by reference.
 */
package ca.syberia.timeposition;

import ca.syberia.geo.GeoPoint;
import ca.syberia.range.TimeInterval2;
import ca.syberia.util.TimeFormat;

@javax.annotation.concurrent.Immutable
public final class Segment implements Comparable<Segment> {

    private final PositionedRange entry;

    public static boolean isSegment(Object obj) {
        // Exact class match; a null argument throws NullPointerException.
        return Segment.class.equals(obj.getClass());
    }

    public Segment(TimeInterval2 range, GeoPoint position) {
        // Both arguments are checked before any entry is built.
        if (range == null || position == null)
            throw new NullPointerException("TimeRange and Position cannot be null");

        entry = new PositionedRange(range, position);
    }

    static Segment wrap(PositionedRange entry) {
        // A null entry gives a null segment.
        return (entry != null) ? new Segment(entry) : null;
    }

    private Segment(PositionedRange entry) {
        this.entry = entry;
    }

    PositionedRange getEntry() {
        return entry;
    }

    public GeoPoint getPositions() {
        return entry.getPositions();
    }

    public TimeInterval2 getTimeRange() {
        return entry.getTimeRange();
    }

    public int compareTo(Segment rhs) {
        // Orders by interval first, then by position.
        return this.entry.compareTo(rhs.entry);
    }

    @Override
    public boolean equals(Object rhs) {
        return rhs != null && isSegment(rhs) && this.entry.equals(((Segment) rhs).entry);
    }

    @Override
    public int hashCode() {
        return this.entry.hashCode();
    }

    public String toString() {
        return this.entry.toString();
    }

    public String format(TimeFormat formatter) {
        return this.entry.format(formatter);
    }
}
