/*
 * Unit tests for the util package's helpers: wildcard and comma-list matching, unit arithmetic and
 * printing, line-based config parsing, classpath, folder and jar resource loading, version
 * parsing, netmask, IPv4 and URL helpers, string formatting and platform checks. Each test builds
 * its own inputs in memory or in the JUnit temporary folder. The utc helper gives expected epoch
 * milliseconds, and write creates the text files the readers parse. Tests share only two things:
 * the default locale, which one test sets and then restores, and the NetMasks cache, which one
 * test clears before it reads through it. The route-table test is skipped where /proc/net/route
 * cannot be read.
 */
package ca.syberia.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilTest {

	/**
	 * JUnit creates a fresh folder before each test and deletes it afterwards, so file names can
	 * repeat across tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Takes a 1-based month and converts it to Calendar's 0-based month, so utc(2024, 3, 5, 16, 7,
	 * 59) is 5 March 2024 16:07:59.000 UTC in epoch milliseconds.
	 */
	private static long utc(int year, int month, int day, int hour, int minute, int second) {
		Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		// Without clear the calendar keeps the milliseconds of the moment it was built, and
		// expected values would drift between runs.
		cal.clear();
		cal.set(year, month - 1, day, hour, minute, second);
		return cal.getTimeInMillis();
	}

	/**
	 * Writes each string as one UTF-8 line ending in the line separator; newFile throws if the
	 * name already exists in the folder.
	 */
	private File write(String name, String... lines) throws IOException {
		File file = tmp.newFile(name);
		Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
		return file;
	}

	// ------------------------------------------------------------ matching

	@Test
	public void wildcardMatchesStarAndQuestionMark() {
		// A star may match an empty run ("ac") but a question mark needs exactly one character;
		// null text never matches, and an empty pattern matches empty text.
		assertTrue(Wildcard.matches("a*c", "ac"));
		assertTrue(Wildcard.matches("a*c", "abbc"));
		assertTrue(new Wildcard("a?c").matches("abc"));
		assertFalse(new Wildcard("a?c").matches("ac"));
		assertTrue(Wildcard.matches("*x", "x"));
		assertFalse(Wildcard.matches("a*c", "abd"));
		assertFalse(Wildcard.matches("*", null));
		assertTrue(Wildcard.matches("", ""));
	}

	@Test
	public void commaSeparatedSetMatchesAnyListedWildcard() {
		// A space after a comma is tolerated; "BHE" fits none of the three entries, and an empty
		// list matches nothing, not even the empty string.
		CommaSeparatedSet set = new CommaSeparatedSet("BHZ, HH*,L?Z");
		assertTrue(set.matches("BHZ"));
		assertTrue(set.matches("HHE"));
		assertTrue(set.matches("LHZ"));
		assertFalse(set.matches("BHE"));
		assertFalse(new CommaSeparatedSet("").matches(""));
	}

	// ------------------------------------------------------------ units

	@Test
	public void unitsMultiplyDivideAndFormat() throws Exception {
		// Dividing m/s by s gives a squared second, printed with a spaced slash and a caret
		// exponent; multiplyBy accepts the padded name " s " and cancels one second again.
		Units acc = new Units(Units.METER_PER_SECOND);
		acc.divideBy(Units.SECOND);
		assertEquals("m / s^2", acc.toString());
		assertEquals(new Units(Units.METER_PER_SECOND_SQUARED), acc);
		acc.multiplyBy(" s ");
		assertEquals(new Units("m/s"), acc);

		// Dividing V/rtHz by rtHz multiplies by s, because rtHz squared is held as 1 / s.
		Units noise = new Units(Units.VOLT_PER_RT_HZ);
		noise.divideBy(Units.RT_HZ);
		assertEquals("V s", noise.toString());
		// rtHz^2 is kept as 1 / s, so printing it does not move it in a hash set
		Units hertz = new Units(Units.RT_HZ);
		hertz.multiplyBy(Units.RT_HZ);
		// The set is filled before toString is called, so contains only succeeds if printing
		// leaves the hash code unchanged.
		Set<Units> set = new HashSet<Units>(Arrays.asList(hertz));
		assertEquals("1 / s", hertz.toString());
		assertTrue(set.contains(hertz));
		// The space after s puts A in the denominator too, and the printed form lists A before s.
		assertEquals("m / A s", new Units("m/s A").toString());
		// A unit with only a denominator prints a leading 1, and a dimensionless unit prints as
		// the empty string.
		Units perSecond = new Units();
		perSecond.divideBy("s");
		assertEquals("1 / s", perSecond.toString());
		assertEquals("", new Units().toString());
		// The constructor rejects the spaced slash that toString prints and throws UnitException.
		try {
			new Units("m / s");
			fail("unknown unit name");
		} catch (UnitException expected) {
		}
	}

	@Test
	public void countsInTheDenominatorAreSingular() throws Exception {
		// In the denominator counts prints as singular "count", and a second divide raises it to
		// count^2; in the numerator COUNTS_PER_VOLT keeps "counts".
		Units sensitivity = new Units(Units.METER);
		sensitivity.divideBy(Units.COUNTS);
		assertEquals("m / count", sensitivity.toString());
		sensitivity.divideBy(Units.COUNTS);
		assertEquals("m / count^2", sensitivity.toString());
		assertEquals("counts / V", new Units(Units.COUNTS_PER_VOLT).toString());
	}

	// ------------------------------------------------------------ config and resources

	@Test
	public void configReaderReadsSectionsAndTypedValues() throws Exception {
		File file = write("station.cfg",
				"// station configuration",
				"[Main]",
				"name = Station A   // trailing comment",
				"count=42",
				"gain= 1.5e3",
				"channels = 1, 2,,3",
				"start = 2024-03-05 16:07:59.250",
				"",
				"[ Other ]",
				"bad = x1");
		ConfigReader reader = new ConfigReader(file.getPath());
		try {
			assertEquals("Main", reader.expectSection("Main"));
			// peekKeyIs only looks ahead, so readValue can still consume the name line afterwards.
			assertTrue(reader.peekKeyIs("name"));
			assertEquals("Station A", reader.readValue("name"));
			assertEquals(42, reader.readInt("count"));
			// The leading space is trimmed before parsing, and 1.5e3 reads as 1500.0.
			assertEquals(1500.0, reader.readDouble("gain"), 0);
			assertArrayEquals(new int[] {1, 2, 3}, reader.readIntList("channels"));
			// The date is read as UTC and keeps its milliseconds: 59 seconds plus 250 ms.
			assertEquals(utc(2024, 3, 5, 16, 7, 59) + 250, reader.readDate("start"));
			// The blank line before the section is skipped when peeking.
			assertTrue(reader.peekSectionIs("Other"));
			assertEquals("Other", reader.readSectionName());
			try {
				reader.readInt("bad");
				fail("not an int");
			} catch (IOException expected) {
				// The message gives the 1-based line number and the path that was passed to the
				// constructor.
				assertEquals("Integer format error at line 10 of " + file.getPath(), expected.getMessage());
			}
			// The failed read still consumed "bad = x1", so nothing is left.
			assertNull(reader.nextLine());
			try {
				reader.expectSection("Main");
				fail("end of file");
			} catch (IOException expected) {
				assertTrue(expected.getMessage().startsWith("EOF reading section Main"));
			}
		} finally {
			reader.close();
		}
	}

	@Test
	public void configReaderRejectsWrongKeysAndSections() throws Exception {
		// "=2" is a key=value line whose key is empty.
		File file = write("bad.cfg", "[A]", "count=1", "=2", "[B]");
		ConfigReader reader = new ConfigReader(file.getPath());
		try {
			reader.expectSection("A");
			try {
				reader.readValue("other");
				fail("wrong key");
			} catch (IOException expected) {
				// The failed read consumes count=1, which is why the next read reports the "=2"
				// line and not the wrong key again.
				assertTrue(expected.getMessage().startsWith("Expected other, got count=1"));
			}
			try {
				reader.readValue("x");
				fail("no identifier");
			} catch (IOException expected) {
				assertTrue(expected.getMessage().startsWith("Missing identifier"));
			}
			try {
				reader.expectSection("C");
				fail("wrong section");
			} catch (IOException expected) {
				// A section header of the wrong name is reported by its name, here B.
				assertTrue(expected.getMessage().startsWith("Expected C, got B"));
			}
		} finally {
			reader.close();
		}

		// a read error is not taken for the end of the file
		ConfigReader broken = new ConfigReader("broken", new Reader() {
			@Override
			public int read(char[] buf, int off, int len) throws IOException {
				throw new IOException("read failed");
			}

			@Override
			public void close() {
			}
		});
		try {
			// peekIsSection passes the failure on as an UncheckedIOException instead of returning
			// a result.
			broken.peekIsSection();
			fail("read error taken for end of file");
		} catch (UncheckedIOException expected) {
		}
	}

	@Test
	public void resourceLoaderFindsClasspathFilesAndDirectories() throws Exception {
		// A bare class-file name and a full package path both find Version.class; a missing
		// resource yields an empty array, not null or an exception.
		assertNotNull(ResourceLoader.findResource("Version.class"));
		assertNotNull(ResourceLoader.findResource("ca/syberia/util/Version.class"));
		assertEquals(0, ResourceLoader.readResourceBytes("no/such/resource.txt").length);

		// Two files and one empty subfolder, so loadResources must leave the subfolder out.
		File dir = tmp.newFolder("conf");
		Files.write(new File(dir, "a.txt").toPath(), "alpha".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(dir, "b.txt").toPath(), "beta".getBytes(StandardCharsets.UTF_8));
		new File(dir, "sub").mkdir();

		// readResourceBytes also accepts a plain file-system path.
		assertEquals("alpha", new String(ResourceLoader.readResourceBytes(new File(dir, "a.txt").getPath()), StandardCharsets.UTF_8));
		// The map is keyed by bare file name, not by path.
		Map<String, byte[]> files = ResourceLoader.loadResources(dir.getPath());
		assertEquals(2, files.size());
		assertEquals("beta", new String(files.get("b.txt"), StandardCharsets.UTF_8));
	}

	@Test
	public void resourceLoaderReadsEntriesUnderAJarPath() throws Exception {
		// The jar holds a directory entry, a file directly under conf/, one nested a level deeper,
		// and one file outside conf/; each file's content is its own entry name.
		File jar = tmp.newFile("r.jar");
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
		for (String name : new String[] {"conf/", "conf/a.txt", "conf/sub/b.txt", "other.txt"}) {
			out.putNextEntry(new JarEntry(name));
			if (!name.endsWith("/"))
				out.write(name.getBytes(StandardCharsets.UTF_8));
			out.closeEntry();
		}
		out.close();

		URL url = new URL("jar:" + jar.toURI() + "!/conf/");
		Map<String, byte[]> entries = ResourceLoader.loadJarEntries("/conf/", url);

		// Only the two files under conf/ come back, nested ones included; the directory entry and
		// other.txt are left out, and keys are the full entry names.
		assertEquals(2, entries.size());
		assertEquals("conf/sub/b.txt", new String(entries.get("conf/sub/b.txt"), StandardCharsets.UTF_8));
	}

	// ------------------------------------------------------------ versions

	@Test
	public void versionParsesComparesAndIncrements() {
		// Surrounding spaces are trimmed, depth counts the numeric parts, and the -SNAPSHOT
		// qualifier sets isSnapshot; incrementVersion(false) bumps the patch from 3 to 4 and drops
		// the qualifier.
		Version v = new Version(" 4.12.3-SNAPSHOT ");
		assertEquals(3, v.getDepth());
		assertEquals(4, v.getMajor());
		assertEquals(12, v.getMinor());
		assertEquals(3, v.getPatch());
		assertTrue(v.isSnapshot());
		assertEquals("4.12.3-SNAPSHOT", v.toString());
		assertEquals("4.12.4", v.incrementVersion(false).toString());
		// The qualifier is everything after the first hyphen, inner hyphens included.
		assertEquals("a-b", new Version("1.2-a-b").getQualifier());

		// Parts compare as numbers (2 < 10), a snapshot sorts before its release, and a missing
		// part compares as zero, yet 1.2 and 1.2.0 are still not equal.
		assertTrue(new Version("1.2").compareTo(new Version("1.10")) < 0);
		assertTrue(new Version("1.2-SNAPSHOT").compareTo(new Version("1.2")) < 0);
		assertEquals(0, new Version("1.2").compareTo(new Version("1.2.0")));
		assertFalse(new Version("1.2").equals(new Version("1.2.0")));
		assertFalse(new Version("1.2-a").equals(new Version("1.2-b")));
		// The int-array constructor with true builds the same version as the "-SNAPSHOT" string.
		assertEquals(new Version(new int[] {1, 2}, true), new Version("1.2-SNAPSHOT"));

		// An empty string, a trailing dot, a non-numeric part, and a hyphen before the last
		// numeric part are each rejected.
		for (String bad : new String[] {"", "1.2.", "1.x", "1-a.2"}) {
			try {
				new Version(bad);
				fail(bad);
			} catch (IllegalArgumentException expected) {
			}
		}
		// Asking a depth-1 version for its minor part throws, not returns zero.
		try {
			new Version("1").getMinor();
			fail("depth 1");
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void versionInfoReadsVersionTagAndTimeFromAResource() throws Exception {
		// The leading blank line is skipped, the version line is trimmed, the next line is the
		// build tag, and the last is a UTC time with no fraction.
		File file = write("version.txt", "", "  4.8.1  ", "4.8-SNAPSHOT", "2024-03-05 16:07:59");
		VersionInfo info = new VersionInfo(file.getPath());

		assertEquals("4.8.1", info.getVersion());
		assertEquals("4.8-SNAPSHOT", info.getBuildTag());
		assertEquals(utc(2024, 3, 5, 16, 7, 59), info.getTimestamp());

		// A missing file gives "UNKNOWN" and a timestamp of 0 rather than an exception.
		VersionInfo missing = new VersionInfo(new File(tmp.getRoot(), "none.txt").getPath());
		assertEquals("UNKNOWN", missing.getVersion());
		assertEquals(0, missing.getTimestamp());
	}

	// ------------------------------------------------------------ network helpers

	@Test
	public void netMaskBitsFromRouteHexAndDottedMasks() {
		// /proc/net/route writes masks low byte first
		assertEquals(24, NetMasks.netMaskFromHex("00FFFFFF"));
		// Read low byte first, "0080FFFF" becomes FF FF 80 00, which is 8 + 8 + 1 = 17 bits.
		assertEquals(17, NetMasks.netMaskFromHex("0080FFFF"));
		assertEquals(20, NetMasks.netMaskFromHex("00F0FFFF"));
		assertEquals(25, NetMasks.netMaskFromHex("80FFFFFF"));
		assertEquals(8, NetMasks.netMaskFromHex("000000FF"));
		assertEquals(1, NetMasks.netMaskFromHex("00000080"));
		assertEquals(32, NetMasks.netMaskFromHex("FFFFFFFF"));
		assertEquals(0, NetMasks.netMaskFromHex("00000000"));
		// The byte-reversed form also gives 24.
		assertEquals(24, NetMasks.netMaskFromHex("FFFFFF00"));
		assertEquals(20, NetMasks.netMaskFromDotted("255.255.240.0"));
		// A seven-digit string and the non-contiguous "00FFFF1F" throw IllegalArgumentException.
		for (String bad : new String[] {"00FFFFF", "00FFFF1F"}) {
			try {
				NetMasks.netMaskFromHex(bad);
				fail(bad);
			} catch (IllegalArgumentException expected) {
			}
		}
		try {
			NetMasks.netMaskFromDotted("255.255.250.0");
			fail("not a mask octet");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void routeLinesAndSubnets() throws Exception {
		// Tab-separated route lines: interface, destination, gateway, flags, three counters, mask,
		// then three more fields. The default route, with destination 00000000, yields no mask,
		// and a line for another interface yields none either.
		String route = "eth0\t000200C0\t00000000\t0001\t0\t0\t0\t00FFFFFF\t0\t0\t0";
		String defaultRoute = "eth0\t00000000\t010200C0\t0003\t0\t0\t0\t00000000\t0\t0\t0";
		assertEquals("00FFFFFF", NetMasks.findRouteMask("eth0", route));
		assertNull(NetMasks.findRouteMask("eth0", defaultRoute));
		assertNull(NetMasks.findRouteMask("eth1", route));

		// The third octets 17 (00010001) and 31 (00011111) share their top four bits, so the
		// addresses agree for 20 prefix bits but not for 21.
		InetAddress a = InetAddress.getByName("10.1.17.5");
		InetAddress b = InetAddress.getByName("10.1.31.200");
		assertTrue(NetMasks.sameSubnet(a, b, 20));
		assertFalse(NetMasks.sameSubnet(a, b, 21));
		// A zero-length prefix puts any two addresses in one subnet, while /16 compares 10.1
		// against 10.2.
		assertTrue(NetMasks.sameSubnet(a, InetAddress.getByName("10.2.0.0"), 0));
		assertFalse(NetMasks.sameSubnet(a, InetAddress.getByName("10.2.0.0"), 16));
	}

	@Test
	public void netMaskOfAnInterfaceComesFromTheRouteTable() throws Exception {
		File routes = new File("/proc/net/route");
		Assume.assumeTrue(routes.canRead());
		String name = null;
		String mask = null;
		List<String> lines = Files.readAllLines(routes.toPath());
		// Skips the header line and takes the first route whose interface exists on this host and
		// carries a non-default mask.
		for (String line : lines.subList(1, lines.size())) {
			String[] columns = line.trim().split("\\s+");
			if (NetworkInterface.getByName(columns[0]) != null && NetMasks.findRouteMask(columns[0], line) != null) {
				name = columns[0];
				mask = NetMasks.findRouteMask(name, line);
				break;
			}
		}
		Assume.assumeNotNull(name);
		// Clearing the cache makes getNetMask read the route table now instead of returning a
		// value stored by an earlier call.
		NetMasks.clearCache();

		assertEquals(NetMasks.netMaskFromHex(mask), NetMasks.getNetMask(NetworkInterface.getByName(name)));
	}

	@Test
	public void ipv4AddressesConvert() throws Exception {
		int address = Ipv4Address.toInt("192.168.1.200");
		// C0 A8 01 C8 are the octets 192, 168, 1 and 200, most significant first.
		assertEquals(0xC0A801C8, address);
		assertEquals("192.168.1.200", Ipv4Address.toDottedString(address));
		assertArrayEquals(new byte[] {(byte) 192, (byte) 168, 1, (byte) 200}, Ipv4Address.toBytes(" 192.168.1.200 "));
		assertEquals(InetAddress.getByName("127.0.0.1"), Ipv4Address.toInetAddress("127.0.0.1"));
		// A zero-padded octet, a value over 255, three octets, letters and null each throw
		// ParseException; resolveHost rejects the IPv6 loopback.
		for (String bad : new String[] {"192.168.01.1", "256.1.1.1", "1.2.3", "a.b.c.d", null}) {
			try {
				Ipv4Address.parseOctets(bad);
				fail(bad);
			} catch (ParseException expected) {
			}
		}
		try {
			Ipv4Address.resolveHost("::1");
			fail("IPv6 address");
		} catch (ParseException expected) {
		}
	}

	@Test
	public void urlHostsPortsAndNormalForms() {
		// getHost drops the scheme and port, and parsePort falls back to the given default when
		// the URL has no port.
		assertEquals("host", UrlUtil.getHost("http://host:8080/"));
		assertEquals("host", UrlUtil.getHost("http://host/"));
		assertEquals(8080, UrlUtil.parsePort("http://host:8080/x", 80));
		assertEquals(80, UrlUtil.parsePort("http://host/", 80));
		assertEquals("http://host/", UrlUtil.normalizeUrl("host"));
		assertEquals("http://host:81/", UrlUtil.withPort("http://host/", 81));
		assertEquals("http://host:81/path/", UrlUtil.withPort("http://host/path", 81));
		assertEquals("http://host:81/", UrlUtil.withPortString("host:80", "81"));
		// buildHttpUrl leaves out port 80 and adds no trailing slash.
		assertEquals("http://h", UrlUtil.buildHttpUrl("h", 80));
		assertEquals("http://h:8080", UrlUtil.buildHttpUrl("h", 8080));
		assertTrue(UrlUtil.isFileUrl("file:///tmp"));
	}

	@Test
	public void utcTimestampOfAYearAloneIsItsFirstOfJanuary() {
		// 1577836800000 ms is 2020-01-01T00:00:00Z.
		assertEquals(1577836800000L, UtcDateFormat.parseTimestamp("2020").getTime());
	}

	// ------------------------------------------------------------ strings and platform

	@Test
	public void stringUtilities() {
		// Padding never truncates a longer string, but truncateOrPad pads on the left and
		// truncates from the right.
		assertEquals("ab--", StringUtils.padRight("ab", 4, '-'));
		assertEquals("--ab", StringUtils.padLeft("ab", 4, '-'));
		assertEquals("abcdef", StringUtils.padLeft("abcdef", 4, '-'));
		assertEquals("  abc", StringUtils.truncateOrPad("abc", 5));
		assertEquals("ab", StringUtils.truncateOrPad("abc", 2));
		// split keeps empty fields, and an empty input yields one empty field.
		assertArrayEquals(new String[] {"a", "", "b"}, StringUtils.split("a,,b", ','));
		assertArrayEquals(new String[] {""}, StringUtils.split("", ','));
		// A null element is joined as an empty string.
		assertEquals("a,,b", StringUtils.joinWith(new String[] {"a", null, "b"}, ","));
		assertEquals("", StringUtils.joinWith(new String[0], ","));
		assertEquals("ab", StringUtils.join(new String[] {"a", "b"}));
		assertEquals("Abc", StringUtils.capitalize("abc"));
		assertEquals("aBC", StringUtils.uncapitalize("ABC"));
		assertEquals("xxx", StringUtils.repeat('x', 3));
		assertEquals("", StringUtils.repeat('x', 0));
		// The text "null", spaces included, counts as blank, but the match is case-sensitive, so
		// "NULL" does not.
		assertTrue(StringUtils.isBlank(" null "));
		assertTrue(StringUtils.isBlank(null));
		assertFalse(StringUtils.isBlank("NULL"));
		// The second argument goes inside angle brackets, with its space turned into an
		// underscore.
		assertEquals("x<a_b>", StringUtils.angleBracket("x", "a b"));
		assertEquals(6, StringUtils.maxLengthOf(Arrays.asList("ab", "abcdef", "")));

		// The root locale fixes the decimal separator to a dot; the finally block restores the old
		// default so later tests do not see it.
		Locale old = Locale.getDefault();
		Locale.setDefault(Locale.ROOT);
		try {
			// A positive value gets a space where the minus sign would go, and scientific form
			// uses a two-digit exponent plus a trailing space.
			assertEquals(" 1.50", StringUtils.formatSigned(1.5, 2));
			assertEquals("-1.50", StringUtils.formatSigned(-1.5, 2));
			assertEquals("1.23E04 ", StringUtils.formatScientific(12345.678, 2));
			// formatAuto gives fixed notation padded to 10 characters for 5.0 and 0.5, but
			// scientific notation for 12345.678.
			assertEquals(" 5.00     ", StringUtils.formatAuto(5.0, 3));
			assertEquals(" 0.500    ", StringUtils.formatAuto(0.5, 3));
			assertEquals("1.23E04 ", StringUtils.formatAuto(12345.678, 3));
			assertEquals("   -1.50", StringUtils.formatPaddedSigned(-1.5, 8, 2));
		} finally {
			Locale.setDefault(old);
		}
	}

	@Test
	public void platformMatchesTheRunningSystem() {
		// Each expected value comes from the same system properties the Platform checks are
		// compared against, so the test holds on any host.
		String os = System.getProperty("os.name").toLowerCase();
		assertEquals(os.startsWith("linux"), Platform.isLinux());
		assertEquals(os.startsWith("windows"), Platform.isWindows());
		assertEquals(os.startsWith("linux") || os.startsWith("mac") || os.startsWith("sun"), Platform.isUnix());
		assertEquals(System.getProperty("os.arch").contains("64"), Platform.is64Bit());
		assertEquals("GNU libgcj".equals(System.getProperty("java.vm.name")), Platform.isGnuLibgcj());
	}
}
