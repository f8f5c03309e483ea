package ca.syberia.range;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Keeps its entries sorted in the intervals' natural order, because insertionPoint binary-searches
 * the list. Entries that merge are combined only by addMerged and mergeAll, so the copy and
 * collection constructors expect their input to be sorted and merged already.
 */
public class RangeSet<E extends TimeInterval2> implements Collection<E>
{
    private final List<E>   items;

    public RangeSet(int capacity)
    {
        this.items  = new ArrayList<>(capacity);
    }

    public RangeSet()
    {
        this.items  = new ArrayList<>();
    }

    public RangeSet(RangeSet<E> other)
    {
        this.items  = new ArrayList<>(other.items);
    }

    public RangeSet(Collection<E> ranges)
    {
        this.items  = new ArrayList<>(ranges);
    }

    /**
     * reads back a RangeSet as written by the write method.
     * @see TimeInterval2#write(java.io.DataOutput) 
     * @param in
     * @param build
     * @throws IOException if the size read is negative or reading fails
     */
    public RangeSet(DataInput in, ElementReader<E> build) throws IOException
    {
        // The count comes first, as written by write. Zero gives an empty set. Entries are
        // appended in stream order without merging, so the stream must hold a sorted, merged set.
        int size    = in.readInt();
        if ( size < 0 )
            throw new IOException("Invalid size read!");
        
        this.items  = new ArrayList<>(size);
        while ( size > 0 )
        {
            this.items.add(build.read(in));
            --size;
        }
    }

    @Override
    public boolean add(E range)
    {
        // A null range is ignored and reported as no change, rather than throwing.
        return range != null ? addMerged(range) : false;
    }

    @Override
    public boolean addAll(Collection<? extends E> c)
    {
        return mergeAll(c);
    }

    /**
     * returns a RangeSet limited to the range specified. If the range
     * of the Set is less than the range specified, then all items of
     * the RangeSet will be present.
     * @param start
     * @param end
     * @return
     */
    public RangeSet<E> slice(long start, long end)
    {
        RangeSet<E> slice   = new RangeSet<>();
        for (TimeInterval2 r: this)
        {
            // Each entry is clipped to [start, end]. For slice(10, 20): [12, 18] stays whole, [0,
            // 30] becomes [10, 20], [5, 15] becomes [10, 15] and [15, 25] becomes [15, 20]. An
            // entry that only touches a bound, such as [5, 10], matches none of the branches and
            // is left out.
            if ( r.getStart() >= start && r.getEnd() <= end )
            {
                // entirely within
                slice.add((E)r.newInterval(r.getStart(), r.getEnd()));
            }
            else if ( r.getStart() <= start && r.getEnd() >= end )
            {
                // entirely encloses
                slice.add((E)r.newInterval(start, end));
            }
            else if ( r.getStart() < start && r.getEnd() <= end && r.getEnd() >  start )
            {
                // r passed the start value
                slice.add((E)r.newInterval(start, r.getEnd()));
            }
            else if ( r.getStart() >= start && r.getEnd() > end && r.getStart() < end )
            {
                // r starts within the range, but ends past the end value
                slice.add((E)r.newInterval(r.getStart(), end));
            }
        }

        return slice;
    }

    @Override
    public boolean contains(Object o)
    {
        // A Long is tested as a single point. An interval counts only when one entry covers all of
        // it, so [0, 10] is not contained in the entries [0, 5] and [5, 10]. A RangeSet counts
        // when every one of its entries is contained.
        if (o instanceof Long )
        {
            return containsPoint(((Long)o).longValue());
        }
        else if ( o instanceof TimeInterval2 )
        {
            TimeInterval2 range   = (TimeInterval2)o;
            for (TimeInterval2 r: this)
            {
                if (r.encloses(range))
                    return true;
            }
            return false;
        } 
        else if ( o instanceof RangeSet<?> )
            return containsAll(((RangeSet<?>)o));
        
        return false;
    }

    public boolean overlaps(E range)
    {
        for (TimeInterval2 r:this)
            if (r.overlaps(range))
                return true;
        
        return false;
    }
        
    @Override
    public boolean containsAll(Collection<?> c)
    {
        for (Object o: c)
            if (!contains(o))
                return false;
        
        return true;
    }

    @Override
    public boolean remove(Object o)
    {
        // Anything that is not an interval reports no change. The cast to E is unchecked.
        return o instanceof TimeInterval2 ? subtract((E)o) : false;
    }

    @Override
    public boolean removeAll(Collection<?> c)
    {
        boolean changed = false;
        for (Object o:c)
            changed |= remove(o);
        
        return changed;
    }

    @Override
    public boolean retainAll(Collection<?> c)
    {
        // Keeps only entries equal to an element of c. Nothing is clipped or merged.
        return items.retainAll(c);
    }

    @Override
    public Object[] toArray()
    {
        return items.toArray();
    }

    public TimeInterval2 hull()
    {
        // Spans from the first entry's start to the last entry's end, typed by the first entry's
        // newInterval. An empty set gives EmptyTimeRange.getInstance().
        return size() == 0 ? EmptyTimeRange.getInstance() :get(0).newInterval(start(), end()); 
    }

    @Override
    public String toString() 
    {
        return hull().toString() + " " + size() + " entries";
    }

    @Override
    public <T> T[] toArray(T[] a)
    {
        return items.toArray(a);
    }

    @Override
    public void clear()
    {
        items.clear();
    }

    @Override
    public boolean equals(Object o)
    {
        if ( !(o instanceof RangeSet) )
            return false;
        
        RangeSet<?> vs  = (RangeSet<?>)o;
        if ( vs.size() != size() )
                return false;

        return items.equals(vs.items);
    }

    @Override
    public int hashCode()
    {
        return items.hashCode();
    }

    public E get(int index)
    {
        return items.get(index);
    }

    public long start()
    {
        // An empty set reports 0, which cannot be told apart from a set that really starts at 0.
        return isEmpty() ? 0 : get(0).getStart();
    }

    public long end()
    {
        return isEmpty() ? 0 : get(size()-1).getEnd();
    }

    /**
     * @return a new RangeSet containing the time intervals that are missing between
     * the intervals in this RangeSet.
     */
    public RangeSet<E> gaps()
    {
        // Each pair of neighbouring entries adds last.difference(next), so n entries add at most n - 1
        // gaps.
        RangeSet<E> gaps        = new RangeSet<>(size());
        TimeInterval2 last = null, first = null;
        for (TimeInterval2 interval: this)
        {
            if ( last == null )
            {
                first   = interval;
            }
            else
            {
                // last can not be null, so it's safe to use
                gaps.addMerged((E)last.difference(interval));
            }
            last    = interval;
        }
        
        return gaps;
    }

    @Override
    public boolean isEmpty()
    {
        return size() <= 0;
    }

    @Override
    public Iterator<E> iterator()
    {
        return items.iterator();
    }

    public int insertionPoint(TimeInterval2 range)
    {
        int position  = Collections.binarySearch(items, range);
        // binarySearch returns -(insertion point) - 1 when there is no exact match. For example,
        // -3 maps back to index 2.
        return position < 0 ? -(position+1) : position;
    }

    public boolean addMerged(E range)
    {
        TimeInterval2 candidate = range;
        if ( candidate == null )
            return false;
        
        // find the insertion point of the candidate and start working 
        // to reform a merged table
        int position  = insertionPoint(candidate);
        // Starts at the insertion point. The forward pass absorbs following entries for as long as
        // union returns non-null, and the backward pass does the same for earlier entries. The
        // merged candidate is then inserted at the cursor, so the list stays sorted. Returns true
        // for any non-null range, even one already covered.
        ListIterator<E>	iter	= items.listIterator(position);

        // see where the range comes before
        while ( iter.hasNext() )
        {
            E current = iter.next();
            TimeInterval2 merge  = current.union(candidate);
            if ( merge == null )
            {
                // need to start working backwards to see if there's another
                // segment to merge
                iter.previous();
                break;
            }

            candidate	= merge;
            iter.remove();
        }
                
        // see where the range comes after
        while ( iter.hasPrevious())
        {
            E current = iter.previous();
            TimeInterval2 merge  = current.union(candidate);
            if ( merge == null )
            {
                // Steps forward again past the predecessor that would not merge, so the candidate
                // is inserted after it.
                iter.next();
                break;
            }

            candidate	= merge;
            iter.remove();
        }
                
        iter.add((E)candidate);
        
        return true;
    }

    public boolean mergeAll(Collection<? extends E> candidates)
    {
        boolean changed	= false;
        for ( TimeInterval2 candidate : candidates )
        {
            changed |= addMerged((E)candidate);
        }

        return changed;
    }

    /**
     * remove common portions from a segment.
     */
    protected boolean subtract(E range)
    {
        boolean changed = false;
        
        // Each visited entry is replaced by current.subtract(range). An empty result means the
        // entry is gone. Each pass stops at the first entry that leaves a remainder, because the
        // list is sorted and nothing beyond it can intersect range.
        int position  = insertionPoint(range);
        ListIterator<E>	iter	= items.listIterator(position);
        
        while ( iter.hasNext() )
        {
            E current = iter.next();
            RangeSet<E> subtract  = 
                    (RangeSet<E>)current.subtract(range);
            
            iter.remove();
            if ( subtract.isEmpty() )
            {
                changed = true;
            }
            else
            {
                for ( E result :  subtract )
                {
                    // A change is reported when an entry is dropped, or when any remainder differs
                    // from the entry it came from.
                    changed  |= !current.equals(result);
                    iter.add(result);
                }
                
                // Moves the cursor back before the last remainder, so the backward pass walks
                // toward earlier entries.
                iter.previous();
                break;
            }
        }
        
        while ( iter.hasPrevious() )
        {
            E current = iter.previous();
            RangeSet<E> subtract  = 
                    (RangeSet<E>)current.subtract(range);
            
            iter.remove();
            if ( subtract.isEmpty() )
            {
                changed = true;
            }
            else
            {
                for ( E result :  subtract )
                {
                    changed  |= !current.equals(result);
                    iter.add(result);
                }
                
                break;
            }
        }
        
        return changed;
    }

    /**
     * remove the ranges of 'other' segmentset from this segmentset
     *
     * @param other
     */
    public boolean subtractAll(RangeSet<E> other)
    {
        boolean changed	= false;

        for (E range : other)
        {
            changed |= subtract(range);
        }

        return changed;
    }

    /**
     * return true if it finds a time interval which has the time point
     * within its bounds.
     * @param point the time point to look for
     * @return true if the point was found
     */
    public boolean containsPoint(long point)
    {
        for (E range: items)
        {
            if (range.containsTime(point))
                    return true;
        }

        return false;
    }

    /**
     * @return the number of entries stored in this RangeSet
     */
    public int size()
    {
        return items.size();
    }
    
    /**
     * Writes the count and then each interval in list order, which is the layout the DataInput
     * constructor reads back.
     */
    public void write(DataOutput out)
    throws IOException
    {
        out.writeInt(size());
        for ( TimeInterval2 interval: items )
            interval.write(out);
    }
}
