package ca.syberia.logging;

import ca.syberia.util.Log;
import ca.syberia.util.MonotonicTime;

/**
 * A logging wrapper that throttles excessive logging of error messages.
 * A minimum time interval between log messages is enforced. While the duration is elapsing all messages are
 * counted but not logged. The next message logged after the interval has elapsed is appended with the number
 * of skipped messages. For continuous and repetitive error condition, a downstream
 * log message is created for the specified time interval <em>plus</em> time until the next log call.
 * 
 */
public class ThrottledLogger {
    private final long interval;

    private long lastLogTime;

    /**
     * True while the next call must be logged regardless of the interval.
     */
    private boolean firstCall;

    private int skippedCount = 0;

    /**
     * Construct a throttled logger that enforces a minimum time interval between directly logged messages.
     * The first call is logged immediately.
     * 
     * @param interval time interval between messages.
     */
    public ThrottledLogger(long interval) {
        this(interval, false);
    }

    /**
     * Construct a throttled logger that enforces a minimum time interval between messages.
     * 
     * @param interval time interval between messages.
     * @param letFirstThrough false to log the first call immediately; true to throttle the first call
     *            like any other.
     */
    public ThrottledLogger(long interval, boolean letFirstThrough) {
        this.interval = interval;
        // Timing starts at construction. With letFirstThrough true, the first message waits a full
        // interval.
        this.lastLogTime = MonotonicTime.now();
        this.firstCall = !letFirstThrough;
    }

    /**
     * Reset the logger so that the next logging call is enabled.
     */
    public void reset() {
        // Backdates the last log time by interval + 1, so the next call sees the interval as
        // elapsed. skippedCount is not cleared, so that message reports the earlier skips.
        this.lastLogTime = MonotonicTime.fromNowPlus(-(this.interval + 1));
    }

    private boolean shouldLog(long now) {
        if (this.firstCall) {
            this.firstCall = false;
            return true;
        }

        // An elapsed time exactly equal to the interval counts as elapsed. The interval is in
        // MonotonicTime units.
        return MonotonicTime.elapsedBetween(this.lastLogTime, now) >= this.interval;
    }

    public void log(Object source, int code, int verbosity, String msg) {
        final long now = MonotonicTime.now();
        if (shouldLog(now)) {
            Log.log(source, code, verbosity, withSkipCount(msg));
            // lastLogTime advances only on logged calls, so a continuous burst writes one message
            // per interval.
            this.lastLogTime = now;
        } else {
            this.skippedCount++;
        }
    }

    public void log(Object source, int code, int verbosity, String msg, Throwable e) {
        final long now = MonotonicTime.now();
        if (shouldLog(now)) {
            Log.log(source, code, verbosity, withSkipCount(msg), e);
            this.lastLogTime = now;
        } else {
            this.skippedCount++;
        }
    }

    public void log(String source, int code, int verbosity, String msg) {
        final long now = MonotonicTime.now();
        if (shouldLog(now)) {
            Log.log(source, code, verbosity, withSkipCount(msg));
            this.lastLogTime = now;
        } else {
            this.skippedCount++;
        }
    }

    public void log(String source, int code, int verbosity, String msg, Throwable e) {
        final long now = MonotonicTime.now();
        if (shouldLog(now)) {
            Log.log(source, code, verbosity, withSkipCount(msg), e);
            this.lastLogTime = now;
        } else {
            this.skippedCount++;
        }
    }

    private String withSkipCount(String msg) {
        int skipCount = this.skippedCount;
        this.skippedCount = 0;
        // The count is appended even when it is zero, giving "msg (0 skipped messages since
        // last)".
        return msg + " (" + skipCount + " skipped messages since last)";
    }
}
