/*
 * Wraps one segment file: a header at byte 0, followed by data bytes addressed by absolute
 * offsets. The header's previous-offset field holds the absolute offset of the first data byte.
 * seek and getAbsolutePosition use that start and the header size to convert between absolute
 * offsets and file positions. A segment is either opened from an existing file by parsing its
 * header, or created with a new header that is written at once. The read and write methods act on
 * the one RandomAccessFile at its current pointer, so callers position with seek first.
 */
package ca.syberia.segment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.Arrays;

/**
 * Wrapper for {@link RandomAccessFile} instance that adds metadata.
 * Behaves like a {@link RandomAccessFile} but relative positions &amp; lengths 
 * are handled so the {@link SegmentHeader} is transparent to code.
 * 
 *
 */
public class CacheSegment implements SeekableFile, Comparable<CacheSegment> {
	
	private final static String READ_MODE = "r";
	private final static String READ_WRITE_MODE = "rw";
	
    /**
     * One handle whose pointer is shared by header writes and all data access; writeHeader puts
     * the pointer back after rewriting the header.
     */
    private final RandomAccessFile file;
    private final SegmentHeader header;
    private final String name;

    CacheSegment(File backing) throws IOException {
        this(backing, false);
    }

    CacheSegment(File backing, boolean readOnly) throws IOException {
        // In "r" mode any later write, setLength or writeHeader fails with an IOException.
        if (readOnly) {
            file = new RandomAccessFile(backing, READ_MODE);
        }
        else {
            file = new RandomAccessFile(backing, READ_WRITE_MODE);
        }
        name = backing.getName();
        // If reading the header fails, the handle is closed before rethrowing, so a failed open
        // leaves no file open.
        try {
            file.seek(0L);
            header = new SegmentHeader(file);
        }
        catch (IOException | RuntimeException e) {
            file.close();
            throw e;
        }
    }

    /**
     * Opens the file read-write without truncating it. The recorded data length includes the
     * header: 500 data bytes are stored as 536.
     */
    CacheSegment(File backing, long previousOffset,
                 long dataLength, boolean complete, long timestamp) throws IOException {
        file = new RandomAccessFile(backing, READ_WRITE_MODE);
        name = backing.getName();
        // the 36-byte header precedes the data
        header = new SegmentHeader(previousOffset, dataLength + 36L, complete, timestamp);
        writeHeader();
    }
    
    public long getRawLength() throws IOException {
    	return file.length();
    }
    
    /**
     * Sets the length of the active data.
     * 
     * @param dataLength
     * @throws IOException
     */
    public void setLength(long dataLength) throws IOException {
    	// Grows the file to data plus 36 bytes, then stores the same total in the header and
    	// writes it; 1,000 data bytes become 1,036 in both.
    	growFile(dataLength);
        header.setDataLength(dataLength + 36L);
        writeHeader();    	
    }
    
    public void growFile(long dataLength) throws IOException {
        // Change the size of the file
        long newLength = dataLength + 36L;
        try {
        	this.file.setLength(newLength);
        }
        catch (Exception e) {
        	// Fallback when setLength fails: it only grows the file, appending 0xFF bytes from the
        	// current end. A request at or below the current length leaves the file unchanged.
        	e.printStackTrace(System.err);
        	long currentLength = length();
        	if (currentLength < 0) {
        		currentLength = 0L;
        	}
        	if (newLength <= currentLength) {
        		return;
        	}
        	long pos = file.getFilePointer();
        	file.seek(currentLength);
        	// fall back to writing 0xFF filler in chunks
            byte [] b = new byte[100 * 1024];
            Arrays.fill(b, (byte) 0xFF);
            // For a gap of 250,000 bytes this gives two full 102,400-byte chunks, then a
            // 45,200-byte remainder.
            long addend = (newLength - currentLength) / b.length;
            int remainder = (int) ((newLength - currentLength) % b.length);
            for (int i = 0; i < addend; i ++) {
                write(b);
            }
            b = new byte[remainder];
            Arrays.fill(b, (byte) 0xFF);
            write(b);
            file.seek(pos);
        }        	
    }

    String getName() {
        return name;
    }

    /**
     * Returns the header's timestamp field, which setDataLength below also writes.
     */
    long getDataSize() {
        return header.getTimestamp();
    }

    void setDataLength(long dataLength) {
        header.setTimestamp(dataLength);
    }

    /**
     * 
     * @return offset of first datum contained in segment
     */
    long getStart() {
        return header.getPreviousOffset();
    }

    /**
     * 
     * @return offset of last datum ( PLUS 1 ) contained in segment
     */
    long getEnd() {
        // Start plus the stored length, minus the header size. If getSize() is 36, a segment
        // starting at 1,000 whose header records 536 ends at 1,500, so 1,499 is its last offset.
        return header.getPreviousOffset() + header.getDataLength() - header.getSize();
    }
    
    boolean containsOffset(long offset) {
        return ((offset >= getStart()) && (offset < getEnd()));
    }

    /**
     * @return whether header indicates that segment is complete
     */
    boolean isDirty() {
        // Returns the header's complete flag, which setDirty writes.
        return header.isComplete();
    }

    void setDirty(boolean dirty) {
        header.setComplete(dirty);
    }

    public void seek(long offset) throws IOException {
        // Converts an absolute offset to a file position. With start 1,000 and header size 36,
        // seek(1,200) puts the pointer at 236; an offset far enough below the start gives a
        // negative position, which RandomAccessFile.seek rejects with an IOException.
        file.seek(offset - getStart() + header.getSize());
    }

    /**
     * Orders by start offset alone; equal starts compare as 0.
     */
    public int compareTo(CacheSegment other) {
        if (header.getPreviousOffset() < other.header.getPreviousOffset()) {
            return -1;
        }
        else if (header.getPreviousOffset() == other.header.getPreviousOffset()) {
            return 0;
        }
        else {
            return 1;
        }
    }
    
	/**
	 * @return space left
	 */
	long getCapacity() {
		return header.getDataLength() - header.getSize();
	}

    void writeHeader() throws IOException {
        // The pointer is saved and restored, so a header update in the middle of data access
        // leaves the caller's position unchanged.
        long pos = file.getFilePointer();
        file.seek(0L);
        header.writeTo(this);
        file.seek(pos);
    }

    /**
     * Writes go straight to the RandomAccessFile, so there is no buffer to flush.
     */
    public void flush() {}

    public void sync2() throws IOException {
    	// Forces written content to the storage device through the file descriptor.
    	file.getFD().sync();
    }

    /**
     * @return the file pointer of the backing file, header included
     * @throws IOException 
     */
    public long getFilePointer() throws IOException {
        return file.getFilePointer();
    }

    /**
     * @return the offset of the active data in the root file
     * @throws IOException 
     */
    public long getAbsolutePosition() throws IOException {
    	// Inverse of seek: file pointer 236 with start 1,000 and header size 36 gives 1,200.
    	long position = getStart() + file.getFilePointer() - header.getSize();
        return position;
    }

    public long length() throws IOException {
        return file.length();
    }

    
    public long getDataLength() throws IOException {
		// Taken from the physical file length, not from the header field, so any 0xFF filler
		// appended by growFile is counted.
		return length() - 36L;
	}

    @Override
    public String toString() {
    	return getName();
    }

    public void close() throws IOException {
        file.close();
    }

    /**
     * The reads and writes below work at the raw file pointer, header included, with no offset
     * translation.
     */
    public int read(byte[] b, int offset, int len) throws IOException {
        return file.read(b, offset, len);
    }

    public void write(byte[] b, int offset, int len) throws IOException {
        file.write(b, offset, len);
    }

    public void write(byte[] b) throws IOException {
        file.write(b);
    }

    public void write(int b) throws IOException {
        file.write(b);
    }

    public void writeBoolean(boolean v) throws IOException {
        file.writeBoolean(v);
    }

    public void writeByte(int v) throws IOException {
        file.writeByte(v);
    }

    public void writeBytes(String s) throws IOException {
        file.writeBytes(s);
    }

    public void writeChar(int v) throws IOException {
        file.writeChar(v);
    }

    public void writeChars(String s) throws IOException {
        file.writeChars(s);
    }

    public void writeDouble(double v) throws IOException {
        file.writeDouble(v);
    }

    public void writeFloat(float v) throws IOException {
        file.writeFloat(v);
    }

    public void writeInt(int v) throws IOException {
        file.writeInt(v);
    }

    public void writeLong(long v) throws IOException {
        file.writeLong(v);
    }

    public void writeShort(int v) throws IOException {
        file.writeShort(v);
    }

    public void writeUTF(String str) throws IOException {
        file.writeUTF(str);
    }

    public boolean readBoolean() throws IOException {
        return file.readBoolean();
    }

    public byte readByte() throws IOException {
        return file.readByte();
    }

    public char readChar() throws IOException {
        return file.readChar();
    }

    public double readDouble() throws IOException {
        return file.readDouble();
    }

    public float readFloat() throws IOException {
        return file.readFloat();
    }

    public void readFully(byte[] b, int offset, int len) throws IOException {
        file.readFully(b, offset, len);
    }

    public void readFully(byte[] b) throws IOException {
        file.readFully(b);
    }

    public int readInt() throws IOException {
        return file.readInt();
    }

    public String readLine() throws IOException {
        return file.readLine();
    }

    public long readLong() throws IOException {
        return file.readLong();
    }

    public short readShort() throws IOException {
        return file.readShort();
    }

    public int readUnsignedByte() throws IOException {
        return file.readUnsignedByte();
    }

    public int readUnsignedShort() throws IOException {
        return file.readUnsignedShort();
    }

    public String readUTF() throws IOException {
        return file.readUTF();
    }

    public int skipBytes(int n) throws IOException {
        return file.skipBytes(n);
    }

    /**
     * The channel shares its position and size with the file; copyFrom in CachedRandomAccessFile
     * uses it for transferFrom.
     */
    public FileChannel getChannel() {
    	return file.getChannel();
    }
}
