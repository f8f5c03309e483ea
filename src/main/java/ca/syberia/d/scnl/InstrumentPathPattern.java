package ca.syberia.d.scnl;

import ca.syberia.pattern.GlobMatcher;

import java.util.regex.Pattern;

/**
 * Matches the full name of a channel, case insensitively, against a single expression.
 */
public class InstrumentPathPattern implements ChannelMatcher {
	private final String expression;
	
	private final Pattern pattern;

	private InstrumentPathPattern(String expression) {
		// Both the glob and the full name are upper-cased, so "xx.abc.hh" matches "XX.ABC.HH".
		pattern = GlobMatcher.compile(expression.toUpperCase());
		this.expression = expression;
	}
	
	/**
	 * @param expression instrument path expression.
	 * @return a matcher for the expression
	 */
	public static ChannelMatcher create(String expression) {
		return new InstrumentPathPattern(expression);
	}
	
	/**
	 * @param channel
	 * @return whether input passes the filter.
	 */
	public boolean matches3(ChannelId channel) {
		// The full name omits a "--" network or station, so such an id is compared as, for
		// example, "ABC.HH".
		if (pattern.matcher(channel.getFullName().toUpperCase()).matches())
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
		return "InstrumentPath Expression: " + expression;
	}
}
