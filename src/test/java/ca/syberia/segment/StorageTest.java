/*
 * Exercises the storage layer. MultiMappedFile spreads one logical file over numbered volume
 * files, with reads, writes and seeks crossing volume ends. SegmentAllocator splits a
 * CachedRandomAccessFile into fixed-size segments, tracks which are free, and reopens or rebuilds
 * that record from the file. Segment confines I/O to its window, CacheSegment keeps a header in
 * its volume file, and StandardFile and SafeRandomAccessFile report position and length. Each test
 * works in its own temporary folder and closes what it opens before reopening.
 */
package ca.syberia.segment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StorageTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Segment size for the allocator tests; their stores are 8 segments long.
	 */
	private static final int SEGMENT = 128 * 1024;

	/**
	 * Byte i holds the low 8 bits of i, so any read can be checked against its offset.
	 */
	private static byte[] counting(int n) {
		byte[] bytes = new byte[n];
		for (int i = 0; i < n; i++)
			bytes[i] = (byte) i;
		return bytes;
	}

	@Test
	public void multiMappedFileReadsAndWritesVolumesAsOneFile() throws IOException {
		String dir = temp.getRoot().getPath();
		// A length of 2500 in 1000-byte volumes needs three volumes, the last only half used.
		MultiMappedFile file = new MultiMappedFile(dir, "data", 2500, 1000);
		assertEquals(Arrays.asList("data_001.nmx", "data_002.nmx", "data_003.nmx"), Arrays.asList(file.getVolumeNames()));
		assertEquals(2500, file.length());
		// A fresh file holds no data, so its data end is 0.
		assertEquals(0, file.computeDataEnd());

		file.write(counting(1500));
		file.writeInt(0x12345678);
		file.flush();
		// 1500 bytes plus a 4-byte int leave both the pointer and the data end at 1504, past the
		// first volume boundary at 1000.
		assertEquals(1504, file.getFilePointer());
		assertEquals(1504, file.computeDataEnd());
		file.seek(998);
		byte[] across = new byte[4];
		// Reading 4 bytes from 998 takes two from the end of the first volume and two from the
		// start of the second.
		file.readFully(across);
		assertArrayEquals("read across the first volume's end", new byte[] {(byte) 998, (byte) 999, (byte) 1000, (byte) 1001},
				across);
		file.close();
		// The first volume file is 1036 bytes, 36 more than its 1000 data bytes, matching the
		// header size writeHeader reports below.
		assertEquals(1036, new File(dir, "data_001.nmx").length());

		// Reopening from the listed volume names restores the length and all written bytes.
		MultiMappedFile again = new MultiMappedFile(dir, MultiMappedFile.listVolumeNames(dir, "data", ".nmx"));
		assertEquals(2500, again.length());
		again.seek(1500);
		assertEquals(0x12345678, again.readInt());
		again.seek(0);
		byte[] all = new byte[1500];
		again.readFully(all);
		assertArrayEquals(counting(1500), all);
		again.close();
	}

	@Test
	public void allocationWritesZerosFromTheDataEndOnly() throws IOException {
		MultiMappedFile file = new MultiMappedFile(temp.getRoot().getPath(), "zero", 2500, 1000);
		// allocateAtEnd extends the data end to 1200.
		file.allocateAtEnd(1200);
		assertEquals(1200, file.computeDataEnd());
		// Each call throws IOException: the first starts beyond the 1200 data end, the second
		// would reach 2600, past the 2500 length, and the third has zero length.
		try {
			file.allocate(1300, 10);
			fail("allocation must start within the data");
		} catch (IOException expected) {
		}
		try {
			file.allocate(2000, 600);
			fail("allocation past the end");
		} catch (IOException expected) {
		}
		try {
			file.allocate(0, 0);
			fail();
		} catch (IOException expected) {
		}
		// Resizing to 4000 with 1000-byte volumes grows the set to four volumes.
		file.resize(4000, 1000);
		assertEquals(4000, file.length());
		assertEquals(4, file.getVolumeNames().length);
		file.close();
	}

	@Test
	public void volumeSetsMustMatch() throws Exception {
		String dir = temp.getRoot().getPath();
		new MultiMappedFile(dir, "a", 2000, 1000).close();
		// Volume names pad the index to three digits; baseName and parseVolumeIndex split such a
		// name back into prefix and index.
		assertEquals("a_002.nmx", MultiMappedFile.volumeName("a", "nmx", 2));
		assertEquals("a", MultiMappedFile.baseName("a_002.nmx"));
		assertEquals(2, MultiMappedFile.parseVolumeIndex("a_002.nmx"));
		// A set opened without its first volume is rejected.
		try {
			new MultiMappedFile(dir, new String[] {"a_002.nmx"}).close();
			fail("a set must start at offset 0");
		} catch (IOException expected) {
		}
		File other = temp.newFolder("other");
		// The pause gives the second set a later creation stamp; its second volume is then moved
		// beside the first set's first volume.
		Thread.sleep(5); // a later creation stamp
		new MultiMappedFile(other.getPath(), "a", 2000, 1000, false).close();
		new File(other, "a_002.nmx").renameTo(new File(dir, "a_002.nmx"));
		try {
			// Opening volumes from two sets fails with a message saying they are not part of the
			// same set.
			new MultiMappedFile(dir, new String[] {"a_001.nmx", "a_002.nmx"}).close();
			fail("volumes of two sets with different stamps");
		} catch (IOException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().contains("not part of the same"));
		}
	}

	@Test
	public void segmentAllocatorHandsOutAndFreesSegments() throws Exception {
		String dir = temp.getRoot().getPath();
		SegmentMatcher used = new MagicMatcher(new byte[][] {{'D', 'A', 'T', 'A'}});
		CachedRandomAccessFile store = new CachedRandomAccessFile(dir, "store", ".seg", 8 * SEGMENT, 4 * SEGMENT, true);
		SegmentAllocator allocator = new SegmentAllocator(store, SEGMENT, used);
		// Of the 8 segments the store holds, one keeps the allocation table, leaving 7.
		assertEquals("one segment holds the table", 7, allocator.getTotalSegments());

		Segment first = allocator.allocateFreeSegment();
		Segment second = allocator.allocateFreeSegment();
		Segment third = allocator.allocateFreeSegment();
		assertEquals(Arrays.asList(0, 1, 2), Arrays.asList(first.getIndex(), second.getIndex(), third.getIndex()));
		// Index 1 starts at 2 * SEGMENT, one segment past the table, so index i starts at (i + 1)
		// * SEGMENT.
		assertEquals(2L * SEGMENT, second.getOrigin());
		assertEquals(SEGMENT, second.getLength());
		// Starting with "DATA" makes the segment match used, as asserted after reopening.
		second.write(new byte[] {'D', 'A', 'T', 'A'});
		second.writeUTF("hello");
		second.flush();

		// Freeing index 0 leaves 5 free (0 and 3 to 6) and 2 used; a free slot below used ones
		// counts as fragmented, and the freed segment's first bytes become FREE_MARKER.
		allocator.deallocate(first);
		assertEquals(5, allocator.getFreeCount());
		assertEquals(2, allocator.getUsedCount());
		assertTrue(allocator.isFragmented());
		byte[] marker = new byte[4];
		store.readFully(first.getOrigin(), marker);
		assertArrayEquals(SegmentAllocator.FREE_MARKER, marker);
		// The table is flushed before the store closes so the reopened allocator can read it.
		allocator.flush();
		store.close();

		CachedRandomAccessFile reopened = new CachedRandomAccessFile(dir, "store", ".seg", true);
		// The reopening constructor takes no size; segment size and free count come from the file.
		SegmentAllocator back = new SegmentAllocator(reopened, used);
		assertEquals(SEGMENT, back.getSegmentSize());
		assertEquals(5, back.getFreeCount());
		assertNull(back.getSegment(0));
		Segment read = back.getSegment(1);
		assertTrue(used.matches(read));
		read.seek(4);
		assertEquals("hello", read.readUTF());
		// The lowest free index is handed out first: 0, then 3 through 6.
		assertEquals("a freed index is handed out again", 0, back.allocateFreeSegment().getIndex());
		for (int i = 3; i < 7; i++) {
			assertEquals("up to the last segment at the end of the file", i, back.allocateFreeSegment().getIndex());
		}
		// a segment copied into another store, twice, still holds its bytes
		CachedRandomAccessFile other = new CachedRandomAccessFile(dir, "other", ".seg", 8 * SEGMENT, 4 * SEGMENT, true);
		Segment copy = new SegmentAllocator(other, SEGMENT, used).allocateFreeSegment();
		// Copying into the same segment twice must still leave it holding the source bytes.
		copy.copyFrom(read);
		copy.copyFrom(read);
		copy.seek(4);
		assertEquals("hello", copy.readUTF());
		other.close();
		reopened.close();
	}

	@Test
	public void segmentAllocatorRebuildsATableWithoutItsMagic() throws Exception {
		String dir = temp.getRoot().getPath();
		SegmentMatcher used = new MagicMatcher(new byte[][] {{'D', 'A', 'T', 'A'}});
		CachedRandomAccessFile store = new CachedRandomAccessFile(dir, "lost", ".seg", 8 * SEGMENT, 4 * SEGMENT, true);
		SegmentAllocator allocator = new SegmentAllocator(store, SEGMENT, used);
		Segment[] segments = new Segment[4];
		for (int i = 0; i < 4; i++) {
			segments[i] = allocator.allocateFreeSegment();
			segments[i].write(new byte[] {'D', 'A', 'T', 'A'});
			segments[i].flush();
		}
		// Index 1 is freed, then the first 4 bytes of the file are overwritten with "XXXX",
		// destroying the table's magic.
		allocator.deallocate(segments[1]);
		allocator.flush();
		store.writeAll(0, new byte[] {'X', 'X', 'X', 'X'});
		store.close();

		CachedRandomAccessFile reopened = new CachedRandomAccessFile(dir, "lost", ".seg", true);
		// With no valid magic the table is rebuilt by checking each segment with used: three still
		// start with "DATA", index 1 does not, so it is free and handed out next.
		SegmentAllocator back = new SegmentAllocator(reopened, used);
		assertEquals(SEGMENT, back.getSegmentSize());
		assertEquals(3, back.getUsedCount());
		assertNull(back.getSegment(1));
		assertEquals(1, back.allocateFreeSegment().getIndex());
		reopened.close();
	}

	@Test
	public void multiMappedFileWritesWhereTheReadsLeftOff() throws IOException {
		// A single 4096-byte volume in which reads and writes share one file pointer.
		MultiMappedFile file = new MultiMappedFile(temp.getRoot().getPath(), "mixed", 4096, 4096);
		for (int i = 0; i < 8; i++)
			file.writeInt(100 + i);
		file.seek(0);
		assertEquals(100, file.readInt());
		// After reading the int at 0, the write lands at offset 4, replacing 101, and the next
		// read returns 102 from offset 8.
		file.writeInt(999);
		assertEquals(8, file.getFilePointer());
		assertEquals(102, file.readInt());
		file.seek(0);
		int[] table = new int[4];
		for (int i = 0; i < 4; i++)
			table[i] = file.readInt();
		assertArrayEquals(new int[] {100, 999, 102, 103}, table);
		file.close();
	}

	@Test
	public void aWriteAfterReadsIsSplitAtTheVolumeEnd() throws IOException {
		String dir = temp.getRoot().getPath();
		MultiMappedFile file = new MultiMappedFile(dir, "split", 16384, 4096);
		for (int i = 0; i < 2048; i++)
			file.writeInt(i);
		// Reading a short at 4088 leaves the pointer at 4090, so the eight 0x55 bytes fill 4090 to
		// 4097, across the 4096 volume end.
		file.seek(4088);
		file.readShort();
		for (int i = 0; i < 8; i++)
			file.write(0x55);
		// Reading a short at 4092 leaves the pointer at 4094, so the int covers 4094 to 4097,
		// again crossing the end and overwriting the last four 0x55 bytes.
		file.seek(4092);
		file.readShort();
		file.writeInt(0x11223344);
		file.close();
		// The first volume file holds its 4096 data bytes plus the 36-byte header.
		assertEquals(4132, new File(dir, "split_001.nmx").length());
		MultiMappedFile again = new MultiMappedFile(dir, MultiMappedFile.listVolumeNames(dir, "split", ".nmx"));
		again.seek(4090);
		// Offsets 4090 to 4093 keep their 0x55 bytes, and the int written at 4094 follows.
		assertEquals(0x55555555, again.readInt());
		assertEquals(0x11223344, again.readInt());
		// Offset 4098 holds the low half of int 1024 written at 4096, 0x0400, untouched by either
		// write.
		assertEquals(0x400, again.readShort());
		again.close();
	}

	@Test
	public void multiMappedFileReadsBackHighBytesLongStringsAndResizedBuffers() throws IOException {
		MultiMappedFile file = new MultiMappedFile(temp.getRoot().getPath(), "high", 131072, 131072);
		char[] chars = new char[40000];
		Arrays.fill(chars, 'x');
		String longText = new String(chars);
		// A 0xFF byte, a 40000-character UTF string and an int are written; the buffers then
		// shrink to 4096 before a second int.
		file.write(0xFF);
		file.writeUTF(longText);
		file.writeInt(7);
		file.setBufferSizes(4096, 4096);
		file.writeInt(8);
		file.seek(0);
		// readByte is signed, so 0xFF reads back as -1.
		assertEquals(-1, file.readByte());
		assertEquals(longText, file.readUTF());
		assertEquals(7, file.readInt());
		byte[] tail = {9, 9, 9, 9, 9, 9};
		// The 5 bytes read are the int 8 and one zero past the data end; tail[5] lies outside the
		// requested range and keeps its 9.
		file.readFully(tail, 0, 5);
		assertArrayEquals("zeros past the data end only", new byte[] {0, 0, 0, 8, 0, 9}, tail);
		file.close();
	}

	@Test
	public void segmentAllocatorRefusesOddSegmentSizes() throws IOException {
		CachedRandomAccessFile store = new CachedRandomAccessFile(temp.getRoot().getPath(), "odd", ".seg", 8 * SEGMENT,
				4 * SEGMENT, true);
		try {
			// A segment size of 1000 is refused with StorageException, while 128 KiB is accepted
			// elsewhere.
			new SegmentAllocator(store, 1000, null);
			fail();
		} catch (StorageException expected) {
		}
		store.close();
	}

	@Test
	public void segmentWritesStayInsideItsWindow() throws IOException {
		CachedRandomAccessFile store = new CachedRandomAccessFile(temp.getRoot().getPath(), "win", ".seg", 4096, 4096, true);
		store.zeroFill(0, 64);
		// The window starts at store offset 16 and fills after one 8-byte long, which lands at
		// store offset 16; a further byte must fail.
		Segment segment = new Segment(store, 16, 8, 3);
		segment.writeLong(-2L);
		assertEquals(-2L, store.readLong(16));
		segment.seek(0);
		assertEquals(-2L, segment.readLong());
		// Either exception type is accepted for the write past the window.
		try {
			segment.writeByte(1);
			fail("the segment is full");
		} catch (IOException expected) {
		} catch (IndexOutOfBoundsException expected) {
		}
		store.close();
	}

	@Test
	public void cacheSegmentKeepsItsHeader() throws IOException {
		File volume = temp.newFile("v_001.nmx");
		// A new CacheSegment writes only its header, so the volume file is HEADER_SIZE long.
		CacheSegment segment = new CacheSegment(volume, 5000, 1000, true, 77L);
		assertEquals(SegmentHeader.HEADER_SIZE, volume.length());
		segment.setLength(1000);
		// Seeking to absolute 5100 in a segment starting at 5000 gives a file pointer of 136: the
		// 100-byte offset plus the 36-byte header.
		segment.seek(5100);
		assertEquals(136, segment.getFilePointer());
		assertEquals(5100, segment.getAbsolutePosition());
		segment.close();

		// Reopening reads start, capacity and the dirty flag from the header; the range covers
		// 5000 up to but not including 6000.
		CacheSegment reread = new CacheSegment(volume, true);
		assertEquals(5000, reread.getStart());
		assertEquals(6000, reread.getEnd());
		assertEquals(1000, reread.getCapacity());
		assertTrue(reread.isDirty());
		assertTrue(reread.containsOffset(5999));
		assertFalse(reread.containsOffset(6000));
		reread.close();

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// writeHeader returns the 36 bytes it wrote, which begin with the "NMXV" magic.
		assertEquals(36, SegmentHeader.writeHeader(bytes, 10));
		assertArrayEquals(new byte[] {'N', 'M', 'X', 'V'}, Arrays.copyOf(bytes.toByteArray(), 4));
	}

	@Test
	public void plainFilesReportPositionAndLength() throws IOException {
		File f = temp.newFile("plain.bin");
		StandardFile standard = new StandardFile(f, "rw");
		// The file is sized to 100 bytes, and the int written at 40 leaves the pointer at 44.
		standard.setLength(100);
		standard.seek(40);
		standard.writeInt(9);
		assertEquals(44, standard.getFilePointer());
		standard.sync2();
		standard.close();

		// A SafeRandomAccessFile on the same file sees the length and the int written through
		// StandardFile.
		SafeRandomAccessFile safe = new SafeRandomAccessFile(f, "rw");
		assertEquals(100, safe.getLength());
		safe.seek(40);
		assertEquals(9, safe.readInt());
		assertEquals(44, safe.getPosition());
		safe.sync2();
		safe.close();
		// Once closed, getPosition throws IllegalStateException.
		try {
			safe.getPosition();
			fail();
		} catch (IllegalStateException expected) {
		}
	}
}
