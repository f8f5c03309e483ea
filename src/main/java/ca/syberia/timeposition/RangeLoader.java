/*
 * Turns a key's positions over a list of time intervals into position-tagged segments by repeated
 * halving. Each interval seeds a candidate stack; a candidate whose start and end positions
 * disagree beyond the position limit, or any candidate under force, is split at its midpoint while
 * it is still as wide as the time limit, and otherwise becomes one segment at its start position.
 */
package ca.syberia.timeposition;

import ca.syberia.geo.GeoPoint;
import ca.syberia.range.Interval;
import ca.syberia.range.IntervalList;
import ca.syberia.range.TimeInterval2;
import ca.syberia.progress.ProgressTracker;

import java.util.Stack;

public class RangeLoader<K> {

    private final PositionSource<K> loader;
    private final Limits limits;

    public RangeLoader(PositionSource<K> source, Limits limits) {
        this.loader = source;
        this.limits = limits;
    }
    private static final int MIN_SPLIT_DIVISOR = 4;

    public SegmentList load(final ProgressTracker progress, K key, IntervalList range, boolean force) throws LoadException {

        try {
            // Per-segment progress is 100 / intervals / 4 percent, at least 0.1: 5 intervals give
            // 5, and 1000 give 0.1.
            float countdown = Math.max(100f / range.size() / MIN_SPLIT_DIVISOR, 0.1f);
            SegmentList logs = new SegmentList();
            for (int rangeIndex = 0; rangeIndex < range.size(); rangeIndex++) {
                TimeInterval2 frame = range.get(rangeIndex);
                Stack<TimeInterval2> candidates = new Stack<TimeInterval2>() {

                    // a range that is already queued is not queued again
                    @Override
                    public TimeInterval2 push(TimeInterval2 range) {
                        if (!contains(range))
                            return super.push(range);
                        return null;
                    }
                };
                candidates.push(frame);

                while (!candidates.isEmpty()) {
                    TimeInterval2 candidate = candidates.pop();

                    long start = candidate.getStart();
                    GeoPoint startPositions = loader.getPositions(key, start);
                    long lastTime = candidate.getEnd();
                    // An exclusive end is sampled one unit earlier, inside the candidate.
                    GeoPoint endPositions = loader.getPositions(key, candidate.isEndInclusive() ? lastTime : lastTime - 1);
                    // Stays true under force or a null sample, so splitting continues down to the
                    // time limit.
                    boolean isPositionDifferent = true;
                    if (!force && startPositions != null && endPositions != null) {
                        isPositionDifferent = !positionsWithinLimit(startPositions, endPositions);
                    }

                    if (isPositionDifferent && isWiderThanLimit(candidate)) {
                        // Start 0, end 9: mid = 0 + 10 / 2 = 5.
                        long mid = start + (lastTime - start + 1) / 2;
                        // Each half is queued only if its outer sample has a position.
                        if (startPositions != null)
                            candidates.push(new Interval(start, mid));

                        if (endPositions != null)
                            candidates.push(new Interval(mid, lastTime));
                    } else {
                        // No start position means no segment.
                        if (startPositions != null) {
                            Interval segment = new Interval(start, lastTime);
                            logs.add(new Segment(segment, startPositions));
                            progress.advanceByPercentGuarded(this, countdown, false);
                        }
                    }
                }
            }
            return logs;
        } finally {
            // Also runs when the source throws.
            progress.completeFrom(this);
        }
    }

    private boolean isWiderThanLimit(TimeInterval2 range) {
        // Integer halving: span 9 with limit 10 gives 4 >= 5, false; span 10 with limit 11 gives 5
        // >= 5, true.
        long rangeSpan = (range.getEnd() - range.getStart()) / 2;
        long timeLimit = limits.getTimeLimit() / 2;
        return rangeSpan >= timeLimit;
    }

    private boolean positionsWithinLimit(GeoPoint startPositions, GeoPoint endPositions) {
        return startPositions.isWithinDistance(endPositions, limits.getPositionLimit());
    }
    
}
