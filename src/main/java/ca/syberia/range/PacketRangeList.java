package ca.syberia.range;

import ca.syberia.cache.BoundedQueue;
import ca.syberia.util.TimeUnits;
import javax.annotation.concurrent.GuardedBy;
import javax.annotation.concurrent.ThreadSafe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * List of non-overlapping Packet Ranges.
 *
 * <h3>Terminology</h3>
 * <p>The terms <em>Packet Segment</em> and <em>Packet Range</em> will be used interchangeably. </p>
 *
 * <h3>Segments Types</h3>
 * Packet Segments do not need to be contiguous and so may represent packet sequences or
 * single instantaneous messages or events. For the latter case the start time will be
 * the same as the end time but the sequence number will differ. Start and
 * end packet sequence numbers are assumed valid and will not distinguish between contiguous or instantaneous packets.
 *
 * <h3>Duration</h3>
 * It is important to take into account that all
 * <em>duration</em> values or methods must be normalized to take into account that
 * segments for instantaneous messages or events will have zero-offset and
 * not contain any time.
 *
 * <h3>Loose Packets</h3>
 * Two packets are supposed to be <em>loosely</em> contiguous when they have consecutive
 * packet sequence numbers and the start time of the later packet is greater than
 * the end time of the earlier packet by less than some specified amount.
 * @param <E> type of packet range
 */
@ThreadSafe
public class PacketRangeList<E extends PacketRange> {

    /**
     * No gap limit, no extra gaps, a zero window, no non-empty requirement and no splitting.
     */
    public static final QueryOptions defaultOptions = new QueryOptions(Integer.MAX_VALUE, 0, 0, false, false);
    private static final Comparator<PacketRange> startOrder = new StartComparator();
    /**
     * 250 ms is 250,000,000 ns. It is the window after each whole-day multiple of the time base
     * that isWithinDay accepts.
     */
    static final long toleranceNanos = TimeUnits.millisToNanos(250L);
    @GuardedBy("this")
    private final List<E> ranges;

    /**
     * Cached minimum start time.
     */
    @GuardedBy("this")
    private volatile long minStart = Long.MAX_VALUE;

    /**
     * Cached maximum end time.
     */
    @GuardedBy("this")
    private volatile long maxEnd = Long.MIN_VALUE;
    private final RangeListener<E> listener;

    /**
     * Constructor.
     * @param listener optional listener for changes to the list
     */
    public PacketRangeList(final RangeListener<E> listener) {
        this(listener, 10);
    }

    /**
     * Default Constructor.
     */
    public PacketRangeList() {
        this(null, 10);
    }

    /**
     * Construct from a collection of packet ranges.
     * @param ranges initial set of packet ranges
     */
    public PacketRangeList(final Collection<E> ranges) {
        // The capacity matches the input size; addAll then sorts a copy and inserts every range.
        this(null, ranges.size());
        addAll(ranges);
    }

    /**
     * Constructor with initial capacity.
     * @param listener optional listener for changes to the list
     * @param initialSize initial capacity.
     */
    public PacketRangeList(final RangeListener<E> listener, final int initialSize) {
        this.ranges = new ArrayList<E>(initialSize);
        this.listener = listener;
    }

    /**
     * Create Copy of list.
     * @return Copy of List.
     */
    @SuppressWarnings("unchecked")
    public final synchronized List<E> copyRanges() {
        final List<E> result = new ArrayList<E>(this.size());
        for (final PacketRange range: this.ranges) {
            // The result holds range.copy() values, not the stored objects.
            result.add((E) range.copy());
        }
        return result;
    }

    /**
     * Get the backing list.
     * @return the backing list.
     */
    private List<E> getRanges() {
        return this.ranges;
    }

    /**
     * Remove the first range.
     */
    protected void removeFirst() {
        // This is not synchronized; callers hold the lock. An empty list throws
        // IndexOutOfBoundsException.
        this.onRemoved(this.getRanges().remove(0));
    }

    /**
     * Get the first packet range.
     * @return the first packet range
     */
    @SuppressWarnings("unchecked")
    public final synchronized E first() {
        if (this.isEmpty()) {
            return null;
        } else {
            return (E) this.firstRange().copy();
        }
    }

    /**
     * Get the first packet range and remove from the list.
     * @return the first packet range
     */
    public final synchronized E takeFirst() {
        if (this.isEmpty()) {
            return null;
        } else {
            // The caller receives a copy; the stored object is removed and passed to the listener.
            final E result = this.first();
            this.removeFirst();
            return result;
        }
    }

    /**
     * Packet Range at index.
     * @param index range index.
     * @return range at that index, or <code>null</code> if index out of range.
     */
    protected E rangeAt(final int index) {
        // Only an empty list or a negative index yields null. Any other index goes to
        // ArrayList.get, which throws IndexOutOfBoundsException when it is at or past size.
        if (this.isEmpty() || index < 0) {
            return null;
        } else {
            return this.getRanges().get(index);
        }
    }

    /**
     * @return first packet range
     */
    protected E firstRange() {
        return this.rangeAt(0);
    }

    /**
     * Remove the last packet range.
     */
    protected void removeLast() {
        this.onRemoved(this.getRanges().remove(this.size() - 1));
    }

    /**
     * Get the last packet range.
     * @return the last packet range
     */
    @SuppressWarnings("unchecked")
    public final synchronized E last() {
        if (this.isEmpty()) {
            return null;
        } else {
            return (E) this.lastRange().copy();
        }
    }

    /**
     * Get the last packet range and remove from the list.
     * @return the last packet range
     */
    public final synchronized E takeLast() {
        if (this.isEmpty()) {
            return null;
        } else {
            final E result = this.last();
            this.removeLast();
            return result;
        }
    }

    /**
     * @return last packet range
     */
    protected E lastRange() {
        return this.rangeAt(this.size() - 1);
    }

    // -------------------------------------------------
    // Simple API
    // -------------------------------------------------

    /**
     * Number of chunks in list.
     * @return  number of chunks
     */
    public final synchronized int size() {
        return this.getRanges().size();
    }

    /**
     * Remove all members from this list.
     */
    public final synchronized void clear() {
        while (!this.isEmpty()) {
            this.removeLast();
        }
    }

    /**
     * @return true if empty
     */
    public final synchronized boolean isEmpty() {
        return this.getRanges().isEmpty();
    }

    /**
     * Does the interval add overlap with any existing range?
     * @param interval Segment or Packet
     * @return true  if the interval overlaps with the interval of any range in this list.
     * @throws InvalidRangeException if interval is of different type.
     */
    public final synchronized boolean overlaps(final E interval) throws InvalidRangeException {
        this.checkType(interval);
        for (final PacketRange range: this.getRanges()) {
            if (range.covers(interval)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does list contain a packet starting at specific time?
     * @param startTime time instant
     * @param packetStart packet sequence number
     * @return <code>true</code> if the packet/time is present in this chunk.
     */
    public final synchronized boolean containsPacket(final long startTime, final int packetStart) {
        for (final PacketRange range: this.getRanges()) {
            if (range.containsAt(startTime, packetStart)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Find packets starting at specific time.
     * @param startTime time instant
     * @param packetStart packet sequence number
     * @return the ranges containing the packet/time.
     */
    @SuppressWarnings("unchecked")
    public final synchronized List<E> findPackets(final long startTime, final int packetStart) {
        final List<E> result = new ArrayList<E>();
        for (final PacketRange range: this.ranges) {
            if (range.containsAt(startTime, packetStart)) {
                result.add((E) range);
            }
        }
        return result;
    }

    /**
     * Does list cover the specified interval?
     * @param range Time Range
     * @return <code>true</code> if the interval is present in this chunk.
     */
    public final synchronized boolean coversInterval(final TimeInterval range) {

        // special opt-out
        if (this.size() == 1
                && this.firstRange().getStartTime() <= range.getStart()
                && this.lastRange().getEndTime() >= range.getEnd()) {
            return true;
        }

        final long rangeStart = range.getStart();
        final long rangeEnd = range.getEnd();

        // -1 means no run yet; this relies on non-negative times. Touching or overlapping ranges
        // extend a run, so [0,10] and [10,20] together cover [5,15].
        long lastStart = -1;
        long lastEnd = -1;
        for (final PacketRange packetRange : this.getRanges()) {
            final long thisStart = packetRange.getStartTime();
            final long thisEnd = packetRange.getEndTime();
            if (rangeStart >= thisStart && rangeEnd <= thisEnd) {
                return true;
            } else if (lastEnd == -1 || lastEnd < thisStart) {
                lastStart = thisStart;
                lastEnd = thisEnd;
            } else {
                if (rangeStart >= lastStart && rangeEnd <= thisEnd) {
                    return true;
                }
                lastEnd = thisEnd;
            }
        }
        return false;
    }

    /**
     * Does list cover the specified interval?
     * @param range Sequence Number Interval
     * @return <code>true</code> if the interval is present in this chunk.
     */
    public final synchronized boolean coversSeqRange(final SeqInterval range) {

        // special opt-out
        if (this.size() == 1
                && this.firstRange().getStartSeq() <= range.getStart()
                && this.lastRange().getEndSeq() + 1 >= range.getEnd()) {
            return true;
        }

        final int rangeStart = range.getStart();
        final int rangeEnd = range.getEnd() - 1;

        int lastStartSeq = -1;
        int lastEndSeq = -1;
        for (final PacketRange packetRange : this.getRanges()) {
            final int thisStartSeq = packetRange.getStartSeq();
            final int thisEndSeq = packetRange.getEndSeq();
            if (rangeStart >= thisStartSeq && rangeEnd <= thisEndSeq) {
                return true;
            } else if (lastEndSeq == -1 || lastEndSeq + 1 != thisStartSeq) {
                lastStartSeq = thisStartSeq;
                lastEndSeq = thisEndSeq;
            } else {
                if (rangeStart >= lastStartSeq && rangeEnd <= thisEndSeq) {
                    return true;
                }
                lastEndSeq = thisEndSeq;
            }
        }
        return false;
    }

    /**
     * Adds a node to this list
     * @param range time range.
     * @return net change in number of gaps in list
     * @throws InvalidRangeException if range is of invalid type.
     */
    public synchronized int addRange(final E range) throws InvalidRangeException {
        return insert(range);
    }

    /**
     * Add from a list of time ranges.
     * The input is copied before sorting.
     *
     * @param list list of ranges
     * @return Number of net change in count
     * @throws InvalidRangeException if any range is of invalid type.
     */
    public final synchronized int addAll(final Collection<? extends E> list) throws InvalidRangeException {
        // The collection is copied so that addAllSorted's in-place sort leaves the caller's
        // collection unchanged.
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return this.addAllSorted(new ArrayList<E>(list));
    }

    /**
     * Insert a list of packet ranges.<br>
     * This list <em> will be sorted</em> and so contents in different ordering.
     *
     * @param list list of packet ranges
     * @return total packet range count change as a result of inserts.
     * @throws InvalidRangeException if any range is of invalid type.
     */
    public final synchronized int addAllSorted(final List<? extends E> list) throws InvalidRangeException {
        if (list == null || list.isEmpty()) {
            return 0;
        }

        int result = 0;
        // Collections.sort is stable and sorts the caller's list in place. In start order, each
        // insert is tested against the current last range first.
        Collections.sort(list, startOrder);
        for (final PacketRange pr : list) {
            @SuppressWarnings("unchecked")
            final E range = (E) pr;
            result += this.insert(range);
        }
        return result;
    }

    /**
     * Insert a packet range into this chunk.
     * @param newRange range to insert
     * @return how much the number of chunks in this listCollection has changed by this insertion operation.
     * @throws InvalidRangeException if range is of invalid type.
     */
    private int insert(final E newRange) throws InvalidRangeException {
        this.checkType(newRange);
        final List<E> list = this.getRanges();

        final int size = list.size();

        // An empty list accepts the range as is; checkType has already fixed the list's type by
        // then.
        if (size < 1) {
            list.add(newRange);
            this.onAdded(newRange);
            return 1;
        } else if (size == 1) {
            return this.insertIntoSingle(newRange);
        }

        // check for after
        final E last = list.get(list.size() - 1);
        final boolean touchesEnd = newRange.touches(last);
        if (touchesEnd) {
            if (canJoin(last, newRange)) {
                last.setEndTime(newRange.getEndTime());
                last.setEndSeq(newRange.getEndSeq());
                this.mergeInto(last, newRange);
                return 0;
            } else if (last.covers(newRange)) {
                this.mergeInto(last, newRange);
                return 0;
            }
        }

        // if overlaps last, extend last backwards
        if (touchesEnd && last.isNear(newRange)) {
            final PacketRange oneFromEnd = list.get(list.size() - 2);
            // && binds tighter than ||, so an equal start is accepted only for instantaneous
            // ranges. Either way the widened range still starts no earlier than its predecessor.
            if (newRange.getStartTime() > oneFromEnd.getStartTime() || newRange.isStrict() && newRange.getStartTime() == oneFromEnd.getStartTime()) {
                last.setStartTime(newRange.getStartTime());
                last.setStartSeq(newRange.getStartSeq());
                this.mergeInto(last, newRange);
                this.onRemoved(list.remove(list.size() - 1));
                return this.insert(last) - 1;
            }
        }

        if (touchesEnd && last.covers(newRange)) {
            return 0;
        }

        // test first coverage
        final E first = list.get(0);

        if (first.touches(newRange) && first.covers(newRange)) {
            return 0;
        } else if (first.isNear(newRange) && first.touches(newRange) && this.tryMerge(newRange, first)) {
            return 0;
        }

        // proper before 1st
        if (newRange.getStartTime() < first.getStartTime() && newRange.getEndSeq() < first.getStartSeq()) {
            list.add(0, newRange);
            this.onAdded(newRange);
            return 1;
        }

        // binary search for the insertion point
        return this.insertBinary(newRange);
    }

    /**
     * Insert into list of more than one range.
     * @param newRange range to insert
     * @return net change in number of ranges.
     */
    private int insertBinary(final E newRange) {
        int low = 0;
        int high = this.getRanges().size() - 1;

        // The search ends when low and high are adjacent. With two ranges it never runs: before is
        // index 0 and after is index 1.
        while (high - low > 1) {
            final int middle = (low + high) / 2;
            final PacketRange middleRange = this.getRanges().get(middle);
            if (newRange.isAfter(middleRange)) {
                low = middle;
                continue;
            } else if (middleRange.isAfter(newRange)) {
                high = middle;
                continue;
            } else {  // within middle range
                // change high, low so that middle range is within
                low = middle;
                high = middle + 1;
            }
        }
        final E before = this.getRanges().get(low);
        final E after = this.getRanges().get(high);

        final boolean betweenGaps = newRange.touches(before) && newRange.touches(after);
        if (betweenGaps && canMergeThree(newRange, before, after)) {
            // net starts at -1 for the range being added, and each removal adds 1; the negated
            // total is returned. Example: removing both neighbours and nothing else gives net 1,
            // returned as -1 because the list shrank by one.
            int net = -1;
            // just remove all contained ranges
            final int i = high + 1;
            // i stays fixed because each removal shifts the next range into index i.
            while (i < this.size() && newRange.covers(this.getRanges().get(i))) {
                this.onRemoved(this.getRanges().remove(i));
                net++;
            }

            // Removing from high down to low keeps the lower index valid.
            for (int j = high; j >= low; j--) {
                this.onRemoved(this.getRanges().remove(j));
                net++;
            }
            this.getRanges().add(low, newRange);
            this.onAdded(newRange);
            return -net;
        }

        // if we can merge ? merge
        if (betweenGaps && this.canMergeAcross(newRange, before, after)) {
            before.setEndTime(after.getEndTime());
            before.setEndSeq(after.getEndSeq());
            this.mergeInto(before, after);
            this.onRemoved(this.getRanges().remove(high));
            return -1;
        }

        // can we just add to one ?
        if (before.touches(newRange) && before.covers(newRange)) {
            return 0;
        } else if (after.touches(newRange) && after.covers(newRange)) {
            return 0;
        }

        // should we skip or swallow ?
        if (this.shouldSkip(newRange, before, after)) {
            return 0;
        }

        if (this.tryMerge(newRange, after)) {
            return 0;
        }

        // just insert
        if (newRange.isAfter(before)) {
            return this.insertAt(newRange, after, high);
        } else if (newRange.getEndTime() == before.getEndTime() && newRange.getStartSeq() == before.getStartSeq()
                && newRange.getEndSeq() == before.getEndSeq()) {
            if (before.isAfter(newRange)) {
                this.ranges.add(low, newRange);
            } else {
                this.ranges.add(high, newRange);
            }
            this.onAdded(newRange);
            return 1;
        } else {
            return this.insertAt(newRange, before, low);
        }
    }

    /**
     * Does this range cover both ?
     * @param newRange new range
     * @param firstRange first range
     * @param secondRange second Range
     * @return true if new range covers
     */
    private boolean canMergeThree(final E newRange, final E firstRange, final E secondRange) {
        return newRange.covers(firstRange) && newRange.covers(secondRange);
    }

    /**
     * Insert to single.
     * @param newRange range to add
     * @return number of change
     */
    private int insertIntoSingle(final E newRange) {
        final E firstRange = this.firstRange();
        if (!newRange.touches(firstRange)) {
            return this.insertAt(newRange, firstRange, 0);
        } else if (this.canJoin(firstRange, newRange)) {
            firstRange.setEndTime(newRange.getEndTime());
            firstRange.setEndSeq(newRange.getEndSeq());
            this.mergeInto(firstRange, newRange);
            return 0;
        } else if (firstRange.covers(newRange)) {
            return 0;
        } else if (!this.tryMerge(newRange, firstRange)) {
            return this.insertAt(newRange, firstRange, 0);
        }
        return 0;
    }

    /**
     * Do merge.
     * @param newRange range to merge
     * @param target where it goes
     */
    private void mergeInto(final E target, final E newRange) {
        // Callers set target's new start or end before calling this, so the bounds read here
        // already include the widening.
        this.updateBounds(target);
        target.onMerged(newRange);
    }

    private void updateBounds(final E target) {
        this.updateMax(target);
        this.updateMin(target);
    }

    private void updateMax(final E target) {
        this.maxEnd = Math.max(target.getEndTime(), this.maxEnd);
    }

    private void updateMin(final E target) {
        this.minStart = Math.min(target.getStartTime(), this.minStart);
    }

    /**
     * Do we actually join them ?
     * @param first first packet range
     * @param second second packet range
     * @return <code>true</code> join possible.
     */
    private boolean canJoin(final E first, final E second) {
        return second.isNear(first) || second.isContinuationOf(first);
    }

    /**
     * Do they both make one ?
     * @param item range to insert
     * @param second second packet range
     * @param third third packet range
     * @return <code>true</code> can merge them.
     */
    private boolean canMergeAcross(final E item, final E second, final E third) {
        return this.canJoin(second, item) && this.canJoin(item, third);
    }

    /**
     * Do we skip or swallow
     * @param newRange range to insert
     * @param before range before
     * @param after range after
     * @return <code>true</code> swallow the new range
     */
    private boolean shouldSkip(final E newRange, final E before, final E after) {
        if (before.getEndTime() > after.getEndTime() || newRange.getStartTime() < after.getEndTime()) {
            return this.tryMerge(newRange, before);
        }
        return false;
    }

    /**
     * Try to merge.
     * @param newRange new range to add
     * @param target range to merge into
     * @return <code>true</code> can merge
     */
    private boolean tryMerge(final E newRange, final E target) {
        final boolean result = target.merge(newRange);
        if (result) {
            this.updateBounds(target);
        }
        return result;
    }

    /**
     * Insert a packet at specified point in list.
     * @param newRange packet range to be inserted.
     * @param reference reference range
     * @param addIndex index to insert.
     * @return net change in number of ranges.
     */
    private int insertAt(final E newRange, final E reference, final int addIndex) {
        final List<E> list = this.getRanges();
        // When newRange isAfter the reference it is placed after the reference's index, otherwise
        // it is placed at the index, ahead of the reference.
        if (newRange.isAfter(reference)) {
            list.add(addIndex + 1, newRange);
        } else {
            list.add(addIndex, newRange);
        }
        this.onAdded(newRange);
        return 1;
    }


    /**
     * Equals that works only if both are <code>PacketRangeList&lt;E&gt;</code> and have the same contents.
     * @param o object
     * @return <code>true</code> if the lists match exactly.
     */
    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof PacketRangeList)) {
            return false;
        }
        final PacketRangeList<?> other = (PacketRangeList<?>) o;
        if (this.size() != other.size()) {
            return false;
        }
        return other.copyRanges().equals(this.copyRanges());
    }

    /**
     * Content based hash code, consistent with equals.
     * @return hash code
     */
    @Override
    public int hashCode() {
        return this.copyRanges().hashCode();
    }

    // ----------------------------------------------------------------------------------------------
    // Gap Processing
    // ----------------------------------------------------------------------------------------------

    /**
     * @return gaps between the ranges
     */
    public final List<Gap> getGaps() {
        // An earliest of -1 means no lower bound on gap end time.
        return this.findGaps(-1, defaultOptions);
    }

    /**
     * Get the gaps in the list.
     * @param earliest earliest gap end time.
     * @param qry gap query options
     * @return gaps between the ranges
     */
    public final synchronized List<Gap> findGaps(final long earliest, final QueryOptions qry) {
        // With no limit, capacity and limit are twice the range count, since splitting can yield
        // two gaps per boundary. Example: 5 ranges give 10.
        final int desiredSize = qry.getMaxCount() == Integer.MAX_VALUE ? (this.size() * 2) : qry.getMaxCount();
        final List<Gap> result = new ArrayList<Gap>(desiredSize);
        final Collection<Gap> extraGapHolder;

        final int startIndex = 0;
        final int lastChecked = this.collectGaps(result, earliest, qry, startIndex, desiredSize, 0);
        // collectGaps returns startIndex - 1, which is -1 for an empty list, so the result is
        // clamped to 0.
        final int halfCheckedIndex = lastChecked < 0 ? 0 : lastChecked;

        final int count = qry.getExtraCount();
        int indexLimit = halfCheckedIndex;
        // The extra pass runs only when the first pass stopped before the end of the list.
        if (count > 0 && halfCheckedIndex < this.size()) {

            // clip index range
            if (desiredSize + count > this.size()) {
                // The extra scan starts no earlier than where the first pass stopped, and at most
                // 2 * count ranges from the end. Example: 20 ranges, count 3 and a stop at 5 give
                // max(5, 14) = 14.
                indexLimit = Math.max(halfCheckedIndex, this.size() - 2 * count);
                indexLimit = Math.max(0, indexLimit);
            }

            // The extra gaps are held in a queue bounded to count entries.
            extraGapHolder = new BoundedQueue<Gap>(count);
            // The extra pass only looks at ranges starting after now minus the window, or after
            // earliest when that is later.
            long thresholdTime = TimeUnits.nowNanos() - qry.getWindowNanos();
            if (earliest != -1 && earliest > thresholdTime) {
                thresholdTime = earliest;
            }
            this.collectGaps(extraGapHolder, earliest, qry, indexLimit, Integer.MAX_VALUE, thresholdTime);
        } else {
            extraGapHolder = Collections.emptyList();
        }

        final List<Gap> list;
        if (extraGapHolder.isEmpty()) {
            list = result;
        } else {
            list = new ArrayList<Gap>(result.size() + extraGapHolder.size());
            list.addAll(result);
            list.addAll(extraGapHolder);
        }
        return list;
    }

    private int collectGaps(final Collection<Gap> result,
                            final long earliest,
                            final QueryOptions cfg,
                            final int startIndex,
                            final int desiredSize,
                            final long threshold) {

        E next = null;
        E current = null;
        E earlierLast = null;
        final Iterator<E> iter = this.getRanges().listIterator(startIndex);
        // num starts one below startIndex so it equals the current index after each increment.
        int num = startIndex - 1;
        if (iter.hasNext()) {
            current = iter.next();
        }

        while (current != null && result.size() < desiredSize) {
            num++;

            if (iter.hasNext()) {
                next = iter.next();
            } else {
                next = null;
            }

            // An earliest of -1 disables the end-time filter.
            final boolean inTimeRangeOfInterest = earliest == -1 || current.getEndTime() >= earliest;
            // The comparison is strict, so in the first pass, with threshold 0, a range starting
            // at time 0 or earlier yields no gap before it.
            final boolean afterSpanStart = current.getStartTime() > threshold;

            if (inTimeRangeOfInterest && afterSpanStart && earlierLast != null) {
                // When next supplied the right sequence bound it is consumed: the iterator
                // advances past it and num counts it, so it never becomes current.
                if (this.collectGapPair(result, earliest, cfg, earlierLast, current, next)) {
                    if (iter.hasNext()) {
                        next = iter.next();
                        num++;
                    } else {
                        next = null;
                    }
                }
            }
            earlierLast = current;
            current = next;
        }
        return num;
    }

    private boolean collectGapPair(final Collection<Gap> result,
                                   final long earliest,
                                   final QueryOptions cfg,
                                   final E earlierLast,
                                   final E current,
                                   final E next) {
        final long startTime = earlierLast.getEndTime();
        final long endTime = current.getStartTime();
        final int left = earlierLast.getEndSeq();

        // if we have a huge overlap initialize right and left bounds
        int right = current.getStartSeq();
        boolean inUse = false;
        // If current overlaps next in time while next's sequences lie entirely below current's,
        // the gap's right sequence bound comes from next.
        if (next != null && current.getEndTime() > next.getStartTime() && next.getEndSeq() < current.getStartSeq()) {
            right = next.getStartSeq();
            inUse = true;
        }

        this.addGapIfValid(startTime, endTime, left, right, result, earliest, cfg);
        return inUse;
    }

    private void addGapIfValid(final long start,
                               final long end,
                               final int left,
                               final int right,
                               final Collection<Gap> list,
                               final long earliest,
                               final QueryOptions cfg) {

        final Gap halfGap;
        final Gap extraGap;

        if (!cfg.isSplitOnGap()) {
            halfGap = makeGap(start, end, left, right);
            extraGap = null;
        } else {
            // With splitting on, a sequence that goes backwards while time moves forward is
            // reported as two gaps. Example: left 100 and right 5 give gaps 101..Integer.MAX_VALUE
            // and 0..4.
            if (left >= right && right >= 0 && start < end) {
                // left + 1 would overflow at Integer.MAX_VALUE. Passing Integer.MIN_VALUE as the
                // end makes makeGap compute MIN_VALUE - 1, which wraps to Integer.MAX_VALUE, so
                // this half is open upwards.
                if (left < Integer.MAX_VALUE) {
                    halfGap = makeGap(start, end, left, Integer.MIN_VALUE);
                } else {
                    halfGap = null;
                }
                // makeGap(-1, right) yields sequences 0..right-1, which is empty when right is 0.
                if (right > 0) {
                    extraGap = makeGap(start, end, -1, right);
                } else {
                    extraGap = null;
                }
            } else {
                halfGap = makeGap(start, end, left, right);
                extraGap = null;
            }
        }

        // requireNonEmpty drops gaps with no missing sequences. An earliest of -1 keeps every gap
        // ending after -1.
        if (halfGap != null
                && (!cfg.isRequireNonEmpty() || halfGap.getSeqCount() > 0)
                && halfGap.getEndTime() > earliest) {
            list.add(halfGap);
        }

        if (extraGap != null
                && (!cfg.isRequireNonEmpty() || extraGap.getSeqCount() > 0)
                && extraGap.getEndTime() > earliest) {
            list.add(extraGap);
        }

    }

    /**
     * Create Gap.
     * @param startTime startTime
     * @param endTime endTime
     * @param startSeq startSeq
     * @param endSeq endSeq
     * @return the gap, or <code>null</code> if there is none
     */
    public static Gap makeGap(final long startTime, final long endTime, final int startSeq, final int endSeq) {
        final Gap result;
        // Consecutive sequence numbers mean no packet is missing, so the gap is time-only (-1, -1)
        // or null when it has no duration.
        if (startSeq + 1 == endSeq) {
            if (startSeq < endSeq) {
                result = startTime == endTime ? null : new GapSegment(startTime, endTime, -1, -1);
            } else {
                result = new GapSegment(startTime, endTime, startSeq + 1, endSeq - 1);
            }
        } else if (startSeq < endSeq || startSeq == Integer.MAX_VALUE || endSeq == Integer.MIN_VALUE) {
            result = new GapSegment(startTime, endTime, startSeq + 1, endSeq - 1);
        } else {
            if (startTime == endTime) {
                result = null;
            } else {
                int lastSeq = -1;
                if (endSeq > 0) {
                    lastSeq = endSeq - 1;
                }
                result = new GapSegment(startTime, endTime, -1, lastSeq);
            }
        }
        return result;
    }

    /**
     * Build the packet buildHistogram given the specified interval and summarizer
     * @param interval interval of interest
     * @param input summarizer options
     * @return IntervalSummary representing Histogram.
     */
    @SuppressWarnings("unchecked")
    public final synchronized IntervalSummary buildHistogram(final TimeInterval interval, final IntervalSummary.SummaryBase input) {
        final long start = input.getStart();
        final long end = input.getEnd();
        final long segmentDuration = input.getWidth();
        if (start >= interval.getEnd() || end <= interval.getStart()) {
            return IntervalSummary.EMPTY;
        }
        // Both ends are snapped to the grid of width segmentDuration. A width of 0 makes % throw
        // ArithmeticException.
        final long totalStart = this.alignDown(interval.getStart(), start, segmentDuration);
        final long totalEnd = this.alignUp(interval.getEnd(), end, segmentDuration);

        final IntervalSummary.SummaryBuilder builder = new IntervalSummary.SummaryBuilder(totalStart, totalEnd, segmentDuration, input.isNegative());
        final int expectedSegCount = builder.getCount();

        final Iterator<E> iter = this.ranges.iterator();
        E range = null;
        E nextRange = null;
        // Ranges ending at or before totalStart are skipped but still widen the recorded min and
        // max times. The first range ending after totalStart is kept together with its successor.
        while (iter.hasNext()) {
            range = iter.next();
            builder.recordMinTime(range.getStartTime());
            builder.recordMaxTime(range.getEndTime());
            if (range.getEndTime() > totalStart) {
                if (iter.hasNext()) {
                    nextRange = iter.next();
                }
                break;
            }
        }

        // range is null only when the list is empty: every segment then gets a value of 0 and one
        // gap count, and the totals record one gap.
        if (range == null) {
            builder.addTotals(1, 0);
            for (int i = 0; i < expectedSegCount; i++) {
                builder.addValue(i, 0.0);
                builder.addCounts(i, 1, 0);
            }
            return new IntervalSummary(builder);  // quick exit when the list is empty
        }

        RangeMatcher<E> helper = null;
        // The first range's type picks the matcher. BoundedSegment ranges use the tolerance-aware
        // timestamp rules.
        if (range instanceof BoundedSegment) {
            helper = (RangeMatcher<E>) new TimestampedMatcher();
        } else {
            helper = (RangeMatcher<E>) new PacketMatcher();
        }

        // build total buildHistogram
        long sSum;
        final TimeInterval2 extent = this.getExtent();
        int indexOfFirst = -1;
        long candidateStart = 0;
        // filler before first gap
        int firstGap = -1;
        // This finds the first segment whose end passes the extent start. Example: totalStart 0,
        // width 10 and extent start 25 give index 2.
        for (int i = 0; i < expectedSegCount; i++) {
            candidateStart = totalStart + i * segmentDuration;
            if (candidateStart + segmentDuration > extent.getStart()) {  // is within first segment
                indexOfFirst = i;
                break;
            }
        }

        if (indexOfFirst == -1) {
            return IntervalSummary.EMPTY;  // no gaps
        }

        final boolean beyondStart = candidateStart < extent.getStart();
        if (beyondStart) {
            // first segment is only partially covered
            if (candidateStart > interval.getStart()) {
                builder.addTotals(1, 0);
                for (int i = 0; i <= indexOfFirst; i++) {
                    builder.addCounts(i, 1, 0);
                }
            } else {
                // This is the share of the segment before the interval start. Example: segment
                // start 20, interval start 23 and width 10 give 30%.
                builder.addValue(indexOfFirst, 100.0d * (interval.getStart() - candidateStart) / segmentDuration);
            }
        }

        candidateStart = totalStart + indexOfFirst * segmentDuration;
        long candidateNextStart = candidateStart + segmentDuration;

        // This records the gap after the starting range in the totals; gaps after later ranges are
        // added as the loop advances.
        if (helper.isGapBetween(range, nextRange, totalStart, totalEnd)) {
            final boolean adjacentGap = helper.isAdjacent(range, nextRange);
            builder.addTotals(1, adjacentGap ? 1 : 0);
        }

        for (int i = indexOfFirst; i < expectedSegCount; i++) {
            sSum = 0L;
            // keep adding to current segment potential gaps and ranges
            while (true) {
                final long duration = helper.gapLength(this.clampStart(range, candidateStart), this.clampEnd(range, candidateNextStart), range, nextRange);
                if (duration > 0) {
                    builder.recordMinTime(range.getStartTime());
                    builder.recordMaxTime(range.getEndTime());
                    sSum += duration;
                }
                if (helper.isGapBetween(range, nextRange, candidateStart, candidateNextStart)) {
                    final boolean adjacentGap = helper.isAdjacent(range, nextRange);
                    builder.addCounts(i, 1, adjacentGap ? 1 : 0);
                    sSum += computeCost(input, range, nextRange, adjacentGap);
                } else {
                    sSum += helper.costOf(input, range, nextRange, true);
                }

                // no more ranges ? goto next segment
                if (range != null && (nextRange == null || nextRange.getStartTime() >= candidateNextStart)) {
                    break;
                }

                // go to next gap
                range = nextRange;
                if (iter.hasNext()) {
                    nextRange = iter.next();
                } else {
                    nextRange = null;
                }
                if (helper.isGapBetween(range, nextRange, totalStart, totalEnd)) {
                    final boolean adjacentGap = helper.isAdjacent(range, nextRange);
                    builder.addTotals(1, adjacentGap ? 1 : 0);
                }

                if (range.getStartTime() >= candidateNextStart) {
                    break;
                }
            }

            // next segment
            builder.addValue(i, 100d * sSum / segmentDuration);
            // Once the segment end passes the extent end, its index is kept for the fill below and
            // the walk stops.
            if (candidateNextStart > this.getExtent().getEnd()) {
                firstGap = i;
                break;
            } else {
                candidateStart = candidateNextStart;
                candidateNextStart += segmentDuration;
            }
        }

        // fill till end
        if (firstGap != -1) {
            if (candidateNextStart < interval.getEnd()) {
                for (int i = firstGap; i < expectedSegCount; i++) {
                    builder.addCounts(i, 1, 0);
                }
                builder.addTotals(1, 0);
            } else {
                // This is the share of the last segment past the interval end. Example: segment
                // end 50, interval end 47 and width 10 give 30%.
                builder.addValue(firstGap, 100d * (candidateNextStart - interval.getEnd()) / segmentDuration);
            }
        }

        return new IntervalSummary(builder);
    }

    static final long computeCost(final IntervalSummary.SummaryBase input, final PacketRange before, final PacketRange after, final boolean adjacentGap) {
        // Only adjacent gaps in negative summaries with a forward packet jump cost anything.
        // Example: packet end 10 and next start 14 give 4.
        if (adjacentGap && input.isNegative() && after.getStartSeq() > before.getEndSeq()) {
            return after.getStartSeq() - before.getEndSeq();
        }
        return 0;
    }

    /**
     * Clamp a time to no later than the end of the range.
     */
    private long clampEnd(final PacketRange first, final long start) {
        return first == null ? start : Math.min(start, first.getEndTime());
    }

    /**
     * Clamp a time to no earlier than the start of the range.
     */
    private long clampStart(final PacketRange first, final long start) {
        return first == null ? start : Math.max(start, first.getStartTime());
    }

    /**
     * The grid is anchored at floor. Example: floor 0, width 10 and start 23 give remainder 3, so
     * the result is 20. A start at or before floor returns floor.
     */
    private long alignDown(final long start, final long floor, final long width) {
        if (start <= floor) {
            return floor;
        }
        final long rem = (start - floor) % width;
        return rem == 0 ? start : start - rem;
    }

    /**
     * The grid is anchored at ceil. Example: end 23, ceil 50 and width 10 give (50-23)%10 = 7, so
     * the result is 30, which is two widths below 50.
     */
    private long alignUp(final long end, final long ceil, final long width) {
        if (end >= ceil) {
            return ceil;
        }
        final long rem = (ceil - end) % width;
        return rem == 0 ? end : end + rem;
    }

    /**
     * Get the ranges clipped to the interval.
     * @param interval limiting interval (must not be <code>null</code>)
     * @return list of intervals representing connected ranges.
     */
    public final List<PacketRange> sliceRange(final Interval interval) {
        final RangeSplit result = this.sliceWithGaps(interval.getStart(), interval.getEnd(), -1, -1);
        return result.getRanges();
    }

    public final List<E> filterRanges(final TimeInterval interval) {
        final List<E> result = new ArrayList<E>();
        final SegmentRelation<E> relation = new SegmentRelation<E>() {

            @Override
            public int relationTo(final E range) {
                if (interval.encloses(range.getInterval())) {
                    result.add(range);
                }
                if (range.getEndTime() >= interval.getEnd()) {
                    // Returning 2 stops the visit once a range reaches the interval end. Only
                    // ranges wholly inside the interval are collected, as the stored objects.
                    return 2; // stop
                }
                return 0; // continue
            }

        };
        this.visitFrom(relation, interval.getStart());
        return result;
    }

    /**
     * Get contiguous ranges and gaps in bounded environment.
     * Look for gaps in any time interval.
     * @param start	start instant
     * @param end	end instant
     * @param startSeq start sequence number
     * @param endSeq end sequence number
     * @return clipped ranges and the gaps between them.
     */
    public final synchronized RangeSplit sliceWithGaps(final long start, final long end, final int startSeq, final int endSeq) {
        // An endSeq of -1 is the unbounded marker and is exempt from the ordering check.
        if (start >= end || startSeq > endSeq && endSeq != -1) {
            final List<PacketRange> ranges = Collections.emptyList();
            final List<Gap> gaps = Collections.emptyList();
            return new RangeSplit(ranges, gaps);
        }

        final ClippedRange rangeOfInterest = new ClippedRange(start, end, startSeq, endSeq);

        // collect appropriate ranges
        final List<PacketRange> ranges = new ArrayList<PacketRange>(this.size());
        // Capacity is one gap per range boundary plus the trailing gap.
        final List<Gap> gaps = new ArrayList<Gap>(this.size() + 1);

        E earlierLast = null;
        boolean passedEnd = false;
        final Iterator<E> iter = this.getRanges().iterator();
        // The loop makes one extra pass with lastItem null so the gap after the last range up to
        // end is added.
        while (!passedEnd) {

            final E lastItem;
            if (iter.hasNext()) {
                lastItem = iter.next();
                // The first range starting at or past end is still processed so the gap before it
                // is recorded, then the loop stops.
                if (lastItem.getStartTime() >= end) {
                    passedEnd = true;
                }
            } else {
                // one final pass to add the trailing gap
                lastItem = null;
                passedEnd = true;
            }

            // skip gap, range is above
            if (lastItem != null && lastItem.getStartTime() <= start) {
                final PacketRange intersection = this.intersectRange(rangeOfInterest, lastItem);
                if (intersection != null) {
                    ranges.add(intersection);
                }
                earlierLast = lastItem;
            } else {
                this.addGapsBetween(start, end, startSeq, endSeq, earlierLast, lastItem, gaps);
                final PacketRange intersection = this.intersectRange(rangeOfInterest, lastItem);
                if (intersection != null) {
                    ranges.add(intersection);
                }
                earlierLast = lastItem;
            }
        }
        return new RangeSplit(ranges, gaps);
    }

    private PacketRange intersectRange(final PacketRange rangeOfInterest, final PacketRange range) {
        if (range == null) {
            return null;
        } else if (rangeOfInterest.covers(range)) {
            return range;
        } else if (rangeOfInterest.overlaps(range)) {
            final long newStartTime = Math.max(range.getStartTime(), rangeOfInterest.getStartTime());
            final long newEndTime = Math.min(range.getEndTime(), rangeOfInterest.getEndTime());
            final int newStartSeq = Math.max(range.getStartSeq(), rangeOfInterest.getStartSeq());
            // An end sequence of -1 in the window means unbounded, so the range keeps its own end
            // sequence.
            final int newEndSeq = rangeOfInterest.getEndSeq() == -1 ? range.getEndSeq() : Math.min(range.getEndSeq(), rangeOfInterest.getEndSeq());
            return new ClippedRange(newStartTime, newEndTime, newStartSeq, newEndSeq);
        } else {
            return null;
        }
    }

    private void addGapsBetween(final long start, final long end, final int startSeq, final int endSeq,
                                final PacketRange earlierRange, final PacketRange laterRange, final List<Gap> gaps) {
        long leftTime = start;
        long rightTime = end;
        // The defaults sit one outside the window so makeGap reports exactly startSeq..endSeq. For
        // example, 10 and 20 become 9 and 21.
        int leftSeq = startSeq - 1;
        int rightSeq = endSeq + 1;

        if (earlierRange != null) {
            if (earlierRange.getEndTime() > start) {
                if (earlierRange.getEndTime() <= end) {
                    // covers start
                    leftTime = earlierRange.getEndTime();
                } else {
                    leftTime = end;
                }
            }
            if (earlierRange.getEndSeq() >= startSeq) {
                leftSeq = earlierRange.getEndSeq();
            }
        }

        if (laterRange != null) {
            if (laterRange.getStartTime() < end) {
                if (laterRange.getStartTime() >= start) {
                    rightTime = laterRange.getStartTime();
                } else {
                    rightTime = start;
                }

            }
            // An endSeq of -1 means no upper sequence bound, so the later range's start always
            // becomes the right bound.
            if (endSeq == -1 || laterRange.getStartSeq() <= endSeq) {
                rightSeq = laterRange.getStartSeq();
            }
        }

        if (leftTime == rightTime) { //no gap
            return;
        }

        Gap leftExtraGap = null;
        Gap rightExtraGap = null;
        // This is the same backward-sequence split as in addGapIfValid, limited to the requested
        // sequence window. Example: window 0..100, leftSeq 90 and rightSeq 5 give 91..100 and
        // 0..4.
        if (leftSeq >= rightSeq && rightSeq >= 0 && endSeq >= 0 && leftTime < rightTime) {
            if (leftSeq < endSeq) {
                leftExtraGap = makeGap(leftTime, rightTime,  leftSeq, endSeq + 1);
            }

            if (rightSeq > startSeq) {
                rightExtraGap = makeGap(leftTime, rightTime, startSeq - 1, rightSeq);
            }
        } else {
            leftExtraGap = makeGap(leftTime, rightTime, leftSeq, rightSeq);
        }
        if (leftExtraGap != null) {
            gaps.add(leftExtraGap);
        }

        if (rightExtraGap != null) {
            gaps.add(rightExtraGap);
        }
    }

    /**
     * Get the gaps in the list.
     * @return time intervals between consecutive ranges
     */
    public final synchronized IntervalList getGapIntervals() {

        final IntervalList result  = new IntervalList();
        if (this.isEmpty()) {
            return result;
        }
        // -1 means no previous range yet, so the first range yields no gap; this relies on
        // non-negative times.
        long previousEnd = -1;

        for (final PacketRange range: this.getRanges()) {
            if (previousEnd > -1  && range.getStartTime() != previousEnd) {
                final long thisStart = range.getStartTime();
                if (previousEnd == thisStart) {
                    continue;
                }
                result.add(new Interval(previousEnd, thisStart));
            }
            previousEnd = range.getEndTime();
        }
        return result;
    }

    // -------------------------------------------------
    // Computations & Interrogations
    // -------------------------------------------------

    /**
     * Get total duration of operation.
     * @return total duration in nanoseconds,
     */
    public final synchronized long totalDuration() {
        long result = 0;
        for (final PacketRange range: this.getRanges()) {
            // Instantaneous ranges add nothing.
            result += range.getEndTime() - range.getStartTime();
        }
        return result;
    }

    /**
     * Get number of packets in the chunk.
     * @return number of packets. -1 if they lack packet numbering.
     */
    public synchronized int countPackets() {
        int result = 0;
        for (final PacketRange range: this.getRanges()) {
            final int st = range.getStartSeq();
            final int end = range.getEndSeq();
            if (st >= 0 && end >= 0) {
                // The count is inclusive: 5..9 is 5 packets. Any negative sequence number makes
                // the whole result -1.
                result += end - st + 1;
            } else {
                return -1;
            }
        }
        return result;
    }

    /**
     * Get overall span of the chunk collection.
     * @return span of entire chunk collection in nanoseconds.
     */
    public final long span() {
        // This requires a non-empty list; otherwise lastRange() is null and the call throws
        // NullPointerException.
        return this.lastRange().getEndTime() - this.firstRange().getStartTime();
    }

    /**
     * Get outstanding extent of list.
     * @return extent of interval measured from the beginning of earliest time range to end of last time range.
     */
    public final synchronized TimeInterval2 getExtent() {
        // Empty gives null. Otherwise the first range's interval is clamped to the cached minStart
        // and maxEnd.
        switch (this.size()) {
            case 0:
                return null;
            case 1:
                return firstRange().getInterval();
            default:
                return firstRange().getInterval().newInterval(minStart, maxEnd);
        }
    }

    public final synchronized IntervalList toIntervalList() {
        if (this.isEmpty()) {
            return new IntervalList(0);
        }
        final IntervalList list = new IntervalList();
        for (final PacketRange r : this.getRanges()) {
            list.add(r.getInterval());
        }
        return list;
    }

    public final synchronized SeqIntervalList toSeqRanges() {
        if (this.isEmpty()) {
            return new SeqIntervalList(0);
        }
        final SeqIntervalList list = new SeqIntervalList();
        for (final PacketRange r : this.getRanges()) {
            // The sequence interval is end-exclusive, so 5..9 becomes (5, 10).
            list.add(new SeqInterval(r.getStartSeq(), r.getEndSeq() + 1));
        }
        return list;
    }

    /**
     * Get Sequence Interval.
     * @return Interval bounding packet sequence numbers.
     */
    public final synchronized SeqInterval getSeqBounds() {
        int start = Integer.MAX_VALUE;
        int end = Integer.MIN_VALUE;
        for (final PacketRange second : this.getRanges()) {
            if (second.getStartSeq() < start) {
                start = second.getStartSeq();
            }
            if (second.getEndSeq() > end) {
                end = second.getEndSeq();
            }
        }
        // An empty list leaves start above end and yields (-1, -1). An end of MAX_VALUE is not
        // incremented because it would overflow.
        if (start > end) {
            return new SeqInterval(-1, -1);
        } else if (end == Integer.MAX_VALUE) {
            return new SeqInterval(start, end);
        } else {
            return new SeqInterval(start, end + 1);
        }
    }

    /**
     * Visitor.
     * Constructs iterator forward on this list, then visits all.
     * @param visitor tree visitor
     */
    public final synchronized void visitAll(final SegmentRelation<E> visitor) {
        this.visitFrom(visitor, 0);
    }

    /**
     * Visitor.
     * Constructs iterator forward on this list at the first range ending after the given time.
     * @param visitor tree visitor
     * @param time start
     */
    public final synchronized void visitFrom(final SegmentRelation<E> visitor, final long time) {
        boolean done = false;
        final int size = this.size();
        if (size < 1) {
            return;
        }

        int skipped = 0;
        // A time of 0 starts from index 0 without searching.
        if (time != 0) {
            // convert time to index
            skipped = Collections.binarySearch(this.ranges, new ClippedRange(time, time, 0, 0), startOrder);
            if (skipped < 0) {
                skipped = -skipped - 1;
            }

            // step back while the previous range ends after time
            while (skipped > 0 && (skipped > size || time < this.getRanges().get(skipped - 1).getEndTime())) {
                skipped--;
            }
            if (skipped >= size) {
                return;
            }
        }

        final ListIterator<E> iter = this.getRanges().listIterator(skipped);
        while (iter.hasNext()) {
            final E next = iter.next();
            final int relation = visitor.relationTo(next);
            switch (relation) {
                case 1: // remove this range and continue
                    iter.remove();
                    this.onRemoved(next);
                    break;
                case 2: // stop
                    done = true;
                    break;
                case 3: // remove this range and stop
                    iter.remove();
                    this.onRemoved(next);
                    done = true;
                    break;
                case 4: // remove the previous range and continue
                    // Removing the previous range requires one to exist. The first previous()
                    // passes back over the current range and the second returns the earlier one.
                    // After remove(), next() moves the cursor past the current range again. With
                    // no earlier range, previous() throws NoSuchElementException.
                    iter.previous();
                    final E prev = iter.previous();
                    iter.remove();
                    iter.next();
                    this.onRemoved(prev);
                    break;
                case 5: // remove the previous range and stop
                    iter.previous();
                    final E before = iter.previous();
                    iter.remove();
                    iter.next();
                    this.onRemoved(before);
                    done = true;
                    break;
                default:
                    break;
            }
            if (done) {
                break;
            }
        }
    }

    /**
     * Visitor.
     * Constructs iterator backward on this list.
     * @param visitor tree visitor
     */
    public final synchronized void visitBackward(final SegmentRelation<E> visitor) {
        boolean done = false;
        final ListIterator<E> iter = this.backwardIterator();
        while (iter.hasPrevious()) {
            final E next = iter.previous();
            final int relation = visitor.relationTo(next);
            switch (relation) {
                case 1: // remove this range and continue
                    iter.remove();
                    this.onRemoved(next);
                    break;
                case 2: // stop
                    done = true;
                    break;
                case 3: // remove this range and stop
                    iter.remove();
                    this.onRemoved(next);
                    done = true;
                    break;
                case 4: // remove the previously visited range and continue
                    // This mirrors the forward case: next() passes the current range and returns
                    // the later one, which is removed. previous() then puts the cursor before the
                    // current range so the walk continues backwards. A later range must exist.
                    iter.next();
                    final E prev = iter.next();
                    iter.remove();
                    iter.previous();
                    this.onRemoved(prev);
                    break;
                case 5: // remove the previously visited range and stop
                    iter.next();
                    final E after = iter.next();
                    iter.remove();
                    iter.previous();
                    this.onRemoved(after);
                    done = true;
                    break;
                default:
                    break;
            }
            if (done) {
                break;
            }
        }
    }

    /**
     * Visitor.
     * Constructs iterator forward on this list.
     * @param visitor tree visitor
     * @throws Exception if operation cannot conclude
     */
    public final synchronized void visitForward(final Scorer<E> visitor) throws Exception {
        boolean done = false;
        final ListIterator<E> iter = this.forwardIterator();
        while (iter.hasNext()) {
            final E next = iter.next();
            final int relation = visitor.relationTo(next);
            switch (relation) {
                case 1: // remove this range and continue
                    iter.remove();
                    this.onRemoved(next);
                    break;
                case 2: // stop
                    done = true;
                    break;
                case 3: // remove this range and stop
                    iter.remove();
                    this.onRemoved(next);
                    done = true;
                    break;
                case 4: // remove the previous range and continue
                    // The cursor steps are the same as in visitFrom; the previous range must
                    // exist.
                    iter.previous();
                    final E prev = iter.previous();
                    iter.remove();
                    iter.next();
                    this.onRemoved(prev);
                    break;
                case 5: // remove the previous range and stop
                    iter.previous();
                    final E before = iter.previous();
                    iter.remove();
                    iter.next();
                    this.onRemoved(before);
                    done = true;
                    break;
                default:
                    break;
            }
            if (done) {
                break;
            }
        }
    }

    /**
     * Find range that contains specified sequence interval.
     * @param interval interval sought
     * @return interval or <code>null</code>
     */
    public final synchronized TimeInterval findRange(final SeqInterval interval) {
        return this.findRangeAt(interval, Long.MAX_VALUE);
    }


    /**
     * Find range that contains specified sequence interval.
     * @param sought interval sought
     * @param before search before time
     * @return interval or <code>null</code>
     */
    public final TimeInterval findRangeAt(final SeqInterval sought, final long before) {
        return this.toInterval(this.searchBackward(sought, before, null));
    }

    /**
     * Get interval representing result
     * @param result result array
     * @return interval or null
     */
    public final TimeInterval toInterval(final long[] result) {
        // Long.MAX_VALUE in either slot means not found.
        if (result[1] == Long.MAX_VALUE || result[0] == Long.MAX_VALUE) {
            return null;
        } else {
            return new Interval(result[0], result[1]);
        }
    }

    /**
     * Find start,end time containing of ranges containg specified sequence interval.
     * @param interval interval sought
     * @param before upper bound to this search
     * @param result previous start and end times, or <code>null</code>
     * @return start and end times; <code>Long.MAX_VALUE</code> where not found
     */
    public final synchronized long[] searchBackward(final SeqInterval interval, final long before, final long[] result) {

        // A passed-in result continues an earlier search; Long.MAX_VALUE marks a bound still
        // unknown.
        long start = result == null ? Long.MAX_VALUE : result[0];
        long end = result == null ? Long.MAX_VALUE : result[1];

        PacketRange second = null;
        PacketRange skipped = null;
        PacketRange first = null;
        final ListIterator<E> iter = this.getRanges().listIterator(this.size());
        while (iter.hasPrevious()) {
            first = iter.previous();

            // skip if after time
            if (first.getStartTime() >= before) {
                skipped = first;
                continue;
            }

            // second is after, first is before time.

            if (second != null && second.getStartSeq() <= first.getEndSeq()) {
                start = second.getStartTime();
                break;
            } else if (skipped != null && second == null && first.getStartTime() < before && first.getStartSeq() <= interval.getEnd()) {
                return new long[]{first.getInterval().getStart(), first.getInterval().getEnd()};
            }

            // min is the sequence just below the sought interval's start.
            final int min = interval.getStart() - 1;
            if (first.containsAt(interval.getEnd(), min)) {
                return new long[]{first.getInterval().getStart(), first.getInterval().getEnd()};
            } else if (end == Long.MAX_VALUE && first.getEndSeq() >= min && first.getStartSeq() <= min) {
                start = first.getStartTime();
                end = first.getEndTime();
            } else if (end != Long.MAX_VALUE && first.getEndSeq() >= interval.getEnd() && first.getStartSeq() <= interval.getEnd()) {
                return new long[]{first.getStartTime(), end};
            } else if (interval.getEnd() >= first.getStartSeq() && interval.getEnd() < first.getEndSeq()) {
                start = first.getStartTime();
                if (end == Long.MAX_VALUE) {
                    end = first.getEndTime();
                }
            } else if (end == Long.MAX_VALUE && interval.getStart() >= first.getEndSeq()) {
                end = first.getEndTime();
            }

            // shuffle
            second = first;
        }

        return new long[]{start, end};
    }

    /**
     * While done false apply visitor to each range.
     * Progresses by calling back on RangeVisitor until either done or no more ranges.
     * @param visitor range visitor
     */
    public synchronized void visitRanges(final RangeVisitor visitor) {
        for (final PacketRange range : this.getRanges()) {
            // A visitor returns true to stop the walk.
            if (visitor.visit(range.getStartTime(), range.getEndTime(), range.getStartSeq(), range.getEndSeq(), range.isStrict())) {
                break;
            }
        }
    }

    /**
     * While done false apply visitor to each range in reverse.
     * Progresses by calling back on RangeVisitor until either done or no more ranges.
     * @param visitor range visitor
     */
    public synchronized void visitRangesReverse(final RangeVisitor visitor) {
        final ListIterator<E> iter = this.getRanges().listIterator(this.size());
        while (iter.hasPrevious()) {
            final E r = iter.previous();
            if (visitor.visit(r.getStartTime(), r.getEndTime(), r.getStartSeq(), r.getEndSeq(), r.isStrict())) {
                break;
            }
        }
    }

    /**
     * Iterator from the start of the list.
     * @return iter.
     */
    private ListIterator<E> forwardIterator() {
        return this.ranges.listIterator(0);
    }

    /**
     * Let's you go backward in time !
     * @return iter.
     */
    private ListIterator<E> backwardIterator() {
        return this.ranges.listIterator(this.size());
    }

    /**
     * Verify type (instantaneous vs. contiguous).
     * @param item new range to add.
     * @throws InvalidRangeException if range is of invalid type.
     */
    private void checkType(final E item) throws InvalidRangeException {
        // The first range fixes the type; an empty list accepts either.
        if (this.size() > 0 && this.firstRange().isStrict() != item.isStrict()) {
            throw new InvalidRangeException("All Packet Ranges must be same type (expected " + this.typeName(this.firstRange()) +  " , but got "  + this.typeName(item) + ')');
        }
    }

    private String typeName(final E range) {
        return range.isStrict() ? "instantaneous" : "contiguous";
    }

    /**
     * Compare by start Time.
     */
    static final class StartComparator implements Comparator<PacketRange> {

        @Override
        public int compare(final PacketRange a, final PacketRange b) {
            // Comparing with < and == avoids the overflow that subtracting two longs could cause.
            // Equal starts compare as 0, so Collections.sort keeps their input order.
            final long startA = a.getStartTime();
            final long startB = b.getStartTime();
            if (startA < startB) {
                return -1;
            } else if (startA == startB) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    /**
     * @param range removed item
     * Callback to track removed range.
     */
    private void onRemoved(final E range) {
        // This must run after the range has left the list, because the new first and last ranges
        // are read from what remains. A bound is recomputed only when the removed range held it;
        // an empty list restores the sentinels.
        if (this.size() > 0) {
            if (range.getStartTime() == this.minStart) {
                this.minStart = this.firstRange().getStartTime();
            }
            if (range.getEndTime() == this.maxEnd) {
                this.maxEnd = this.lastRange().getEndTime();
            }
        } else {
            this.minStart = Long.MAX_VALUE;
            this.maxEnd = Long.MIN_VALUE;
        }
        if (listener != null) {
            listener.onRemove(range);
        }
    }

    /**
     * @param range changed item
     * Callback to track added range.
     */
    private void onAdded(final E range) {
        // The cached bounds only ever widen on insert; they narrow only in onRemoved.
        this.updateBounds(range);
        if (listener != null) {
            listener.onInsert(range);
        }
    }

    /**
     * Callback listener.
     * @param <E> type of packet range
     */
    public static interface RangeListener<E extends PacketRange> {
        /**
         * Call upon insertion.
         * @param newItem new item.
         */
        void onInsert(E newItem);

        /**
         * Call upon removal.
         * @param oldItem item removed.
         */
        void onRemove(E oldItem);
    }

    /**
     * Visit all ranges so you can invoke something on them.
     */
    public interface RangeVisitor {

        /**
         * Use this to signal you want to abort.
         */
        boolean ENABLED = true;
        /**
         * Use this to signal you want to continue.
         */
        boolean DISABLED = false;

        /**
         * Called for each time range in list.
         * @param startNs start time
         * @param endNs   end time
         * @param startSeqNo start  sequence number
         * @param endSeqNo   end sequence number
         * @param instant    is an instantaneous range
         * @return <code>ENABLED</code> if you want to  abort the visit. <code>DISABLED</code> (default) if you want to continue.
         */
        boolean visit(final long startNs, final long endNs, final int startSeqNo, final int endSeqNo, final boolean instant);
    }

    /**
     * Gap query options.
     */
    public static final class QueryOptions {
        private final int maxCount;
        private final int extraCount;
        private final long windowNanos;
        private final boolean requireNonEmpty;
        private final boolean splitOnGap;

        public QueryOptions(final int maxCount,
                            final int extraCount,
                            final long windowNanos,
                            final boolean requireNonEmpty,
                            final boolean splitOnGap) {
            this.maxCount = maxCount;
            this.extraCount = extraCount;
            this.windowNanos = windowNanos;
            this.requireNonEmpty = requireNonEmpty;
            this.splitOnGap = splitOnGap;
        }

        int getMaxCount() {
            return this.maxCount;
        }

        int getExtraCount() {
            return this.extraCount;
        }

        long getWindowNanos() {
            return this.windowNanos;
        }

        boolean isRequireNonEmpty() {
            return this.requireNonEmpty;
        }

        boolean isSplitOnGap() {
            return this.splitOnGap;
        }
    }

    // generalize packet gaps vs. time gaps
    private abstract class RangeMatcher<T extends PacketRange> {
        protected abstract boolean isGapBetween(T range1, T range2, long start, long end);

        protected abstract long gapLength(long start, long end, T range1, T range2);

        protected abstract boolean isAdjacent(T range1, T range2);

        protected abstract boolean startsAfter(T range, long time);

        protected abstract boolean startsBefore(T range, long time);

        protected abstract boolean endsAtOrAfter(T range, long time);

        protected abstract long costOf(IntervalSummary.SummaryBase style, T first, T range1, boolean isNegative);
    }

    private class PacketMatcher extends RangeMatcher<PacketRange> {

        /**
         * @return <code>true</code> after gap is found
         */
        @Override
        protected boolean isGapBetween(final PacketRange range1, final PacketRange range2, final long start, final long end) {
            if (range2 == null || endsAtOrAfter(range1, end)) {
                return false;
            }
            return !this.isContiguousNext(range1, range2) && this.startsAfter(range2, start);
        }

        private boolean isContiguousNext(final PacketRange range1, final PacketRange range2) {
            if (range1 == null || range2 == null) {
                return false;
            }
            // A next range restarting at sequence 0 exactly at the previous end time counts as a
            // continuation, not a gap.
            return range2.getStartSeq() == 0 && range2.getStartTime() == range1.getEndTime();
        }

        @Override
        protected boolean isAdjacent(final PacketRange range1, final PacketRange range2) {
            // The sequence follows on but the time does not meet exactly.
            return range2.getStartSeq() == range1.getEndSeq() + 1 && range2.getStartTime() != range1.getEndTime();
        }

        @Override
        protected long gapLength(final long start, final long end, final PacketRange before, final PacketRange after) {
            return end - start;
        }

        @Override
        protected boolean startsAfter(final PacketRange packetRange, final long start) {
            return packetRange.getStartTime() > start;
        }

        @Override
        protected boolean startsBefore(final PacketRange packetRange, final long end) {
            return packetRange.getStartTime() < end;
        }

        @Override
        protected boolean endsAtOrAfter(final PacketRange packetRange, final long time) {
            return packetRange.getEndTime() >= time;
        }

        @Override
        protected long costOf(final IntervalSummary.SummaryBase style, final PacketRange range1, final PacketRange range2, final boolean isNegative) {
            return 0;
        }

    }

    class TimestampedMatcher extends RangeMatcher<BoundedSegment> {

        /**
         * @return <code>true</code> after gap is found
         */
        @Override
        protected boolean isGapBetween(final BoundedSegment range1, final BoundedSegment range2, final long start, final long end) {
            if (range2 == null) {
                return false;
            } else if (this.isGapValid(range1, range2, start, end)) {
                return true;
            } else {
                return !endsAtOrAfter(range1, end) && !isNearby(range1, range2) && this.startsAfter(range2, start) && !this.isTransition(range1, range2);
            }
        }

        /**
         * range2 starting before range1 ends, by more than tolerance, inside the window counts as
         * a gap unless it is a day transition.
         */
        private boolean isGapValid(final BoundedSegment range1, final BoundedSegment range2, final long start, final long end) {
            return this.endsAtOrAfter(range1, start) && this.startsBefore(range2, end) && this.startsBefore(range2, range1.getEndTime()) && !this.isTransition(range1, range2);
        }

        /**
         * A transition is a next range that starts at sequence 1 where both the earlier end and
         * the later start lie within toleranceNanos after a whole-day boundary. Only transitions
         * add a cost in costOf.
         */
        private boolean isTransition(final BoundedSegment range1, final BoundedSegment range2) {
            return this.isFirstInSession(range2) && this.isWithinDay(range1.getEndTime()) && this.isWithinDay(range2.getStartTime());
        }

        private boolean isFirstInSession(final BoundedSegment item) {
            return item.getStartSeq() == 1;
        }

        /**
         * Java's % keeps the sign of the dividend, so a negative time gives a negative remainder
         * and always passes. Example: 3 days plus 100 ms leaves 100,000,000 ns, which is below the
         * 250,000,000 ns tolerance, so it counts as within a day boundary.
         */
        private boolean isWithinDay(final long time) {
            // nanoseconds per day
            return (time % 86400000000000L) < toleranceNanos;
        }

        private boolean isNearby(final BoundedSegment range1, final BoundedSegment range2) {
            // Within tolerance in either direction, the two ranges are treated as touching.
            return Math.abs(range2.getStartTime() - range1.getEndTime()) <= range1.getPageSize();
        }

        @Override
        protected boolean startsAfter(final BoundedSegment packetRange, final long start) {
            return packetRange.getStartTime() - start > packetRange.getPageSize();
        }

        @Override
        protected boolean startsBefore(final BoundedSegment packetRange, final long end) {
            return end - packetRange.getStartTime() > packetRange.getPageSize();
        }

        @Override
        protected boolean endsAtOrAfter(final BoundedSegment packetRange, final long time) {
            return packetRange.getEndTime() - time >= packetRange.getPageSize();
        }

        protected boolean isSeamless(final BoundedSegment before, final BoundedSegment after) {
            final long end = before.getEndTime();
            final long start = after.getStartTime();
            // Consecutive sequences with a time jump beyond tolerance, or a time overlap beyond
            // tolerance, count as adjacent.
            if (this.isNextSeq(before, after) && start - end > before.getPageSize()) {
                return true;
            } else {
                return start < end && end - start > before.getPageSize();
            }
        }

        private boolean isNextSeq(final BoundedSegment before, final BoundedSegment after) {
            final int seqEnd = before.getEndSeq();
            return after.getStartSeq() == seqEnd + 1;
        }

        @Override
        protected long gapLength(final long start, final long end, final BoundedSegment range1, final BoundedSegment range2) {
            long result = end - start;
            // if part of same segment and seamless provide total
            // otherwise it is taken care of in the transition point
            if (range2 != null && range1.getEndTime() == end) {	// same segments
                final long diff = range2.getStartTime() - range1.getEndTime();
                if (diff <= range1.getPageSize()) {
                    result += diff;
                }
            }

            return result;
        }

        @Override
        protected boolean isAdjacent(final BoundedSegment range1, final BoundedSegment range2) {
            return this.isSeamless(range1, range2);
        }

        // assumes range2 may be null
        @Override
        protected long costOf(final IntervalSummary.SummaryBase style, final BoundedSegment range1, final BoundedSegment range2, final boolean midnightAdjacentSeamGap) {
            if (range2 != null && this.isTransition(range1, range2)) {
                return computeCost(style, range1, range2, midnightAdjacentSeamGap);
            } else {
                return 0;
            }
        }
    }
}
