package ca.syberia.util;

/**
 * Generic interface to control pause/resume actions.
 * 
 */
public interface Switchable {

	/**
	 * Set the mode of operation.
	 * 
	 * @param mode
	 *            the new mode.
	 */
	void setMode(int mode);

	/**
	 * Test whether this Switchable object is not paused.
	 * 
	 * @return true if not paused.
	 */
	boolean isActive();
}
