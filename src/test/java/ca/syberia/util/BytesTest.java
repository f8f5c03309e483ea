/*
 * Exercises the byte-level helpers: the big-endian ByteCodec and little-endian LittleEndianCodec
 * readers and writers, two writer and cursor pairs, ByteSlice windows over arrays, the Float16
 * half-float format, BCD timestamps, the RecordBlock delta decoder, DataBlock stream reading and
 * several stream wrappers. Each test builds its own arrays, so tests share no state. Most checks
 * write values at chosen offsets and read them back from the same offsets, or compare the exact
 * bytes produced. Worked values in the assertions show the byte order, sign extension and field
 * limits each helper keeps.
 */
package ca.syberia.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

import ca.syberia.progress.ProgressTracker;

public class BytesTest {

	/**
	 * Keeps only the low eight bits of each int, so values such as 0xFF can be listed without
	 * casts.
	 */
	private static byte[] bytes(int... values) {
		byte[] out = new byte[values.length];
		for (int i = 0; i < values.length; i++)
			out[i] = (byte) values[i];
		return out;
	}

	@Test
	public void byteCodecRoundTripsThroughASliceAtAnOffset() {
		// The slice starts at array index 3 and spans 37 bytes, so slice offset 0 is array index
		// 3. The fields below sit back to back: int 0–3, short 4–5, three-byte medium 6–8, long
		// 9–16, float 17–20, double 21–28 and an 8-byte string field 29–36, filling the slice
		// exactly.
		byte[] array = new byte[40];
		ByteSlice slice = new ByteSlice(array, 3, 37);
		ByteCodec.writeInt(slice, 0, 0x12345678);
		ByteCodec.writeShort(slice, 4, (short) -2);
		ByteCodec.writeMedium(slice, 6, -2);
		ByteCodec.writeLong(slice, 9, 0x0102030405060708L);
		ByteCodec.writeFloat(slice, 17, 1.25f);
		ByteCodec.writeDouble(slice, 21, -3.5);
		ByteCodec.writeString(slice, 29, "abc", 8);

		// Big-endian order puts 0x12 first, at array index 3.
		assertArrayEquals(bytes(0x12, 0x34, 0x56, 0x78), Arrays.copyOfRange(array, 3, 7));
		assertEquals(0x12345678, ByteCodec.readInt(slice, 0));
		assertEquals(-2, ByteCodec.readShort(slice, 4));
		// -2 as a short is 0xFFFE, which reads unsigned as 65534; the three-byte 0xFFFFFE likewise
		// reads unsigned as 16777214.
		assertEquals(65534, ByteCodec.readUnsignedShort(slice, 4));
		assertEquals(-2, ByteCodec.readMedium(slice, 6));
		assertEquals(16777214, ByteCodec.readUnsignedMedium(slice, 6));
		assertEquals(0x0102030405060708L, ByteCodec.readLong(slice, 9));
		assertEquals(1.25f, ByteCodec.readFloat(slice, 17), 0f);
		assertEquals(-3.5, ByteCodec.readDouble(slice, 21), 0);
		assertEquals("abc", ByteCodec.readString(slice, 29, 8));
	}

	@Test
	public void byteCodecSignsAndSizes() {
		// Four 0xFF bytes read unsigned into a long give 2^32 - 1.
		assertEquals(4294967295L, ByteCodec.readUnsignedInt(bytes(0xFF, 0xFF, 0xFF, 0xFF), 0));
		// FF 00 big-endian is 0xFF00; sign-extended from 16 bits it is -256, and read unsigned it
		// is 65280.
		assertEquals(-256L, ByteCodec.readLongOfSize(bytes(0xFF, 0x00), 0, 2));
		assertEquals(0xFF00L, ByteCodec.readUnsignedLongOfSize(bytes(0xFF, 0x00), 0, 2));
		byte[] one = new byte[1];
		// Writing 0x1234 into a single byte keeps only the low byte 0x34.
		ByteCodec.writeLongOfSize(one, 0, 0x1234, 1);
		assertEquals(0x34, one[0]);
		try {
			// A long holds at most 8 bytes, so a size of 9 is refused.
			ByteCodec.readLongOfSize(one, 0, 9);
			fail("more than 8 bytes");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void writeStringCutsLongStringsToTheField() {
		byte[] array = new byte[12];
		Arrays.fill(array, (byte) 'z');
		// Only three characters of the 4-byte field read back, and array[4], just past the field,
		// still holds 'z', so the write stays inside its field length.
		ByteCodec.writeString(array, 0, "abcdefghij", 4);
		assertEquals("abc", ByteCodec.readString(array, 0, 4));
		assertEquals('z', array[4]);

		byte[] sliced = new byte[12];
		Arrays.fill(sliced, (byte) 'z');
		// The slice starts at index 2, so its 4-byte field covers array indices 2 to 5 and index 6
		// must still be 'z'.
		ByteSlice slice = new ByteSlice(sliced, 2, 8);
		ByteCodec.writeString(slice, 0, "abcdefghij", 4);
		assertEquals("abc", ByteCodec.readString(slice, 0, 4));
		assertEquals('z', sliced[6]);
	}

	@Test
	public void littleEndianCodecStoresLowByteFirst() {
		byte[] b = new byte[8];
		// Little-endian puts the low byte first: 0x01020304 becomes 04 03 02 01.
		LittleEndianCodec.writeInt(b, 0, 0x01020304);
		assertArrayEquals(bytes(4, 3, 2, 1), Arrays.copyOf(b, 4));
		LittleEndianCodec.writeLong(b, 0, -2L);
		assertEquals(-2L, LittleEndianCodec.readLong(b, 0));
		LittleEndianCodec.writeShort(b, 0, (short) -3);
		assertEquals(65533, LittleEndianCodec.readUnsignedShort(b, 0));
		// 00 00 80 little-endian is 0x800000; read as a signed 24-bit value, the top bit makes it
		// -2^23 = -8388608.
		assertEquals(-8388608, LittleEndianCodec.readInt24(bytes(0, 0, 0x80), 0));
		assertEquals(0x800000, LittleEndianCodec.readUnsignedInt24(bytes(0, 0, 0x80), 0));
		// Bytes 5 to 7 still hold 0xFF from the earlier long, yet a read of 8 bytes returns only
		// "abcd", so the text ends inside the 5-byte field.
		LittleEndianCodec.writeString(b, 0, "abcdefghij", 5);
		assertEquals("abcd", LittleEndianCodec.readString(b, 0, 8));
	}

	@Test
	public void bufferWriterAndByteCursorRoundTripLittleEndian() {
		byte[] buffer = new byte[64];
		BufferWriter w = new BufferWriter(buffer);
		// This call produces the first four buffer bytes checked below, 78 56 34 12, in
		// little-endian order.
		w.seek(0x12345678);
		w.writeInt(-5);
		w.writeShort((short) -300);
		w.writeLong(0x1122334455667788L);
		w.writeFloat(2.5f);
		w.writeDouble(-0.125);
		w.writeString("hi", 6);
		w.writeByte((byte) 0xF0);
		w.writeBytes(bytes(0x34, 0x12));

		assertArrayEquals(bytes(0x78, 0x56, 0x34, 0x12), Arrays.copyOf(buffer, 4));
		// The reads match the writes one for one and in the same order, and each is asserted
		// against the value written at that point.
		ByteCursor r = new ByteCursor(buffer);
		assertEquals(0x12345678, r.getLimit());
		assertEquals(-5, r.available());
		assertEquals(-300, r.readUnsignedShort());
		assertEquals(0x1122334455667788L, r.readUnsignedInt());
		assertEquals(2.5f, r.readFloat(), 0f);
		assertEquals(-0.125, r.readDouble(), 0);
		assertEquals("hi", r.readString(6));
		assertEquals(0xF0, r.readShort());
		assertEquals(0x1234, r.readUnsignedByte());
	}

	@Test
	public void byteArrayWriterAndByteCursor2RoundTripBigEndian() {
		byte[] buffer = new byte[64];
		ByteArrayWriter w = new ByteArrayWriter(buffer);
		w.seek(0x12345678);
		w.writeInt(-5);
		w.writeShort((short) -300);
		w.writeLong(0x1122334455667788L);
		w.writeFloat(2.5f);
		w.writeDouble(-0.125);
		w.writeString("hi", 6);
		w.writeByte((byte) 0xF0);
		w.writeBytes(bytes(0x12, 0x34, 0xFF, 0xFF, 0xFF, 0xFE));

		// The same call here lays out 12 34 56 78, big-endian.
		assertArrayEquals(bytes(0x12, 0x34, 0x56, 0x78), Arrays.copyOf(buffer, 4));
		ByteCursor2 r = new ByteCursor2(new ByteSlice(buffer, 0, 64));
		assertEquals(0x12345678, r.getLimit());
		assertEquals(-5, r.available());
		assertEquals(-300, r.readUnsignedShort());
		assertEquals(0x1122334455667788L, r.readUnsignedInt());
		assertEquals(2.5f, r.readFloat(), 0f);
		assertEquals(-0.125, r.readDouble(), 0);
		assertEquals("hi", r.readString(6));
		assertEquals(0xF0, r.readShort());
		assertEquals(0x1234, r.readUnsignedByte());
		// The last four bytes written, FF FF FF FE, read back as 0xFFFFFFFE = 4294967294.
		assertEquals(4294967294L, r.readLong());

		// After pad(0) the next byte lands at index 0, replacing 0x12 with 7, while index 1 keeps
		// 0x34.
		w.pad(0);
		w.writeByte((byte) 7);
		assertEquals(7, buffer[0]);
		assertEquals(0x34, buffer[1]);
	}

	@Test
	public void byteSliceBoundsCopiesAndEquality() throws IOException {
		byte[] array = bytes(9, 9, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 9);
		ByteSlice slice = new ByteSlice(array, 2, 10);
		// Slice offset 6 is array index 8, so the int is built from bytes 7, 8, 9 and 10.
		assertEquals(0x0708090A, slice.getInt(6));
		try {
			// Offset 7 would need slice bytes 7 to 10, one past the end of the 10-byte slice.
			slice.getInt(7);
			fail("int past the end of the slice");
		} catch (ArrayIndexOutOfBoundsException expected) {
		}
		// Offsets 2 to 5 yield three bytes, so the end offset is exclusive.
		assertArrayEquals(bytes(3, 4, 5), slice.copyRange(2, 5));

		// The clone is equal and has the same hash, yet writing to it leaves the original's byte 0
		// at 1, so the two no longer share those bytes.
		ByteSlice copy = (ByteSlice) slice.clone();
		assertEquals(slice, copy);
		assertEquals(slice.hashCode(), copy.hashCode());
		copy.setByte((byte) 0, 0);
		assertEquals(1, slice.getByte(0));
		assertFalse(slice.equals(copy));

		// Offset 1 of the outer slice is array index 3, so the inner slice holds 2, 3 and 4.
		ByteSlice inner = new ByteSlice(slice, 1, 3);
		assertEquals(2, inner.getByte(0));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		inner.writeTo(out);
		assertArrayEquals(bytes(2, 3, 4), out.toByteArray());
		InputStream in = slice.toInputStream(8, 5);
		assertArrayEquals(bytes(9, 10, 9), in.readAllBytes());
	}

	@Test
	public void halfFloatUsesSixBitExponent() {
		// Each of these values survives the round trip through 16 bits exactly.
		for (float f : new float[] {1.5f, -2.25f, 0.0f, 1024f, 0.001953125f}) {
			assertEquals(f, Float16.bitsToFloat(Float16.floatToBits(f)), 0f);
		}
		// The 16 bits are a sign bit, 6 exponent bits and 9 mantissa bits; 1.5 is 1.1 in binary,
		// so the exponent field holds the bias 31 and the mantissa holds 256 of 512.
		assertEquals((31 << 9) | 256, new Float16(1.5f).getBits());
		// overflow clamps to the largest finite value, exponent 62 and mantissa 511
		assertEquals(0x7DFF, Float16.floatToBits(1e30f));
		assertEquals(0xFDFF, Float16.floatToBits(-1e30f));
		// underflow goes to zero
		assertEquals(0, Float16.floatToBits(1e-30f));
		// a mantissa of all ones rounds up into the next exponent
		assertEquals(2.0f, Float16.bitsToFloat(Float16.floatToBits(1.9999f)), 0f);
		// Only the low 16 bits of the int are kept, so 0x12345 becomes 0x2345.
		assertEquals(0x2345, Float16.fromBits(0x12345).getBits());

		byte[] b = new byte[2];
		// The same half-float bits, stored as a short in either byte order, read back through that
		// codec's readHalfFloat.
		ByteCodec.writeShort(b, 0, (short) Float16.floatToBits(-2.25f));
		assertEquals(-2.25, ByteCodec.readHalfFloat(b, 0), 0);
		LittleEndianCodec.writeShort(b, 0, (short) Float16.floatToBits(-2.25f));
		assertEquals(-2.25, LittleEndianCodec.readHalfFloat(b, 0), 0);
	}

	@Test
	public void timestampEncoderWritesSixBcdBytesInUtc() {
		// The calendar is cleared first so that no field, such as milliseconds, carries over from
		// the current time.
		Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		cal.clear();
		cal.set(2024, Calendar.MARCH, 5, 16, 7, 59);

		// Each field becomes one BCD byte of two decimal digits, and the year keeps only its last
		// two digits.
		assertArrayEquals(bytes(0x24, 0x03, 0x05, 0x16, 0x07, 0x59), TimestampEncoder.encode(cal.getTimeInMillis()));
		// 47 in BCD puts 4 in the high nibble and 7 in the low nibble, giving 0x47.
		assertEquals(0x47, BcdCodec.toBcd(47));
		try {
			// 100 needs three decimal digits, more than one byte can hold.
			BcdCodec.toBcd(100);
			fail("three digits");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void recordBlockDecodesDeltasUpToTheEndMarker() {
		// Three records: the first holds a control byte and its deltas, the second starts with
		// END_MARKER, and the third would hold 16 values under control byte 0x55.
		byte[] data = new byte[3 * RecordBlock.RECORD_SIZE];
		// codes 1, 2, 3, 0: four byte deltas, two short deltas, one int delta, nothing
		data[0] = (byte) 0x6C;
		// The delta bytes follow the control byte: four single bytes 1, 2, -1 and 3, then
		// little-endian shorts 300 and -100, then a little-endian int 100000, using 12 of the 16
		// bytes copied.
		byte[] deltas = new byte[16];
		deltas[0] = 1;
		deltas[1] = 2;
		deltas[2] = -1;
		deltas[3] = 3;
		LittleEndianCodec.writeShort(deltas, 4, (short) 300);
		LittleEndianCodec.writeShort(deltas, 6, (short) -100);
		LittleEndianCodec.writeInt(deltas, 8, 100000);
		System.arraycopy(deltas, 0, data, 1, 16);
		data[RecordBlock.RECORD_SIZE] = RecordBlock.END_MARKER;
		data[2 * RecordBlock.RECORD_SIZE] = (byte) 0x55;

		RecordBlock block = new RecordBlock(10, data);

		assertEquals(7, block.countValues());
		// Each value adds its delta to the previous one, starting from base 10: 11, 13, 12, 15,
		// 315, 215 and 100215. Decoding stops at END_MARKER, so the 0x55 record never adds values.
		assertArrayEquals(new int[] {11, 13, 12, 15, 315, 215, 100215}, block.decode());
		block.load(0, new byte[5]);
		assertEquals(10, block.getBase());
		assertEquals(3, block.getRecordCount());

		// 0x55 is four codes of 1, so each of the 128 records holds 16 byte deltas, giving 2048
		// values with no end marker to stop early.
		byte[] many = new byte[128 * RecordBlock.RECORD_SIZE];
		for (int i = 0; i < 128; i++)
			many[i * RecordBlock.RECORD_SIZE] = (byte) 0x55;
		block.load(0, many);
		assertEquals("128 records of 16 values", 2048, block.decode().length);
		assertEquals(many.length, block.getDataLength());
	}

	@Test
	public void recordBlockCountTableMatchesTheControlCodes() {
		// The expected count sums the values per code over the four two-bit codes of each control
		// byte; for example, 0x6C gives 4 + 2 + 1 + 0 = 7.
		RecordBlock block = new RecordBlock();
		int[] perCode = {0, 4, 2, 1};
		byte[] data = new byte[RecordBlock.RECORD_SIZE];
		for (int code = 0; code < 256; code++) {
			// The byte constant is masked to 0–255 so it can match the int loop counter even when
			// the byte is negative.
			if (code == (RecordBlock.END_MARKER & 0xFF))
				continue;
			int expected = 0;
			for (int j = 0; j < 4; j++)
				expected += perCode[block.extractCode(code, j)];
			data[0] = (byte) code;
			block.load(0, data);
			assertEquals("code " + code, expected, block.countValues());
			assertEquals("code " + code, expected, block.decode().length);
		}
	}

	@Test
	public void dataBlockReadsStreamsOfKnownAndUnknownLength() throws IOException {
		byte[] content = new byte[2500];
		// Each byte holds i mod 256, so a shifted or missing byte changes the comparison.
		for (int i = 0; i < content.length; i++)
			content[i] = (byte) i;
		ProgressTracker tracker = new ProgressTracker("read");

		// With -1 the whole stream is read and the tracker ends up complete; 0 reads the whole
		// 2048-byte stream; 1000 reads only the first 1000 bytes of a longer stream.
		DataBlock unknown = new DataBlock(new ByteArrayInputStream(content), -1, tracker);
		DataBlock exact = new DataBlock(new ByteArrayInputStream(Arrays.copyOf(content, 2048)), 0);
		DataBlock known = new DataBlock(new ByteArrayInputStream(content), 1000);

		assertArrayEquals(content, unknown.getData());
		assertTrue(tracker.isComplete());
		assertArrayEquals(Arrays.copyOf(content, 2048), exact.getData());
		assertArrayEquals(Arrays.copyOf(content, 1000), known.getData());
		assertEquals(1000, known.asBuffer().getLength());
		try {
			// Asking for 3000 bytes from a 2500-byte stream throws an IOException whose message
			// gives both counts.
			new DataBlock(new ByteArrayInputStream(content), 3000);
			fail("stream shorter than the count");
		} catch (IOException expected) {
			assertTrue(expected.getMessage().contains("Read 2500 of 3000"));
		}
	}

	@Test
	public void streamHelpers() throws IOException {
		// Offset 8 with length 5 over a 10-byte array leaves only 2 bytes, so available() is cut
		// off at the array end.
		ByteArrayStream in = new ByteArrayStream(bytes(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), 8, 5);
		assertEquals(2, in.available());
		in = new ByteArrayStream(bytes(1, 2, 3, 4, 5, 6), 1, 4);
		assertEquals(2, in.read());
		// The mark is set after reading 2; skipping 3 and 4 and reading 5 exhausts the window, and
		// reset returns to the mark, so the wrapper then reads 3, 4 and 5.
		in.mark(0);
		assertEquals(2, in.skip(2));
		assertEquals(5, in.read());
		assertEquals(-1, in.read());
		in.reset();
		DelegatingInputStream wrapped = new DelegatingInputStream(in);
		assertArrayEquals(bytes(3, 4, 5), wrapped.readAllBytes());

		// A starting capacity of 0 makes the stream grow on its first write.
		GrowableByteStream out = new GrowableByteStream(0);
		out.write(0x41);
		out.write("BCDEFGHIJK".getBytes(), 0, 10);
		assertEquals("ABCDEFGHIJK", out.toString());
		byte[] first = out.toByteArray();
		assertEquals(11, first.length);
		ByteArrayOutputStream sink = new ByteArrayOutputStream();
		out.writeTo(sink);
		assertEquals("ABCDEFGHIJK", sink.toString());
		// reset empties the content, so the next write starts from the beginning.
		out.reset();
		out.write(0x5A);
		assertEquals("Z", out.toString());

		// A short at 0, an int at 2 and a double at 6 to 13, all little-endian, fill the 14 bytes.
		byte[] le = new byte[14];
		LittleEndianCodec.writeShort(le, 0, (short) -1);
		LittleEndianCodec.writeInt(le, 2, 0x01020304);
		LittleEndianCodec.writeDouble(le, 6, 6.5);
		// The wrapper reads these little-endian values even though DataInputStream reads
		// big-endian, and a read past the 14 bytes throws IOException.
		DataInputWrapper data = new DataInputWrapper(new DataInputStream(new ByteArrayInputStream(le)));
		assertEquals(65535, data.readUnsignedShort());
		assertEquals(0x01020304, data.readInt());
		assertEquals(6.5, data.readDouble(), 0);
		try {
			data.readByte();
			fail("end of input");
		} catch (IOException expected) {
		}
	}
}
