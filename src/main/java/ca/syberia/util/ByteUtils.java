package ca.syberia.util;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.zip.CRC32;

/**
 * Bag of byte manipulation methods.
 */
public class ByteUtils {

	private static final int NIBBLE_BITS = 4;
	private static final int NIBBLE_MASK = 0xf;
	private static final int NOT_FOUND = -1;

	private static final char[] HEX_DIGITS =
			new char[]{'0', '1', '2', '3', '4', '5', '6', '7',
					'8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	private ByteUtils() {
	}

	/**
	 * Moves the source byte array into a new, padded array of size ('size').
	 * <p/>
	 * Source array is placed into the contents of the new array *after* the pad bytes.
	 *
	 * @param size   the size of the new array.  Must be positive and large enough to include padding.
	 * @param source the source byte array for the new value.
	 * @param pad    the byte to add to the beginning of the array.
	 * @return an array with the supplied content and length, padded to the left.
	 */
	public static byte[] padLeft(int size, byte[] source, byte pad) {
		final byte[] paddedLeft = new byte[size];

		final int sSize = source.length;
		// Requires size >= source.length; otherwise padLength is negative and Arrays.fill throws.
		// Example: size 4, source {1,2}, pad 0 gives {0,0,1,2}.
		final int padLength = size - sSize;
		// Fill the leading bytes with the pad value.
		Arrays.fill(paddedLeft, 0, padLength, pad);
		// Copy the source to the end of the new array.
		System.arraycopy(source, 0, paddedLeft, padLength, sSize);
		return paddedLeft;
	}

	/** Returns the CRC of the entire array. */
	public static long crc32(byte[] source) {
		final CRC32 crc = new CRC32();
		crc.update(source);
		// getValue holds the unsigned 32-bit CRC in a long, in the range 0..4294967295.
		return crc.getValue();
	}

	/**
	 * Returns the CRC32 value of the specified slice
	 */
	public static long crc32Of(ByteSlice slice) {
		return crc32Range(slice.getArray(), slice.getOffset(), slice.getLength());
	}

	/**
	 * Returns the CRC32 of a range of bytes.
	 *
	 * @param source source bytes for the CRC
	 * @param off    offset from 'source' where CRC should begin
	 * @param len    length of bytes to be included in CRC.
	 * @return the calculated CRC32
	 */
	public static long crc32Range(byte[] source, int off, int len) {
		final CRC32 crc = new CRC32();
		crc.update(source, off, len);
		return crc.getValue();
	}

	/** Returns the supplied bytes as hex characters, optionally separated by spaces. */
	public static String toHex(final byte[] bytes, boolean spacing) {
		StringBuilder result = new StringBuilder();
		if (spacing) {
			// Spaced output keeps a trailing space: {0x0a, 0xff} gives "0a ff ".
			for (byte b : bytes) result = result.append(byteToHex(b)).append(" ");

		} else {
			for (byte b : bytes) result = result.append(byteToHex(b));

		}

		return result.toString();
	}

	/** Returns a copy of the supplied byte array, between 'start' and 'stop' */
	public static byte[] copyRange(byte[] in, int start, int stop) {
		// stop is exclusive; stop < start throws NegativeArraySizeException.
		final byte temp[] = new byte[stop - start];
		System.arraycopy(in, start, temp, 0, temp.length);
		return temp;
	}

	public static byte[] copyLength(byte[] src, int srcStartIdx, int length) {
		final byte trgt[] = new byte[length];
		System.arraycopy(src, srcStartIdx, trgt, 0, length);
		return trgt;
	}

	/** Returns the hexadecimal digit characters. */
	public static char[] getHexDigits() {
		// Returns the shared array, not a copy, so writing into it changes every later encoding.
		return HEX_DIGITS;
	}

	/**
	 * Encodes a byte as two characters.
	 * Second character defined by last 4 bits.
	 * First character defined by first 4 bits, >> 4 to expose them.
	 *
	 * @param b the byte to convert.
	 * @return the hexadecimal representation of the supplied byte.
	 */
	public static String byteToHex(byte b) {
		char[] hexChar = new char[2];
		// Masking after the shift removes sign extension: byte -1 gives "ff".
		hexChar[0] = HEX_DIGITS[(b >> 4) & 0x0f];
		hexChar[1] = HEX_DIGITS[b & 0x0f];
		return new String(hexChar);
	}

	/**
	 * Takes a String with Hex characters, returns byte[]
	 *
	 * @param hexStr String with Hex characters
	 * @return byte representation of Hex characters.
	 * @throws NumberFormatException   hexStr is not hex
	 */
	public static byte[] fromHex(String hexStr) throws NumberFormatException {
		BigInteger bi;

		try {
			bi = new BigInteger(hexStr, 16);
		} catch (NumberFormatException nfe) {
			throw new NumberFormatException("Input Not Hex!");
		}

		byte[] bytes = bi.toByteArray();
		// toByteArray adds a zero sign byte when the top bit is set: "ff" gives {0, -1}, which is
		// trimmed to {-1}. Leading zero digits are not kept, and "0" yields an empty array.
		if (bytes[0] == 0) bytes = copyRange(bytes, 1, bytes.length);

		return bytes;
	}

	/** Returns count of bytes before hit. */
	public static int countBefore(byte[] bytes, byte b) {
		int count = 0;
		int index = 0;
		index = indexOf(bytes, b);
		// The result equals the index of the first match, or the array length when there is no
		// match.
		if (index == NOT_FOUND) return bytes.length;
		for (int ii = 0; ii < index; ii++) {
			count++;
		}
		return count;
	}

	/**
	 * Scans for a byte in a byte array.  Linear search.
	 *
	 * @return index of byte.  -1 if not found.
	 */
	public static int indexOf(byte[] bytes, byte b) {
		for (int ii = 0; ii < bytes.length; ii += 1) {
			if (bytes[ii] == b) return ii;
		}
		return NOT_FOUND;
	}

}
