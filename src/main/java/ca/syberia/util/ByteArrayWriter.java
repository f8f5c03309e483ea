/*
 * Writes primitive values into a caller-supplied byte array at a moving cursor, starting at the
 * given offset or at 0. Each typed write hands the encoding to ByteCodec at the current position
 * and then advances the cursor by that value's width, so consecutive calls lay values end to end.
 */
package ca.syberia.util;

public class ByteArrayWriter implements BinaryWriter {

	private final byte[] buff;
	private int pos;

	public ByteArrayWriter(final byte[] buff, final int pos) {
		this.buff = buff;
		this.pos = pos;
	}

	public ByteArrayWriter(final byte[] buf) {
		this(buf, 0);
	}

	/**
	 * Moves the cursor to an absolute index rather than advancing it, so later writes start at
	 * that index.
	 */
	public void pad(final int value) {
		pos = value;
	}

	public void writeBytes(final byte[] src, final int off, final int len) {
		System.arraycopy(src, off, buff, pos, len);
		pos += len;
	}

	public void writeBytes(final byte[] bytes) {
		writeBytes(bytes, 0, bytes.length);
	}

	/**
	 * Despite its name, this writes a 4-byte int at the cursor and advances by 4, the same as a
	 * plain int field.
	 */
	public void seek(final int value) {
		ByteCodec.writeInt(buff, pos, value);
		pos += 4;
	}

	public void writeByte(final byte value) {
		buff[pos] = value;
		pos++;
	}

	public void writeShort(final short value) {
		ByteCodec.writeShort(buff, pos, value);
		pos += 2;
	}

	public void writeLong(final long value) {
		ByteCodec.writeLong(buff, pos, value);
		pos += 8;
	}

	// writes the value as 3 bytes
	public void writeInt(final int value) {
		ByteCodec.writeMedium(buff, pos, value);
		pos += 3;
	}

	public void writeFloat(final float value) {
		ByteCodec.writeFloat(buff, pos, value);
		pos += 4;
	}

	public void writeDouble(final double value) {
		ByteCodec.writeDouble(buff, pos, value);
		pos += 8;
	}

	/**
	 * The cursor advances by len whatever the string's own length, so the field always takes a
	 * fixed width.
	 */
	public void writeString(final String value, final int len) {
		ByteCodec.writeString(buff, pos, value, len);
		pos += len;
	}

}
