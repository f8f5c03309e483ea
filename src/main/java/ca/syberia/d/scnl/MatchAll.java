package ca.syberia.d.scnl;

/**
 * A pattern implementation that accepts everything. The purpose of this is to reduce defensive code checks for the case where 
 * all patterns are accepted.
 */
public class MatchAll implements IdMatcher, ChannelMatcher {
	
	/**
	 * Returns a new instance on every call. Instances hold no state, so any two behave the same.
	 */
	public static IdMatcher matchAllPattern() {
		return new MatchAll();
	}
	
	public static ChannelMatcher matchAllMatcher() {
		return new MatchAll();
	}

	@Override
	public boolean matches(ChannelId2 id) {
		return true;
	}

	@Override
	public String getExpression() {
		return "*";
	}

	@Override
	public boolean matches3(ChannelId id) {
		return true;
	}
}
