package ca.syberia.util;

/**
 * Tracks the value of a numeric counter together with the change
 * accumulated since the delta was last taken.
 * 
 */
public class DeltaCounter {

	/**
	 * Default constructor, initializes counters to zero.
	 */
	public DeltaCounter() {
		this(0);
	}

	/**
	 * Initializes counters with a user-defined value.
	 */
	public DeltaCounter(int initValue) {
		super();
		this.value = initValue;
		// Delta starts at the initial value, so DeltaCounter(5) followed by increment() makes
		// takeDelta() return 6.
		this.delta = initValue;
	}

	/**
	 * Increments counter
	 */
	public synchronized int increment() {
		delta++;
		value++;
		return value;
	}

	/**
	 * Adds a value to the counter
	 */
	public synchronized int add(int adjust) {
		delta += adjust;
		value += adjust;
		return value;
	}

	/**
	 * Decrements the counter.
	 */
	public synchronized int decrement() {
		delta--;
		value--;
		return value;
	}

	/**
	 * Subtracts a value from the counter
	 */
	public synchronized int subtract(int adjust) {
		delta -= adjust;
		value -= adjust;
		return value;
	}

	/**
	 * Returns the current counter value.
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Sets the current value and accumulates delta accordingly.
	 */
	public synchronized void setValue(int value) {
		// Example: value 10 set to 7 adds -3 to delta.
		this.delta += value - this.value;
		this.value = value;
	}

	/**
	 * Returns the current delta value and resets the internal delta
	 * counter.
	 */
	public synchronized int takeDelta() {
		int result = this.delta;
		this.delta = 0;
		return result;
	}

	/**
	 * Reports the current delta value, accumulated since construction or the most recent call
	 * to {@link #takeDelta()}.
	 */
	public int getDelta() {
		return delta;
	}
	
	/**
	 * Returns a human readable string representing the current value.
	 */
	@Override
	public String toString() {
		return Integer.toString(getValue());
	}

	/**
	 * Volatile so the unsynchronized getters see the latest writes. Updates stay synchronized
	 * because ++ and += are not atomic. Int arithmetic wraps on overflow.
	 */
	private volatile int value;
	private volatile int delta;
}
