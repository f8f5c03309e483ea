/*
 * A Set over the same copy-on-write array collection that turns away any element already present,
 * so add returns false for a duplicate and leaves the set unchanged.
 */
package ca.syberia.cache;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ArraySet<E>
    extends ArrayCollection<E>
    implements Set<E>
{
    public ArraySet()
    {
        super();
    }
    
    public ArraySet(List<E> elements)
    {
        super(elements);
    }
    
    public ArraySet(Object lock)
    {
        super(lock);
    }

    @Override
    protected final boolean accepts(E e)
    {
        // Doesn't accept duplicates.
        return !contains(e);
    }

    /**
     * Equal to any set with the same elements, as {@link Set} requires.
     */
    @Override
    public boolean equals(Object o)
    {
        // Compares as a HashSet of the current elements, so order does not matter.
        return o == this || o instanceof Set && new HashSet<Object>(Arrays.asList(getElements())).equals(o);
    }

    @Override
    public int hashCode()
    {
        return new HashSet<Object>(Arrays.asList(getElements())).hashCode();
    }
}
