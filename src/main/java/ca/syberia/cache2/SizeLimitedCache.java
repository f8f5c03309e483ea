package ca.syberia.cache2;

import ca.syberia.util.DeltaCounter;
import ca.syberia.util.Sized;
import ca.syberia.util.Switchable;
import ca.syberia.util.WaitQueue;
import ca.syberia.util.WaitableQueue;

/**
 * A cache with a maximum size, expressed in bytes.
 */
public abstract class SizeLimitedCache<T extends Sized> extends BufferedConsumer<T> {
	
	/**
	 * A capacity of 0 turns the byte limit off: every item is accepted and the fill percent reads
	 * 0.
	 */
	private static final int UNLIMITED = 0;
	private final int capacity;
	private final int evictionThreshold;
    private volatile DeltaCounter sizeTracker = new DeltaCounter();
   

	public SizeLimitedCache(String name) {
		this(name, new WaitableQueue<T>());
	}
	
	public SizeLimitedCache(String name, WaitQueue<T> queue) {
		this(name, queue, UNLIMITED);
	}

	public SizeLimitedCache(String processName, int capacity) {
		this(processName, new WaitableQueue<T>(), capacity);
	}

	/**
	 * The string is handed to the superclass as the name. The limit is the capacity in bytes, with
	 * 0 meaning unlimited.
	 */
	public SizeLimitedCache(String capacity, WaitQueue<T> queue, int limit) {
		super(capacity, queue);
		this.capacity = limit;
		this.evictionThreshold = computeThreshold();
	}

	public SizeLimitedCache(String capacity, WaitQueue<T> queue, int limit, Switchable tracker) {
		super(capacity, queue, tracker);
		this.capacity = limit;
		this.evictionThreshold = computeThreshold();
	}

	private int computeThreshold() {
		// The eviction threshold is 80% of capacity, using integer math. For example, a capacity
		// of 1000 gives 800. An unlimited cache gets a threshold of 0.
		return capacity == UNLIMITED ? 0 : (int) ((long) capacity * 8 / 10);
	}
	
    /** Returns true while the bytes in the cache are below the eviction threshold. */
    @Override
    protected boolean isBelowLowWater() {
    	return sizeTracker.getValue() < evictionThreshold;
    }
    
	@Override
	protected void onItemAdded(T item) {
		super.onItemAdded(item);
        sizeTracker.add(item.size());
	}
	
	@Override
	protected void onItemTaken(T item) {
		super.onItemTaken(item);
        sizeTracker.subtract(item.size());
	}
	
	@Override
	protected boolean canAccept(T item) {
		// The item is accepted only if the bytes after adding it stay at or below capacity. For
		// example, 900 used plus a 100-byte item is accepted at capacity 1000, but a 101-byte item
		// is not.
		return capacity == UNLIMITED || item.size() + sizeTracker.getValue() <= capacity;
	}
	
	/** Returns the number of bytes occupied by elements in the cache. */
    public int getUsedBytes() {
		return sizeTracker.getValue();
	}

	/** Returns the number of objects in the cache. */
	public int getObjectCount() {
		return size();
	}
	
	/** Returns the percentage of the cache filled with objects, or 0 for an unlimited cache. */
	@Override
	public int getFillPercent() {
		// Integer division truncates. For example, 999 bytes used of 1000 reports 99.
		return capacity == UNLIMITED ? 0 : (int) ((long) sizeTracker.getValue() * 100 / capacity);
	}
	
	@Override
	public String toString() {
		return getName2() + " " + describeUsage();
	}
	
	public synchronized String describeUsage() {
		return getUsedBytes() + "B in " + getObjectCount() + " objects";
	}

}
