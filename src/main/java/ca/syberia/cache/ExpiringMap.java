package ca.syberia.cache;

import ca.syberia.util.MonotonicTime;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Map that evicts the entry with the oldest access time while its {@link EvictionPolicy} does not accept a new value.
 * Access to the entries is synchronized on the internal map.
 */
public class ExpiringMap<K, V> implements Map<K, V>
{
    /**
     * Insertion order is kept, but eviction picks its victim by timestamp in oldestKey, not by
     * this order.
     */
    protected final Map<K, TimestampedValue<V>> entries = new LinkedHashMap<K, TimestampedValue<V>>();
    private final EvictionPolicy<K, V>        policy;

    /**
     * Public constructor that uses a CapacityPolicy for eviction.
     */
    public ExpiringMap()
    {
        this(new CapacityPolicy<K, V>());
    }

    /**
     * Public constructor that requires a non-null EvictionPolicy.
     * 
     * @param policy
     *            non-null policy that controls when eviction occurs.
     */
    public ExpiringMap(EvictionPolicy<K, V> policy)
    {
        this.policy = policy;
    }

    public boolean containsKey(final Object key)
    {
        synchronized(entries)
        {
            return entries.containsKey(key);
        }
    }

    @SuppressWarnings("unchecked")
    public boolean containsValue(Object value)
    {
        synchronized(entries)
        {
            // The probe is not touched. Equality compares only the wrapped values and refreshes no
            // timestamp.
            return entries.containsValue(new TimestampedValue<V>((V)value, false));
        }
    }

    public V get(final Object k)
    {
        synchronized(entries)
        {
            TimestampedValue<V> entry = entries.get(k);
            // Reading refreshes the entry's timestamp, which postpones its eviction.
            return (entry == null ? null : entry.accessValue());
        }
    }

    public V put(K k, V v)
    {
        synchronized(entries)
        {
            // Only a new key can trigger eviction; replacing a value under an existing key never
            // evicts. The loop stops on an empty map, so a policy that never accepts still lets
            // one entry in.
            if (!entries.containsKey(k))
                while (!entries.isEmpty() && !getPolicy().canAccept(v))
                    evictOldest();

            TimestampedValue<V> oldValue = entries.put(k, wrap(v));
            V entry = null;

            if (oldValue != null)
            {
                entry = oldValue.accessValue();
                
                // Identity check. Re-putting the same object returns it and skips both policy
                // callbacks, although its timestamp is refreshed.
                if (entry != v)
                    getPolicy().onRemove(k, entry);
                else
                    // Put the same thing! :)
                    return entry;
            }
            // For a replaced value, onRemove has already run, so a counting policy stays balanced.
            // Example: a count of 5 goes to 4, then back to 5.
            getPolicy().onInsert(k, v);

            return entry;
        }
    }

    /**
     * Wraps a value in a standard TimestampedValue.  This method makes it possible for subclasses to behave differently when storing elements.
     * 
     * @param value value.
     * @return a TimeStampedValue containing the value.
     */
    protected TimestampedValue<V> wrap(V value)
    {
        return new TimestampedValue<V>(value, true);
    }
    
    public void putAll(Map<? extends K, ? extends V> m)
        throws NullPointerException
    {
        for (Map.Entry<? extends K, ? extends V> entry : m.entrySet())
            put(entry.getKey(), entry.getValue());
    }

    public final V remove(Object key)
    {
        synchronized(entries)
        {
            TimestampedValue<V> entry = entries.remove(key);
            V val;
            if (entry != null)
            {
                val = entry.accessValue();
                // Unchecked cast: nothing checks that key is a K.
                getPolicy().onRemove((K)key, val);
                return val;
            }
            else
                return null;
        }
    }

    protected void evictOldest()
    {
        // Needs a non-empty map, because oldestKey calls next() without checking. put calls it
        // while holding the entries lock.
        remove(oldestKey());
    }

    @SuppressWarnings("unchecked")
    protected Object oldestKey()
    {
        // entryView is a live view, so this scan relies on the caller holding the entries lock.
        Iterator<Entry<K, TimestampedValue<V>>> iter = entryView().iterator();
        Entry<K, TimestampedValue<V>> oldestElement = iter.next();
        // Every wait is measured against the same "now", so all entries are compared at one
        // instant.
        long now                                     = MonotonicTime.now();
        long longestWait                             = MonotonicTime.elapsedBetween(oldestElement.getValue().getTimestamp(), now);

        while (iter.hasNext())
        {
            Entry<K, TimestampedValue<V>> element = (Entry<K, TimestampedValue<V>>)iter.next();
            long thisWait     = MonotonicTime.elapsedBetween(element.getValue().getTimestamp(), now);

            // Strictly greater, so on a tie the entry earlier in insertion order is kept.
            if (thisWait > longestWait)
            {
                oldestElement = element;
                longestWait = thisWait;
            }
        }

        return oldestElement.getKey();
    }

    protected Set<Entry<K, TimestampedValue<V>>> entryView()
    {
        synchronized(entries)
        {
            return entries.entrySet();
        }
    }
    
    public int size()
    {
        synchronized(entries)
        {
            return entries.size();
        }
    }

    public void clear()
    {
        synchronized(entries)
        {
            entries.clear();
            // Resets the policy together with the entries so its counters match an empty map.
            getPolicy().reset();
        }
    }

    public boolean isEmpty()
    {
        synchronized(entries)
        {
            return entries.isEmpty();
        }
    }

    public Set<java.util.Map.Entry<K, V>> entrySet()
    {
        throw new UnsupportedOperationException();
    }

    public Collection<V> values()
    {
        Collection<V> uwrappedValues;
        synchronized(entries)
        {
            // accessValue touches each entry, so calling values() refreshes every timestamp.
            uwrappedValues = new ArrayList<V>(entries.size());
            for (TimestampedValue<V> value : entries.values())
                uwrappedValues.add(value.accessValue());
        }
        
        return Collections.unmodifiableCollection(uwrappedValues);
    }
    
    public Set<K> keySet()
    {
        synchronized(entries)
        {
            // Returns a snapshot of the keys, which callers use outside the lock.
            return Collections.unmodifiableSet(new LinkedHashSet<K>(entries.keySet()));
        }
    }

    public EvictionPolicy<K, V> getPolicy()
    {
        return policy;
    }
    
    /**
     * Wrapper included to attach a timestamp to the wrapped value stored in the collection.
     */
    protected static class TimestampedValue<V>
    {
        private final V    value;
        private volatile long timestamp;

        /**
         * With touch false the timestamp stays 0. containsValue uses such probes.
         */
        TimestampedValue(V value, boolean touch)
        {
            this.value = value;

            if (touch)
                touch();
        }

        long getTimestamp()
        {
            return timestamp;
        }

        private void touch()
        {
            timestamp = MonotonicTime.now();
        }

        V accessValue()
        {
            touch();
            return value;
        }

        @Override
        public boolean equals(Object o)
        {
            if (o instanceof ExpiringMap.TimestampedValue<?>)
            {
                TimestampedValue<?> other = (TimestampedValue<?>)o;
                // Null-safe value equality: two nulls are equal. No timestamp is refreshed.
                return (value != null ? value.equals(other.value) : other.value == null);
            }
            else
                return false;
        }

        @Override
        public int hashCode()
        {
            return accessValue().hashCode();
        }

        @Override
        public String toString()
        {
            return timestamp + " @ " + value.toString();
        }
    }
}
