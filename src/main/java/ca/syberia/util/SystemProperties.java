package ca.syberia.util;

/**
 * Utilities for working with java system properties.
 */
public class SystemProperties {

	private SystemProperties() {
		// Use static methods only.
	}

	/**
	 * Retrieves an integer system property.  Returns the default if property
	 * is not defined, is not an integer, or is not in range.
	 */
	public static int getInt(String name, int defaultValue) {
		return getIntInRange(name, defaultValue, Integer.MIN_VALUE,
				Integer.MAX_VALUE);
	}

	/**
	 * Retrieves an positive integer system property.  Returns the default
	 * if property is not defined, is not an integer, or is not positive.
	 */
	public static int getPositiveInt(String name, int defaultValue) {
		// The lower bound is 1, so 0 and negative values fall back to the default.
		return getIntInRange(name, defaultValue, 1, Integer.MAX_VALUE);
	}

	/**
	 * Retrieves a long system property.  Returns the default if property
	 * is not defined, is not a number, or is not in range.
	 */
	public static long getLong(String name, long defaultValue) {
		return getLongInRange(name, defaultValue, Long.MIN_VALUE,
				Long.MAX_VALUE);
	}

	/**
	 * Retrieves a positive long system property.  Returns the default
	 * if property is not defined, is not a number, or is not positive.
	 */
	public static long getPositiveLong(String name, long defaultValue) {
		return getLongInRange(name, defaultValue, 1, Long.MAX_VALUE);
	}

	/**
	 * Retrieves an integer system property.  Returns the default if the
	 * property is not defined, is not a number, or is not between min and max
	 * inclusive.
	 */
	public static int getIntInRange(String name, int defaultValue, int min, int max) {
		// The cast is exact because min and max are ints: a property of 3000000000 fails the range
		// check and yields the int default.
		return (int) getLongInRange(name, defaultValue, min, max);
	}

	public static long getLongInRange(String name, long defaultValue, long min, long max) {
		final String value = System.getProperty(name);
		long endValue = defaultValue;

		if (value != null) {
			try {
				endValue = Long.parseLong(value);
				// Only a parsed value is checked against min..max inclusive; the default is
				// returned unchecked.
				if (endValue < min || endValue > max) {
					endValue = defaultValue;
					Log.warning(SystemProperties.class, 3,
							"Ignoring system property " + name + '=' + value + " - Must be between " + min + " and " + max );
				} else {
					Log.info(SystemProperties.class, 1, "Using " + endValue + " for " + name);
				}
			} catch (NumberFormatException nfe) {
				Log.warning(SystemProperties.class, 2,
						"Could not parse system property " + name + '=' + value);
			}
		}
		return endValue;
	}
}
