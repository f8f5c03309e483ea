/*
 * Holds the file name, directory, verbosity and size limit for a file logger, converting a level
 * name to its verbosity index once at construction.
 */
package ca.syberia.logging;

import ca.syberia.util.Log;

/**
 * A simple container of file logger parameters.
 * 
 */

public class FileLogConfigImpl implements FileLogConfig {

    private final String fileName;

    private final String directory;

    private int verbosity;

    private final long maxFileSize;

    public FileLogConfigImpl(String fileName, String directory, String logLevel, long maxFileSize) {
        this.fileName = fileName;
        this.directory = directory;
        this.verbosity = 2;

        String[] levelNames = Log.LEVEL_NAMES;

        // Only the names at indices 0 to 2 are matched, ignoring case; any other name, including
        // null, leaves verbosity at 2.
        for (int i = 0; i <= 2; i++) {
            if (levelNames[i].equalsIgnoreCase(logLevel)) {
                this.verbosity = i;
            }
        }

        this.maxFileSize = maxFileSize;
    }

    public FileLogConfigImpl(String fileName, String directory, String logLevel) {
        // -1 is the 'not configured' size that FileLogConfig documents.
        this(fileName, directory, logLevel, -1L);
    }

    @Override
    public String getFileName() {
        return this.fileName;
    }

    @Override
    public String getDirectory() {
        return this.directory;
    }

    @Override
    public int getVerbosity() {
        return this.verbosity;
    }

    @Override
    public long getMaxFileSize() {
        return this.maxFileSize;
    }
}
