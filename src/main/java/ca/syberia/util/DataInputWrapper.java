/*
 * Adapts any DataInput so that short, int, long, float and double values are read as fixed-size
 * byte blocks and decoded by LittleEndianCodec. Bytes, booleans, chars, lines, UTF strings and
 * skips go straight to the wrapped source.
 */
package ca.syberia.util;

import java.io.DataInput;
import java.io.IOException;

/**
 * Wraps a DataInput.
 * <p/>
 * Multi-byte numbers are decoded with LittleEndianCodec; everything else
 * is passed straight through to the wrapped source.
 */
public class DataInputWrapper implements DataInput {

	private final DataInput source;

	public DataInputWrapper(DataInput source) {
		this.source = source;
	}

	@Override
	public int skipBytes(int n) throws IOException {
		return source.skipBytes(n);
	}

	@Override
	public int readUnsignedShort() throws IOException {
		// Reuses the codec-decoded readShort and masks it to 16 bits, so a short of -2 becomes
		// 65534.
		return readShort() & 0xFFFF;
	}

	@Override
	public int readUnsignedByte() throws IOException {
		return source.readUnsignedByte();
	}

	@Override
	public String readUTF() throws IOException {
		return source.readUTF();
	}

	@Override
	public String readLine() throws IOException {
		return source.readLine();
	}

	@Override
	public void readFully(byte[] b, int off, int len) throws IOException {
		source.readFully(b, off, len);
	}

	@Override
	public void readFully(byte[] b) throws IOException {
		source.readFully(b);
	}

	@Override
	public char readChar() throws IOException {
		// Chars are not routed through the codec, so they keep whatever byte order the wrapped
		// source uses.
		return source.readChar();
	}

	@Override
	public byte readByte() throws IOException {
		return source.readByte();
	}

	@Override
	public boolean readBoolean() throws IOException {
		return source.readBoolean();
	}

	private byte[] readBytes(final int count) throws IOException {
		// readFully either fills the whole array or throws EOFException, so the codec always gets
		// the full width of the number.
		final byte[] bytes = new byte[count];
		source.readFully(bytes);
		return bytes;
	}

	@Override
	public short readShort() throws IOException {
		return LittleEndianCodec.readShort(readBytes(2), 0);
	}

	@Override
	public int readInt() throws IOException {
		return LittleEndianCodec.readInt(readBytes(4), 0);
	}

	@Override
	public long readLong() throws IOException {
		return LittleEndianCodec.readLong(readBytes(8), 0);
	}

	@Override
	public float readFloat() throws IOException {
		return LittleEndianCodec.readFloat(readBytes(4), 0);
	}

	@Override
	public double readDouble() throws IOException {
		return LittleEndianCodec.readDouble(readBytes(8), 0);
	}

	public boolean canMark() {
		// No mark or reset support is offered.
		return false;
	}
}
