package ca.syberia.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Extension of {@link Iterator} that allows the current object to be obtained after
 * any initial iterator step without advancing.
 *
 * @param <T> iterator object type
 */
public interface PeekableIterator<T> extends Iterator<T> {

	/**
	 * @return {@code true} if there is a current object from iteration
	 */
	public boolean hasCurrent();

	/**
	 * @return current object (not advancing iteration)
	 * @throws NoSuchElementException if called before valid iteration
	 */
	public T current() throws NoSuchElementException;
}
