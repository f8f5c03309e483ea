package ca.syberia.cache2;

import ca.syberia.logging.ThrottledLogger;
import ca.syberia.util.DeltaCounter;
import ca.syberia.util.Log;
import ca.syberia.util.MonotonicTime;
import ca.syberia.util.Switchable;
import ca.syberia.util.TimeUnits;
import ca.syberia.util.WaitQueue;
import ca.syberia.util.WaitableQueue;
import ca.syberia.util.WatchedThread;

/**
 * BufferedConsumer is a thread that processes messages from a queue.
 * It can be paused and restarted without a loss of data.
 */

@javax.annotation.concurrent.ThreadSafe
public abstract class BufferedConsumer<T> extends WatchedThread {
	private static final long LOG_INTERVAL_MILLIS = TimeUnits.minutesToMillis(15);
	protected static final int WAIT_MILLIS = 60;
	
	/**
	 * This object's monitor guards offers, pause state and the waiter. The queue's monitor ties
	 * taking an item to marking it in process.
	 */
	private volatile WaitQueue<T> queue;
	private final DeltaCounter counter = new DeltaCounter();
	private final TimingStats timingStats = new TimingStats();
	private volatile int discardedSinceLog = 0;
	private volatile int totalDiscarded = 0;
	private volatile boolean discarding = false;
	
	private volatile ThrottledLogger discardLogLimiter = null;
	
	/**
	 * True only while the consumer thread is inside takeNext(). isRunning() and pause() read it.
	 */
	private volatile boolean inGet = false;
	private volatile boolean inProcess = false;
	private volatile Waiter waiter = null;
	
	private volatile boolean paused = false;
	
	private volatile boolean waitingForPause = false;
	
	public BufferedConsumer(String name) {
		this(name, new WaitableQueue<T>());
	}
	
	public BufferedConsumer(String name, WaitQueue<T> queue) {
		super(name);
		this.queue = queue;
	}

	public BufferedConsumer(String name, WaitQueue<T> queue, Switchable which) {
		super(name, which);
		this.queue = queue;
	}

	/**
	 * Subclasses override this to determine if the BufferedConsumer
	 * can accept this item. If it is false, handleOverflow() decides
	 * whether the data is discarded.
	 */
	protected abstract boolean canAccept(T item);

	protected abstract boolean isBelowLowWater();

	/**
	 * process items from the queue. Needed to implement this class.
	 */
	protected abstract void process(T item);

	/**
	 * Called once when the thread starts.
	 */
	protected void onStart() {
		
	}

	/**
	 * Called when the main loop ends.
	 */
	protected void onStop() {
		
	}
	
	@Override
	public synchronized boolean isRunning() {
		// A paused consumer counts as healthy, and so does one blocked in take on an empty queue.
		// Otherwise the watchdog result decides, with a status note if the thread is still alive.
		if (paused) {
			// assume if it is paused that it is running OK
			resetStatus();
			return true;
		}
		
		boolean inGet = isInGet();
		boolean queueEmpty = isQueueEmpty();

		// waiting in take() with an empty queue counts as running
		boolean alive = inGet && queueEmpty;
		
		if (alive) {
			resetStatus();
			return true;
		} else {
			boolean shouldBeRunning = super.isRunning();
			
			// if it isAlive, then append to the status
			if (!shouldBeRunning && super.isAlive()) {
				appendStatus("is " + (inGet ? "" : "not ") + "waiting and " + size() + " items in queue");
			}
			return shouldBeRunning;
		}
	}
	
	protected void onFailure(Exception exception) {
		Log.error(this, 5, "Failed in run", exception);
	}

	/**
	 * Called when this thread exits.
	 */
	protected void onExit() {
		
	}

	/**
	 * Called at the end of each cycle of processOne() to allow
	 * subclasses to take appropriate action.
	 */
	protected void onCycleEnd() {
		
	}

	/**
	 * called after an item has been added to the queue (but not dropped).
	 */
	protected void onItemAdded(T item) {
		
	}

	/**
	 * called after an item has been taken from the queue,
	 * but before process().
	 */
	protected void onItemTaken(T item) {
		
	}

	/**
	 * Number of items to return in each batch. Or -1 to grab
	 * one at a time.
	 */
	protected int batchSize() {
		return -1;
	}
	
	/**
	 * Offers an item to the queue. If the queue is full, then
	 * handleOverflow() decides what happens. If handleOverflow()
	 * returns true, offer() returns false and the item is discarded.
	 * Otherwise the item is added to the queue.
	 */
	protected final synchronized boolean offer(T item) {
		// The result of queue.add() is read as a change in size. Positive results are counted
		// and fire onItemAdded(), and zero counts nothing. Every item that is not discarded
		// returns true.
		if (!handleOverflow(item)) {
			int size = queue.add(item);
			
			if (size > 0) {
				counter.add(size);
				onItemAdded(item);
			} else if (size < 0) {
				// If the size is negative, then we are replacing an item so don't
				// increment the item count.
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * This is called if the queue is full. If it returns true, the data
	 * is discarded, but if it returns false, then the item is still
	 * added to the queue.
	 */
	protected final synchronized boolean handleOverflow(T item) {
		// Returns true, rejecting the item, only when queue.capacity() is 0. A queue with its own
		// capacity still takes the item, and each overflow counts that capacity as discarded: with
		// 500, the first overflow records 500 and each later one another 500. Only the first
		// overflow warns; later ones go to the throttled logger, and only when verbose.
		if (canAccept(item)) {
			return false;
		} else {
			int capacity = queue.capacity();

			if (!discarding) {
				if (capacity == 0) {
					discardedSinceLog = 1;
					totalDiscarded += discardedSinceLog;
					Log.warning(this, 2, getName2() + " queue full, data being discarded");
				} else {
					discardedSinceLog = capacity;
					totalDiscarded += discardedSinceLog;
					Log.warning(this, 20, getName2() + " queue full, " + capacity + " items discarded from queue");
				}
				setDiscarding(true);
			} else {
				// suppress these normally, because we already
				// reported when the queue filled up, but if we're
				// verbose, then go ahead and put them in the log.
				int messages = (capacity > 0) ? capacity : 1;
				
				discardedSinceLog += messages;
				totalDiscarded += messages;

				if (Log.isVerboseEnabled()) {
					discardLogLimiter.log(this, 3, 1, 
							getName2() + " queue full still, " + discardedSinceLog + " discarded so far");
				}
			}
			
			return capacity == 0;
		}
	}
	
	/**
	 * The limiter exists exactly while discarding is true, and the verbose branch of
	 * handleOverflow() relies on that.
	 */
	private void setDiscarding(boolean discarding) {
		this.discarding = discarding;
		
		if (discarding) {
			discardLogLimiter = new ThrottledLogger(LOG_INTERVAL_MILLIS, true);
		} else {
			discardLogLimiter = null;
		}
	}

	/**
	 * Main loop. Will call processOne() until the thread
	 * is stopped or a fatal exception occurs.
	 */
	@Override
	public final void run() {
		// onStop() runs only when the loop ends normally; onExit() always runs.
		try {
			setWatchdogTimeout(WAIT_MILLIS);
			onStart();

			while (isActive()) {
				processOne();
			}
	
			onStop();
		} catch (InterruptedException e) {
			Log.warning(this, 6, getName2() + " interrupted");
			// Restores the interrupted status that the throw cleared, so code above this thread
			// can still see it.
			Thread.currentThread().interrupt();
		} catch (Exception exception) {
			onFailure(exception);
		} finally {
			onExit();
		}
	}
	
	void processOne() throws InterruptedException {
		setWatchdogTimeout(WAIT_MILLIS);
		
		// Pause is checked both before and after taking. pause() wakes a blocked take by closing
		// the queue, and the second check holds any item already taken until resume() instead of
		// processing it.
		while (paused) {
			awaitResume();
		}
		
		T item;
		// there is a very narrow window where we remove an item
		// from the queue, but it's not actually been processed
		// yet, so anyone waiting for the queue to be empty still
		// gets false. Need to hold off the item getting processed
		synchronized(queue) {
			item = takeNext();
			if (item != null) {
				// Set under the queue lock, and waitForEmpty() counts under the same lock, so it
				// sees the item either in the queue or in process, never neither.
				inProcess = true;
			}
		}
		
		while (paused) {
			awaitResume();
		}

		if (item != null) {
			// There is no try/finally here. An exception from process() leaves the timing
			// unfinished and ends run() through onFailure().
			timingStats.start();
			process(item);
			timingStats.end();
		}
		
		synchronized (this) {
			inProcess = false;
			// One countDown per cycle, whether or not an item was taken.
			if (waiter != null) {
				waiter.countDown();
			}
			
			// Discarding ends only once the queue is below the low water mark, and the totals are
			// logged at that point.
			if (discarding && isBelowLowWater()) {
				setDiscarding(false);
				Log.warning(this, 3, getName2() + " discarded " + discardedSinceLog + 
						" packets since queue full (" + totalDiscarded + " total)");
			}
		}
		
		onCycleEnd();
	}
	
	public String getTimingStats() {
		return timingStats.toString();
	}
	
	public abstract int getFillPercent();
	
	public int getTotalDiscarded() {
		return totalDiscarded;
	}

	protected final synchronized int size() {
		return queue.size();
	}

	protected final synchronized boolean isQueueEmpty() {
		return queue.isEmpty();
	}

	/**
	 * True if the queue is empty and every item that has been added
	 * has also been processed.
	 */
	public final synchronized boolean isIdle() {
		// Compares processed and added counts, so an item taken but not yet finished keeps this
		// false.
		return queue.isEmpty() && getProcessedCount() == getAddedCount();
	}
	
	/**
	 * waits forever for the queue to become empty
	 * @return true once the queue is empty
	 * @throws InterruptedException
	 */
	public final boolean waitForEmpty() throws InterruptedException {
		return waitForEmpty(0);
	}

	/**
	 * wait at most a given number of millis for the consumer to process all packets. Exceptions
	 * are propagated as normal, but a timeout is reported as a normal negative result.
	 * If the timeout is 0, this waits forever.
	 * @throws InterruptedException 
	 */
	public final synchronized boolean waitForEmpty(long timeout) throws InterruptedException {
		// Only one waiter is allowed at a time. It needs a started thread, because only the
		// consumer thread counts down.
		if (waiter != null) {
			throw new IllegalStateException("Can only wait for the consumer one at a time");
		}
		
		if (!isAlive()) {
			throw new IllegalStateException("Can only wait if consumer is already started");
		}
		
		// if already empty, then don't bother waiting
		int stepCount = 0;
		
		synchronized (queue) {
			// Items queued plus the one in process. Items offered after this point are not waited
			// for.
			stepCount = size();
			if (inProcess) {
				stepCount++;
			}
		}
		
		if (stepCount > 0) {
			waiter = new Waiter(stepCount);
			// The wait() inside await releases this monitor, so the consumer can count down while
			// this synchronized method waits.
			try {
				return waiter.await(timeout);
			} finally {
				waiter = null;
			}
		} else {
			return true;
		}
	}

	public int getProcessedCount() {
		return timingStats.getCount();
	}
	
	public int getAddedCount() {
		return counter.getValue();
	}
	
	int getDiscardedSinceLog() {
		return discardedSinceLog;
	}
	
	/**
	 * @return false if the queue is empty, otherwise the queue's result
	 * for the item
	 */
	protected final synchronized boolean offerIfRoom(T item) {
		if (queue.isEmpty()) {
			return false;
		} else {
			return queue.contains(item);
		}
	}
	
	protected final synchronized void addListener(WaitQueue.Predicate<T> listener) {
		queue.setPredicate(listener);
	}
	
	/**
	 * Gives the queue of this consumer to the caller. This will
	 * fail if not stopping because there is an inherent threading issue.
	 */
	protected WaitQueue<T> detachQueue() {
		if (!isActive()) {
			return queue;
		} else {
			throw new IllegalStateException("Cannot give a queue from a BufferedConsumer that is not stopping");
		}
	}
	
	protected synchronized void replaceQueue( WaitQueue<T> newQueue )
	{
		WaitQueue<T> oldQueue = queue;
		// Moves items one at a time. An interrupt is remembered and restored once every item has
		// moved, and the old queue is then closed.
		boolean interrupted = false;
		while( oldQueue.size() > 0 )
		{	
			try
			{
				newQueue.add(oldQueue.takeAt(1));
			}
			catch (InterruptedException e)
			{
				interrupted = true;
			}
		}
		
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
		
		synchronized( queue )
		{
			queue.close();		// wake up anyone waiting on last queue
			queue = newQueue;
		}
	}
	
	/**
	 * Causes this BufferedConsumer to wait until resume() is called.
	 * This method does not wait for the thread to be paused, so
	 * you must check isWaitingForPause() if you want to
	 * confirm that the thread is paused.
	 */
	protected synchronized void pause() {
		if (!isCritical()) {
			throw new IllegalStateException("Cannot pause a thread that is not started");
		}
		
		// Only sets the flag. The consumer stops at its next check in processOne().
		if (!paused) {
			if (Log.isVerboseEnabled()) {
				Log.verbose(this, 5, "Preparing to pause \"" + getName2() + '"');
			}
			paused = true;
			
			// only if actually in wait
			if (isInGet()) {
				queue.close();
			}
		}
	}
	
	@Override
	public void stop(boolean wait) {
		// pause must be reset or else this thread will
		// never stop
		paused = false;
		super.stop(wait);
	}
	
	/**
	 * Causes this BufferedConsumer to resume after being paused.
	 */
	protected synchronized void resume() {
		if (paused) {
			if (Log.isVerboseEnabled()) {
				Log.verbose(this, 7, "Unpausing \"" + getName2() + '"');
			}
			paused = false;
			// Wakes the consumer blocked in awaitResume(), which waits on this monitor.
			notifyAll();
			
			// reinstate the watchdog timeout, otherwise you'll get
			// a trip
			setWatchdogTimeout(WAIT_MILLIS);
		}
	}
	
	public boolean isWaitingForPause() {
		return waitingForPause;
	}
	
	private synchronized void awaitResume() throws InterruptedException {
		if (Log.isVerboseEnabled()) {
			Log.verbose(this, 6, "Pausing \"" + getName2() + '"');
		}
		// wait() releases the monitor so resume() can get in. waitingForPause is true only while
		// blocked here.
		while (paused) {
			waitingForPause = true;
			wait();
		}
		waitingForPause = false;
	}
	
	private T takeNext() {
		T item;
		
		inGet = true;

		try {
			// A positive batch size is passed to queue.takeAt(); zero or negative uses take().
			int batch = batchSize();

			if (batch > 0) {
				item = queue.takeAt(batch);
			} else {
				item = queue.take();
			}
			if (item != null) {
				// allow the consumer to perform actions on the
				// element we just took before it is delivered to
				// process()
				onItemTaken(item);
			}
			return item;
		} catch (InterruptedException exception) {
			// item just isn't available, don't log this
		} catch (Exception exception) {
			Log.error(this, 4, "Exception in get(): ", exception);
		} finally {
			// Cleared in finally so isRunning() and pause() never see a stale true after an
			// exception.
			inGet = false;
		}
		// Reached on interrupt or failure, and processOne() then runs a cycle with no item. The
		// interrupted status is not restored here.
		return null;
	}

	private boolean isInGet() {
		return inGet;
	}

	/**
	 * Helper class to allow synchronized waiting.
	 */
	private class Waiter {
		private final DeltaCounter counter;
		/**
		 * Inverted flag: true means still waiting, and release() sets it false.
		 */
		private volatile boolean done = true;
		
		Waiter(int targetCount) {
			counter = new DeltaCounter(targetCount);
		}
		
		/**
		 * Waits no longer than the timeout for the counter to
		 * reach zero, and returns true if it did, or false if
		 * it timed out. An overall timeout of zero represents
		 * an infinite timeout.
		 * @throws InterruptedException
		 */
		public boolean await(long timeout) throws InterruptedException {
			// With a non-zero timeout, returns false once more than timeout ms have passed without
			// release. Early wakeups wait again.
			if (timeout != 0) {
				synchronized (BufferedConsumer.this) {
					done = true;
					
					long start = MonotonicTime.now();
					
					while (true) {
						if (!done) {
							return true;
						} else {
							BufferedConsumer.this.wait(timeout);
							
							if (done && MonotonicTime.elapsedSince(start) > timeout) {
								return false;
							}
						}
					}
				}
			} else {
				// With a zero timeout, wait(0) waits until notified, looping until release.
				synchronized (BufferedConsumer.this) {
					done = true;
					
					while (done) {
						BufferedConsumer.this.wait(timeout);
					}
					
					return true;
				}
			}
		}
		
		public void countDown() {
			counter.decrement();
			
			// Released when the counter reaches zero, after the counted cycles are done.
			if (counter.getValue() == 0) {
				release();
			}
		}
		
		private void release() {
			synchronized (BufferedConsumer.this) {
				done = false;
				BufferedConsumer.this.notifyAll();
			}
		}
	}
}
