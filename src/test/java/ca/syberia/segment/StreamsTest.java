/*
 * Unit tests for the byte-stream helpers in this package. They cover a writer that puts a header
 * before each fixed-size segment, a little-endian data reader, a writer that gives up on a stalled
 * sink after a timeout, and a writer that echoes each call to standard output. They also cover a
 * comma-separated field reader, a leading-byte matcher, a CRC accumulator fed through two methods,
 * and byte/hex codec helpers. Each test builds its own streams or temporary files, so no test
 * depends on another's state.
 */
package ca.syberia.segment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.zip.CRC32;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StreamsTest {

	/**
	 * TemporaryFolder makes a fresh directory before each test and deletes it afterwards, so files
	 * made with newFile never collide between tests.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void segmentedStreamPutsAHeaderBeforeEachSegment() throws IOException {
		File file = temp.newFile("seg.bin");
		// With a segment size of 10, the 25 bytes written below fill segments holding bytes 1-10,
		// 11-20 and 21-25, so three headers are expected.
		SegmentedOutputStream out = new SegmentedOutputStream(new FileOutputStream(file), 10);
		// Writes of 6 and 7 bytes, then 12 single bytes, cross the segment boundaries at 10 and
		// 20, both inside an array write and between single-byte writes.
		out.write(new byte[] {1, 2, 3, 4, 5, 6});
		out.write(new byte[] {7, 8, 9, 10, 11, 12, 13});
		for (int i = 14; i <= 25; i++)
			out.write(i);
		out.close();
		assertEquals(3, out.getSegmentCount());
		// 25 data bytes plus one header per segment: 25 + 3 * HEADER_SIZE.
		assertEquals(25 + 3 * SegmentHeader.HEADER_SIZE, file.length());

		try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
			for (int segment = 0; segment < 3; segment++) {
				// Each segment takes its 10 data bytes plus its header on disk, so segment n's
				// header starts at n * (10 + HEADER_SIZE).
				raf.seek(segment * (10 + SegmentHeader.HEADER_SIZE));
				SegmentHeader header = new SegmentHeader(raf);
				// The recorded length counts the header bytes too, so 10 + HEADER_SIZE is asserted
				// for each of the three headers.
				assertEquals(10 + SegmentHeader.HEADER_SIZE, header.getDataLength());
				assertTrue(header.isComplete());
				// Reading the header leaves the file positioned after it, so the next byte is the
				// first data byte of that segment: 1, 11 and 21.
				assertEquals(segment * 10 + 1, raf.read());
			}
		}
	}

	@Test
	public void segmentedStreamSplitsFullAndLongWritesAtEachSegment() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		SegmentedOutputStream out = new SegmentedOutputStream(bytes, 10);
		out.write(new byte[10]);
		// Exactly 10 bytes count as one segment; reaching the boundary does not open a second,
		// empty one.
		assertEquals("an exactly filled segment", 1, out.getSegmentCount());
		out.write(new byte[25]);
		// 25 more bytes after a full segment need three new segments (10, 10, 5), giving 4 in
		// total and 35 data bytes plus four headers.
		assertEquals(4, out.getSegmentCount());
		assertEquals(35 + 4 * SegmentHeader.HEADER_SIZE, bytes.size());
		try (RandomAccessFile raf = new RandomAccessFile(temp.newFile("garbage.bin"), "rw")) {
			// A header-sized block of zero bytes is read back as a header, and the constructor
			// must reject it with IOException; fail is reached only if it accepts it.
			raf.write(new byte[SegmentHeader.HEADER_SIZE]);
			raf.seek(0);
			new SegmentHeader(raf);
			fail("a header without its magic");
		} catch (IOException expected) {
		}
	}

	@Test
	public void legacyStreamReadsLittleEndian() throws IOException {
		// Values are read least significant byte first: 1,0,0,0 is int 1; 2,1 is 0x0102; -1,-1 is
		// short -1; the next eight bytes are long 1; 2,0 is a UTF length of 2 before "hi"; then
		// two lines ended by '\r' and '\n'.
		byte[] bytes = {1, 0, 0, 0, 2, 1, -1, -1, 1, 0, 0, 0, 0, 0, 0, 0, 2, 0, 'h', 'i', 'a', '\r', 'b', '\n'};
		LegacyDataInputStream in = new LegacyDataInputStream(new ByteArrayInputStream(bytes));
		assertEquals(1, in.readInt());
		assertEquals(0x0102, in.readUnsignedShort());
		assertEquals(-1, in.readShort());
		assertEquals(1L, in.readLong());
		assertEquals("hi", in.readUTF());
		assertEquals("a", in.readLine());
		assertEquals("b", in.readLine());
		// Both '\r' and '\n' end a line, and readLine returns null once the input is used up.
		assertNull(in.readLine());
		try {
			// With every byte consumed, readInt throws EOFException.
			in.readInt();
			fail();
		} catch (EOFException expected) {
		}
	}

	@Test
	public void timeoutStreamWritesThroughAndGivesUpOnAStuckStream() throws Exception {
		ByteArrayOutputStream sink = new ByteArrayOutputStream();
		TimeoutOutputStream out = new TimeoutOutputStream(sink, 1000);
		out.write('a');
		out.write("bcd".getBytes(StandardCharsets.US_ASCII));
		out.flush();
		assertEquals("abcd", sink.toString("US-ASCII"));
		out.close();

		// The latch keeps the stuck stream's write blocked until countDown below, so the 100 ms
		// timeout always expires first.
		final CountDownLatch release = new CountDownLatch(1);
		OutputStream stuck = new OutputStream() {
			public void write(int b) throws IOException {
				try {
					release.await();
				} catch (InterruptedException e) {
				}
			}
		};
		TimeoutOutputStream slow = new TimeoutOutputStream(stuck, 100);
		try {
			// A write that does not finish in time is reported as InterruptedIOException.
			slow.write(1);
			fail();
		} catch (InterruptedIOException expected) {
		}
		try {
			// After a timeout the stream counts as closed, so the next write fails at once with
			// "stream is not open" instead of waiting again.
			slow.write(2);
			fail();
		} catch (IOException expected) {
			assertEquals("stream is not open", expected.getMessage());
		}
		// Releasing the latch lets the blocked write call return.
		release.countDown();

		OutputStream failing = new OutputStream() {
			public void write(int b) throws IOException {
				throw new IOException("disk gone");
			}
		};
		try {
			// An IOException from the wrapped stream reaches the caller with its own message, not
			// as a timeout.
			new TimeoutOutputStream(failing, 1000).write(1);
			fail();
		} catch (IOException expected) {
			assertEquals("disk gone", expected.getMessage());
		}
	}

	@Test
	public void loggingStreamPrintsEachCallAndPassesItOn() throws IOException {
		ByteArrayOutputStream sink = new ByteArrayOutputStream();
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream original = System.out;
		// System.out is swapped for a buffer to capture what the logging stream prints; the
		// finally block puts it back even if a write throws.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			LoggingOutputStream out = new LoggingOutputStream("net", sink);
			out.write(65);
			out.write(new byte[] {66, 67}, 0, 2);
			out.flush();
		} finally {
			System.setOut(original);
		}
		assertEquals("ABC", sink.toString("UTF-8"));
		// Each call prints one line prefixed with the stream's name, and the array write shows its
		// offset and length rather than the bytes; "\\R" splits on any line-break style.
		assertEquals(Arrays.asList("net: write(65)", "net: write(byte[] b, 0, 2)", "net: flush()"),
				Arrays.asList(printed.toString("UTF-8").split("\\R")));
	}

	@Test
	public void csvReaderSplitsFieldsAndNumbers() throws IOException {
		CsvReader csv = new CsvReader(new StringReader("name,12,3.5\nnext,,7\n"));
		assertEquals("name", csv.readField());
		assertEquals(12, csv.readInt());
		assertEquals(3.5, csv.readDouble(), 0.0);
		// skipTokens(1) skips "next", and the empty field between the two commas is not returned
		// as a token, so readInt gets 7.
		csv.skipTokens(1);
		assertEquals("empty fields collapse", 7, csv.readInt());
		try {
			// After the last field, readField throws EOFException.
			csv.readField();
			fail();
		} catch (EOFException expected) {
		}
		csv.close();
		// Unlike the reader, splitFields keeps empty fields, including the one after a trailing
		// comma, so "a,b,,c," gives five.
		assertArrayEquals(new String[] {"a", "b", "", "c", ""}, CsvReader.splitFields("a,b,,c,"));
		// Adjacent commas are each counted: 3.
		assertEquals(3, CsvReader.countChar("a,b,,c", ','));
	}

	@Test
	public void magicMatcherComparesLeadingBytes() throws IOException {
		CachedRandomAccessFile store = new CachedRandomAccessFile(temp.getRoot().getPath(), "magic", ".seg", 4096, 4096,
				true);
		// Zeroing the first 64 bytes gives the 32-byte segment defined contents beyond the four
		// bytes written.
		store.zeroFill(0, 64);
		Segment segment = new Segment(store, 0, 32, 0);
		segment.write("XYZW".getBytes(StandardCharsets.US_ASCII));
		// A match needs the segment to begin with any one of the magics; here it is the second.
		assertTrue(new MagicMatcher(new byte[][] {"ABCD".getBytes(), "XYZW".getBytes()}).matches(segment));
		assertFalse(new MagicMatcher(new byte[][] {"ABCD".getBytes(), "QQQQ".getBytes()}).matches(segment));
		// Each magic is compared over its own length only, so "XYZ" matches a segment that begins
		// "XYZW".
		assertTrue("magics of different lengths", new MagicMatcher(new byte[][] {"AB".getBytes(), "XYZ".getBytes()})
				.matches(segment));
		assertFalse(new MagicMatcher(new byte[][] {"AB".getBytes(), "XYQ".getBytes()}).matches(segment));
		// A 4-byte segment cannot hold the 8-byte first magic; that one just fails and "XYZ" is
		// still tried.
		assertTrue("a segment shorter than an earlier magic", new MagicMatcher(new byte[][] {"XYZWXYZW".getBytes(),
				"XYZ".getBytes()}).matches(new Segment(store, 0, 4, 0)));
		store.close();
	}

	@Test
	public void crcChecksumAddsUpBothFeeds() {
		CrcChecksum checksum = new CrcChecksum();
		checksum.accept("hello ".getBytes(StandardCharsets.US_ASCII));
		// Bytes given to accept and accept2 go into one running CRC, so "hello " then "world"
		// equals CRC32 of "hello world".
		checksum.accept2("world".getBytes(StandardCharsets.US_ASCII));
		CRC32 expected = new CRC32();
		expected.update("hello world".getBytes(StandardCharsets.US_ASCII));
		assertEquals(expected.getValue(), checksum.getChecksum());
		checksum.reset();
		assertEquals(0, checksum.getChecksum());
	}

	@Test
	public void byteCodecMatchesAndDescribesBytes() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		java.io.DataOutputStream data = new java.io.DataOutputStream(bytes);
		// The stream holds the string "NMX1", then the bytes 'A', ' ', 'B', 'C'.
		ByteCodec.writeString(data, "NMX1");
		data.write(new byte[] {65, 32, 'B', 'C'});
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		// matchesString consumes the string written above.
		assertTrue(ByteCodec.matchesString(in, "NMX1"));
		// The two bytes read come back in hex form: 65 is 0x41 and 32 is 0x20.
		assertEquals("0x4120", ByteCodec.readString(in, 2));
		// matchesAny returns the index of the pattern that matches the next bytes: {'B','C'} at
		// index 1.
		assertEquals(1, ByteCodec.matchesAny(in, new byte[][] {{'X', 'X'}, {'B', 'C'}}));
		// Two lowercase hex digits per byte after "0x": 10 gives 0a and -1 gives ff.
		assertEquals("0x0aff", ByteCodec.toHex(new byte[] {10, -1}, 0, 2));
		assertEquals("Ab9", ByteCodec.toText(new byte[] {'A', 'b', '9'}));
		// -1 means no pattern matched.
		assertEquals(-1, ByteCodec.indexOfMatch(new byte[] {1}, new byte[][] {{2}}));
	}
}
