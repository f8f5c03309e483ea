package ca.syberia.segment;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Each write is handed to a TimeoutWriter worker thread and the caller waits for it to finish.
 */
public class TimeoutOutputStream extends OutputStream {

  private final TimeoutWriter buffer;

  /**
   * Constructs an object with the specified properties.
   */
  public TimeoutOutputStream(OutputStream out) {
    // No timeout is set, so the timeout is 0 and writes wait without limit.
    buffer = new TimeoutWriter(out);
  }

  /**
   * Constructs an object with the specified properties.
   */
  public TimeoutOutputStream(OutputStream out, int timeoutMillis) {
    buffer = new TimeoutWriter(out);
    buffer.setTimeout(timeoutMillis);
  }

  /**
   * Sets the timeout in milliseconds.
   */
  public synchronized void setTimeout(int timeoutMillis) {
    buffer.setTimeout(timeoutMillis);
  }

  /**
   * Writes a the single byte to the output stream.
   */
  public synchronized void write(int b) throws IOException {
    final byte[] array = new byte[1];
    array[0] = (byte)b;
    // Each byte is a separate hand-off to the worker, with its own wait.
    buffer.writeAsync(array, 0, 1);
  }

  /**
   * Writes the byte array to the output stream.
   */
  @Override
  public synchronized void write(byte[] b) throws IOException {
    buffer.writeAsync(b, 0, b.length);
  }

  /**
   * Writes len bytes from the buffer, starting at offset off.
   */
  public synchronized void write(byte[] b, int off, int len) throws IOException {
    buffer.writeAsync(b, off, len);
  }

  /**
   * Flushes the output stream. 
   */
  @Override
  public synchronized void flush() throws IOException {
    // Runs on the calling thread, so flushing is not subject to the timeout.
    buffer.flushOut();
  }

  /**
   * Closes the output stream and releases all system resources associated with this stream.
   */
  @Override
  public synchronized void close() throws IOException {
    buffer.closeOut();
  }
  
}
