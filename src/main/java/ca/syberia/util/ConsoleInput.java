package ca.syberia.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads console input on a daemon thread and queues each trimmed, non-empty
 * line. All access to the standard input stream should go through this
 * class.
 */
public class ConsoleInput extends Thread {
  /**
   * Created lazily on the first call to instance(); every later call gets the same queue.
   */
  private static ConsoleInput instance = null;

  private final MessageQueue handler = new MessageQueue();
  private final BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));

  /**
   * Returns the queue that receives the console lines, starting the reader
   * thread on first use.
   */
  public static MessageQueue instance() {
    if (instance == null) {
      instance = new ConsoleInput();
      instance.start();
    }
    return instance.getHandler();
  }

  private ConsoleInput() {
    // A daemon thread, so a read blocked on standard input never keeps the JVM from exiting.
    setDaemon(true);
  }

  private MessageQueue getHandler() {
    return handler;
  }

  /**
   * Never returns. After end of stream or an IOException it waits 200 ms and reads again.
   */
  public void run() {
    while (true) {
      try {
        String s;
        // readLine returns null at the end of the stream.
        while ((s = reader.readLine()) != null) {
          s = s.trim();
          if (s.length() > 0) {
            handler.add(s);
          }
        }
        // we don't care if this sleep is interrupted or not.
        try {
          Thread.sleep(200);
        } catch (InterruptedException ignore) {
        }
      } catch (IOException ignore) {
      }
    }

  }
}
