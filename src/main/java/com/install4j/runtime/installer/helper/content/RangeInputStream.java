/*
 * Restricts reading to a window of a file. The constructor skips ahead to start and resets the
 * byte count. Every read, skip and available call is then clamped to end minus the bytes counted
 * since that reset.
 */
package com.install4j.runtime.installer.helper.content;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

class RangeInputStream extends InputStream {

    private ByteCountingInputStream stream;
    /**
     * Compared with the count taken after the reset, so it limits bytes read past start. With
     * start 100 and end 50, bytes 100 to 149 are delivered.
     */
    private long end;

    protected RangeInputStream(File file, long start, long end) throws IOException {
        this.end = end;
        stream = new ByteCountingInputStream(new FileInputStream(file));
        seekTo(start);
        // The reset keeps the skipped prefix out of remaining().
        stream.resetCount();
    }

    public int read() throws IOException {
        if (isExhausted()) {
            return -1;
        } else
            return stream.read();
    }

    public int read(byte[] array) throws IOException {
        return read(array, 0, array.length);
    }

    public int read(byte[] array, int offset, int n) throws IOException {
        long avail = clampToRemaining(n);
        // A zero-length request is passed through to the wrapped stream instead of returning -1,
        // even at the end of the window.
        if (avail == 0 && n > 0) {
            return -1;
        } else
            return stream.read(array, offset, (int) avail);
    }

    public long skip(long n) throws IOException {
        long avail = clampToRemaining(n);
        return stream.skip(avail);
    }

    public int available() throws IOException {
        long avail = clampToRemaining(stream.available());
        return (int) avail;
    }

    private long clampToRemaining(long n) {
        return Math.min(remaining(), n);
    }

    private boolean isExhausted() {
        return remaining() <= 0;
    }

    private long remaining() {
        return end - stream.getCount();
    }

    private void seekTo(long n) throws IOException {
        long totalSkipped = 0;
        // skip may move fewer bytes than asked, so it repeats. A result of 0 or less means no
        // progress and ends the loop, and the shortfall then raises IOException.
        while (totalSkipped < n) {
            long skipped = stream.skip(n - totalSkipped);
            if (skipped <= 0)
                break;
            totalSkipped += skipped;
        }

        if (totalSkipped < n)
            throw new IOException("could not seek pos " + n);
    }

}
