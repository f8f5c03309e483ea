/*
 * Tests the tree-based OrderedSet and SimpleOrderedSet, their cursors, and TreeNode successor and
 * predecessor, plus SortedIntSet, StringSet and IdentityVector. Two helpers collect a set's keys,
 * one through descendingCursor and one through iterator, and the AVL test compares the iterator's
 * order with the tree's shape level by level. A randomized test runs both set classes against
 * java.util.TreeSet with a fixed seed, so any failure repeats on every run.
 */
package ca.syberia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.TreeSet;

import org.junit.Test;

public class CollectionsTest {

	/**
	 * Collects keys in the order descendingCursor gives them; the assertions expect smallest
	 * first.
	 */
	private static List<Integer> ascending(OrderedSet<Integer> set) {
		List<Integer> out = new ArrayList<Integer>();
		for (Iterator<Integer> it = set.descendingCursor(); it.hasNext();)
			out.add(it.next());
		return out;
	}

	/**
	 * Collects keys in iterator order, which the AVL assertions check against the balanced tree's
	 * layout level by level.
	 */
	private static List<Integer> levelOrder(OrderedSet<Integer> set) {
		List<Integer> out = new ArrayList<Integer>();
		for (Iterator<Integer> it = set.iterator(); it.hasNext();)
			out.add(it.next());
		return out;
	}

	@Test
	public void avlSetStaysSortedAndBalanced() throws Exception {
		OrderedSet<Integer> set = new SimpleOrderedSet<Integer>();
		// Inserting 1 to 7 in order would form a chain without rebalancing; the expected shape is
		// the full tree with 4 at the root.
		for (int i = 1; i <= 7; i++)
			set.add(i);

		assertEquals(Arrays.asList(4, 2, 6, 1, 3, 5, 7), levelOrder(set));
		assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7), ascending(set));
		assertEquals(Integer.valueOf(7), set.first());
		assertEquals(Integer.valueOf(1), set.last());
		try {
			// Adding a key already present throws UnitException and leaves the size at 7.
			set.add(3);
			fail("duplicate key");
		} catch (UnitException expected) {
		}
		assertEquals(7, set.size());

		// remove2 reports whether the key was present, so removing 4 a second time returns false.
		assertTrue(set.remove2(4));
		assertTrue(set.remove2(1));
		assertFalse(set.remove2(4));
		assertEquals(Arrays.asList(2, 3, 5, 6, 7), ascending(set));
		assertTrue(set.contains(5));
		assertNull(set.get(4));

		// a removal that leaves the right side evenly balanced takes a single rotation
		set = new SimpleOrderedSet<Integer>();
		for (int i : new int[] {1, 2, 3, 8, 6, 5, 7, 4})
			set.add(i);
		assertEquals(Arrays.asList(3, 2, 6, 1, 5, 8, 4, 7), levelOrder(set));
		// The tree is 3 over 2(1) and 6(5(4), 8(7)). Removing 2 leaves 3 with a left height of 1
		// and a right subtree of height 3 whose two sides are equal, so one left rotation at 3
		// lifts 6 to the root.
		assertTrue(set.remove2(2));
		assertEquals(Arrays.asList(6, 3, 8, 1, 5, 7, 4), levelOrder(set));
	}

	@Test
	public void treeSetsMatchJavaTreeSetUnderRandomChanges() throws Exception {
		// Seed 42 repeats the same 400 operations on every run, and keys 0 to 99 make repeated
		// keys and removals of absent keys common.
		Random random = new Random(42);
		for (OrderedSet<Integer> set : Arrays.<OrderedSet<Integer>>asList(new OrderedSet<Integer>(), new SimpleOrderedSet<Integer>())) {
			TreeSet<Integer> expected = new TreeSet<Integer>();
			for (int i = 0; i < 400; i++) {
				int key = random.nextInt(100);
				if (random.nextInt(3) == 0) {
					assertEquals(expected.remove(key), set.remove2(key));
				} else if (expected.add(key)) {
					set.add(key);
				}
			}
			assertEquals(new ArrayList<Integer>(expected), ascending(set));
			assertEquals(expected.size(), set.size());
		}
	}

	@Test
	public void cursorStepsForwardAndBack() throws Exception {
		OrderedSet<Integer> set = new SimpleOrderedSet<Integer>();
		for (int i : new int[] {10, 20, 30})
			set.add(i);
		// The cursor starts on 20, so next returns 20 first.
		PeekableIterator<Integer> cursor = set.cursorAt(20);
		assertEquals(Integer.valueOf(20), cursor.next());
		assertEquals(Integer.valueOf(30), cursor.next());
		assertFalse(cursor.hasNext());
		// Each call to current steps one key back, first 30 and then 20.
		assertEquals(Integer.valueOf(30), cursor.current());
		assertEquals(Integer.valueOf(20), cursor.current());

		// A key that is not present places the cursor at the next larger key.
		PeekableIterator<Integer> between = set.cursorAt(15);
		assertEquals(Integer.valueOf(20), between.next());
	}

	@Test
	public void cursorRemovesWhileIterating() throws Exception {
		for (OrderedSet<Integer> set : Arrays.<OrderedSet<Integer>>asList(new OrderedSet<Integer>(), new SimpleOrderedSet<Integer>())) {
			for (int i = 1; i <= 10; i++)
				set.add(i);
			List<Integer> seen = new ArrayList<Integer>();
			// Even values are removed through the cursor during the walk, and the walk must still
			// visit all ten keys.
			for (PeekableIterator<Integer> cursor = set.descendingCursor(); cursor.hasNext();) {
				int value = cursor.next();
				seen.add(value);
				if (value % 2 == 0)
					cursor.remove();
			}
			assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), seen);
			assertEquals(Arrays.asList(1, 3, 5, 7, 9), ascending(set));
			assertEquals(5, set.size());

			// removing the last key leaves the cursor able to step back
			PeekableIterator<Integer> cursor = set.cursorAt(9);
			assertEquals(Integer.valueOf(9), cursor.next());
			cursor.remove();
			assertEquals(Integer.valueOf(7), cursor.current());
		}
	}

	@Test
	public void equalKeysStepForwardToTheRightChild() {
		// The second node is created with root as its parent and, with equal keys, ends up after
		// the root in order.
		TreeNode<Integer> root = new TreeNode<Integer>(5, null);
		TreeNode<Integer> twin = new TreeNode<Integer>(5, root);
		assertEquals(twin, root.successor());
		assertNull("the right twin is the last in order", twin.successor());
		assertEquals(root, twin.predecessor());
	}

	@Test
	public void sortedIntSetKeepsAscendingDistinctValues() {
		SortedIntSet set = new SortedIntSet();
		assertTrue(set.add(5));
		assertTrue(set.add(-3));
		assertTrue(set.add(Integer.valueOf(9)));
		assertFalse(set.add(5));
		assertFalse(set.add((Integer) null));
		SortedIntSet copy = set.copy();
		assertTrue(set.remove(9));

		List<Integer> values = new ArrayList<Integer>();
		for (Iterator<Integer> it = copy.iterator(); it.hasNext();)
			values.add(it.next());
		assertEquals(Arrays.asList(-3, 5, 9), values);
		assertEquals(2, set.size());
		assertFalse(set.contains(9));
	}

	@Test
	public void stringSetKeepsFirstInsertionOrder() {
		StringSet a = new StringSet();
		a.add("x");
		a.add("y");
		a.add("x");
		a.add("z");
		StringSet b = new StringSet();
		b.add("z");
		b.add("w");
		b.add("x");

		StringSet both = a.intersect(b);
		StringSet all = a.union(b);
		assertEquals(2, both.size());
		assertEquals("x", both.get(0));
		assertEquals("z", both.get(1));
		assertEquals(4, all.size());
		assertEquals("w", all.get(3));
		a.removeAll(b);
		assertEquals(1, a.size());
		assertEquals("y", a.get(0));
	}

	@Test
	public void identityVectorFindsOnlyTheSameInstance() {
		String first = new String("a");
		String equal = new String("a");
		IdentityVector<String> v = new IdentityVector<String>();
		v.add(first);
		v.add(null);
		v.add(first);

		assertEquals(0, v.indexOf(first));
		assertEquals(-1, v.indexOf(equal));
		assertFalse(v.contains(equal));
		assertEquals(1, v.indexOf(null));
		assertEquals(2, v.lastIndexOf(first));
		try {
			v.lastIndexOf(first, 3);
			fail("index past the end");
		} catch (IndexOutOfBoundsException expected) {
		}
	}
}
