/*
 * Tests the geo package: GeoPoint distances, binary and text encodings, parsing through
 * LocationFactory and CoordinateFormat, and formatting. It also covers the Angle, Latitude and
 * Longitude types, BoundingBox, LatLong and its relatives, and PositionTracker's windowed
 * averaging. A GeoPoint can be built from degrees as doubles or from integer millionths of a
 * degree, as 45512500 for 45.5125. The default locale is set to US before each test and restored
 * afterwards, because number text depends on it.
 */
package ca.syberia.geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ca.syberia.util.ByteSlice;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GeoTest {

	private Locale locale;

	@Before
	public void usLocale() {
		locale = Locale.getDefault();
		Locale.setDefault(Locale.US);
	}

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	@Test
	public void greatCircleDistances() {
		GeoPoint ottawa = new GeoPoint(45.4215, -75.6972);
		GeoPoint vancouver = new GeoPoint(49.2827, -123.1207);
		// Ottawa to Vancouver is about 3548 km; metres and miles are the same distance scaled by
		// 1000 and by 1.609344 km per mile, and isWithinDistance takes metres, so 3,600,000 is
		// inside the limit and 3,500,000 outside.
		double km = ottawa.distanceKilometers(vancouver);
		assertEquals(3548, km, 10);
		assertEquals(km * 1000, ottawa.distanceMeters(vancouver), 1e-6);
		assertEquals(km / 1.609344, ottawa.distanceMiles(vancouver), 1e-3);
		assertEquals(0, ottawa.distanceKilometers(ottawa), 0);
		assertTrue(ottawa.isWithinDistance(vancouver, 3600000));
		assertFalse(ottawa.isWithinDistance(vancouver, 3500000));

		// along the equator, and across the antimeridian the short way
		assertEquals(111.2, new GeoPoint(0.0, 10.0).distanceKilometers(new GeoPoint(0.0, 11.0)), 0.1);
		// 179 E to 179 W is two degrees across 180, about 222.4 km, not 358 degrees the long way
		// round; one degree along the equator is 111.2 km.
		assertEquals(222.4, new GeoPoint(0.0, 179.0).distanceKilometers(new GeoPoint(0.0, -179.0)), 0.1);
		// Angular distance is in millionths of a degree, so 90 degrees gives 90,000,000.
		assertEquals(90000000, new GeoPoint(0.0, 0.0).angularDistanceMicros(new GeoPoint(0.0, 90.0)), 1);

		// no distance to or from a pole
		assertEquals(-1, ottawa.computeDistanceKilometers(new GeoPoint(90.0, 0.0)), 0);
		// The unset point and null are not computable, and a pole makes isWithinDistance false, as
		// it does computeDistanceKilometers return -1.
		assertFalse(ottawa.isDistanceComputable(GeoPoint.UNSET));
		assertFalse(ottawa.isDistanceComputable(null));
		assertFalse(ottawa.isWithinDistance(new GeoPoint(90.0, 0.0), 3600000));
		// On integer coordinates a 3,000,000 by 4,000,000 offset gives 5,000,000, as in a 3-4-5
		// triangle, so dividing by 1000 gives 5000.
		assertEquals(5000, new GeoPoint(0, 0).approximateDistance(new GeoPoint(3000000, 4000000)) / 1000);
	}

	@Test
	public void pointsAreEncodedWithAndWithoutAltitude() throws Exception {
		GeoPoint high = new GeoPoint(45.5, -75.25, 120);
		// Encoding at offset 2 of a 12-byte buffer leaves room before the point; the read must use
		// the same offset.
		byte[] bytes = new byte[12];
		high.encodeToBytes(bytes, 2);
		assertEquals(high, LocationFactory.getInstance().readLocationFromBytes(bytes, 2));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		high.writeTo(new DataOutputStream(out));
		GeoPoint flat = new GeoPoint(45.5, -75.25);
		flat.writeTo(new DataOutputStream(out));
		// The two points take 18 bytes, with the point that has an altitude written first, so
		// readLocation and readHorizontal must be called in that order.
		assertEquals(18, out.size());
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(out.toByteArray()));
		assertEquals(high, LocationFactory.getInstance().readLocation(in));
		assertEquals(flat, LocationFactory.getInstance().readHorizontal(in));

		// the unset point and the altitude sentinel survive the short encoding
		GeoPoint.UNSET.encodeWithAltitudeToBytes(bytes, 0);
		// The unset point reads back as the GeoPoint.UNSET instance itself, not merely an equal
		// value.
		assertSame(GeoPoint.UNSET, LocationFactory.getInstance().readLocationFromBytes(bytes, 0));
		flat.encodeWithAltitudeToBytes(bytes, 0);
		assertFalse(LocationFactory.getInstance().readLocationFromBytes(bytes, 0).hasAltitude());
		// and through the point's own readers
		assertFalse(new GeoPoint(bytes, 0).hasAltitude());
		assertFalse(new GeoPoint(new ByteSlice(bytes), 0).hasAltitude());
		out.reset();
		flat.writeWithAltitude(new DataOutputStream(out));
		assertFalse(new GeoPoint(new DataInputStream(new ByteArrayInputStream(out.toByteArray()))).hasAltitude());
	}

	@Test
	public void pointsAreParsedInTheirFormats() throws Exception {
		LocationFactory factory = LocationFactory.getInstance();
		// Accepted forms: hemisphere letters after or before the numbers, with or without a comma,
		// signed numbers run together, and degrees*minutes'seconds", where 45*30'36" is 45 + 30/60
		// + 36/3600 = 45.51.
		assertEquals(new GeoPoint(45.5, -75.25), factory.parse("45.5N 75.25W"));
		assertEquals(new GeoPoint(-45.5, 75.25), factory.parse("45.5S, 75.25E"));
		assertEquals(new GeoPoint(45.5, -75.25), factory.parse("45.5-75.25"));
		assertEquals(45.51, factory.parse("45*30'36\"N 75*15'W").getLatitudeDegrees(), 1e-6);
		assertEquals(new GeoPoint(-45.5, -0.5), factory.parse("-45*30' -0*30'"));
		// Altitudes are held in whole metres, and depth units negate them: 2.5 km of depth is
		// -2500, 30 m of depth is -30, 100 ft (30.48 m) is 30, and one mile (1609.344 m) is 1609.
		assertEquals(new GeoPoint(45.5, -75.25, 100), factory.parseWithUnit("45.5 -75.25 100m", GeoPoint.AltitudeUnit.ALTITUDE_METERS));
		assertEquals(-2500, factory.parseWithUnit("45.5 -75.25 2.5km", GeoPoint.AltitudeUnit.DEPTH_KILOMETERS).getAltitude());
		assertEquals(-30, factory.parseWithUnit("45.5 -75.25 30", GeoPoint.AltitudeUnit.DEPTH_METERS).getAltitude());
		assertEquals(30, factory.parseWithUnit("45.5 -75.25 100ft", GeoPoint.AltitudeUnit.ALTITUDE_FEET).getAltitude());
		assertEquals(-1609, factory.parseWithUnit("45.5 -75.25 1", GeoPoint.AltitudeUnit.DEPTH_MILES).getAltitude());
		assertEquals(1609, factory.parseWithUnit("45.5 -75.25 1", GeoPoint.AltitudeUnit.ALTITUDE_MILES).getAltitude());
		assertEquals(new GeoPoint(45.5, 5.0), factory.parse("45.5N 5E"));
		assertEquals(new GeoPoint(45.5, -75.25), factory.parse("N45.5 W75.25"));
		assertEquals(new GeoPoint(-45.5, 75.25), factory.parse("S 45.5 E 75.25"));
		// A word with no numbers, and a trailing x after valid coordinates, are both parse errors.
		for (String bad : new String[] { "nowhere", "45.5-75.25x" }) {
			try {
				factory.parse(bad);
				fail("parsed " + bad);
			} catch (ParseException expected) {
			}
		}

		// CoordinateFormat writes a signed latitude, a signed longitude and an optional signed
		// altitude, ending in a slash; it refuses text with no slash, a latitude alone, a
		// five-decimal latitude and a fractional altitude.
		assertEquals("+45.5-75.25+100/", CoordinateFormat.format(new GeoPoint(45.5, -75.25, 100)));
		assertEquals(new GeoPoint(45.5, -75.25, 100), CoordinateFormat.parse("+45.5-75.25+100/"));
		assertEquals(new GeoPoint(45.5, -75.25), CoordinateFormat.parse(CoordinateFormat.format(new GeoPoint(45.5, -75.25))));
		for (String bad : new String[] { "+45.5-75.25", "+45.5", "+45.12345-75.25/", "+45.5-75.25+1.5/" }) {
			try {
				CoordinateFormat.parse(bad);
				fail("parsed " + bad);
			} catch (ParseException expected) {
			}
		}

		// German defaults use a comma as the decimal separator, yet the format-then-parse round
		// trip still gives back the same point.
		Locale.setDefault(Locale.GERMANY);
		assertEquals(new GeoPoint(45.5, -75.25), CoordinateFormat.parse(CoordinateFormat.format(new GeoPoint(45.5, -75.25))));

		// GeoPoint.parse reads the Latitude, Longitude and Elevation lines of the report; without
		// the Elevation line the altitude is 0.
		String report = "header\n\n\n\n\n\n\n         Latitude: 45.5\n        Longitude: -75.25\n        Elevation: 80\n";
		assertEquals(new GeoPoint(45.5, -75.25, 80), GeoPoint.parse(report));
		assertEquals(new GeoPoint(45.5, -75.25, 0), GeoPoint.parse(report.substring(0, report.indexOf("        Elevation"))));
	}

	@Test
	public void pointsAreFormatted() {
		// In millionths, 45512500 is 45.5125 degrees, and 0.5125 degrees is 30.75 minutes, which
		// formatDms prints as 30'45".
		GeoPoint point = new GeoPoint(45512500, -75250000, 100);
		assertEquals("45.512500N 75.250000W 100m", point.toString());
		assertEquals("45.5125N 75.2500W", point.formatWithDecimals(4));
		assertEquals("45\u00b030'45.000\"N 75\u00b015'00.000\"W 100m", point.formatDms());
		// The USE_HTML option swaps the degree sign for &deg; and the spaces for &nbsp;.
		assertEquals("45.512500&deg;N&nbsp;75.250000&deg;W&nbsp;100m",
				new CoordinateFormatter(EnumSet.of(CoordinateFormatter.FormatOption.USE_HTML)).format(point));
		// The 2 sets the coordinate decimals, and the 2500 m altitude is shown as a negated depth
		// in kilometres with no fraction.
		assertEquals("45.51N 75.25W -2km", new GeoPoint(45.51, -75.25, 2500).formatAltitude(2, GeoPoint.AltitudeUnit.DEPTH_KILOMETERS));
		// For two points on the same latitude, the one with the smaller longitude sorts first.
		assertEquals(-1, new GeoPoint(0.0, 0.0).compareTo(new GeoPoint(0.0, 1.0)));
		assertTrue(point.isNorthWest());
		assertTrue(new GeoPoint(0.0, 180.0).isOnAntimeridian());
	}

	@Test
	public void anglesLatitudesAndLongitudes() {
		// 45 degrees 30 minutes 36 seconds is 45.51, and the degree, minute and second parts are
		// recovered from that value.
		Latitude lat = new Latitude(45, 30, 36);
		assertEquals(45.51, lat.getValue(), 1e-9);
		assertEquals(45, lat.getDegrees());
		assertEquals(30, lat.getMinutes());
		assertEquals(36, lat.getSeconds(), 1e-6);
		assertEquals("45.5100 N", lat.toString());
		assertEquals("45.5100 S", Latitude.formatLatitude(-45.51));
		try {
			new Latitude(91);
			fail("latitude 91");
		} catch (IllegalArgumentException expected) {
		}
		// A negative degree value with positive minutes is refused.
		try {
			new Latitude(-45, 30, 0);
			fail("mixed signs");
		} catch (IllegalArgumentException expected) {
		}

		// longitudes wrap into -180..180
		assertEquals(-170, new Longitude(190).getValue(), 1e-9);
		// -190 wraps to 170, which is formatted as east.
		assertEquals("170.0000 E", Longitude.formatLongitude(-190));
		// This Angle spans 0 to 360, so 350 to 10 is 20 degrees forward, and adding 20 to 350
		// wraps to 10.
		Angle heading = new Angle(350, 0, 360);
		assertEquals(20, heading.differenceTo(new Angle(10, 0, 360)), 1e-9);
		heading.add(20);
		assertEquals(10, heading.getValue(), 1e-9);
		// clone gives a distinct object that is equal and hashes the same, so a HashSet finds it.
		Angle copy = (Angle) heading.clone();
		assertEquals(heading, copy);
		assertNotSame(heading, copy);
		assertTrue(new HashSet<Angle>(Arrays.asList(heading)).contains(copy));
	}

	@Test
	public void anglesKeepValuesInTheirOwnRange() {
		// A range of -90 to 90 keeps -45 unchanged.
		assertEquals(-45, new Angle(-45, -90, 90).getValue(), 1e-9);
		// With wrapping off, a value outside 0..360 is kept, and the copy constructor keeps 400
		// rather than wrapping it to 40.
		Angle unwrapped = new Angle(0, 360, "N", "S");
		unwrapped.setWrap(false);
		unwrapped.setValue(400);
		assertEquals(400, new Angle(unwrapped).getValue(), 1e-9);
	}

	@Test
	public void crossedBoxesOverlap() {
		BoundingBox wide = new BoundingBox(new GeoPoint(10.0, 0.0), new GeoPoint(20.0, 40.0));
		BoundingBox tall = new BoundingBox(new GeoPoint(0.0, 10.0), new GeoPoint(30.0, 20.0));
		// The boxes cross like a plus sign and so overlap even though neither holds a corner of
		// the other; minus returns the shared square, 10 to 20 on both axes.
		assertTrue(wide.isNear(tall));
		assertEquals(new BoundingBox(new GeoPoint(10.0, 10.0), new GeoPoint(20.0, 20.0)), wide.minus(tall));
	}

	@Test
	public void latLongPairsNotifyObservers() {
		LatLong pair = new LatLong(45.5, -75.25);
		// Two-decimal formatting gives the same text, since both values have at most two decimals.
		assertEquals("45.5 N 75.25 W", pair.toString());
		assertEquals("45.5 N 75.25 W", pair.formatCoordinates(2));
		final List<Object> seen = new ArrayList<Object>();
		// setLatitude is followed by notifyObservers, and the observer is expected to be called
		// exactly once.
		pair.addObserver((o, arg) -> seen.add(o));
		pair.setLatitude(46);
		pair.notifyObservers();
		assertEquals(1, seen.size());
		assertTrue(new LatLong().isUnset());

		ElevatedPoint peak = new ElevatedPoint(45.5, -75.25, 1234.5);
		// Under the US locale the altitude is grouped with a comma, as in 1,234.5 m.
		assertEquals("45.5 N 75.25 W 1,234.5 m", peak.toString());
		ElevatedPoint other = (ElevatedPoint) peak.clone();
		assertEquals(peak, other);
		// Changing the clone's altitude leaves the original unchanged, so the two points no longer
		// compare equal.
		other.setAltitude(1);
		assertFalse(peak.equals(other));
		assertFalse(peak.isUnset());

		CircularBounds circle = new CircularBounds(45.5, -75.25, 2.5);
		// A 2.5 km radius formatted with two decimals prints as 2.5.
		assertEquals("2.5 km", circle.formatRadiusKm(2));
		assertTrue(new CircularBounds().isUnset());
		assertFalse(circle.isUnset());
	}

	@Test
	public void positionTrackerAveragesWindowsAndTrimsOutliers() {
		final List<Placement> fixes = new ArrayList<Placement>();
		// A window of four samples, no starting point and fixes::add as the listener; before any
		// sample the fix is Placement.DEFAULT.
		PositionTracker tracker = new PositionTracker(4, (GeoPoint) null, fixes::add);
		assertSame(Placement.DEFAULT, tracker.getCurrentFix());
		// In millionths, +4 and -4 cancel, so the first window averages to exactly 45000000.
		int[] lats = { 45000000, 45000004, 44999996, 45000000 };
		for (int lat : lats) {
			tracker.addSample(new GeoPoint(lat, -75000000));
		}
		// the first full window settles without a notification
		assertEquals(new GeoPoint(45000000, -75000000), tracker.getPosition());
		assertEquals(4, tracker.getSampleCount());
		assertTrue(fixes.isEmpty());

		// the next window is merged; the extremes are trimmed away
		int[] more = { 45000002, 46000000, 45000002, 45000002 };
		for (int lat : more) {
			tracker.addSample(new GeoPoint(lat, -75000000));
		}
		assertEquals(1, fixes.size());
		assertEquals(8, tracker.getSampleCount());
		GeoPoint fix = fixes.get(0).getLocation();
		// With the 46000000 outlier trimmed, the second window averages 45000002, and the merged
		// fix of 45000001 lies halfway between that and the first window's 45000000.
		assertEquals(45000001, fix.getLatitude());
		// The error radius is expected above 50000 once the second window is merged.
		assertTrue(tracker.getErrorRadius() > 50000);

		// An unset sample is ignored and leaves the position where the fix put it.
		tracker.addSample(GeoPoint.UNSET);
		assertEquals(fix, tracker.getPosition());

		// averaging across the antimeridian
		PositionTracker wrap = new PositionTracker(2, (GeoPoint) null);
		// 179.9 and -179.9 average to 180 in magnitude rather than 0, and a tracker copied by the
		// PositionTracker constructor gives the same result.
		wrap.addSample(new GeoPoint(10.0, 179.9));
		wrap.addSample(new GeoPoint(10.0, -179.9));
		assertEquals(180000000, Math.abs(new PositionTracker(wrap).getPosition().getLongitude()));
		assertEquals(180000000, Math.abs(wrap.getPosition().getLongitude()));

		// reset replaces the samples with a single point, which becomes the position and makes the
		// count 1.
		wrap.reset(new GeoPoint(1.0, 2.0));
		assertEquals(1, wrap.getSampleCount());
		assertEquals(new GeoPoint(1.0, 2.0), wrap.getPosition());

		// an odd window size merges its windows too
		PositionTracker odd = new PositionTracker(3, (GeoPoint) null);
		// Six identical samples fill two windows of three, and the position stays at that point.
		for (int i = 0; i < 6; i++) {
			odd.addSample(new GeoPoint(45.0, -75.0));
		}
		assertEquals(new GeoPoint(45.0, -75.0), odd.getPosition());
	}
}
