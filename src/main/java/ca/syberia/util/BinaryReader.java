package ca.syberia.util;

/**
 * Reader for primitive data types encoded as bytes.
 * <p/>
 * Endian order is implementation dependent.
 *
 */
public interface BinaryReader {

	/**
	 * Encoded width in bytes of each type read below.
	 */
	int SIZE_BYTE = 1;
	int SIZE_LONG = 8;
	int SIZE_INT = 4;
	int SIZE_FLOAT = 4;
	int SIZE_TRIBYTE = 3;
	int SIZE_DOUBLE = 8;
	int SIZE_SHORT = 2;

	/**
	 * Returns the current byte offset of this reader
	 */
	int getPosition();

	void seek(int offset);

	/**
	 * Reads bytes to fill the supplied buffer.
	 *
	 * @param bytes the buffer fill
	 * @return the number of bytes read.
	 */
	int readInto(byte[] bytes);

	/**
	 * Reads <code>length</code> bytes into buffer, starting at
	 * <code>offset</code> within <code>dest</code>
	 *
	 * @param dest   the destination buffer
	 * @param offset the offset within <code>dest</code>
	 * @param length the number of bytes to read
	 * @return the number of bytes read
	 */
	int readInto(byte[] dest, int offset, int length);

	int getLimit();

	long readLong();

	/**
	 * Read a byte and advance current position.
	 *
	 * @return the byte read.
	 */
	byte readByte();

	short readShort();

	short readUnsignedShort();

	/**
	 * Reads a 1-byte, unsigned integer, as an int
	 *
	 * @return this byte as an int taken from 0 to 255, inclusive
	 */
	int readUnsignedByte();

	/**
	 * Returned as long because an unsigned 32-bit value reaches 4294967295, past int range.
	 */
	long readUnsignedInt();

	int available();

	float readFloat();

	double readDouble();

	/**
	 * Reads a string.
	 *
	 * @param length the length of the string.
	 */
	String readString(int length);
}
