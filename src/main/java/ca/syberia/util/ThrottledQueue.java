package ca.syberia.util;

/**
 * Extends {@link WaitableQueue} with a maximum capacity. A producer adding to a full
 * queue consults a policy and waits until the queue has drained to a low watermark.
 * If a policy is not specified, it defaults to a basic retry strategy.
 *
 */
public class ThrottledQueue<T> extends WaitableQueue<T> {
	
	public interface FullPolicy<T> {
		public enum PolicyAction {
			TRY_AGAIN,
			STOP;
		}
		
		/**
		 * Executed each time an add finds the queue full
		 * @param retries count of attempts, starting at one
		 * @return policy result
		 */
		public PolicyAction onFull(T value, int retries);
		
		/**
		 * Executed after the producer has waited, before the value is added
		 * @param value value being added
		 * @param waits number of waits performed
		 */
		public void onWait(T value, int waits);
	}
	
	public static final class RetryPolicy<T> implements FullPolicy<T> {
		@Override
		public PolicyAction onFull(T value, int retries) {
			return PolicyAction.TRY_AGAIN;
		}

		@Override
		public void onWait(T value, int retries) {
		}
		
	}

	/**
	 * Constructor for queue
	 * @param capacity capacity at which producers are throttled
	 */
	public ThrottledQueue(int capacity) {
		this(capacity, null, DEFAULT_TIMEOUT_MS);
	}
	
	/**
	 * Constructor for queue
	 * @param capacity capacity at which producers are throttled
	 * @param policy policy to execute (pass null for a retry policy)
	 */
	public ThrottledQueue(int capacity, FullPolicy<T> policy, long timeoutMillis) {
		this(capacity, policy, timeoutMillis, DEFAULT_LOW_PERCENT);
	}
	
	/**
	 * Constructor for queue
	 * @param capacity capacity at which producers are throttled
	 * @param policy policy to execute (pass null for a retry policy)
	 * @param timeoutMillis timeout in ms, 0 for no timeout. This defines wait per cycle.
	 * @param lowPercent low watermark as a percentage of capacity
	 */
	public ThrottledQueue(int capacity, FullPolicy<T> policy, long timeoutMillis, int lowPercent) {
		super();
		if (capacity <= 0) {
			throw new IllegalArgumentException("Capacity must be greater than zero");
		}
		this.capacity = capacity;
		this.timeoutMillis = timeoutMillis;
		// Integer math: capacity 50 at 20 percent gives 10, but capacity 4 gives 0, so a blocked
		// producer then waits for an empty queue.
		this.lowWatermark = this.capacity * lowPercent / 100;
		setPredicate(policy);
	}

	public final void setPredicate(FullPolicy<T> policy) {
		this.policy = (policy == null) ? new RetryPolicy<T>() : policy;
	}
	
	/**
	 * @return {@code true} iff queue is full
	 */
	public boolean isFull() {
		return size() >= capacity;
	}
	
	public synchronized int tryOffer(T value) {
		// Returns 0 instead of waiting when the queue is full.
		return isFull() ? 0 : super.add(value);
	}

	@Override
	public synchronized T take() throws InterruptedException {
		T value = super.take();
		// Writers are woken only at or below the low watermark, so a waiting producer is not woken
		// by every single take.
		if (value != null && isBelowLowWatermark()) {
			// wake any writers that are waiting for space
			notifyAll();
		}
		return value;
	}

	@Override
	public synchronized T takeAt(int index) throws InterruptedException {
		T value = super.takeAt(index);
		// wake waiters once there is room
		if (value != null && !isFull()) {
			// Here writers are woken as soon as the queue is not full. They recheck the watermark
			// and wait again if the size is still above it.
			notifyAll();
		}
		return value;
	}

	@Override
	public synchronized int add(T value) {
		return offerWithPolicy(value, policy);
	}
	
	public synchronized int offerWithPolicy(T value, FullPolicy<T> overridePolicy) {
		int attempts = 0;
		if (isFull()) {
			do {
				try {
					// attempts+1 passes 1 on the first full check. STOP returns 0 without adding.
					if (overridePolicy.onFull(value, attempts+1) == FullPolicy.PolicyAction.STOP) {
						return 0;
					}
					attempts++;
					// mark that a producer is waiting for space
					producerWaiting = true;
					// wait releases the monitor so consumers can take. A timeout just starts another
					// policy round; an interrupt restores the interrupt status and returns 0 without
					// adding. A zero timeout waits until notified.
					wait(this.timeoutMillis);
				} catch (InterruptedException ie) {
					// give up without adding and keep the interrupt visible to the caller
					Thread.currentThread().interrupt();
					producerWaiting = false;
					return 0;
				}
				// presumed full until verified otherwise
			} while (!isBelowLowWatermark());
		}
		producerWaiting = false;
		/*
		 * Queue has drained to the low watermark level
		 * (or was not full); go ahead and add.
		 */
		if (attempts > 0) {
			// onWait runs only when the producer actually waited.
			overridePolicy.onWait(value, attempts);
		}
		return super.add(value);
	}

	private boolean isBelowLowWatermark() {
		return size() <= lowWatermark;
	}
	
	/**
	 * Set while a producer is waiting for the full queue to drain.
	 */
	public final boolean isProducerWaiting() {
		return producerWaiting;
	}

	private final int capacity; // invariant
	private final long timeoutMillis; // invariant
	private final int lowWatermark; // invariant
	
	private volatile FullPolicy<T> policy; // default to basic retry policy
	private volatile boolean producerWaiting =
		false;
	
	private static final int DEFAULT_TIMEOUT_MS = 250;
	private static final int DEFAULT_LOW_PERCENT = 20;
}
