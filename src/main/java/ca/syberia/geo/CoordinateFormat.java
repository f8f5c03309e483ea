/*
 * Converts a GeoPoint to and from a compact text form: sign-prefixed latitude, sign-prefixed
 * longitude and, when present, a sign-prefixed altitude, closed by '/'. format writes each field
 * as '+' or '-' followed by the absolute value. parse splits the text at those signs with a
 * StringTokenizer and reads sign and number pairs in the same order. Each parse failure is a
 * ParseException carrying ERROR_FORMAT and an offset that points at the field that failed.
 */
package ca.syberia.geo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Formats and parses a GeoPoint as signed latitude, signed longitude and an optional
 * signed altitude, terminated by '/'.
 */
public class CoordinateFormat {

    private static final String ERROR_FORMAT = "\ufffdDD.DDDD\ufffdDDD.DDDD\ufffdEEEE/", LATITUDE_PATTERN = "#0.0###",
LONGITUDE_PATTERN = "##0.0###",
ALTITUDE_PATTERN = "###0";

  private CoordinateFormat() {
  }

    public static String format(GeoPoint coord) {
        StringBuffer buf = new StringBuffer();
        double latitude = coord.getLatitudeDegrees();
        double longitude = coord.getLongitudeDegrees();
        // US symbols keep '.' as the decimal separator whatever the default locale, which the
        // Double.parseDouble call in parse relies on; for example 45.5 and -73.25 with no altitude
        // format as +45.5-73.25/.
        DecimalFormat decFmt = new DecimalFormat(LATITUDE_PATTERN, new DecimalFormatSymbols(Locale.US));
        decFmt.applyPattern(LATITUDE_PATTERN);
        appendSigned(buf, decFmt, latitude);
        // The longitude pattern keeps at most four fraction digits, so 123.456789 is written as
        // 123.4568.
        decFmt.applyPattern(LONGITUDE_PATTERN);
        appendSigned(buf, decFmt, longitude);
        if (coord.hasAltitude()) {
            decFmt.applyPattern(ALTITUDE_PATTERN);
            appendSigned(buf, decFmt, coord.getAltitude());
        }
        buf.append('/');
        return buf.toString();
    }

    public static GeoPoint parse(String coord) throws ParseException {
        if (coord.charAt(coord.length() - 1) != '/') {
            throw new ParseException(ERROR_FORMAT, 22);
        }
        String result = coord.substring(0, coord.lastIndexOf('/'));
        // Delimiters come back as tokens, so +45.5-73.25 yields +, 45.5, -, 73.25: a sign token
        // followed by a number token for each field.
        StringTokenizer st = new StringTokenizer(result, "+-", true);
        // field lengths and error offsets within the formatted text
        double latitude = parseCoordinate(st, 8, 0);
        double longitude = parseCoordinate(st, 9, 8);
        // Any token left after the longitude is read as a whole-number altitude, so a fractional
        // altitude such as 12.5 fails in parseInteger.
        if (st.hasMoreTokens()) {
            int altitude = parseAltitude(st, 5, 17);
            return new GeoPoint(latitude, longitude, altitude);
        } else {
            return new GeoPoint(latitude, longitude);
        }
    }

    // ************************** Private ****************************

    private static double parseCoordinate(StringTokenizer st, int length,
                                          int backupPos) throws ParseException {
        if (!st.hasMoreTokens()) {
            throw new ParseException(ERROR_FORMAT, backupPos);
        }
        boolean isNegative = parseSign(st, backupPos);
        if (st.hasMoreTokens()) {
            String s = st.nextToken();
            if (s.length() > (length - 1)) {
                throw new ParseException(ERROR_FORMAT, backupPos + 1);
            }
            double value = parseDouble(s, backupPos);
            if (isNegative) {
                value = -value;
            }
            return value;
        } else {
            throw new ParseException(ERROR_FORMAT, backupPos);
        }
    }


    private static double parseDouble(String s, int errorOffset) throws
        ParseException {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new ParseException(ERROR_FORMAT, errorOffset);
        }
    }

    private static int parseAltitude(StringTokenizer st, int length,
                                     int backupPos) throws ParseException {
        if (!st.hasMoreTokens()) {
            throw new ParseException(ERROR_FORMAT, backupPos);
        }
        boolean isNegative = parseSign(st, backupPos);
        if (st.hasMoreTokens()) {
            String s = st.nextToken();
            if (s.length() > (length - 1)) {
                throw new ParseException(ERROR_FORMAT, backupPos + 1);
            }
            int value = parseInteger(s, backupPos);
            if (isNegative) {
                value = -value;
            }
            return value;
        } else {
            throw new ParseException(ERROR_FORMAT, backupPos);
        }
    }


    private static int parseInteger(String s, int errorOffset) throws
        ParseException {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new ParseException(ERROR_FORMAT, errorOffset);
        }
    }

    private static boolean parseSign(StringTokenizer st, int backupPos) throws
        ParseException {
        // parse sign
        String s = st.nextToken();
        // A token longer than one character means the field has no leading sign; any
        // single-character token other than '-' counts as positive.
        if (s.length() > 1) {
            throw new ParseException(ERROR_FORMAT, backupPos);
        }
        return (s.charAt(0) == '-');
    }

    private static void appendSigned(StringBuffer buf, DecimalFormat fmt,
                                     double value) {
        // Zero, including -0.0, gets '+', since -0.0 >= 0 is true.
        if (value >= 0) {
            buf.append('+');
        } else {
            buf.append('-');
        }
        buf.append(fmt.format(Math.abs(value)));
    }

    private static void appendSigned(StringBuffer buf, DecimalFormat fmt,
                                     int value) {
        if (value >= 0) {
            buf.append('+');
        } else {
            buf.append('-');
        }
        buf.append(fmt.format(Math.abs(value)));
    }

}
