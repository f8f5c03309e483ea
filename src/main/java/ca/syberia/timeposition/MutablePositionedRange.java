package ca.syberia.timeposition;

import ca.syberia.geo.GeoPoint;
import ca.syberia.geo.PositionTracker;
import ca.syberia.range.Mergeable;
import ca.syberia.range.PacketRange;
import ca.syberia.range.SegmentVisitor;
import ca.syberia.range.TimeInterval2;

/**
 * Wraps a PacketRange and forwards range behaviour to it, while keeping a merged position
 * alongside it.
 */
public class MutablePositionedRange implements PacketRange {

    private final PacketRange delegate;
    private final PositionTracker positions;

    public MutablePositionedRange(PacketRange delegate) {
        this.delegate = delegate;
        this.positions = new PositionTracker();
    }

    public MutablePositionedRange(PacketRange range, GeoPoint position) {
        this.delegate = range;
        // Tracking starts from the given position.
        this.positions = new PositionTracker(position, null);
    }

    private MutablePositionedRange(PacketRange range, PositionTracker positions) {
        this.delegate = range;
        this.positions = positions;
    }

    @Override
    public boolean tryMerge(PacketRange range) {
        // Positions merge only after the delegate accepts the range, so a rejected merge leaves
        // the tracked position unchanged.
        boolean isMergable = delegate.tryMerge(range);
        if (isMergable)
            mergePositions(range);
        return isMergable;
    }

    @Override
    public void mergePositions(PacketRange range) {
        // Throws ClassCastException for any other PacketRange type, so only MutablePositionedRange
        // instances may be merged.
        MutablePositionedRange mergable = (MutablePositionedRange) range;
        positions.addSample(mergable.getPositions());
    }

    public GeoPoint getPositions() {
        return positions.getPosition();
    }

    public Segment toSegment() {
        return new Segment(getTimeRange(), getPositions());
    }

    @Override
    public int getPositionCount() {
        return positions.getPosition().getLatitude();
    }

    @Override
    public int getPositionTotal() {
        return positions.getPosition().getLongitude();
    }

    public boolean includes(long timestamp, int levelValue) {
        return delegate.includes(timestamp, levelValue);
    }

    public boolean acceptsRecord(Mergeable range) {
        return delegate.acceptsRecord(range);
    }

    public boolean containsPositionRange(int start, int end) {
        return delegate.containsPositionRange(start, end);
    }

    public boolean coversTime(long time) {
        return delegate.coversTime(time);
    }

    public PacketRange subRange(long startTime, long endTime, int minLevel, int maxLevel) {
        // The sub-range gets its own tracker built from this one's instead of sharing this
        // instance.
        return new MutablePositionedRange(delegate.subRange(startTime, endTime, minLevel, maxLevel), new PositionTracker(positions));
    }

    public <P extends PacketRange> P asType(SegmentVisitor<P> visitor) {
        return delegate.asType(visitor);
    }

    public boolean isOverlapping(PacketRange testRange) {
        return delegate.isOverlapping(testRange);
    }

    public boolean isContainedIn(PacketRange testRange) {
        return delegate.isContainedIn(testRange);
    }

    public long getEndTime() {
        return delegate.getEndTime();
    }

    public long getEndTimeValue() {
        return getEndTime();
    }

    public int getCount() {
        return delegate.getCount();
    }

    public int getLevel() {
        return delegate.getLevel();
    }

    public long getStartTime() {
        return delegate.getStartTime();
    }

    public long getStartTimeValue() {
        return getStartTime();
    }

    public TimeInterval2 getTimeRange() {
        return delegate.getTimeRange();
    }

    public boolean containsRange(PacketRange testRange) {
        return delegate.containsRange(testRange);
    }

    public boolean overlapsRange(PacketRange testRange) {
        return delegate.overlapsRange(testRange);
    }

    public boolean isAdjacentTo(PacketRange testSegment) {
        return delegate.isAdjacentTo(testSegment);
    }

    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    public boolean matchesRange(PacketRange testRange) {
        return delegate.matchesRange(testRange);
    }

    /**
     * Only the delegate is trimmed; the tracked position is left as it is.
     */
    public void trimPositions(int startPosition, int endPosition) {
        delegate.trimPositions(startPosition, endPosition);
    }

    public void setTimeRange(long startTime, long endTime) {
        delegate.setTimeRange(startTime, endTime);
    }

    /**
     * Copies the delegate's state only; the tracked position is not replaced.
     */
    public void copyFrom(PacketRange segment) {
        delegate.copyFrom(segment);
    }

    public void setEndTime(long endTime) {
        delegate.setEndTime(endTime);
    }

    public void setCount(int count) {
        delegate.setCount(count);
    }

    public void setLevel(int value) {
        delegate.setLevel(value);
    }

    public void setPositionBounds(int startPosition, int endPosition) {
        delegate.setPositionBounds(startPosition, endPosition);
    }

    public void setStartTime(long startTime) {
        delegate.setStartTime(startTime);
    }

    public void setTimeBounds(long startTime, long endTime) {
        delegate.setTimeBounds(startTime, endTime);
    }

    public int getSize() {
        return delegate.getSize();
    }

    @Override
    public MutablePositionedRange copy() {
        // The copy gets a new tracker built from this one's, so later merges on either object use
        // separate tracker instances.
        return new MutablePositionedRange(delegate.copy(), new PositionTracker(positions));
    }

    public String toString() {
        return delegate.toString() + " " + getPositions();
    }
}
