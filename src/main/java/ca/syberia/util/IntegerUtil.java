package ca.syberia.util;

/**
 * Static helpers for unsigned views and rounding of int values.
 */
public class IntegerUtil {

	private static final int LOW_NIBBLE_MASK = 0xF;
	private static final int BYTE_MASK = 0xFF;

	private static final long UINT_MASK = 0xFFFFFFFFL;

	private IntegerUtil() {
	}

	public static int roundUp(int value, int multiple) {
		// multiple must be non-zero, or this throws ArithmeticException. Example: roundUp(10, 4)
		// gives 12 and roundUp(8, 4) gives 8.
		if (value % multiple == 0)
			return value;
		return value + multiple - (value % multiple);
	}

	public static long toUnsignedLong(int signed) {
		long value = signed;
		if (signed < 0) {
			// Example: -1 becomes 4294967295.
			value = signed & UINT_MASK;
		}
		return value;
	}

	public static int toUnsignedByte(int value) {
		int result = value;
		if (value < 0) {
			// Example: -1 becomes 255. Non-negative values pass unchanged, so 300 stays 300.
			result = value & BYTE_MASK;
		}
		return result;
	}

	public static String toUnsignedHex(int value) {
		return Long.toHexString(toUnsignedLong(value));
	}

	/**
	 * Mask the value with the low bits set and return the matching hex digit.
	 * 
	 * @param value
	 *            the value
	 * @return the value representing the hex character of the *lowest* nibble
	 */
	public static char hexDigit(final int value) {
		// Only the low 4 bits select the digit, so 0x1A yields the digit for 0xA.
		return ByteUtils.getHexDigits()[value & LOW_NIBBLE_MASK];
	}
}
