/*
 * Wraps a PacketRange and forwards its range operations to it, while a PositionTracker gathers
 * position samples for the range. A successful merge on the wrapped range adds the other range's
 * gathered position as a new sample, so merged ranges carry their parts' positions together.
 * create and copy pair a new wrapped range with a new tracker built from this one's, so later
 * samples added to either object go to separate trackers.
 */
package ca.syberia.timeposition;

import ca.syberia.geo.GeoPoint;
import ca.syberia.geo.PositionTracker;
import ca.syberia.range.Mergeable;
import ca.syberia.range.PacketRange;
import ca.syberia.range.SegmentVisitor;
import ca.syberia.range.TimeInterval2;

public class MutablePositionedRange implements PacketRange {

    /**
     * All interval and sequence state lives here; besides the tracker, this class keeps none of
     * its own.
     */
    private final PacketRange delegate;
    private final PositionTracker positions;

    public MutablePositionedRange(PacketRange delegate) {
        this.delegate = delegate;
        this.positions = new PositionTracker();
    }

    public MutablePositionedRange(PacketRange range, GeoPoint position) {
        this.delegate = range;
        this.positions = new PositionTracker(position, null);
    }

    /**
     * Used by create and copy to pair a fresh wrapped range with a tracker made for it.
     */
    private MutablePositionedRange(PacketRange range, PositionTracker positions) {
        this.delegate = range;
        this.positions = positions;
    }

    @Override
    public boolean merge(PacketRange range) {
        // The wrapped range alone decides whether the merge happens; positions are sampled only
        // after it has merged, so a refused merge leaves them untouched.
        boolean isMergable = delegate.merge(range);
        if (isMergable)
            onMerged(range);
        return isMergable;
    }

    @Override
    public void onMerged(PacketRange range) {
        // Callers of merge or onMerged must pass a MutablePositionedRange, or this cast throws
        // ClassCastException.
        MutablePositionedRange mergable = (MutablePositionedRange) range;
        positions.addSample(mergable.getPositions());
    }

    public GeoPoint getPositions() {
        return positions.getPosition();
    }

    public Segment toSegment() {
        return new Segment(getInterval(), getPositions());
    }

    public int getPositionCount() {
        return positions.getPosition().getLatitude();
    }

    public int getPositionTotal() {
        return positions.getPosition().getLongitude();
    }

    public boolean containsAt(long timestamp, int levelValue) {
        return delegate.containsAt(timestamp, levelValue);
    }

    public boolean covers(Mergeable range) {
        return delegate.covers(range);
    }

    public boolean seqRangeWithin(int start, int end) {
        return delegate.seqRangeWithin(start, end);
    }

    public boolean containsTime(long time) {
        return delegate.containsTime(time);
    }

    public PacketRange create(long startTime, long endTime, int minLevel, int maxLevel) {
        return new MutablePositionedRange(delegate.create(startTime, endTime, minLevel, maxLevel), new PositionTracker(positions));
    }

    /**
     * The visitor is handed to the wrapped range, so it works on that range rather than on this
     * wrapper and its positions.
     */
    public <P extends PacketRange> P accept(SegmentVisitor<P> visitor) {
        return delegate.accept(visitor);
    }

    public boolean overlaps(PacketRange testRange) {
        return delegate.overlaps(testRange);
    }

    public boolean isAfter(PacketRange testRange) {
        return delegate.isAfter(testRange);
    }

    public long getEndTime() {
        return delegate.getEndTime();
    }

    public long getEnd() {
        return getEndTime();
    }

    public int getStartSeq() {
        return delegate.getStartSeq();
    }

    public int getEndSeq() {
        return delegate.getEndSeq();
    }

    public long getStartTime() {
        return delegate.getStartTime();
    }

    public long getStart() {
        return getStartTime();
    }

    public TimeInterval2 getInterval() {
        return delegate.getInterval();
    }

    /**
     * Java picks this overload or covers(Mergeable) from the argument's static type; both forward
     * to the wrapped range.
     */
    public boolean covers(PacketRange testRange) {
        return delegate.covers(testRange);
    }

    public boolean isNear(PacketRange testRange) {
        return delegate.isNear(testRange);
    }

    public boolean touches(PacketRange testSegment) {
        return delegate.touches(testSegment);
    }

    public boolean isStrict() {
        return delegate.isStrict();
    }

    public boolean isContinuationOf(PacketRange testRange) {
        return delegate.isContinuationOf(testRange);
    }

    /**
     * The int and long extend overloads are chosen by argument types, so int arguments reach this
     * one and long arguments reach the other.
     */
    public void extend(int startPosition, int endPosition) {
        delegate.extend(startPosition, endPosition);
    }

    public void setRange(long startTime, long endTime) {
        delegate.setRange(startTime, endTime);
    }

    public void setFrom(PacketRange segment) {
        delegate.setFrom(segment);
    }

    public void setEndTime(long endTime) {
        delegate.setEndTime(endTime);
    }

    public void setStartSeq(int count) {
        delegate.setStartSeq(count);
    }

    public void setEndSeq(int value) {
        delegate.setEndSeq(value);
    }

    public void setSeqRange(int startPosition, int endPosition) {
        delegate.setSeqRange(startPosition, endPosition);
    }

    public void setStartTime(long startTime) {
        delegate.setStartTime(startTime);
    }

    public void extend(long startTime, long endTime) {
        delegate.extend(startTime, endTime);
    }

    public int getPageSize() {
        return delegate.getPageSize();
    }

    @Override
    public MutablePositionedRange copy() {
        return new MutablePositionedRange(delegate.copy(), new PositionTracker(positions));
    }

    public String toString() {
        // Prints the wrapped range followed by the gathered position.
        return delegate.toString() + " " + getPositions();
    }
}
