package ca.syberia.util;

/**
 * Unchecked; the protected constructors leave creation to subclasses and this package.
 */
public class NumericException extends RuntimeException {

	protected NumericException() {}
	
	/**
     * Constructs a <code>NumericException</code> with the specified
     * detail message.  A detail message is a String that describes
     * this particular exception.
     *
     * @param s the String that contains a detailed message
     */
	protected NumericException(String s) { super(s); }
}
