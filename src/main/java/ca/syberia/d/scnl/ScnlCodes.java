package ca.syberia.d.scnl;

import java.util.regex.Pattern;

/**
 * This class provides utility methods for normalizing and verifying SCNL codes.
 */
public class ScnlCodes {
	// labels
	private static final String SCNL_LABEL = "SCNL";
	private static final String LOCATION_LABEL = "Location";
	private static final String NETWORK_LABEL = "Network";
	private static final String STATION_LABEL = "Station";
	private static final String CHANNEL_LABEL = "Channel";
	private static final String INSTRUMENT_LABEL = "Instrument";

	/**
	 * Two spaces. A location equal to this or to NO_LOCATION normalizes to null.
	 */
	public static final String BLANK_CODE = "  ";

	// recognized invalid values
	public static final String NO_INSTRUMENT = "--";

	/**
	 * normalizeUnknownAsNull turns this into null, and null then passes the length and character
	 * checks.
	 */
	public static final String UNKNOWN_CODE = "??";

	/**
	 * Also accepted as a network or station value, and returned there without further checks.
	 */
	public static final String NO_CHANNEL = "--";

	public static final String NO_LOCATION = "--";

	// max length
	public static final int NETWORK_LENGTH = 2;
	public static final int STATION_LENGTH = 5;
	public static final int LOCATION_LENGTH = 2;
	public static final int CHANNEL_LENGTH = 3;

	/**
	 * Minimum length of a code.
	 */
	public static final int MIN_LENGTH = 1;

	/**
	 * Upper case only, so codes are upper-cased before this check. It also matches the empty
	 * string, which leaves emptiness to the length checks.
	 */
	private static final Pattern VALID_CODE_PATTERN = Pattern.compile("^[A-Z0-9_]*$");

	// separators
	protected static final char SEPARATOR = '.';

	protected static final String WILDCARD = "*";

	private ScnlCodes() {
		//prevent instantiation
	}

	/**
	 * Normalizes the location code.
	 * 
	 * @param locationCode
	 *            the location code to normalize
	 * @return the normalized location, or null for an empty, blank or no-value code
	 */
	public static String normalizeLocation(String locationCode) {
		// Null, empty, "--" and two spaces all mean no location and return null. Other values may
		// have length 0 to 2 after trimming, so three spaces become "".
		if (locationCode == null || (locationCode.length() == 0)) {
			return null;
		} else if (locationCode.equals(NO_LOCATION) || locationCode.equals(BLANK_CODE)) {
			return null;
		} else {
			return checkCharacters(LOCATION_LABEL, checkLength(LOCATION_LABEL, trimUpper(locationCode), 0, LOCATION_LENGTH));
		}
	}

	/**
	 * Normalizes the network code.
	 * 
	 * @param networkCode the network code to normalize
	 * @return the normalized
	 *         network code
	 */
	public static String normalizeNetwork(String networkCode) {
		// An exact "--" is returned as given, skipping the case and length checks.
		String normalized = requireCode(NETWORK_LABEL, networkCode);
		if (normalized.equals(NO_CHANNEL)) {
			return normalized;
		}

		// "??" becomes null and passes both checks, so the result can be null.
		return checkCharacters(NETWORK_LABEL, checkMaxLength(NETWORK_LABEL, normalizeUnknownAsNull(normalized), ScnlCodes.NETWORK_LENGTH));
	}

	/**
	 * Normalizes the channel code.
	 * 
	 * @param channelCode the channel code to normalize
	 * @return the normalized channel code
	 */
	public static String normalizeChannel(String channelCode) {
		// There is no "--" shortcut here, so "--" fails the character check.
		return checkCharacters(CHANNEL_LABEL, checkMaxLength(CHANNEL_LABEL, trimUpper(requireCode(CHANNEL_LABEL, channelCode)), ScnlCodes.CHANNEL_LENGTH));
	}

	/**
	 * Normalizes the station code.
	 * 
	 * @param stationCode the station code to normalize
	 * @return the normalized station code
	 */
	public static String normalizeStation(String stationCode) {
		String normalized = requireCode(STATION_LABEL, stationCode);
		if (normalized.equals(NO_CHANNEL)) {
			return normalized;
		}

		return checkCharacters(STATION_LABEL, checkMaxLength(STATION_LABEL, trimUpper(normalized), ScnlCodes.STATION_LENGTH));
	}

	static String requireCode(String label, String code) {
		if (code != null) {
			return code;
		} else {
			throw new IllegalArgumentException(label + " code cannot be null");
		}
	}

	static String normalizeInstrument(String instrumentCode) {
		final String normalized = requireCode(INSTRUMENT_LABEL, instrumentCode);
		// Only the separator is rejected. No trimming, case change or length check is applied, so
		// the result is the input as given.
		if (normalized.contains(".")) {
			throw new IllegalArgumentException("Instrument code cannot contain periods");
		}
		return normalized;	
	}

	public static String normalizeUnknownAsNull(String rawCode) {
		if (rawCode != null && !rawCode.equals(UNKNOWN_CODE)) {
			return trimUpper(rawCode);
		} else {
			return null;
		}
	}

	/**
	 * Removes extra whitespace and converts the code to upper case to simplify
	 * the checking. Upper case to support internal case insensitive handling,
	 * allowing mixed case in the provider.
	 */
	public static String trimUpper(String value) {
		if (value == null) {
			return null;
		}
		return value.toUpperCase().trim();
	}

	/**
	 * @param s the s
	 * @param min the min
	 * @param max the max
	 * @return true, if is length in range
	 */
	public static boolean isLengthInRange(String s, int min, int max) {
		// Null counts as length 0, so null passes when min is 0.
		int length = (s == null) ? 0 : s.length();

		return length >= min && length <= max;
	}

	private static String checkLength(String codeName, String code, int min, int max) {
		// Null codes skip the check, which lets null results from normalizeUnknownAsNull through.
		if (code != null && !isLengthInRange(code, min, max)) {
			throw new IllegalArgumentException("Invalid length of " + codeName + " code: " + code + " (length must be between "
					+ min + " and " + max + ")");
		}
		return code;
	}

	/**
	 * Throws IllegalArgumentException if the length of a SCNL code is not in range.
	 * 
	 * @param code the code
	 * @param min the min
	 * @param max the max
	 * @return the code, as given
	 */
	public static String validateScnl(String code, int min, int max) {
		return checkLength(SCNL_LABEL, code, min, max);
	}

	private static String checkMaxLength(String codeName, String code, int max) {
		// The minimum is 1, so an empty code fails here.
		return checkLength(codeName, code, MIN_LENGTH, max);
	}

	/**
	 * Validate max length.
	 * 
	 * @param code the code
	 * @param max the max
	 * @return the string
	 */
	public static String validateMaxLength(String code, int max) {
		return validateScnl(code, MIN_LENGTH, max);
	}


	/**
	 * Throws an IllegalArgumentException if a SCNL code contains an invalid combination of
	 * characters.
	 * 
	 * @param codeName a code name
	 * @param code a code
	 * @exception IllegalArgumentException if there is invalid text.
	 */
	private static String checkCharacters(String codeName, String code) {
		if (code != null && !VALID_CODE_PATTERN.matcher(code).matches()) {
			throw new IllegalArgumentException("Invalid text for " + codeName + " code: " + code + " may contain only numbers and letters");
		}
		return code;
	}

	/**
	 * Validate code.
	 * 
	 * @param code the code
	 * @return the string
	 */
	public static String validateCode(String code) {
		return checkCharacters(SCNL_LABEL,code);
	}
}
