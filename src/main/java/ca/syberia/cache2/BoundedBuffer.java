package ca.syberia.cache2;

import ca.syberia.util.Switchable;
import ca.syberia.util.WaitQueue;
import ca.syberia.util.WaitableQueue;

/**
 * A BufferedConsumer that only accepts messages when the queue is below
 * a given capacity.
 *
 */
public abstract class BoundedBuffer<T> extends BufferedConsumer<T> {
	/**
	 * A capacity of 0 means unbounded: everything is accepted and the fill percent stays 0.
	 */
	private static final int UNBOUNDED = 0;

	private final int capacity;
	private final int lowWaterMark;

	public BoundedBuffer(String name) {
		this(name, new WaitableQueue<T>());
	}

	public BoundedBuffer(String name, WaitQueue<T> queue) {
		this(name, queue, UNBOUNDED);
	}

	public BoundedBuffer(String name, int capacity) {
		this(name, new WaitableQueue<T>(), capacity);
	}

	public BoundedBuffer(String name, WaitQueue<T> queue, int capacity) {
		super(name, queue);
		this.capacity = capacity;
		lowWaterMark = computeLowWater();
	}

	public BoundedBuffer(String name, WaitQueue<T> queue, int capacity, Switchable which) {
		super(name, queue, which);
		this.capacity = capacity;
		lowWaterMark = computeLowWater();
	}
	
	private int computeLowWater() {
		// Low water is 80% of capacity, so 1000 gives 800. Once discarding starts, it ends only
		// after the queue drains below this, so the warnings do not flap at the limit.
		return capacity == UNBOUNDED ? 0 : (int) ((long) capacity * 8 / 10);
	}

	/**
	 * Default implementation only checks that queue size is less than capacity.
	 * Subclasses can override to add other checks.
	 */
	@Override
	protected boolean canAccept(T item) {
		return capacity == UNBOUNDED || size() < capacity;
	}

	@Override
	protected boolean isBelowLowWater() {
		return size() < lowWaterMark;
	}
	
	@Override
	public int getFillPercent() {
		// Integer percent, truncated: 999 of 1000 gives 99.
		return capacity == UNBOUNDED ? 0 : (int) ((long) size() * 100 / capacity);
	}
}
