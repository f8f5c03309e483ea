package ca.syberia.range;

/**
 * Ranges carry both times and sequence numbers. A negative sequence number leaves that side open.
 */
public abstract class BaseRange 
    extends SequenceTimeRange
implements PacketRange
{
    public BaseRange()
    {
    }
    public BaseRange(long starttime, long endtime, int startseq, int endseq)
    {
        super(starttime, endtime, startseq, endseq);
    }
    public BaseRange(PacketRange range)
    {
        super(range);
    }
    public BaseRange(TimeInterval2 timerange, int startseq, int endseq)
    {
        super(timerange, startseq, endseq);
    }

    public boolean isValid(PacketRange other)
    {
        return other != null;
    }

    /**
     * Ranges can be merged or compared only with others of the same integral kind. checkType
     * throws otherwise.
     */
    @Override
    public abstract boolean isStrict();

    public void extend(int startseq, int endseq)
    {
        // Only widens, never narrows. For example, (5, 9) extended by (3, 7) becomes (3, 9).
        int thisStart	= getStartSeq();
        int thisEnd	= getEndSeq();
        
        setStartSeq(Math.min(thisStart, startseq));
        setEndSeq(Math.max(thisEnd, endseq));
    }

    /*
     * take the times from other and report the merge
     */
    public void setFrom(PacketRange other)
    {
        // Replaces both times, leaves the sequence numbers alone, and then runs the onMerged hook.
        setRange(other.getStartTime(), other.getEndTime());
        onMerged(other);
    }

    /**
     * onMerged runs only when mergeOverlap reports that this range changed.
     */
    public boolean merge(PacketRange other)
    {
        if ( other != null )
            checkType(other);

        boolean merged  = false;
        if ( isValid(other) )
            merged =  mergeOverlap(other);

        if ( merged )
            onMerged(other);
        
        return merged;
    }

    /**
     * returns true if this range changed because of the merge.
     *
     * @param range
     * @return 
     */
    private boolean mergeOverlap(PacketRange range)
    {
        boolean changed	= false;

        // The branch order matters. Only one side is taken from range per merge: its end when
        // range ends at or after this, otherwise its start. The overlap branch applies only when
        // both bounds are ordered alike.
        if (range.isContinuationOf(this))
        {
            setEndTime(range.getEndTime());
            setEndSeq(range.getEndSeq());
            changed = true;
        } 
        else if (isContinuationOf(range)) // test other way
        {
            setStartTime(range.getStartTime());
            setStartSeq(range.getStartSeq());
            changed = true;
        } 
        else if (overlaps(range))
        {
            if (sameBounds(this, range)) // same bounds
            {
                extend(range.getStartSeq(), range.getEndSeq());
                extend(range.getStartTime(), range.getEndTime());
                changed	= true;
            }
        }

        return changed;
    }

    /**
     * True when the two time intervals overlap. BoundedSegment allows its tolerance instead.
     */
    public boolean isNear(PacketRange range)
    {
        return getInterval().overlaps(range.getInterval());
    }

    @Override
    public void onMerged(PacketRange range)
    {
        
    }

    public boolean touches(PacketRange range)
    {
        checkType(range);

        return isContinuationOf(range) || range.isContinuationOf(this);
    }

    /*
     * return true if range is after the current range. if the times
     * are the same then check the exact sequence numbers.
     */
    @Override
    public boolean isAfter(PacketRange range)
    {
        checkType(range);
                
        long startTime    = getStartTime();
        long endTime      = getEndTime();
        long otherStart   = range.getStartTime();
        long otherEnd     = range.getEndTime();
        int startSeq		= getStartSeq();
        int endSeq		= getEndSeq();
        int otherStartSeq	= range.getStartSeq();
        int otherEndSeq	= range.getEndSeq();
        
        // Lexicographic by start time, then end time, then start sequence, then end sequence,
        // where && binds tighter than ||. Identical ranges give false.
        return startTime > otherStart || startTime == otherStart
        && (endTime > otherEnd || endTime == otherEnd
        && (startSeq > otherStartSeq
        || startSeq == otherStartSeq && endSeq > otherEndSeq));
    }

    @Override
    public boolean overlaps(PacketRange range)
    {
        // simplest case. no possibility of overlapping if the
        // time range is not overlapping

        if (!getInterval().overlaps(range.getInterval()))
            return false;

        // next, before checking sequence numbers, look for special
        // cases where a negative sequence number leaves a range open

        if (range.getStartSeq() < 0 && range.getEndSeq() < 0)
            return true;

        // A range whose sequence numbers are both negative is open on both sides, so the time
        // overlap alone decides.
        if (getStartSeq() < 0 && getEndSeq() < 0)
            return true;

        // An open end that starts before the other's start reaches into it.
        if (getEndSeq() < 0 &&  range.getStartSeq() > getStartSeq())
            return true;

        if (range.getEndSeq() < 0 && getStartSeq() > range.getStartSeq())
            return true;

        // finally, a general test to check if any sequence number
        // overlap. first test, if this start in the given range?

        if (getStartSeq() >= range.getStartSeq() && getStartSeq() <= range.getEndSeq())
            return true;

        // is this end in the given range?

        if (getEndSeq() >= range.getStartSeq() && getEndSeq() <= range.getEndSeq())
            return true;

        // next, test case: does the given start live in this range?

        if (range.getStartSeq() >= getStartSeq() && range.getStartSeq() <= getEndSeq())
            return true;

        // finally, does the given end live in this range?

        return range.getEndSeq() >= getStartSeq()  && range.getEndSeq() <= getEndSeq();
    }

    protected boolean sameBounds(PacketRange a1, PacketRange a2)
    {
        return isOrdered
        ( a1.getStartSeq(), a1.getStartTime(), a2.getStartSeq(), a2.getStartTime() )
        &&  isOrdered
        ( a1.getEndSeq(), a1.getEndTime(), a2.getEndSeq(), a2.getEndTime() );
    }

    /**
     * Ordered when the sequence number and the time move in the same direction. For example, (3,
     * 100) against (5, 90) fails unless one time is -1 or Long.MAX_VALUE, which count as open.
     */
    private static boolean isOrdered
    (int n1, long t1, int n2, long t2)
    {
        // check for fall through cases first, if these are all true
        // then the result is they are 'ordered'

        // check fixed sequence numbers to start

        if (n1 <= n2 && t1 <= t2 || n1 >= n2 && t1 >= t2)
            return true;

        // test that one or more is still 'open'

        return (t1 == -1) || (t2 == -1)
        ||   (t1 == Long.MAX_VALUE )
        || (t2 == Long.MAX_VALUE);
    }
    
    protected void checkType(PacketRange range)
    {
        if ( range.isStrict() != isStrict() )
            throw new IllegalArgumentException("Range comparisons must be of same type");
    }

    @Override
    public boolean equals(Object object)
    {
        // Requires the same integral kind as well as the equality of SequenceTimeRange.
        if ( object instanceof PacketRange )
            return ((PacketRange)object).isStrict() == isStrict() && super.equals(object);
        
        return false;
    }
    
    @Override
    public int hashCode()
    {
        // XOR of the four bounds, truncated to int. Equal ranges have equal fields, so they hash
        // alike.
        return (int)(getStartTime() ^ getEndTime() ^ getStartSeq() ^ getEndSeq());
    }
}
