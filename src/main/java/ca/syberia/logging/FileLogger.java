package ca.syberia.logging;

import ca.syberia.util.MonotonicTime;
import ca.syberia.util.Log;
import ca.syberia.util.PrintfFormat;
import ca.syberia.util.TimeUnits;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileLogger extends BaseLogger {
	
	/**
	 * Platform line-separator bytes, written after every record.
	 */
	private static final byte[] NEWLINE_BYTES = System.getProperty("line.separator").getBytes();
	
	/**
	 * A write error is reported at most once every two minutes.
	 */
	private final static long ERROR_REPORT_INTERVAL = TimeUnits.minutesToMillis(2);
	
	/**
	 * Guards the stream and file, which assign always sets as a pair.
	 */
	private final Object lock = new Object();
	
	private volatile OutputStream stream2;
	
	private volatile File file;
	
	private volatile boolean healthy;
	
	/** Echo log messages to sysout if true. */
	private volatile boolean echoing = true;

	/** Time of the last reported write error, or -1 if none */
	private volatile long lastErrorTime = -1;
	
	
	/**
	 * No file and no stream until open or attach is called.
	 */
	protected FileLogger() {
		this.healthy = true;
		this.file = null;
		this.stream2 = null;
	}
	
	/**
	 * Build a new FileLogger in the specified directory.
	 * The file name that is an input parameter should be just the name of
	 * the file to create, and not the entire path.
	 * 
	 * @param directory
	 *        directory in which to create the file and attempt to
	 *        write to it.
	 * @param filename
	 *        The name of the file, not the entire path.
	 * @throws IOException
	 *         Throws if we cannot create and open the file.
	 */
	public FileLogger(String directory, String filename) throws IOException {
		this();
		open(new File(directory, filename));
	}
	
	public FileLogger(String name) throws IOException {
		this();
		open(new File(".", name));
    }

	public final boolean isEnabled() {
		return this.healthy;
	}
	
	/**
	 * Prepare the new log file and create a stream for writing.
	 * 
	 * @param file
	 *        file to open stream at.
	 * @throws IOException
	 *         If the stream cannot be opened.
	 */
	protected void open(File file) throws IOException {
		// The current stream is closed before the new one is attached.
		close();
		attach(file, createStream(file));
	}
	
	protected final void attach(File file, OutputStream stream) {
		assign(stream, file);
		onFileOpened(file);
	}
	
	protected void onFileOpened(File file) {
	}
	
	/**
	 * If the current file exists, then return its size.
	 * 
	 * @return The current file size (bytes) or 0 if the file does
	 *         not exist.
	 */
	public long getFileSize() {
		File f = this.file;
		if (f != null && f.exists()) {
			return f.length();
		}
		return 0;
    }
	
	/**
	 * With the stream set to null, emit stops writing to the file; echoing still happens.
	 */
	public synchronized void close() {
		closeStream(this.stream2);
		assign(null, null);
	}
	
	/** Close <i>stream</i> and mark this logger unhealthy if an {@link IOException} is encountered. */
	protected void closeStream(OutputStream stream) {
		if (stream != null) {
			try {
				stream.close();
			}
			catch (IOException e) {
				markUnhealthy();
				System.err.println(Log.formatException(
						"Could not close log output stream", e));
			}
		}
	}
	
	public synchronized void flush() {
		if (this.stream2 != null) {
			try {
				this.stream2.flush();
			}
			catch (IOException e) {
				markUnhealthy();
				System.err.println(Log.formatException(
						"Could not flush log output stream", e));
			}
		}
	}
	
	protected final void markUnhealthy() {
		this.healthy = false;
	}
	
	protected final void markHealthy() {
		this.healthy = true;
	}
	
	/**
	 * Close the file if this FileLogger is garbage collected.
	 */
	public void finalize()  {
		close();
		try {
			super.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Creates parent directories and opens in append mode, so existing content is kept.
	 */
	protected final OutputStream createStream(File file) throws IOException {
		file.getParentFile().mkdirs();
		
		// Open the file as an output stream for appending
		FileOutputStream fos = new FileOutputStream(file.getPath(), true);
		OutputStream stream2 = new BufferedOutputStream(fos);
		return stream2;
	}
	
	public void setEchoing(boolean echo) {
		this.echoing = echo;
	}
	
	/**
	 * The new stream is created before the old one is closed, so if creation fails the old file
	 * stays active. onFileOpened runs in finally, so subclasses are notified even if closing
	 * throws unchecked.
	 */
	protected synchronized void switchFile(File file) throws IOException {
		OutputStream oldStream = this.stream2;
		assign(createStream(file), file);
		try {
			closeStream(oldStream);
		}
		finally {
			onFileOpened(this.file);
		}
	}
	
	private void assign(OutputStream stream, File fl) {
		synchronized (this.lock) {
			this.stream2 = stream;
			this.file = fl;
		}
	}
	
	/** Rolls the log file over to a name that is the log file name + "_xxx", where 'xxx' is the first
	 * zero-padded integer from 1 for which no file exists yet and the rename succeeds. */
	public synchronized void rollOver() throws IOException {
		File current = this.file;
		close();
		PrintfFormat counterFormat = new PrintfFormat("_%03d");
		int counter = 1000;
		
		// After a successful rename, current no longer exists and later attempts fail, so counter
		// keeps the first success. A counter of 1000 means no rename succeeded.
		for (int i=1; i < counter; i++) {
			File altFile = new File(current.getParentFile(),
					current.getName() + counterFormat.format(i));
			if (!altFile.exists() && current.renameTo(altFile)) {
				counter = i;
			}
		}
		
		// A fresh file is opened at the original path.
		attach(current, createStream(current));

		if (counter < 1000) {
			log(this, 0, 2, "Moved log to " + current + counterFormat.format(counter));
		}
		else {
			log(this, 0, 3, "Could not move log");
		}
	}

	/**
	 * Used by <tt>log</tt> to write message to file output stream.
	 */
	protected void emit(int level, String msg) {
		// Echoed to the base stream first, which is System.out by default.
		if (this.echoing) {
			super.emit(level, msg);
		}

		// The volatile field is read once, so a concurrent close or switch cannot null it out
		// mid-write.
		OutputStream stream = this.stream2;

		if (stream != null) {
			try {
				// Locked on the stream so each message and its newline stay together across
				// threads.
				synchronized(stream) {
					stream.write(msg.getBytes());
					stream.write(NEWLINE_BYTES);
					// A successful write restores health after earlier failures.
					markHealthy();
				}
			}
			catch (IOException e) {
				markUnhealthy();
				try {
					// limit the rate of error reports
					if (this.lastErrorTime < 0
							|| MonotonicTime.elapsedSince(this.lastErrorTime) > ERROR_REPORT_INTERVAL) {
						this.lastErrorTime = MonotonicTime.now();
						System.err.println(Log.formatException(
								"Could not write log message", e));
					}
				}
				finally {
					// The message still reaches stdout when the file write fails.
					System.out.println(msg);
				}
			}
			finally {
				// Runs whether or not the write failed, but only when a stream exists.
				maybeFlush(level);
			}
		}
		
	} // emit()
	
} // class FileLogger
