package ca.syberia.cache;

import javax.annotation.concurrent.NotThreadSafe;
import java.lang.reflect.Array;
import java.util.Collection;

/**
 * Non-thread-safe write-only buffer.  The backing array is created with {@link Array#newInstance(Class, int)} and
 * grown by copying into a larger one with arraycopy().
 *
 * @param <E> element type.
 */
@NotThreadSafe
public class ElementBuffer<E>
{
    /**
     * Kept so that the arrays created for growing and trimming have the real component type.
     */
    private final Class<E> type;
    private volatile E[] elements;
    private volatile int size;
    
    @SuppressWarnings("unchecked")
    public ElementBuffer(Class<E> type, int initialCapacity)
    {
        if (initialCapacity < 1)
            throw new IllegalArgumentException();
        
        this.type = type;
        elements = (E[])Array.newInstance(type, initialCapacity);
    }
    
    public boolean add(E e)
    {
        // When full, grows by half the current size. Example: a full buffer of 10 grows to 15. A
        // full buffer of size 1 gets increment 0, which grow turns into 2.
        if (elements.length == size)
            grow(size / 2);
            
        elements[size++] = e;
        return true;
    }
    
    public boolean addArray(E[] array)
    {
        // delta is the number of missing slots. Example: size 8, length 10, adding 5 gives delta 3
        // and a new length of 13, exactly full.
        int delta = size + array.length - elements.length;
        if (delta > 0)
            grow(delta);
        
        System.arraycopy(array, 0, elements, size, array.length);
        
        size += array.length;
            
        return true;
    }
    
    public boolean addAll(Collection<E> elements)
    {
        int delta = size + elements.size() - this.elements.length;
        if (delta > 0)
            grow(delta);
        
        for (E e : elements)
            this.elements[size++] = e;
        
        return true;
    }
    
    @SuppressWarnings("unchecked")
    private void grow(int increment)
    {
        E[] tmp = elements;
        // An increment of 0 becomes 2, so growing always adds room.
        elements = (E[])Array.newInstance(type, elements.length + (increment == 0 ? 2 : increment));
        System.arraycopy(tmp, 0, elements, 0, tmp.length);
    }
    
    /**
     * Backing array for this collection.  BEWARE! The size of the array beyond {@link #size} 
     * is unpredictable.  Unless you are absolutely certain you need it, you should 
     * favor {@link #toTrimmedArray()} instead.
     * 
     * @return backing array.
     */
    public E[] getBacking()
    {
        return elements;
    }
    
   /**
     * Returns an array that has {@code size} elements, and only those elements.  When the backing array is full,
     * the backing array itself is returned.
     * 
     * @return array with {@code size} elements.
     */
    @SuppressWarnings("unchecked")
    public E[] toTrimmedArray()
    {
        // A full buffer returns its backing array itself, so the caller and the buffer share it.
        if (size == elements.length)
            return elements;
        
        E[] trimmed = (E[])Array.newInstance(type, size);
        
        System.arraycopy(elements, 0, trimmed, 0, size);
        
        return trimmed;
    }
}
