package ca.syberia.cache;

import javax.annotation.concurrent.ThreadSafe;
import javax.annotation.concurrent.GuardedBy;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Data structure that stores multiple values for the same key. All access is synchronized on the internal map.
 */
@ThreadSafe
public class MultiMap<K, V>
{
    /**
     * Values for a key are kept in a LinkedHashSet, so duplicates collapse and insertion order is
     * kept. Every set stored here holds at least one value.
     */
    @GuardedBy("itself")
    private final Map<K, Set<V>> entries = new HashMap<K, Set<V>>();

    public MultiMap()
    {
    }

    public Set<K> keys()
    {
        synchronized (entries)
        {
            // The view is a read-only copy taken under this lock, so iterating it later is safe.
            return Collections.unmodifiableSet(new LinkedHashSet<K>(entries.keySet()));
        }
    }

    public boolean isEmpty()
    {
        synchronized (entries)
        {
            return entries.isEmpty();
        }
    }

    public void clear()
    {
        synchronized (entries)
        {
            entries.clear();
        }
    }

    public boolean hasMultiple(Object key)
    {
        synchronized (entries)
        {
            Set<V> values = entries.get(key);
            // Stored sets are never empty, so a present key means at least one value.
            return (values != null && values.size() > 1);
        }
    }

    /**
     * Returns an {@link Iterator} for the given key.
     * <p>
     * If there is no mapping for the key, this method will return {@code null}.
     * 
     * @param key
     *            the key for which to retrieve the {@link Iterator}.
     * @return an {@link Iterator} for the given {@code key}.
     * @see #getSingle(Object)
     * @see #put(Object, Object)
     * @see #removeValue(Object, Object)
     */
    public Iterator<V> iteratorFor(Object key)
    {
        synchronized (entries)
        {
            Set<V> values = entries.get(key);
            if (values != null)
            {
                final Iterator<V> snapshot = new LinkedHashSet<V>(values).iterator();
                final Object owner = key;
                return new Iterator<V>()
                {
                    private V last;

                    public boolean hasNext()
                    {
                        return snapshot.hasNext();
                    }

                    public V next()
                    {
                        last = snapshot.next();
                        return last;
                    }

                    public void remove()
                    {
                        snapshot.remove();
                        synchronized (entries)
                        {
                            Set<V> current = entries.get(owner);
                            if (current != null && current.remove(last) && current.isEmpty())
                                entries.remove(owner);
                        }
                    }
                };
            }
            else
                return null;
        }
    }

    /**
     * If {@code key} is not associated with any values, this method will return {@code null}.
     * <p>
     * If {@code key} is associated with more than one value, this will return {@code null}.
     * 
     * @param key
     *            the key for which to retrieve the value.
     * @return the single associated value, or {@code null} if there are zero or many associated values.
     * @see #iteratorFor(Object)
     */
    public V getSingle(K key)
    {
        synchronized (entries)
        {
            V val = null;
            Set<V> values = entries.get(key);
            // Zero values and several values both give null, as does a single null value.
            if (values != null && values.size() == 1)
                val = values.iterator().next();
            return val;
        }
    }

    /**
     * Associates the given {@code key} and {@code value}.
     * 
     * @param key
     *            the key.
     * @param value
     *            the value that will be associated with {@code key}.
     * @see #removeValue(Object, Object)
     */
    public void put(K key, V value)
    {
        synchronized (entries)
        {
            Set<V> values = entries.get(key);
            if (values == null)
            {
                // A key gets its set on its first put. Putting a value that is already present
                // leaves the set unchanged.
                values = new LinkedHashSet<V>(4);
                entries.put(key, values);
            }
            values.add(value);
        }
    }

    /**
     * Removes all values associated with the key.
     * 
     * @param key
     *            the key to remove.
     * @return {@code true} if there was a value associated with {@code key}; {@code false} if there was no value or the key was not found.
     * @see #removeValue(Object, Object)
     */
    public boolean removeKey(Object key)
    {
        synchronized (entries)
        {
            return entries.remove(key) != null;
        }
    }

    /**
     * Removes the association between the given {@code key} and {@code value}. The key is removed when it has no values left.
     * 
     * @param key
     *            the key to remove.
     * @param value
     *            the value to remove.
     * @return {@code true} if {@code value} was associated with {@code key}; {@code false} otherwise.
     * @see #removeKey(Object)
     */
    public boolean removeValue(K key, V value)
    {
        synchronized (entries)
        {
            Collection<V> values = entries.get(key);
            if (values != null && values.remove(value))
            {
                // Dropping the key once its set is empty keeps every stored set non-empty, which
                // hasMultiple and getSingle rely on.
                if (values.isEmpty())
                    entries.remove(key);
                return true;
            }
            else
            {
                return false;
            }
        }
    }
}
