package ca.syberia.progress;

/**
 * onComplete always runs while holding the tracker tree's shared lock, and it can fire more than
 * once.
 */
public interface ProgressListener {
	/**
	 * Invoked when the {@link ProgressSource} makes progress.
	 */
	void onProgress();
	/**
	 * Invoked when the {@link ProgressSource} is done.
	 */
	void onComplete();
}
