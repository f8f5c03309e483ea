/*
 * Tests the logging classes behind the global Log facade and the file loggers. Log sends records
 * to whatever backend setBackend installed; BaseLogger writes to a byte buffer so the text can be
 * checked. The file tests cover renaming roll-over, size-based rolling with numbered suffixes and
 * deleter listeners, picking up the newest existing file, flushing on severe records, and a
 * timestamping print stream. ThrottledLogger and DeferredLogCall are checked through the captured
 * buffer. The backend is global state, so it is cleared after every test.
 */
package ca.syberia.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ca.syberia.util.Log;
import ca.syberia.util.files.Deleter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoggingTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final ByteArrayOutputStream captured = new ByteArrayOutputStream();

	/**
	 * Without this reset, a buffer logger left by one test would receive the next test's records.
	 */
	@After
	public void restoreBackend() {
		Log.setBackend(null);
	}

	/** Installs a BaseLogger over a byte buffer as the global backend. */
	private BaseLogger captureLog() {
		BaseLogger logger = new BaseLogger(new PrintStream(captured, true));
		Log.setBackend(logger);
		return logger;
	}

	private String capturedText() {
		return new String(captured.toByteArray(), StandardCharsets.UTF_8);
	}

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void logGoesToTheBackendSetByTheCaller() {
		// without a backend everything is discarded
		Log.setBackend(null);
		assertFalse(Log.isInfoEnabled());
		captureLog();
		assertTrue(Log.hasBackend());
		// The line starts with the level letter, then the source padded to sixteen characters,
		// then the number zero-padded to three digits: 7 becomes "(007)".
		Log.info("Startup", 7, "service started");
		Log.debug("Startup", 8, "below the level");

		String out = capturedText();
		assertTrue(out, out.startsWith("I "));
		assertTrue(out, out.contains("Startup         (007) service started"));
		assertFalse(out, out.contains("below the level"));

		Log.setLevel(Log.LEVEL_DEBUG);
		// Only the last three digits of the number are kept: 12345 is printed as "(345)".
		Log.debug("Startup", 12345, "now shown");
		assertTrue(capturedText().contains("(345) now shown"));

		Log.setBackend(null);
		assertFalse(Log.hasBackend());
		// With no backend, even the most severe level reports as disabled.
		assertFalse(Log.isFatalEnabled());
	}

	@Test
	public void levelsOutsideTheRangeAreRefused() {
		BaseLogger logger = captureLog();
		try {
			// Levels outside the valid range are rejected both when setting verbosity and per
			// record; unknown level names fall back to INFO.
			logger.setVerbosity(6);
			fail("verbosity 6 accepted");
		} catch (IllegalArgumentException expected) {
		}
		try {
			Log.log("x", 1, 6, "level 6");
			fail("level 6 accepted");
		} catch (IllegalArgumentException expected) {
		}
		assertEquals(Log.LEVEL_WARNING, Log.levelFromName("warning"));
		assertEquals(Log.LEVEL_INFO, Log.levelFromName("nonsense"));
	}

	@Test
	public void fileLoggerRollsOverByRenaming() throws IOException {
		File dir = tmp.newFolder("logs");
		FileLogger logger = new FileLogger(dir.getPath(), "app.log");
		logger.setEchoing(false);
		logger.log("App", 1, 2, "before roll");
		// Rolling over renames app.log to app.log_001 and reopens app.log, whose first record
		// names the moved file.
		logger.rollOver();
		logger.log("App", 2, 2, "after roll");
		logger.close();
		// Once the logger is closed, its reported file size is zero.
		assertEquals(0, logger.getFileSize());

		String rolled = read(new File(dir, "app.log_001"));
		String current = read(new File(dir, "app.log"));
		assertTrue(rolled, rolled.contains("before roll"));
		assertFalse(rolled, rolled.contains("after roll"));
		assertTrue(current, current.contains("Moved log to " + new File(dir, "app.log_001")));
		assertTrue(current, current.contains("after roll"));
	}

	@Test
	public void fileLoggerRollOverKeepsEarlierRolledLogs() throws IOException {
		File dir = tmp.newFolder("days");
		FileLogger logger = new FileLogger(dir.getPath(), "svc.log");
		logger.setEchoing(false);
		logger.log("Svc", 1, 2, "day one");
		logger.rollOver();
		logger.log("Svc", 2, 2, "day two");
		// Each roll-over takes the next free number, so _001 survives the second roll, which
		// writes _002.
		logger.rollOver();
		logger.log("Svc", 3, 2, "day three");
		logger.close();

		assertTrue(read(new File(dir, "svc.log_001")).contains("day one"));
		assertTrue(read(new File(dir, "svc.log_002")).contains("day two"));
		assertTrue(read(new File(dir, "svc.log")).contains("day three"));
	}

	@Test
	public void rollingLoggerRollsBySizeAndTellsTheDeleter() throws IOException {
		File dir = tmp.newFolder("rolling");
		AtomicInteger deleteRequests = new AtomicInteger();
		Deleter deleter = deleteRequests::incrementAndGet;
		// The fourth argument is the roll threshold in bytes, as getRollThreshold shows.
		ThreadTaggedRollingLogger logger = new ThreadTaggedRollingLogger(dir.getPath(), "roll.log", 2, 300);
		logger.setEchoing(false);
		logger.addListener(deleter);
		File first = logger.getFile();
		assertEquals(new File(dir, "roll.log"), first);
		assertEquals(300, logger.getRollThreshold());

		for (int i = 0; i < 10; i++) {
			logger.log("Roller", i, 2, "message number " + i);
		}
		logger.flush();

		// Unlike FileLogger, the current file changes to the numbered one rather than staying
		// under the base name.
		assertNotEquals(first, logger.getFile());
		assertTrue(new File(dir, "roll.log_001").exists());
		assertTrue(deleteRequests.get() > 0);
		long onDisk = 0;
		for (File f : dir.listFiles()) {
			onDisk += f.length();
			if (!f.equals(logger.getFile())) {
				// a file is left once it has reached the threshold
				assertTrue(f + " " + f.length(), f.length() >= 300);
			}
		}
		// The total size covers every file in the directory, including the rolled ones.
		assertEquals(onDisk, logger.getTotalSize());
		assertEquals(logger.getFile().length(), logger.getFileSize());
		String last = read(logger.getFile());
		assertTrue(last, last.contains("message number 9"));

		// The roll-over record is the first line of each new file.
		assertTrue(read(new File(dir, "roll.log_001")).contains("New log file: " + new File(dir, "roll.log_001")));

		logger.removeListener(deleter);
		logger.close();
	}

	@Test
	public void rollingLoggerContinuesTheNewestFile() throws IOException {
		File dir = tmp.newFolder("again");
		// Existing files: 500 bytes in the base file, 20 in _002, and 7 in a file with a
		// non-numeric suffix.
		Files.write(new File(dir, "svc.log").toPath(), new byte[500]);
		Files.write(new File(dir, "svc.log_002").toPath(), new byte[20]);
		Files.write(new File(dir, "svc.log_x").toPath(), new byte[7]);
		RollingFileLogger logger = new RollingFileLogger(dir.getPath(), "svc.log", 2, 100);
		logger.setEchoing(false);
		// The highest-numbered file becomes current; the total of 520 is 500 plus 20, so the _x
		// file is not counted.
		assertEquals(new File(dir, "svc.log_002"), logger.getFile());
		assertEquals(20, logger.getFileSize());
		assertEquals(520, logger.getTotalSize());
		// below the threshold there is nothing to roll to
		assertFalse(logger.startNewFile());
		logger.log("Svc", 1, 2, "x".repeat(100));
		assertTrue(logger.startNewFile());
		assertEquals(new File(dir, "svc.log_003"), logger.getFile());
		logger.close();
	}

	@Test
	public void unlimitedRollingLoggerNeverRolls() throws IOException {
		File dir = tmp.newFolder("unlimited");
		RollingFileLogger logger = new RollingFileLogger(dir.getPath(), "one.log");
		logger.setEchoing(false);
		logger.log("One", 1, 2, "x".repeat(2000));
		assertFalse(logger.startNewFile());
		// The two-argument constructor sets a threshold of 0, which means the logger never rolls,
		// even after 2000 characters.
		assertEquals(0, logger.getRollThreshold());
		logger.close();
	}

	@Test
	public void fastFlushLoggerFromConfigFlushesOnlySevereRecords() throws IOException {
		File dir = tmp.newFolder("fast");
		// The lowercase name "verbose" is recognised; without a size argument, the maximum file
		// size is -1.
		FileLogConfig config = new FileLogConfigImpl("fast.log", dir.getPath(), "verbose", 10000);
		assertEquals(Log.LEVEL_VERBOSE, config.getVerbosity());
		// only DEBUG, VERBOSE and INFO are recognised; anything else keeps INFO
		assertEquals(Log.LEVEL_INFO, new FileLogConfigImpl("f", "d", "ERROR").getVerbosity());
		assertEquals(-1, new FileLogConfigImpl("f", "d", "DEBUG").getMaxFileSize());

		FastFlushFileLogger logger = new FastFlushFileLogger(config);
		logger.setEchoing(false);
		File file = new File(dir, "fast.log");
		assertEquals(file, logger.getFile());

		// An INFO record stays buffered and the file stays empty; the ERROR record then flushes
		// both records in order.
		logger.log("Disk", 3, Log.LEVEL_INFO, "buffered");
		assertEquals(0, file.length());
		logger.log("Disk", 4, Log.LEVEL_ERROR, "disk failed");
		String text = read(file);
		String thread = Thread.currentThread().getName();
		// The format is millis | level letter | thread name | source | unpadded number | message.
		assertTrue(text, text.matches("(?s)\\d+ \\| I \\| " + java.util.regex.Pattern.quote(thread)
				+ " \\| Disk \\| 3 \\| buffered\n\\d+ \\| E \\| .* \\| Disk \\| 4 \\| disk failed\n"));
		// DEBUG is below VERBOSE, so this record is dropped, not just buffered.
		logger.log("Disk", 5, Log.LEVEL_DEBUG, "not logged");
		logger.close();
		assertFalse(read(file).contains("not logged"));
	}

	@Test
	public void rollingPrintStreamTimestampsLinesAndRolls() throws IOException {
		// The directory does not exist yet; opening the stream creates it.
		File dir = new File(tmp.getRoot(), "not/yet");
		AtomicInteger deleteRequests = new AtomicInteger();
		RollingPrintStream out = RollingPrintStream.open(dir, "out.log", 100);
		out.addListener(deleteRequests::incrementAndGet);
		File first = out.getFile();
		assertEquals(new File(dir, "out.log"), first);

		long before = System.currentTimeMillis();
		// An embedded newline ends a line just as println does, and each line gets a millisecond
		// timestamp and " | " in front.
		out.print("whole line\n");
		for (int i = 0; i < 5; i++) {
			out.println("line " + i);
		}
		out.flush();

		String[] lines = read(first).split("\n");
		assertTrue(lines[0], lines[0].matches("\\d+ \\| whole line"));
		// the timestamp is written when the line ends
		assertTrue(Long.parseLong(lines[0].substring(0, lines[0].indexOf(' '))) >= before);
		// Passing 100 bytes moves output to out.log_001, and the listener is told exactly once.
		assertTrue(first.length() >= 100);
		assertEquals(new File(dir, "out.log_001"), out.getFile());
		assertEquals(1, deleteRequests.get());
		assertTrue(read(out.getFile()).matches("(?s)\\d+ \\| line \\d\n.*"));
		// A null String is written as the text "null".
		out.print((String) null);
		out.flush();
		assertTrue(read(out.getFile()).endsWith("null"));

		// as a finder: the directory, without the file being written
		assertEquals(dir, out.listRelatedFiles(tmp.getRoot())[0]);
		java.util.List<File> files = new java.util.ArrayList<File>(java.util.Arrays.asList(dir.listFiles()));
		// Of the directory's files, the result keeps only the rolled file and drops the one being
		// written.
		assertEquals(java.util.Arrays.asList(first), out.removeActive(files));
		out.close();

		// a file that cannot be created: printing reports the failure instead of throwing
		RollingPrintStream none = RollingPrintStream.open(first, "out.log", 100);
		none.println("lost");
		assertTrue(none.checkError());
		none.close();
	}

	@Test
	public void throttledLoggerCountsSkippedMessages() {
		captureLog();
		ThrottledLogger throttled = new ThrottledLogger(60000);
		// The first message goes out with a skip count of 0; the two repeats inside the 60000
		// interval are suppressed, leaving one line.
		throttled.log("Net", 1, 3, "link down");
		throttled.log("Net", 1, 3, "link down");
		throttled.log("Net", 1, 3, "link down");
		String out = capturedText();
		assertTrue(out, out.contains("link down (0 skipped messages since last)"));
		assertEquals(1, out.split("\n").length);

		// After reset, the next message goes out and reports the two suppressed repeats.
		throttled.reset();
		throttled.log("Net", 1, 3, "link still down");
		assertTrue(capturedText().contains("link still down (2 skipped messages since last)"));

		// letFirstThrough true holds back the first message as well
		ThrottledLogger holding = new ThrottledLogger(60000, true);
		holding.log("Net", 2, 3, "held back");
		assertFalse(capturedText().contains("held back"));
	}

	@Test
	public void deferredCallsLogWhenReplayed() {
		// Creating the call logs nothing; replay sends it to whatever backend is current at that
		// moment, with the WARNING letter in front.
		DeferredLogCall call = new DeferredLogCall("Init", 3, Log.LEVEL_WARNING, "late warning");
		captureLog();
		assertEquals("", capturedText());
		call.replay();
		assertTrue(capturedText().startsWith("W "));
		assertTrue(capturedText().contains("(003) late warning"));
	}

	@Test
	public void deferredCallNamesAStringSourceByItsText() {
		captureLog();
		new DeferredLogCall("Boot", 11, Log.LEVEL_INFO, "config read").replay();
		// A String source is padded to sixteen characters, the same as a direct Log.info call.
		assertTrue(capturedText(), capturedText().contains("Boot            (011) config read"));
	}
}
