/*
 * Converts between Java primitives and little-endian byte layouts in a plain array at a given
 * offset, with the least significant byte first. The float, double and half-float forms reuse the
 * integer readers and writers on their raw bit patterns. Strings are stored as zero-terminated
 * byte runs inside a fixed-size field. No bounds are checked, so an offset too close to the end of
 * the array throws ArrayIndexOutOfBoundsException.
 */
package ca.syberia.util;

public class LittleEndianCodec {
    /**
     * Reads an 4 byte int from the specified buffer, starting at the
     * specified offset in the buffer.
     *
     * @param buffer
     *      The buffer from which bytes will be read to construct the int.
     * @param offset
     *      The offset at which to start reading bytes from the buffer.
     *
     * @return An 4 byte int constructed from the specified binary buffer,
     *         starting at offset.
     */
    public static int readInt(byte[] buffer, int offset) {
        // Each byte is masked to 0 to 255 before shifting, so sign extension cannot spread ones
        // into the higher bytes. The bytes 78 56 34 12 give 0x12345678.
        return  (buffer[offset + 3] & 0xff) << 24 |
                (buffer[offset + 2] & 0xff) << 16 |
                (buffer[offset + 1] & 0xff) << 8  |
                (buffer[offset + 0] & 0xff);
    }

    public static long readUnsignedInt(byte[] buffer, int offset) {
        // Widening to long and keeping only the low 32 bits turns a negative int such as -1 into
        // 4294967295.
        return readInt(buffer, offset) & 0x00000000ffffffffL;
    }

    public static void writeInt(byte[] buffer, int offset, int value) {
        buffer[offset + 3] = (byte)((value >> 24) & 0xff);
        buffer[offset + 2] = (byte)((value >> 16) & 0xff);
        buffer[offset + 1] = (byte)((value >> 8) & 0xff);
        buffer[offset + 0] = (byte)(value & 0xff);
    }

    public static short readShort(byte[] buffer, int offset) {
        // The cast to short keeps bit 15 as the sign, so bytes FF 7F read as 32767 and bytes 00 80
        // read as -32768.
        return (short)((buffer[offset + 1] & 0xff) << 8 |
                        buffer[offset + 0] & 0xff);
    }

    public static int readUnsignedShort(byte[] buffer, int offset) {
        return readShort(buffer, offset) & 0x0000ffff;
    }

    public static void writeShort(byte[] buffer, int offset, short value) {
        buffer[offset + 1] = (byte)((value >> 8) & 0xff);
        buffer[offset + 0] = (byte)((value >> 0) & 0xff);
    }

    public static long readLong(byte[] buffer, int offset) {
        return  (long)(buffer[offset + 7] & 0xff) << 56 |
                (long)(buffer[offset + 6] & 0xff) << 48 |
                (long)(buffer[offset + 5] & 0xff) << 40 |
                (long)(buffer[offset + 4] & 0xff) << 32 |
                (long)(buffer[offset + 3] & 0xff) << 24 |
                (long)(buffer[offset + 2] & 0xff) << 16 |
                (long)(buffer[offset + 1] & 0xff) << 8  |
                (long)(buffer[offset + 0] & 0xff);
    }

    public static void writeLong(byte[] buffer, int offset, long value) {
        buffer[offset + 7] = (byte)((value >> 56) & 0xff);
        buffer[offset + 6] = (byte)((value >> 48) & 0xff);
        buffer[offset + 5] = (byte)((value >> 40) & 0xff);
        buffer[offset + 4] = (byte)((value >> 32) & 0xff);
        buffer[offset + 3] = (byte)((value >> 24) & 0xff);
        buffer[offset + 2] = (byte)((value >> 16) & 0xff);
        buffer[offset + 1] = (byte)((value >> 8) & 0xff);
        buffer[offset + 0] = (byte)(value & 0xff);
    }

    public static int readInt24(byte[] buffer, int offset) {
        // The top byte is left unmasked so its sign fills bits 24 to 31, so bytes 00 00 80 give
        // -8388608.
        return  (buffer[offset + 2] << 16) |
                (buffer[offset + 1] & 0xff) << 8  |
                (buffer[offset + 0] & 0xff);
    }

    public static int readUnsignedInt24(byte[] buffer, int offset) {
        // Masking to 24 bits undoes that sign extension, so the same bytes give 8388608.
        return readInt24(buffer, offset) & 0x00ffffff;
    }

    public static void writeInt24(byte[] buffer, int offset, int value) {
        buffer[offset + 2] = (byte)((value >> 16) & 0xff);
        buffer[offset + 1] = (byte)((value >> 8) & 0xff);
        buffer[offset + 0] = (byte)(value & 0xff);
    }

    public static float readFloat(byte[] buffer, int offset) {
        return Float.intBitsToFloat(readInt(buffer, offset));
    }

    public static void writeFloat(byte[] buffer, int offset, float value) {
        writeInt(buffer, offset, Float.floatToIntBits(value));
    }

    public static double readDouble(byte[] buffer, int offset) {
        return Double.longBitsToDouble(readLong(buffer, offset));
    }

    public static void writeDouble(byte[] buffer, int offset, double value) {
        writeLong(buffer, offset, Double.doubleToLongBits(value));
    }

    public static double readHalfFloat(byte[] buffer, int offset) {
        return Float16.bitsToFloat(readUnsignedShort(buffer, offset));
    }

    public static String readString(byte[] buffer, int offset, int maxLen) {
        int len = 0;
        // Stops at the first zero byte or after maxLen bytes, whichever comes first. The bytes are
        // decoded with the platform default charset.
        while (len < maxLen && buffer[offset + len] != 0)
            len++;

        if (len > 0)
            return new String(buffer, offset, len);
        return new String();
    }

    public static void writeString(byte[] buffer, int offset, String str,
                                   int size) {
        byte[] strBuf = str.getBytes();
        // Keeps one byte of the field for the zero terminator, so a longer string is cut to size -
        // 1 bytes.
        int len = Math.min(strBuf.length, size - 1);
        if (len > 0) 
            System.arraycopy(strBuf, 0, buffer, offset, len);
        buffer[offset + len] = 0;
    }
}
