package ca.syberia.logging;

import ca.syberia.util.Log;

/** Helper class that provides user a way to
* record a bunch of log messages.  Later, they can all be
* executed, after some initialization has been done.
*/
public class DeferredLogCall {
	private final Object source;
	private final int code;
	private final int level;
	private final String message;

	/**
	 * @param source Any identifier: source Name of class or caller, 
	 * use lower case for library categories.
	 * @param code Message code
	 * @param level Verbosity of the message
	 * @param message English text of the message
	 */
	public DeferredLogCall(Object source, int code, int level, String message) {
		this.source = source;
		this.code = code;
		this.level = level;
		this.message = message;
	}

	/**
	 * Log the recorded message.
	 */
	public void replay() {
		// Goes to the global Log at replay time, so the verbosity and destination in effect at
		// that moment apply.
		if (source instanceof String) {
			Log.log((String) source, code, level, message);
		} else {
			Log.log(source, code, level, message);
		}
	}
}
