/*
 * A Collection of Segments stored as PositionedRange entries in an EntryList; segments are
 * unwrapped on the way in and rewrapped on the way out. Removal and array conversion throw
 * UnsupportedOperationException. coalesce walks the segments in iteration order and adds each one
 * to the current group while its time gap and its distance from the group's gathered position stay
 * within the given Limits, returning a new list with one segment per group.
 */
package ca.syberia.timeposition;

import ca.syberia.geo.GeoPoint;
import ca.syberia.geo.PositionTracker;
import ca.syberia.range.Interval;

import java.util.Collection;
import java.util.Iterator;

public final class SegmentList implements Collection<Segment> {

    private final EntryList entries;

    /**
     * Exact class match; null throws NullPointerException.
     */
    public static boolean isSegmentList(Object obj) {
        return SegmentList.class.equals(obj.getClass());
    }

    public SegmentList() {
        entries = new EntryList();
    }

    public SegmentList(int size) {
        entries = new EntryList(size);
    }

    public SegmentList(SegmentList list) {
        entries = new EntryList(list.entries);
    }

    /**
     * Package-private bulk constructor; each segment's entry is added in argument order.
     */
    SegmentList(Segment... segments) {
        entries = new EntryList(segments.length);
        for (Segment segment : segments) {
            entries.add(segment.getEntry());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && isSegmentList(o))
            return entries.equals(((SegmentList) o).entries);
        else
            return false;
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    public Segment getSegment(int index) {
        return Segment.wrap(entries.get(index));
    }

    public boolean add(Segment segment) {
        // Uses RangeSet.add, whereas addAll goes through addMerged.
        return entries.add(segment.getEntry());
    }

    public boolean addAll(Collection<? extends Segment> collection) {
        boolean changed = false;
        for (Segment segment : collection) {
            // The non-short-circuit |= adds every element even after changed turns true.
            changed |= entries.addMerged(segment.getEntry());
        }
        return changed;
    }

    public void clear() {
        entries.clear();
    }

    public boolean containsSegment(Segment segment) {
        return entries.contains(segment.getEntry());
    }

    /**
     * A null argument throws NullPointerException in isSegment; non-Segment objects are looked up
     * among the entries as they are.
     */
    public boolean contains(Object o) {
        if (Segment.isSegment(o)) {
            return containsSegment((Segment) o);
        } else {
            return entries.contains(o);
        }
    }

    public boolean containsAll(Collection<?> collection) {
        for (Object segment : collection) {
            if (!contains(segment)) {
                return false;
            }
        }
        // An empty collection gives true.
        return true;
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    @Deprecated
    public boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    public int size() {
        return entries.size();
    }

    @Deprecated
    public Object[] toArray() {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public <T> T[] toArray(T[] objects) {
        throw new UnsupportedOperationException();
    }

    public Iterator<Segment> iterator() {
        return new SegmentIterator(entries.iterator());
    }

    public GeoPoint toPositions() {
        PositionTracker positions = new PositionTracker();
        for (PositionedRange range : entries) {
            positions.addSample(range.getPositions());
        }
        return positions.getPosition();
    }

    public SegmentList coalesce(Limits limits) {
        // An empty list returns itself, not a new list.
        if (isEmpty())
            return this;

        SegmentList newLogs = new SegmentList(size());
        long timeLimit = limits.getTimeLimit();
        // Cut to an int: 2.9 becomes 2, and UNLIMITED_POSITION, -1.0, becomes -1 as checked below.
        int postionLimit = (int) limits.getPositionLimit();

        Iterator<Segment> logIt = iterator();
        Segment currentLog = logIt.next();
        long startTime = currentLog.getTimeRange().getStart();
        long endTime = currentLog.getTimeRange().getEnd();
        PositionTracker positions = new PositionTracker(currentLog.getPositions(), null);
        while (logIt.hasNext()) {
            Segment nextLog = logIt.next();
            // The gap is measured from the group's furthest end, and the distance from the group's
            // gathered position rather than from the previous segment's.
            if (withinTimeGap(timeLimit, nextLog, endTime) && withinPositionLimit(postionLimit, nextLog, positions)) {
                positions.addSample(nextLog.getPositions());
            } else {
                // Landed in a new group. Append the last
                newLogs.add(new Segment(new Interval(startTime, endTime), positions.getPosition()));

                startTime = nextLog.getTimeRange().getStart();
                endTime = nextLog.getTimeRange().getEnd();
                positions = new PositionTracker(nextLog.getPositions(), null);
            }

            // Group end 10, next [8, 12] joins: end becomes 12; next [5, 9] joins: end stays 12.
            endTime = Math.max(endTime, nextLog.getTimeRange().getEnd());
        }

        // The last open group is flushed after the loop.
        newLogs.add(new Segment(new Interval(startTime, endTime), positions.getPosition()));
        return newLogs;
    }

    private boolean withinTimeGap(long timeLimit, Segment nextLog, long currentEnd) {
        if (timeLimit == Long.MAX_VALUE)
            return true;

        // Overlapping segments give a negative delta; end 100, next start 130 and limit 20 give 30
        // > 20, which starts a new group.
        long delta = nextLog.getTimeRange().getStart() - currentEnd;
        return delta <= timeLimit;
    }

    private boolean withinPositionLimit(int postionLimit, Segment nextLog, PositionTracker positions) {
        // -1 matches a cut UNLIMITED_POSITION, so any distance passes.
        if (postionLimit == -1)
            return true;

        return positions.getPosition().isWithinDistance(nextLog.getPositions(), postionLimit);
    }

    private static class SegmentIterator implements Iterator<Segment> {

        private final Iterator<PositionedRange> delegate;

        public SegmentIterator(Iterator<PositionedRange> delegate) {
            this.delegate = delegate;
        }

        public boolean hasNext() {
            return delegate.hasNext();
        }

        public Segment next() {
            return Segment.wrap(delegate.next());
        }

        public void remove() {
            delegate.remove();
        }
    }

    /**
     * Both limits are unlimited, so coalesce joins a non-empty list into one segment from the
     * first segment's start to the furthest end.
     */
    public static final Limits NO_LIMITS = new FixedLimits(Long.MAX_VALUE, -1);
}
