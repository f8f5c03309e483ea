/*
 * Reads values in sequence from a byte array by keeping a single cursor position. Each read
 * decodes at the current position, either directly or through LittleEndianCodec, and then advances
 * the position by the number of bytes it consumed. seek moves the cursor to any value without
 * checking it. A read that runs past the end of the array fails with IndexOutOfBoundsException, or
 * with whatever the codec throws.
 */
package ca.syberia.util;

public class ByteCursor implements BinaryReader {
   private final byte [] data;
   private int position;

   public ByteCursor(byte [] data, int position) {
      this.data = data;
      this.position = position;
   }

   public ByteCursor(byte [] data) {
      this(data, 0);
   }

   public void seek(int position) {
      this.position = position;
   }

   public int getPosition() {
      return position;
   }

   /**
    * Copies length bytes that start at the cursor. If either range is out of bounds,
    * System.arraycopy throws and the position is not moved. On success the position advances by
    * length, and length is returned.
    */
   public int readInto(byte [] dest, int offset, int length) {
      System.arraycopy(data, position, dest, offset, length);
      position += length;
      return length;
   }

   public int readInto(byte [] dest) {
      return readInto(dest, 0, dest.length);
   }

   /**
    * Consumes four bytes, decoded by LittleEndianCodec.readInt.
    */
   public int getLimit() {
      int limit = LittleEndianCodec.readInt(data, position);
      position += 4;
      return limit;
   }

   public long readLong() {
      long value = LittleEndianCodec.readUnsignedInt(data, position);
      position += 4;
      return value;
   }

   public byte readByte() {
      int b = data[position];
      position += 1;
      return (byte) b;
   }

   /**
    * Masks one byte with 0x00ff, so a byte of 0xFF gives 255 instead of -1.
    */
   public short readShort() {
      return (short) (0x00ff & readByte());
   }

   public short readUnsignedShort() {
      short value = LittleEndianCodec.readShort(data, position);
      position += 2;
      return value;
   }

   /**
    * Consumes two bytes through LittleEndianCodec.readUnsignedShort and returns them widened to
    * int.
    */
   public int readUnsignedByte() {
      int value = LittleEndianCodec.readUnsignedShort(data, position);
      position += 2;
      return value;
   }

   /**
    * Consumes eight bytes through LittleEndianCodec.readLong.
    */
   public long readUnsignedInt() {
      long value = LittleEndianCodec.readLong(data, position);
      position += 8;
      return value;
   }

   /**
    * Consumes three bytes through readInt24, so calling it also moves where the next read starts.
    */
   public int available() {
      int value = LittleEndianCodec.readInt24(data, position);
      position += 3;
      return value;
   }

   public float readFloat() {
      float value = LittleEndianCodec.readFloat(data, position);
      position += 4;
      return value;
   }

   public double readDouble() {
      double value = LittleEndianCodec.readDouble(data, position);
      position += 8;
      return value;
   }

   public String readString(int length) {
      String s = LittleEndianCodec.readString(data, position, length);
      position += length;
      return s;
   }
}
