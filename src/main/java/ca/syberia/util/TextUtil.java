package ca.syberia.util;

/**
 * Text helpers used for table formatting.
 */
public class TextUtil {

	private TextUtil() {
		// not constructable
	}

	/**
	 * Returns a string of the given character repeated {@code count} times.
	 */
	public static String repeat(char c, int count) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < count; i++) {
			builder.append(c);
		}
		return builder.toString();
	}

	/**
	 * Truncates or pads the text with spaces to exactly {@code width} characters.
	 */
	public static String truncateOrPad(String text, int width) {
		if (text.length() >= width) {
			// Examples: ("abcdef", 4) gives "abcd" and ("ab", 4) gives "ab  ". A negative width
			// gives "".
			return text.substring(0, Math.max(width, 0));
		}
		return text + repeat(' ', width - text.length());
	}
}
