/*
 * Turns a GeoPoint, whose coordinates are integer microdegrees, into text: latitude with N or S,
 * the separator, longitude with E or W, and then the altitude with a metre suffix when there is
 * one and it is not hidden. FormatOption flags choose decimal or degree-minute-second output,
 * plain or HTML degree signs and spaces, and whether the degree sign and altitude appear. The
 * decimal form works with integer digit strings rather than floating-point formatting.
 */
package ca.syberia.geo;

import java.text.DecimalFormat;
import java.util.EnumSet;

/**
 * This class formats global coordinates into a decimal or DMS string representation.
 */

public class CoordinateFormatter {

	public enum FormatOption {USE_HTML,
		SHOW_MINUTES_SECONDS,
		HIDE_DEGREES_SYMBOL,
		HIDE_ALTITUDE}

	public static final String SOUTH_SYMBOL = "S";
	public static final String NORTH_SYMBOL = "N";
	public static final String WEST_SYMBOL = "W";
	public static final String EAST_SYMBOL = "E";
	public static final int DEFAULT_PRECISION = 6;
	public static final String SPACE = " ";
	public static final String HTML_SPACE = "&nbsp;";
	static final String DEGREE_SIGN = "\u00B0";
	static final String HTML_DEGREE_SIGN = "&deg;";

	private final int decimalPlaces;
	private final String separator;
	private final EnumSet<FormatOption> options;

	public CoordinateFormatter() {
		this(EnumSet.noneOf(FormatOption.class), DEFAULT_PRECISION, SPACE);
	}

	public CoordinateFormatter(int decimalPlaces) {
		this(EnumSet.noneOf(FormatOption.class), decimalPlaces, SPACE);
	}

	public CoordinateFormatter(EnumSet<FormatOption> options) {
		// Only this constructor switches the separator to HTML_SPACE when USE_HTML is set. The
		// other constructors use a plain space whatever the options.
		this(options, DEFAULT_PRECISION, options.contains(FormatOption.USE_HTML) ? HTML_SPACE : SPACE);
	}

	public CoordinateFormatter(EnumSet<FormatOption> options, int decimalPlaces) {
		this(options, decimalPlaces, SPACE);
	}

	public CoordinateFormatter(EnumSet<FormatOption> options, int decimalPlaces, String separator) {
		this.options = options;
		this.decimalPlaces = decimalPlaces;
		this.separator = separator;
	}

	public String format(GeoPoint geoPoint) {
		StringBuffer buffer = new StringBuffer();

		if (options.contains(FormatOption.SHOW_MINUTES_SECONDS)) {
			appendDegreesMinutesSeconds(buffer, geoPoint.getLatitude());
		}
		else {
			appendDecimalDegrees(buffer, geoPoint.getLatitude());
		}
		// Zero latitude counts as north, and zero longitude, below, counts as east.
		buffer.append(geoPoint.getLatitude() >= 0 ? NORTH_SYMBOL : SOUTH_SYMBOL);
		buffer.append(separator);

		if (options.contains(FormatOption.SHOW_MINUTES_SECONDS)) {
			appendDegreesMinutesSeconds(buffer, geoPoint.getLongitude());
		}
		else {
			appendDecimalDegrees(buffer, geoPoint.getLongitude());
		}
		buffer.append(geoPoint.getLongitude() >= 0 ? EAST_SYMBOL : WEST_SYMBOL);

		if (!options.contains(FormatOption.HIDE_ALTITUDE) && geoPoint.hasAltitude()) {
			buffer.append(separator);
			buffer.append(geoPoint.getAltitude());
			buffer.append(GeoPoint.METER_SUFFIX);
		}

		return buffer.toString();
	}

	/**
	 * The argument is in microdegrees. Its absolute value is zero-padded to at least seven digits,
	 * a point is inserted six characters from the end, and trailing digits are cut to
	 * decimalPlaces. For example, -122419400 with 4 places goes "122419400", then "122.419400",
	 * then "122.4194"; 5000 becomes "0.005000". This edits the end of the shared buffer, so it
	 * relies on the digits having just been appended.
	 */
	private void appendDecimalDegrees(StringBuffer buffer, int degrees) {
		buffer.append(new DecimalFormat("0000000").format(Math.abs(degrees)));
		buffer.insert(buffer.length() - DEFAULT_PRECISION, '.');
		buffer.delete(buffer.length() - (DEFAULT_PRECISION - decimalPlaces), buffer.length());
		if (!options.contains(FormatOption.HIDE_DEGREES_SYMBOL)) {
			buffer.append(options.contains(FormatOption.USE_HTML) ? HTML_DEGREE_SIGN : DEGREE_SIGN);
		}
	}

	private void appendDegreesMinutesSeconds(StringBuffer buffer, int degrees) {
		DecimalFormat decimalFormat = new DecimalFormat("0");

		// convert to positive value
		if (degrees < 0) {
			degrees = -degrees;
		}

		// append whole degrees
		int wholeDegrees = (int) (degrees / GeoPoint.MICROS_PER_DEGREE);
		buffer.append(decimalFormat.format(wholeDegrees));
		if (!options.contains(FormatOption.HIDE_DEGREES_SYMBOL)) {
			buffer.append(options.contains(FormatOption.USE_HTML) ? HTML_DEGREE_SIGN : DEGREE_SIGN);
		}
		else{
			// Unlike the decimal form, this form puts a space in place of a hidden degree sign, so
			// the degrees never run into the minutes.
			buffer.append(" ");
		}
		// append whole minutes
		decimalFormat.applyPattern("00");
		// All of this is integer arithmetic on microdegrees. For example, 45510000 gives 45
		// degrees and 510000 left over, and 510000*60/1000000 truncates 30.6 to 30 minutes.
		long micros = degrees - wholeDegrees*GeoPoint.MICROS_PER_DEGREE;
		long wholeMinutes = micros * 60L / GeoPoint.MICROS_PER_DEGREE;
		buffer.append(decimalFormat.format(wholeMinutes) + "'");

		// append seconds with milliseconds
		micros -= wholeMinutes * GeoPoint.MICROS_PER_DEGREE / 60L;
		// Continuing the example, 510000 minus 30*1000000/60 leaves 10000 microdegrees, which is
		// 36000 milliseconds of arc. The pattern "00000" and the point inserted three places from
		// the end give "36.000", so the result is 45°30'36.000".
		long milliseconds = micros * 3600L * 1000 / GeoPoint.MICROS_PER_DEGREE;
		decimalFormat.applyPattern("00000");
		buffer.append(decimalFormat.format(milliseconds));
		buffer.insert(buffer.length() - 3, '.');
		buffer.append('"');
	}

	/** Utility and convenience method to strip the html from a formatted latitude or longitude */
	public static String stripMarkup(String str) {
		// replaceAll treats each argument as a regular expression. None of the three strings has
		// special characters, so each matches literally.
		return str.replaceAll(HTML_DEGREE_SIGN, "").replaceAll(DEGREE_SIGN, "").replaceAll(HTML_SPACE, SPACE);
	}

}
