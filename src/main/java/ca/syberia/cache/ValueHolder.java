/*
 * Pairs an immutable value with the mutable key inherited from KeyHolder.
 */
package ca.syberia.cache;

public class ValueHolder<K, V> extends KeyHolder<K>
{
    private final V value;
    
    public ValueHolder(V value)
    {
        this.value = value;
    }
    
    public final V getValue()
    {
        return value;
    }
}
