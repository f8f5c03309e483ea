package ca.syberia.geo;

import ca.syberia.util.ByteCodec;
import ca.syberia.util.ByteSlice;
import ca.syberia.util.StringUtils;

import java.io.DataInput;
import java.io.IOException;
import java.text.ParseException;
import java.util.StringTokenizer;

/**
 * Utility methods for creating GeoPoint's.
 */
public class LocationFactory {

    private static final LocationFactory INSTANCE = new LocationFactory();

    private LocationFactory() {
    }

    /**
     * Singleton
     * @return LocationFactory
     */
    public static LocationFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Read latitude, longitude and altitude into a GeoPoint.
     * The altitude is encoded as a short.
     * @param buf ByteSlice
     * @param offset int
     * @return GeoPoint
     */
    public GeoPoint readLocationFromBuffer(ByteSlice buf, int offset) {
        // The layout is a latitude int at offset, a longitude int at offset + 4 and an altitude
        // short at offset + 8, 10 bytes in all.
        int lat = ByteCodec.readInt(buf, offset);
        int lon = ByteCodec.readInt(buf, offset + 4);
        int alt = GeoPoint.altitudeFromShort(ByteCodec.readShort(buf, offset + 8));
        return createLocation(lat, lon, alt);
    }

    /**
     * Read latitude, longitude and altitude into a GeoPoint.
     * The altitude is encoded as a short.
     * @param buf byte[]
     * @param offset int
     * @return GeoPoint
     */
    public GeoPoint readLocationFromBytes(byte[] buf, int offset) {
        int lat = ByteCodec.readInt(buf, offset);
        int lon = ByteCodec.readInt(buf, offset + 4);
        int alt = GeoPoint.altitudeFromShort(ByteCodec.readShort(buf, offset + 8));

        return createLocation(lat, lon, alt);
    }

    /**
     * Read latitude, longitude and altitude into a GeoPoint.
     * The altitude is encoded as a short.
     * @param in DataInput
     * @throws IOException
     * @return GeoPoint
     */
    public GeoPoint readLocation(DataInput in) throws IOException {
        int lat = in.readInt();
        int lon = in.readInt();
        // DataInput reads big-endian, with the fields in the same order as the buffer readers.
        int alt = GeoPoint.altitudeFromShort(in.readShort());
        return createLocation(lat, lon, alt);
    }

    /**
     * Returns GeoPoint.UNSET for the encoded unset values.
     * @param lat int
     * @param lon int
     * @param alt int
     * @return GeoPoint
     */
    private GeoPoint createLocation(int lat, int lon, int alt) {
        // Only this exact triple returns the shared UNSET instance; any other combination, even
        // one matching two of the three, builds a new point. The altitude is compared after
        // conversion from the short.
        if ((lat == -90000000) &&
            (lon == -180000000) &&
            (alt == -9999999)) {
            return GeoPoint.UNSET;
        }
        return new GeoPoint(lat, lon, alt);
    }

    /**
     * Read latitude and longitude into a GeoPoint.
     * @param buf ByteSlice
     * @param offset int
     * @return GeoPoint
     */
    public GeoPoint readHorizontalFromBuffer(ByteSlice buf, int offset) {
        int lat = ByteCodec.readInt(buf, offset);
        int lon = ByteCodec.readInt(buf, offset + 4);
        return createHorizontal(lat, lon);
    }

    /**
     * Read latitude and longitude into a GeoPoint.
     * @param buf byte[]
     * @param offset int
     * @return GeoPoint
     */
    public GeoPoint readHorizontalFromBytes(byte[] buf, int offset) {
        int lat = ByteCodec.readInt(buf, offset);
        int lon = ByteCodec.readInt(buf, offset + 4);

        return createHorizontal(lat, lon);
    }

    /**
     * Read latitude and longitude into a GeoPoint.
     * @param in DataInput
     * @throws IOException
     * @return GeoPoint
     */
    public GeoPoint readHorizontal(DataInput in) throws IOException {
        int lat = in.readInt();
        int lon = in.readInt();
        return createHorizontal(lat, lon);
    }

    /**
     * Returns GeoPoint.UNSET for the encoded unset values.
     * @param lat int
     * @param lon int
     * @return GeoPoint
     */
    private GeoPoint createHorizontal(int lat, int lon) {
        // Both values must match for UNSET to be returned.
        if ((lat == -90000000) &&
            (lon == -180000000)) {
            return GeoPoint.UNSET;
        }
        return new GeoPoint(lat, lon);
    }

    /**
     * Returns the next token that is not a comma, tab or space.
     * @param st StringTokenizer
     * @return String
     */
    private static String nextNonSeparator(StringTokenizer st) {
        String token = st.nextToken();
        while (token.length() == 1 && ",\t ".indexOf(token.charAt(0)) > -1) {
            token = st.nextToken();
        }
        return token;
    }

    /**
     * Parse a position string with a trailing altitude or depth.
     * Handles unit suffixes; the altitude is converted according to altitudeUnit.
     * @param s String
     * @param altitudeUnit AltitudeUnit
     * @throws ParseException
     * @return GeoPoint
     */
    public GeoPoint parseWithUnit(String s, GeoPoint.AltitudeUnit altitudeUnit) throws
            ParseException {
        return parseWithUnit(s, altitudeUnit, true);
    }

    /**
     * Parse a position string without altitude.
     * @param s String
     * @throws ParseException
     * @return GeoPoint
     */
    public GeoPoint parse(String s) throws ParseException {
        return parseWithUnit(s, GeoPoint.AltitudeUnit.ALTITUDE_METERS, false);
    }

    /**
     * Parse a position string.
     * Latitude and longitude may be signed or followed/preceded by hemisphere letters.
     * If withAltitude is true, the last token is read as the altitude or depth.
     * @param s String
     * @param altitudeUnit AltitudeUnit
     * @param withAltitude boolean
     * @throws ParseException
     * @return GeoPoint
     */
    private GeoPoint parseWithUnit(String s, GeoPoint.AltitudeUnit altitudeUnit,
                                   boolean withAltitude) throws ParseException {
        s = CoordinateFormatter.stripMarkup(s);

        double lat = 0;
        double lon = 0;
        try {
            String delim = "NWES,\t ";
            // Delimiters come back as tokens, so hemisphere letters, commas, tabs and spaces each
            // arrive as one-character tokens.
            StringTokenizer st = new StringTokenizer(s, delim, true);
            String search = st.nextToken(delim).trim();
            // A first token longer than one character, or a single digit, is the latitude number
            // with any hemisphere letter after it. Otherwise the first token is a letter placed in
            // front of the latitude.
            if ( !(search.length() == 1) || (StringUtils.isDigit(search.charAt(0)))) {
                lat = GeoPoint.parseDegrees(search);
                search = st.nextToken();
                // This skips the separators and N or S letters after the latitude, and each one
                // that GeoPoint reports as a negative hemisphere negates it. The loop ends on the
                // first other token, a longitude hemisphere letter or the longitude number.
                while (search.length() == 1 &&
                       "NS,\t ".indexOf(search.charAt(0)) > -1) {
                    if (GeoPoint.isNegativeHemisphere(search.charAt(0))) {
                        lat = -lat;
                    }
                    if (st.hasMoreTokens()) {
                        search = st.nextToken();
                    } else {
                        break;
                    }
                }
            } else {
                boolean isSouthern = GeoPoint.isNegativeHemisphere(search.
                        charAt(0));
                search = nextNonSeparator(st);
                lat = GeoPoint.parseDegrees(search);
                if (isSouthern) {
                    lat = -lat;
                }
                search = nextNonSeparator(st);
            }
            // A single non-digit left here is a hemisphere letter in front of the longitude;
            // otherwise search already holds the longitude number.
            if ( (search.length() == 1) && (!StringUtils.isDigit(search.charAt(0)))) {
                boolean isWestern = GeoPoint.isNegativeHemisphere(search.
                        charAt(0));
                search = nextNonSeparator(st);
                lon = GeoPoint.parseDegrees(search);
                if (isWestern) {
                    lon = -lon;
                }
            } else {
                lon = GeoPoint.parseDegrees(search);
                if (st.hasMoreTokens()) {
                    search = st.nextToken();
                    while ( (search.length() == 1 && (search.charAt(0) != ' ' ||
                                                      search.charAt(0) != ','))
                           ||
                           GeoPoint.isNegativeHemisphere(search.charAt(0))) {
                        if (GeoPoint.isNegativeHemisphere(search.charAt(0))) {
                            lon = -lon;
                        }
                        if (st.hasMoreTokens()) {
                            search = st.nextToken();
                        } else {
                            break;
                        }
                    }
                }
            }
        } catch (Exception x) {
            // try one last time, splitting latitude and longitude at the hyphen
            try {
                // Any failure above, including running out of tokens, gets one retry with a space
                // put before the hyphen, so 45.5-75.2 becomes 45.5 -75.2. A leading minus belongs
                // to the latitude and is skipped, so -45.5-75.2 becomes -45.5 -75.2.
                int hyphen = -1;
                if (s.trim().startsWith("-")) { // neg lat
                    int index = s.substring(1).indexOf("-");
                    hyphen = index > -1 ? index + 1 : -1;
                } else {
                    hyphen = s.indexOf("-");
                }
                if (hyphen > -1 && s.charAt(hyphen - 1) != ' ') {
                    return parseWithUnit(s.substring(0, hyphen) + " " +
                                 s.substring(hyphen), altitudeUnit,
                                 withAltitude);
                }
            } catch (Exception xx) {
                // fall through to the parse error below
            }
            throw new ParseException(s, 0);
        }

        // Without altitude, any tokens after the longitude are ignored.
        if (!withAltitude){
            return new GeoPoint(lat, lon);
        }

        try {
            // The altitude is the last token when the text is split on commas, tabs and spaces.
            StringTokenizer st = new StringTokenizer(s, ",\t ");
            String altitudeString = null;
            while (st.hasMoreTokens()) {
                altitudeString = st.nextToken();
            }
            float altitude = 0;
            if (altitudeString != null) {
                char last_char = Character.toLowerCase(altitudeString.
                        charAt(altitudeString.length() - 1));
                // Up to two suffix letters are dropped: 12km and 5cm lose both, and 100m loses
                // one. The suffix never scales the value; only altitudeUnit does. 100ft keeps its
                // f, which Float.parseFloat accepts.
                if (last_char == 'm' || last_char == 't') {
                    altitudeString = altitudeString.substring(0,
                            altitudeString.length() - 1);
                }
                last_char = Character.toLowerCase(altitudeString.charAt(
                        altitudeString.length() - 1));
                if (last_char == 'k' || last_char == 'm' || last_char == 'c') { //c for cm
                    altitudeString = altitudeString.substring(0,
                            altitudeString.length() - 1);
                }

                altitude = Float.parseFloat(altitudeString.trim());

                // Each case brings the number to a depth in meters, which is negated when the
                // point is built. For example, 2.5 in DEPTH_KILOMETERS gives a depth of 2500 and
                // an altitude of -2500, and 100 in ALTITUDE_METERS gives an altitude of 100.
                switch (altitudeUnit) {
                case DEPTH_KILOMETERS:
                    altitude *= 1000;
                    break;
                case DEPTH_METERS:
                    break;
                case ALTITUDE_METERS:
                    altitude = -altitude;
                    break;
                case ALTITUDE_FEET:
                    altitude = -altitude / 3.28084f;
                    break;
                case DEPTH_MILES:
                    altitude *= 1609.344f;
                    break;
                default:
                    altitude = -(altitude * 1609.344f);
                    break;
                }

            }
            // The cast truncates toward zero, so fractions of a meter are dropped.
            return new GeoPoint(lat, lon, (int) -altitude);
        } catch (Exception x) {
            // Any failure, including a token that is only a suffix and so becomes empty, is
            // reported as a ParseException at offset 0, with the cause kept.
            ParseException e = new ParseException(s, 0);
            e.initCause(x);
            throw e;
        }
    }
}
