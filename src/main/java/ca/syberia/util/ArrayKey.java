/*
 * Wraps an object array as a composite key: equals compares the elements with Arrays.equals, and
 * hashCode folds element hashes as 31 * h + hash, computing the hash once and caching it.
 */
package ca.syberia.util;

import java.util.Arrays;

/**
 * Handles hash keys for a collection of values over a composite key.
 *
 */
public class ArrayKey {

	public ArrayKey(final Object[] values) {
		this.values = values;
	}

	public Object[] getValues() {
		return this.values;
	}

	@Override
	public int hashCode() {
		int h = this.cachedHash;
		// Integer.MIN_VALUE means not yet computed; a null array returns 0 without caching.
		if (h == Integer.MIN_VALUE) {
			if (this.values == null) {
				return 0;
			}
			h = 1;
			for (final Object v : this.values) {
				h = 31 * h + (v == null ? 0 : v.hashCode());
			}
			this.cachedHash = h;
		}
		return h;
	}

	@Override
	public boolean equals(final Object other) {
		if (other == null || !(other instanceof ArrayKey)) {
			return false;
		}
		return Arrays.equals(values, ((ArrayKey) other).getValues());
	}

	private final Object[] values;
	private int cachedHash = Integer.MIN_VALUE;

}
