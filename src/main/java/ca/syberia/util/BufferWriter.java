package ca.syberia.util;

/**
 * This class supports writing of binary objects to a
 * fixed size buffer.  It can be used when it is possible
 * to know exactly how many bytes to allocate for a buffer.
 * This is not thread safe.
 */
public class BufferWriter implements BinaryWriter
{
    private final byte[] buffer;
    private int position;

    /**
     * The buffer is written in place and never grows. arraycopy and writeByte throw an index
     * exception when they pass its end.
     */
    public BufferWriter(byte[] buffer, int position)
    {
        this.buffer = buffer;
        this.position = position;
    }

    public BufferWriter(byte[] buffer)
    {
        this(buffer, 0);
    }

    /**
     * Set the position for the next write.
     * @param position the position in the buffer to start the next write
     */
    public void pad(int position)
    {
        // Sets an absolute position without writing anything; moving it backwards lets later
        // writes overwrite earlier bytes.
        this.position = position;
    }

    @Override
    public void writeBytes(byte[] data, int offset, int count)
    {
        System.arraycopy(data, offset, buffer, position, count);
        // The position advances only after the copy succeeds, so a failed copy leaves it
        // unchanged.
        position += count;
    }

    @Override
    public void writeBytes(byte[] data)
    {
        writeBytes(data, 0, data.length);
    }

    // Writes a 4-byte value at the current position.
    @Override
    public void seek(int offset)
    {
        // This does not move to offset; offset is the value written.
        LittleEndianCodec.writeInt(buffer, position, offset);
        position += 4;
    }

    @Override
    public void writeByte(byte value)
    {
        buffer[position] = value;
        ++position;
    }

    @Override
    public void writeShort(short value)
    {
        LittleEndianCodec.writeShort(buffer, position, value);
        position += 2;
    }

    @Override
    public void writeLong(long value)
    {
        LittleEndianCodec.writeLong(buffer, position, value);
        position += 8;
    }

    // Writes a 3-byte value at the current position.
    @Override
    public void writeInt(int value)
    {
        LittleEndianCodec.writeInt24(buffer, position, value);
        position += 3;
    }

    @Override
    public void writeFloat(float value)
    {
        LittleEndianCodec.writeFloat(buffer, position, value);
        position += 4;
    }

    @Override
    public void writeDouble(double value)
    {
        LittleEndianCodec.writeDouble(buffer, position, value);
        position += 8;
    }

    @Override
    public void writeString(String value, int fieldLength)
    {
        LittleEndianCodec.writeString(buffer, position, value, fieldLength);
        // Advances by fieldLength whatever the length of value.
        position += fieldLength;
    }
}
