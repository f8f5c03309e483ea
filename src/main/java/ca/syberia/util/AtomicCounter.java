package ca.syberia.util;

/**
 * A cumulative total which tracks additions and/or subtractions
 *
 */
public class AtomicCounter {
	/** Current cumulative total */
	private volatile long value;
	/** Small tracker keeps track of changes since last read. */
	private volatile long delta;

	public AtomicCounter() {
		this(0);
	}

	public AtomicCounter(long value) {
		this.value = value;
		// Seeding delta with the initial value means the first takeDelta reports it, e.g. new
		// AtomicCounter(5) then takeDelta() returns 5.
		this.delta = value;
	}

	public synchronized long increment() {
		delta++;
		return ++value;
	}

	public synchronized long add(long addend) {
		delta += addend;
		return value += addend;
	}

	public synchronized long decrement() {
		delta--;
		return --value;
	}

	public synchronized long subtract(long minuend) {
		delta -= minuend;
		return value -= minuend;
	}

	/**
	 * Unsynchronized read; volatile makes the latest completed update visible.
	 */
	public long get() {
		return value;
	}

	public synchronized void set(long newValue) {
		// Records the jump as a change: setting 10 to 4 subtracts 6 from delta.
		delta += (newValue - value);
		this.value = newValue;
	}

	/** Returns current delta and resets it. */
	public synchronized long takeDelta() {
		final long d = this.delta;
		this.delta = 0;
		return d;
	}

	/** Returns current delta without resetting it. */
	public synchronized long getDelta() {
		return this.delta;
	}

	@Override
	public String toString() {
		return Long.toString(get());
	}

}
