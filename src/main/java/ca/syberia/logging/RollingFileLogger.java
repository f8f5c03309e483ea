/*
 * A file logger whose output file is chosen and rotated by a RollingFile. Every emitted record
 * adds to that file's size count, every opened file is reported back to it, and startNewFile
 * switches to whatever next file it offers. As a FileFinder it also reports the active file and
 * removes the current file from a caller's list of log files.
 */
package ca.syberia.logging;

import ca.syberia.util.files.Deleter;
import ca.syberia.util.files.FileFinder;
import ca.syberia.util.files.RollingFile;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class RollingFileLogger extends FileLogger implements FileFinder {

    static final String CURRENT_DIRECTORY = ".";

    private final RollingFile rollingFile;

    public RollingFileLogger(String directory, String fileName, int logLevel, long maxLogSize) throws IOException {
        File parent = new File(directory);
        // Above 1 MiB the roll size is a tenth of the limit, so 10485760 gives 1048576; at or
        // below 1 MiB, including the unset -1, it is 0.
        long rollingSize = (maxLogSize > 1024 * 1024 ? maxLogSize / 10 : 0);
        this.rollingFile = new RollingFile(parent, fileName, maxLogSize, rollingSize);

        // Opening goes through FileLogger.open, which reaches onFileOpened, so the rolling file
        // also learns of the first file.
        open(this.rollingFile.getFile());
        setVerbosity(logLevel);
    }

    public RollingFileLogger(String directory, String fileName, int logLevel) throws IOException {
        this(directory, fileName, logLevel, -1L);
    }

    public RollingFileLogger(String directory, String fileName) throws IOException {
        this(directory, fileName, 2);
    }

    public RollingFileLogger(String fileName, int logLevel) throws IOException {
        this(".", fileName, logLevel);
    }

    public RollingFileLogger(String fileName) throws IOException {
        this(CURRENT_DIRECTORY, fileName, 2);
    }

    public RollingFileLogger(FileLogConfig config) throws IOException {
        this(config.getDirectory(), config.getFileName(), config.getVerbosity(), config.getMaxFileSize());
    }

    @Deprecated
    public boolean openNewFile() {
        return startNewFile();
    }

    @Override
    public File getFile() {
        return this.rollingFile.getFile();
    }

    /**
     * Open the next log file if the rolling file provides one.
     * 
     * @return true if a new log file was opened
     */
    public boolean startNewFile() {
        File next = this.rollingFile.nextFile();
        if (next != null) {
            try {
                switchFile(next);
                // Logged after the switch, so this message is written to the new file.
                log(this, 1, 2, "New log file: " + next);
                return true;
            } catch (IOException e) {
                log(this, 2, 3, "Cannot open log file: " + next);
            }
        }
        return false;
    }

    @Override
    protected void emit(int level, String msg) {
        super.emit(level, msg);
        // Adds the record's char count plus one for the line end; this is a character count, not
        // the encoded byte length.
        this.rollingFile.addBytes(msg.length() + 1);
    }

    @Override
    protected void onFileOpened(File file) {
        super.onFileOpened(file);
        this.rollingFile.onOpened(file);
    }

    public long getTotalSize() {
        return this.rollingFile.totalSize();
    }

    @Override
    public long getFileSize() {
        return this.rollingFile.currentSize();
    }

    public long getRollThreshold() {
        return this.rollingFile.rollThreshold();
    }

    // FileFinder
    @Override
    public File[] listRelatedFiles(File roots) {
        File active = this.rollingFile.activeFile();
        // A plain path-prefix test: the active file is listed only when its absolute path starts
        // with the root's absolute path.
        if (active.getAbsolutePath().startsWith(roots.getAbsolutePath())) {
            return new File[] { active };
        }
        return new File[0];
    }

    // FileFinder
    @Override
    public List<File> removeActive(List<File> logFiles) {
        // Mutates and returns the caller's list.
        logFiles.remove(getFile());
        return logFiles;
    }

    public void addListener(Deleter deleter) {
        this.rollingFile.addListener(deleter);
    }

    public boolean removeListener(Deleter deleter) {
        return this.rollingFile.removeListener(deleter);
    }
}
