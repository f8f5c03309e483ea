package ca.syberia.util;

import ca.syberia.progress.ProgressTracker;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds a block of bytes, optionally read from an input stream.
 *
 * When the number of bytes to read is unknown, the stream is read in fixed-size
 * blocks which are concatenated at the end.
 */
public class DataBlock implements Sized
{
    private static final String UNIT_SUFFIX = " bytes";
    /**
     * Chunk size used when the total length is unknown.
     */
    static final int BLOCK_SIZE = 1024;
    private static final String DEFAULT_TASK_NAME = "DataBuffer";
    private final byte[] data;

    /**
     * Primarily used as a container for holding bytes to be streamed.
     *
     * @param data Data to back the buffer.
     */
    @Deprecated
    public DataBlock(byte[] data, int length)
    {
        // length is ignored, so size() is always data.length.
        this.data = data;
    }

    /**
     * Primarily used as a container for holding bytes to be streamed.
     *
     * @param data Data to back the buffer.
     */
    public DataBlock(byte[] data)
    {
        this.data = data;
    }

    /**
     * Creates a DataBlock object from the data found in the input.  The input
     * stream is closed afterwards.
     *
     * @param inStream Input stream to read data from.
     * @throws IOException If there is an error with the input stream.
     */
    public DataBlock(InputStream inStream, int byteCount) throws IOException
    {
        this(inStream, byteCount, new ProgressTracker(DEFAULT_TASK_NAME));
    }

    /**
     * Creates a DataBlock object from the data found in the input, and
     * updates a progress tracker.
     *
     * @param inStream Input stream to read data from.
     * @param tracker Progress tracker.
     * @throws IOException If there is an error creating the data object.
     */
    public DataBlock(InputStream inStream, int byteCount, ProgressTracker tracker) throws IOException
    {
        this(inStream, byteCount, tracker, 0);
    }

    /**
     * Creates a DataBlock object from the data found in the input, and
     * updates a progress tracker.
     *
     * @param inStream Input stream to read data from.
     * @param byteCount Number of bytes to read, if known.  Pass in negative number for unknown.
     * @param tracker Progress tracker, may be null.
     * @param priority Priority used for logging.
     * @throws IOException If there is an error creating the data object.
     */
    public DataBlock(InputStream inStream, int byteCount, ProgressTracker tracker, int priority)
                                                                                                          throws IOException
    {
        if (Log.isEnabled(priority)) {
            String byteCountStr = (byteCount < 0) ? "unknown length": byteCount + UNIT_SUFFIX;
            Log.log(this, 1, priority, "Reading data block of " + byteCountStr + (tracker == null ? "" : " " + tracker.getName()));
        }
        ProgressTracker outdiv = new ProgressTracker(tracker, 99.f);
        try {
            // A byteCount of zero is treated like a negative one and reads to the end of the
            // stream.
            if (byteCount > 0) {
                this.data = readExactly(inStream, byteCount, outdiv);
            } else {
                this.data = readToEnd(inStream, outdiv);
            }
            // Closing here lets a close failure on the success path propagate. The close in
            // finally covers the failure path and swallows its own errors.
            inStream.close();
        } finally {
            try {
                inStream.close();
            } catch (IOException e) {
                // Swallow.
            }
            if (tracker != null) {
                // The rate is skipped when no time has elapsed, which avoids division by zero.
                long elapsed = outdiv.getElapsedTime();
                tracker.finishStepWith(this, priority, this.size() + " bytes" + 
                                      ((elapsed > 0) ? ("(" + (this.size()/elapsed) + "kB/s)"): ""));
            }
        }
    }

    private byte[] readToEnd(InputStream inStream, ProgressTracker outdiv) throws IOException
    {
        boolean done = false;
        int bytesRead = 0;
        List<byte[]> blocks = new ArrayList<>(25);
        int lastBlockBytesRead = 0;
        while (!done) {
            byte[] block = new byte[BLOCK_SIZE];
            bytesRead = readFully(inStream, block);
            if (bytesRead > 0) {
                blocks.add(block);
                lastBlockBytesRead = bytesRead;
            }
            // readFully returns less than a full block only at end of stream, so a short block
            // ends the loop.
            done = bytesRead < block.length;
            if (outdiv != null) {
                outdiv.advanceClamped(this, 1, false);
            }
        }
        // 2500 bytes give blocks of 1024, 1024 and 452, which total 2500. For exactly 2048 bytes
        // the final read returns 0 and is not added, so lastBlockBytesRead stays 1024 and the
        // total is still 2048.
        return concatBlocks(blocks, BLOCK_SIZE, lastBlockBytesRead); 
    }
    
    private static int readFully(InputStream inStream, byte[] block) throws IOException
    {
        int totalBytesRead = 0, nextChunkSize = 0;
        // Keeps reading through short reads until the block is full or read returns -1.
        while (totalBytesRead < block.length && (nextChunkSize = inStream.read(block, totalBytesRead, block.length - totalBytesRead)) != -1) {
            totalBytesRead += nextChunkSize;
        }
        return totalBytesRead;
    }

    private static byte[] concatBlocks(List<byte[]> blocks, int blockSize, int lastBlockBytesRead)
    {
        // An empty stream gives an empty array, never null.
        if (blocks.isEmpty()) {
            return new byte[0];
        }
        // Every block except the last is full: (n - 1) * blockSize + lastBlockBytesRead.
        byte[] concatenatedBlock = new byte[(blocks.size() - 1) * blockSize + lastBlockBytesRead];
        int destPos = 0;
        Iterator<byte[]> blockIter = blocks.iterator();
        while (blockIter.hasNext()) {
            byte[] nextBlock = blockIter.next();
            int roughSize = blockIter.hasNext() ? blockSize : lastBlockBytesRead;
            System.arraycopy(nextBlock, 0, concatenatedBlock, destPos, roughSize);
            destPos += roughSize;
        }
        return concatenatedBlock;
    }

    private byte[] readExactly(InputStream stream, int byteCount, ProgressTracker tracker) throws IOException
    {
        tracker.setStepCount(byteCount);
        int bytesRead = 0;
        byte[] exactBytes = new byte[byteCount];
        while (bytesRead < byteCount) {
            int tempCount = stream.read(exactBytes, bytesRead, byteCount - bytesRead);
            // Reaching end of stream before byteCount bytes is an error, and the tracker is marked
            // complete before throwing.
            if (tempCount < 0) { 
                tracker.completeFrom(this);
                throw new IOException("End of stream reached:  Read " + bytesRead + " of " + byteCount + " bytes");
            }
            tracker.advanceSteps(this, tempCount, false);
            bytesRead += tempCount;
        }
        return exactBytes;
    }

    public byte[] getData()
    {
        // Returns the backing array itself, not a copy.
        return data;
    }

    public ByteSlice asBuffer()
    {
        return new ByteSlice(data, 0, size());
    }

    public int getLength()
    {
        // A null array counts as length 0.
        return data == null ? 0: data.length;
    }

    @Override
    public int size()
    {
        return getLength();
    }
}
