package ca.syberia.segment;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Splits written bytes into segments of segmentSize bytes, each preceded by a SegmentHeader. The
 * constructor writes the first header, so even an empty stream holds one segment.
 */
public class SegmentedOutputStream extends OutputStream {

  private final OutputStream out;
  private final long segmentSize;
  private int bytesInSegment = 0;
  private int headerBytes = 0;
  private int segmentCount = 0;

  /**
   * Create a new segmented output stream with the provided segment size.
   */
  public SegmentedOutputStream(OutputStream out, long segmentSize) throws IOException {
    this.out = out;
    this.segmentSize = segmentSize;
    startSegment();
  }

  /**
   * Override to perform an action when a new segment has begun.
   */
  public void onSegmentStart() throws IOException {}

  private void startSegment() throws IOException {
    segmentCount++;
    // Every header records segmentSize + HEADER_SIZE, e.g. 1036 for 1000, however many bytes the
    // segment ends up holding.
    headerBytes += SegmentHeader.writeHeader(out, segmentSize);
    bytesInSegment = 0;
    onSegmentStart();
  }

  /**
   * Writes the specified byte to this output stream.
   */
  @Override
  public void write(int b) throws IOException {
    // The next header is written only when a byte arrives after the segment is full, so no empty
    // segment trails the data.
    if (bytesInSegment == segmentSize) {
      startSegment();
    }
    out.write(b);
    bytesInSegment++;
  }

  /**
   * Writes len bytes from the specified byte array starting at offset off to this output stream.
   */
  @Override
  public void write(byte[] bytes, int off, int len) throws IOException {
    // If we exactly filled the last segment, start another one.
    if (this.bytesInSegment == this.segmentSize) {
      this.startSegment();
    }
    // If all of the incoming bytes fit into the current segment, write them as normal
    if (this.bytesInSegment + len <= this.segmentSize) {
      out.write(bytes, off, len);
      bytesInSegment += len;
    } else {
      //
      // If the incoming bytes do not all fit in the current segment, write the bytes that fit,
      // start new segments as each one fills, then write the remaining bytes into the last one.
      int firstPartLen = (int) (this.segmentSize - this.bytesInSegment);
      out.write(bytes, off, firstPartLen);
      this.bytesInSegment += firstPartLen;

      this.startSegment();

      int remainingLen = len - firstPartLen;
      int partOff = off + firstPartLen;
      while (remainingLen > this.segmentSize) {
        out.write(bytes, partOff, (int) this.segmentSize);
        partOff += (int) this.segmentSize;
        remainingLen -= (int) this.segmentSize;
        this.startSegment();
      }
      out.write(bytes, partOff, remainingLen);
      this.bytesInSegment += remainingLen;
    }
  }

  /**
   * Closes this output stream.
   */
  @Override
  public void close() throws IOException {
    out.close();
  }

  /**
   * Flushes this output stream.
   */
  @Override
  public void flush() throws IOException {
    out.flush();
  }

  /**
   * Returns the number of segments written.
   */
  public int getSegmentCount() {
    return segmentCount;
  }
}
