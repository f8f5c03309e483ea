package ca.syberia.util;

/**
 * open and close declare no checked exceptions, so any failure surfaces as an unchecked one.
 */
public interface Control {
	/** A printable text description of the control */
	public String describe();

	/** Opens the service */
	public void open();

	/** Closes the service */
	public void close();
}
