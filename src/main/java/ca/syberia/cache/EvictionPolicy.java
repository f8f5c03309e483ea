/*
 * Lets a map report inserts and removals and ask whether a value fits.
 */
package ca.syberia.cache;

public interface EvictionPolicy<K, V>
{
    public void onInsert(K k, V v);
    
    public void onRemove(K k, V v);
    
    public void reset();
    
    public boolean canAccept(V v);
}
