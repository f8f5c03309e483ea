/*
 * A List whose reads use the superclass's current backing array, while each mutating List method
 * hands off to a locked superclass method. For add and remove, that method builds a new array and
 * swaps it in. Reads take the array once and work on that reference, so a concurrent structural
 * change does not disturb them. Duplicates and nulls are admitted.
 */
package ca.syberia.cache;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public class ArrayBackedList<E>
    extends ArrayCollection<E>
    implements List<E>
{
    public ArrayBackedList()
    {
        this(new Object());
    }
    
    /**
     * Passing the same lock to several collections makes their mutations exclude one another.
     */
    public ArrayBackedList(Object lock)
    {
        super(lock);
    }
    
    public ArrayBackedList(List<E> elements)
    {
        super(elements);
    }
    
    /**
     * Uses the array as the backing store without copying it; subList passes a freshly copied
     * array.
     */
    private ArrayBackedList(E[] elements)
    {
        super(elements);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public E set(int index, E element)
    {
        // Writes into the current backing array in place under the lock, so iterators already
        // holding that array see the new value.
        return super.set(index, element);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void add(int index, E element)
    {
        super.add(index, element);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean addAll(int index, Collection<? extends E> c)
    {
        return super.addAll(index, c);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public E remove(int index)
    {
        return super.remove(index);
    }

    /**
     * {@inheritDoc}
     */
    public final E get(int index)
    {
        Object[] elements = getElements();
        // Reading the array once keeps the bounds check and the read on the same array.
        checkIndex(index, elements.length);
        return (E)elements[index];
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final int indexOf(Object o)
    {
        return super.indexOf(o);
    }
    
    public final int lastIndexOf(Object o)
    {
        // Scans from the end, so for [a, b, a] lastIndexOf(a) gives 2 where indexOf gives 0; null
        // matches only null elements.
        Object[] elements = getElements();
        
        if (elements != null)
            for (int i = elements.length - 1; i > -1; i--)
                if (o == null && elements[i] == null ||
                    elements[i] != null && elements[i].equals(o))
                    return i;
        
        return INDEX_NOT_FOUND;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    public List<E> subList(int fromIndex, int toIndex)
    {
        if (fromIndex > toIndex)
        {
            throw new IllegalArgumentException(fromIndex + " > " + toIndex);
        }
        Object[] elements = getElements();
        // fromIndex may equal size, so an empty range at the end (fromIndex == toIndex ==
        // size) returns an empty list.
        checkPositionInclusive(fromIndex, elements.length);
        checkPositionInclusive(toIndex, elements.length);
        // Copies the range, so subList(1, 3) on [a, b, c] builds a separate list [b, c] that
        // shares nothing with this one.
        Object[] subElements = new Object[toIndex - fromIndex];
        System.arraycopy(elements, fromIndex, subElements, 0, subElements.length);
        
        return new ArrayBackedList<E>((E[])subElements);
    }

    /**
     * Equal to any list with the same elements in the same order, as {@link List} requires.
     */
    @Override
    public boolean equals(Object o)
    {
        return o == this || o instanceof List && Arrays.asList(getElements()).equals(o);
    }

    @Override
    public int hashCode()
    {
        // Hashes the current elements in order with the List formula, so it agrees with equals.
        return Arrays.asList(getElements()).hashCode();
    }

    @Override
    protected boolean accepts(E e)
    {
        // Duplicates allowed.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ListIterator<E> listIterator()
    {
        return listIterator(0);
    }

    /**
     * {@inheritDoc}
     */
    public ListIterator<E> listIterator(final int startIndex)
    {
        final Object[] elements = getElements();
        // The iterator keeps this array reference, so elements added or removed later are not
        // seen.
        checkPositionInclusive(startIndex, elements.length);
        return new ListIterator<E>()
        {
            // index is the position of the next element; for [a, b, c] started at 2, next()
            // returns c and sets index to 3, then previous() returns c again.
            private int index = startIndex;
            
            public boolean hasNext()
            {
                return elements.length > index;
            }

            @SuppressWarnings("unchecked")
            public E next()
            {
                if (hasNext())
                    return (E)elements[index++];
                else
                    throw new NoSuchElementException();
            }

            public int nextIndex()
            {
                return index;
            }

            public boolean hasPrevious()
            {
                return index > 0;
            }

            @SuppressWarnings("unchecked")
            public E previous()
            {
                if (hasPrevious())
                    return (E)elements[--index];
                else
                    throw new NoSuchElementException();
            }

            public int previousIndex()
            {
                return index - 1;
            }

            public void add(Object e)
            {
                throw new UnsupportedOperationException();
            }

            public void remove()
            {
                throw new UnsupportedOperationException();
            }

            public void set(Object e)
            {
                throw new UnsupportedOperationException();
            }
        };
    }
}
