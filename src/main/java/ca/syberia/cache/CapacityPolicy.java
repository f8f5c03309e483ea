package ca.syberia.cache;

/**
 * An {@link EvictionPolicy} which accepts new values while the number of inserted values is below its capacity.
 * <p>
 * The {@link #setCapacity(int)} method does not adjust the size counter, so it should only be invoked when the collection being
 * managed is fully populated, when it is empty, or immediately before population begins. Note also that {@code setCapacity} will
 * do nothing if given a negative number.
 */
public class CapacityPolicy<K, V>
    implements EvictionPolicy<K, V>
{
    private static final int DEFAULT_CAPACITY = 1000;

    private volatile int capacity = DEFAULT_CAPACITY;
    /**
     * Counts stored values. Only onInsert, onRemove and reset change it, so any change to the map
     * made by other means is not reflected.
     */
    private volatile int size     = 0;

    public CapacityPolicy()
    {
        this(DEFAULT_CAPACITY);
    }

    public CapacityPolicy(int capacity)
    {
        // Unlike setCapacity, this does not reject negative values. A negative capacity makes
        // canAccept always false.
        this.capacity = capacity;
    }

    public void onInsert(K k, V v)
    {
        size++;
    }

    public void onRemove(K k, V v)
    {
        size--;
    }

    public void reset()
    {
        size = 0;
    }

    /**
     * The value is ignored and only the count matters. With capacity 1000, storing a 1001st new
     * key first evicts one entry.
     */
    public boolean canAccept(V v)
    {
        return size < getCapacity();
    }

    public int getCapacity()
    {
        return capacity;
    }

    /**
     * Sets the capacity to {@code capacity}.
     * <p>
     * WARNING: This can result in an inconsistent state. The size of the collection being managed should be zero or it should be fully populated to ensure correct operation of the {@code size} counter.
     * 
     * @param capacity
     *            new capacity to be set.
     */
    public void setCapacity(int capacity)
    {
        if (capacity >= 0)
            this.capacity = capacity;
    }
}
