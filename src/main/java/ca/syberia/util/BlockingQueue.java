package ca.syberia.util;

/**
 * Holder whose consumer threads can wait until a value has been set.
 * Multiple consumers are supported.
 * 
 */
public class BlockingQueue<E> extends Box2<E> {

	public BlockingQueue() {
		super();
	}
	
	@Override
	public void set(E value) {
		synchronized (lock) {
			// Setting and notifying under the waiters' lock keeps a waiter from missing the
			// wake-up.
			super.set(value);
			lock.notifyAll();
		}
	}
	
	/**
	 * Blocks without time limit until a value is available, or until interrupted.
	 * @return current value
	 * @throws InterruptedException if interrupted while waiting
	 * @see #poll(long)
	 */
	public E take() throws InterruptedException {
		return poll(0);
	}

	/**
	 * Blocks for a finite time interval, or until a value is available.
	 * @param timeoutMillis maximum wait time, or zero for infinite
	 * @return current value once available or the interval has expired
	 * @throws InterruptedException if interrupted while waiting
	 * @see #take()
	 */
	public E poll(long timeoutMillis) throws InterruptedException {
		E e;
		long startTime = (timeoutMillis > 0) ?
				MonotonicTime.now() : 0;
		synchronized (lock) {
			while (!hasValue()) {
				// wait can return early or spuriously, so elapsed time is rechecked on each pass.
				// On timeout, get() returns whatever is held, possibly no value. A zero timeout
				// skips this check and waits until a value is set.
				if (timeoutMillis != 0 &&
						MonotonicTime.elapsedSince(startTime) >= timeoutMillis)
					break;
				lock.wait(timeoutMillis);
			}
			e = get();
		}
		return e;
	}
	
	private final Object lock =
		new Object();
}
