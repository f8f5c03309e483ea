/*
 * A RandomAccessFile exposed through SeekableFile, where each override only forwards to the
 * superclass. flush and sync2 do nothing, so each write goes straight to the file, with no buffer
 * to empty and no forced sync.
 */
package ca.syberia.segment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Base class for file-based storage.
 *
 *
 */
public class StandardFile extends RandomAccessFile implements SeekableFile {

	public StandardFile(File file, String mode) throws FileNotFoundException {
		super(file, mode);
	}

	public StandardFile(String file, String mode) throws FileNotFoundException {
		super(file, mode);
	}

	public void sync2() {}
	
	public void flush() {}

	public long getFilePointer() throws IOException {
		return super.getFilePointer();
	}

	public long length() throws IOException {
		return super.length();
	}

	@Override
	public void setLength(long newLength) throws IOException {
		super.setLength(newLength);
	}

	@Override
	public void seek(long pos) throws IOException {
		super.seek(pos);
	}
}
