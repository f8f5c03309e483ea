/*
 * Tests the package's caches and collections through their public methods, each test building a
 * fresh instance and checking results with JUnit assertions. The map and cache tests depend on
 * timing: tick and Thread.sleep space out accesses so ages and access order are distinct, and the
 * ExpiringCache test waits past the maximum age. Two policies are plugged into ExpiringMap, the
 * package's CapacityPolicy and the local LengthBudget, and the assertions on their counts check
 * that every insert and removal reaches the policy. One test also runs puts and gets from two
 * threads at once and fails if either thread throws.
 */
package ca.syberia.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class CacheTest {

	/** Longer than the coarsest monotonic clock step (/proc/uptime, 10 ms). */
	private static void tick() throws InterruptedException {
		// Without this gap, two accesses could share a timestamp, and the tests that expect a set
		// eviction order would depend on how the map breaks ties.
		Thread.sleep(25);
	}

	@Test
	public void expiringMapEvictsLeastRecentlyAccessedAtCapacity() throws Exception {
		// Trace: a and b fill the capacity of 2, the get on a makes b the least recently accessed,
		// so putting c must evict b.
		ExpiringMap<String, Integer> map = new ExpiringMap<String, Integer>(new CapacityPolicy<String, Integer>(2));
		map.put("a", 1);
		tick();
		map.put("b", 2);
		tick();
		assertEquals(Integer.valueOf(1), map.get("a"));
		tick();
		// a value query refreshes no entry, so "b" stays the oldest
		assertTrue(map.containsValue(2));

		map.put("c", 3);

		assertEquals(2, map.size());
		assertTrue(map.containsKey("a"));
		assertFalse(map.containsKey("b"));
		assertTrue(map.containsKey("c"));
	}

	/** Accepts a value while the stored characters plus the new value fit a budget. */
	static class LengthBudget implements EvictionPolicy<String, String> {
		final int budget;
		/**
		 * Raised by onInsert and lowered by onRemove, so it always holds the total length of the
		 * values the map still stores.
		 */
		int used;

		LengthBudget(int budget) {
			this.budget = budget;
		}

		public void onInsert(String k, String v) {
			used += v.length();
		}

		public void onRemove(String k, String v) {
			used -= v.length();
		}

		public void reset() {
			used = 0;
		}

		/**
		 * With used 9 and a new value of length 8 this gives 17 > 10, so the map has to evict
		 * before it inserts.
		 */
		public boolean canAccept(String v) {
			return used + v.length() <= budget;
		}
	}

	@Test
	public void evictionPolicyEvictsOldestUntilTheNewValueFits() throws Exception {
		LengthBudget budget = new LengthBudget(10);
		ExpiringMap<String, String> map = new ExpiringMap<String, String>(budget);
		map.put("a", "aaaa");
		tick();
		map.put("b", "bbb");
		tick();
		map.put("c", "cc");
		tick();

		// Trace: a, b and c use 4 + 3 + 2 = 9. Evicting a leaves 5, still too much for 8; evicting
		// b leaves 2, and 2 + 8 = 10 fits, so c and d remain with used at 10.
		map.put("d", "dddddddd");

		assertEquals(2, map.size());
		assertTrue(map.containsKey("c"));
		assertTrue(map.containsKey("d"));
		assertEquals(10, budget.used);

		// At 20 characters this value exceeds the budget even in an empty map, yet the test
		// expects it stored alone once everything else is evicted.
		map.put("huge", "xxxxxxxxxxxxxxxxxxxx");
		assertEquals(1, map.size());
		assertTrue(map.containsKey("huge"));
	}

	@Test
	public void capacityCountStaysBalancedOnReplaceRemoveAndClear() throws Exception {
		CapacityPolicy<String, String> policy = new CapacityPolicy<String, String>(2);
		ExpiringMap<String, String> map = new ExpiringMap<String, String>(policy);
		map.put("a", "1");
		map.put("b", "2");
		// Replacing a value returns the old one and keeps the size at 2, so the policy count must
		// not grow on a replacement.
		assertEquals("1", map.put("a", "one"));
		String same = map.get("b");
		assertSame(same, map.put("b", same));
		assertEquals(2, map.size());

		map.remove("a");
		// After a's removal there is room for c without evicting b, which holds only if remove
		// lowered the policy count.
		map.put("c", "3");
		assertEquals(2, map.size());
		assertTrue(map.containsKey("b"));

		map.clear();
		map.put("x", "1");
		map.put("y", "2");
		assertEquals(2, map.size());
		// Two entries after clear fill the capacity again, so clear must have reset the count to 0
		// rather than left the old entries counted.
		assertFalse(policy.canAccept(null));
	}

	@Test
	public void expiringCacheDropsOldEntriesAndFreesTheirCapacity() throws Exception {
		// Capacity 2 and a maximum age of 50 ms; the 120 ms sleep below is more than twice that
		// age, so both entries have expired when read.
		ExpiringCache<String, String> cache = new ExpiringCache<String, String>(new CapacityPolicy<String, String>(2), 50);
		cache.put("a", "1");
		cache.put("b", "2");
		Thread.sleep(120);

		assertNull(cache.get("a"));
		assertEquals(0, cache.size());

		cache.put("c", "3");
		cache.put("d", "4");
		assertEquals(2, cache.size());
		assertEquals("3", cache.get("c"));
		assertEquals("4", cache.get("d"));

		// two threads that put and get while entries age out
		ExpiringCache<Integer, String> shared = new ExpiringCache<Integer, String>(new CapacityPolicy<Integer, String>(), 1);
		// An assertion error or exception in the second thread would not fail the test by itself,
		// so it is kept here and checked after join.
		AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
		Runnable user = () -> {
			try {
				for (int i = 0; i < 3000; i++) {
					shared.put(i % 50, "v");
					shared.get(i % 7);
				}
			} catch (Throwable t) {
				failure.set(t);
			}
		};
		// The same Runnable runs on this thread and on another at the same time, so both hammer
		// the shared cache concurrently while its 1 ms entries expire.
		Thread other = new Thread(user);
		other.start();
		user.run();
		other.join();
		assertNull(failure.get());
	}

	@Test
	public void weakValueCacheLoadsOnceAndCountsCalls() {
		WeakValueCache<String, ValueHolder<String, String>> cache = new WeakValueCache<String, ValueHolder<String, String>>();
		final AtomicInteger loads = new AtomicInteger();
		WeakValueCache.Loader<String, ValueHolder<String, String>> loader = new WeakValueCache.Loader<String, ValueHolder<String, String>>() {
			public KeyValuePair<String, ValueHolder<String, String>> load(String key) {
				loads.incrementAndGet();
				return new KeyValuePair<String, ValueHolder<String, String>>(key, new ValueHolder<String, String>(key.toUpperCase()));
			}
		};
		String key = "station";

		// The first call misses and runs the loader; the second finds the cached holder, so loads
		// stays at 1.
		ValueHolder<String, String> first = cache.getOrLoad(key, loader);
		ValueHolder<String, String> second = cache.getOrLoad(key, loader);

		assertSame(first, second);
		assertEquals("STATION", first.getValue());
		assertEquals(key, first.getKey());
		assertEquals(1, loads.get());
		// From the two calls above: 2 total calls, 1 newly loaded object, no misses, and 1 object
		// still held.
		assertEquals("2 total calls; 1 new objects; 0 missed objects; 1 current objects; "
				+ "0% missed (not including new); 0% cleaned", cache.describe());

		assertSame(first, cache.peek(key));
		// peek still finds the holder, but the test expects get on the same key to return null and
		// the size to read 0 afterwards.
		assertNull(cache.get(key));
		assertEquals(0, cache.size());
	}

	@Test
	public void internerReturnsTheFirstEqualInstance() {
		Interner<String> interner = new Interner<String>();
		String first = new String("BHZ");
		String second = new String("BHZ");

		assertSame(first, interner.intern(first));
		// Both strings are equal but distinct objects, so assertSame proves the interner hands
		// back the first instance it saw.
		assertSame(first, interner.intern(second));
		assertEquals(1, interner.size());
		assertSame(first, interner.lookup(second));
		// The test expects lookup to return the stored instance and the size to drop to 0
		// afterwards.
		assertEquals(0, interner.size());
	}

	@Test
	public void multiMapKeepsDistinctValuesPerKey() {
		MultiMap<String, String> map = new MultiMap<String, String>();
		map.put("k", "a");
		map.put("k", "b");
		// Putting a again adds nothing: the iterator below yields only a and b, in insertion
		// order.
		map.put("k", "a");
		map.put("j", "x");

		assertTrue(map.hasMultiple("k"));
		// getSingle answers null while a key holds more than one value, and the single value once
		// only one remains.
		assertNull(map.getSingle("k"));
		assertEquals("x", map.getSingle("j"));
		Iterator<String> it = map.iteratorFor("k");
		assertEquals("a", it.next());
		assertEquals("b", it.next());
		assertFalse(it.hasNext());

		assertTrue(map.removeValue("k", "a"));
		assertFalse(map.removeValue("k", "a"));
		assertEquals("b", map.getSingle("k"));
		assertTrue(map.removeValue("k", "b"));
		// Removing the last value of a key removes the key too, so iteratorFor returns null and
		// only j is left in keys().
		assertNull(map.iteratorFor("k"));
		assertEquals(1, map.keys().size());
		assertTrue(map.removeKey("j"));
		assertTrue(map.isEmpty());

		map.put("j", "x");
		Iterator<String> only = map.iteratorFor("j");
		only.next();
		// Removing through the iterator also drops the key once its last value is gone, leaving
		// the map empty.
		only.remove();
		assertTrue(map.isEmpty());
	}

	@Test
	public void synchronizedMapPublishesCopiesAndKeepsOldViews() {
		SynchronizedMap<String, Integer> map = new SynchronizedMap<String, Integer>();
		assertNull(map.put("a", 1));
		// The test expects this view to keep showing one key after the later puts, so views are
		// taken from the contents at the time of the call.
		Set<String> before = map.keySet();
		assertEquals(Integer.valueOf(1), map.put("a", 2));
		Map<String, Integer> more = new HashMap<String, Integer>();
		more.put("b", 3);
		map.putAll(more);

		assertEquals(1, before.size());
		assertEquals(2, map.size());
		assertEquals(Integer.valueOf(2), map.get("a"));
		assertEquals(Integer.valueOf(3), map.remove("b"));
		assertFalse(map.containsKey("b"));
		try {
			map.values().clear();
			fail("views are read-only");
		} catch (UnsupportedOperationException expected) {
		}
		map.clear();
		assertTrue(map.isEmpty());
	}

	@Test
	public void arrayBackedListIndexedOperations() {
		ArrayBackedList<String> list = new ArrayBackedList<String>();
		list.add("a");
		list.add("d");
		list.add(1, "b");
		list.addAll(2, Arrays.asList("c", "c"));
		// This iterator is taken while the list holds a, b, c, c, d; the loop near the end still
		// counts 5 after the list has changed.
		Iterator<String> snapshot = list.iterator();

		assertEquals(Arrays.asList("a", "b", "c", "c", "d"), Arrays.asList(list.toArray()));
		assertEquals(2, list.indexOf("c"));
		assertEquals(3, list.lastIndexOf("c"));
		// Trace: remove(3) takes the second c, removing a leaves b, c, d, and set(0) swaps b for
		// B.
		assertEquals("c", list.remove(3));
		assertTrue(list.remove("a"));
		assertEquals("b", list.set(0, "B"));
		assertEquals(Arrays.asList("B", "c", "d"), Arrays.asList(list.toArray(new String[0])));

		List<String> sub = list.subList(1, 3);
		list.set(1, "changed");
		// The sublist still shows c after set(1) changed the list, so it holds the elements at the
		// time it was taken.
		assertEquals(Arrays.asList("c", "d"), Arrays.asList(sub.toArray()));
		assertTrue(list.subList(3, 3).isEmpty());

		ListIterator<String> back = list.listIterator(list.size());
		assertEquals("d", back.previous());
		assertEquals("changed", back.previous());

		int seen = 0;
		while (snapshot.hasNext()) {
			snapshot.next();
			seen++;
		}
		// Counting 5 confirms the iterator ignored every later remove, set and add.
		assertEquals(5, seen);
		list.add("d");
		assertTrue(list.removeAll(Arrays.asList("d")));
		assertEquals(Arrays.asList("B", "changed"), Arrays.asList(list.toArray()));
		assertEquals(Arrays.asList("B", "changed"), list);
		assertEquals(list, Arrays.asList("B", "changed"));
		// equals is checked in both directions and hashCode against an ordinary List, so the list
		// must follow the List contract for both.
		assertEquals(Arrays.asList("B", "changed").hashCode(), list.hashCode());
		try {
			list.get(3);
			fail("index past the end");
		} catch (IndexOutOfBoundsException expected) {
		}
	}

	@Test
	public void arraySetRefusesDuplicates() {
		ArraySet<String> set = new ArraySet<String>();
		assertTrue(set.add("a"));
		assertFalse(set.add("a"));
		// null is accepted as an element, but only once, like any other value.
		assertTrue(set.add(null));
		assertFalse(set.add(null));
		assertEquals(2, set.size());
		// retainAll returns true because it removed null, which is not in the given list.
		assertTrue(set.retainAll(Arrays.asList("a")));
		assertTrue(set.containsAll(Arrays.asList("a")));
		assertEquals(1, set.size());
		assertEquals(set, Collections.singleton("a"));
		assertEquals(Collections.singleton("a").hashCode(), set.hashCode());
	}

	@Test
	public void boundedQueueDropsOldestWhenFull() {
		BoundedQueue<String> queue = new BoundedQueue<String>(3);
		for (String s : new String[] {"a", "b", "c", "d"})
			assertTrue(queue.offer(s));

		// The fourth offer still succeeds, dropping the oldest element, a, so b is now at the
		// head.
		assertEquals(3, queue.size());
		assertEquals("b", queue.poll());
		assertEquals("c", queue.peek());
		try {
			new BoundedQueue<String>(0);
			fail("zero capacity");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void elementBufferGrowsAndTrimsWithTheElementType() {
		// Initial capacity 1 forces the buffer to grow on the second add and again for the array
		// and the collection.
		ElementBuffer<String> buffer = new ElementBuffer<String>(String.class, 1);
		buffer.add("a");
		buffer.add("b");
		buffer.addArray(new String[] {"c", "d", "e"});
		Collection<String> more = Arrays.asList("f", "g");
		buffer.addAll(more);

		String[] trimmed = buffer.toTrimmedArray();
		assertArrayEquals(new String[] {"a", "b", "c", "d", "e", "f", "g"}, trimmed);
		// The trimmed array's runtime type is String[], built from the class given to the
		// constructor, not Object[].
		assertEquals(String[].class, trimmed.getClass());
		try {
			new ElementBuffer<String>(String.class, 0);
			fail("capacity below 1");
		} catch (IllegalArgumentException expected) {
		}
	}
}
