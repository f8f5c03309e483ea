/*
 * advanceBy multiplies MonotonicTime.differenceOf by SCALE. rewindBy divides the duration by
 * SCALE, dropping the remainder, so 25 becomes 2.
 */
package ca.syberia.util;

public class ScaledClock implements Clock {
    private static final int SCALE = 10;

    // Provided by native code.
    public native long mark();

    public long advanceBy(final long mark, final long duration) {
        return SCALE * MonotonicTime.differenceOf(mark, duration);
    }

    public long rewindBy(final long mark, final long duration) {
        return MonotonicTime.sumOf(mark, duration / SCALE);
    }
}
