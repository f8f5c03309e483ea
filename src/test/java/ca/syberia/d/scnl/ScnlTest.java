/*
 * Tests the channel-code classes: ScnlFilter over ChannelId2 values, PatternParser,
 * StationInstrumentFilter over ChannelId values, the ScnlCodes normalizers and the id classes.
 * Patterns are dot-separated network, station, optional location and channel codes, joined by
 * commas in lists; a leading ! marks an exclusion, and * and ? are wildcards. The assertions fix
 * these rules: codes are case-insensitive and upper-cased, and a missing location appears as two
 * spaces in keys and expressions. ScnlFilter refuses a list with any bad pattern, while
 * StationInstrumentFilter skips bad patterns.
 */
package ca.syberia.d.scnl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ScnlTest {

	/**
	 * Builds ChannelId2 values from dotted strings in argument order, so the lists can be compared
	 * with equals.
	 */
	private static List<ChannelId2> channels(String... ids) {
		List<ChannelId2> list = new ArrayList<ChannelId2>();
		for (String id : ids) {
			list.add(new ChannelId2(id));
		}
		return list;
	}

	/**
	 * Passes only if constructing the filter throws IllegalArgumentException.
	 */
	private static void refused(String patterns) {
		try {
			new ScnlFilter(patterns);
			fail("accepted " + patterns);
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void scnlFilterKeepsIncludedChannelsThatAreNotExcluded() {
		// Trace: XX.ABC.BHZ matches xx.*.BH?; XX.BAD.BHZ is excluded; XX.ABC.HHZ fails BH?;
		// XX.ABC.00.BHZ has a location the three-code pattern lacks; YY.ABC.HHZ lacks the 00
		// location; xx.def.bhn matches and comes back upper-cased. patternCount counts all three
		// patterns, the exclusion included.
		ScnlFilter filter = new ScnlFilter("xx.*.BH?, !XX.BAD.BHZ, YY.ABC.00.HHZ");
		List<ChannelId2> all = channels("XX.ABC.BHZ", "XX.BAD.BHZ", "XX.ABC.HHZ", "XX.ABC.00.BHZ",
				"YY.ABC.00.HHZ", "YY.ABC.HHZ", "xx.def.bhn");
		assertEquals(channels("XX.ABC.BHZ", "YY.ABC.00.HHZ", "XX.DEF.BHN"), new ArrayList<ChannelId2>(filter.filter(all)));
		assertFalse(filter.hasWildcard());
		assertEquals(3, filter.patternCount());

		// a blank location is dropped from a four-code pattern
		assertTrue(new ScnlFilter("XX.ABC.  .BHZ").accepts(new ChannelId2("XX.ABC.BHZ")));
		// only excludes: everything else passes
		ScnlFilter onlyExcludes = new ScnlFilter(Arrays.asList("!XX.*.*"));
		assertEquals(channels("YY.ABC.HHZ"), new ArrayList<ChannelId2>(onlyExcludes.filter(channels("XX.ABC.BHZ", "YY.ABC.HHZ"))));
		ScnlFilter everything = new ScnlFilter(" * ");
		assertTrue(everything.hasWildcard());
		assertTrue(everything.accepts(new ChannelId2("ZZ.Q.00.LHE")));
	}

	@Test
	public void badScnlPatternsAreRefused() {
		// Refused: empty lists, too few or too many codes, ! inside a code, an excluded bare *, a
		// network over two characters, a station over five, a channel over three, a location over
		// two, and a list with one bad item.
		refused("");
		refused(" , ");
		refused("XX.ABC");
		refused("XX.ABC.00.BHZ.X");
		refused("XX.!ABC.BHZ");
		refused("!*");
		refused("XXX.ABC.BHZ");
		refused("XX.ABCDEF.BHZ");
		refused("XX.ABC.BHZZ");
		refused("XX.ABC.000.BHZ");
		refused("XX.ABC.BHZ, bad");
	}

	@Test
	public void patternParserBuildsMatchers() {
		// A bare * is trimmed and becomes MatchAll; a three-code pattern gets a two-space
		// location, so it matches only channels without a location.
		assertTrue(PatternParser.parseSncl(" * ") instanceof MatchAll);
		IdMatcher three = PatternParser.parseSncl("XX.ABC.BHZ");
		assertEquals("XX.ABC.  .BHZ", three.getExpression());
		assertTrue(three.matches(new ChannelId2("XX", "ABC", "BHZ")));
		assertFalse(three.matches(new ChannelId2("XX", "ABC", "00", "BHZ")));
		try {
			// parseSncl takes a single pattern, so a comma is an error here; splitting a list is
			// splitList's work.
			PatternParser.parseSncl("XX.ABC.BHZ,YY.ABC.BHZ");
			fail("a list taken as one pattern");
		} catch (IllegalArgumentException expected) {
		}

		ChannelMatcher path = PatternParser.parseInstrumentPath("xx.abc");
		// A network and station alone get a blank instrument code, and the expression keeps the
		// input's case, while matches3 compares without regard to case, so hh matches H*.
		assertEquals("xx.abc.  ", path.getExpression());
		ChannelMatcher instrument = PatternParser.parseInstrumentPath("XX.ABC.H*");
		assertTrue(instrument.matches3(new ChannelId("xx.abc.hh")));
		assertFalse(instrument.matches3(new ChannelId("XX.ABC.LH")));

		// Four codes are accepted only when the last is *, which is dropped; a concrete channel or
		// only two codes give null.
		assertEquals("XX.ABC.*", PatternParser.parseOptionalInstrumentPath("XX.ABC.*.*").getExpression());
		assertNull(PatternParser.parseOptionalInstrumentPath("XX.ABC.*.BHZ"));
		assertNull(PatternParser.parseOptionalInstrumentPath("XX.ABC"));
		// Items are trimmed and duplicates dropped, so " a , b ,a" yields two.
		assertEquals(2, PatternParser.splitList(" a , b ,a").size());
	}

	@Test
	public void stationInstrumentFilterSkipsBadPatterns() {
		// Only XX.ABC.HH passes: XX.BAD.HH is excluded, XX.ABC.LH and YY.ABC.HH match no kept
		// pattern, and the expected count of two shows that not all four listed patterns are kept.
		StationInstrumentFilter filter = new StationInstrumentFilter("XX.*.HH, !XX.BAD.*, XX.ABC, YYY.A.B");
		List<ChannelId> ids = Arrays.asList(new ChannelId("XX.ABC.HH"), new ChannelId("XX.BAD.HH"),
				new ChannelId("XX.ABC.LH"), new ChannelId("YY.ABC.HH"));
		assertEquals(Arrays.asList(new ChannelId("XX.ABC.HH")), filter.filter(ids));
		assertEquals(2, filter.patternCount());

		// An empty pattern list accepts nothing, unlike a ScnlFilter holding only exclusions.
		assertFalse(new StationInstrumentFilter(Collections.<String>emptyList()).accepts(new ChannelId("XX.ABC.HH")));
		assertTrue(new StationInstrumentFilter("*").hasWildcard());

		// addPattern extends a built filter in place and raises the count by one.
		filter.addPattern("YY.ABC.HH");
		assertTrue(filter.accepts(new ChannelId("YY.ABC.HH")));
		assertEquals(3, filter.patternCount());
	}

	@Test
	public void codesAreNormalizedAndChecked() {
		// The location codes --, two spaces and the empty string all mean no location and give
		// null, and ?? as a network gives null as well, while -- stays as a station code.
		assertNull(ScnlCodes.normalizeLocation("--"));
		assertNull(ScnlCodes.normalizeLocation("  "));
		assertNull(ScnlCodes.normalizeLocation(""));
		assertEquals("0A", ScnlCodes.normalizeLocation("0a"));
		assertEquals("BHZ", ScnlCodes.normalizeChannel(" bhz "));
		assertNull(ScnlCodes.normalizeNetwork("??"));
		assertEquals("--", ScnlCodes.normalizeStation("--"));
		// A channel longer than three characters, one holding a dash, an empty one and null are
		// each refused.
		for (String bad : new String[] { "BHZZ", "B-Z", "", null }) {
			try {
				ScnlCodes.normalizeChannel(bad);
				fail("channel " + bad);
			} catch (IllegalArgumentException expected) {
			}
		}
		try {
			ScnlCodes.normalizeLocation("123");
			fail("long location");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void channelAndStationIds() {
		// Parsing upper-cases the codes; formatId omits the missing location, while getKey shows
		// it as two spaces.
		ChannelId2 plain = new ChannelId2("xx.abc.bhz");
		assertFalse(plain.hasLocation());
		assertEquals("XX.ABC.BHZ", plain.formatId());
		assertEquals("XX.ABC.  .BHZ", plain.getKey());
		ChannelId2 located = new ChannelId2("XX.ABC.00.BHZ");
		assertEquals("00", located.getLocation());
		assertEquals(located, new ChannelId2("xx", "abc", "00", "bhz"));
		assertEquals(located.hashCode(), new ChannelId2("xx", "abc", "00", "bhz").hashCode());
		assertFalse(located.equals(plain));
		// The wildcard pattern made from an id with a location still matches the id without one.
		assertTrue(located.toWildcardPattern().matches(plain));
		try {
			new ChannelId2("XXABC");
			fail("one code accepted");
		} catch (IllegalArgumentException expected) {
		}

		// ?? marks an unknown network: getCode keeps it, hasNetwork is false, and any network
		// matches.
		StationId unknownNetwork = new StationId("??", "ABC");
		assertEquals("??.ABC", unknownNetwork.getCode());
		assertFalse(unknownNetwork.hasNetwork());
		assertTrue(unknownNetwork.matches("XX", "abc"));
		assertTrue(unknownNetwork.toPattern().matches(located));
		assertFalse(new StationId("YY.ABC").matchesNetwork("XX"));

		// A null network is left out of getQualifiedName but printed as -- by toString.
		ChannelId noNetwork = new ChannelId(null, "ABC", "HH");
		assertEquals("ABC.HH", noNetwork.getQualifiedName());
		assertEquals("--.ABC.HH", noNetwork.toString());
	}
}
