package ca.syberia.util;

import ca.syberia.logging.Logger2;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

/**
 * A wrapper class for an object implementing the Logger interface.
 */
public class Log {
  private static final String AND_SEPARATOR = " and ";
  /**
   * One character per level, indexed by the LEVEL_* values; it holds one more entry than
   * LEVEL_NAMES.
   */
  public static final char [] LEVEL_CHARS = {
    'D',
    'V',
    'I',
    'W',
    'E',
    'F',
    'X'};

  /**
   * Order follows LEVEL_DEBUG through LEVEL_FATAL, so an index here is the level constant;
   * levelFromName relies on this.
   */
  public static final String [] LEVEL_NAMES = {
    "DEBUG",
    "VERBOSE",
    "INFO",
    "WARNING",
    "ERROR",
    "FATAL"};

  /**
   * Lower than every level, so a backend set to it has every level enabled.
   */
  public static final int LEVEL_ALL = -1;
  public static final int LEVEL_DEBUG = 0;
  public static final int LEVEL_VERBOSE = LEVEL_DEBUG + 1;
  public static final int LEVEL_INFO = LEVEL_VERBOSE + 1;
  public static final int LEVEL_WARNING = LEVEL_INFO + 1;
  public static final int LEVEL_ERROR = LEVEL_WARNING + 1;
  public static final int LEVEL_FATAL = LEVEL_ERROR + 1;
  /**
   * Verbosity reported by NullBackend; higher than every level, so nothing is enabled while no
   * backend is set.
   */
  private static final int MAX_LEVEL = Integer.MAX_VALUE;

  private static final String LINE_BREAK_REPLACEMENT = " & ";

  private static String lineSeparatorTail;
  private static String lineSeparatorHead;

  static {
     // Splits the separator for sanitize. With "\r\n", the head "\r" is dropped and the tail "\n"
     // replaced; with "\n" alone there is no head. Only the first two characters are used.
     String s = System.getProperty("line.separator");
     if (s.length() == 1) {
        lineSeparatorHead = null;
        lineSeparatorTail = s;
     } else {
        lineSeparatorHead = s.substring(0, 1);
        lineSeparatorTail = s.substring(1, 2);
     }
  }

  private static final char PAD_CHAR = ' ';
  private static final int MIN_LENGTH = 8;
  private static final char TRUNCATION_CHAR = '_';
  /**
   * Its length is the largest width toFixedChars accepts.
   */
  private static final char [] PADDING_BUFFER = new char[25];
  static {
     Arrays.fill(PADDING_BUFFER, PAD_CHAR);
  }

  private static final NullBackend NULL_BACKEND = new NullBackend();
  /**
   * Volatile so a backend swapped in setBackend is seen by logging threads that never take LOCK;
   * setBackend never stores null.
   */
  private static volatile Logger2 backend = NULL_BACKEND;

  public static boolean isDebugEnabled() {
    return isEnabled(LEVEL_DEBUG);
  }

  public static boolean isVerboseEnabled() {
    return isEnabled(LEVEL_VERBOSE);
  }

  public static boolean isInfoEnabled() {
    return isEnabled(LEVEL_INFO);
  }

  public static boolean isWarningEnabled() {
    return isEnabled(LEVEL_WARNING);
  }

  public static boolean isErrorEnabled() {
    return isEnabled(LEVEL_ERROR);
  }

  public static boolean isFatalEnabled() {
    return isEnabled(LEVEL_FATAL);
  }

  public static boolean isEnabled(int level) {
    // A message is enabled when its level is at or above the backend's verbosity.
    return backend.getVerbosity() <= level;
  }

  public static void debug(String formalClassName,
                   int lineNumber, 
                   String msg) {
    // The level check comes first so the backend is not called for a message that would be
    // dropped.
    if (!isEnabled(LEVEL_DEBUG)) {
      return;
    }

    backend.log(formalClassName, 
                lineNumber,
                LEVEL_DEBUG,
                msg);
  }

  public static void debug(String formalClassName,
                   int lineNumber, 
                   String msg, 
                   Throwable t) {
    if (!isEnabled(LEVEL_DEBUG)) {
      return;
    }
    backend.log(formalClassName, 
                lineNumber, 
                LEVEL_DEBUG, 
                msg,
                t);
  }

  public static void verbose(String formalClassName, 
                     int lineNumber, 
                     String msg) {
    if (!isEnabled(LEVEL_VERBOSE)) {
      return;
    }

    backend.log(formalClassName, 
                lineNumber,
                LEVEL_VERBOSE,
                msg);
  }

  public static void verbose(String formalClassName, 
                     int lineNumber, 
                     String msg, 
                     Throwable t) {
    if (!isEnabled(LEVEL_VERBOSE)) {
      return;
    }
    backend.log(formalClassName, lineNumber, LEVEL_VERBOSE, msg, t);
  }

  public static void info(String formalClassName,
                  int lineNumber, 
                  String msg) {
    if (!isEnabled(LEVEL_INFO)) {
      return;
    }
    backend.log(formalClassName, 
                lineNumber,
                LEVEL_INFO,
                msg);
  }
  
  public static void warning(String formalClassName, int lineNumber, 
                     String msg) {
    if (!isEnabled(LEVEL_WARNING)) {
      return;
    }

    backend.log(formalClassName, 
                lineNumber,
                LEVEL_WARNING,
                msg);
  }
  
  public static void error(String formalClassName, int lineNumber, 
                   String msg) {
    if (!isEnabled(LEVEL_ERROR)) {
      return;
    }

    backend.log(formalClassName, 
                lineNumber,
                LEVEL_ERROR,
                msg);
  }
  
  public static void error(String formalClassName, int lineNumber, 
                   String msg, Throwable t) {
    if (!isEnabled(LEVEL_ERROR)) {
      return;
    }

    backend.log(formalClassName, 
                lineNumber,
                LEVEL_ERROR,
                msg, 
                t);
  }
  
  public static void fatal(String formalClassName, 
                   int lineNumber, 
                   String msg) {
    if (!isEnabled(LEVEL_FATAL)) {
      return;
    }
    backend.log(formalClassName, 
                lineNumber,
                LEVEL_FATAL,
                msg);
  }

  public static void fatal(String formalClassName, int lineNumber, 
                   String msg, Throwable t) {
    if (!isEnabled(LEVEL_FATAL)) {
      return;
    }
    backend.log(formalClassName, 
                lineNumber,
                LEVEL_FATAL,
                msg, 
                t);
  }

  /**For efficiency, this makes only a call to Class#getName 
    if logging is enabled*/
  public static void fatal(Object caller,
                           int lineNumber, String msg, Throwable t) {
    if (!isEnabled(LEVEL_FATAL)) {
      return;
    }
    backend.log(caller, 
                lineNumber,
                LEVEL_FATAL,
                msg,
                t);
  }

  /**For efficiency, this makes only a call to Class#getName 
    if logging is enabled*/
  public static void debug(Object caller,
                           int lineNumber, String msg) {
    if (!isEnabled(LEVEL_DEBUG)) {
      return;
    }
    backend.log(caller, 
                lineNumber,
                LEVEL_DEBUG,
                msg);
  }
  public static void debug(Object caller,
                    int lineNumber,
                    String msg, 
                    Throwable t) {
    if (!isEnabled(LEVEL_DEBUG)) {
      return;
    }
    backend.log(caller, 
                lineNumber,
                LEVEL_DEBUG,
                msg,
                t);
  }

  /**For efficiency, this makes only a call to Class#getName 
    if logging is enabled*/
  public static void verbose(Object caller,
                           int lineNumber, String msg) {
    if (!isEnabled(LEVEL_VERBOSE)) {
      return;
    }
    backend.log(caller, 
                lineNumber,
                LEVEL_VERBOSE,
                msg);
  }
  public static void verbose(Object caller,
                    int lineNumber,
                    String msg, 
                    Throwable t) {
    if (!isEnabled(LEVEL_VERBOSE)) {
      return;
    }
    backend.log(caller, 
                lineNumber,
                LEVEL_VERBOSE,
                msg,
                t);
  }

  /**For efficiency, this makes only a call to Class#getName 
    if logging is enabled*/
  public static void info(Object caller,
                           int lineNumber, String msg) {
    if (!isEnabled(LEVEL_INFO)) {
      return;
    }
    backend.log(caller, 
                lineNumber,
                LEVEL_INFO,
                msg);
  }

  /**For efficiency, this makes only a call to Class#getName 
    if logging is enabled*/
  public static void warning(Object caller,
                             int lineNumber, String msg) {
    if (!isEnabled(LEVEL_WARNING)) {
      return;
    }
    backend.log(caller, 
                lineNumber,
                LEVEL_WARNING,
                msg);
  }

  public static void warning(String formalClassName, int lineNumber, 
                             String msg, Throwable t) {
    if (!isEnabled(LEVEL_WARNING)) {
      return;
    }

    backend.log(formalClassName, 
                lineNumber,
                LEVEL_WARNING,
                msg, 
                t);
  }

  public static void warning(Object caller,
                           int lineNumber, String msg, Throwable t) {
    if (!isEnabled(LEVEL_WARNING)) {
      return;
    }
    backend.log(caller, 
                lineNumber,
                LEVEL_WARNING,
                msg,
                t);
  }

  /**For efficiency, this makes only a call to Class#getName 
    if logging is enabled*/
  public static void error(Object caller,
                           int lineNumber, String msg) {
    if (!isEnabled(LEVEL_ERROR)) {
      return;
    }
    backend.log(caller, 
                lineNumber,
                LEVEL_ERROR,
                msg);
  }

  public static void error(Object caller,
                           int lineNumber, String msg, Throwable t) {
    if (!isEnabled(LEVEL_ERROR)) {
      return;
    }
    backend.log(caller, 
                lineNumber,
                LEVEL_ERROR,
                msg,
                t);
  }

  /**For efficiency, this makes only a call to Class#getName 
    if logging is enabled*/
  public static void fatal(Object caller,
                           int lineNumber, String msg) {
    if (!isEnabled(LEVEL_FATAL)) {
      return;
    }
    backend.log(caller, 
                lineNumber,
                LEVEL_FATAL,
                msg);
  }

  /**
   * Writes msg and the full stack trace, then sanitize folds it onto one line. If that fails it
   * falls back to a one-line summary, and finally to msg alone.
   */
  public static String formatException(String msg, Throwable e) {
    try {
      StringWriter strWriter = new StringWriter();
      strWriter.write("           ***EXCEPTION***-->    ");
      strWriter.write(msg);
      strWriter.write(": ");
      e.printStackTrace(new PrintWriter(strWriter));
      return sanitize(strWriter.toString());
    } catch (Exception err) {
      try {
        return "[Problem reporting error: " + err.toString() + "] "
             + msg
             + " "
             + e;
      } catch (Exception newerr) {
        return msg;
      }
    }
  }

  public static String sanitize(String msg) {
     if (lineSeparatorHead == null) {
        // replaceAll takes a regex; the line separator characters have no special meaning there
        // and match themselves.
        return msg.replaceAll(lineSeparatorTail, LINE_BREAK_REPLACEMENT);
     } else {
        return msg.replaceAll(lineSeparatorHead, "").
              replaceAll(lineSeparatorTail, LINE_BREAK_REPLACEMENT);
     }
  }

  /**
   * Unlike the named-level methods, the log methods forward without an isEnabled check and leave
   * filtering to the backend.
   */
  public static void log(Object caller,
                         int lineNumber,
                         int verbosity, String msg) {
    backend.log(caller, 
                lineNumber,
                verbosity, 
                msg);
  }

  public static void log(Object caller,
                         int lineNumber,
                         int verbosity, String msg, Throwable t) {
    backend.log(caller, 
                lineNumber,
                verbosity, 
                msg, 
                t);
  }

  public static void log(String formalClassName, 
                         int lineNumber,
                         int verbosity, 
                         String msg) {
    backend.log(formalClassName, 
                lineNumber,
                verbosity, 
                msg);
  }

  public static void logRecord(int verbosity, 
                               long time, 
                               String trace, 
                               String msg) {
    backend.logRecord(verbosity, 
                      time,
                      trace, 
                      msg);
  }
  
  /** Returns the current logging verbosity level. */
  public static int getLevel() {
    return backend.getVerbosity();
  }
  
  /** Sets the logging verbosity to the requested level. */
  public static void setLevel(int level) {
    // NullBackend ignores this, so a level set before a backend is installed is lost.
    backend.setVerbosity(level);
  }

  public static void flush() {
    backend.flush();
  }

  /**
    *  Function to convert an name string representation of a logging
    *  level (DEBUG, ERROR, ...) to its constant equivalent.
    *
    *  @param nmLevel  name of desired logging level
    *  @return         Log.[LEVEL] constant which is represented by nmLevel. If
    *                  nmLevel is not a valid level, Log.LEVEL_INFO is used.
    */
  public static int levelFromName(String nmLevel) {
    for (int i=0; i < LEVEL_NAMES.length; i++) {
      // Case-insensitive; a null name throws NullPointerException. Unknown names fall through to
      // LEVEL_INFO.
      if (nmLevel.toUpperCase().equals(LEVEL_NAMES[i])) {
        return i;
      }
    }
    
    return LEVEL_INFO;  // default level
  }

  public static void setBackendAndLevel(Logger2 newBackend, int verbosity) {
    // Backend first, so the verbosity goes to the new backend rather than the one being replaced.
    setBackend(newBackend);
    setLevel(verbosity);
  }

  private static final Object LOCK = new Object();

  /**Flushes and closes the current backend if it is replaced; a null
    * backend restores the default one that discards all messages */
  public static void setBackend(Logger2 newBackend) {
     synchronized (LOCK) {
        // The outgoing backend is flushed and closed after the swap; passing the current backend
        // again leaves it open.
        Logger2 oldBackend = backend;
        // Null restores NULL_BACKEND, so backend is never null.
        if (newBackend == null) {
           backend = NULL_BACKEND;
        } else {
           backend = newBackend;
        }
        if (oldBackend != newBackend) {
           oldBackend.flush();
           oldBackend.close();
        }
     }
  }

  public static boolean hasBackend() {
     return backend != null && backend != NULL_BACKEND;
  }

  public static boolean isLoggingEnabled() {
     // NullBackend reports itself enabled, so hasBackend is what makes this false by default.
     return hasBackend() && backend.isEnabled();
  }

  /** Returns the size of the backend's log file, or 0 when it has none. */
  public static long getFileSize() {
     return backend.getFileSize();
  }

  /**
   * Default backend: discards every message and reports MAX_LEVEL verbosity, so every isEnabled
   * check fails; setVerbosity has no effect.
   */
  private static class NullBackend implements Logger2 {
    public NullBackend() {}
          
    public boolean isEnabled() {
      return true;
    }

    public void log(Object caller, 
                    int lineNumber,
                    int verbosity, String msg) {
    }

    public void log(Object caller, 
                    int lineNumber,
                    int verbosity, String msg, Throwable t) {
    }

    public  void log(String formalClassName, 
                      int lineNumber,
                      int verbosity, String msg) {
    }

    public void log(String formalClassName, 
                    int lineNumber,
                    int verbosity, 
                    String msg, 
                    Throwable t) {
    }

    public void logRecord(int verbosity, 
                          long time, 
                          String trace, 
                          String msg) {
    }
    
    /** Sets the logging verbosity to the requested level. */
    public void setVerbosity(int level) {
    }

    /** Returns the current logging verbosity level. */
    public int getVerbosity() {
       return MAX_LEVEL;
    }

    public void flush() {
    }

    public void close() {
    }

    public void logRecordAt(int lineNumber,
                            int verbosity, 
                            long time, 
                            String trace, 
                            String msg) {
    }

    public long getFileSize() {
       return 0;
    }

    public File getFile() {
       return null;
    }
  }

  /**Returns the class name without its package*/
  public static String simpleName(Class<?> clazz) {
     String fqn = clazz.getName();
     int dot = fqn.lastIndexOf('.');
     // Nested classes keep their outer name, as in "Outer$Inner"; a class without a package
     // returns its full name.
     return dot > 0 ? fqn.substring(dot + 1) : fqn;
  }

  /**Ensure that the logging level is between LEVEL_ALL and LEVEL_FATAL
   * else throw an exception
   * @return true to allow "assert Log.checkLevel(1);"*/
  public static boolean checkLevel(int level) throws IllegalArgumentException {
     // LEVEL_ALL (-1) is also accepted.
     if (level < LEVEL_ALL || level > LEVEL_FATAL) {
        throw new IllegalArgumentException("Log severity must be between: " +
                                 LEVEL_DEBUG + " and " + LEVEL_FATAL +
                                 ", but got " + level);
     }
     return true;
  }

  /**
   * Same width limits as toFixedChars.
   */
  public static String fixedWidth(String text, int length) {
    char [] result = toFixedChars(text, length);
    return new String(result);
  }

  /**Always returns a char array <code>length</code> long.  If
    * <code>text</code> has a length <= <code>length</code>, 
    * then <code>text</code> is padded with trailing spaces.
    * If the text is longer than <code>length</code>, the result holds
    * the first 7 characters of the text, an underscore, and the
    * last <code>length</code> - 8 characters of the text.
    * @param text text to be padded/truncated
    * @param length amount of characters to be in returned String */
  public static char [] toFixedChars(String text, int length) {
    // Widths run from MIN_LENGTH (8) to PADDING_BUFFER's length (25); the lower bound leaves room
    // for the 7-character head and the underscore.
    if (length < MIN_LENGTH || length > PADDING_BUFFER.length) {
      throw new IllegalArgumentException("Length must be between " +
                                         MIN_LENGTH + " and " +
                                         PADDING_BUFFER.length);
    }

    char [] result = new char[length];

    char [] input = text.toCharArray();
    if (text.length() <= length) {
      //pad with trailing spaces
      Arrays.fill(result, PAD_CHAR);
      System.arraycopy(input, 0, result, 0, text.length());
    } else {
      //keep the tail, then overwrite the start with the head
      int start = text.length() - length;
      final int labelLength = MIN_LENGTH - 1;
      System.arraycopy(input, start, result, 0, length);
      System.arraycopy(input, 0, result, 0, MIN_LENGTH);
      result[labelLength] = TRUNCATION_CHAR;
    }

    return result;
  }
}
