package ca.syberia.util;

/**
 * Interface to a binary writer.
 */
public interface BinaryWriter {
	/**
	 * Same byte widths as the matching BinaryReader constants.
	 */
	int SIZE_BYTE = 1;
	int SIZE_LONG = 8;
	int SIZE_INT = 4;
	int SIZE_FLOAT = 4;
	int SIZE_TRIBYTE = 3;
	int SIZE_DOUBLE = 8;
	int SIZE_SHORT = 2;

	/**
	 * Writes one or more NULLs (0x0) to the stream.
	 *
	 * @param bytes number of NULLs to write.
	 */
	void pad(int bytes);

	/**
	 * Writes the whole array; the overload below writes length bytes starting at offset.
	 */
	public void writeBytes(byte[] bytes);

	public void writeBytes(byte[] bytes, int offset, int length);

	public void seek(int offset);

	public void writeByte(byte datum);

	public void writeShort(short datum);

	public void writeLong(long datum);

	public void writeInt(int datum);

	public void writeFloat(float datum);

	public void writeDouble(double datum);

	/**
	 * Writes a string.
	 *
	 * @param str the string to write.
	 * @param len the length of the space for the string
	 */
	public void writeString(String str, int len);

}
