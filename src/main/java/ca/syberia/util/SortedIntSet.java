package ca.syberia.util;

import java.util.Iterator;
import java.util.TreeSet;

/**
 * Set of integer values, maintained in sort order.
 * 
 */
public class SortedIntSet {

	/**
	 * Uses natural Integer ordering. Null values never enter the set.
	 */
	private final TreeSet<Integer> values;

	/**
	 * Create an empty set.
	 */
	public SortedIntSet() {
		values = new TreeSet<Integer>();
	}

	// autobox
	private Integer boxInt(int value) {
		return Integer.valueOf(value);
	}

	/**
	 * Add a value (if it doesn't already exist).
	 * 
	 * @param value
	 *            the new value.
	 * @return true if Set changed as a result of add operation.
	 */
	public boolean add(Integer value) {
		// Null is ignored and reports no change, because TreeSet would throw on it.
		if (value != null) { return values.add(value); }
		return false;
	}

	/**
	 * Add a value (if it doesn't already exist).
	 * 
	 * @param value
	 *            the new value.
	 * @return true if Set changed as a result of add operation.
	 */
	public boolean add(int value) {
		return add(boxInt(value));
	}

	/**
	 * Remove a value (if it exists).
	 * 
	 * @param value
	 *            the value to remove.
	 * @return true if Set changed as a result of remove operation.
	 */
	public boolean remove(Integer value) {
		// A null here reaches TreeSet, which throws NullPointerException.
		return values.remove(value);
	}

	/**
	 * Remove a value (if it exists).
	 * 
	 * @param value
	 *            the value to remove.
	 * @return true if Set changed as a result of remove operation.
	 */
	public boolean remove(int value) {
		return remove(boxInt(value));
	}

	/**
	 * Test whether a value exists in the Set.
	 * 
	 * @param value
	 *            the value to test.
	 * @return true if the value exists, false otherwise.
	 */
	public boolean contains(Integer value) {
		return values.contains(value);
	}

	/**
	 * Test whether a value exists in the Set.
	 * 
	 * @param value
	 *            the value to test.
	 * @return true if the value exists, false otherwise.
	 */
	public boolean contains(final int value) {
		return contains(boxInt(value));
	}

	/**
	 * Number of items in the Set.
	 * 
	 * @return number of unique items.
	 */
	public int size() {
		return values.size();
	}

	/**
	 * Iterator for Set values. Iterator will return the values in ascending
	 * order.
	 * 
	 * @return reference to Iteratior over underlying Set values.
	 * @see TreeSet#iterator()
	 */
	public Iterator<Integer> iterator() {
		// This iterator is live: its remove() changes this set, and changing the set during
		// iteration makes it throw ConcurrentModificationException.
		return values.iterator();
	}

	/**
	 * Clear all values from the Set.
	 */
	public void clear() {
		values.clear();
	}

	/**
	 * Deep copy of the current Set to the extent that values in the Set are
	 * concerned.
	 * 
	 * @return a clone of the Set.
	 */
	public SortedIntSet copy() {
		// Integer values are immutable, so sharing them makes the copy independent of this set.
		final SortedIntSet newSet = new SortedIntSet();
		final Iterator<Integer> itr = iterator();
		while (itr.hasNext()) {
			newSet.add(itr.next());
		}
		return newSet;
	}
}
