package ca.syberia.util;

/**
 * A blocking FIFO queue which support test/removal in the middle.
 *
 */
public interface WaitQueue<T> {

	interface Predicate<T> {
		/** Returns true if the supplied result is a hit */
		boolean test(T hit);
	}
	/**
	 * BREAK is the only constant a Chooser can return.
	 */
	public interface Chooser<T> {
		enum Action {BREAK}

		Action choose(T element);
	}
	/** Number of elements on the list. */
	int size();

	boolean isEmpty();

	void clear();

	int add(T element);

	int addIfAbsent(T element);

	void forEachUntilBreak(Chooser<T> chooser);

	boolean contains(T element);

	/** Returns and removes first element of the list. */
	T take() throws InterruptedException;

	/** Returns and removes the Nth element, using zero indexing. */
	T takeAt(int i) throws InterruptedException;

	void close();

	int capacity();

	void setPredicate(Predicate<T> p);
}
