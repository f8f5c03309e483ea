package ca.syberia.util;

/**
 * Implements wildcard matches against source strings.
 * <p/>
 * A Wildcard has a pattern and a target representing that pattern.
 */
public class Wildcard {

	/** Character matching 0 or more other characters */
	private final static String WILDCARD = "*";

	/** Pattern used to match strings. */
	private final String pattern;

	/** The original target from which the pattern was constructed. */
	private final String target;

	public Wildcard(String pattern, String target) {
		this.pattern = pattern;
		this.target = target;
	}

	public Wildcard(String pattern) {
		this(pattern, pattern);
	}

	public String getPattern() {
		return pattern;
	}

	/** Returns the original target */
	public String getTarget() {
		return target;
	}

	/**
	 * Returns true if the supplied string matches this.pattern as
	 * a wildcard (? and *).
	 *
	 * @param target source string we're comparing to the wildcard pattern
	 */
	public boolean matches(final String target) {
		// Example: "a*c" matches "ac" and "abbc", and "a?c" matches "abc" but not "ac".
		return matches(this.pattern, target);
	}

	/**
	 * Does the actual work of comparing wildcards to target strings.
	 *
	 * @param pattern the wildcard pattern
	 * @param target  the target string to match
	 */
    public static boolean matches(final String pattern, final String target) {
        // A null on either side never matches, even against "*".
        if ((pattern == null) || (target == null)) return false;
        // An empty pattern matches only an empty target.
        if (pattern.length() == 0) return target.length() == 0;
        if (pattern.equals(WILDCARD)) return true;
        if (pattern.startsWith(WILDCARD)) {
            final String newPattern = pattern.substring(1);
            //recurse
	        // match newPattern to all remaining chars in target, allows
	        // matching in the middle of the target
            for (int ii = 0; ii <= target.length(); ii++) {
                if (matches(newPattern, target.substring(ii))) return true;
            }
            return false;
        }
        // The pattern still starts with a literal or '?', and either one needs a target character.
        if (target.length() < 1)return false;

        // '?' consumes exactly one character of any value.
        if (pattern.startsWith("?") || (pattern.charAt(0)==target.charAt(0))) {
            // consume the first chars from the target and the pattern, and recurse
            return matches(pattern.substring(1), target.substring(1));
        } else {
            return false;
        }
    }


}
