/*
 * Represents a packet range whose time interval is a ToleranceInterval, with its own tolerance
 * field serving both as that interval's tolerance and as the page size it reports. Copies keep the
 * tolerance, while ranges built through create use the default one.
 */
package ca.syberia.range;

/**
 * A packet range whose time interval compares its end points within a tolerance.
 */
public class BoundedSegment extends ClippedRange {

    private static final int DEFAULT_TOLERANCE = ToleranceInterval.DEFAULT_TOLERANCE;
    private final int tolerance;

	/**
	 * Called to build the interval for the current start and end times; getPageSize supplies the
	 * tolerance it is built with.
	 */
	@Override
	protected TimeInterval2 createInterval() {
		return new ToleranceInterval(getStartTime(), getEndTime(), getPageSize());
	}

	public BoundedSegment() {
        this.tolerance = DEFAULT_TOLERANCE;
    }

	public BoundedSegment(PacketRange r) {
		super(r);
        this.tolerance = DEFAULT_TOLERANCE;
	}

	public BoundedSegment(long startTime, long endTime, int startSeq, int endSeq) {
        this(startTime, endTime, startSeq, endSeq, DEFAULT_TOLERANCE);
    }

	public BoundedSegment(long startTime, long endTime, int startSeq, int endSeq, int tolerance) {
        super(startTime, endTime, startSeq, endSeq);
        this.tolerance = tolerance;
    }

    /**
     * A ToleranceInterval passes its own tolerance on, and any other interval type falls back to
     * the default tolerance.
     */
    public BoundedSegment(TimeInterval2 interval, int startSeq, int endSeq) {
        super(interval, startSeq, endSeq);
        if (interval instanceof ToleranceInterval)
            tolerance = ((ToleranceInterval) interval).getTolerance();
        else
            tolerance = DEFAULT_TOLERANCE;
    }

	@Override
    public boolean isNear(PacketRange zRange) {
        // Near means this range starts strictly within pageSizeFor(zRange) of where zRange ends
        // and also has a higher start sequence.
        return Math.abs(getStartTime() - zRange.getEndTime()) < pageSizeFor(zRange)
                && getStartSeq() > zRange.getStartSeq();
    }

	@Override
    public boolean isOpen() {
        return true;
    }

	@Override
    public int getPageSize() {
        return tolerance;
    }

    @Override
	public PacketRange create(long tStart, long tEnd, int sStart, int sEnd) {
		return new BoundedSegment(tStart, tEnd, sStart, sEnd);
	}

	@Override
	public <P extends PacketRange> P accept(SegmentVisitor<P> visitor) {
		return visitor.visitCopy(this);
	}

	@Override
	public BoundedSegment copy() {
		return new BoundedSegment(getStartTime(), getEndTime(), getStartSeq(), getEndSeq(), getPageSize());
	}

}
