package ca.syberia.util;

import java.text.ParseException;
import java.util.Date;

/**
 * Interface for formatting/parsing Date objects and integer values corresponding to millis/nanos since the Epoch.
 * 
 * 
 */
public interface TimeFormat {

	/**
	 * Format a date using default format.
	 * 
	 * @param date
	 *            the date to format.
	 * @return formatted date.
	 */
	public String formatDate(Date date);

	/**
	 * Get the pattern (if any) used by this format.
	 * 
	 * @return pattern or null if not used.
	 */
	public String getPattern();

	/**
	 * Format a long value for millis to default format.
	 * 
	 * @param millis
	 *            the long value of millis.
	 * @return formatted date.
	 */
	public String formatMillis(long millis);

	/**
	 * Format a long value for nanos to default format.
	 * 
	 * @param nanos
	 *            the long value of nanos since epoch.
	 * @return formatted date.
	 */
	public String formatNanos(long nanos);

	/**
	 * Format a seconds value since epoch to default format.
	 * 
	 * @param seconds
	 *            the double value of seconds since epoch.
	 * @return formatted date.
	 * @throws NumericException
	 *             on numeric error.
	 */
	public String formatSeconds(double seconds) throws NumericException;

	/**
	 * Parse a date.
	 * 
	 * @param date
	 *            the date to parse
	 * @return reference to parsed date.
	 * @throws ParseException
	 *             from format parser.
	 * @throws NumericException
	 *             on numeric error.
	 */
	public Date parseDate(String date) throws ParseException, NumericException;

	/**
	 * Parse a date value to millis since the epoch.
	 * 
	 * @param millisString
	 *            the date to parse
	 * @return millis value from epoch
	 * @throws ParseException
	 *             from format parser.
	 */
	public long parseMillis(String millisString) throws ParseException;

	/**
	 * Parse a date to the nanos value from the epoch.
	 * 
	 * @param nanosString
	 *            the String to parse.
	 * @return nanos long value.
	 * @throws ParseException
	 *             from format parser.
	 * @throws NumericException
	 *             on numeric error.
	 */
	public long parseNanos(String nanosString) throws ParseException, NumericException;

	/**
	 * Parse a date to the seconds value from the epoch.
	 * 
	 * @param secondsDouble
	 *            the String to parse.
	 * @return seconds double value.
	 * @throws ParseException
	 *             from format parser.
	 */
	public double parseSeconds(String secondsDouble) throws ParseException;
}
