package ca.syberia.range;

import java.io.DataInput;
import java.io.IOException;

/**
 * an alternative TimeInterval where continuity is assumed, and
 * adjoining values correspond to adjacent times.
 *
 */
public class Span extends TimeInterval
{
    public Span(DataInput in)
    throws IOException
    {
        super(in);
    }
    
    public Span(long start, long end)
    {
        super(start, end);
    }
    
    // implementation of TimeInterval methods
    
    @Override
    public final Span newInterval(long start, long end)
    {
        return new Span(start, end);
    }
    
    /**
     * read bytes to reform a time interval as
     * written by the {@link TimeInterval2#write(java.io.DataOutput)}
     * method, and return as a time interval.
     * @param in    input stream to read bytes from and cast to an instance
     * @return  a TimeInterval which as returned by the stream
     * @throws IOException
     */
    public static TimeInterval2 read(DataInput in)
    throws IOException
    {
        // Java evaluates arguments left to right, so the first long read is the start and the
        // second is the end.
        return new Span(in.readLong(), in.readLong());
    }

    @Override
    public final boolean isEndInclusive() 
    { 
        return true; 
    }
    
    @Override
    public final boolean isEndNear(long startSeq) 
    { 
        return getEnd() == startSeq-1; 
    }
    
    @Override
    public final boolean startsAt(long endSeq) 
    { 
        return getStart() == endSeq+1; 
    }

    @Override
    public boolean isWithin(long startSeq, int seqThreshold) 
    { 
        // True when start lies less than seqThreshold away from startSeq + 1. For example, start
        // 10, startSeq 7 and threshold 3 give |10 - 8| = 2, so true.
        return Math.abs(getStart() - (startSeq+1)) < seqThreshold;
    }
}
