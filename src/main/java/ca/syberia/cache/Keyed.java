/*
 * Lets a cache stamp a value with its key.
 */
package ca.syberia.cache;

public interface Keyed<K>
{
    public void setKey(K key);
}
