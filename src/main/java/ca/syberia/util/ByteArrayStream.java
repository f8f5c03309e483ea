/*
 * Reads a fixed range of a byte array as an InputStream without copying the array. A position
 * moves from offset toward end as read and skip consume bytes, and mark and reset save and restore
 * that position.
 */
package ca.syberia.util;

import java.io.IOException;
import java.io.InputStream;

@javax.annotation.concurrent.NotThreadSafe
public class ByteArrayStream extends InputStream
{
    private final byte[] array;

    private final int end;
    private int position;
    private int markPosition;


    public ByteArrayStream(final byte[] array, final int offset, final int length)
    {
        this.array = array;
        // Clamps end to the array length, so a length reaching past the array is cut short: an
        // array of 10, offset 4 and length 20 give end 10 and available() of 6.
        this.end = Math.min(length + offset, this.array.length);
        // Until mark is called, reset returns to offset.
        this.markPosition = offset;
        this.position = offset;
    }

    public ByteArrayStream(final byte[] array)
    {
        this(array, 0, array.length);
    }

    @Override
    public boolean markSupported()
    {
        return true;
    }

    @Override
    public void mark(final int readLimitBytes)
    {
        // The read limit is ignored because every byte stays in the array.
        markPosition = position;
    }

    @Override
    public void reset() throws IOException
    {
        position = markPosition;
    }

    @Override
    public final int available()
    {
        return end - position;
    }

    @Override
    public final int read()
    {
        if (position < end)
        {
            return array[position++] & 0xFF;
        }
        else
        {
            return -1;
        }
    }

    @Override
    public final int read(final byte[] buffer, final int destOffset, final int destLengthInBytes)
    {
        if (position >= end)
        {
            return -1;
        }
        final int count = Math.min(end - position, destLengthInBytes);
        System.arraycopy(array, position, buffer, destOffset, count);
        position += count;
        return count;
    }

    /**
     * @param bytesToSkipAhead the number of bytes to skip; negative skips none.
     * @return the number of bytes skipped.
     */
    @Override
    public final long skip(final long bytesToSkipAhead)
    {
        // Negative requests become 0 and the count is capped at the bytes left, so skip never
        // moves position past end.
        final long numBytesToSkip
                = Math.min(end - position, (bytesToSkipAhead < 0 ? 0 : bytesToSkipAhead));
        position += numBytesToSkip;
        return numBytesToSkip;
    }
}
