/*
 * Implements Map as copy-on-write over a HashMap. Each write runs under one lock, builds a new
 * HashMap from the current one, changes the copy and then publishes it through the volatile field.
 * Reads take no lock and use whichever map is published at that moment. A published map is never
 * changed afterwards, so every read sees one consistent snapshot.
 */
package ca.syberia.cache;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SynchronizedMap<K, V> implements Map<K, V> {
	/**
	 * Guards every write. The constructor accepts an outside object, so writes here can be
	 * serialized with other code that synchronizes on that same object.
	 */
	private final Object lock;
	private volatile Map<K, V> map = new HashMap<K, V>(0);
	
	public SynchronizedMap() {
		this(new Object());
	}

	public SynchronizedMap(Object lock) {
		this.lock = lock;
	}
	
	@Override
	public V put(K key, V value) {
		synchronized (lock) {
			Map<K, V> oldMap = map;
			Map<K, V> temp = new HashMap<K, V>(oldMap);
			Object previous = temp.put(key, value);
			// this is atomic since it's only a single reference assignment
			map = temp;
			return (V)previous;
		}
	}

	@Override
	public void putAll(Map<? extends K, ? extends V> puts) {
		synchronized (lock) {
			Map<K, V> oldMap = map;
			// When nothing is stored there is nothing to copy, so the new map is only sized for
			// the incoming entries.
			Map<K, V> temp = map.isEmpty() ? new HashMap<K, V>(puts.size()) : new HashMap<K, V>(oldMap);
			temp.putAll(puts);
			// this is atomic since it's only a single reference assignment
			map = temp;
		}
	}

	@Override
	public V remove(Object key) {
		synchronized (lock) {
			Map<K, V> oldMap = map;
			Map<K, V> temp = new HashMap<K, V>(oldMap);
			Object previous = temp.remove(key);
			// this is atomic since it's only a single reference assignment
			map = temp;
			return (V)previous;
		}
	}

	@Override
	public void clear() {
		synchronized (lock) {
			// swap in an empty map
			map = new HashMap<K, V>();
		}
	}
	
	@Override
	public boolean containsKey(Object key) {
		return map.containsKey(key);
	}
	
	@Override
	public boolean containsValue(Object value) {
		return map.containsValue(value);
	}
	
	@Override
	public V get(Object key) {
		return map.get(key);
	}
	
	@Override
	public boolean isEmpty() {
		return map.isEmpty();
	}
	
	@Override
	public int size() {
		return map.size();
	}
	
	@Override
	public Set<java.util.Map.Entry<K, V>> entrySet() {
		// The view covers the snapshot published at call time. Later writes replace the map rather
		// than change it, so the view never shows them.
		return Collections.unmodifiableSet(map.entrySet());
	}
	
	@Override
	public Set<K> keySet() {
		return Collections.unmodifiableSet(map.keySet());
	}
	
	@Override
	public Collection<V> values() {
		return Collections.unmodifiableCollection(map.values());
	}
	
}
