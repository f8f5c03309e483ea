package ca.syberia.logging;

import java.io.File;

/**
 * Logging sink. Every message carries a source, a numeric code and a verbosity level from 0 to 5.
 * Messages below the logger's current verbosity are dropped; an out-of-range level is rejected.
 * When the source is an Object, BaseLogger names it by its class. A Class passed as the source is
 * named after that class itself. The logRecord variants take a caller-supplied timestamp, so
 * replayed or forwarded records keep their original time.
 */
public interface Logger2 {
    /** 
     * Write a message from source with the given code to the log if the
     * verbosity is loggable. 
     * 
     * A Class passed as source resolves to this Object version of the method.
     * 
     * @param source Any identifier: source Name of class or caller, 
     * use lower case for library categories.
     * @param code Message code
     * @param verbosity indicates verbosity level of message. Must be between 0 and 5.
     * @param msg English text of message
     */
    void log(Object source, int code, int verbosity, String msg);
    
    /** 
     * Write a message from source with the given code to the log if the
     * verbosity is loggable.
     * 
     * A Class passed as source resolves to this Object version of the method.
     * 
     * @param source Any identifier: source Name of class or caller, 
     * use lower case for library categories.
     * @param code Message code
     * @param verbosity indicates verbosity level of message. Must be between 0 and 5.
     * @param msg English text of message
     * @param e A throwable to be appended and formatted as stack trace
     */
    void log(Object source, int code, int verbosity, String msg, Throwable e);
    
    /** 
     * Write a message from source with the given code to the log if the
     * verbosity is loggable. 
     * 
     * @param source Any identifier: source Name of class or caller, 
     * use lower case for library categories.
     * @param code Message code
     * @param verbosity indicates verbosity level of message. Must be between 0 and 5.
     * @param msg English text of message
     */
    void log(String source, int code, int verbosity, String msg);
    
    /** 
     * Write a message from source with the given code to the log if the
     * verbosity is loggable.
     * 
     * @param source Any identifier: source Name of class or caller, 
     * use lower case for library categories.
     * @param code Message code
     * @param verbosity indicates verbosity level of message. Must be between 0 and 5.
     * @param msg English text of message
     * @param e A throwable to be appended and formatted as stack trace
     */
    void log(String source, int code, int verbosity, String msg, Throwable e);

    /**
     * Create a log message that includes a thread name and timestamp,
     * which are supplied by the caller.
     * 
     * @param verbosity log message verbosity level
     * @param when timestamp (in milliseconds from Jan 1, 1970)
     * @param threadInfo user thread name information that should be written
     * @param msg log message content
     */
    void logRecord(int verbosity, long when, String threadInfo, String msg);

    /**
     * Write a log message with a code and source at a timestamp supplied
     * by the caller.
     * 
     * @param verbosity log message verbosity level
     * @param code Message code
     * @param timestamp timestamp (in milliseconds from Jan 1, 1970)
     * @param source name indicating the source of the message, should be a short phrase
     * @param msg log message content
     */
    void logRecordAt(int verbosity, int code, long timestamp, String source, String msg);
    
    /**
     * Levels outside 0 to 5 make BaseLogger throw IllegalArgumentException. Changing the level
     * logs a notice.
     */
    void setVerbosity(int verbosity);
    
    /**
     * The lowest level that is still written.
     */
    int getVerbosity();

    /**
     * Close the log output.
     */
    void close();
    
    /**
     * Ensure that all written bytes are saved.
     */
    void flush();

    /**
     * If log is a file, return the current file size.
     * 
     * @return nbytes of log file.
     */
    long getFileSize();
    
    /**
     * If log is a file, return the file.
     * 
     * @return log file.
     */
    File getFile();

    /**
     * Indicates that the logger is "online". A logger can record state about its ability to post messages and this
     * method allows callers to take action to try and restore state.
     * 
     * @return Indication that the underlying destination is available for I/O.
     */
    boolean isEnabled();
}
