/*
 * Holds constants for converting between nanoseconds, microseconds, milliseconds, seconds,
 * minutes, hours, days and weeks, plus static helpers built on them. The long helpers divide with
 * integer truncation or multiply with no overflow check, while the double helpers keep fractions.
 * The now methods read System.currentTimeMillis.
 */
package ca.syberia.util;

/**
 * Conversion constants and functions for time units.
 */
public class TimeUnits {

	private TimeUnits() {
	}

	public static final long DAYS_PER_WEEK = 7;
	public static final long HOURS_PER_DAY = 24;
	public static final long MINUTES_PER_HOUR = 60;
	public static final long SECONDS_PER_MINUTE = 60;
	public static final long SECONDS_PER_HOUR =
			MINUTES_PER_HOUR * SECONDS_PER_MINUTE;
	public static final long SECONDS_PER_DAY = HOURS_PER_DAY * SECONDS_PER_HOUR;

	public static final long MILLIS_PER_SECOND = 1000;
	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000.
	 */
	public static final long MILLIS_PER_DAY =
			HOURS_PER_DAY * MINUTES_PER_HOUR * SECONDS_PER_MINUTE * MILLIS_PER_SECOND;
	public static final long MILLIS_PER_MINUTE = MILLIS_PER_SECOND * SECONDS_PER_MINUTE;

	public static final long MICROS_PER_MILLI = 1000;
	/**
	 * 1000 * 1000 = 1,000,000 nanos per milli, the base for every nanosecond constant below.
	 */
	public static final long NANOS_PER_MILLI =
			MICROS_PER_MILLI * MICROS_PER_MILLI;
	public static final long NANOS_PER_SECOND = MILLIS_PER_SECOND * NANOS_PER_MILLI;
	public static final long NANOS_PER_MINUTE = MILLIS_PER_MINUTE * NANOS_PER_MILLI;
	/**
	 * 1,000,000 * 1000 * 3600 = 3,600,000,000,000.
	 */
	public static final long NANOS_PER_HOUR = NANOS_PER_MILLI * MILLIS_PER_SECOND * SECONDS_PER_HOUR;
	public static final long MILLIS_PER_HOUR = MILLIS_PER_SECOND * SECONDS_PER_HOUR;
	/**
	 * 1,000,000 * 86,400,000 = 86,400,000,000,000.
	 */
	public static final long NANOS_PER_DAY = NANOS_PER_MILLI * MILLIS_PER_DAY;

	public static double nowSeconds() {
		// Multiplying by 1.0 converts to double first, so the result keeps millisecond fractions;
		// for example, 1500 millis gives 1.5.
		return TimeUnits.millisToSecondsD(1.0 * System.currentTimeMillis());
	}

	public static long nowMillis() {
		return System.currentTimeMillis();
	}

	public static long nowNanos() {
		// The value is scaled from the millisecond clock, so it only changes in steps of 1,000,000
		// and is not System.nanoTime.
		return System.currentTimeMillis() * NANOS_PER_MILLI;
	}

	/**
	 * Returns nanos corresponding to input millis.
	 */
	public static long millisToNanos(long millis) {
		// Products above Long.MAX_VALUE wrap silently, which happens beyond about 9.2e12 millis.
		return millis * NANOS_PER_MILLI;
	}

	public static long nanosToMillis(long nanos) {
		// Long division truncates toward zero: 1,999,999 nanos gives 1 milli and -1,500,000 gives
		// -1.
		return nanos / NANOS_PER_MILLI;
	}

	public static long nanosToSeconds(long nanos) {
		return nanos / NANOS_PER_SECOND;
	}

	public static long nanosToMinutes(long nanos) {
		return nanos / NANOS_PER_MINUTE;
	}

	public static long secondsToNanos(long seconds) {
		return seconds * NANOS_PER_SECOND;
	}

	public static long secondsToHours(long seconds) {
		// 7,199 seconds gives 1 hour, and anything under 3,600 gives 0.
		return seconds / SECONDS_PER_HOUR;
	}

	public static long secondsToDays(long seconds) {
		return seconds / SECONDS_PER_DAY;
	}

	public static long secondsToMinutes(long seconds) {
		return seconds / SECONDS_PER_MINUTE;
	}

	/**
	 * Returns nanos corresponding to minutes.
	 */
	public static long minutesToNanos(long minutes) {
		return minutes * NANOS_PER_MINUTE;
	}

	/**
	 * Returns millis corresponding to minutes.
	 */
	public static long minutesToMillis(long minutes) {
		return minutes * MILLIS_PER_MINUTE;
	}

	public static long millisToSeconds(long millis) {
		return millis / MILLIS_PER_SECOND;
	}

	public static long secondsToMillis(long seconds) {
		return seconds * MILLIS_PER_SECOND;
	}

	public static double millisToSecondsD(double millis) {
		// Unlike millisToSeconds, the double form keeps fractions: 2,500 millis gives 2.5 here and
		// 2 there.
		return millis / MILLIS_PER_SECOND;
	}

	/**
	 * Converts seconds to millis.
	 */
	public static double secondsToMillisD(double seconds) {
		return seconds * MILLIS_PER_SECOND;
	}

	public static double nanosToSecondsD(double nanos) {
		// Divides by 1e9; the product in parentheses is computed in long and is exact.
		return nanos / (NANOS_PER_MILLI * MILLIS_PER_SECOND);
	}

	public static double secondsToNanosD(double seconds) {
		return seconds * (NANOS_PER_MILLI * MILLIS_PER_SECOND);
	}

	/**
	 * Returns minutes corresponding to nanos
	 */
	public static double nanosToMinutesD(double nanos) {
		return nanos / (NANOS_PER_MINUTE);
	}

	/**
	 * Returns nanos corresponding to minutes.
	 */
	public static double minutesToNanosD(double minutes) {
		return minutes * NANOS_PER_MINUTE;
	}

	/**
	 * Returns nanos corresponding to hours.
	 */
	public static double hoursToNanos(double hours) {
		// hours is a double, so 1.5 hours gives 5.4e12 nanos as a double rather than a truncated
		// long.
		return hours * NANOS_PER_HOUR;
	}

	/**
	 * Returns millis corresponding to hours.
	 */
	public static double hoursToMillis(double hours) {
		return hours * MILLIS_PER_HOUR;
	}

	/**
	 * Returns nanos corresponding to days.
	 */
	public static double daysToNanos(double days) {
		return days * NANOS_PER_DAY;
	}

	public static double millisToSecondsAlt(double millis) {
		return millis / MILLIS_PER_SECOND;
	}

	/**
	 * Converts seconds to millis.
	 */
	public static double secondsToMillisAlt(double seconds) {
		return seconds * MILLIS_PER_SECOND;
	}

	public static double microsToSeconds(double micros) {
		// Divides by 1,000,000 micros per second.
		return micros / (MICROS_PER_MILLI * MILLIS_PER_SECOND);
	}

	/**
	 * Converts seconds to micros.
	 */
	public static double secondsToMicros(double seconds) {
		return seconds * (MICROS_PER_MILLI * MILLIS_PER_SECOND);
	}

	/**
	 * Converts nanos to hours.
	 */
	public static double nanosToHours(double nanos) {
		return nanos / (SECONDS_PER_HOUR * (NANOS_PER_MILLI * MILLIS_PER_SECOND));
	}

	/**
	 * Converts nanos to days.
	 */
	public static double nanosToDays(double nanos) {
		// SECONDS_PER_DAY * 1e9 = 8.64e13 nanos per day.
		return nanos / (SECONDS_PER_DAY * (NANOS_PER_MILLI * MILLIS_PER_SECOND));
	}

}
