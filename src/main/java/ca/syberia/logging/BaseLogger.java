/*
 * Formats log calls into single-line timestamped records and prints them to one PrintStream. By
 * default that stream is System.out, or a file named by a system property that is opened for
 * appending. Each log overload funnels into the String-named log, which filters by verbosity.
 * writeFormatted then builds the source prefix and padded event code, writeRecord adds the level
 * marker, time and tag, and emit prints the line before maybeFlush flushes. Subclasses change the
 * output by overriding createFormatter, formatMessage, writeRecord, emit, maybeFlush and
 * getThreadName. The constructor calls createFormatter, so an override runs before subclass fields
 * are set.
 */
package ca.syberia.logging;

import ca.syberia.cache.KeyValuePair;
import ca.syberia.cache.ValueHolder;
import ca.syberia.cache.WeakValueCache;
import ca.syberia.util.DateFormats;
import ca.syberia.util.Log;
import ca.syberia.util.TimeFormat;
import ca.syberia.util.TimeUnits;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * <p>
 * BaseLogger writes timestamped log records to a PrintStream.
 * </p>
 */
public class BaseLogger implements Logger2 {
	
	static final String OUTPUT_PROPERTY = "surefire.log.output";
	
	public static final int DIGEST_SIZE = 16;
	
	private static final String UNKNOWN_NAME = "Unknown";
	
	private final PrintStream stream;
	
	private final TimeFormat formatter;
	
	private final WeakValueCache<String, ValueHolder<String, char[]>> encodedCache = new WeakValueCache<String, ValueHolder<String, char[]>>();

	/**
	 * Minimum level that isLoggable accepts; setVerbosity keeps it within 0 to 5.
	 */
	private int verbosity = 2;

	/**
	 * Tag that the base getThreadName writes into every record; it stays empty until setThreadName
	 * is called.
	 */
	private String threadName = "";

	public BaseLogger() {
		this(createDefaultStream());
	}

	public BaseLogger(PrintStream stream) {
		this.stream = stream;
		this.formatter = createFormatter();
	}
	
	protected static PrintStream createDefaultStream() {
		// When the property is unset, or the file cannot be opened, the logger writes to
		// System.out instead.
		String path = System.getProperty(OUTPUT_PROPERTY);
		if (path != null) {
			File file = new File(path);
			File parent = file.getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			try {
				PrintStream stream = new PrintStream(
						new BufferedOutputStream(new FileOutputStream(file, true)));				
				// Appending to a non-empty file starts a new line, so this run's header does not
				// join the previous run's last record.
				if (file.length() != 0) {
					stream.write('\n');
				}
				
				// Walks the current call stack and names the first frame whose class name ends in
				// Test; for example, a frame in FooTest.testBar gives the header '---
				// FooTest.testBar ---'.
				StackTraceElement[] elements = new Throwable().getStackTrace();
				String testName = "unknown test case";
				for (StackTraceElement element : elements) {
					if (element.getClassName().endsWith("Test")) {
						testName = element.getClassName() + '.' + element.getMethodName();
						break;
					}
				}
				stream.write(new String("--- " + testName + " ---\n").getBytes());
				
				return stream;
			}
			catch (IOException e) {
				System.out.println("Could not create log output in: " + file);
			}
		}
		
		return System.out;
	}
	
	public boolean isEnabled() {
		return true;
	}

	protected TimeFormat createFormatter() {
		return DateFormats.getDateTimeFormat();
	}

	protected void emit(int level, String msg) {
		this.stream.println(msg);
		maybeFlush(level);
	}

	/**
	 * The base logger flushes after every record; subclasses override this to flush selectively.
	 */
	protected void maybeFlush(int level) {
		flush();
	}
	
	static String sourceName(Object source) {
		if (source == null) {
			return UNKNOWN_NAME;
		}
		
		Class<?> clazz;
		if (source instanceof Class<?>) {
			clazz = (Class<?>) source;
		}
		else {
			clazz = source.getClass();
		}
		// Falls back to the fully qualified class name when the simple name is only one character
		// long.
		String name = Log.simpleName(clazz);
		if (name.length() == 1) {
			name = clazz.getName();
		}
		
		return name;
	}

	
	public void log(Object source, int code, int level, String msg) {
		log(source, code, level, msg, null);
	}

	public void log(Object source, int code, int level, String msg, Throwable e) {
		log(sourceName(source), code, level, msg, e);
	}
	
	public void log(String name, int code, int level, String msg) {
		log(name, code, level, msg, null);
	}

	public void log(String name, int code, int level, String msg, Throwable e) {
		// The level is checked first, so nothing is formatted or timestamped for a filtered
		// message; an out-of-range level makes isLoggable throw.
		if (isLoggable(level)) {
			long when = TimeUnits.nowMillis();
			String formatted = (e != null)? Log.formatException(msg, e): msg;
			writeFormatted(when, name, code, level, formatted);
		}
	}

	public void logRecord(int level, long timeMillis, String threadInfo,
			String msg) {
		if (isLoggable(level)) {
			writeRecord(level, timeMillis, threadInfo, msg);
		}
	}

	public void logRecordAt(int level, int code, long timeMillis, String category, String msg) {
		if (isLoggable(level)) {
			writeRecordAt(level, code, timeMillis, category, msg);
		}
	}
	
	private void writeFormatted(long now, String name, int code, int verbosity2,
			String msgString) {
		String tag = getThreadName();
		String msg = formatMessage(name, code, msgString);

		writeRecord(verbosity2, now, tag, msg);
	}

	protected String formatMessage(String countPrefix, int eventCode, String msg) {
		char[] prefix = encodedChars(countPrefix);
		char[] suffix = msg.toCharArray();

		// Only the last three digits of a code above 999 are kept; for example, 12345 becomes 345,
		// so a non-negative code fills at most the three-digit slot.
		int code = (eventCode > 999) ? eventCode % 1000 : eventCode;
		String eventCodeStr = Integer.toString(code);
		char[] eventCodeChars = eventCodeStr.toCharArray();

		// Six extra characters hold the parentheses, three code digits and the trailing space. For
		// example, a 16-char prefix, code 7 and message 'ready' give 16+6+5 = 27 chars: the prefix
		// followed by '(007) ready'.
		char[] message = new char[prefix.length + 6 + suffix.length];

		int pos = 0;
		System.arraycopy(prefix, 0, message, pos, prefix.length);
		pos += prefix.length;

		message[pos++] = '(';

		// pad out a 1 or 2 digit code to 3 digits
		if (code < 10) {
			message[pos++] = '0';
			message[pos++] = '0';
		} else if (code < 100) {
			message[pos++] = '0';
		}

		System.arraycopy(eventCodeChars, 0, message, pos, eventCodeChars.length);
		pos += eventCodeChars.length;

		message[pos++] = ')';
		message[pos++] = ' ';

		System.arraycopy(suffix, 0, message, pos, suffix.length);

		return new String(message);
	}

	/**
	 * Builds the fixed-size prefix for a source name once and reuses it from the weak-value cache
	 * on later calls with the same name; the loader sizes it to DIGEST_SIZE through
	 * Log.toFixedChars.
	 */
	private char[] encodedChars(final String str) {
		ValueHolder<String, char[]> digest = this.encodedCache
				.getOrLoad(str,
						new WeakValueCache.Loader<String, ValueHolder<String, char[]>>() {
							public KeyValuePair<String, ValueHolder<String, char[]>> load(
									String key) {

								char[] val = Log.toFixedChars(str, BaseLogger.DIGEST_SIZE);
								ValueHolder<String, char[]> digest = new ValueHolder<String, char[]>(
										val);

								return new KeyValuePair<String, ValueHolder<String, char[]>>(
										key, digest);
							}
						});

		return digest.getValue();
	}

	private void writeRecordAt(int verbosity2, int eventCode, long now,
			String prefix, String msg) {
		String tag = getThreadName();
		String message = formatMessage(prefix, eventCode, msg);
		writeRecord(verbosity2, now, tag, message);
	}

	/** Write msg to a timestamped record. */
	protected void writeRecord(int level, long now, String tag, String msg) {
		// The level indexes Log.LEVEL_CHARS directly; every path in this class that reaches here
		// has already passed isLoggable.
		char marker = Log.LEVEL_CHARS[level];

		String timeStr = this.formatter.formatMillis(now);

		int pos = 0;
		// Sized for the marker plus the three single spaces around the time and tag; for example,
		// a 19-char time, 16-char tag and 27-char message need 4+19+16+27 = 66 chars.
		char[] result = new char[4 + timeStr.length() + tag.length()
				+ msg.length()];
		result[pos++] = marker;
		result[pos++] = ' ';

		System.arraycopy(timeStr.toCharArray(), 0, result, pos, timeStr.length());
		pos += timeStr.length();
		result[pos++] = ' ';

		System.arraycopy(tag.toCharArray(), 0, result, pos, tag.length());
		pos += tag.length();
		result[pos++] = ' ';

		System.arraycopy(msg.toCharArray(), 0, result, pos, msg.length());

		String message = new String(result);

		emit(level, message);
	}


	
	public void setThreadName(String name) {
		this.threadName = name;
	}
	
	protected String getThreadName() {
		return this.threadName;
	}

	/**
	 * Get the level of logging/tracing.
	 * 
	 * @return a level from 0 to 5 (2 by default).
	 */
	public int getVerbosity() {
		return this.verbosity;
	}

	/**
	 * Set the lowest level for messages to show in this Logger. If the level is
	 * less than this value, it won't be shown.
	 * 
	 * @param level
	 *            - a level from 0 to 5 (2 by default).
	 */
	public void setVerbosity(int level) {
		if (level < 0 || level > 5) {
			throw new IllegalArgumentException("Log verbosity must be between: 0 and 5, but got " + level);
		}

		if (this.verbosity != level) {
			this.verbosity = level;
			// A change is announced through the global Log at level 2; setting the current value
			// again logs nothing.
			Log.log(this, 1, 2, "Log verbosity set to " + Log.LEVEL_NAMES[this.verbosity]);
		}
	}

	public long getFileSize() {
		return 0;
	}

	public File getFile() {
		return null;
	}

	public void close() {
		// System.out is left open; only a stream other than System.out is closed.
		if (this.stream != System.out) {
			this.stream.close();
		}
	}

	public void flush() {
		this.stream.flush();
	}

	/**
         * Checks if the given verbosity is loggable. Only messages at or above
         * this logger's verbosity are logged.
         * 
         * @return true if the given verbosity level is loggable
         */
	private boolean isLoggable(int level) throws IllegalArgumentException {
		Log.checkLevel(level);
		// With the default verbosity 2, levels 2 to 5 pass and levels 0 and 1 are dropped.
		return level >= this.verbosity;
	}
}
