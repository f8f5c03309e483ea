package ca.syberia.util;

/**
 * Queue of messages (Strings).
 * 
 */
public class MessageQueue {

	/**
	 * Every method delegates here, so blocking, timeout and concurrency behaviour come from
	 * WaitableQueue.
	 */
	private final WaitQueue<String> queue = new WaitableQueue<String>();

	/**
	 * Return the current size of queue.
	 * 
	 * @return current size.
	 */
	public int size() {
		return queue.size();
	}

	/**
	 * Clear the queue.
	 */
	public void clear() {
		queue.clear();
	}

	/**
	 * Add a new message to the queue.
	 * 
	 * @param message
	 *            - message to store in the queue.
	 */
	public void add(String message) {
		queue.add(message);
	}

	/**
	 * Get a message from the queue. If no message exists, this call will block
	 * until one is available.
	 * 
	 * @return message from the queue.
	 * @exception InterruptedException
	 *                if the Thread is interrupted while waiting.
	 */
	public String take() throws InterruptedException {
		return queue.take();
	}

	/**
	 * Get a message from the queue, waiting up to the given timeout period.
	 * 
	 * @param timeoutMillis
	 *            - timeout period in milliseconds.
	 * @return message from the queue.
	 * 
	 * @throws InterruptedException
	 *             if the Thread is interrupted while waiting.
	 */
	public String takeTimeout(int timeoutMillis) throws InterruptedException {
		// The timeout is passed straight to takeAt. The result on expiry is whatever takeAt
		// returns.
		return queue.takeAt(timeoutMillis);
	}
}
