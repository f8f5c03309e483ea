/*
 * A thread-tagged rolling file logger whose records are plain pipe-separated text: 'millis | level
 * char | thread name | source | code | message'. It flushes only records at or above a level read
 * from the FAST.FLUSH.VERBOSITY system property and leaves lower levels buffered.
 */
package ca.syberia.logging;

import ca.syberia.util.Log;

import java.io.IOException;

/**
 * A {@link RollingFileLogger} that flushes only messages at or above a configurable verbosity.
 * 
 */
public class FastFlushFileLogger extends ThreadTaggedRollingLogger {

    private static final String SEPARATOR = " | ";

    /**
     * Read from the system property once per instance. Java assigns this field only after the
     * superclass constructor returns, so any record written during that construction sees 0 and is
     * flushed.
     */
    private final int flushLevel = readFlushVerbosity();

    public FastFlushFileLogger(String directory, String fileName, int logLevel, long maxLogSize)
            throws IOException {
        super(directory, fileName, logLevel, maxLogSize);
    }

    public FastFlushFileLogger(String directory, String fileName) throws IOException {
        super(directory, fileName);
    }

    public FastFlushFileLogger(String name, int logLevel) throws IOException {
        super(name, logLevel);
    }

    public FastFlushFileLogger(String name) throws IOException {
        super(name);
    }

    public FastFlushFileLogger(FileLogConfig config) throws IOException {
        super(config);
    }

    @Override
    protected String getThreadName() {
        // Uses the live thread name, bypassing the tagger and any name set with setThreadName.
        return Thread.currentThread().getName();
    }

    /** Formats message as "name | code | message" */
    @Override
    protected String formatMessage(String name, int code, String msg) {
        // The code is appended in full, with no padding or truncation, unlike the base format.
        return new StringBuilder(
                (name == null ? 0 : name.length()) + (msg == null ? 0 : msg.length()) + 20).append(name)
                .append(SEPARATOR).append(code).append(SEPARATOR).append(msg).toString();
    }

    /** Output a formatted message. */
    @Override
    protected void writeRecord(int level, long when, String threadName, String msg) {
        StringBuilder s = new StringBuilder(
                (threadName == null ? 0 : threadName.length()) + (msg == null ? 0 : msg.length()) + 30);
        // The timestamp is raw epoch milliseconds; the inherited formatter is not used here.
        s.append(when).append(SEPARATOR);
        s.append(Log.LEVEL_CHARS[level]);
        s.append(SEPARATOR).append(threadName);
        s.append(SEPARATOR).append(msg);
        emit(level, s.toString());
    }

    @Override
    protected void maybeFlush(int level) {
        if (level >= this.flushLevel) {
            flush();
        }
    }

    /**
     * Read the verbosity of which messages to flush immediately.
     * Messages below this verbosity are writtren but not flushed immediately.
     * 
     * @return Verbosity level, inclusive of levels to flush
     */
    private static int readFlushVerbosity() {
        String flushLvl = System.getProperty("FAST.FLUSH.VERBOSITY");
        int flushLevel = 4;

        if (flushLvl != null) {
            // The property is upper-cased before the exact comparison. An unmatched name keeps the
            // default 4, and if several names matched, the last index would win.
            flushLvl = flushLvl.toUpperCase();

            for (int i = 0; i < Log.LEVEL_NAMES.length; i++) {
                if (flushLvl.equals(Log.LEVEL_NAMES[i])) {
                    flushLevel = i;
                }
            }
        }

        return flushLevel;
    }
}
