package ca.syberia.util;

/**
 * This interface is implemented by objects that have a 'size' - that is, a measurable
 * length. The size of the object is returned by the method size().
 */
public interface Sized {
	/** Returns the number of units of size, such as the bytes or number of elements
	 * in an object implementing this interface.
	 * @return number of units of size
	 */
	public int size();
}
