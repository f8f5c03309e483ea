package ca.syberia.util;

/**
 * Converts between 32-bit IEEE 754 floats and a 16-bit float format made of a sign bit,
 * a 6-bit exponent (bias 31) and a 9-bit mantissa. Values out of range are clamped and
 * reported through {@link #report(String)}.
 * <p>
 * This class is not intended to be instantiated, just to provide conversion services.
 */
public class HalfFloat {
	
	/**
	 * Private constructor; only the static conversions are meant to be used.
	 */
	private HalfFloat() {}
	
	// Float32 layout
	static final int FLOAT_SIGN_BITS = 1;
	static final int FLOAT_EXP_BITS = 8;
	static final int FLOAT_MANTISSA_BITS = 23;
	static final int FLOAT_SIGN_MASK = 1;
	static final int FLOAT_EXP_MASK = 255;
	static final int FLOAT_MANTISSA_MASK = 8388607;
	static final int FLOAT_SIGN_SHIFT = 31;
	static final int FLOAT_EXP_SHIFT = 23;
	static final int FLOAT_MANTISSA_SHIFT = 0;
	static final int FLOAT_EXP_BIAS = 127;
	static final int FLOAT_IMPLICIT_BIT = 8388608;
	static final int FLOAT_BIT_COUNT = 32;
	
	// Float16 layout
	static final int HALF_SIGN_BITS = 1;
	static final int HALF_EXP_BITS = 6;
	static final int HALF_MANTISSA_BITS = 9;
	static final int HALF_MAGNITUDE_BITS = 15;
	static final int HALF_SIGN_MASK = 1;
	static final int HALF_EXP_MASK = 63;
	static final int HALF_MANTISSA_MASK = 511;
	static final int HALF_MAGNITUDE_MASK = 32767;
	static final int HALF_SIGN_SHIFT = 15;
	static final int HALF_EXP_SHIFT = 9;
	static final int HALF_MANTISSA_SHIFT = 0;
	static final int HALF_SIGN_BIT = 32768;
	static final int HALF_EXP_BIAS = 31;
	static final int HALF_IMPLICIT_BIT = 512;
	static final int HALF_OVERFLOW_BIT = 1024;
	static final int BIT_19 = 524288;
	static final int BIT_8 = 256;
	
	static final String HALF_OVERFLOW_MESSAGE = "F16 Overflow";
	static final String HALF_UNDERFLOW_MESSAGE = "F16 Underflow";
	static final String FLOAT_OVERFLOW_MESSAGE = "F32 Overflow";
	static final String FLOAT_UNDERFLOW_MESSAGE = "F32 Underflow";
	
	/** Converts a half-float bit field to an (IEEE 754) floating point number. */
	static float halfToFloat(int v) {
		// A zero magnitude, including 0x8000, decodes to 0. Every other value gets the implied
		// bit, so no subnormal half values exist. After the shift the implied bit sits at bit 23,
		// and packFloat masks it off.
		if (halfMagnitude(v) == 0) {
			return 0;
		}
		// Sign, exp, and the mantissa shifted up into the 23-bit float mantissa field
		return packFloat(halfSign(v), halfExponent(v),
				halfMantissa(v) << (FLOAT_MANTISSA_BITS - HALF_MANTISSA_BITS));
	}
	
	/** Converts an (IEEE 754) floating point number to a half-float bit field. */
	static int floatToHalf(float v) {
		// Both +0 and -0 compare equal to 0, so the sign of zero is lost.
		if (v == 0) {
			return 0;
		}
		int bits = Float.floatToIntBits(v);
		int sign = floatSign(bits);
		// NaN and infinity are not special-cased. Their unbiased exponent of 128 is clamped in
		// packHalf, and float subnormals underflow to 0.
		int exp = floatExponent(bits);
		// Strip off the extra precision, keeping one extra bit for rounding
		int mantissa = floatMantissa(bits) >> (FLOAT_MANTISSA_BITS - HALF_MANTISSA_BITS - 1);
		// Bump up by one to round
		mantissa += 1;
		// Align us without the extra +1 lsb
		mantissa >>= 1;
		// Did we overflow the mantissa
		if ((mantissa & HALF_OVERFLOW_BIT) != 0) {
			// Divide by 2, increase exponent by 1
			mantissa >>= 1;
			// A mantissa of all ones rounds up to 1024. Halving gives 512, the implied bit alone,
			// and the exponent goes up by one.
			++exp;
		}
		return packHalf(sign, exp, mantissa);
	}
	
	/** Get the sign bit of a floating point number. */
	private static int floatSign(int bits) {
		return (bits >> FLOAT_SIGN_SHIFT) & FLOAT_SIGN_MASK;
	}
	
	/**
	 * Returns the unbiased exponent of an (IEEE 754) floating point number.
	 */
	private static int floatExponent(int bits) {
		return ((bits >> FLOAT_EXP_SHIFT) & FLOAT_EXP_MASK) - FLOAT_EXP_BIAS;
	}
	
	/**
	 * Returns the implied mantissa of a floating point number: the 23-bit (IEEE 754)
	 * mantissa field with the 'implied bit' set above it.
	 */
	private static int floatMantissa(int bits) {
		return (bits & FLOAT_MANTISSA_MASK) | FLOAT_IMPLICIT_BIT;
	}
	
	/** Get the sign bit of a half-float number. */
	private static int halfSign(int v) {
		return (v >> HALF_SIGN_SHIFT) & HALF_SIGN_MASK;
	}

	/** Get the 6-bit exponent of a half-float number, unbiased. */
	private static int halfExponent(int v) {
		return ((v >> HALF_EXP_SHIFT) & HALF_EXP_MASK) - HALF_EXP_BIAS;
	}
	
	/**
	 * Returns the 10-bit implied mantissa (9 real bits + the 'implied bit') of a
	 * half-float number. The bits are extracted and the implied bit is one-ed.
	 * 
	 * @param v the raw bit-field value of the half-float number
	 * @return the mantissa of the half-float number
	 */
	private static int halfMantissa(int v) {
		return (v & HALF_MANTISSA_MASK) | HALF_IMPLICIT_BIT;
	}
	
	/**
	 * Convert the bits of this half-float into an 'unsigned magnitude' for purpose of direct
	 * comparison.
	 * 
	 * @param v the value to be converted into an unsigned magnitude
	 * @return the unsigned magnitude of v
	 */
	private static int halfMagnitude(int v) {
		return v & HALF_MAGNITUDE_MASK;
	}
	
	/**
	 * Called to report an underflow or overflow while converting binary
	 * floating-point values. Does nothing.
	 * 
	 * @param s		Message to report
	 */
	protected static void report(String s) {
	}
	
	private static int packHalf(int sign, int exp, int mantissa) {
		// A biased exponent of 0 or less gives +0 and drops the sign. An exponent of 63 or more
		// clamps to the largest finite half: exponent 62, mantissa 511.
		exp += HALF_EXP_BIAS;
		// Could have overflowed or underflowed
		if (exp <= 0) {
			report(HALF_UNDERFLOW_MESSAGE);
			return 0;		
		}
		else if (exp >= HALF_EXP_MASK) {
			report(HALF_OVERFLOW_MESSAGE);
			exp = HALF_EXP_MASK - 1;
			mantissa = HALF_MANTISSA_MASK;
		}
		
		// Each field is masked so an out-of-range value cannot spill into the neighbouring field.
		return ((sign & HALF_SIGN_MASK) << HALF_SIGN_SHIFT)
				| ((exp & HALF_EXP_MASK) << HALF_EXP_SHIFT)
				| ((mantissa & HALF_MANTISSA_MASK) << HALF_MANTISSA_SHIFT);
	}
	
	private static float packFloat(int sign, int exp, int mantissa) {
		// Half exponents lie between -31 and 32, so when called from halfToFloat neither branch
		// below is ever taken.
		exp += FLOAT_EXP_BIAS;
		if (exp <= 0) {
			report(FLOAT_UNDERFLOW_MESSAGE);
			return 0;
		}
		else if (exp >= FLOAT_EXP_MASK) {
			report(FLOAT_OVERFLOW_MESSAGE);
			exp = FLOAT_EXP_MASK - 1;
			mantissa = FLOAT_MANTISSA_MASK;
		}
		
		return Float.intBitsToFloat(
				((sign & FLOAT_SIGN_MASK) << FLOAT_SIGN_SHIFT)
				| ((exp & FLOAT_EXP_MASK) << FLOAT_EXP_SHIFT)
				| ((mantissa & FLOAT_MANTISSA_MASK) << FLOAT_MANTISSA_SHIFT));
	}
}
