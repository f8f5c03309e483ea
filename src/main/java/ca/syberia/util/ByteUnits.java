package ca.syberia.util;

/**
 * Conversion methods for binary byte units (multiples of 1024).
 */
public class ByteUnits {

	private ByteUnits() {
	}

	/**
	 * Binary multiples: MIB = 1048576, GIB = 1073741824, TIB = 1099511627776.
	 */
	public static final long KIB = 1024L;
	public static final long MIB = KIB * KIB;
	public static final long GIB = KIB * MIB;
	public static final long TIB = KIB * GIB;

	/**
	 * Scales value by 1024, rounding down.
	 *
	 * @param bytes the bytes to scale (to kibibytes).
	 * @return the scaled value, rounded down.
	 */
	public static final long toKib(long bytes) {
		// Integer division truncates toward zero, so 2047 gives 1 and -1536 gives -1, not -2; the
		// other to* methods behave the same.
		return bytes / KIB;
	}

	/**
	 * Scales value by 2^20, rounding down.
	 *
	 * @param bytes the bytes to scale (to mebibytes).
	 * @return the scaled value, rounded down.
	 */
	public static final long toMib(long bytes) {
		return bytes / MIB;
	}

	/**
	 * Scales value by 2^30, rounding down.
	 *
	 * @param bytes the bytes to scale (to gibibytes).
	 * @return the scaled value, rounded down.
	 */
	public static final long toGib(long bytes) {
		return bytes / GIB;
	}

	/**
	 * Scales value by 2^40, rounding down.
	 *
	 * @param bytes the bytes to scale (to tebibytes).
	 * @return the scaled value, rounded down.
	 */
	public static final long toTib(long bytes) {
		return bytes / TIB;
	}

	/**
	 * Scales value by 1024, rounding down.
	 *
	 * @param bytes the bytes to scale (to kibibytes).
	 * @return the scaled value, rounded down.
	 */
	public static final long toKibTruncated(long bytes) {
		return bytes / KIB;
	}

	/**
	 * Scales value by 2^20, rounding down.
	 *
	 * @param bytes the bytes to scale (to mebibytes).
	 * @return the scaled value, rounded down.
	 */
	public static final long toMibTruncated(long bytes) {
		return bytes / MIB;
	}

	/**
	 * Scales value by 1024, rounding to the nearest; half a kibibyte rounds up.
	 *
	 * @param bytes the bytes to scale.
	 * @return the scaled value, rounded to the nearest.
	 */
	public static final long toKibRounded(long bytes) {
		return (bytes + KIB / 2) / KIB;
	}

	/**
	 * Scales gibibytes to bytes.
	 *
	 * @return converted bytes
	 */
	public static final long fromGib(long gib) {
		// The product wraps silently for gib above 8589934591 (2^33 - 1).
		return gib * GIB;
	}

	/**
	 * Scales mebibytes to bytes.
	 *
	 * @return converted bytes
	 */
	public static final long fromMib(long mib) {
		// The product wraps silently for mib above 8796093022207 (2^43 - 1).
		return mib * MIB;
	}

	/**
	 * Scales kibibytes to bytes.
	 *
	 * @return converted bytes
	 */
	public static final long fromKib(long kib) {
		// The product wraps silently for kib above 2^53 - 1.
		return kib * KIB;
	}
}
