package ca.syberia.util;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A simple byte array output stream. The buffer automatically grows as data is
 * written to it. The data can be retrieved using <code>toByteArray()</code>
 * and <code>toString()</code>.
 */
@ext.annotation.marker.ClassMarker
public class GrowableByteStream extends OutputStream
{
    private static final int DEFAULT_CAPACITY = 32;
    /**
     * Only bytes 0 to count - 1 hold data; the rest is spare capacity.
     */
    private byte buffer[];
    private int count;

    /** Creates a new GrowableByteStream. */
    public GrowableByteStream()
    {
        this(DEFAULT_CAPACITY);
    }

    /** Creates a new GrowableByteStream. */
    public GrowableByteStream(int initialCapacity)
    {
        buffer = new byte[initialCapacity];
        count = 0;
    }
    
    /**
     * Resets the buffer so you can use it again.
     */
    public void reset()
    {
        // Keeps the buffer and its old bytes, which later writes overwrite.
        count = 0;
    }

    /** Returns the size of the data that has been written to the stream. */
    public int size()
    {
        return count;
    }

    /**
     * Returns the written bytes; this is the internal buffer itself
     * when it is exactly full.
     * 
     * @return The bytes from this stream.
     */
    public byte[] toByteArray()
    {
        // The caller then shares the buffer, so after reset() further writes overwrite the
        // returned array. Without a reset, the next write allocates a new buffer.
        if (count == buffer.length) {
            return buffer;
        }
        byte[] buffer2 = new byte[count];
        System.arraycopy(buffer, 0, buffer2, 0, count);
        return buffer2;
    }

    /** Gets the curent contents of this byte stream as a string. */
    @Override
    public String toString()
    {
        // Decodes with the platform default charset.
        return new String(buffer, 0, count);
    }

    /**
     * Writes a byte to the output stream.
     * 
     * @param b The byte to write.
     */
    @Override
    public void write(int b)
    {
        ensureCapacity(1);
        // Only the low 8 bits of b are kept.
        buffer[count++] = (byte)b;
    }

    private void ensureCapacity(final int numBytes)
    {
        // Doubles the length, or grows to exactly the needed size if doubling is not enough:
        // length 32, count 30 and 40 more bytes gives 70. A zero initial capacity therefore grows
        // to exactly the first write's size.
        if (count + numBytes > buffer.length) {
            // Double the size of the buffer each time it needs to grow...
            int newSize = 2 * buffer.length;
            if (count + numBytes > newSize) {
                newSize = count + numBytes;
            }
            
            byte[] buffer2 = new byte[newSize];
            System.arraycopy(buffer, 0, buffer2, 0, count);
            buffer = buffer2;
        }
    }

    /**
     * Writes an array of bytes to the output stream.
     * 
     * @param b The byte array to write.
     */
    @Override
    public void write(byte[] b, int o, int c)
    {
        // A negative c skips growth, arraycopy then throws, and count is unchanged.
        if (c >= 0) {
            ensureCapacity(c);
        }
        System.arraycopy(b, o, buffer, count, c);
        count += c;
    }

    /**
     * Writes the buffer out to another stream.
     * 
     * @param o The stream to write to.
     * @exception IOException If the output stream itself is bad.
     */
    public void writeTo(OutputStream o) throws IOException
    {
        o.write(buffer, 0, count);
    }

}
