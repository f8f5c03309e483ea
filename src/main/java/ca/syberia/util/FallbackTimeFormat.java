/*
 * Combines several NanoDateFormat patterns. Formatting always uses the first pattern. Parsing
 * tries the patterns in order and returns the first success, or rethrows the last ParseException
 * if every pattern fails. The seconds methods convert through nanoseconds.
 */
package ca.syberia.util;

import java.text.ParseException;
import java.util.Date;

/**
 * Time format over a list of {@link NanoDateFormat} patterns: formats with the
 * first one and parses with each in turn.
 * 
 * 
 */
public class FallbackTimeFormat implements TimeFormat {

	private final TimeFormat[] formats;

	/**
	 * With an empty patterns array, parseDate returns null and parseMillis and parseNanos return
	 * Long.MAX_VALUE, because no exception is ever recorded.
	 */
	public FallbackTimeFormat(String[] patterns) {
		formats = new NanoDateFormat[patterns.length];
		for (int ii = 0; ii < patterns.length; ii++) {
			formats[ii] = NanoDateFormat.getInstance(patterns[ii]);
		}
	}

	public String getPattern() {
		return formats[0].getPattern();
	}

	public String formatDate(Date date) {
		return formats[0].formatDate(date);
	}

	public String formatMillis(long millis) {
		return formats[0].formatMillis(millis);
	}

	public String formatNanos(long nanos) {
		return formats[0].formatNanos(nanos);
	}

	public Date parseDate(String date) throws ParseException {
		ParseException parseCause = null;
		for (int ii = 0; ii < formats.length; ii++) {
			try {
				return formats[ii].parseDate(date);
			} catch (ParseException e) {
				parseCause = e;
			}
		}
		if (parseCause != null) {
			throw parseCause;
		}
		return null;
	}

	public long parseMillis(String millisString) throws ParseException {
		ParseException parseCause = null;
		long millis = Long.MAX_VALUE;
		for (int ii = 0; ii < formats.length; ii++) {
			try {
				millis = formats[ii].parseMillis(millisString);
				// Clears any earlier failure so that a later pattern's success is not followed by
				// a rethrow.
				parseCause = null;
				break;
			} catch (ParseException e) {
				parseCause = e;
			}
		}
		if (parseCause != null) {
			throw parseCause;
		}
		return millis;
	}

	public long parseNanos(String nanosString) throws ParseException {
		ParseException parseCause = null;
		long nanos = Long.MAX_VALUE;
		for (int ii = 0; ii < formats.length; ii++) {
			try {
				nanos = formats[ii].parseNanos(nanosString);
				parseCause = null;
				break;
			} catch (ParseException e) {
				parseCause = e;
			}
		}
		if (parseCause != null) {
			throw parseCause;
		}
		return nanos;
	}

	public String formatSeconds(double seconds) {
		// For example, 1.5 becomes 1500000000 nanoseconds; the cast truncates any fraction below
		// one nanosecond.
		return formatNanos((long)(1.0E9 * seconds));
	}

	public double parseSeconds(String secondsDouble) throws ParseException {
		// For example, a parsed 2500000000 nanoseconds yields 2.5 seconds.
		return parseNanos(secondsDouble) * 1.0 / 1.0E9;
	}
}
