/*
 * Presents a file and its numbered continuation files as one input stream. When the current part
 * is used up, it closes that part and opens the file named by the original absolute path plus "."
 * and the next index, starting at 0. Reading ends at the first part number with no file.
 */
package com.install4j.runtime.installer.helper.content;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

class MultiPartFileInputStream extends InputStream {

    private File file;
    /**
     * Index of the next continuation to try. It is post-incremented on every attempt, so a file
     * "data" is followed by "data.0", then "data.1".
     */
    private int partIndex = 0;
    /**
     * Length of the part currently open, compared with the wrapper's byte count to detect the end
     * of that part.
     */
    private long totalLength;
    private ByteCountingInputStream stream;

    protected MultiPartFileInputStream(File file) throws FileNotFoundException {
        stream = new ByteCountingInputStream(new FileInputStream(file));
        totalLength = file.length();
        this.file = file;
    }

    private boolean openNextPart() throws IOException {
        File nextPart = new File(file.getAbsolutePath() + "." + (partIndex++));
        if (nextPart.exists()) {
            stream.close();
            stream = new ByteCountingInputStream(new FileInputStream(nextPart));
            totalLength = nextPart.length();
            return true;
        } else
            return false;
    }

    public int read() throws IOException {
        int ret = stream.read();
        // Single-byte reads switch parts when the stream returns -1 rather than when the count
        // runs out, then retry on the new part.
        if (ret == -1 && openNextPart()) {
            return read();
        } else
            return ret;
    }

    public int read(byte[] array) throws IOException {
        return read(array, 0, array.length);
    }

    public int read(byte[] array, int offset, int n) throws IOException {
        // Bulk reads, skip and available check the count before delegating, so a single call only
        // touches one part and returns no more than that part holds.
        if (isPartExhausted() && openNextPart()) {
            return read(array, offset, n);
        } else
            return stream.read(array, offset, n);
    }

    public long skip(long n) throws IOException {

        if (isPartExhausted() && openNextPart()) {
            return skip(n);
        } else
            return stream.skip(n);
    }

    public int available() throws IOException {
        if (isPartExhausted() && openNextPart()) {
            return available();
        } else
            return stream.available();
    }

    private boolean isPartExhausted() {
        return stream.getCount() >= totalLength;
    }

    public void close() throws IOException {
        stream.close();
    }

}
