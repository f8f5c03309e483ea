/*
 * Turns a single textual channel expression into a matcher. parseSncl handles
 * network.station[.location].channel expressions and parseInstrumentPath handles
 * network.station[.code]. For a bare "*" each returns a match-everything matcher. Otherwise each
 * checks the number of codes and their lengths, throwing IllegalArgumentException on a bad value,
 * and fills a blank location into the short form before building a glob-based matcher. splitList
 * breaks a comma-separated list into trimmed, distinct terms for the filters, and
 * parseOptionalInstrumentPath builds a path matcher without any validation.
 */
package ca.syberia.d.scnl;

import ca.syberia.util.StringUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class PatternParser {
	
	public static final String NEGATION = "!";
	
	public static final String NEGATED_WILDCARD = NEGATION + ScnlCodes.WILDCARD;
	
	/**
	 * Positions of the codes in a split expression: network 0, station 1, location 2, channel 3,
	 * instrument 4.
	 */
	public static final int FIELD_NETWORK = 0;
	
	public static final int FIELD_STATION = FIELD_NETWORK + 1;
	
	public static final int FIELD_LOCATION = FIELD_STATION + 1;
	
	public static final int FIELD_CHANNEL = FIELD_LOCATION + 1;

	public static final int FIELD_INSTRUMENT = FIELD_CHANNEL + 1;
	
	public static final char LIST_SEPARATOR = ',';
	
	/**
	 * Holds only static members, so it is never instantiated.
	 */
	private PatternParser() {
	}
	
	public static IdMatcher parseSncl(String expression) {
		if (isWildcard(expression)) {
			return MatchAll.matchAllPattern();
		}
		
		// Validation runs on the caller's form, before the blank location is inserted, so 3 or 4
		// codes are accepted.
		validateSncl(expression);
		// For example, "NN.STA.BHZ" becomes "NN.STA.  .BHZ", with the two-space blank location; a
		// 4-code expression passes through unchanged.
		return SnclPattern.create(withBlankLocation(expression));
	}

	/**
	 * Parse expression starting with network.station.
	 */
	public static ChannelMatcher parseInstrumentPath(String expression) {
		if (isWildcard(expression)) {
			return MatchAll.matchAllMatcher();
		}
		
		validateInstrumentPath(expression);
		// For example, "NN.STA" becomes "NN.STA.  ", while a 3-code path is kept as given.
		return InstrumentPathPattern.create(toNetworkStation(expression));
	}
	
	private static String toNetworkStation(String expression) {
		String[] codes = StringUtils.split(expression.trim(), ScnlCodes.SEPARATOR);
		if (codes.length==2)
			return buildNetworkStationPrefix(codes).toString();
		else return expression;
	}	
	
	private static String withBlankLocation(String expression) {
		String[] codes = StringUtils.split(expression.trim(), ScnlCodes.SEPARATOR);
		if (codes.length == 3) {
			StringBuffer full = buildNetworkStationPrefix(codes);
			full.append(ScnlCodes.SEPARATOR);
			// With exactly three codes this is codes[2], the channel.
			full.append(codes[codes.length-1]);
			return full.toString();
		} else
			return expression;
	}

	private static StringBuffer buildNetworkStationPrefix(String[] codes) {
		StringBuffer full = new StringBuffer();
		full.append(codes[0]);
		full.append(ScnlCodes.SEPARATOR);
		full.append(codes[1]);
		full.append(ScnlCodes.SEPARATOR);
		full.append(ScnlCodes.BLANK_CODE);
		return full;
	}

	private static void requireSingleExpression(String expression) {
		// For example, "A.B.C,D.E.F" gives 2 terms and is rejected; lists belong in splitList.
		int includeCount = StringUtils.split(expression, LIST_SEPARATOR).length;
		if (includeCount>1)
			throw new IllegalArgumentException("ChannelPathPattern only handles a single ChannelPath expression.");
	}    
	
	/**
	 * Validate an instrument path of network, station and optionally one more code.
	 * @param address path to an instrument.
	 */
	private static void validateInstrumentPath(String address) {
		requireSingleExpression(address);
		String[] codes = splitTrimmed(address);
		
		// A path has two or three codes; only network and station lengths are checked, so a third
		// code is never validated.
		checkParamCount(codes.length, 2, 3);
		
		checkNetwork(codes[FIELD_NETWORK]);
		checkStation(codes[FIELD_STATION]);
	}
	
	/**
	 * Validates the lengths of a dot delimited network, station, optional location and channel expression.
	 * @param expression network, station, location, channel in dot delimited format.
	 */
	private static void validateSncl(String expression) {
		requireSingleExpression(expression);
		String[] codes = splitTrimmed(expression);

		// Location is present only in the 4-code form, so the channel is always the last code, at
		// index 2 or 3.
		checkParamCount(codes.length, 3, 4);
		checkNetwork(codes[FIELD_NETWORK]);
		checkStation(codes[FIELD_STATION]);	
		if (codes.length==4)
			checkLocation(codes[FIELD_LOCATION], ScnlCodes.MIN_LENGTH, ScnlCodes.LOCATION_LENGTH);
		checkChannel(codes[codes.length-1]);
	}

	private static String[] splitTrimmed(String expression) {
		String trimmed = expression.trim();
		String[] codes = StringUtils.split(trimmed, ScnlCodes.SEPARATOR);
		return codes;
	}

	private static void checkParamCount(int length, int minimum, int maximum) {
		if (length < minimum)
			throw new IllegalArgumentException("Must have at least " + minimum + " parameters in dot delimited string.");
		if (length > maximum)
			throw new IllegalArgumentException("Number of parameters exceeds " + maximum);
	}

	private static void checkNetwork(String code) {
		// Only the length is checked, 1 to 2 characters, so a "*" (length 1) passes like any
		// letter.
		if (code.length() < ScnlCodes.MIN_LENGTH || code.length() > ScnlCodes.NETWORK_LENGTH)
			failParam("first", "network", ScnlCodes.NETWORK_LENGTH);
	}

	private static void checkStation(String code) {
		if (code.length() < ScnlCodes.MIN_LENGTH || code.length() > ScnlCodes.STATION_LENGTH)
			failParam("second", "station", 5);    
	}

	/**
	 * @param whichParameter
	 * @param type
	 * @param maximumSize
	 * @throws IllegalArgumentException always
	 */
	private static void failParam(String whichParameter, String type, int maximumSize)
	throws IllegalArgumentException {
		// Always throws, so callers need no return after calling it.
		throw new IllegalArgumentException("The " + whichParameter
				+ " dot delimited parameter represents the " + type
				+ " code and must be 1 to " + maximumSize
				+ " numbers or characters or a '" + ScnlCodes.WILDCARD
				+ "'.");
	}

	private static void checkChannel(String code) {
		if (code.length() < ScnlCodes.MIN_LENGTH 
				|| code.length() > ScnlCodes.CHANNEL_LENGTH)
			throw new IllegalArgumentException("The channel parameter must be 1 to 3 numbers" +
					" or characters or a '" + ScnlCodes.WILDCARD  + "'.");
	}

	private static void checkLocation(String code, int minimumSize, int maximumSize) {
		if (code.length() < minimumSize || code.length() > maximumSize)
			failParam("third", "location", ScnlCodes.LOCATION_LENGTH);
	}
	
	/**
	 * @param expression an expression
	 * @return whether the expression is a wildcard which matches anything.
	 */
	private static boolean isWildcard(String expression) {
		// Trims first, so " * " also counts as the wildcard.
		String test = expression.trim();
		if (test.equals(ScnlCodes.WILDCARD))
			return true;
		else
			return false;
	}

	/**
	 * Parses a SCNL pattern list into individual single patterns.
	 * This is used by the filters to avoid duplicating the code.
	 * 
	 * @param patternList
	 * @return the trimmed patterns
	 */
	public static Collection<String> splitList(String patternList) {
		// A set drops duplicates after trimming, so "A.B.C, A.B.C" yields one term; the result
		// does not keep the input order.
		Set<String> splitPatterns = new HashSet<String>();
		String[] split = StringUtils.split(patternList, LIST_SEPARATOR);
		for (String term : split) {
			splitPatterns.add(term.trim());
		}
		return splitPatterns;
	}
	
	public static ChannelMatcher parseOptionalInstrumentPath(String expression) {
		String includedPortion = null;
		// Compared untrimmed, unlike isWildcard, and it yields a path matcher rather than
		// MatchAll.
		if (expression.equals(ScnlCodes.WILDCARD))
			includedPortion = expression;
		else {
			String[] codes = StringUtils.split(expression, ScnlCodes.SEPARATOR);
			// For example, "NN.STA.*.*" becomes "NN.STA.*", while "NN.STA.*.BHZ" leaves
			// includedPortion null; code counts other than 3 or 4 also give null.
			if (codes.length == 4) {
				// both trailing codes are wildcards, so drop the last one.
				if (isWildcard(codes[2]) && isWildcard(codes[3]))
					includedPortion = expression.substring(0, expression.lastIndexOf(ScnlCodes.SEPARATOR));
			}
			else if (codes.length == 3)
				includedPortion = expression;
		}

		// Returns null when no supported shape matched, so callers must check for it.
		return includedPortion==null ? null : InstrumentPathPattern	.create(includedPortion);
	}
}
