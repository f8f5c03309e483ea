/*
 * Maps each value to one canonical instance held in a WeakValueCache. intern returns the instance
 * stored for an equal key, or stores and returns the given value when none is live.
 */
package ca.syberia.cache;

public class Interner<T>
{
    private final WeakValueCache<T, ValueHolder<T, T>> cache;
    
    public Interner()
    {
        cache = new WeakValueCache<T, ValueHolder<T, T>>();
    }
    
    public Interner(int initialCapacity)
    {
        cache = new WeakValueCache<T, ValueHolder<T, T>>(initialCapacity);
    }
    
    public synchronized T intern(final T value)
    {
        ValueHolder<T, T> pair = cache.getOrLoad(value, new WeakValueCache.Loader<T, ValueHolder<T,T>>() {

            public KeyValuePair<T, ValueHolder<T, T>> load(T key)
            {
                return new KeyValuePair<T, ValueHolder<T, T>>(key, new ValueHolder<T, T>(value));
            }});
        return pair.getValue();
    }
    
    public synchronized T lookup(T key)
    {
        // peek also removes the entry, so a later intern of an equal value stores a fresh
        // instance.
        ValueHolder<T, T> pair = cache.peek(key);
        return (pair == null ? null : pair.getValue());
    }
    
    public synchronized int size()
    {
        return cache.size();
    }
    
    public synchronized void clear()
    {
        cache.clear();
    }
    
    public String describe()
    {
        return cache.describe();
    }
}
