package ca.syberia.util;

/**
 * Interface to indicate support for providing a human readable
 * string description.
 * 
 */
public interface Describable {

	/**
	 * Provides a descriptive string of an object.
	 */
	public String describe();
}
