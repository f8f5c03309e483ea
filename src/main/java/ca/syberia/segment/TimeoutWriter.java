package ca.syberia.segment;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;

/**
 * Performs writes to another OutputStream on a daemon worker thread so that they can time out.
 */
class TimeoutWriter implements Runnable {
  
  private final OutputStream out;
  private int timeoutMillis = 0;
  private volatile byte[] pendingBuffer = null;
  private volatile int pendingOffset = 0;
  private volatile int pendingLength = 0;
  private volatile IOException pendingError = null;
  /**
   * True while the worker is idle waiting for a buffer, false while it writes; changed only under
   * this object's monitor.
   */
  private volatile boolean ready = false;
  private volatile Thread worker = null;

  /**
   * Constructs an object with the specified properties.
   */
  TimeoutWriter(OutputStream out) {
    this.out = out;
    startWorker();
  }

  /**
   * Sets the timeout in milliseconds.
   */
  void setTimeout(int timeoutMillis) {
    // Negative values are ignored and the previous timeout kept; 0 means wait without limit.
    if (timeoutMillis >= 0) {
      this.timeoutMillis = timeoutMillis;
    }
  }

  void flushOut() throws IOException {
    // Flushes on the calling thread, not the worker, with no timeout.
    out.flush();
  }

  synchronized void closeOut() throws IOException {
    stopWorker();
    out.close();
  }

  /**
   * Starts the worker thread and waits until it is ready.
   */
  protected synchronized void startWorker() {
    worker = new Thread(this);
    worker.setDaemon(true);
    worker.start();
    // Blocks until the worker first becomes ready, so no buffer is handed over before it is
    // waiting.
    awaitReady();
  }

  private void awaitReady() {
    while (!ready) {
      try {
        wait();
      } catch (InterruptedException e) {
        // ignore
      }
    }
  }

  /**
   * Signals the worker thread to stop.
   */
  protected synchronized void stopWorker() {
    if (worker != null) {
      // Clearing worker ends the run loop once it wakes; a null buffer makes the woken worker
      // write nothing.
      pendingBuffer = null;
      worker = null;
      notifyAll();
    }
  }

  /**
   * Writes the given buffer on the worker thread, waiting at most the timeout.
   */
  synchronized void writeAsync(byte[] buffer, int offset, int length) throws IOException {
    if (worker == null) {
      throw new IOException("stream is not open");
    }
    // Waits until any previous write has finished before replacing the pending buffer.
    awaitReady();
    pendingBuffer = buffer;
    this.pendingOffset = offset;
    this.pendingLength = length;
    pendingError = null;
    notifyAll();
    try {
      // Releases the monitor so the worker can take the buffer; the worker wakes this thread when
      // it becomes ready again.
      wait(timeoutMillis);
    } catch (InterruptedException e) {
       // ignore
    }
    pendingBuffer = null;

    // Still not ready means the write has not returned in time: the worker is stopped and the
    // stream closed, so later writes fail with "stream is not open".
    if (! ready) {
      closeOut();
      throw new InterruptedIOException("operation timed out");
    } else if (pendingError != null) {
      throw pendingError;
    }
  }

  @Override
  public void run() {
    while (worker != null) {
      synchronized (this) {
        // Announces readiness and wakes waiting writers before releasing the monitor in wait().
        ready = true;
        notifyAll();
        try {
          wait();  // wait for next buffer
        } catch (InterruptedException e) {
          // ignore
        }
        ready = false;
        pendingError = null;
      }
      // Writes outside the lock, so a blocked write cannot stop the timed wait in writeAsync from
      // expiring.
      if (pendingBuffer != null) {
        try {
          out.write(pendingBuffer, pendingOffset, pendingLength);
        } catch (IOException e) {
          // Handed back to writeAsync, which rethrows it on the caller's thread.
          pendingError = e;
        }
      }
    }
  }
  
}
