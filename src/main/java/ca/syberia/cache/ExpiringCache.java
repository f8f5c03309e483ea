package ca.syberia.cache;

import ca.syberia.util.MonotonicTime;

import java.util.Iterator;
import java.util.Map;

/**
 * A Map that removes entries whose age exceeds a given expiry time.
 * An expiry time of zero means that the cache does not expire.
 */
public class ExpiringCache<K, V> extends ExpiringMap<K, V> {
	private volatile int expiryMillis = 0;
	
	public ExpiringCache() {
		this(new CapacityPolicy(), 0);
	}
	
	public ExpiringCache(EvictionPolicy<K, V> evictor, int expiryMillis) {
		super(evictor);
		setExpiryMillis(expiryMillis);
	}
	
	public int getExpiryMillis() {
		return expiryMillis;
	}
	
	/**
	 * Zero or a negative value turns expiry off, so no scan happens at all.
	 */
	private boolean hasExpiry() {
		return expiryMillis > 0;
	}

	public void setExpiryMillis(int millis) {
		expiryMillis = millis;
	}

	@Override
	public V get(Object key) {
		evictExpired();
		return super.get(key);
	}
	
	@Override
	public V put(K key, V value) {
		Object previous = super.put(key, value);
		evictExpired();
		return (V)previous;
	}
	
	/**
	 * Scans every entry on each get and put, so the cost grows with map size. Removal goes through
	 * the entry view's iterator so that the backing map shrinks. The scan holds the entries lock,
	 * as the other changes to the map do.
	 */
	private void evictExpired() {
		if (hasExpiry()) {
			long now = MonotonicTime.now();
			long expiry = getExpiryMillis();
			
			synchronized (entries) {
				for (Iterator<?> iter = entryView().iterator(); iter.hasNext(); ) {
					Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iter.next();
					TimedEntry<?> timed = (TimedEntry<?>) entry.getValue();
					
					if (timed.isExpired(now, expiry)) {
						// use iterator to actually remove value
						// so "real" map is changed
						iter.remove();
						getPolicy().onRemove((K) entry.getKey(), (V) timed.accessValue());
					}
				}
			}
		}
	}
	
	@Override
	protected TimestampedValue<V> wrap(V value) {
		return new TimedEntry<V>(value, true);
	}
	
	static class TimedEntry<V> extends TimestampedValue<V> {
		
		TimedEntry(V value, boolean evictable) {
			super(value, evictable);
		}
		
		/**
		 * The test is strictly greater. With an expiry of 1000, an entry exactly 1000 ms old
		 * survives and one 1001 ms old is removed.
		 */
		boolean isExpired(long now, long expiry) {
			return MonotonicTime.elapsedBetween(getTimestamp(), now) > expiry;
		}
	}
}
