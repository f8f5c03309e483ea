package ca.syberia.cache;

/**
 * A simple value object. Pair association for use in situations
 * where a key and value collection must be returned together.
 * 
 * 
 * @param <K>
 *        generic type for keys
 * @param <V>
 *        generic type for values
 */
public class KeyValuePair<K, V extends Keyed<K>>
{
    /**
     * V must be Keyed so that WeakValueCache can call setKey on a loaded value. The value is
     * stored under this key, not under the key that was requested.
     */
    private final K key;
    private final V value;

    /**
     * Constructor
     * 
     * @param key
     *        key object.
     * @param value
     *        value object associated with key.
     */
    public KeyValuePair(K key, V value)
    {
        this.key = key;
        this.value = value;
    }

    /**
     * key accessor.
     * 
     * @return
     *         generic type parameter for key
     */
    public K getKey()
    {
        return key;
    }

    /**
     * value accessor.
     * 
     * @return
     *         generic type parameter for value.
     */
    public V getValue()
    {
        return value;
    }
}
