package ca.syberia.segment;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * A segment header.
 */
public class SegmentHeader {

  private static final byte[] headerMagic = {78, 77, 88, 86}; // NMXV
  private static final byte[] footerMagic = {86, 79, 76, 70}; // VOLF
  /**
   * Layout: 4 magic + 8 previous offset + 8 data length + 4 complete flag + 8 timestamp + 4 footer
   * magic = 36 bytes.
   */
  static final int HEADER_SIZE = 36;

  private long previousOffset = 0;
  private long dataLength;
  private boolean complete = false;
  private long timestamp;

  /**
   * Creates a new header.
   */
  SegmentHeader(long previousOffset, long dataLength, boolean complete, long timestamp) {
    setPreviousOffset(previousOffset);
    setDataLength(dataLength);
    setComplete(complete);
    setTimestamp(timestamp);
  }

  /**
   * Reads a new header from the given random access file.
   */
  SegmentHeader(RandomAccessFile file) throws IOException {
    readFrom(file);
  }

  /**
   * Writes a header for data with the given length to the provided output stream.
   * Returns the number of bytes written, which is always HEADER_SIZE.
   */
  public static int writeHeader(OutputStream stream, long dataLength) throws IOException {
    // The recorded length includes the header itself, e.g. dataLength 1000 is stored as 1036;
    // previous offset is always 0 and the segment is marked complete.
    SegmentHeader header = new SegmentHeader(0, dataLength + HEADER_SIZE, true, System.currentTimeMillis());
    header.writeTo(new DataOutputStream(stream));
    return HEADER_SIZE;
  }

  /**
   * Writes the segment header to a data output.
   */
  void writeTo(DataOutput output) throws IOException {
    // Field order and widths must match readFrom and add up to HEADER_SIZE; change all three
    // together.
    output.write(headerMagic);
    output.writeLong(getPreviousOffset());
    output.writeLong(getDataLength());
    output.writeInt(isComplete() ? 1 : 0); // write boolean as 32-bit int
    output.writeLong(getTimestamp());
    output.write(footerMagic);
  }

  private void readFrom(RandomAccessFile file) throws IOException {
    // Reads the fields in the order writeTo writes them, so the file pointer always advances by
    // HEADER_SIZE bytes.
    if (!matchesMagic(file, headerMagic)) {
      throw new IOException("Invalid segment header magic");
    }
    setPreviousOffset(file.readLong());
    setDataLength(file.readLong());
    // Any non-zero value reads as complete, not only 1.
    setComplete(file.readInt() != 0); 
    setTimestamp(file.readLong());
    if (!matchesMagic(file, footerMagic)) {
      throw new IOException("Invalid segment header footer magic");
    }
  }

  /**
   * Returns the header size in bytes.
   */
  long getSize() {
    return HEADER_SIZE;
  }

  //
  // variable accessors
  //

  /**
   * Returns the length of the segment.
   */
  long getDataLength() {
    return dataLength;
  }

  void setDataLength(long newDataLength) {
    dataLength = newDataLength;
  }

  void setPreviousOffset(long offset) {
    previousOffset = offset;
  }

  long getPreviousOffset() {
    return previousOffset;
  }

  /**
   * Returns true if the data within segment is complete.
   */
  boolean isComplete() {
    return complete;
  }

  /**
   * Sets whether the data within segment is complete.
   */
  void setComplete(boolean newComplete) {
    complete = newComplete;
  }

  /**
   * Sets the timestamp.
   */
  void setTimestamp(long millis) {
    timestamp = millis;
  }

  /**
   * Returns the timestamp as milliseconds past epoch.
   */
  long getTimestamp() {
    return timestamp;
  }

  /**
   * Always consumes chars.length bytes, even on a mismatch, so fields after it stay aligned;
   * throws EOFException if fewer bytes remain.
   */
  private boolean matchesMagic(DataInput input, byte[] chars) throws IOException {
    byte[] input_chars = new byte[chars.length];
    input.readFully(input_chars);
    for (int i = 0; i < chars.length; i++) {
      if (input_chars[i] != chars[i]) {
        return false;
      }
    }
    return true;
  }
}
