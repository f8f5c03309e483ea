/*
 * Reads typed values one after another from a ByteSlice, keeping a single read position that each
 * read method starts from and then moves past the bytes it consumed. Decoding is handed to
 * ByteSlice accessors and ByteCodec helpers, with the current position passed in. The constructors
 * and seek set the position without checking it against the slice.
 */
package ca.syberia.util;

public class ByteCursor2 implements BinaryReader {
    private final ByteSlice buffer;
    private int position;

    public ByteCursor2(byte[] bytes, int position) {
        buffer = new ByteSlice(bytes);
        this.position = position;
    }

    public ByteCursor2(byte[] bytes) {
        this(bytes, 0);
    }

    public ByteCursor2(ByteSlice buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    public ByteCursor2(ByteSlice buffer) {
        this(buffer, 0);
    }

    public void seek(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Adds the slice offset to the position, so reads are relative to the start of the slice
     * rather than to the backing array. System.arraycopy throws if length runs past the end of
     * either array.
     */
    public int readInto(byte[] dest, int destOffset, int length) {
        System.arraycopy(
                        buffer.getArray(),
                        this.buffer.getOffset() + position,
                        dest,
                        destOffset,
                        length);
        position += length;
        return length;
    }

    public int readInto(byte[] dest) {
        return readInto(dest, 0, dest.length);
    }

    /**
     * Reads four bytes through getIntDirect.
     */
    public int getLimit() {
        int value = buffer.getIntDirect(position);
        position += 4;
        return value;
    }

    public long readLong() {
        long value = buffer.getLongLE(position);
        position += 4;
        return value;
    }

    public byte readByte() {
        byte value = buffer.getByte(position);
        position += 1;
        return value;
    }

    public short readShort() {
        // Masks the signed byte to 0 to 255, so a stored 0xFF reads as 255 instead of -1.
        return (short)(((short)readByte()) & 0xFF);
    }

    public short readUnsignedShort() {
        // Reads two bytes in big-endian order.
        short value = buffer.getShortBE(position);
        position += 2;
        return value;
    }

    public int readUnsignedByte() {
        int value = buffer.getIntLE(position);
        position += 2;
        return value;
    }

    public long readUnsignedInt() {
        long value = buffer.getLongBE(position);
        position += 8;
        return value;
    }

    public int available() {
        // Consumes three bytes, decoded by ByteCodec.readMedium.
        int value = ByteCodec.readMedium(buffer, position);
        position += 3;
        return value;
    }

    public float readFloat() {
        float value = ByteCodec.readFloat(buffer, position);
        position += 4;
        return value;
    }

    public double readDouble() {
        double value = ByteCodec.readDouble(buffer, position);
        position += 8;
        return value;
    }

    public String readString(int length) {
        String value = ByteCodec.readString(buffer, position, length);
        position += (length);
        return value;
    }
}
