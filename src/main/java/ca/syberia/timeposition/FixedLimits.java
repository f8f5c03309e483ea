/*
 * Immutable Limits with a fixed time limit and position limit, equal to any Limits that reports
 * the same two values.
 */
package ca.syberia.timeposition;

public final class FixedLimits implements Limits {

    private final long timeLimit;
    private final double positionLimit;

    public FixedLimits(long timeLimit, double positionLimit) {
        this.timeLimit = timeLimit;
        this.positionLimit = positionLimit;
    }

    public double getPositionLimit() {
        return positionLimit;
    }

    public long getTimeLimit() {
        return timeLimit;
    }

    /**
     * Long.MAX_VALUE is Limits.UNLIMITED_TIME.
     */
    public boolean isTimeUnlimited() {
        return timeLimit == Long.MAX_VALUE;
    }

    public boolean isPositionUnlimited() {
        return positionLimit == UNLIMITED_POSITION;
    }

    @Override
    public int hashCode() {
        // The position limit is cut to a long before hashing, so 2.3 and 2.7 hash alike; values
        // that are equal under equals still hash alike.
        return (((Long) timeLimit).hashCode()) ^ (((Long) (long) positionLimit).hashCode());
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof Limits) {
            Limits rhs = (Limits) object;
            return this.getTimeLimit() == rhs.getTimeLimit() && this.getPositionLimit() == rhs.getPositionLimit();
        } else {
            return false;
        }
    }

    public String toString() {
        // Labels the time with ns and the position with m.
        return "Time: " + getTimeLimit() + "ns Position: " + getPositionLimit() + 'm';
    }
}
