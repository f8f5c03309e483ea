package ca.syberia.segment;

import java.io.IOException;
import java.util.Map;

/**
 * Provides a common interface for interacting with segment storage as if it were a file.
 */
public interface SegmentStorage {
  
  /**
   * Returns the actual number of bytes exposed by this storage.
   */
  public long getCapacity();

  /**
   * Returns the mapped file behind this storage.
   */
  public MultiMappedFile getStats();

  /**
   * Sets the byte offset of this storage.
   */
  public void seek(long offset) throws IOException;
  
  /**
   * Fills this storage with zero bytes,
   * starting at the given offset, for the given length. 
   */
  public void zeroFill(long offset, long length) throws IOException;

  /**
   * Closes the storage.
   */
  public void close() throws IOException;

  /**
   * Reopens the storage if it was previously closed.
   */
  public void reopen() throws IOException;

  /**
   * Flushes the storage.
   */
  public void flush() throws IOException;

  /**
   * Forces all data to be written to storage.
   */
  public void sync() throws IOException;

  /**
   * Returns the length of data in this segment.
   */
  public long getLength();

  /**
   * Returns the maximum size of data in this segment.
   */
  public long getMaxSize();

  /**
   * Returns the number of bytes from the beginning of the storage to the beginning of this segment.
   */
  public long getOffset();

  /**
   * Allocates new storage for this segment.
   * 
   * @return The actual allocated size.
   */
  public long allocate() throws IOException;

  /**
   * Allocates new storage for this segment of the given size in bytes.
   */
  public void setSize(long size) throws IOException;


  /**
   * Copies a range of bytes within this storage.
   */
  public void copyRange(long from, long length) throws IOException;
  
  /**
   * Reads a series of bytes into the target array.
   * 
   * @return The number of bytes read.
   */
  public int readBytes(long position, byte[] target, int offset, int requested) throws IOException;


  /**
   * Reads exactly the requested number of bytes into the target array.
   */
  public void writeBytes(long position, byte[] target, int offset, int requested) throws IOException;

  /**
   * Reads a raw integer.
   */
  public int readRawInt(long position) throws IOException;

  /**
   * Read up to a line break separated string.
   */
  public String readLine(long position) throws IOException;  

  /**
   * Reads bytes to populate the given target array.
   */
  public void readFully(long position, byte[] target) throws IOException;  

  /**
   * Reads a boolean at the given position.
   */
  public boolean readBoolean(long position) throws IOException;  
  
  /**
   * Reads a byte at the given position.
   */
  public byte readByte(long position) throws IOException;

  /**
   * Reads an unsigned byte at the given position.
   */
  public int readUnsignedByte(long position) throws IOException;

  /**
   * Reads a signed 16-bit value at the given position.
   */
  public short readShort(long position) throws IOException;

  /**
   * Reads an unsigned 16-bit value at the given position.
   */
  public int readUnsignedShort(long position) throws IOException;

  /**
   * Reads a character at the given position.
   */
  public char readChar(long position) throws IOException;

  /**
   * Reads a signed 32-bit value at the given position.
   */
  public int readInt(long position) throws IOException;

  /**
   * Reads a signed 64-bit value at the given position.
   */
  public long readLong(long position) throws IOException;

  /**
   * Reads an IEEE 32-bit floating point number at the given position.
   */
  public float readFloat(long position) throws IOException;

  /**
   * Reads an IEEE 64-bit floating point number at the given position.
   */
  public double readDouble(long position) throws IOException;

  /**
   * Reads a UTF string at the given position.
   */
  public String readUTF(long position) throws IOException;

  /**
   * Writes a byte to storage
   */
  public void writeUnsignedByte(long position, int b) throws IOException;

  /**
   * Writes all bytes from a given array.
   */
  public void writeAll(long position, byte[] bytes) throws IOException;

  /**
   * Writes the given range of an array.
   */
  public void writeSlice(long position, byte[] bytes, int offset, int length) throws IOException;

  /**
   * Writes a boolean to storage
   */
  public void writeBoolean(long position, boolean b) throws IOException;

  /**
   * Writes a byte to storage
   */
  public void writeByte(long position, int abyte) throws IOException;

  /**
   * Writes a 16-bit value to storage
   */
  public void writeShort(long position, int ashort) throws IOException;

  /**
   * Writes a character to storage
   */
  public void writeChar(long position, int achar) throws IOException;


  /**
   * Writes a signed 32-bit value to storage
   */
  public void writeInt(long position, int anInt) throws IOException;

  /**
   * Writes a signed 64-bit value to storage
   */
  public void writeLong(long position, long aLong) throws IOException;

  /**
   * Writes an IEEE 32-bit value to storage
   */
  public void writeFloat(long position, float aFloat) throws IOException;

  /**
   * Writes an IEEE 64-bit value to storage
   */
  public void writeDouble(long position, double aDouble) throws IOException;

  /**
   * Writes a string to storage as bytes.
   */
  public void writeString(long position, String aString) throws IOException;

  /**
   * Writes a string to storage as a sequence of characters.
   */
  public void writeChars(long position, String aString) throws IOException;

  /**
   * Writes a UTF string to storage
   */
  public void writeUTF(long position, String aString) throws IOException;

  /**
   * Returns a list of all the filenames used by this segment.
   */
  public String[] listFiles();

  /**
   * Returns a representation of this segment.
   */
  public String getPath();

  /**
   * Returns a description of the type of segment.
   */
  public String getKind();

  /**
   * Copy bytes from another segment into this one
   */
  public long copyFrom(SegmentStorage sourceStorage, long sourceOffset, long destOffset, long count) throws IOException;

  /**
   * Returns a metadata representation of the Segment
   */
  public Map<String, Map<String, String>> getMetadata();

  /**
   * Removes the unused parts of the Segment
   */
  public void compact();

  /**
   * Reserve a contiguous block of segment indexes.
   */
  public void reserve(int indexOffset, int size) throws IOException;

  /**
   * Return the block size.
   */
  public int getBlockSize();

  /**
   * Return the version.
   */
  public int getVersion();

}
