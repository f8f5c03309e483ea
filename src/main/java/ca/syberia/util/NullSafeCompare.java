package ca.syberia.util;

/**
 * Utility to compare references in a null-safe manner.
 * <pre>
 *   typeX a, b;
 *   ...
 *   if (NullSafeCompare.compareNullSafe(a, b) != 0)
 *     { ... }
 *   else
 *     { ... }
 * </pre>
 * <p> A null reference sorts before any non-null reference. Two null references are considered to be equivalent.
 * Otherwise, handling is identical to {@link Comparable#compareTo(Object)}).
 * </p>
 *
 */
public class NullSafeCompare {

	private NullSafeCompare() {
		// not object-creatable
	}

	/**
	 * @param x - comparand #1
	 * @param y - comparand #2
	 * @return result of comparison, identical to x.compareTo(y) when both are non-null
	 */
	public static <T extends Comparable<T>> int compareNullSafe(final T x, final T y) {
		// Nulls sort first: compareNullSafe(null, "a") is -1, ("a", null) is 1, and (null, null)
		// is 0.
		if (x == null) {
			return (y == null) ? 0 : -1;
		} else if (y == null) {
			return 1;
		} else {
			return x.compareTo(y);
		}
	}
}
