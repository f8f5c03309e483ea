package ca.syberia.util;

import java.io.PrintStream;

/**
 * PrintfFormat replicates the functionality of the C printf( ) formatting method.
 * However, unlike C's printf( ), this class is restricted in its formatting scope to
 * handle only a single data argument. Support for several common formatting modifiers is
 * provided, but numerous others are not. Error checking is not rigorous.
 */
public class PrintfFormat {

	private static final String ZERO_STRING = "0";

	/** Array of powers of 2 for binary exponent computation */
	static final int BINARY_WEIGHTS[] = { 64, 32, 16, 8, 4, 2, 1 };

	/** Array of powers of 10 for decimal exponent computation */
	static final double DECIMAL_SCALES[] = { 1.e064, 1.e032, 1.e016, 1.e008, 1.e004,
	      1.e002, 1.e001 };

	/** Number of elements in scaling arrays */
	static final int WEIGHT_COUNT = BINARY_WEIGHTS.length;
	
	/** Prototype format */
	private int width = 0;
	private int precision = -1;
	private String prefix = "";
	private String suffix = "";
	private boolean zeroPad = false;
	private boolean plusFlag = false;
	private boolean altFlag = false;
	private boolean spaceFlag = false;
	private boolean leftAlign = false;
	private char conversion = ' ';

	/**
	 * Constructs a PrintfFormat prototype object for later application (via one of the
	 * formatting methods) to one or more data fields.
	 * 
	 * @param format the printf-style specification of the format conversion to be applied.
	 * @see #format(Object)
	 * @see #formatChar(char)
	 * @see #formatDouble(double)
	 * @see #formatLong(long)
	 * @see #formatString(String)
	 */
	public PrintfFormat(final String format) {
		// The format is parsed in one pass through prefix, flags, width, precision and a single
		// conversion character. Anything after that becomes the suffix. "T=%-8.3f s" gives prefix
		// "T=", left alignment, width 8, precision 3, conversion f and suffix " s".
		int i = 0;
		final int len = format.length();
		int mode = 0; // 0=prefix, 1=flags, 2=width, 3=precision,
		// 4=conversion, 5=suffix
		char c;

		while (mode == 0) {
			if (i >= len)
				mode = 5;
			else if (format.charAt(i) == '%') {
				// A '%' as the last character has nothing to convert, so it is rejected.
				if (i >= len - 1)
					throw new IllegalArgumentException();
				else if (format.charAt(i + 1) == '%')
					// Escaped percent sign
					prefix = prefix + format.charAt(++i);
				else
					mode = 1;
			} else
				prefix = prefix + format.charAt(i);
			i++;
		}
		while (mode == 1) {
			if (i >= len)
				mode = 5;
			else {
				c = format.charAt(i);
				if (c == ' ')
					spaceFlag = true;
				else if (c == '-')
					leftAlign = true;
				else if (c == '+')
					plusFlag = true;
				else if (c == '0')
					zeroPad = true;
				else if (c == '#')
					altFlag = true;
				else {
					mode = 2;
					// Step back so the width loop reads this character again.
					i--;
				}
			}
			i++;
		}
		while (mode == 2) {
			if (i >= len)
				mode = 5;
			else if ('0' <= format.charAt(i) && format.charAt(i) <= '9') {
				width = width * 10 + format.charAt(i) - '0';
				i++;
			} else if (format.charAt(i) == '.') {
				mode = 3;
				// A bare '.' sets precision to 0, as in "%.f".
				precision = 0;
				i++;
			} else
				mode = 4;
		}
		while (mode == 3) {
			if (i >= len)
				mode = 5;
			else if ('0' <= format.charAt(i) && format.charAt(i) <= '9') {
				precision = precision * 10 + format.charAt(i) - '0';
				i++;
			} else
				mode = 4;
		}
		// With no '%' in the format, conversion stays ' ', which every typed format method
		// rejects.
		if (mode == 4) {
			if (i >= len)
				mode = 5;
			else
				// Single-character conversions only
				conversion = format.charAt(i);
			i++;
		}
		if (i < len) {
			suffix = format.substring(i, len);
		}
	}

	/** Prints a single data value with the specified printf-style format. */
	public static void print(final PrintStream ps, final String format,
			final double dvalue) {
		// A fresh prototype is built on each call because formatting can change the stored
		// precision.
		ps.print((new PrintfFormat(format)).formatDouble(dvalue));
	}

	/** Prints a single data value with the specified printf-style format. */
	public static void print(final PrintStream ps, final String format,
			final long lvalue) {
		ps.print((new PrintfFormat(format)).formatLong(lvalue));
	}

	/** Prints a single data value with the specified printf-style format. */
	public static void print(final PrintStream ps, final String format,
			final char cvalue) {
		ps.print((new PrintfFormat(format)).formatChar(cvalue));
	}

	/** Prints a single data value with the specified printf-style format. */
	public static void print(final PrintStream ps, final String format,
			final String svalue) {
		ps.print((new PrintfFormat(format)).formatString(svalue));
	}

	/** Parses an int from a String, using same logic as printf( ). */
	public static int parseInt(final String s) {
		// Values outside the int range keep only their low 32 bits.
		return (int) parseLong(s);
	}

	/** Parses a long from a String, using same logic as printf( ). */
	public static long parseLong(final String s) {
		int i = 0;
		int l = s.length();
		long n;
		while (i < l && Character.isWhitespace(s.charAt(i)))
			i++;
		// As in C, a leading 0 selects octal and 0x selects hexadecimal, so "010" parses as 8.
		if (i < l && s.charAt(i) == '0') {
			if (i + 1 < l
					&& (s.charAt(i + 1) == 'x' || s.charAt(i + 1) == 'X'))
				n = parseRadix(s.substring(i + 2), 16);
			else
				n = parseRadix(s, 8);
		} else
			n = parseRadix(s, 10);
		return n;
	}

	/** Parses a numeric value from a String, using specified radix. */
	private static long parseRadix(final String s, final int radix) {
		// Parsing stops at the first character that is not valid in the radix. Input with no
		// digits gives 0.
		int i = 0;
		int sign = 1;
		long n = 0;
		for (; i < s.length() && Character.isWhitespace(s.charAt(i)); i++) {
		}
		if (i < s.length() && s.charAt(i) == '-') {
			sign = -1;
			i++;
		} else if (i < s.length() && s.charAt(i) == '+')
			i++;
		while (i < s.length()) {
			final char c = s.charAt(i);
			// '0' + radix admits only 0 to 7 for octal. The letter ranges are empty below radix
			// 11.
			if ('0' <= c && c < '0' + Math.min(radix, 10))
				n = n * radix + c - '0';
			else if ('A' <= c && c < 'A' + radix - 10)
				n = n * radix + c - 'A' + 10;
			else if ('a' <= c && c < 'a' + radix - 10)
				n = n * radix + c - 'a' + 10;
			else
				break;
			i++;
		}
		return n * sign;
	}

	/** Parses a double value from a String, using same logic as printf( ). */
	public static double parseDouble(final String s) {
		// Accepts an optional sign, digits, one '.', and an exponent after e or E; any other
		// character ends the number. "-1.5e2" gives -150.
		int i = 0;
		int sign = 1;
		double n = 0.;
		double f = 1.;
		int digit = 0;
		for (; i < s.length() && Character.isWhitespace(s.charAt(i)); i++) {
		}
		if (i < s.length() && s.charAt(i) == '-') {
			sign = -1;
			i++;
		} else if (i < s.length() && s.charAt(i) == '+')
			i++;
		while (i < s.length()) {
			final char c = s.charAt(i);
			if ('0' <= c && c <= '9') {
				if (digit == 0)
					n = n * 10. + c - '0';
				else if (digit == 1) {
					f = f / 10.;
					n = n + f * (c - '0');
				}
			} else if (c == '.') {
				if (digit != 0)
					break;
				digit = 1;
			} else if (c == 'e' || c == 'E')
				return sign * n * Math.pow(10., (int) parseRadix(s.substring(i + 1),
				      10));
			else
				break;
			i++;
		}
		return sign * n;
	}

	/**
	 * Formats a double-precision value according to the current PrintfFormat prototype.
	 */
	public String formatDouble(double dvalue) {
		String t;
		int sign;

		// The default is stored in the prototype, so later calls also use 6.
		if (precision < 0) {
			precision = 6;
		}
		final int savedPrecision = precision;
		sign = 1;
		// Only the magnitude is formatted; applySignAndWidth adds the sign back.
		if (dvalue < 0.) {
			sign = -1;
			dvalue = -dvalue;
		}
		if (conversion == 'f') {
			t = formatFixed(dvalue);
		} else if (conversion == 'e' || conversion == 'E'
				  || conversion == 'g' || conversion == 'G') {
			t = formatScientific(dvalue);
		} else
			throw new IllegalArgumentException();
		precision = savedPrecision;
		return pad(applySignAndWidth(sign, t));
	}

	/**
	 * Formats a long-precision value according to the current PrintfFormat prototype.
	 */
	public String formatLong(long lvalue) {
		String t;
		int sign;

		sign = 0;
		// 'u' is handled exactly like 'd', so negative values still print with '-'.
		if (conversion == 'd' || conversion == 'i' || conversion=='u') {
			sign = 1;
			if (lvalue < 0) {
				sign = -1;
				lvalue = -lvalue;
			}
			t = "" + lvalue;
		} else if (conversion == 'o') {
			// Octal and hex use unsigned shifts, so negative values print as their 64-bit two's
			// complement. -1 with %x gives ffffffffffffffff.
			t = toRadix(lvalue, 3, 7, "01234567");
		} else if (conversion == 'x') {
			t = toRadix(lvalue, 4, 15, "0123456789abcdef");
		} else if (conversion == 'X') {
			t = toRadix(lvalue, 4, 15, "0123456789ABCDEF");
		} else
			throw new IllegalArgumentException();
		return pad(applySignAndWidth(sign, t));
	}

	/**
	 * Formats a character value according to the current PrintfFormat prototype.
	 */
	public String formatChar(final char cvalue) {
		if (conversion != 'c')
			throw new IllegalArgumentException();
		return pad("" + cvalue);
	}

	/**
	 * Formats a String value according to the current PrintfFormat prototype.
	 */
	public String formatString(String svalue) {
		if (conversion != 's')
			throw new IllegalArgumentException();
		if (precision >= 0) {
			// Precision truncates the string to at most that many characters.
			svalue = svalue.substring(0, Math.min(precision, svalue.length()));
		}
		return pad(svalue);
	}

	/**
	 * Formats an Object value (mapped into the appropriate primitive type wrapper obj)
	 * according to the current PrintfFormat prototype.
	 */
	public String format(Object obj) {
		// Integer and Float are widened to the long and double paths. Any other type gives an
		// empty string with no prefix or suffix.
		if (obj instanceof Double) {
			return formatDouble(((Double) obj).doubleValue());
		} else if (obj instanceof java.lang.Long) {
			return formatLong(((java.lang.Long) obj).longValue());
		} else if (obj instanceof Character) {
			return formatChar(((Character) obj).charValue());
		} else if (obj instanceof String) {
			return formatString(obj.toString());
		} else if (obj instanceof java.lang.Integer) {
			return formatLong(((java.lang.Integer) obj).longValue());
		} else if (obj instanceof Float) {
			return formatDouble(((Float) obj).doubleValue());
		}
		return "";
	}

	/** Creates a string of n copies of the character c. */
	private static String repeat(final char c, final int n) {
		if (n <= 0)
			return "";
		final StringBuilder t = new StringBuilder(n);
		for (int i = 0; i < n; i++) {
			t.append(c);
		}
		return t.toString();
	}

	/** Local routine for shift and mask conversion of long binary to radix. */
	private static String toRadix(long whole, final int shift, final int mask,
	      final String digits) {
		if (whole == 0L)
			return ZERO_STRING;
		String rs = "";
		while (whole != 0) {
			rs = digits.charAt((int) (whole & mask)) + rs;
			// >>> shifts in zeros, so the loop also ends for negative values.
			whole = whole >>> shift;
		}
		return rs;
	}

	/**
	 * Left- or right-aligns a string value within a space of blank-padded width according
	 * to the current PrintfFormat prototype.
	 */
	private String pad(final String s) {
		// A negative padding length yields no padding, so values wider than width are never cut.
		final String padding = repeat(' ', width - s.length());
		if (leftAlign)
			return prefix + s + padding + suffix;
		else
			return prefix + padding + s + suffix;
	}

	/** Adds sign or pads with leading zeros, as directed. */
	private String applySignAndWidth(final int sign, final String t) {
		String lead = "";
		if (sign < 0) {
			lead = "-";
		} else if (sign > 0) {
			if (plusFlag) {
				lead = "+";
			} else if (spaceFlag) {
				lead = " ";
			}
		} else if (conversion == 'o' && altFlag) {
			if (t.length() > 0 && t.charAt(0) != '0') {
				lead = "0";
			}
		} else if (conversion == 'x' && altFlag) {
			lead = "0x";
		} else if (conversion == 'X' && altFlag) {
			lead = "0X";
		}
		final int targetLen;
		// With '0', zeros fill after the sign out to the full width. Otherwise precision sets the
		// minimum digit count for integer conversions. %05d of -42 gives -0042, and %.4d of 7
		// gives 0007.
		if (zeroPad) {
			targetLen = width;
		} else if ((conversion == 'd' || conversion == 'i' // signed int
				    || conversion == 'x' || conversion == 'X' // unsigned hex
		    || conversion == 'o') // unsigned octal
				  && (precision > 0)) {
			targetLen = precision + (conversion == 'o' ? 0 : lead.length());
		} else
			targetLen = 0;
		int insertLen = targetLen - lead.length() - t.length();
		final String insert = repeat(ZERO_STRING.charAt(0), insertLen);
		return lead + insert + t;
	}

	/** Formats (nonnegative) value with fixed-width precision. */
	private String formatFixed(final double inValue) {
		String t = "";
		double rounded;
		// Values beyond the long range cannot pass through the long whole part, so they are
		// formatted in scientific form.
		if (inValue > Long.MAX_VALUE) { // Non-scientific notation not for huge
			// values
			t = formatScientific(inValue);
			return t;
		}
		// 3.14159 at precision 2 rounds to 3.14, giving a whole part of 3 and a fraction of about
		// .14.
		rounded = Math.floor(inValue * Math.pow(10., precision) + .5)
		      / Math.pow(10., precision);
		long whole = (long) rounded;
		t = t + whole;
		final double fract = rounded - whole;
		if (fract >= 1. || fract < 0.)
			t = formatScientific(inValue);
		else {
			t = t + fractionDigits(fract);
		}
		return t;
	}

	/**
	 * Returns the numeric digits of a fractional double with the specified precision.
	 */
	private String fractionDigits(final double fract) {
		String frs = "";
		if (precision > 0) {
			double scale = 1.;
			String zeros = "";
			int i;
			// scale stops growing past Long.MAX_VALUE so that Math.round stays within the long
			// range.
			for (i = 1; i <= this.precision && scale <= Long.MAX_VALUE; i++) {
				scale = scale * 10.;
				zeros = zeros + ZERO_STRING;
			}
			final long whole = Math.round(scale * fract);
			frs = zeros + whole;
			// The zeros prefix keeps leading fraction zeros. A fraction of .05 at precision 2
			// gives "005", which is trimmed to "05".
			frs = frs.substring(frs.length() - this.precision, frs.length());
		}
		// '#' keeps the decimal point even at precision 0.
		if (precision > 0 || altFlag) {
			frs = '.' + frs;
		}
		if (conversion == 'G' || conversion == 'g') {
			if (!altFlag) {
				// Strip trailing zeros and a trailing decimal point
				int n;
				for (n = frs.length() - 1; n >= 0 && frs.charAt(n) == '0';) {
					n = n - 1;
				}
				if (n >= 0 && frs.charAt(n) == '.') {
					n = n - 1;
				}
				frs = frs.substring(0, n + 1);
			}
		}
		return frs;
	}

	/**
	 * Formats (nonnegative) value with fixed-width precision and a scaling
	 * exponent. Here is where significant rounding occurs.
	 */
	private String formatScientific(final double inValue) {
		String t = "";
		int exp = 0;
		double value = inValue;
		if (Double.isInfinite(value))
			return "" + value;
		if (value > 0.) {
			// Large values are scaled down and small ones up by powers of 10 in binary steps,
			// while the exponent is tracked. 12345 ends as 1.2345 with exp 4, and 0.00123 ends as
			// 1.23 with exp -3.
			for (int i = 0; i < WEIGHT_COUNT; i++) {
				while (value * DECIMAL_SCALES[i] < 10.) {
					value *= DECIMAL_SCALES[i];
					exp -= BINARY_WEIGHTS[i];
				}
			}
			// The offset makes a value that will round up to 10 be divided once more. At precision
			// 6, 9.9999999 becomes 1.000000 with exp 1, not 10.000000.
			final double offset = roundingOffset();
			for (int i = 0; i < WEIGHT_COUNT; i++) {
				while (value + offset >= DECIMAL_SCALES[i]) {
					value /= DECIMAL_SCALES[i];
					exp += BINARY_WEIGHTS[i];
				}
			}
		}
		// Adjust width, precision for engineering notation
		// or 'g' conversions according to exponent
		int expWidth = 4 + (plusFlag ? 1 : 0);
		long potentialExp = Math.abs(exp);
		int potentialExpLen = potentialExp != exp ? ("" + potentialExp).length()
				  : ("" + exp).length();
		if (potentialExpLen > Math.max(1, width - precision - expWidth)) {
			// The reduced precision lasts only for the current value.
			precision -= ((potentialExpLen) - 2);
		}
		// 'g' uses fixed notation on the unscaled value when exp is from -4 up to just below
		// precision.
		if ((conversion != 'g' && conversion != 'G') || exp < -4
				  || exp >= precision) {
			t += formatFixed(value);
		} else {
			return formatFixed(inValue);
		}
		if (conversion == 'e' || conversion == 'g') {
			t += 'e';
		} else {
			t += 'E';
		}
		// The exponent gets at least its own digit count and is zero-padded into any leftover
		// width. With no width, %e of 12345 prints 1.234500e+4.
		int expLen = Math.max(potentialExpLen, width - precision - expWidth);
		final String zeros = repeat('0', expLen);
		String exs;
		if (exp >= 0) {
			t += '+';
			exs = zeros + exp;
		} else {
			t += '-';
			exs = zeros + -exp;
		}
		exs = exs.substring(exs.length() - expLen, exs.length());
		t += exs;
		return t;
	}

	/** Returns the rounding offset for the current precision. */
	private double roundingOffset() {
		double scale = 1.;
		for (int i = 0; i < precision; i++) {
			scale *= 10.;
		}
		// This is half a unit in the last printed place, so precision 3 gives 0.0005.
		return .5 / scale;
	}
}
