/*
 * Checks how ObjectHasher folds values into one hash. The expected numbers start from 23 and, for
 * each value, multiply the running hash by 37 and add that value's hash code. Arrays, nested ones
 * included, are walked element by element. A null adds 0, and primitives hash as their boxed types
 * do.
 */
package ca.syberia.hashing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;

import org.junit.Test;

public class ObjectHasherTest {

	@Test
	public void foldsValuesFromTheSeed() {
		assertEquals(23 * 37 + 5, ObjectHasher.hash(5));
		// hash(1) is 23*37+1 = 852, and folding 2 onto it gives 852*37+2 = 31526.
		assertEquals((23 * 37 + 1) * 37 + 2, ObjectHasher.hash(ObjectHasher.hash(1), 2));
		assertEquals(ObjectHasher.hash(ObjectHasher.seed, new Object[] {"a", "b"}), ObjectHasher.hash(new Object[] {"a", "b"}));
		assertEquals(23 * 37 + Boolean.TRUE.hashCode(), ObjectHasher.hash(true));
		assertEquals(23 * 37 + 'x', ObjectHasher.hash('x'));
	}

	@Test
	public void arraysFlattenAndNullsCountAsZero() {
		assertEquals(ObjectHasher.hash(new Object[] {"a", "b"}), ObjectHasher.hash((Object) new Object[] {"a", "b"}));
		assertEquals(ObjectHasher.hash(new Object[] {1, 2, 3}), ObjectHasher.hash((Object) new int[][] {{1, 2}, {3}}));
		assertEquals(ObjectHasher.hash(new Object[] {0, 7}), ObjectHasher.hash(new Object[] {null, 7}));
		assertEquals(ObjectHasher.seed, ObjectHasher.hash((Object) new Object[0]));
		assertEquals((23 * 37 + "x".hashCode()) * 37 + Arrays.asList(1, 2).hashCode(), ObjectHasher.hash(new Object[] {"x", Arrays.asList(1, 2)}));
	}

	@Test
	public void widePrimitivesHashLikeTheirBoxes() {
		assertEquals(23 * 37 + Long.hashCode(0x123456789L), ObjectHasher.hash(0x123456789L));
		assertEquals(23 * 37 + Double.hashCode(2.5), ObjectHasher.hash(2.5));
		assertEquals(23 * 37 + Float.floatToIntBits(2.5f), ObjectHasher.hash(2.5f));
		// Floats hash through floatToIntBits, so 0.0f and -0.0f, whose bit patterns differ, get
		// different hashes.
		assertNotEquals(ObjectHasher.hash(0.0f), ObjectHasher.hash(-0.0f));
	}
}
