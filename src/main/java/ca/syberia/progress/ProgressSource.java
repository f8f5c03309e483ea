package ca.syberia.progress;

/**
 * A progress source provides a means of representing the progress on a task. Progress sources can
 * be anything according to the implementation.
 */
public interface ProgressSource {
	/**
	 * Get the percentage of completion of the source.
	 * @return a value between 0 and 100 indicating the percentage complete.
	 */
	int getCompleted();
	/**
	 * Override a current estimate. If the estimate given is less than the currently cached value,
	 * nothing happens.
	 * @param source who is changing the progress (usually <code>this</code>)
	 * @param units the estimate of the percentage of the job completed.
	 */
	void advanceFrom(Object source, int units);
	/**
	 * Test the progress source to see if the number of completed units has reached the
	 * {@link ProgressTracker#FULL_PERCENT total amount of things to be accomplished}.
	 */
	boolean hasReachedFull();
	/**
	 * Log the current status without a message.
	 * @param amount the log level to use
	 */
	void advanceSilently(Object source, int amount);
	/**
	 * Log the current status with an optional message.
	 * @param source who is logging the status
	 * @param amount the log level to use
	 */
	void advanceWithMessage(Object source, int amount, String message);
	/**
	 * Get the identifying name of this progress tracker.
	 */
	String getName();
	/**
	 * Get the latest message from the progress tracker. If there is no message, return null.
	 */
	String latestMessage();
	/**
	 * Clear the message stack.
	 */
	void clearMessages();
	/**
	 * Add a message that indicates what progress is being made (i.e. Now sending confirmation)
	 * @param message the message to add
	 */
	void addMessage(String message);
	/**
	 * Complete the source and log a message at the given level.
	 */
	void finishStepWith(Object advancedBy, int amount, String message);
	/**
	 * Complete the source, logging at its default level.
	 */
	void completeFrom(Object advancedBy);
	/**
	 * Say that the source is complete.
	 */
	void finish(Object advancer);
	/**
	 * Test if the progress source is finished.
	 */
	boolean isFinished();
	/**
	 * Notify the listeners of this source and of all its parents that progress was made.
	 */
	void touchAll();
	/**
	 * Set an arbitrary property on the progress source.
	 */
	void putProperty(Object key, Object value);
	/**
	 * Get an arbitrary property from the source.
	 */
	Object getProperty(Object key);
	/**
	 * Mark the task as having failed.
	 */
	void fail(Exception e);
	/**
	 * Get the exception that failed the task.
	 */
	Exception getError();
	/**
	 * Test whether the task completed without an error.
	 */
	boolean isSuccessful();
	/**
	 * Get a string status representation of this progress source.
	 */
	String getStatus();
	/**
	 * Get the number of milliseconds since the progress source was created.
	 */
	long getElapsedTime();
	/**
	 * Register a {@link ProgressListener} with this progress source so that it can receive callbacks
	 * when the progress source progresses.
	 */
	void addListener(ProgressListener l);
	/**
	 * Remove a {@link ProgressListener} from a progress source.
	 */
	void removeListener(ProgressListener l);
}
