/*
 * Checks the typed value tokens (numbers, booleans, dates, geographic positions, IP addresses,
 * text and numeric tokens) for formatting, parsing, equality and rejected input. It then saves the
 * FieldCache to its real file, loads that file into a new cache and looks each token up again. A
 * final test feeds the loader a damaged file and expects an error message and the file's removal.
 */
package ca.syberia.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.text.ParseException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Typed value tokens and the on-disk token cache.
 */
public class TypedValueTest {

	@Test
	public void typedValuesFormatAndParse() throws Exception {
		assertEquals("42", NumberValue.of(42).toString());
		assertEquals(2.5, NumberValue.ofDouble(2.5).doubleValue(), 0);
		assertEquals(5L, NumberValue.ofLong(5L).longValue2());
		assertTrue(BooleanField.fromBoolean(true).isTrue());
		assertSame(BooleanField.fromBoolean(false), BooleanField.valueOf(Boolean.FALSE));

		// The timestamp counts nanoseconds: 1000000000123456789 is 1000000000 seconds plus
		// 123456789 ns, printed as 2001-09-09 01:46:40.123456789, and parsing that text restores
		// the exact value.
		DateField date = DateField.ofTimestamp(1000000000123456789L);
		assertEquals("2001-09-09 01:46:40.123456789", date.toString());
		assertEquals(1000000000123456789L, DateField.parse(date.toString()).getValue2());
		try {
			// Text that is not a date throws ParseException.
			DateField.parse("not a date");
			fail("bad date accepted");
		} catch (ParseException expected) {
		}

		// Latitude, longitude and altitude parse from space-separated numbers; a negative
		// longitude prints as W with six decimals, altitude gains an "m", and that text parses
		// back to an equal value.
		GeoLocation place = GeoLocation.parse("45.5 -75.25 100");
		assertEquals("45.500000N 75.250000W 100m", place.toString());
		assertEquals(place, GeoLocation.parse(place.toString()));
		assertFalse(place.equals("45.5 -75.25 100"));
		// A NumberValue made from a boxed Long equals and hashes like one made by ofLong, while
		// comparing with a String is false.
		assertEquals(NumberValue.ofLong(5), NumberValue.of(Long.valueOf(5)));
		assertEquals(NumberValue.ofLong(5).hashCode(), NumberValue.of(Long.valueOf(5)).hashCode());
		assertFalse(NumberValue.of(5).equals("5"));

		assertEquals("10.0.0.1", IpAddressIdentifier.of(new byte[] {10, 0, 0, 1}).toString());
		// Parsing the same address twice returns one shared instance, and an octet above 255
		// throws ParseException.
		assertSame(IpAddressIdentifier.parse("192.168.1.20"), IpAddressIdentifier.parse("192.168.1.20"));
		try {
			IpAddressIdentifier.parse("300.1.1.1");
			fail("bad address accepted");
		} catch (ParseException expected) {
		}

		StringIdentifier text = StringIdentifier.create("abc/");
		// charAt2 and substringRange index the text from 0, so position 3 is the trailing '/'.
		assertEquals('/', text.charAt2(3));
		assertEquals("abc", text.substringRange(0, 3));

		// A value above the int range keeps all its digits.
		assertEquals("5000000000", NumericToken.ofLong(5000000000L).toString());
		assertEquals(123, NumericToken.parse("123").getIndex());
		assertFalse(NumericToken.isNumeric("12a"));
	}

	@Test
	public void tokenCacheIsSavedAndLoadedFromDisk() throws Exception {
		DeviceId device = DeviceId.of(9, 42);
		Literal path = TokenFactory.concatAll(Terms.digitizer, Terms.serialCurrent);
		// Only device is passed to save, yet every token in this list must be found in the freshly
		// loaded cache.
		List<Literal> tokens = Arrays.asList(device, path, TokenFactory.indexedField(path, 3), IndexedToken.ofIndex("Ch", 2),
				StringIdentifier.create("hello/world"), StringIdentifier.create("long/" + "x".repeat(300)), NumericToken.ofLong(77), IpAddressIdentifier.parse("10.1.2.3"),
				RdfMemberToken.forIndex(5), SeedChannel.fromStrings("IU", "ANMO", "00"));
		// This is the real cache location; whether its directory existed is noted so cleanup
		// removes the directory only if the test created it.
		File file = FieldCache.cacheFile();
		File dir = file.getParentFile();
		boolean dirExisted = dir.exists();
		try {
			FieldCache.getInstance().save(device);
			assertTrue(file.length() > 0);
			FieldCache fresh = new FieldCache();
			// On success loadFieldCache returns a message starting with "Loaded".
			String message = new FieldCacheIo().loadFieldCache(file, fresh);
			assertTrue(message, message.startsWith("Loaded"));
			for (Literal token : tokens) {
				// Each token is looked up in the new cache by its getValue and must equal the
				// original.
				assertEquals(token.toString(), token, fresh.find(token.getValue()));
			}
			FieldCache.getInstance().deleteFromDisk();
			assertFalse(file.exists());
		} finally {
			// Runs even when an assertion fails, so no cache file is left behind.
			file.delete();
			if (!dirExisted) dir.delete();
		}
	}

	@Test
	public void damagedCacheFileIsReportedAndRemoved() throws Exception {
		// Three bytes that are not a cache file; loading must report "Error loading" and delete
		// the file.
		File file = File.createTempFile("NmxFieldCache", ".object");
		java.nio.file.Files.write(file.toPath(), new byte[] {'X', 'Y', 0});
		String message = new FieldCacheIo().loadFieldCache(file, new FieldCache());
		assertTrue(message, message.contains("Error loading"));
		assertFalse(file.exists());
	}
}
