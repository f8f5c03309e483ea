package ca.syberia.logging;

/**
 * Configuration parameters for a file based logger.
 * 
 */
public interface FileLogConfig {

    /**
     * Return the file name of the log file.
     * 
     * @return The file name
     */
    public String getFileName();

    /**
     * Return the directory in which the log file is to be opened.
     * 
     * @return The directory
     */
    public String getDirectory();

    /**
     * Return the file log verbosity.
     * 
     * @return The verbosity level
     */
    public int getVerbosity();

    /**
     * Return the maximum file size parameter in bytes.
     * 
     * @return The file size in bytes, or -1 if not configured.
     */
    public long getMaxFileSize();
}
