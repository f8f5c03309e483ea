package ca.syberia.d.scnl;

import ca.syberia.pattern.GlobMatcher;

import java.util.regex.Pattern;

/**
 * Matches channel ids against a single SNCL expression.
 */
public class SnclPattern implements IdMatcher {
	private final Pattern pattern;
	
	private final String expression;

	private SnclPattern(String expression) {
		// The expression is compiled as given, not upper-cased, unlike InstrumentPathPattern.
		pattern = GlobMatcher.compile(expression);
		this.expression = expression;
	}
	
	/**
	 * @param expression full SNCL expression code.
	 * @return a matcher for the expression
	 */
	public static IdMatcher create(String expression) {
		return new SnclPattern(expression);
	}
	
	/**
	 * @param channel SNCL id
	 * @return whether input passes the filter.
	 */
	public boolean matches(ChannelId2 channel) {
		// The whole key must match, not just a prefix of it.
		if (pattern.matcher(channel.getKey()).matches())
			return true;
		else
			return false;
	}
	
	@Override
	public String getExpression() {
		return expression;
	}
	
	@Override
	public String toString() {
		return "Sncl Expression: " + expression;
	}
}
