package ca.syberia.util;

import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Provides access to a portion of a byte[] as if it were an array.
 * Used to avoid the copying of bytes in many cases when a smaller array
 * is all that is needed. This class is not thread-safe.
 */
@javax.annotation.concurrent.NotThreadSafe
public class ByteSlice implements Cloneable {

  /**
   * Byte widths used by the bounds checks of the multi-byte getters and setters.
   */
  private static final int SHORT_SIZE = 2;
  private static final int INT_SIZE = 4;
  private static final int LONG_SIZE = 8;

  /**
   * The array is held by reference, not copied, so setters write into the caller's array.
   */
  private byte[] array;
  private int length;
  private int offset;

  /**
   * Creates a slice of the whole of the given byte array.
   */
  public ByteSlice(final byte[] array) {
    wrap(array);
  }

  /**
   * Creates a slice of a portion of the given byte array starting at 'offset'
   * bytes from the front of 'array' and 'length' bytes long.
   */
  public ByteSlice(final byte[] array, final int offset, final int length) {
    wrap(array, offset, length);
  }

  /**
   * Shares src's array; the offset is relative to src's start and is not checked against src's
   * length.
   */
  public ByteSlice(ByteSlice src, final int offset, final int length) {
    wrap(src, offset, length);
  }

  /**
   * The array being sliced - may be larger than slice.
   * @return The original array.
   */
  public byte[] getArray() {
    return array;
  }

  public int getOffset() {
    return offset;
  }

  /**
   * An array-like getter.
   * @throws {@link ArrayIndexOutOfBoundsException} if index is >= length.
   */
  public byte getByte(final int index) {
    if (index >= length) {
      throw new ArrayIndexOutOfBoundsException(index);
    }
    return array[offset + index];
  }

  /**
   * Index plus width must fit in the slice. With length 10, index 6 passes (6 + 4 = 10) and index
   * 7 throws.
   */
  public int getInt(final int index) {
    if ((index + INT_SIZE) > length) {
      throw new ArrayIndexOutOfBoundsException(index);
    }
    return getIntDirect(index);
  }

  public short getShort(final int index) {
    if ((index + SHORT_SIZE) > length) {
      throw new ArrayIndexOutOfBoundsException(index);
    }
    return getShortBE(index);
  }

  public long getLong(final int index) {
    if ((index + LONG_SIZE) > length) {
      throw new ArrayIndexOutOfBoundsException(index);
    }
    return getLongBE(index);
  }

  public byte[] toByteArray() {
    return copyRange(0, getLength());
  }

  /**
   * Returns a byte-array which is a copy of bytes [startPos, endPos) relative
   * to the start of this slice.
   * @throws ArrayIndexOutOfBoundsException if the range is outside this slice.
   */
  public byte[] copyRange(int startPos, int endPos) {
    // Positions are moved into array coordinates and checked against both the slice end and the
    // array end. With offset 4 and length 10, copyRange(2, 5) copies array[6..9). A startPos above
    // endPos gives a negative size, so new byte[] throws NegativeArraySizeException.
    startPos += offset;
    if ((startPos > (offset + length)) || (startPos > array.length)) {
      throw new ArrayIndexOutOfBoundsException(startPos - offset);
    }
    endPos += offset;
    if ((endPos > (offset + length)) || (endPos > array.length)) {
      throw new ArrayIndexOutOfBoundsException(endPos - offset);
    }
    final byte[] out = new byte[endPos - startPos];
    System.arraycopy(array, startPos, out, 0, out.length);
    return out;
  }


  /**
   * An array-like setter.
   */
  public void setByte(final byte value, final int index) {
    if (index >= length) {
      throw new ArrayIndexOutOfBoundsException(index);
    }
    array[offset + index] = value;
  }

  public void setInt(final int value, final int index) {
    if ((index + INT_SIZE) > length) {
      throw new ArrayIndexOutOfBoundsException(index);
    }
    ByteCodec.writeInt(array, offset + index, value);
  }

  public void setShort(final short value, final int index) {
    if ((index + SHORT_SIZE) > length) {
      throw new ArrayIndexOutOfBoundsException(index);
    }
    ByteCodec.writeShort(array, offset + index, value);
  }

  public void setLong(final long value, final int index) {
    if ((index + LONG_SIZE) > length) {
      throw new ArrayIndexOutOfBoundsException(index);
    }
    ByteCodec.writeLong(array, offset + index, value);
  }

  /**
   * A null array is a no-op. The exception's index is the last byte that would have been written.
   */
  public void setBytes(final byte[] bytes, final int index) {
    if (bytes == null) {
      return;
    }
    if ((index + bytes.length) > length) {
      throw new ArrayIndexOutOfBoundsException(index + bytes.length - 1);
    }
    System.arraycopy(bytes, 0, array, offset + index, bytes.length);
  }

  /**
   * A null source is a no-op. All of src's bytes are copied, starting at src's own offset.
   */
  public void copyFrom(ByteSlice src, final int index) {
    if (src == null) {
      return;
    }
    if ((index + src.getLength()) > length) {
      throw new ArrayIndexOutOfBoundsException(index + src.getLength() - 1);
    }
    System.arraycopy(src.getArray(), src.getOffset(),
                     array, offset + index, src.getLength());
  }

  /**
   * The number of bytes of valid data in the array.
   */
  public int getLength() {
    return length;
  }


  /**
   * Used to make the slice use the whole of the given array as the
   * content of the slice.
   */
  public void wrap(final byte[] array) {
    // A null array throws NullPointerException when array.length is read.
    wrap(array, 0, array.length);
  }

  /**
   * Used to make the slice use the given array/offset/length as the
   * content of the slice.
   */
  public void wrap(final byte[] array, final int offset, final int length) {
    if ((offset + length) > array.length) {
      throw new ArrayIndexOutOfBoundsException("Array must be at least "
                                               + (offset + length));
    }
    this.array = array;
    this.offset = offset;
    this.length = length;
  }

  /**
   * Used to setup this slice to use the given slice's array, starting
   * 'offset' bytes after the start of 'src' and 'length' bytes long.
   * No bounds are checked, so this slice may reach outside of 'src'.
   */
  public void wrap(ByteSlice src, final int offset, final int length) {
    // Copies src's array reference and offset at this moment, so rewrapping src later doesn't move
    // this slice.
    this.array = src.array;
    this.offset = src.offset + offset;
    this.length = length;
  }

  public InputStream toInputStream() {
    return toInputStream(0, length);
  }

  public InputStream toInputStream(final int startPos, final int len) {
    // Positions are relative to this slice. ByteArrayStream clamps the end to the array length.
    return new ByteArrayStream(array, offset + startPos, len);
  }

  @Override
  public Object clone() {
    try {
      // The clone gets its own array holding only this slice's bytes, at offset 0, so writes to it
      // never reach the original.
      final ByteSlice theClone = (ByteSlice) super.clone();
      final byte[] array = new byte[this.length];
      System.arraycopy(this.array, this.offset, array, 0, length);
      theClone.wrap(array);
      return theClone;
    } catch (CloneNotSupportedException e) {
      final byte[] array = new byte[this.length];
      System.arraycopy(this.array, this.offset, array, 0, this.length);
      return new ByteSlice(array);
    }
  }

  public short getShortLE(final int index) {
    return (ByteCodec.readUnsignedByte(array, offset + index));
  }

  public int getIntLE(final int index) {
    return (ByteCodec.readUnsignedShort(array, offset + index));
  }

  public short getShortBE(final int index) {
    return (ByteCodec.readShort(array, offset + index));
  }

  public int getIntBE(final int index) {
    return (ByteCodec.readUnsignedMedium(array, offset + index));
  }

  public int getIntSwapped(final int index) {
    return (ByteCodec.readMedium(array, offset + index));
  }

  /**
   * No check against the slice length; getInt is the bounds-checked form.
   */
  public int getIntDirect(final int index) {
    return ByteCodec.readInt(array, offset + index);
  }

  /**
   * Reads an unsigned integer into a long.
   */
  public long getLongLE(final int index) {
    return ByteCodec.readUnsignedInt(array, offset + index);
  }

  public long getLongBE(final int index) {
    return ByteCodec.readLong(array, offset + index);
  }

  /**
   * Same formula as Arrays.hashCode(byte[]) over the slice's bytes only, so equal contents at
   * different offsets hash alike. An empty slice hashes to 1.
   */
  @Override
  public int hashCode() {
    // Based on the slice's content, to agree with equals.
    int hash = 1;
    for (int i = 0; i < getLength(); i++) {
      hash = 31 * hash + getByte(i);
    }
    return hash;
  }

  @Override
  public boolean equals(final Object obj) {
    // Compares contents only; the offset and the size of the backing array play no part.
    if (obj == null || !(obj instanceof ByteSlice)) {
      return false;
    }
    final ByteSlice other = (ByteSlice) obj;
    if (getArray() == null && other.getArray() == null) {
      return true;
    }
    if (getLength() != other.getLength()) {
      return false;
    }
    for (int i = 0; i < getLength(); i++) {
      if (other.getByte(i) != getByte(i)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Writes the bytes of this slice directly to the given stream, without
   * copying them first. Does nothing if the slice is empty or out of range.
   * @param writer The output stream to write to.
   * @throws IOException if there's an io error.
   */
  public void writeTo(final OutputStream writer) throws IOException {
    // Writes nothing, without error, when the slice is empty or runs past the end of its array.
    if (array == null || array.length < 1 || length < 1 || (length+offset) > array.length) return;
    writer.write(array, offset, length);
  }

  /**
   * DataOutputStream is both an OutputStream and a DataOutput, so without this overload a call
   * with one would match two methods and not compile.
   */
  public void writeTo(final DataOutputStream writer) throws IOException {
    if (array == null || array.length < 1 || length < 1 || (length+offset) > array.length) {
      return;
    }
    writer.write(array,offset,length);
  }

  public void writeTo(final DataOutput writer) throws IOException {
    if (array == null || array.length < 1 || length < 1 || (length+offset) > array.length) {
      return;
    }
    writer.write(array,offset,length);
  }
}
