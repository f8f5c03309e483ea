package ca.syberia.cache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * A collection backed by an array.
 * <p>
 * The backing array is accessible to subclasses using {@link #getElements()}. Changes to the collection are made
 * while holding the lock object, and structural changes replace the backing array with a new copy.
 * <p>
 * The backing array starts with length 0 and is grown and shrunk with System.arraycopy().
 * <p>
 * "size", "contains" and iteration read the current backing array without locking; an iterator works on the
 * array that was current when it was created.
 * 
 * @param <E> type of element
 */
public abstract class ArrayCollection<E>
    implements Collection<E>
{
    /**
     * Sentinel returned by indexOf when nothing matches. Valid indexes are never negative.
     */
    protected static final int INDEX_NOT_FOUND = -1;
    
    private final Object lock;
    /**
     * volatile so that readers that take no lock see the latest array. Adds, removes and clear
     * publish a new array instead of editing the current one.
     */
    private volatile E[] elements;

    /**
     * Public constructor that initializes to a 0-length array and elements will never be null.
     */
    @SuppressWarnings("unchecked")
    public ArrayCollection()
    {
        this(new Object());
    }
    
    /**
     * Collections built with the same lock object make all their mutations one at a time with
     * respect to each other.
     */
    public ArrayCollection(Object lock)
    {
        this.lock = lock;
        elements = (E[])new Object[0];
    }
    
    /**
     * Public constructor that copies the provided elements into a new backing array.  It is your responsibility to 
     * ensure that the collection is not null.
     * 
     * @param elements elements to copy into this collection
     */
    public ArrayCollection(Collection<? extends E> elements)
    {
        this(new Object());
        // Copies into an array sized exactly to the source. A null collection throws
        // NullPointerException here.
        this.elements = elements.toArray((E[])new Object[elements.size()]);
    }
    
    /**
     * Package-private constructor that uses the provided elements as the backing store.
     * 
     * @param elements array of elements backing this collection
     */
    ArrayCollection(E[] elements)
    {
        this(new Object());
        // The given array itself becomes the backing store, without a copy. Later writes to it
        // through either reference are seen by both.
        this.elements = elements;
    }
    
    /**
     * @return the internal, unadulterated elements
     */
    protected final E[] getElements()
    {
        return elements;
    }
    
    public Iterator<E> iterator()
    {
        // The iterator keeps the array that was current at creation. Later adds and removes
        // replace the field and are not seen by it.
        final Object[] snapshot = elements;
        return new Iterator<E>()
        {
            private int index = 0;
        
            public boolean hasNext()
            {
                return snapshot.length > index;
            }

            @SuppressWarnings("unchecked")
            public E next()
            {
                if (hasNext())
                    return (E)snapshot[index++];
                else
                    throw new NoSuchElementException();
            }

            public void remove()
            {
                throw new UnsupportedOperationException();
            }
        };
    }
    
    @SuppressWarnings("unchecked")
    public boolean add(E e)
    {
        synchronized(lock)
        {
            // accepts runs while the lock is held, so a rule such as "no duplicates" is checked
            // and applied as one step.
            if (accepts(e))
            {
                // Copy-on-write: an array of 3 elements becomes a new array of 4, with e at index
                // 3.
                Object[] tmp = new Object[elements.length+1];
                
                System.arraycopy(elements, 0, tmp, 0, elements.length);
                tmp[tmp.length - 1] = e;
                
                elements = (E[])tmp;
                
                return true;
            }
            else
                return false;
        }
    }
    
    /**
     * Represents a condition the subclass can impose on elements it accepts.
     * 
     * @param e  element.
     * @return {@code true} if the subclass accepts the element; {@code false} otherwise.
     */
    protected abstract boolean accepts(E e);
    
    @SuppressWarnings("unchecked")
    public boolean addAll(Collection<? extends E> c)
    {
        // A null or empty argument returns false without taking the lock. Elements are appended as
        // given, without calling accepts.
        if (c != null && !c.isEmpty())
        {
            synchronized(lock)
            {
                Object[] tmp = new Object[elements.length+c.size()];

                System.arraycopy(elements, 0, tmp, 0, elements.length);                    
                int dest = elements.length;

                for (Object e : c)
                    tmp[dest++] = e;

                elements = (E[])tmp;
            }
            return true;
        }
        else
            return false;
    }
    
    /**
     * index may equal size, which appends. A larger index makes arraycopy throw
     * IndexOutOfBoundsException. If accepts refuses e, nothing changes.
     */
    protected void add(int index, E e)
    {
        synchronized(lock)
        {
            if (accepts(e))
            {
                Object[] tmp = new Object[elements.length+1];
                
                // Example: inserting at 1 into [a,b,c] copies [a], stores e at 1, then copies
                // [b,c] to indexes 2 and 3.
                System.arraycopy(elements, 0, tmp, 0, index);
                tmp[index] = e;
                System.arraycopy(elements, index, tmp, index+1, elements.length - index);
                
                elements = (E[])tmp;
            }
        }
    }
    
    /**
     * Puts c's elements at index and shifts the tail right. Always returns true, even for an empty
     * c, and does not call accepts.
     */
    protected boolean addAll(int index, Collection<? extends E> c)
    {
        synchronized(lock)
        {
            Object[] tmp = new Object[elements.length+c.size()];
            
            System.arraycopy(elements, 0, tmp, 0, index);
            int dest = index;
            for (E e : c)
                tmp[dest++] = e;
            System.arraycopy(elements, index, tmp, dest, elements.length - index);
            
            elements = (E[])tmp;
        }
        return true;
    }
    
    public final boolean remove(Object o)
    {
        synchronized(lock)
        {
            // indexOf and remove(int) run under one hold of the lock, so the index cannot go stale
            // between them.
            int index = indexOf(o);
            if (index == INDEX_NOT_FOUND)
                return false;
            
            remove(index);
            return true;
        }
    }
    
    protected E remove(int index)
    {
        E removedEntry;
        synchronized(lock)
        {
            int originalArrayLength = elements.length;
            // Only the upper bound is checked. A negative index fails on the array access below.
            checkIndex(index, originalArrayLength);
            removedEntry = elements[index];
            E[] tmp = (E[])new Object[originalArrayLength - 1];
            
            System.arraycopy(elements, 0, tmp, 0, index);
            // Number of elements after the removed one. It is zero when removing the last element,
            // so the second copy is skipped.
            int copyLength = originalArrayLength - index - 1;
            if (copyLength > 0)
                System.arraycopy(elements, index + 1, tmp, index, copyLength);
            
            elements = tmp;
        }
        return removedEntry;
    }
    
    public boolean removeAll(Collection<?> c)
    {
        if (c != null && !c.isEmpty())
        {
            synchronized(lock)
            {
                boolean changed = false;
                
                // Each element of c removes every equal entry.
                for (Object o : c)
                    while (remove(o))
                        changed = true;
                
                return changed;
            }
        }
        else
            return false;
    }
    
    public boolean retainAll(Collection<?> c)
    {
        synchronized(lock)
        {
            // Works on a list copy and replaces the backing array only if something was dropped.
            List<E> retained = new ArrayList<E>(Arrays.asList(elements));
            if (retained.retainAll(c))
            {
                elements = retained.toArray((E[])new Object[retained.size()]);
                return true;
            }
            else
                return false;
        }
    }

    public void clear()
    {
        synchronized(lock)
        {
            // Replaced rather than emptied, so iterators that hold the old array are unaffected.
            elements = (E[])new Object[0];
        }
    }
    
    /**
     * size, isEmpty and contains read the volatile field without the lock.
     */
    public final int size()
    {
        return elements.length;
    }
    
    public final boolean isEmpty()
    {
        return elements.length == 0;
    }
    
    public final boolean contains(Object o)
    {
        return indexOf(o) != INDEX_NOT_FOUND;
    }
    
    public final boolean containsAll(Collection<?> c)
    {
        boolean containsAll = true;
        // Stops at the first element not found. An empty c gives true.
        for (Iterator<?> iterator = c.iterator(); iterator.hasNext() && containsAll;)
            containsAll &= contains(iterator.next());
            
        return containsAll;
    }
    
    protected int indexOf(Object o) 
    {
        // Reads the field once, so the whole scan uses one array even if a writer replaces it
        // meanwhile.
        E[] myElements = elements;
        
        if (myElements != null)
            for (int i = 0; i < myElements.length; i++)
                if (o == null && myElements[i] == null ||
                    myElements[i] != null && myElements[i].equals(o))
                    return i;
        
        return INDEX_NOT_FOUND;
    }
    
    public final Object[] toArray()
    {
        // Returns a copy, so callers cannot alter the backing array through it.
        Object[] returnArray = elements;
        int length = returnArray.length;
        Object[] newArray = new Object[length];
        System.arraycopy(returnArray, 0, newArray, 0, length);
        return newArray;
    }

    @SuppressWarnings("unchecked")
    public final <T> T[] toArray(T[] a) 
    {
        Object[] myElements = elements;
        int size = myElements.length;
        T[] newArray = a;
        
        // An array that is too small is replaced by a new one of the same component type. A larger
        // one gets null just after the last copied element.
        if (a.length < size)
            newArray = (T[])java.lang.reflect.Array.newInstance(a.getClass().getComponentType(), size);
        else if (a.length > size)
            newArray[size] = null;
        
        System.arraycopy(myElements, 0, newArray, 0, size);
        
        return newArray;
    }
    
    protected void checkIndex(int index, int size)
    {
        if (index >= size)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
    }
    
    /**
     * Accepts index == size, for positions between elements such as an end bound.
     */
    protected void checkPositionInclusive(int index, int size)
    {
        if (index > size)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
    }

    /**
     * Unlike other mutators, this writes into the current array in place. Open iterators and any
     * array shared through the package-private constructor see the new value.
     */
    protected E set(int index, E element)
    {
        Object oldEntry = null;
        synchronized(lock)
        {
            Object[] myElements = getElements();
            checkIndex(index, myElements.length);
            oldEntry = myElements[index];
            myElements[index] = element;
        }
        return (E)oldEntry;
    }
}
