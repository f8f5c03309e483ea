package ca.syberia.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Passes every call to the delegate. Reads, skip, available, mark and reset are synchronized on
 * this wrapper, so callers sharing it can't interleave them; close, markSupported and toString are
 * not synchronized.
 */
@javax.annotation.concurrent.ThreadSafe
public class DelegatingInputStream extends InputStream {
    /** The delegate for the {@link DelegatingInputStream}. The delegate is the
     * {@link InputStream} that will actually be used. */
    private final InputStream delegate;

    /** Constructs a {@link DelegatingInputStream} with the specified {@link
     * InputStream} as the {@link DelegatingInputStream}'s delegate.
     *
     * @param delegate the {@link InputStream} used as the delegate.
     */
    public DelegatingInputStream(InputStream delegate) {
        // A null delegate is accepted here but makes the first call throw NullPointerException.
        this.delegate = delegate;
    }

    public String toString() {
        return delegate.toString();
    }

    public synchronized int available() throws IOException {
        return delegate.available();
    }

    public void close() throws IOException {
        delegate.close();
    }

    public synchronized void mark(int readlimit) {
        delegate.mark(readlimit);
    }

    public boolean markSupported() {
        return delegate.markSupported();
    }

    public synchronized int read() throws IOException {
        return delegate.read();
    }

    public synchronized int read(byte[] buffer, int offset, int count)
    throws IOException {
        return delegate.read(buffer, offset, count);
    }

    public synchronized int read(byte[] buffer) throws IOException {
        return delegate.read(buffer);
    }

    public synchronized void reset() throws IOException {
        delegate.reset();
    }

    public synchronized long skip(long byteCount) throws IOException {
        return delegate.skip(byteCount);
    }
}
