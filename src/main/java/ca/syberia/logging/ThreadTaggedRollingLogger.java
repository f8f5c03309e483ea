/*
 * Adds per-thread tags and millisecond timestamps to a rolling file logger, and asks for a new
 * file before every record so rotation happens on the write path.
 */
package ca.syberia.logging;

import ca.syberia.util.DateFormats;
import ca.syberia.util.TimeFormat;

import java.io.IOException;

/**
 * A rolling file logger that tags each record with the current thread
 * name and checks for a new log file before each write.
 * 
 */
public class ThreadTaggedRollingLogger extends RollingFileLogger {

    private final ThreadNameTagger tagger;

    public ThreadTaggedRollingLogger(String directory, String fileName, int logLevel, long maxLogSize)
            throws IOException {
        super(directory, fileName, logLevel, maxLogSize);
        this.tagger = new ThreadNameTagger();
    }

    public ThreadTaggedRollingLogger(String directory, String fileName) throws IOException {
        super(directory, fileName);
        this.tagger = new ThreadNameTagger();
    }

    public ThreadTaggedRollingLogger(String name, int logLevel) throws IOException {
        super(name, logLevel);
        this.tagger = new ThreadNameTagger();
    }

    public ThreadTaggedRollingLogger(String name) throws IOException {
        super(name);
        this.tagger = new ThreadNameTagger();
    }

    public ThreadTaggedRollingLogger(FileLogConfig config) throws IOException {
        super(config);
        this.tagger = new ThreadNameTagger();
    }

    @Override
    protected void emit(int level, String msg) {
        // Runs before the write, so once the rolling file offers a next file, the record goes to
        // that file rather than the old one.
        startNewFile();
        super.emit(level, msg);
    }

    /**
     * Timestamp with milliseconds for multithreaded logs.
     */
    @Override
    protected TimeFormat createFormatter() {
        return DateFormats.getDateTimeMillisFormat();
    }

    @Override
    protected String getThreadName() {
        // With no name set through setThreadName, the tag is the current thread's cached 16-char
        // name; otherwise it is the thread name plus that suffix, fitted to 16 chars.
        return this.tagger.tag(super.getThreadName());
    }
}
