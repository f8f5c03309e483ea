/*
 * Wraps a stream and keeps a running total of the bytes returned by reads and skips. Callers can
 * read that total or set it back to zero.
 */
package com.install4j.runtime.installer.helper.content;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class ByteCountingInputStream extends FilterInputStream {
  private long count = 0;

  public ByteCountingInputStream(InputStream in) {
    super(in);
  }

  public int read() throws IOException {
    int b = in.read();
    // The end-of-stream value -1 is not counted.
    if (b > -1)
      ++count;
    return b;
  }

  public int read(byte[] b, int off, int len) throws IOException {
    int read = in.read(b, off, len);
    // A return of 0, or -1 at end of stream, leaves the count unchanged.
    if (read > 0)
      count += read;
    return read;
  }

  public long skip(long length) throws IOException {
    long skipped = super.skip(length);
    count += skipped;
    return skipped;
  }

  public long getCount() {
    return count;
  }

  public void resetCount() {
    count = 0;
  }
}
