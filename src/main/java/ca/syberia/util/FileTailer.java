/*
 * Runs as a background thread that polls a file and appends each newly written, non-blank line to
 * a shared StringBuffer. The static start builds the thread and starts it. The constructor records
 * the current file length, so only lines written after that point are captured. On every poll, run
 * reopens the file, reads from the saved offset to the end, then sleeps. stopMonitoring clears the
 * running flag and interrupts the sleep so the loop ends.
 */
package ca.syberia.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Monitors a file and appends new lines to a buffer.
 *
 */
public class FileTailer extends Thread {

	public interface LineFilter {
		String filter(String input);
	}

	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	private static final String READ_MODE = "r";

	public static FileTailer start(String name, File file, int interval,
								   final LineFilter filter,
								   StringBuffer buffer) {
		final FileTailer mon = new FileTailer(name, file, interval, filter, buffer);
		mon.start();
		return mon;
	}

	private final File file;
	private boolean running = false;
	private final StringBuffer buffer;
	private final int pollIntervalMillis;
	private final LineFilter filter;
	private long offset = Long.MIN_VALUE;

	private FileTailer(final String name, final File file, final int pollIntervalMillis,
					   final LineFilter filter,
					   final StringBuffer buffer) {
		super(name);

		this.file = file;
		this.pollIntervalMillis = pollIntervalMillis;
		this.filter = filter;
		this.buffer = buffer;

		initialize();
	}

	public void appendLine(String input) {
		// Lines are trimmed before the blank check and again after the optional filter, and each
		// one gets the platform line separator.
		String line = input == null ? null : input.trim();
		if (line == null || line.length() <= 0) return;
		if (filter != null) {
			line = filter.filter(line);
		}
		buffer.append(line.trim() + LINE_SEPARATOR);
	}

	private void initialize() {
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				Log.warning(this, 1, "Could not touch log file: " + file, e);
			}
		}

		if (file.exists()) {
			final long length = file.length();
			if (Log.isDebugEnabled()) {
				Log.debug(this, 4, "File monitor started (" + length + "B available)");
			}
			this.offset = length;
			// This is reached only when the file exists; if it could not be created, running stays
			// false and run returns at once.
			running = true;
		} else {
			this.offset = 0;
		}
	}

	public void stopMonitoring() {
		if (running) {
			running = false;
			try {
				interrupt();
			} catch (SecurityException se) {
				Log.warning(this, 3, "Cannot interrupt file monitor thread.  It will stop within "
						+ TimeUnits.millisToSeconds(pollIntervalMillis) + " seconds.", se);
			}
		}
	}

	public void run() {
		try {
			while (running) {
				RandomAccessFile in = null;
				try {
					in = new RandomAccessFile(file, READ_MODE);

					// A file now shorter than the saved offset has been truncated or replaced, so
					// reading restarts at the beginning; for example, offset 500 against a
					// 120-byte file resets to 0.
					if (offset > in.length()) {
						offset = 0;
					}
					if (offset > 0) {
						in.seek(offset);
					}

					String line;
					while ((line = in.readLine()) != null) {
						appendLine(line);
						// Saving the pointer after every line keeps the progress made even if a
						// later read fails.
						offset = in.getFilePointer();
					}
				} catch (IOException e) {
					Log.error(this, 1, "Cannot read file: " + file, e);
				} finally {
					try {
						if (in != null) {
							in.close();
						}
					} catch (IOException ioe) {
						Log.warning(this, 11, "Could not close file", ioe);
					}
				}

				try {
					Thread.sleep(pollIntervalMillis);
				} catch (InterruptedException ie) {
					// Woken early; the loop re-checks the running flag.
				}
			}
		} catch (Exception e) {
			Log.error(this, 10, "Error monitoring file", e);
		}
	}

	public boolean isRunning() {
		return running;
	}

}
