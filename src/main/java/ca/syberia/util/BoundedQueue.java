package ca.syberia.util;

/**
 * Bounded queue drops its oldest element when an element is added
 * at capacity.
 * 
 */
public class BoundedQueue<T> extends WaitableQueue<T> {
	
	/**
	 * Constructor for queue
	 * @param capacity maximum number of elements kept
	 */
	public BoundedQueue(int capacity) {
		super();
		if (capacity <= 0) {
			throw new IllegalArgumentException("Capacity must be greater than zero");
		}
		this.capacity = capacity;
	}

	/**
	 * Override that will drop element beyond a bounded capacity
	 */
	@Override
	public synchronized int add(T element) {
		int dropped = 0;
		if (size() >= capacity) {
			try {
				// The queue holds at least one element here, so take does not wait. If
				// interrupted, nothing is dropped and the add still goes past capacity.
				take();
				dropped++;
			} catch (InterruptedException e) {
			}
		}
		int size = super.add(element);
		// Reports super.add's result less the one dropped element.
		return (size - dropped);
	}

	private final int capacity;

}
