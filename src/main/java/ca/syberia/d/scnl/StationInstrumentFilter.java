package ca.syberia.d.scnl;

import ca.syberia.util.Log;
import ca.syberia.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Filters a list(s) ChannelId(s) based on a station and instrument patterns.
 */
public class StationInstrumentFilter {
	/**
	 * Parsed filter expressions to include from the channels list.
	 */
	private final List<ChannelMatcher> includes;

	/**
	 * Parsed filter expressions to exclude from the channels list.
	 */
	private final List<ChannelMatcher> excludes;
	
	/**
	 * The raw pattern used to construct this filter.
	 */
	private final Set<String> rawPatterns = new HashSet<String>();

	public StationInstrumentFilter(String patternList) {
		this(PatternParser.splitList(patternList));
	}

	/**
	 * Unlike ScnlFilter, empty or invalid input only logs warnings. The filter is still built, and
	 * then accepts nothing.
	 */
	public StationInstrumentFilter(Collection<String> patterns) {
		if (patterns.isEmpty()) {
			Log.warning(this, 1, "There are no StationInstrumentId expressions to filter.  No StationInstrumentIds will match.");
		}

		for (String pattern : patterns) {
			try {
				// Each invalid pattern is skipped with a warning; the rest still apply.
				addPattern(pattern);
			} catch (IllegalArgumentException e) {
				Log.warning(this, 2, "The expression, " + pattern + " is not a legal SNI expression and will not be used for non-channel filtering. Problem: " + e.getMessage());
			}
		}

		// The matcher lists are created after the loop, because addPattern records raw strings
		// only and compilePatterns parses them.
		excludes = new ArrayList<ChannelMatcher>();
		includes = new ArrayList<ChannelMatcher>();
		compilePatterns();

		if (getExcludes().size() == 0 && getIncludes().size() == 0)
			Log.warning(this, 3, "No valid StationInstrumentId expressions were found.  No StationInstrumentIds will match.");
	}

	private void compilePatterns() {
		// Iterates a HashSet, so includes and excludes have no fixed order. Acceptance does not
		// depend on that order.
		for (String pattern : getRawPatterns()) {
			ChannelMatcher newPattern = null;

			try {
				newPattern = PatternParser.parseInstrumentPath(stripNegation(pattern));
			} catch (IllegalArgumentException exception) {
				Log.warning(this, 1, "Failed to create StationInstrumentId pattern, error " + exception.getMessage());
				// A pattern that fails here stays in rawPatterns but is not counted by
				// patternCount.
				continue;
			}

			if (pattern.startsWith(PatternParser.NEGATION)) {
				getExcludes().add(newPattern);
			}
			else getIncludes().add(newPattern);
		}
	}

	/**
	 * @return the excludes
	 */
	private List<ChannelMatcher> getExcludes() {
		return excludes;
	}

	/**
	 * @return the includes
	 */
	private List<ChannelMatcher> getIncludes() {
		return includes;
	}

	private static String stripNegation(String pattern) {
		String parsablePattern;
		if (pattern.startsWith(PatternParser.NEGATION))
			parsablePattern = pattern.substring(PatternParser.NEGATION.length());
		else
			parsablePattern = pattern;
		return parsablePattern;
	}

	/**
	 * Adds a pattern to the filter based on the station and instrument codes.
	 * 
	 * @param pattern
	 *            a pattern
	 */
	public void addPattern(String pattern) {
		String normalized = normalizeInput(pattern);
		if (StringUtils.isEmpty(normalized))
			return;
		// After construction the matcher lists exist, so the pattern is compiled here as well.
		if (includes != null && !getRawPatterns().contains(normalized)) {
			ChannelMatcher newPattern = PatternParser.parseInstrumentPath(stripNegation(normalized));
			if (normalized.startsWith(PatternParser.NEGATION))
				getExcludes().add(newPattern);
			else getIncludes().add(newPattern);
		}
		getRawPatterns().add(normalized);
	}

	/**
	 * Removes whitespace and converts to upper case to simplify the checking.
	 * Upper case to support internal case insensitive handling, allowing
	 * mixed case in the provider.
	 */
	private static String normalizeInput(String pattern) {
		// Same checks as ScnlFilter, but canonicalPattern below requires exactly three codes.
		String precheck = pattern.trim().toUpperCase();
		if (precheck.equals("*")) {
			return precheck;
		}

		if (precheck.length() == 0)
			throw new IllegalArgumentException("Empty string is not a valid argument");

		if (precheck.indexOf("!")>0)
			throw new IllegalArgumentException("Negation must start with the !");

		if (precheck.equals(PatternParser.NEGATED_WILDCARD))
			throw new IllegalArgumentException("The filter !* would never pass.");

		String newPattern = canonicalPattern(precheck);
		return newPattern;
	}

	/**
	 * Checks the number of codes and drops a blank or empty third code.
	 *
	 * @param pattern
	 */
	private static String canonicalPattern(String pattern) {
		String[] codes = StringUtils.split(pattern, '.');

		// The three codes are network, station and one more. A third code that is two spaces or
		// empty is dropped, leaving network.station.
		if (codes.length != 3)
			throw new IllegalArgumentException("StationInstrumentId expression must have 3 dot delimited parameters.");
		else if (codes[2].equalsIgnoreCase("  ") || codes[2].length()==0) {
			// drop the blank third code.
			StringBuffer full= new StringBuffer();
			full.append(codes[0]);
			full.append('.');
			full.append(codes[1]);
			return full.toString();
		} else
			return pattern;
	}

	/**
	 * @param sni a station instrument id, possibly not normalized.
	 * @return whether the input passes the filter.
	 */
	public boolean accepts(ChannelId sni) {
		// With no patterns nothing is accepted. With only excludes, everything not excluded is
		// accepted.
		return hasPatterns() && matchesIncludes(sni) && notExcluded(sni);
	}

	private boolean hasPatterns() {
		return getIncludes().size() > 0 || getExcludes().size() > 0;
	}

	private boolean notExcluded(ChannelId sni) {
		for (ChannelMatcher exclude : getExcludes()) {
			if (exclude.matches3(sni)) 
				return false;
		}
		return true;
	}

	private boolean matchesIncludes(ChannelId sni) {
		if (getIncludes().size() == 0)
			return true;

		for (ChannelMatcher include : getIncludes()) {
			if (include.matches3(sni)) 
				return true;
		}
		return false;
	}
	
	/**
	 * Filters out the channels that do not match the filter pattern(s).
	 * 
	 * @param sIds a collections of all the possible channel ids
	 * @return the filtered
	 */
	public List<ChannelId> filter(Collection<ChannelId> sIds) {
		List<ChannelId> filtered = new ArrayList<ChannelId>();
		for (ChannelId sId : sIds) {
			if (accepts(sId)) 
				filtered.add(sId);
		}
		return filtered;
	}


	public boolean hasWildcard() {
		for (String pattern : rawPatterns) {
			if (pattern.equals("*"))
				return true;
		}
		return false;
	}
	/**
	 * Get raw pattern collection.
	 * @return the patterns 
	 */
	Set<String> getRawPatterns() {
		return rawPatterns;
	}
	
	int patternCount()
	{
		return getIncludes().size() + getExcludes().size();
	}
}
