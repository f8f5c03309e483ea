/*
 * An unbounded first-in first-out queue in which every public method except capacity runs under
 * the queue's own monitor. Producers append with add or addIfAbsent, and the add that ends an
 * empty list wakes all waiters. take blocks until an item arrives or close is called, and takeAt
 * waits at most the given milliseconds. A taker released without an item gets null.
 */
package ca.syberia.util;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class WaitableQueue<T> implements WaitQueue<T>
{
    private final LinkedList<T> items = new LinkedList<T>();
    private volatile boolean wakeRequested = false;
    /**
     * Counts close() calls, so every taker waiting at the time of a close is released.
     */
    private int closeCount = 0;

    /**
     * Returns the live list, not a copy.
     */
    protected List<T> backingList()
    {
        return items;
    }

    @Override
    public synchronized int size()
    {
        return items.size();
    }

    @Override
    public synchronized boolean isEmpty()
    {
        return items.isEmpty();
    }

    @Override
    public synchronized void clear()
    {
        items.clear();
    }

    @Override
    public synchronized int add(T e)
    {
        // Takers block only while the list is empty, so only the add that ends emptiness notifies;
        // notifyAll wakes every waiter and each one rechecks the list.
        if (items.isEmpty()) {
            addAndNotify(e);
            return 1;
        }
        return items.add(e) ? 1 : 0;
    }

    @Override
    public synchronized int addIfAbsent(T e)
    {
        if (!items.contains(e)) {
            return add(e);
        } else {
            return 0;
        }
    }

    private boolean addAndNotify(T e)
    {
        if (items.add(e)) {
            notifyAll();
            return true;
        }
        return false;
    }

    @Override
    public synchronized boolean contains(T o)
    {
        return items.contains(o);
    }

    @Override
    public synchronized T take() throws InterruptedException
    {
        wakeRequested = false;
        // A close during the wait changes closeCount, which ends the loop even if another take has
        // already cleared wakeRequested.
        final int seenCloseCount = closeCount;
        try {
            while (items.isEmpty() && !wakeRequested && seenCloseCount == closeCount) {
                wait();
            }
            // Null means the taker was released by close with nothing queued.
            return items.isEmpty() ? null : items.removeFirst();
        } finally {
            wakeRequested = false;
        }
    }

    @Override
    public synchronized T takeAt(final int timeoutInMillis) throws InterruptedException
    {
        try {
            if (items.isEmpty() && (timeoutInMillis > 0)) {
                wakeRequested = false;
                long endTime = TimeUnits.nowMillis() + timeoutInMillis;
                wait(timeoutInMillis);
                long timenow;
                // The remaining time is recomputed after each wake-up: with a 500 ms timeout and
                // an empty list at 200 ms, the next wait is 300 ms.
                while (items.isEmpty() && (timenow = TimeUnits.nowMillis()) < endTime && !wakeRequested) {
                    wait(endTime - timenow);
                }
            }
            return items.isEmpty() ? null : items.removeFirst();
        } finally {
            wakeRequested = false;
        }
    }

    @Override
    public synchronized void close()
    {
        /* Wakes any waiting takers */
        wakeRequested = true;
        closeCount++;
        notifyAll();
    }

    @Override
    public int capacity()
    {
        return 0;
    }

    @Override
    public synchronized void setPredicate(final Predicate<T> predicate)
    {
        // Every item for which the predicate is true is removed through the iterator.
        Iterator<T> memberIter = items.iterator();
        while (memberIter.hasNext()) {
            T next = memberIter.next();
            if (predicate.test(next)) {
                memberIter.remove();
            }
        }
    }

    @Override
    public synchronized void forEachUntilBreak(final Chooser<T> chooser)
    {
        for (T next : items) {
            // Items are visited in queue order under the lock, stopping at the first BREAK.
            if (chooser.choose(next) == Chooser.Action.BREAK) {
                break;
            }
        }
    }
}
