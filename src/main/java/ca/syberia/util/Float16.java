package ca.syberia.util;

/**
 * A floating point number encoded as a 16-bit Java integer.
 * <p/>
 * Note: Since the native type here is float, precision loss will be
 * introduced when using doubles.
 */
public class Float16 {

	/** Binary encoding of the float.  Typically 16 bits. */
	private int bits;

	/** Creates a new zero encoded float */
	public Float16() {
		this.bits = 0;
	}

	/** Creates a new Half encoding of the supplied value. */
	public Float16(float value) {
		// Stores whatever HalfFloat returns; only the encoded bits are kept, not the float.
		this.bits = floatToBits(value);
	}

	public static Float16 fromBits(int bits) {
		final Float16 f16 = new Float16();
		// Keeps only the low 16 bits, so fromBits(0x12345) stores 0x2345.
		f16.bits = bits & 0xFFFF;
		return f16;
	}

	/** Returns the current value */
	public float getValue() {
		// Decoded again on every call.
		return bitsToFloat(bits);
	}

	/** Returns raw bits used to encode the half float. */
	public int getBits() {
		return bits;
	}

	/**
	 * Delegates the conversion to HalfFloat.
	 *
	 * @param bits bits encoding a float.
	 * @return the float value.
	 */
	public static float bitsToFloat(int bits) {
		return HalfFloat.halfToFloat(bits);
	}

	/**
	 * Delegates the conversion to HalfFloat.
	 *
	 * @param value the float to encode.
	 * @return the encoded float.
	 */
	public static int floatToBits(float value) {
		return HalfFloat.floatToHalf(value);
	}

}
