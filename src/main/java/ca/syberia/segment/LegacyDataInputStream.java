package ca.syberia.segment;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * A data input stream lets an application read primitive Java data types from
 * an underlying input stream in a machine-independent way. An application uses
 * a data output stream to write data that can later be read by a data input
 * stream.
 * 
 */
public class LegacyDataInputStream extends FilterInputStream implements
		DataInput {

	/**
	 * working array initialized on demand by readLine
	 */
	private char lineBuffer[];

	/**
	 * Creates a DataInputStream that uses the specified underlying InputStream.
	 * 
	 * @param in
	 *            the specified input stream
	 */
	public LegacyDataInputStream(InputStream in) {
		super(in);
	}

	/**
	 * Reads some number of bytes from the contained input stream and stores
	 * them into the buffer array <code>b</code>. The number of bytes actually
	 * read is returned as an integer. This method blocks until input data is
	 * available, end of file is detected, or an exception is thrown.
	 * 
	 * <p>
	 * This method simply performs <code>in.read(b)</code> and returns the
	 * result.
	 * 
	 * @param b
	 *            the buffer into which the data is read.
	 * @return the total number of bytes read into the buffer, or <code>-1</code>
	 *         if there is no more data because the end of the stream has been
	 *         reached.
	 * @see FilterInputStream#in
	 * @see java.io.InputStream#read(byte[], int, int)
	 */
	@Override
	public final int read(byte b[]) throws IOException {
		return in.read(b, 0, b.length);
	}

	/**
	 * Reads up to <code>len</code> bytes of data from the contained input
	 * stream into an array of bytes. An attempt is made to read as many as
	 * <code>len</code> bytes, but a smaller number may be read, possibly zero.
	 * The number of bytes actually read is returned as an integer.
	 * 
	 * <p>
	 * This method blocks until input data is available, end of file is
	 * detected, or an exception is thrown.
	 * 
	 * <p>
	 * This method simply performs <code>in.read(b, off, len)</code> and returns
	 * the result.
	 * 
	 * @param b
	 *            the buffer into which the data is read.
	 * @param off
	 *            the start offset of the data.
	 * @param len
	 *            the maximum number of bytes read.
	 * @return the total number of bytes read into the buffer, or <code>-1</code>
	 *         if there is no more data because the end of the stream has been
	 *         reached.
	 * @see FilterInputStream#in
	 * @see java.io.InputStream#read(byte[], int, int)
	 */
	@Override
	public final int read(byte b[], int off, int len) throws IOException {
		return in.read(b, off, len);
	}

	/**
	 * See the general contract of the <code>readFully</code> method of
	 * <code>DataInput</code>.
	 * <p>
	 * Bytes for this operation are read from the contained input stream.
	 * 
	 * @param b
	 *            the buffer into which the data is read.
	 * @exception EOFException
	 *                if this input stream reaches the end before reading all
	 *                the bytes.
	 * @exception IOException
	 *                the stream has been closed and the contained input stream
	 *                does not support reading after close, or another I/O error
	 *                occurs.
	 * @see java.io.FilterInputStream#in
	 */
	public final void readFully(byte b[]) throws IOException {
		readFully(b, 0, b.length);
	}

	/**
	 * See the general contract of the <code>readFully</code> method of
	 * <code>DataInput</code>.
	 * <p>
	 * Bytes for this operation are read from the contained input stream.
	 * 
	 * @param b
	 *            the buffer into which the data is read.
	 * @param off
	 *            the start offset of the data.
	 * @param len
	 *            the number of bytes to read.
	 * @exception EOFException
	 *                if this input stream reaches the end before reading all
	 *                the bytes.
	 * @exception IOException
	 *                the stream has been closed and the contained input stream
	 *                does not support reading after close, or another I/O error
	 *                occurs.
	 * @see java.io.FilterInputStream#in
	 */
	public final void readFully(byte b[], int off, int len) throws IOException {
		int n = 0;
		InputStream in = this.in;

		// read may return fewer bytes than asked for, so the loop runs until len bytes arrive. A
		// -1 before that raises EOFException. With len 0 nothing is read.
		while (n < len) {
			int count = in.read(b, off + n, len - n);
			if (count < 0)
				throw new EOFException();
			n += count;
		}
	}

	/**
	 * See the general contract of the <code>skipBytes</code> method of
	 * <code>DataInput</code>.
	 * <p>
	 * Bytes for this operation are read from the contained input stream.
	 * 
	 * @param n
	 *            the number of bytes to be skipped.
	 * @return the actual number of bytes skipped.
	 * @exception IOException
	 *                if the contained input stream does not support seek, or
	 *                the stream has been closed and the contained input stream
	 *                does not support reading after close, or another I/O error
	 *                occurs.
	 */
	public final int skipBytes(int n) throws IOException {
		int total = 0;
		int cur = 0;

		// Stops early without error when skip returns 0 or less, so the result can be smaller than
		// n. An n of 0 or less returns 0.
		while ((total < n) && ((cur = (int) in.skip(n - total)) > 0)) {
			total += cur;
		}

		return total;
	}

	/**
	 * See the general contract of the <code>readBoolean</code> method of
	 * <code>DataInput</code>.
	 * <p>
	 * Bytes for this operation are read from the contained input stream.
	 * 
	 * @return the <code>boolean</code> value read.
	 * @exception EOFException
	 *                if this input stream has reached the end.
	 * @exception IOException
	 *                the stream has been closed and the contained input stream
	 *                does not support reading after close, or another I/O error
	 *                occurs.
	 * @see java.io.FilterInputStream#in
	 */
	public final boolean readBoolean() throws IOException {
		int ch = in.read();
		if (ch < 0)
			throw new EOFException();
		// Any non-zero byte reads as true.
		return (ch != 0);
	}

	/**
	 * See the general contract of the <code>readByte</code> method of
	 * <code>DataInput</code>.
	 * <p>
	 * Bytes for this operation are read from the contained input stream.
	 * 
	 * @return the next byte of this input stream as a signed 8-bit
	 *         <code>byte</code>.
	 * @exception EOFException
	 *                if this input stream has reached the end.
	 * @exception IOException
	 *                the stream has been closed and the contained input stream
	 *                does not support reading after close, or another I/O error
	 *                occurs.
	 * @see java.io.FilterInputStream#in
	 */
	public final byte readByte() throws IOException {
		// The narrowing cast keeps the low 8 bits, so 0xFF gives -1.
		return (byte) readUnsignedByte();
	}

	/**
	 * See the general contract of the <code>readUnsignedByte</code> method of
	 * <code>DataInput</code>.
	 * <p>
	 * Bytes for this operation are read from the contained input stream.
	 * 
	 * @return the next byte of this input stream, interpreted as an unsigned
	 *         8-bit number.
	 * @exception EOFException
	 *                if this input stream has reached the end.
	 * @exception IOException
	 *                the stream has been closed and the contained input stream
	 *                does not support reading after close, or another I/O error
	 *                occurs.
	 * @see java.io.FilterInputStream#in
	 */
	public final int readUnsignedByte() throws IOException {
		int ch = in.read();
		if (ch < 0)
			throw new EOFException();
		return ch;
	}

	/**
	 * See the general contract of the <code>readUnsignedShort</code> method of
	 * <code>DataInput</code>.
	 * <p>
	 * Bytes for this operation are read from the contained input stream.
	 * 
	 * @return the next two bytes of this input stream, interpreted as an
	 *         unsigned 16-bit integer.
	 * @exception EOFException
	 *                if this input stream reaches the end before reading two
	 *                bytes.
	 * @exception IOException
	 *                the stream has been closed and the contained input stream
	 *                does not support reading after close, or another I/O error
	 *                occurs.
	 * @see java.io.FilterInputStream#in
	 */
	public final int readUnsignedShort() throws IOException {
		int ch1 = in.read();
		int ch2 = in.read();
		// in.read returns -1 at end of stream, and OR-ing in a -1 makes the result negative. Bytes
		// 0 to 255 never do.
		if ((ch1 | ch2) < 0)
			throw new EOFException();
		// Little-endian: the first byte is the low one. Example: bytes 0x01, 0x02 give 0x0201 =
		// 513. This is the reverse of DataInputStream, which reads the high byte first.
		return (ch1 << 0) + (ch2 << 8);
	}

	/**
	 * See the general contract of the <code>readShort</code> method of
	 * <code>DataInput</code>.
	 * <p>
	 * Bytes for this operation are read from the contained input stream.
	 * 
	 * @return the next two bytes of this input stream, interpreted as a signed
	 *         16-bit number.
	 * @exception EOFException
	 *                if this input stream reaches the end before reading two
	 *                bytes.
	 * @exception IOException
	 *                the stream has been closed and the contained input stream
	 *                does not support reading after close, or another I/O error
	 *                occurs.
	 * @see java.io.FilterInputStream#in
	 */
	public final short readShort() throws IOException {
		// Uses the same little-endian order. The cast turns values above 32767 negative, so 0xFF,
		// 0xFF gives -1.
		return (short) readUnsignedShort();
	}

	/**
	 * See the general contract of the <code>readChar</code> method of
	 * <code>DataInput</code>.
	 * <p>
	 * Bytes for this operation are read from the contained input stream.
	 * 
	 * @return the next two bytes of this input stream as a Unicode character.
	 * @exception EOFException
	 *                if this input stream reaches the end before reading two
	 *                bytes.
	 * @exception IOException
	 *                the stream has been closed and the contained input stream
	 *                does not support reading after close, or another I/O error
	 *                occurs.
	 * @see java.io.FilterInputStream#in
	 */
	public final char readChar() throws IOException {
		// The character code comes from two bytes in little-endian order, with no charset
		// decoding.
		return (char) readUnsignedShort();
	}

	/**
	 * See the general contract of the <code>readInt</code> method of
	 * <code>DataInput</code>.
	 * <p>
	 * Bytes for this operation are read from the contained input stream.
	 * 
	 * @return the next four bytes of this input stream, interpreted as an
	 *         <code>int</code>.
	 * @exception EOFException
	 *                if this input stream reaches the end before reading four
	 *                bytes.
	 * @exception IOException
	 *                the stream has been closed and the contained input stream
	 *                does not support reading after close, or another I/O error
	 *                occurs.
	 * @see java.io.FilterInputStream#in
	 */
	public final int readInt() throws IOException {
		int ch1 = in.read();
		int ch2 = in.read();
		int ch3 = in.read();
		int ch4 = in.read();
		if ((ch1 | ch2 | ch3 | ch4) < 0)
			throw new EOFException();
		// Little-endian: bytes 0x01, 0x00, 0x00, 0x00 give 1.
		return ((ch1 << 0) + (ch2 << 8) + (ch3 << 16) + (ch4 << 24));
	}

	/**
	 * See the general contract of the <code>readLong</code> method of
	 * <code>DataInput</code>.
	 * <p>
	 * Bytes for this operation are read from the contained input stream.
	 * 
	 * @return the next eight bytes of this input stream, interpreted as a
	 *         <code>long</code>.
	 * @exception EOFException
	 *                if this input stream reaches the end before reading eight
	 *                bytes.
	 * @exception IOException
	 *                the stream has been closed and the contained input stream
	 *                does not support reading after close, or another I/O error
	 *                occurs.
	 * @see java.io.FilterInputStream#in
	 */
	public final long readLong() throws IOException {
		// low word comes first
		int low = readInt();
		// The mask stops the low word's sign extension from borrowing from the high word. Example:
		// low -1 and high 0 give 4294967295, not -1.
		return ((long) readInt() << 32) + (low & 0xFFFFFFFFL);
	}

	/**
	 * See the general contract of the <code>readFloat</code> method of
	 * <code>DataInput</code>.
	 * <p>
	 * Bytes for this operation are read from the contained input stream.
	 * 
	 * @return the next four bytes of this input stream, interpreted as a
	 *         <code>float</code>.
	 * @exception EOFException
	 *                if this input stream reaches the end before reading four
	 *                bytes.
	 * @exception IOException
	 *                the stream has been closed and the contained input stream
	 *                does not support reading after close, or another I/O error
	 *                occurs.
	 * @see java.io.DataInputStream#readInt()
	 * @see java.lang.Float#intBitsToFloat(int)
	 */
	public final float readFloat() throws IOException {
		// Float and double bits are also read little-endian, through readInt and readLong.
		return Float.intBitsToFloat(readInt());
	}

	/**
	 * See the general contract of the <code>readDouble</code> method of
	 * <code>DataInput</code>.
	 * <p>
	 * Bytes for this operation are read from the contained input stream.
	 * 
	 * @return the next eight bytes of this input stream, interpreted as a
	 *         <code>double</code>.
	 * @exception EOFException
	 *                if this input stream reaches the end before reading eight
	 *                bytes.
	 * @exception IOException
	 *                the stream has been closed and the contained input stream
	 *                does not support reading after close, or another I/O error
	 *                occurs.
	 * @see java.io.DataInputStream#readLong()
	 * @see java.lang.Double#longBitsToDouble(long)
	 */
	public final double readDouble() throws IOException {
		return Double.longBitsToDouble(readLong());
	}

	/**
	 * See the general contract of the <code>readUTF</code> method of
	 * <code>DataInput</code>.
	 * <p>
	 * Bytes for this operation are read from the contained input stream.
	 * 
	 * @return a Unicode string.
	 * @exception EOFException
	 *                if this input stream reaches the end before reading all
	 *                the bytes.
	 * @exception IOException
	 *                the stream has been closed and the contained input stream
	 *                does not support reading after close, or another I/O error
	 *                occurs.
	 * @see java.io.DataInputStream#readUTF(java.io.DataInput)
	 */
	public final String readUTF() throws IOException {
		// DataInputStream.readUTF reads its two-byte length through this class's
		// readUnsignedShort, so the length prefix is little-endian too.
		return DataInputStream.readUTF(this);
	}

	/**
	 * See the general contract of the <code>readLine</code> method of
	 * <code>DataInput</code>.
	 * <p>
	 * Bytes for this operation are read from the contained input stream.
	 * 
	 * @deprecated This method does not properly convert bytes to characters.
	 *             For more details and for a recommended alternative, see the
	 *             {@link java.io.DataInputStream#readLine()} method.
	 * @return the next line of text from this input stream.
	 * @exception IOException
	 *                if an I/O error occurs.
	 * @see java.io.BufferedReader#readLine()
	 * @see java.io.FilterInputStream#in
	 */
	@Deprecated
	public final String readLine() throws IOException {
		InputStream in = this.in;
		char buf[] = lineBuffer;

		if (buf == null) {
			// The buffer starts at 128 chars and is kept across calls, growing as needed.
			buf = lineBuffer = new char[128];
		}

		int room = buf.length;
		int offset = 0;
		int c;

		// A line ends at '\n', '\r', "\r\n" or end of stream, and the terminator is not returned.
		loop: while (true) {
			switch (c = in.read()) {
			case -1:
			case '\n':
				break loop;

			case '\r':
				int c2 = in.read();
				if ((c2 != '\n') && (c2 != -1)) {
					// After a lone '\r' the next byte is pushed back for the following read. The
					// wrapped stream is replaced by a PushbackInputStream once and stays that way.
					if (!(in instanceof PushbackInputStream)) {
						this.in = new PushbackInputStream(in);
						in = this.in;
					}
					((PushbackInputStream) in).unread(c2);
				}
				break loop;

			default:
				// When the buffer is full it grows by 128 chars. Example: the 129th char makes
				// room -1, the new buffer has 256 slots, and room becomes 127 after one slot is
				// kept for this char.
				if (--room < 0) {
					buf = new char[offset + 128];
					room = buf.length - offset - 1;
					System.arraycopy(lineBuffer, 0, buf, 0, offset);
					lineBuffer = buf;
				}
				// Each byte becomes the char with the same value, 0 to 255, with no charset
				// decoding.
				buf[offset++] = (char) c;
				break;
			}
		}
		// end of stream with nothing read
		if (c == -1 && offset == 0) {
			return null;
		}
		// An empty line gives "" rather than null.
		return String.copyValueOf(buf, 0, offset);
	}
}
