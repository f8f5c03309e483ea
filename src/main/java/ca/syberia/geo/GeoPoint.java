/*
 * Holds an immutable point as integer microdegrees of latitude and longitude plus an integer
 * altitude. The UNSET instance (south pole, minimum longitude, UNSET_ALTITUDE) marks absence.
 * Points serialize as two 4-byte ints and an optional 2-byte altitude short, through DataOutput or
 * ByteCodec, and read back through the deprecated byte and DataInput constructors. Text output
 * goes through CoordinateFormatter, and parse reads a fixed block of labeled lines. Distances in
 * km, miles and metres come from the spherical law of cosines in centralAngle, while
 * approximateDistance gives a flat Euclidean figure in microdegrees.
 */
package ca.syberia.geo;

import ca.syberia.util.ByteCodec;
import ca.syberia.util.ByteSlice;

import java.io.BufferedReader;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.util.EnumSet;
import java.util.StringTokenizer;

@javax.annotation.concurrent.Immutable
public final class GeoPoint implements Comparable<GeoPoint>{

	public enum AltitudeUnit{ALTITUDE_METERS, DEPTH_KILOMETERS, DEPTH_METERS, ALTITUDE_FEET, DEPTH_MILES, ALTITUDE_MILES}

	public static final int MICROS_PER_UNIT = 1000 * 1000;
	public static final int METERS_PER_KM = 1000;
	public static final int MM_PER_M = 1000;

	public static final int SIGN_FLIP = -1;
	public static final int COORDINATE_BYTES = 8;
	public static final int DECIMAL_BASE = 10;

	private static final long MINUTES_PER_DEGREE = 60;
	private static final long SECONDS_PER_DEGREE = 3600;

	private static final int MIN_LATITUDE_MICRO = -90 * MICROS_PER_UNIT;
	private static final int MAX_LATITUDE_MICRO = 90 * MICROS_PER_UNIT;

	static final int SOUTH_POLE_MICRO = -90 * MICROS_PER_UNIT;
	static final int MIN_LONGITUDE_MICRO = -180 * MICROS_PER_UNIT;
	public static final int MICROS_PER_DEGREE = 1000 * 1000;

	/**
	 * This equals 648000000. Adding it to a microdegree value stays inside the int range for any
	 * latitude or longitude.
	 */
	static final int HALF_TURN_MILLIARCSECONDS = 180 * 60 * 60 * 1000;
	static final int MILLIARCSECONDS_PER_DEGREE = 60 * 60 * 1000;
	static final int SECONDS_PER_MINUTE = 60;
	static final int MINUTES_PER_HOUR = 60;

	static final float KM_PER_MILE = 1.609344F;
	static final float FEET_PER_METER = 3.28084F;
	static final int UNSET_ALTITUDE = -9999999;
	/**
	 * On the wire, this short value takes the place of UNSET_ALTITUDE, which does not fit in 16
	 * bits.
	 */
	static final int UNSET_SHORT_ALTITUDE = Short.MAX_VALUE;

	public static final String KM_SUFFIX = "km";
	public static final String METER_SUFFIX = "m";
	public static final String MILE_SUFFIX = "mi";

	public static final int EARTH_RADIUS_KM = 6371;
	public static final int EARTH_RADIUS_M = 6371200;

	private final int latitudeMicros;
	private final int longitudeMicros;
	private final int altitudeMillimeters;
	/**
	 * Built on the first formatDms call and reused after that. The coordinates it depends on are
	 * final, so the text never goes stale.
	 */
	private String cachedDms;

	/**
	 * Static fields start in textual order, but every constant this constructor reads is a
	 * compile-time constant, so they are all ready when this runs.
	 */
	public static final GeoPoint UNSET = new GeoPoint();

	@Deprecated
	public GeoPoint(){
		this(SOUTH_POLE_MICRO, MIN_LONGITUDE_MICRO, UNSET_ALTITUDE);
	}

	public GeoPoint(int latitudeMicros, int longitudeMicros, int altitudeMillimeters){
		this.latitudeMicros = latitudeMicros;
		this.longitudeMicros = longitudeMicros;
		this.altitudeMillimeters = altitudeMillimeters;
	}

	public GeoPoint(int latitudeMicros, int longitudeMicros){
		this(latitudeMicros, longitudeMicros, UNSET_ALTITUDE);
	}

	public GeoPoint(double latitude, double longitude, int altitude){
		this(toMicros(latitude), toMicros(longitude), altitude);
	}

	public GeoPoint(double latitude, double longitude){
		this(toMicros(latitude), toMicros(longitude), UNSET_ALTITUDE);
	}

	public GeoPoint(double latitude, double longitude, double altitude){
		// The altitude is truncated toward zero, so 12.9 becomes 12.
		this(toMicros(latitude), toMicros(longitude), (int) altitude);
	}

	/** Reads latitude, longitude and altitude from the given bytes. */
	@Deprecated
	public GeoPoint(byte[] origin, int offset){
		// Layout: latitude int at offset, longitude int at offset+4 and altitude short at
		// offset+8, 10 bytes in all. A stored Short.MAX_VALUE reads back as unset.
		this(ByteCodec.readInt(origin, offset),
		     ByteCodec.readInt(origin, offset + Integer.SIZE / Byte.SIZE),
		     altitudeFromShort(ByteCodec.readShort(origin, offset + COORDINATE_BYTES)));
	}

	@Deprecated
	public GeoPoint(ByteSlice origin, int offset){
		this(ByteCodec.readInt(origin, offset),
		     ByteCodec.readInt(origin, offset + Integer.SIZE / Byte.SIZE),
		     altitudeFromShort(ByteCodec.readShort(origin, offset + COORDINATE_BYTES)));
	}

	/** Reads latitude, longitude and altitude from the given DataInput. */
	@Deprecated
	public GeoPoint(DataInput origin) throws IOException{
		// This always reads the altitude short, so it matches only writeWithAltitude output.
		// writeWithoutAltitude writes no flag, so the reader must know which form was written.
		this(origin.readInt(), origin.readInt(), altitudeFromShort(origin.readShort()));
	}

	public double getLatitudeDegrees(){
		return toDegrees(latitudeMicros);
	}

	public double getLongitudeDegrees(){
		return toDegrees(longitudeMicros);
	}

	public int getLatitude(){
		return latitudeMicros;
	}

	public int getLongitude(){
		return longitudeMicros;
	}

	public double getLatitudeSeconds(){
		return toArcSeconds(getLatitude());
	}

	public double getLongitudeSeconds(){
		return toArcSeconds(getLongitude());
	}

	public int getAltitude(){
		return altitudeMillimeters;
	}

	public int getDepth(){
		// Depth is the negated altitude: an altitude of -5000 gives a depth of 5000.
		return SIGN_FLIP * altitudeMillimeters;
	}

	public int getDepthKilometers(){
		return getDepth() / METERS_PER_KM;
	}

	public boolean isUnset(){
		// All three fields must hold the sentinel values. A real point at the south pole and -180
		// degrees that has an altitude is not unset.
		return getLatitude() == SOUTH_POLE_MICRO && getLongitude() == MIN_LONGITUDE_MICRO && getAltitude() == UNSET_ALTITUDE;
	}

	public boolean isNorthWest(){
		return isNorth() && isWest();
	}

	public boolean isNorthEast(){
		return isNorth() && isEast();
	}

	public boolean isSouthWest(){
		return isSouth() && isWest();
	}

	public boolean isSouthEast(){
		return isSouth() && isEast();
	}

	public boolean isEast(){
		return longitudeMicros > 0;
	}

	public boolean isWest(){
		return longitudeMicros < 0;
	}

	public boolean isNorth(){
		return latitudeMicros > 0;
	}

	public boolean isSouth(){
		return latitudeMicros < 0;
	}

	public boolean isSouthPole(){
		return latitudeMicros == MIN_LATITUDE_MICRO;
	}

	public boolean isNorthPole(){
		return latitudeMicros == MAX_LATITUDE_MICRO;
	}

	public boolean isOnEquator(){
		return latitudeMicros == 0;
	}

	public boolean isOnPrimeMeridian(){
		return longitudeMicros == 0;
	}

	public boolean isOnAntimeridian(){
		// Both +180 and -180 degrees count.
		return Math.abs(longitudeMicros) == MICROS_PER_UNIT * 180;
	}

	/**
	 * Writes 10 bytes when an altitude is set and 8 when it is not. No marker records which was
	 * used.
	 */
	public void writeTo(DataOutput target) throws IOException{
		if(hasAltitude()){
			writeWithAltitude(target);
		}
		else{
			writeWithoutAltitude(target);
		}
	}

	/** Writes latitude, longitude and altitude to the given DataOutput. */
	public void writeWithAltitude(DataOutput target) throws IOException{
		target.writeInt(getLatitude());
		target.writeInt(getLongitude());
		// Any altitude outside the short range keeps only its low 16 bits through the cast in
		// altitudeToShort.
		target.writeShort(altitudeToShort(getAltitude()));
	}

	/** Writes latitude and longitude to the given DataOutput. */
	public void writeWithoutAltitude(DataOutput target) throws IOException{
		target.writeInt(getLatitude());
		target.writeInt(getLongitude());
	}

	public void encodeTo(ByteSlice target, int offset){
		if(hasAltitude()){
			encodeWithAltitudeTo(target, offset);
		}
		else{
			encodeWithoutAltitudeTo(target, offset);
		}
	}

	public void encodeWithAltitudeTo(ByteSlice onto, int offset){
		ByteCodec.writeInt(onto, offset, getLatitude());
		ByteCodec.writeInt(onto, offset + Integer.SIZE / Byte.SIZE, getLongitude());
		ByteCodec.writeShort(onto, offset + Integer.SIZE / Byte.SIZE + Integer.SIZE / Byte.SIZE, altitudeToShort(getAltitude()));
	}

	public void encodeWithoutAltitudeTo(ByteSlice onto, int offset){
		ByteCodec.writeInt(onto, offset, getLatitude());
		ByteCodec.writeInt(onto, offset + Integer.SIZE / Byte.SIZE, getLongitude());
	}

	public void encodeToBytes(byte[] onto, int offset){
		if(hasAltitude()){
			encodeWithAltitudeToBytes(onto, offset);
		}
		else{
			encodeWithoutAltitudeToBytes(onto, offset);
		}
	}

	public void encodeWithAltitudeToBytes(byte[] onto, int offset){
		ByteCodec.writeInt(onto, offset, getLatitude());
		ByteCodec.writeInt(onto, offset + Integer.SIZE / Byte.SIZE, getLongitude());
		ByteCodec.writeShort(onto, offset + Integer.SIZE / Byte.SIZE + Integer.SIZE / Byte.SIZE, altitudeToShort(getAltitude()));
	}

	public void encodeWithoutAltitudeToBytes(byte[] onto, int offset){
		ByteCodec.writeInt(onto, offset, getLatitude());
		ByteCodec.writeInt(onto, offset + Integer.SIZE / Byte.SIZE, getLongitude());
	}

	/**
	 * The coordinates come first, with no degree signs and no altitude, followed by a space and
	 * the negated altitude with a suffix. For example, an altitude of -5000 with DEPTH_KILOMETERS
	 * gives "... 5km".
	 */
	public String formatAltitude(int precision, AltitudeUnit altitudeUnit){
		StringBuffer formatted = new StringBuffer(formatWithDecimals(precision));
		formatted.append(" ");
		int depth = SIGN_FLIP * getAltitude();
		String suffix = METER_SUFFIX;
		// The switch has no default, so every unit other than the two depth cases keeps the raw
		// negated value with the metre suffix.
		switch(altitudeUnit){
		case DEPTH_KILOMETERS:
			depth /= METERS_PER_KM;
			suffix = KM_SUFFIX;
			break;
		case DEPTH_MILES:
			// Integer division by MM_PER_M comes first, then float division. For example, 5000
			// gives 5, then 5 / 1.609344 = 3.1, which is truncated to 3.
			depth = (int)(depth / MM_PER_M / KM_PER_MILE);
			suffix = MILE_SUFFIX;
		}
		formatted.append(depth);
		formatted.append(suffix);
		return formatted.toString();
	}

	public boolean isSameLocation(GeoPoint other){
		return getLatitude() == other.getLatitude() && getLongitude() == other.getLongitude();
	}

	public boolean equals(Object obj){
		if(obj == this) return true;
		if(obj instanceof GeoPoint){
			GeoPoint other = (GeoPoint) obj;
			// Two points are equal only when latitude, longitude and altitude all match, and
			// hashCode and compareTo use the same three fields.
			return isSameLocation(other) && getAltitude() == other.getAltitude();
		}
		return false;
	}

	public boolean hasAltitude(){
		return getAltitude() != UNSET_ALTITUDE;
	}

	/** @throws java.text.ParseException */
	public static GeoPoint parse(String s)
	throws ParseException{
		// These labels, including their leading spaces, must match the start of each line exactly,
		// or parseLabeledValue returns null for that line.
		final String LATITUDE_HEADER = "         Latitude: ";
		final String LONGITUDE_HEADER = "        Longitude: ";
		final String ELEVATION_HEADER = "        Elevation: ";
		double latitude = 0.0;
		double longitude = 0.0;
		double elevation = 0.0;
		BufferedReader reader = new BufferedReader(new StringReader(s));
		try{
			String ln = null;
			// The first seven lines are skipped unread, and the next three must be latitude,
			// longitude and elevation in that order. A shorter input gives null lines, which leave
			// the defaults of 0.0 in place.
			for(int i = 0; i < 7; i ++){
				reader.readLine();
			}
			Double parsedLatitude = parseLabeledValue(reader.readLine(), LATITUDE_HEADER);
			if(parsedLatitude != null){
				latitude = parsedLatitude;
			}
			Double parsedLongitude = parseLabeledValue(reader.readLine(), LONGITUDE_HEADER);
			if(parsedLongitude != null){
				longitude = parsedLongitude;
			}
			Double parsedElevation = parseLabeledValue(reader.readLine(), ELEVATION_HEADER);
			if(parsedElevation != null){
				elevation = parsedElevation;
			}
		}
		catch(IOException ex){
			throw new ParseException(s, 0);
		}
		// The double elevation goes through the double constructor, so it is truncated to an int
		// altitude. A block with no elevation line therefore gets altitude 0, not UNSET_ALTITUDE.
		return new GeoPoint(latitude, longitude, elevation);
	}

	/** @throws java.text.ParseException */
	static Double parseLabeledValue(String s, String label)
	throws ParseException{
		Double value = null;
		// A missing line or one without the label yields null, and the caller keeps its default.
		// Double.valueOf trims surrounding whitespace.
		if(s != null && s.startsWith(label)){
			String valueString = s.substring(label.length());
			try{
				value = Double.valueOf(valueString);
			}
			catch(NumberFormatException e){
				// The error offset points at the first character after the label.
				throw new ParseException(s, label.length());
			}
		}
		return value;
	}

	public int hashCode(){
		int hash = 17;
		hash = 31 * hash + getLatitude();
		hash = 31 * hash + getLongitude();
		hash = 31 * hash + getAltitude();
		return hash;
	}

	/**
	 * Orders by latitude, then longitude, then altitude, consistently with equals.
	 */
	public int compareTo(GeoPoint other){
		if(getLatitude() == other.getLatitude()){
			if(getLongitude() == other.getLongitude()){
				if(getAltitude() == other.getAltitude()){
					return 0;
				}
				else{
					return getAltitude() < other.getAltitude() ? -1 : 1;
				}
			}
			else{
				return getLongitude() < other.getLongitude() ? -1 : 1;
			}
		}
		else{
			return getLatitude() < other.getLatitude() ? -1 : 1;
		}
	}

	/**
	* Returns an integer representing an angle expressed in micro degrees. Note that
	* both angles and coordinates are represented in microdegrees.
	*/
	public static int toMicros(double decimalAngle){
		// The cast truncates toward zero: 45.1234567 gives 45123456.7, which becomes 45123456.
		return (int)(decimalAngle * MICROS_PER_DEGREE);
	}

	public static int fromWholeDegrees(int degrees){
		return degrees * MICROS_PER_DEGREE;
	}

	public static double toDegrees(double coordinate){
		return coordinate / MICROS_PER_DEGREE;
	}

	public static double toArcSeconds(double coordinate){
		return toDegrees(coordinate) * MINUTES_PER_HOUR * SECONDS_PER_MINUTE;
	}

	private double centralAngle(GeoPoint other){
		if(this.isSameLocation(other)){
			return 0;
		}
		// Adding 180 degrees to every angle negates each sine and cosine. Each term below
		// multiplies one factor from each point, so the signs cancel and the result matches the
		// unshifted formula.
		final double latitude = Math.toRadians(getLatitudeDegrees() + 180);
		final double longitude = Math.toRadians(getLongitudeDegrees() + 180);
		final double otherLatitude = Math.toRadians(other.getLatitudeDegrees() + 180);
		final double otherLongitude = Math.toRadians(other.getLongitudeDegrees() + 180);
		final double cosLatitude = Math.cos(latitude);
		final double cosLongitude = Math.cos(longitude);
		final double sinLatitude = Math.sin(latitude);
		final double sinLongitude = Math.sin(longitude);
		final double sinOtherLatitude = Math.sin(otherLatitude);
		final double cosOtherLatitude = Math.cos(otherLatitude);
		final double cosOtherLongitude = Math.cos(otherLongitude);
		final double sinOtherLongitude = Math.sin(otherLongitude);
		// This is the spherical law of cosines, with cos(longitude difference) expanded into the
		// cos·cos + sin·sin form. It returns the angle in radians.
		final double angle = Math.acos(cosLatitude * cosOtherLatitude *
		                               (cosLongitude * cosOtherLongitude + sinLongitude * sinOtherLongitude) +
		                               sinLatitude * sinOtherLatitude);
		return angle;
	}

	public int angularDistanceMicros(GeoPoint other){
		// The radians are turned into degrees and then into microdegrees, so one degree apart
		// gives 1000000.
		return (int)(Math.toDegrees(centralAngle(other)) * MICROS_PER_DEGREE);
	}

	public int approximateDistance(GeoPoint other){
		if(this.equals(other)){
			return 0;
		}
		else if(this.equals(other)){
			return 0;
		}
		else{
			return (int) Math.sqrt(squaredDistance(getLatitude(), getLongitude(), other.getLatitude(), other.getLongitude()));
		}
	}

	public static long squaredDistance(int latitude1, int longitude1, int latitude2, int longitude2){
		// Differences are cut to whole thousandths of a degree before squaring, and the 1000000
		// factor restores microdegree-squared units. For example, a latitude difference of 2500000
		// gives 2500, and 6250000 * 1000000 has a square root of 2500000.
		final long latitudeDiff = (latitude1 - latitude2) / 1000;
		final long longitudeDiff = (longitude1 - longitude2) / 1000;
		return 1000000L * (latitudeDiff * latitudeDiff + longitudeDiff * longitudeDiff);
	}

	public double distanceKilometers(GeoPoint other){
		return computeDistanceKilometers(other);
	}

	public double distanceMiles(GeoPoint other){
		// An uncomputable distance of -1 km comes out here as about -0.62.
		return distanceKilometers(other) / KM_PER_MILE;
	}

	public double distanceMicros(GeoPoint other){
		return kilometersToMicros(computeDistanceKilometers(other));
	}

	public double distanceMeters(GeoPoint other){
		return kilometersToMeters(computeDistanceKilometers(other));
	}

	/** Distance is not computable when either point lies exactly on a pole. */
	public boolean isDistanceComputable(GeoPoint other){
		// A null other or any point lying exactly on either pole makes this false.
		return other != null && !(this.isSouthPole() || other.isSouthPole() ||
		                          this.isNorthPole() || other.isNorthPole());
	}

	public boolean isWithinDistance(GeoPoint other, double lengthMeters){
		// The -1 of a distance that can't be computed is no distance.
		return isDistanceComputable(other) && kilometersToMeters(this.distanceKilometers(other)) <= lengthMeters;
	}

	/** Returns -1 if distance between latitudes is not computable. */
	public double computeDistanceKilometers(GeoPoint other){
		if(!isDistanceComputable(other)){
			return -1;
		}
		else{
			// The radius becomes 6371.2 km. One degree, 0.0174533 radians, gives about 111.2 km.
			return centralAngle(other) * metersToKilometers(EARTH_RADIUS_M);
		}
	}

	public static double kilometersToMicros(double km){
		return km * MICROS_PER_DEGREE;
	}

	public static double kilometersToMeters(double km){
		return km * METERS_PER_KM;
	}

	public static double metersToKilometers(double meters){
		return meters / METERS_PER_KM;
	}

	public boolean isNorthOf(GeoPoint other){
		// The same offset is added to both sides, so the result is a plain latitude comparison.
		return (getLatitude() + HALF_TURN_MILLIARCSECONDS) > (other.getLatitude() + HALF_TURN_MILLIARCSECONDS);
	}

	public boolean isSouthOf(GeoPoint other){
		return (getLatitude() + HALF_TURN_MILLIARCSECONDS) < (other.getLatitude() + HALF_TURN_MILLIARCSECONDS);
	}

	public boolean isEastOf(GeoPoint other){
		return (getLongitude() + HALF_TURN_MILLIARCSECONDS) > (other.getLongitude() + HALF_TURN_MILLIARCSECONDS);
	}

	public boolean isWestOf(GeoPoint other){
		return (getLongitude() + HALF_TURN_MILLIARCSECONDS) < (other.getLongitude() + HALF_TURN_MILLIARCSECONDS);
	}

	public String toString(){
		// The default formatter settings give six decimal places and the altitude when one is set,
		// with no degree signs.
		return new CoordinateFormatter(EnumSet.of(CoordinateFormatter.FormatOption.HIDE_DEGREES_SYMBOL)).format(this);
	}

	public String asString(){
		return toString();
	}

	public String formatWithDecimals(int decimals){
		return new CoordinateFormatter(EnumSet.of(CoordinateFormatter.FormatOption.HIDE_DEGREES_SYMBOL,
		                                          CoordinateFormatter.FormatOption.HIDE_ALTITUDE), decimals).format(this);
	}

	public String formatDms(){
		if(cachedDms == null){
			cachedDms = new CoordinateFormatter(EnumSet.of(CoordinateFormatter.FormatOption.SHOW_MINUTES_SECONDS)).format(this);
		}
		return cachedDms;
	}

	static boolean isNegativeHemisphere(char direction){
		// The check ignores case. S and W give true, and N, E and any other character give false.
		switch(Character.toUpperCase(direction)){
		case 'N':
		case 'E':
			return false;
		case 'S':
		case 'W':
			return true;
		default:
			return false;
		}
	}

	/** @throws java.lang.NumberFormatException */
	static double parseDegrees(String vnds){
		if(vnds.indexOf("'") > -1){
			// Degrees and minutes must be integers, and seconds are optional. Too few tokens makes
			// StringTokenizer throw NoSuchElementException.
			StringTokenizer st = new StringTokenizer(vnds, "*\u00b0'\" ");
			String degreeToken = st.nextToken();
			int degrees = Integer.parseInt(degreeToken);
			int minutes = Integer.parseInt(st.nextToken());
			float seconds = 0;
			if(st.hasMoreTokens()){
				seconds = Float.parseFloat(st.nextToken());
			}
			// The sign of the degrees, "-0" included, holds for the minutes and seconds too.
			double magnitude = Math.abs(degrees) + minutes / 60.0 + seconds / 3600.0;
			// For example, "-45°30'36" gives 45 + 0.5 + 0.01 = 45.51, returned as -45.51.
			return degreeToken.startsWith("-") ? -magnitude : magnitude;
		}
		else{
			// Without an apostrophe, the text must be a plain decimal number.
			return Double.parseDouble(vnds);
		}
	}

	public static int depthKilometersToMeters(double depth){
		// A depth in km becomes a negative altitude in metres: 2.5 gives -2500.
		return (int)(SIGN_FLIP * METERS_PER_KM * depth);
	}

	static int altitudeFromShort(short altitude){
		return altitude == UNSET_SHORT_ALTITUDE ? UNSET_ALTITUDE : altitude;
	}

	static short altitudeToShort(int altitude){
		return altitude == UNSET_ALTITUDE ? Short.MAX_VALUE : (short) altitude;
	}
}
