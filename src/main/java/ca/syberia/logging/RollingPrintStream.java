/*
 * Wraps a RollingOutputStream in an auto-flushing UTF-8 PrintStream so that complete lines get a
 * 'millis | ' prefix and, after each one, a chance to switch files. Every println overload, and
 * print(String) or print(char[]) text ending in a newline, writes the timestamp, then the text,
 * then calls roll. roll hands the bytes counted since the last roll to the RollingFile and opens
 * the next file it names. Other prints pass through unstamped and trigger no roll.
 */
package ca.syberia.logging;

import ca.syberia.util.Log;
import ca.syberia.util.files.Deleter;
import ca.syberia.util.files.FileFinder;
import ca.syberia.util.files.RollingFile;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.CharBuffer;
import java.util.List;

/**
 * A {@link PrintStream} that rolls over its output at a configurable file size.
 * Each written line is prefixed with the current time in milliseconds and a separator.
 * It only rolls over when a full line has been written.
 *
 */
public class RollingPrintStream extends PrintStream implements FileFinder { 
	
	private static final char NEWLINE = '\n';
	
	private static final String SEPARATOR = " | ";

	/** Number of characters in header: time, separator, newline */
	static final int HEADER_LENGTH = Long.toString(System.currentTimeMillis()).length() 
			+ SEPARATOR.length() + System.getProperty("line.separator").length();
	
	/**
	 * Default roll limit of 1 MiB; the inner stream also uses it as the size above which a tenth
	 * of the limit becomes the roll size.
	 */
	private static final long DEFAULT_MAX_SIZE = 1048576L;
	
	public static RollingPrintStream open(File directory, String logName) {
		
		return RollingPrintStream.open(directory, logName, DEFAULT_MAX_SIZE);
	}
	
	public static RollingPrintStream open(File directory, String logName, long maxSize) {
		RollingPrintStream output = null;
		
		try {
			// The constructor fails only if UTF-8 is unsupported, in which case callers get null
			// rather than an exception.
			output = new RollingPrintStream(directory, logName, maxSize);
		} catch (UnsupportedEncodingException e) {
			output = null;
		}
		
		return output;
	}
	
	private RollingPrintStream(File directory, String logName, long maxSize) throws UnsupportedEncodingException {
		super(new RollingOutputStream(directory, logName, maxSize), true, "UTF-8");
	}
	
	public void addListener(Deleter deleter) { 
		((RollingOutputStream) super.out).getRollingFile().addListener(deleter);
	}
	
	public boolean removeListener(Deleter deleter) { 
		return ((RollingOutputStream) super.out).getRollingFile().removeListener(deleter);
	}
	
	public File getFile() {
		return ((RollingOutputStream) super.out).getRollingFile().getFile();
	}

	public synchronized void println(String x) { 
		writeTimestamp();
		super.println(x); 
		checkRoll(); 
	}

	public synchronized void println(char x[]) { 
		writeTimestamp();
		super.println(x); 
		checkRoll(); 
	}

	public synchronized void println(boolean x) { 
		writeTimestamp();
		super.println(x); 
		checkRoll(); 
	}

	public synchronized void println(char x) { 
		writeTimestamp();
		super.println(x); 
		checkRoll(); 
	}

	public synchronized void println(double x) { 
		writeTimestamp();
		super.println(x); 
		checkRoll(); 
	}

	public synchronized void println(float x) { 
		writeTimestamp();
		super.println(x); 
		checkRoll(); 
	}

	public synchronized void println(int x) { 
		writeTimestamp();
		super.println(x); 
		checkRoll(); 
	}

	public synchronized void println(long x) { 
		writeTimestamp();
		super.println(x); 
		checkRoll(); 
	}

	public synchronized void println(Object x) { 
		writeTimestamp();
		super.println(x); 
		checkRoll(); 
	}
	
	private void checkRoll() {
		((RollingOutputStream) super.out).roll();
	}	

	public void print(String msg) {
		// Only text ending in '\n' counts as a full line. For example, print("a") followed by
		// print("b\n") writes 'a', then the timestamp, then 'b', stamping and rolling only at the
		// second call.
		if (msg != null && msg.length() > 0 && msg.charAt(msg.length()-1) == NEWLINE) {
			writeLine(msg);
		}
		else {
			super.print(msg);
		}
	}

	public void print(char[] msg) {
		if (msg.length > 0 && msg[msg.length-1] == NEWLINE) {
			writeLine(CharBuffer.wrap(msg));
		}
		else {
			super.print(msg);
		}
	}

	/**
	 * Write a timestamped line and check for roll-over.
	 * 
	 * @param msg New-line terminated character sequence
	 */
	private synchronized void writeLine(CharSequence msg) {
		writeTimestamp();
		super.print(msg.toString());
		checkRoll();
	}

	private void writeTimestamp() {
		// Written through the superclass print methods, so the header bypasses this class's own
		// newline check.
		super.print(System.currentTimeMillis());
		super.print(SEPARATOR);		
	}
	
	// FileFinder
	
	public List<File> removeActive(List<File> logFiles) {
		logFiles.remove(getFile());
		return logFiles;
	}
	
	public File[] listRelatedFiles(File dir) {
		// The directory argument is not consulted; the active file is always returned.
		return new File[] { ((RollingOutputStream) super.out).getRollingFile().activeFile() }; 
	}

	public long getRollThreshold() {
		return ((RollingOutputStream) super.out).getRollingFile().rollThreshold();
	}
	
	/**
	 * Output stream that writes to a rolling file and counts the bytes written.
	 */
	static class RollingOutputStream extends OutputStream {
		
		private final RollingFile rollingFile;
		
		private OutputStream output;
		
		private volatile int bytesWritten;
		
		public RollingOutputStream(File directory, String logName, long fileSize) {
			this.bytesWritten = 0;
			// Same sizing rule as the logger: a 5 MiB limit gives 524288, while 1 MiB or less
			// gives 0.
			long rollingSize = (fileSize > DEFAULT_MAX_SIZE ? fileSize / 10 : 0);
			this.rollingFile = new RollingFile(directory, logName, fileSize, rollingSize);
			
			File file = this.rollingFile.getFile();

			// The parent directory is created before the first open, so appending to a new file
			// can succeed.
			file.getParentFile().mkdirs();
			
			open(file);
		}
		
		private void open(File file) {
			// Open the file as an output stream for appending 
			if (file != null) {
				try {
					// The previous stream is closed before the new one is opened. If either step
					// fails, a warning is logged and the counter and rolling file are left
					// unchanged.
					if (this.output != null) {
						this.output.close();
					}
					this.output = new BufferedOutputStream(new FileOutputStream(file, true));
					this.bytesWritten = 0;
					this.rollingFile.onOpened(file);
				} catch (IOException e) {
					Log.warning(this, 1, "Could not create " + file, e);
				}
			}
		}
		
		RollingFile getRollingFile() {
			return this.rollingFile;
		}
		
		public synchronized void roll() {
			// The bytes written since the last roll are added to the rolling file before nextFile
			// is asked; the counter then restarts from 0.
			this.rollingFile.addBytes(this.bytesWritten);
			this.bytesWritten = 0;
			final File next = this.rollingFile.nextFile();
			if (next != null) {
				open(next);
			}
		}
		
		public synchronized void write(int b) throws IOException {
			checkOpen();
			this.output.write(b);
			// OutputStream's array writes fall back to this method, so each encoded byte is
			// counted once here.
			this.bytesWritten++;
		}
		
		@Override
		public void flush() throws IOException {
			checkOpen();
			this.output.flush();
		}
		
		@Override
		public void close() throws IOException {
			checkOpen();
			this.output.close();
		}

		/**
		 * Without a file opened, an IOException lets the PrintStream report the failure through
		 * checkError.
		 */
		private void checkOpen() throws IOException {
			if (this.output == null) {
				throw new IOException("No log file could be opened");
			}
		}
	}
}
