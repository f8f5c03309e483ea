package ca.syberia.d.scnl;

/**
 * Matcher used to test against a ChannelId2
 *
 */
public interface IdMatcher {
    /**
     * Returns true when the given channel id fits this matcher's pattern.
     */
    boolean matches(ChannelId2 id);
    String getExpression();
}
