/*
 * A fixed-capacity FIFO queue over an ArrayDeque whose offer never fails. It drops elements from
 * the head until there is room, then appends at the tail.
 */
package ca.syberia.cache;

import javax.annotation.concurrent.NotThreadSafe;

import java.util.AbstractQueue;
import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Bounded queue that drops its oldest elements when full and must be manually synchronized.
 */
@NotThreadSafe
public class BoundedQueue<E>
    extends AbstractQueue<E>
{
    private final ArrayDeque<E> deque;
    private final int capacity;
    
    public BoundedQueue(int capacity)
    {
        if (capacity <= 0)
            throw new IllegalArgumentException("Must have a capacity greater than 0");
        
        this.capacity = capacity;
        deque = new ArrayDeque<E>(capacity);
    }
    
    public boolean offer(E e)
    {
        // With capacity 2 and contents [a, b], offer(c) drops a and leaves [b, c].
        while (deque.size() >= capacity)
            deque.removeFirst();
        
        deque.addLast(e);
        return true;
    }

    public E poll()
    {
        return deque.poll();
    }

    public E peek()
    {
        return deque.peek();
    }

    @Override
    public Iterator<E> iterator()
    {
        return deque.iterator();
    }

    @Override
    public int size()
    {
        return deque.size();
    }
}
