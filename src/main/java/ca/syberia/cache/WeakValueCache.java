package ca.syberia.cache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.WeakHashMap;

/**
 * Simple cache where hard references to values are not held.
 * Uses WeakReference to garbage collect unused references.
 */
public class WeakValueCache<K, V extends Keyed<K>>
{
    /**
     * The WeakHashMap holds keys weakly, and values are held through WeakReference. An entry can
     * vanish once either one is unreachable elsewhere.
     */
    private final CacheStats<K, WeakReference<V>> cache;

    /**
     * Default constructor
     */
    public WeakValueCache()
    {
        cache = new CacheStats<K, WeakReference<V>>(new WeakHashMap<K, WeakReference<V>>());
    }

    /**
     * Construct a WeakValueCache with a specified initial capacity.
     * 
     * @param initialCapacity
     *        The initial capacity of the backing
     *        WeakHashMap within the internal CacheStats.
     */
    public WeakValueCache(int initialCapacity)
    {
        cache = new CacheStats<K, WeakReference<V>>(new WeakHashMap<K, WeakReference<V>>(initialCapacity));
    }

    public int size()
    {
        return cache.size();
    }
    
    public String describe()
    {
        return cache.describe();
    }
    
    public void clear()
    {
        cache.reset();
    }
    
    public V get(K key)
    {
        return getOrLoad(key, null);
    }

    public synchronized V getOrLoad(K key, Loader<K, V> loader)
    {
        if (key == null)
            throw new IllegalArgumentException();

        V value              = null;
        // cache.get counts a call in the statistics every time.
        WeakReference<V> ref = cache.get(key);

        // An absent key counts as a new object and a cleared reference as a miss. Both are counted
        // even without a loader, when null is returned.
        if (ref == null)
        {
            value = load(key, loader);
            cache.recordNewObject();
        }
        else
        {
            value = ref.get();
            if (value == null)
            {
                value = load(key, loader);
                cache.recordMiss();
            }
        }
        return value;
    }

    /**
     * Returns values in the cache.
     * <p>
     * The values will be in "aribitrary" order.
     * 
     * @return values
     */
    public synchronized Collection<V> values()
    {
        Collection<WeakReference<V>> refs = cache.values();
        Collection<V> values              = new ArrayList<V>(refs.size());
        for (WeakReference<V> ref : refs)
        {
            V val;
            // References the collector has cleared are skipped, so the result can be smaller than
            // size().
            if ((val = ref.get()) != null)
                values.add(val);
        }
        return values;
    }

    /**
     * Removes the value for {@code key} from the cache and returns it, without attempting to load it if it's absent.
     * 
     * @param key
     *        the key for which to return a value.
     * @return the value that was in the cache, or {@code null} if it was not there.
     */
    public synchronized V peek(K key)
    {
        // This removal is not counted as a call in the statistics.
        WeakReference<V> ref = cache.remove(key);
        if (ref == null)
            return null;
        return ref.get();
    }

    private V load(K key, Loader<K, V> handler)
    {
        if (handler != null)
        {
            KeyValuePair<K, V> pair = handler.load(key);
            V val                  = pair.getValue();
            
            // The loader must return a non-null pair and value. The value is stored under the
            // pair's key, which may differ from the key asked for.
            put(pair.getKey(), val);
            
            return val;
        }
        else
        {
            return null;
        }
    }

    /**
     * Put a new value in the cache.
     * <p>
     * If the value already exists, it will be overwritten and the old value will be returned.
     * @param key key.
     * @param v value.
     * @return old value.
     */
    protected final V put(K key, V v)
    {
        // Gives the value its cache key before storing it. Returns null if the old value was
        // already collected.
        v.setKey(key);
        WeakReference<V> ref = cache.put(key, new WeakReference<V>(v));
        return ref == null ? null : ref.get();
    }

    public interface Loader<K, V extends Keyed<K>>
    {
        KeyValuePair<K, V> load(K key);
    }
}
