package ca.syberia.util;

/**
 * This class contains a variety of useful routines for converting bytes into various
 * primitive data types and converting primitive data types to bytes. All values are
 * big-endian.
 * <p>
 * This class has only static methods. It is just a place to find utility routines.
 * <p>
 * Access to both the arrays and ByteSlice are provided for completeness.
 */
public class ByteCodec {
	
	/** Convert 4 bytes to a 32-bit signed integer. */
	public static int readInt(byte array[], int offset) {
		// Masking with 0xFF stops each byte from sign-extending. Without it, a byte such as 0x80
		// would set every higher bit. Bytes 12 34 56 78 give 0x12345678.
		int i0 = (array[offset + 0] & 0x00FF) << 24;
		int i1 = (array[offset + 1] & 0x00FF) << 16;
		int i2 = (array[offset + 2] & 0x00FF) <<  8;
		int i3 = (array[offset + 3] & 0x00FF) <<  0;
		return (i0 | i1 | i2 | i3);
	}
	
	/** Convert 4 bytes to a 32-bit signed integer. */
	public static int readInt(ByteSlice slice, int offset) {
		// The slice's own start is added, so offset counts from the beginning of the slice, not of
		// the backing array.
		return readInt(slice.getArray(), offset + slice.getOffset());
	}
	
	/** Convert 4 bytes to a 32-bit unsigned integer. */
	public static long readUnsignedInt(byte array[], int offset) {
		// Widening to long and masking drops the sign, so bytes FF FF FF FF give 4294967295 rather
		// than -1.
		return readInt(array, offset) & 0xFFFFFFFFL;
	}

	/** Convert 4 bytes to a 32-bit unsigned integer. */
	public static long readUnsignedInt(ByteSlice slice, int offset) {
		return readUnsignedInt(slice.getArray(), offset + slice.getOffset());
	}

	/** Convert 32-bit signed integer to 4 bytes. */
	public static void writeInt(byte array[], int offset, int v) {
		// The most significant byte is written first. A negative v writes its two's-complement
		// bytes, so -1 writes FF FF FF FF.
		array[offset + 0] = (byte)((v >> 24) & 0xFF);
		array[offset + 1] = (byte)((v >> 16) & 0xFF);
		array[offset + 2] = (byte)((v >> 8) & 0xFF);
		array[offset + 3] = (byte)((v >> 0) & 0xFF);
	}

	/** Convert 32-bit signed integer to 4 bytes. */
	public static void writeInt(ByteSlice slice, int offset, int v) {
		// Unlike the read overloads, this goes through setByte one byte at a time rather than
		// through getArray.
		slice.setByte((byte)((v >> 24) & 0xFF), offset + 0);
		slice.setByte((byte)((v >> 16) & 0xFF), offset + 1);
		slice.setByte((byte)((v >> 8) & 0xFF), offset + 2);
		slice.setByte((byte)((v >> 0) & 0xFF), offset + 3);
	}

	/** Convert 1 byte to an 8-bit unsigned byte. */
	public static short readUnsignedByte(ByteSlice slice, int offset) {
	    // Returned as a short because Java has no unsigned byte type. The range is 0 to 255.
	    return (short)(slice.getByte(offset) & 0x00FF);
	}
	
	/** Convert 1 byte to an 8-bit unsigned byte. */
	public static short readUnsignedByte(byte array[], int offset) {
		return (short)(array[offset] & 0x00FF);
	}
	
	/** Convert 2 bytes to a 16-bit signed integer. Sometimes known as a 'short'. */
	public static short readShort(byte array[], int offset) {
		// Bytes FF FE combine to 0xFFFE, and the cast to short turns that into -2.
		int v0 = (array[offset + 0] & 0x00FF) << 8;
		int v1 = (array[offset + 1] & 0x00FF);
		return (short)(v0 | v1);
	}
	
	/** Convert 2 bytes to a 16-bit signed integer. Sometimes known as a 'short'. */
	public static short readShort(ByteSlice slice, int offset) {
		return readShort(slice.getArray(), offset + slice.getOffset());
	}
	
	/** Convert 2 bytes to a 16-bit unsigned integer. */
	public static int readUnsignedShort(byte array[], int offset) {
		// readShort sign-extends, so the mask restores the range 0 to 65535. Bytes FF FE give
		// 65534.
		return readShort(array, offset) & 0x0000FFFF;
	}
	
	/** Convert 2 bytes to a 16-bit unsigned integer. */
	public static int readUnsignedShort(ByteSlice slice, int offset) {
	    return readUnsignedShort(slice.getArray(), offset + slice.getOffset());
	}
	
	/** Convert a 16-bit signed integer (a 'short') to 2 bytes. */
	public static void writeShort(byte array[], int offset, short v) {
		array[offset + 0] = (byte)((v >> 8) & 0x00FF);
		array[offset + 1] = (byte)((v >> 0) & 0x00FF);
	}
	
	/** Convert a 16-bit signed integer (a 'short') to 2 bytes. */
	public static void writeShort(ByteSlice slice, int offset, short v) {
		slice.setByte((byte)((v >> 8) & 0x00FF), offset + 0);
		slice.setByte((byte)((v >> 0) & 0x00FF), offset + 1);
	}
	
	/** Convert 8 bytes to a 64-bit signed integer. Sometimes known as a 'long'. */
	public static long readLong(byte array[], int offset) {
		// The cast to long happens before the shift. An int shift would use only the low 5 bits of
		// the count, so 56 would act as 24.
		long v0 = (long)(array[offset + 0] & 0x00FF) << 56L;
		long v1 = (long)(array[offset + 1] & 0x00FF) << 48L;
		long v2 = (long)(array[offset + 2] & 0x00FF) << 40L;
		long v3 = (long)(array[offset + 3] & 0x00FF) << 32L;
		long v4 = (long)(array[offset + 4] & 0x00FF) << 24L;
		long v5 = (long)(array[offset + 5] & 0x00FF) << 16L;
		long v6 = (long)(array[offset + 6] & 0x00FF) << 8L;
		long v7 = (long)(array[offset + 7] & 0x00FF);
		return v0 | v1 | v2 | v3 | v4 | v5 | v6 | v7;
	}
	
	/** Convert 8 bytes to a 64-bit signed integer. Sometimes known as a 'long'. */
	public static long readLong(ByteSlice slice, int offset) {
		return readLong(slice.getArray(), offset + slice.getOffset());
	}
	
	/** Convert a 64-bit signed long (just a 'long') into 8 bytes. */
	public static void writeLong(byte array[], int offset, long v) {
		array[offset + 0] = (byte)((v >> 56) & 0xFF);
		array[offset + 1] = (byte)((v >> 48) & 0xFF);
		array[offset + 2] = (byte)((v >> 40) & 0xFF);
		array[offset + 3] = (byte)((v >> 32) & 0xFF);
		array[offset + 4] = (byte)((v >> 24) & 0xFF);
		array[offset + 5] = (byte)((v >> 16) & 0xFF);
		array[offset + 6] = (byte)((v >> 8) & 0xFF);
		array[offset + 7] = (byte)((v >> 0) & 0xFF);
	}
	
	/** Convert a 64-bit signed long (just a 'long') into 8 bytes. */
	public static void writeLong(ByteSlice slice, int offset, long v) {
		slice.setByte((byte)((v >> 56) & 0xFF), offset + 0);
		slice.setByte((byte)((v >> 48) & 0xFF), offset + 1);
		slice.setByte((byte)((v >> 40) & 0xFF), offset + 2);
		slice.setByte((byte)((v >> 32) & 0xFF), offset + 3);
		slice.setByte((byte)((v >> 24) & 0xFF), offset + 4);
		slice.setByte((byte)((v >> 16) & 0xFF), offset + 5);
		slice.setByte((byte)((v >> 8) & 0xFF), offset + 6);
		slice.setByte((byte)((v >> 0) & 0xFF), offset + 7);
	}
	
	/** Convert 3 bytes to a 24-bit signed integer. Sometimes known as a 'medium'. */
	public static int readMedium(byte array[], int offset) {
	    // The first byte is left unmasked so its sign fills the upper bits of the int. Bytes FF FF
	    // FE give -2.
	    int v0 = array[offset + 0] << 16;
		int v1 = (array[offset + 1] & 0x00FF) << 8;
		int v2 = (array[offset + 2] & 0x00FF);
		return v0 | v1 | v2;
	}
	
	/** Convert 3 bytes to a 24-bit signed integer. Sometimes known as a 'medium'. */
	public static int readMedium(ByteSlice slice, int offset) {
	    return readMedium(slice.getArray(), offset + slice.getOffset());
	}
	
	/** Convert 3 bytes to a 24-bit unsigned integer (a 'medium'). */
	public static int readUnsignedMedium(byte array[], int offset) {
		// The mask removes the sign extension, so bytes FF FF FE give 16777214.
		return readMedium(array, offset) & 0x00FFFFFF;
	}
	
	/** Convert 3 bytes to a 24-bit unsigned integer (a 'medium'). */
	public static int readUnsignedMedium(ByteSlice slice, int offset) {
	    return readUnsignedMedium(slice.getArray(), offset + slice.getOffset());
	}
	
	/** Convert a 24-bit signed integer (a 'medium') to 3 bytes. */
	public static void writeMedium(byte array[], int offset, int v) {
		// Only the low 24 bits of v are written. Any higher bits are dropped without notice.
		array[offset + 0] = (byte)((v >> 16) & 0x00FF);
		array[offset + 1] = (byte)((v >> 8) & 0x00FF);
		array[offset + 2] = (byte)((v >> 0) & 0x00FF);
	}
	
	/** Convert a 24-bit signed integer (a 'medium') to 3 bytes. */
	public static void writeMedium(ByteSlice slice, int offset, int v) {
		slice.setByte((byte)((v >> 16) & 0x00FF), offset + 0);
		slice.setByte((byte)((v >> 8) & 0x00FF), offset + 1);
		slice.setByte((byte)((v >> 0) & 0x00FF), offset + 2);
	}
	
	/** Convert an arbitrary number of bytes (from 1 to 8) into a 64-bit signed integer. */
	public static long readLongOfSize(byte array[], int offset, int bytes) {
		// A size of 0 would read nothing, and more than 8 bytes do not fit in a long.
		if (bytes < 1 || bytes > 8) {
			throw new IllegalArgumentException();
		}
		// The first byte is left unmasked so its sign fills the bits above the value. With
		// bytes=2, FF 00 gives -256.
		long v0 = (long)(array[offset]) << (long)((bytes - 1) * 8);
		for (int i = 1; i < bytes; ++i) {
			long v = (long)(array[offset + i] & 0x00FF) << (long)((bytes - i - 1) * 8);
			v0 = v0 | v;
		}
		return v0;
	}
	
	/** Convert an arbitrary number of bytes (from 1 to 8) into a 64-bit signed integer. */
	public static long readLongOfSize(ByteSlice slice, int offset, int bytes) {
		return readLongOfSize(slice.getArray(), offset + slice.getOffset(), bytes);
	}

	/** Convert an arbitrary number of bytes (from 1 to 8) into a 64-bit unsigned integer. */
	public static long readUnsignedLongOfSize(byte array[], int offset, int bytes) {
		if (bytes < 1 || bytes > 8) {
			throw new IllegalArgumentException();
		}
		// Every byte is masked, so the result is never negative when bytes is below 8. With 8
		// bytes, the top bit lands in the sign bit of the long.
		long v0 = 0L;
		for (int i = 0; i < bytes; ++i) {
			long v = (long)(array[offset + i] & 0x00FF) << (long)((bytes - i - 1) * 8);
			v0 = v0 | v;
		}
		return v0;
	}
	
	/** Convert an arbitrary number of bytes (from 1 to 8) into a 64-bit unsigned integer. */
	public static long readUnsignedLongOfSize(ByteSlice slice, int offset, int bytes) {
	    return readUnsignedLongOfSize(slice.getArray(), offset + slice.getOffset(), bytes);
	}
	
	/** Convert a 64-bit signed long into an arbitrary number of bytes from 1 to 8. */
	public static void writeLongOfSize(byte array[], int offset, long v, int bytes) {
		if (bytes < 1 || bytes > 8) {
			throw new IllegalArgumentException();
		}
		for (int i = 0; i < bytes; ++i) {
			// The low 'bytes' bytes of v are written most significant first, and higher bytes are
			// dropped. v=0x1234 with bytes=1 writes 34.
			array[offset + i] = (byte)((v >> (long)((bytes - i - 1) * 8)) & 0xFF);
		}
	}
	
	/** Convert a 64-bit signed long into an arbitrary number of bytes from 1 to 8. */
	public static void writeLongOfSize(ByteSlice slice, int offset, long v, int bytes) {
		if (bytes < 1 || bytes > 8) {
			throw new IllegalArgumentException();
		}
		for (int i = 0; i < bytes; ++i) {
			slice.setByte((byte)((v >> (long)((bytes - i - 1) * 8)) & 0xFF), offset + i);
		}
	}
	
	/** Convert 4 consecutive bytes to a 32-bit floating point number. */
	public static float readFloat(byte array[], int offset) {
		// The raw IEEE 754 bits are reinterpreted; no numeric conversion takes place.
		return Float.intBitsToFloat(readInt(array, offset));
	}
	
	/** Convert 4 consecutive bytes to a 32-bit floating point number. */
	public static float readFloat(ByteSlice slice, int offset) {
		return readFloat(slice.getArray(), offset + slice.getOffset());
	}
	
	/** Convert a 32-bit floating point number into 4 consecutive bytes. */
	public static void writeFloat(byte array[], int offset, float f) {
		// floatToIntBits writes every NaN as the single canonical NaN pattern.
		writeInt(array, offset, Float.floatToIntBits(f));
	}
	
	/** Convert a 32-bit floating point number into 4 consecutive bytes. */
	public static void writeFloat(ByteSlice slice, int offset, float f) {
		writeInt(slice, offset, Float.floatToIntBits(f));
	}

	/** Convert 8 consecutive bytes to a 64-bit (double-precision) floating point number. */
	public static double readDouble(byte array[], int offset) {
		return Double.longBitsToDouble(readLong(array, offset));
	}
	
	/** Convert 8 consecutive bytes to a 64-bit (double-precision) floating point number. */
	public static double readDouble(ByteSlice slice, int offset) {
		return readDouble(slice.getArray(), offset + slice.getOffset());
	}
	
	/** Convert a 64-bit (double-precision) floating point number to 8 consecutive bytes. */
	public static void writeDouble(byte array[], int offset, double d) {
		writeLong(array, offset, Double.doubleToLongBits(d));
	}
	
	/** Convert a 64-bit (double-precision) floating point number to 8 consecutive bytes. */
	public static void writeDouble(ByteSlice slice, int offset, double d) {
		writeLong(slice, offset, Double.doubleToLongBits(d));
	}
	
	/** Convert 2 consecutive bytes into a 16-bit 'half' floating point number. */
	public static double readHalfFloat(byte array[], int offset) {
		// The unsigned read keeps the 16 bits from being sign-extended before they are decoded.
		return Float16.bitsToFloat(readUnsignedShort(array, offset));
	}
	
	/** Convert 2 consecutive bytes into a 16-bit 'half' floating point number. */
	public static double readHalfFloat(ByteSlice slice, int offset) {
		return readHalfFloat(slice.getArray(), offset + slice.getOffset());
	}

	/** Convert up to 'maxLength' consecutive bytes into a variable-length 0-terminated string.
	 * Make no assumptions about the 'maxLength' being exactly the length of the string.
	 */
	public static String readString(byte array[], int offset, int maxLength) {
		int i;
		// Scanning stops at the first zero byte or after maxLength bytes, whichever comes first. A
		// string that fills all maxLength bytes needs no terminator.
		for (i = 0; i < maxLength && array[offset + i] != 0; i++) {}
		if (i > 0) {
			// Decoded with the platform default charset.
			return new String(array, offset, i);
		}
		return new String();
	}
	
	/** Convert up to 'maxLength' consecutive bytes into a variable-length 0-terminated string.
	 * Make no assumptions about the 'maxLength' being exactly the length of the string.
	 */
	public static String readString(ByteSlice slice, int offset, int maxLength) {
		return readString(slice.getArray(), offset + slice.getOffset(), maxLength);
	}
	
	/** Convert a string of characters into up to 'maxLength' zero-terminated bytes. */
	public static void writeString(byte array[], int offset, String s, int maxLength) {
		// getBytes uses the platform default charset, so n counts bytes, not characters.
		byte a[] = s.getBytes();
		// One byte is reserved for the terminator. With maxLength 8 and "abcdefghij", 7 bytes are
		// copied and a 0 is written at offset+7.
		int n = Math.min(a.length, maxLength - 1);
		if (n > 0) {
			System.arraycopy(a, 0, array, offset, n);
		}
		array[offset + n] = 0;
	}

	/** Convert a string of characters into zero-terminated bytes. */
	public static void writeString(ByteSlice slice, int offset, String s, int maxLength) {
		byte a[] = s.getBytes();
		int n = Math.min(a.length, maxLength - 1);
		if (n > 0) {
			slice.setBytes(java.util.Arrays.copyOf(a, n), offset);
		}
		slice.setByte((byte)0, offset + n);
	}

}
