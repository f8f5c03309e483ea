package ca.syberia.d.scnl;

import ca.syberia.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Filters a list of channel ids based on a list of SCNL include and exclude patterns.
 */
public class ScnlFilter {
	/**
	 * Matcher used to check validity of pattern.
	 */
	private static final Pattern SCNL_PATTERN;

	/**
	 * {@link ChannelId2} Patterns to include channels from the channels list.
	 */
	private final List<IdMatcher> includes = new ArrayList<>();

	/**
	 * SCNL Patterns to exclude channels from the channels list.
	 */
	private final List<IdMatcher> excludes = new ArrayList<>();

	/**
	 * The raw pattern used to construct this filter.
	 */
	private final Set<String> rawPatterns = new HashSet<>();

	/**
	 * Regex for SCNL patterns.
	 */
	public static final String SCNL_REGEX =   "[*]" + 
		"|" + 
		"([!]*[*\\w ]{1,2}?\\.[*\\w ]{1,5}?\\.(([*\\w ]{1,2}?\\.[*\\w ]{1,3}?)|([*\\w ]{1,3}?)))";

	static
	{
		SCNL_PATTERN = Pattern.compile(SCNL_REGEX);
	}

	/**
	 * Create a filter with patterns in a delimited string.
	 * 
	 * @param patternList comma delimited patterns
	 * @exception IllegalArgumentException if there are no valid patterns
	 */
	public ScnlFilter(String patternList) {
		// splitList returns a set, so repeated patterns in the list collapse before parsing.
		this(PatternParser.splitList(patternList));
	}

	/**
	 * Create a filter with multiple channel patterns.
	 * 
	 * @param patterns
	 *            patterns
	 * @exception IllegalArgumentException
	 *                if there are no valid patterns
	 */
	public ScnlFilter(Collection<String> patterns) {
		// An empty collection fails here. Any invalid entry throws from addPattern, so one bad
		// pattern fails the whole filter.
		if (patterns.isEmpty())
			throw new IllegalArgumentException("There are no SCNL patterns.");

		for (String pattern : patterns) {
			addPattern(pattern);
		}

		if (getExcludes().size() == 0 && getIncludes().size() == 0)
			throw new IllegalArgumentException("No valid SCNL patterns were found.");
	}


	private void registerPattern(String pattern) {
		// The leading ! is stripped before parsing and decides which list the matcher joins.
		// "!XX.*.BHZ" becomes an exclude for "XX.*.BHZ".
		IdMatcher newPattern = PatternParser.parseSncl(stripNegation(pattern));
		if (pattern.startsWith(PatternParser.NEGATION))
			getExcludes().add(newPattern);
		else
			getIncludes().add(newPattern);
	}

	/**
	 * @return the excludes
	 */
	private List<IdMatcher> getExcludes() {
		return excludes;
	}

	/**
	 * @return the includes
	 */
	private List<IdMatcher> getIncludes() {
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
	 * Adds a pattern to the filter.
	 * 
	 * @param pattern
	 *            a pattern
	 */
	public void addPattern(String pattern) {
		String normalized = normalizeInput(pattern);
		if (!StringUtils.isEmpty(normalized)) {
			getRawPatterns().add(normalized);
			registerPattern(normalized);
		}
	}

	/**
	 * Removes whitespace and converts to upper case to simplify the checking.
	 * Upper case to support internal case insensitive handling, allowing
	 * mixed case in the provider.
	 */
	private static String normalizeInput(String pattern) {
		// Trimming and upper-casing come first, so " * " and " xx.abc.bhz " both reach the checks
		// below in canonical form.
		String precheck = pattern.trim().toUpperCase();
		if (precheck.equals("*")) {
			return precheck;
		}

		if (precheck.length() == 0)
			throw new IllegalArgumentException("Empty string is not a valid pattern");

		// A ! at any index after 0 is rejected; only a leading one means negation.
		if (precheck.indexOf("!") > 0)
			throw new IllegalArgumentException("The pattern " + precheck
					+ " must start with the " + PatternParser.NEGATION
					+ ".");

		if (precheck.equals(PatternParser.NEGATED_WILDCARD)) {
			throw new IllegalArgumentException(
					"The pattern !* never matches anything.");
		}

		String newPattern = canonicalPattern(precheck);
		return newPattern;
	}



	/**
	 * Checks the number of codes, drops a blank location code and validates the rest.
	 *
	 * @param pattern
	 */
	static String canonicalPattern(String pattern) {
		String[] codes = StringUtils.split(pattern,'.');

		// Three codes are network.station.channel; four codes add a location before the channel.
		if (codes.length < 3 || codes.length > 4) {
			throw new IllegalArgumentException("SCNL pattern must have 3 or 4 dot delimited parameters.");
		} else if (codes.length == 3) {
			return pattern;
		} else if (codes[2].equalsIgnoreCase("  ")) {
			// drop the blank location code.
			StringBuffer full= new StringBuffer();
			// "XX.ABC.  .BHZ" becomes "XX.ABC.BHZ".
			full.append(codes[0]);
			full.append('.');
			full.append(codes[1]);
			full.append('.');
			full.append(codes[3]);
			return full.toString();
		} else {
			// Only four-code patterns with a non-blank location are checked against SCNL_REGEX.
			// Three-code and blank-location forms return unchecked.
			if (!SCNL_PATTERN.matcher(pattern).matches())
				throw new IllegalArgumentException("Unrecognized error in SCNL pattern: " + pattern);
			return pattern;
		}
	}

	/**
	 * Filters out the channels that do not match the filter pattern(s).
	 * 
	 * @param channelIds a collections of all the possible channel ids
	 * @return Collection which match pattern
	 */
	public Collection<ChannelId2> filter(Collection<ChannelId2> channelIds) {
		Collection<ChannelId2> filtered = new ArrayList<>();
		for (ChannelId2 channelId : channelIds) {
			if (accepts(channelId))
				filtered.add(channelId);
		}
		return filtered;
	}

	public boolean accepts(ChannelId2 channelId) {
		// An empty include list admits everything that is not excluded, so a filter made only of !
		// patterns passes every other channel.
		return hasPatterns() && matchesIncludes(channelId)	&& notExcluded(channelId);
	}

	private boolean hasPatterns() {
		return getIncludes().size() > 0 || getExcludes().size() > 0;
	}

	private boolean notExcluded(ChannelId2 channelId) {
		for (IdMatcher exclude : getExcludes()) {
			if (exclude.matches(channelId)) {
				return false;
			}
		}
		return true;
	}

	private boolean matchesIncludes(ChannelId2 channelId) {
		if (getIncludes().size() == 0)
			return true;

		for (IdMatcher include : getIncludes()) {
			if (include.matches(channelId))
				return true;
		}
		return false;
	}


	/**
	 * Does this filter contain an inclusive wildcard pattern
	 * @return true if wildcard is present
	 */
	public boolean hasWildcard() {
		// Checks the normalized raw strings, so an input of " * " counts. A negated wildcard
		// cannot be present, because normalizeInput rejects it.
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
