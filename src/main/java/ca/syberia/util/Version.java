package ca.syberia.util;

import java.util.StringTokenizer;

/**
 * Version number, composed of a numeric sequence of version parts, and an
 * optional qualifier, which will be appended to the version number by a hyphen.
 * 
 * <p>
 * Standard versions are of the form:
 * 
 * <pre>
 * major.minor
 * major.minor.patch
 * </pre>
 * 
 * Snapshot versions include a qualifier of "SNAPSHOT", eg:
 * 
 * <pre>
 * major.minor-SNAPSHOT
 * major.minor.patch-SNAPSHOT
 * </pre>
 * 
 * Extended versions allow any depth with arbitrary qualifier, eg:
 * 
 * <pre>
 * major.minor.patch1.subpatch2-beta
 * </pre>
 * 
 * <b>Note: </b> Current implementation only allows a single qualifier
 * following the '-'. Multiple qualifiers (separated by hyphens) can be parsed,
 * but will be returned by {@link #getQualifier()} joined by a hyphen (the
 * separator).
 * 
 */
public class Version implements Comparable<Version> {

	private static final int MAJOR_INDEX = 0;
	private static final int MINOR_INDEX = 1;
	private static final int PATCH_INDEX = 2;

	private static final char SEPARATOR_CHAR = '.';
	private static final String SEPARATOR = ".";
	private static final String QUALIFIER_SEPARATOR = "-";

	private static final String SNAPSHOT_QUALIFIER = "SNAPSHOT";

	private final int[] parts;

	private final String qualifier;

	/**
	 * Constructor that will parse a version number. The String should follow the
	 * form for versions described in {@link Version}. The first number is
	 * assumed to be the major number, the second the minor, and third the
	 * patch.
	 * 
	 * @param versionString
	 *            String in form of version to parse, eg:
	 * 
	 *            <pre>
	 * 3.12
	 * 4.12-SNAPSHOT
	 * 0.12.25-next
	 * 
	 * </pre>
	 * 
	 * @throws IllegalArgumentException
	 *             if the version string was not valid.
	 */
	public Version(String versionString) {
		// A null string throws NullPointerException. A string of only whitespace fails the empty
		// check below.
		String version = versionString.trim();
		if (version.length() == 0) { throw new IllegalArgumentException("Empty version number"); }

		final int lastIndex = version.length() - 1;
		// Rejected explicitly because StringTokenizer drops empty tokens and would accept "1.2."
		// as "1.2". For the same reason, "1..2" parses as 1.2.
		if (version.charAt(lastIndex) == SEPARATOR_CHAR) { throw new IllegalArgumentException(
				"Version number cannot terminate with a period"); }

		final StringTokenizer tokenizer = new StringTokenizer(version, SEPARATOR);
		parts = new int[tokenizer.countTokens()];
		String tmpQualifer = null;

		for (int ii = 0; ii < parts.length; ++ii) {
			String part = tokenizer.nextToken();
			// A qualifier is taken only from the last part, so "1-a.2" fails in parsePart("1-a").
			if (ii == parts.length - 1) {
				if (part.indexOf(QUALIFIER_SEPARATOR) > -1) {
					// split drops trailing empty strings, so "1.2-" has a null qualifier, while
					// "1.2-a-b" gives "a-b".
					String[] subparts = part.split(QUALIFIER_SEPARATOR);
					part = subparts[0];
					for (int jj = 1; jj < subparts.length; jj++) {
						tmpQualifer = (tmpQualifer == null) ? subparts[jj] : tmpQualifer
								+ QUALIFIER_SEPARATOR + subparts[jj];
					}
				}
			}
			// Integer.parseInt accepts a sign, so an earlier part such as "-2" in "1.-2.3" is
			// accepted.
			parts[ii] = parsePart(part);
		}
		this.qualifier = tmpQualifer;
	}

	/**
	 * Constructor for the array form of a version. This constructor simply
	 * copies the values from the array.
	 * 
	 * @param versionValues
	 *            Integer version numbers in version order, eg. major, minor,
	 *            patch.
	 * @param snapshot
	 *            if the version is a snapshot version.
	 */
	public Version(int[] versionValues, boolean snapshot) {
		parts = new int[versionValues.length];
		// The array is copied, so later changes to the caller's array do not reach this version.
		// An empty array is not rejected; getMajor then throws ArrayIndexOutOfBoundsException.
		System.arraycopy(versionValues, 0, parts, 0, versionValues.length);

		if (snapshot) {
			// This constructor only ever yields a "SNAPSHOT" qualifier or none.
			this.qualifier = SNAPSHOT_QUALIFIER;
		} else {
			this.qualifier = null;
		}
	}

	/**
	 * Constructor for the array form of a version. This constructor simply
	 * copies the values from the array, setting the snapshot to false.
	 * 
	 * @param versionValues
	 *            Integer version numbers in version order, eg. major, minor,
	 *            patch.
	 * 
	 * @see Version#Version(int[], boolean)
	 */
	public Version(int[] versionValues) {
		this(versionValues, false);
	}

	/**
	 * Parse/check for a possible version part.
	 * 
	 * @param part
	 *            the part to check, must be numeric.
	 * @return value of the part.
	 */
	private int parsePart(String part) {
		int temp;
		try {
			temp = Integer.parseInt(part);
		} catch (final NumberFormatException e) {
			// The NumberFormatException is replaced and not kept as the cause.
			throw new IllegalArgumentException("Invalid version number - '" + part + "'");
		}
		return temp;
	}

	/**
	 * Number of version parts.
	 * 
	 * <pre>
	 * eg. 1.2
	 *     depth == 2
	 *     
	 *     2.1-a
	 *     depth == 2
	 *     
	 *     1.2.3
	 *     depth == 3
	 *     
	 *     1.1.2.2
	 *     depth == 4
	 * 
	 * </pre>
	 * 
	 * @return number of version parts (the minimum value will be 1).
	 */
	public int getDepth() {
		return parts.length;
	}

	/**
	 * Value of major version number.
	 * 
	 * @return major.
	 */
	public int getMajor() {
		return parts[MAJOR_INDEX];
	}

	/**
	 * Value of minor version number.
	 * 
	 * @return minor.
	 * @throws IllegalStateException
	 *             if depth is less than 2.
	 */
	public int getMinor() {
		if (getDepth() < 2) { throw new IllegalStateException(
				"The depth of this version number is not at least 2"); }
		return parts[MINOR_INDEX];
	}

	/**
	 * Value of patch number.
	 * 
	 * @return patch number.
	 * @throws IllegalStateException
	 *             if depth is less than 3.
	 */
	public int getPatch() {
		if (getDepth() < 3) { throw new IllegalStateException(
				"The depth of this version number is not at least 3"); }
		return parts[PATCH_INDEX];
	}

	/**
	 * Get the part value at the given depth.
	 * 
	 * @param depth
	 *            the depth (valid values are from 1 to {@link #getDepth()}).
	 * @return value at specified depth.
	 */
	public int getPart(int depth) {
		// Depth is 1-based: getPart(1) is the major number.
		if (depth < 1 || depth > parts.length) { throw new IllegalArgumentException(
				"Depth must be between 1 and " + parts.length + " (inclusive)"); }
		return parts[depth - 1];
	}

	/**
	 * For version number.
	 * 
	 * @return qualifier.
	 */
	public String getQualifier() {
		return qualifier;
	}

	/**
	 * Test whether this Version is a snapshot. A version is snapshot if its
	 * qualifier equals "SNAPSHOT".
	 * 
	 * @return true if this version is snapshot, false otherwise.
	 */
	public boolean isSnapshot() {
		return isSnapshotQualifier(qualifier);
	}

	private static boolean isSnapshotQualifier(String qualifier) {
		return qualifier != null && qualifier.equals(SNAPSHOT_QUALIFIER);
	}

	/**
	 * Get a new Version number with the same depth and the lowest possible
	 * part's value incremented.
	 * 
	 * @param snapshot
	 *            if the new version is a snapshot version.
	 * @return incremented version of the given depth.
	 * @throws IllegalStateException
	 *             if the depth is invalid.
	 */
	public Version incrementVersion(boolean snapshot) {
		Version newVersion;
		switch (getDepth()) {
		case 1:
			// The current qualifier is not carried over, e.g. "1.2-beta" incremented without
			// snapshot gives "1.3". Depths above 3 throw.
			newVersion = new Version(new int[] { getMajor() + 1 }, snapshot);
			break;
		case 2:
			newVersion = new Version(new int[] { getMajor(), getMinor() + 1 }, snapshot);
			break;
		case 3:
			newVersion = new Version(new int[] { getMajor(), getMinor(), getPatch() + 1 }, snapshot);
			break;
		default:
			throw new IllegalStateException("Invalid depth of versions: " + getDepth());
		}
		return newVersion;

	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) { return true; }

		if (!(obj instanceof Version)) { return false; }

		final Version ver = (Version) obj;
		// Depths must match, so "1.2" is not equal to "1.2.0", even though compareTo returns 0 for
		// them.
		if (this.getDepth() != ver.getDepth()) { return false; }
		// The qualifier text is compared, so "1.2-a" is not equal to "1.2-b".
		if (qualifier == null ? ver.qualifier != null : !qualifier.equals(ver.qualifier)) { return false; }

		for (int ii = 1; ii <= this.getDepth(); ++ii) {
			if (this.getPart(ii) != ver.getPart(ii)) { return false; }
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = 0;
		for (int part : parts) {
			// Shifts left by one and sets bit 0 when the shifted value's sign bit is set. Example:
			// parts {1, 2} give 0^1 = 1, then 2^2 = 0.
			int shifted = result << 1;
			if (shifted < 0) {
				shifted |= 1;
			}
			result = shifted ^ part;
		}
		if (qualifier != null) {
			result = result ^ qualifier.hashCode();
		}
		return result;
	}

	/**
	 * Compare this version with another version. Version parts are compared
	 * first, left to right, missing parts counting as 0. A version without a
	 * qualifier is later than one with a qualifier; qualifiers are compared as
	 * strings.
	 * 
	 * @param ver
	 *            the version to compare with.
	 * @return negative, zero or positive if this version is earlier than, equal
	 *         to or later than the given one.
	 */
	public int compareTo(Version ver) {
		final int depth1 = this.getDepth();
		final int depth2 = ver.getDepth();
		// Missing parts count as 0, so "1.2" and "1.2.0" tie on parts.
		for (int ii = 0; ii < Math.max(depth1, depth2); ++ii) {
			final int part1 = ii < depth1 ? this.parts[ii] : 0;
			final int part2 = ii < depth2 ? ver.parts[ii] : 0;

			if (part1 < part2) { return -1; }

			if (part1 > part2) { return 1; }
		}

		String q1 = this.getQualifier();
		String q2 = ver.getQualifier();
		// An unqualified version is later, so "1.2" is later than "1.2-SNAPSHOT". Qualifiers
		// compare case-sensitively, so "beta" sorts after "SNAPSHOT".
		if (q1 == null && q2 != null) {
			return 1;
		}
		if (q1 != null && q2 == null) {
			return -1;
		}
		else if (q1 != null && q2 != null) {
			return q1.compareTo(q2);
		}

		return 0;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		for (int ii = 0; ii < parts.length; ii++) {
			sb.append(parts[ii]);
			if (ii < parts.length - 1) {
				sb.append(SEPARATOR_CHAR);
			}
		}
		if (qualifier != null) {
			sb.append(QUALIFIER_SEPARATOR);
			sb.append(qualifier);
		}
		return sb.toString();
	}
}
