/*
 * A mutable holder for a key, settable through Keyed.
 */
package ca.syberia.cache;

public class KeyHolder<K> implements Keyed<K>
{
    private K key;

    public final K getKey()
    {
        return key;
    }
    
    public final void setKey(K key)
    {
        this.key = key;
    }
}
