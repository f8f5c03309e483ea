package ca.syberia.util;

import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * Helper class for NumberFormat related work
 * 
 */
public class NumberFormats {
	/**
	 * Default patter used by this class.
	 */
	private static final String DEFAULT_PATTERN = "##.####"; //$NON-NLS-1$

	private NumberFormats() {
	}

	/**
	 * Create a NumberFormat for the given pattern.
	 * 
	 * @param pattern
	 *            the pattern to use. Should not be null.
	 * @return reference to the NumberFormat.
	 */
	public static DecimalFormat createFormat(String pattern) {
		// An invalid pattern throws IllegalArgumentException.
		return new DecimalFormat(pattern);
	}

	/**
	 * Create the standard 'decimal' format for the current locale.
	 * 
	 * @return reference to the default NumberFormat for the default Locale.
	 */
	public static DecimalFormat createDefaultFormat() {
		// A new instance is made per call, since DecimalFormat instances are not safe to share
		// between threads.
		return new DecimalFormat();
	}

	/**
	 * Returns default pattern used by this class.
	 * 
	 * <b>NOTE: </b> format derived from this pattern may not necessarily match
	 * those created from {@link #createDefaultFormat()} if a locale other than
	 * the default has been set up.
	 * 
	 * @return pattern.
	 */
	public static String getDefaultPattern() {
		return DEFAULT_PATTERN;
	}

	/**
	 * Parse a string into a double value based on locale-specific syntax.
	 * 
	 * @param value
	 *            the double as a String.
	 * @throws ParseException
	 *             if value could not successfully be parsed.
	 * @return double value.
	 */
	public static double parseLocalized(String value) throws ParseException {
		// Parsing depends on the locale, e.g. in a US locale "1,234.5" gives 1234.5. Parsing stops
		// at the first character it cannot use, so "1.5abc" gives 1.5.
		return NumberFormats.createDefaultFormat().parse(value).doubleValue();
	}

	/**
	 * Parses a string into a double using {@link Double#parseDouble(String)}.
	 * 
	 * <pre>
	 * <b>eg: </b>
	 *    "12345" -&gt; 12345.0 (double)
	 * 	"123.45" -&gt; 123.45 (double)
	 * 	"Infinity" -&gt; Double.POSITIVE_INFINITY
	 * 	"-Infinity" -&gt; Double.NEGATIVE_INFINITY
	 * </pre>
	 * 
	 * @param value
	 *            the string value
	 * @return double value equivalent.
	 * @throws NumberFormatException
	 *             if the value could not be parsed, see
	 *             {@link Double#parseDouble(String)} for details.
	 */
	public static double parseDouble(String value) throws NumberFormatException {
		double result = 0;

		// Null is rejected with NumberFormatException rather than NullPointerException.
		if (value == null) { throw new NumberFormatException(); }

		try {
			// This should work for Long values as well.
			result = Double.parseDouble(value);

		} catch (final NumberFormatException nfe) {
			if (value.equals(String.valueOf(Double.POSITIVE_INFINITY))) {
				result = Double.POSITIVE_INFINITY;
			} else if (value.equals(String.valueOf(Double.NEGATIVE_INFINITY))) {
				result = Double.NEGATIVE_INFINITY;
			} else {
				// The rethrown exception carries no message and no cause.
				throw new NumberFormatException();
			}
		}
		return result;
	}
}
