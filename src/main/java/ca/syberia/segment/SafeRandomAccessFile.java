/*
 * A RandomAccessFile whose position, length, seek and skip methods throw no checked IOException
 * other than EOFException. Any other failure is logged and rethrown as an IllegalStateException;
 * the message is kept, but the cause goes only to the log.
 */
package ca.syberia.segment;

import ca.syberia.util.Log;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Specialized file whose methods do not need to be guarded.
 * 
 *
 */
public class SafeRandomAccessFile extends RandomAccessFile implements SegmentCursor {

	public SafeRandomAccessFile(File file, String mode) throws FileNotFoundException {
		super(file, mode);
	}

	public SafeRandomAccessFile(String file, String mode) throws FileNotFoundException {
		super(file, mode);
	}

	/**
	 * These are no-ops because writes go straight to the file, with no buffer to flush.
	 */
	public void sync2() {}
	
	public void flush() {}
	
	/**
	 * Positions and lengths are returned as int, so they are exact only for files shorter than
	 * 2^31 bytes; the cast keeps the low 32 bits.
	 */
	public int getPosition() {
		try {
			return (int) super.getFilePointer();
		} catch (IOException e) {
			String message = "Could not determine file pointer";
			Log.warning(this, 1, message, e);
			throw new IllegalStateException(message);
		}
	}

	public int getLength() {
		try {
			return (int) super.length();
		} catch (IOException e) {
			String message = "Could not determine length of file";
			Log.warning(this, 1, message, e);
			throw new IllegalStateException(message);
		}
	}

	public void seek(int pos) throws EOFException {
		try {
			super.seek(pos);
		} catch (EOFException e) {
			throw e;
		} catch (IOException e) {
			String message = "Could not seek to " + pos;
			Log.warning(this, 1, message, e);
			throw new IllegalStateException(message);
		}
	}

	@Override
	public int skipBytes(int pos) throws EOFException {
		try {
			return super.skipBytes(pos);
		} catch (EOFException e) {
			throw e;
		} catch (IOException e) {
			String message = "Could not skip to " + pos + " bytes";
			Log.warning(this, 1, message, e);
			throw new IllegalStateException(message);
		}
	}
}
