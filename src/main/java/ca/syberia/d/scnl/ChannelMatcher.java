package ca.syberia.d.scnl;

public interface ChannelMatcher {
    /**
     * Implemented by MatchAll, which always returns true, and by InstrumentPathPattern.
     */
    boolean matches3(ChannelId id);

    /**
     * Return the expression of this {@link ChannelMatcher}.
     * 
     * @return this ChannelMatcher's expression as a String
     */
    String getExpression();
}
