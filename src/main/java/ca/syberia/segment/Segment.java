package ca.syberia.segment;

import java.io.EOFException;
import java.io.IOException;

/** 
 * A fixed size block of contiguous data within a segment storage,
 * accessed through a cursor.
 */
public class Segment implements SegmentCursor {

  private final int index;
  private final SegmentStorage storage;
  private final long origin;
  private final int length;
  /**
   * Volatile so the unsynchronized getPosition sees moves made by other threads.
   */
  private volatile int position; //position of the cursor
  
  /**
   * Creates a Segment
   * 
   * @param storage The storage for the segment
   * @param origin The byte offset to the segment storage
   * @param length The length of the segment storage in bytes
   * @param index The index of the segment
   */
  public Segment(SegmentStorage storage, long origin, int length, int index) {
    this.index = index;
    this.storage = storage;
    this.origin = origin;
    this.length = length;
    position = 0;
  }

  /**
   * Creates a segment with only an index and no storage.
   * @param index The index of the segment
   */
  Segment(int index) {
    // Identity only: with length 0 every seek, read and write fails the position check, and
    // storage is null, so close and flush cannot be used.
    this.index = index;
    origin = 0L;
    length = 0;
    storage = null;
  }

  private boolean isValidPosition(int position) {
    // Valid positions run from 0 to length - 1; the end position itself is rejected, so
    // seek(getLength()) throws.
    return position >= 0 && position < getLength();
  }

  private void checkPosition(int position) throws EOFException {
    if (! isValidPosition(position)) {
      throw new EOFException(outOfBoundsMessage(position));
    }
  }

  private String outOfBoundsMessage(int position) {
    return this + ": Position " + position + " is outside of segment.";
  }

  private void checkAvailable(int requested) throws EOFException {
    // Checks the last byte the access would touch: position 10 with 4 requested checks 13, which
    // fails for length 12 and passes for length 14. A zero-byte request at position 0 checks -1
    // and throws.
    checkPosition(getPosition() + requested - 1);
  }

  // implement the data channel interface

  @Override
  public synchronized void close() throws IOException {
    storage.close();
  }

  @Override
  public synchronized void flush() throws IOException {
    storage.flush();
  }

  @Override
  public synchronized void sync2() throws IOException {
    storage.sync();
  }

  @Override
  public int getPosition() {
    return position;
  }
  
  @Override
  public int getLength() {
    return length;
  }

  @Override
  public void seek(int newPosition) throws EOFException {
    checkPosition(newPosition);
    setPosition(newPosition);
  }

  @Override
  public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
    // The cursor moves by the count the storage returns, which may be less than length.
    checkAvailable(length);
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    int read = storage.readBytes(offset2, buffer, offset, length);
    advancePosition(read);
    return read;
  }

  @Override
  public synchronized void write(byte[] buffer, int offset, int length) throws IOException {
    // Every accessor checks bounds before touching storage, so a failed check leaves both storage
    // and position unchanged.
    checkAvailable(length);
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    storage.writeSlice(offset2, buffer, offset, length);
    advancePosition(length);
  }

  // implement the random access channel interface

  @Override
  public synchronized void write(byte[] b) throws IOException {
    checkAvailable(b.length);
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    storage.writeAll(offset2, b);
    advancePosition(b.length);
  }

  @Override
  public synchronized void write(int b) throws IOException {
    writeByte(b);
  }

  @Override
  public synchronized void writeBoolean(boolean v) throws IOException {
    checkAvailable(1);
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    storage.writeBoolean(offset2, v);
    advancePosition(1);
  }

  @Override
  public synchronized void writeByte(int v) throws IOException {
    checkAvailable(1);
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    storage.writeByte(offset2, v);
    advancePosition(1);
  }

  @Override
  public synchronized void writeBytes(String s) throws IOException {
    // Advances one byte per character.
    checkAvailable(s.length());
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    storage.writeString(offset2, s);
    advancePosition(s.length());
  }

  @Override
  public synchronized void writeChar(int v) throws IOException {
    checkAvailable(2);
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    storage.writeChar(offset2, v);
    advancePosition(2);
  }

  @Override
  public synchronized void writeChars(String s) throws IOException {
    // Advances two bytes per character.
    checkAvailable(s.length() * 2);
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    storage.writeChars(offset2, s);
    advancePosition(s.length() * 2);
  }

  @Override
  public synchronized void writeDouble(double v) throws IOException {
    checkAvailable(8);
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    storage.writeDouble(offset2, v);
    advancePosition(8);
  }

  @Override
  public synchronized void writeFloat(float v) throws IOException {
    checkAvailable(4);
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    storage.writeFloat(offset2, v);
    advancePosition(4);
  }

  @Override
  public synchronized void writeInt(int v) throws IOException {
    checkAvailable(4);
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    storage.writeInt(offset2, v);
    advancePosition(4);
  }

  @Override
  public synchronized void writeLong(long v) throws IOException {
    checkAvailable(8);
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    storage.writeLong(offset2, v);
    advancePosition(8);
  }

  @Override
  public synchronized void writeShort(int v) throws IOException {
    checkAvailable(2);
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    storage.writeShort(offset2, v);
    advancePosition(2);
  }

  @Override
  public synchronized void writeUTF(String str) throws IOException {
    // Bounds and advance assume a 2-byte length prefix plus one byte per character.
    checkAvailable(str.length() + 2);
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    storage.writeUTF(offset2, str);
    advancePosition(str.length() + 2);
  }

  @Override
  public synchronized boolean readBoolean() throws IOException {
    checkAvailable(1);
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    boolean result = storage.readBoolean(offset2);
    advancePosition(1);
    return result;
  }

  @Override
  public synchronized byte readByte() throws IOException {
    checkAvailable(1);
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    byte retval = storage.readByte(offset2);
    advancePosition(1);
    return retval;
  }

  @Override
  public synchronized char readChar() throws IOException {
    checkAvailable(2);
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    char retval = storage.readChar(offset2);
    advancePosition(2);
    return retval;
  }

  @Override
  public synchronized double readDouble() throws IOException {
    checkAvailable(8);
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    double result = storage.readDouble(offset2);
    advancePosition(8);
    return result;
  }

  @Override
  public synchronized float readFloat() throws IOException {
    checkAvailable(4);
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    float result = storage.readFloat(offset2);
    advancePosition(4);
    return result;
  }

  @Override
  public synchronized void readFully(byte[] buf, int start, int count) throws IOException {
    checkAvailable(count);
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    storage.writeBytes(offset2, buf, start, count);
    advancePosition(count);
  }

  @Override
  public synchronized void readFully(byte[] b) throws IOException {
    this.checkAvailable(b.length);
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    storage.readFully(offset2, b);
    advancePosition(b.length);
  }

  @Override
  public synchronized int readInt() throws IOException {
    checkAvailable(4);
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    int result = storage.readInt(offset2);
    advancePosition(4);
    return result;
  }

  @Override
  public synchronized String readLine() throws IOException {
    checkAvailable(1);
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    String result = storage.readLine(offset2);
    advancePosition(result.length());
    return result;
  }

  @Override
  public synchronized long readLong() throws IOException {
    checkAvailable(8);
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    long result = storage.readLong(offset2);
    advancePosition(8);
    return result;
  }

  @Override
  public synchronized short readShort() throws IOException {
    checkAvailable(2);
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    short result = storage.readShort(offset2);
    advancePosition(2);
    return result;
  }

  @Override
  public synchronized int readUnsignedByte() throws IOException {
    checkAvailable(1);
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    int retval = storage.readUnsignedByte(offset2);
    advancePosition(1);
    return retval;
  }

  @Override
  public synchronized int readUnsignedShort() throws IOException {
    checkAvailable(2);
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    int retval = storage.readUnsignedShort(offset2);
    advancePosition(2);
    return retval;
  }

  @Override
  public synchronized String readUTF() throws IOException {
    checkAvailable(2);
    final long offset2 = getOrigin() + getPosition(); // physical position = storage origin + file pointer
    String result = storage.readUTF(offset2);
    advancePosition(result.length() + 2);
    return result;
  }

  @Override
  public int skipBytes(int n) throws EOFException {
    // Zero or negative counts skip nothing and return 0 without taking the lock.
    if (n <= 0) {
      return 0;
    }
    synchronized (this) {
      // The new position must lie inside the segment, so skipping to exactly the end throws and
      // leaves the position unchanged.
      checkPosition(position + n);
      position += n;
    }
    return n;
  }
  
  private synchronized void setPosition(int newPosition) {
    position = newPosition;
  }

  /**
   * No bounds check here; callers run checkAvailable first.
   */
  private synchronized void advancePosition(int lengthChange) {
    position += lengthChange;
  }
  
  /**
   * Returns the byte offset of this segment within the storage.
   */
  public final long getOrigin() {
    return origin;
  }

  /**
   * Returns the index of this segment.
   */
  public int getIndex() {
    return index;
  }
  
  /**
   * Copies the contents of another segment to this one.
   */
  public synchronized void copyFrom(Segment other) throws IOException {
    // Lengths must be equal; no partial copy is attempted.
    if (other.getLength() != getLength()) {
      throw new IOException(this + ": Segments not same size! (" + other.getLength() + " vs. " + getLength() + ")");
    }
    // Same storage is decided by reference.
    if (other.storage == this.storage) {
      // same storage: copy through a byte array
      byte[] copy = new byte[ other.getLength() ];
      // Moves both cursors; afterwards each sits at getLength(). A zero-length segment makes
      // seek(0) throw here.
      other.seek(0);
      other.readFully(copy);
      seek(0);
      write(copy);
    } else {
      // different storages: copy directly between them
      storage.copyFrom(other.storage, other.getOrigin(), this.getOrigin(), other.getLength());
    }
  }
  
  @Override
  public String toString() {
    return "Segment #" + getIndex() + " " + getLength() + " bytes @" + getOrigin();
  }
  
  @Override
  public int hashCode() {
    // Identity depends only on the index, so segments over different storages with the same index
    // are equal; keep equals and hashCode in step.
    return getIndex();
  }

  @Override
  public boolean equals(Object o) {
    return this == o || ( 
        o != null && o instanceof Segment && 
        this.getIndex() == ((Segment)o).getIndex() );
  }    
}
