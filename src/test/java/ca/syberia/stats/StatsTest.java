/*
 * Tests for statistics accumulators and the helpers that print them. Each source keeps a count, an
 * average, and its extremes labelled with the sample ordinal and time; sources with no usable
 * value show N/A. Millisecond sources can be shown as durations. A Stopwatch records steps only
 * when its log level is on, and an ASCII table cuts or pads its cells to fixed widths.
 */
package ca.syberia.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ca.syberia.logging.BaseLogger;
import ca.syberia.util.AsciiTable;
import ca.syberia.util.Log;
import ca.syberia.util.Stopwatch;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class StatsTest {

	/**
	 * The stopwatch test installs a capturing backend; clearing it after each test keeps later
	 * tests from logging into it.
	 */
	@After
	public void restoreLog() {
		Log.setBackend(null);
	}

	@Test
	public void statsKeepCountAverageAndExtremes() {
		FirstStats stats = new FirstStats("A", "B");
		stats.addValues(5, 7);
		stats.addValues(3, 9);
		// A gets 5, 3 and 8: count 3, average 16 / 3 shown as 5, maximum 8 at the 3rd sample,
		// minimum 3 at the 2nd; B gets 7 and 9, also over three samples, which gives 5.
		stats.addValues(8);
		Map<String, String> map = stats.toMap();
		// Only the first source has a Count key; each source then lists Average, Maximum, Minimum
		// and First in that order, and the map keeps the same order.
		assertEquals(Arrays.asList("ACount", "AAverage", "AMaximum", "AMinimum", "AFirst", "BAverage", "BMaximum",
				"BMinimum", "BFirst"), stats.toList());
		assertEquals(stats.toList(), Arrays.asList(map.keySet().toArray()));
		assertEquals("3", map.get("ACount"));
		assertEquals("5", map.get("AAverage"));
		// a source left out of a sample still counts it
		assertEquals("5", map.get("BAverage"));
		// An extreme shows its value, the ordinal of its sample and a timestamp to the
		// millisecond.
		assertTrue(map.get("AMaximum"), map.get("AMaximum").matches("8 \\(3rd @ \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}\\)"));
		assertTrue(map.get("AMinimum").startsWith("3 (2nd @ "));
		assertTrue(map.get("BMinimum").startsWith("7 (1st @ "));
		assertEquals("7", map.get("BFirst"));
	}

	@Test
	public void emptyAndNonPositiveSourcesShowNotAvailable() {
		Stats stats = new Stats();
		// With no samples the count is 0 and every other value is N/A.
		assertEquals("{Count=0, Average=N/A, Maximum=N/A, Minimum=N/A}", stats.toMap().toString());
		stats.addValues(-2);
		stats.addValues(-5);
		// -2 and -5 average to -3.5, shown as -3; the maximum stays N/A for these negative values
		// while the minimum -5 is shown.
		assertEquals("{Count=2, Average=-3, Maximum=N/A, Minimum=-5}", stats.toMap().toString());
		// Count, total and percentage with three decimals: 1 of 4 is 25.000%.
		assertEquals("1 of 4 (25.000%)", StatsFormat.describe(1, 4));
		// A zero total gives "0%" instead of a division by zero.
		assertEquals("0%", StatsFormat.formatPercent(1, 0));
	}

	@Test
	public void durationStatsShowMillisecondsAsDurations() {
		DurationStats stats = new DurationStats("Time", "Size");
		// Time values are milliseconds: 1500 and 500 average to 1000, shown as a clock with nine
		// fraction digits.
		stats.addValues(1500, 10);
		stats.addValues(500, 20);
		Map<String, String> map = stats.toMap();
		assertEquals("00:00:01.000000000", map.get("TimeAverage"));
		assertTrue(map.get("TimeMaximum").startsWith("00:00:01.500000000 (1st @ "));
		assertTrue(map.get("TimeMinimum").startsWith("00:00:00.500000000 (2nd @ "));
		assertEquals("00:00:01.500000000", map.get("TimeFirst"));
		assertEquals("15", map.get("SizeAverage"));
		// The source at index 1, Size, switches to duration display, so its average 15 shows as 15
		// ms.
		stats.useDurationFormat(1);
		assertEquals("00:00:00.015000000", stats.toMap().get("SizeAverage"));
	}

	@Test
	public void stopwatchRecordsStepsOnlyWhenItsLevelIsOn() throws Exception {
		Log.setBackend(null);
		Stopwatch off = new Stopwatch("Quiet", Log.LEVEL_INFO);
		off.mark("step");
		// With no backend, INFO is off, so the mark is ignored and isSlowerThan stays false even
		// for -1.
		assertFalse(off.isSlowerThan(-1));
		assertEquals("Quiet: timing breakdown disabled - requires INFO log verbosity", off.toString());

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Log.setBackend(new BaseLogger(new PrintStream(out, true)));
		Stopwatch watch = new Stopwatch("Load", Log.LEVEL_INFO);
		// The sleep pushes the elapsed time past 10 ms for the isSlowerThan(10) check.
		Thread.sleep(15);
		watch.mark("read");
		watch.mark("parse");
		// The summary gives the total, then each step in mark order, separated by " & ".
		assertTrue(watch.toString(), watch.toString().matches("Load took \\d+ ms\\. Steps: & read: \\d+ ms & parse: \\d+ ms & "));
		assertTrue(watch.isSlowerThan(10));
		assertFalse(watch.isSlowerThan(60000));
		assertTrue(out.toString("UTF-8").contains("Load took "));
		watch.reset();
		// After reset, timing starts again, so less than 10 ms has passed.
		assertFalse(watch.isSlowerThan(10));
	}

	@Test
	public void asciiTableTruncatesAndPadsCells() {
		// Two columns, each 6 characters wide, so each row is 12 characters.
		AsciiTable<String, Object> table = new AsciiTable<String, Object>(2, 6);
		table.setHeaders(Arrays.asList(Arrays.asList("Name", "Value")));
		table.addRow(Arrays.<Object>asList("averylongname", 42));
		// Header and rule lines begin with '#'; cells are cut or padded to the width:
		// "averylongname" becomes "averyl" and 42 becomes "42    ".
		assertEquals("#____________\n#Name  Value \n#------------\naveryl42    \n#____________\n", table.toString());
		table.resizeColumns(1);
		table.setWidth(0, 3);
		// With one column 3 wide, "Name" is cut to "Nam" and the row to "ave".
		assertEquals("#___\n#Nam\n#---\nave\n#___\n", table.toString());
	}
}
