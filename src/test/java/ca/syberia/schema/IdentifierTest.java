/*
 * Checks the identifier types: DeviceId from a model number and serial, SeedChannel from network,
 * station and location codes, and BandId built on either kind of source. Most assertions use
 * assertSame, so parsing and factory methods must return one shared instance per identifier.
 * Malformed input is expected to throw FieldException, IllegalArgumentException or TokenException,
 * or to give null from the lenient parsers.
 */
package ca.syberia.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Device, SEED channel and band identifiers.
 */
public class IdentifierTest {

	@Test
	public void deviceIdsParseAndPack() {
		// Model 9 with serial 42 prints as trident_0042, the serial padded to four digits.
		DeviceId device = DeviceId.of(9, 42);
		assertEquals("trident_0042", device.toString());
		assertSame(device, DeviceId.ofModelName("trident", 42));
		assertSame(device, DeviceId.parse("trident_0042"));
		// The lenient parse reads the device before the first slash and ignores the rest; a string
		// without the separator gives null.
		assertSame(device, DeviceId.parseLenient("trident_0042/band/timeSeries1"));
		assertNull(DeviceId.parseLenient("nosep"));
		int packed = DeviceId.pack(9, 42);
		// pack puts the model above the low 16 bits and the serial in them: 9 becomes 0x09 in
		// front, and 42 becomes 0x002A.
		assertEquals(0x09002A, packed);
		assertSame(device, DeviceId.fromPacked(packed));
		assertEquals("trident", device.getName());
		assertEquals("TRI_0042", DeviceId.formatCode(packed));
		assertEquals("trident_0042", DeviceId.formatName(packed));
		// A model code without a name maps to unknown plus the number, and that text maps back to
		// 40.
		assertEquals("unknown40", DeviceId.modelNameOf(40));
		assertEquals(40, DeviceId.modelCodeOf("unknown40"));
		try {
			DeviceId.parse("trident_x1");
			fail("bad serial accepted");
		} catch (FieldException expected) {
		}
	}

	@Test
	public void seedChannelsAndInstrumentParser() {
		SeedChannel channel = SeedChannel.fromStrings("IU", "ANMO", "0");
		assertEquals("IU.ANMO.0", channel.toString());
		assertSame(channel, SeedChannel.parse("IU.ANMO.0"));
		// The location code is padded to two characters with a leading space, and three characters
		// are rejected.
		assertEquals(" 0", channel.getLocationCode());
		assertTrue(SeedChannel.isValid("IU.ANMO.00"));
		assertFalse(SeedChannel.isValid("IU"));
		assertFalse(SeedChannel.isValid("IU.ANMO.00.X"));
		try {
			SeedChannel.fromStrings("IU", "ANMO", "000");
			fail("long location accepted");
		} catch (IllegalArgumentException expected) {
		}

		// parseInstrument accepts either identifier form and returns null for anything else.
		assertSame(DeviceId.of(9, 42), InstrumentIdParser.parseInstrument("trident_0042"));
		assertSame(channel, InstrumentIdParser.parseInstrument("IU.ANMO.0"));
		assertNull(InstrumentIdParser.parseInstrument("junk"));
	}

	@Test
	public void bandIdsFromNamesAndChannels() throws Exception {
		BandId band = BandId.parse("trident_0042/band/timeSeries1");
		assertSame(DeviceId.of(9, 42), band.getDataSource());
		assertSame(Terms.TIME_SERIES_1, band.getBandName());
		assertSame(band, BandId.fromName(band.getFullName()));
		assertSame(band, BandId.forSourceName(DeviceId.of(9, 42), "band/timeSeries1"));
		// Band timeSeries1 has channel index 1, and channel 0 has no band.
		assertEquals(1, BandId.getChannelIndex(band));
		assertSame(Terms.TIME_SERIES_1, BandId.bandForChannel(1));
		assertNull(BandId.bandForChannel(0));
		assertEquals("digitizer/timeSeries1", BandId.resourceNameOf(band).toString());
		assertEquals("trident_0042/digitizer/timeSeries1", BandId.fullResourceNameOf(band).toString());
		// a trailing slash is dropped from a string name
		assertSame(band, BandId.fromName(StringIdentifier.create("trident_0042/band/timeSeries1/")));

		// With an empty location, the SEED source prints as IU.ANMO.
		BandId seed = BandId.fromSourceName(SeedChannel.fromStrings("IU", "ANMO", ""), "HHZ");
		assertEquals("IU.ANMO/HHZ", seed.toString());
		BandId sourceOnly = BandId.forSource(seed.getDataSource());
		assertTrue(sourceOnly.isTimeSeries());
		assertFalse(sourceOnly.isEvent());
		try {
			BandId.parse("trident_0042/foo");
			fail("band without the band prefix accepted");
		} catch (TokenException expected) {
		}

		// Two equal bands parsed separately count once in the set.
		SyncFieldSet set = new SyncFieldSet();
		set.add(band);
		set.add(BandId.parse("trident_0042/band/timeSeries1"));
		assertEquals(1, set.size());
		assertTrue(set.contains(band));
		set.remove(band);
		assertFalse(set.contains(band));
	}
}
