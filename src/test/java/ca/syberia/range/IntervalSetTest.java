/*
 * Tests IntervalList, a sorted set of time intervals. Construction merges entries that overlap or
 * touch. Removal splits entries, and gaps and slices derive new sets from the existing entries.
 * Write and read carry a set through a data stream, with a reader passed in for each element type.
 */
package ca.syberia.range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class IntervalSetTest {

	/**
	 * Snapshot of the set's entries in stored order, used for list comparisons.
	 */
	private static List<TimeInterval2> list(RangeSet<TimeInterval2> set) {
		return Arrays.asList(set.toArray(new TimeInterval2[0]));
	}

	/**
	 * Serializes the set to bytes so that a constructor can read it back.
	 */
	private static byte[] written(RangeSet<?> set) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		set.write(new DataOutputStream(bytes));
		return bytes.toByteArray();
	}

	@Test
	public void intervalListMergesSubtractsFindsGapsAndReadsBack() throws IOException {
		IntervalList list = new IntervalList(new Interval(100, 200), new Interval(0, 50), new Interval(150, 300),
				new Interval(50, 60), new Interval(400, 500));
		// The overlapping [100,200) and [150,300) merge, as do the touching [0,50) and [50,60).
		// That leaves three entries in order of start.
		assertEquals(Arrays.asList(new Interval(0, 60), new Interval(100, 300), new Interval(400, 500)), list(list));

		// Removing [120,130) from inside [100,300) splits that entry in two and returns true.
		assertTrue(list.remove(new Interval(120, 130)));
		assertEquals(Arrays.asList(new Interval(0, 60), new Interval(100, 120), new Interval(130, 300),
				new Interval(400, 500)), list(list));

		// gaps() yields the spaces between consecutive entries, with nothing before the first
		// entry or after the last.
		assertEquals(Arrays.asList(new Interval(60, 100), new Interval(120, 130), new Interval(300, 400)),
				list(list.gaps()));

		IntervalList back = new IntervalList(new DataInputStream(new ByteArrayInputStream(written(list))), Interval::read);
		assertEquals(list, back);
		// The hull runs from the first start to the last end.
		assertEquals(new Interval(0, 500), back.hull());
	}

	@Test
	public void containsPointsAndWholeIntervalsOnly() {
		IntervalList list = new IntervalList(new Interval(0, 50), new Interval(60, 100));
		assertTrue(list.contains(Long.valueOf(10)));
		assertFalse(list.contains(Long.valueOf(55)));
		assertTrue(list.contains(new Interval(60, 90)));
		// contains needs a single entry to cover the whole interval, while overlaps only needs a
		// shared point.
		assertFalse("no single entry covers it", list.contains(new Interval(40, 70)));
		assertTrue(list.overlaps(new Interval(40, 70)));
	}

	@Test
	public void subtractRemovesEveryOverlappedEntry() {
		IntervalList list = new IntervalList(new Interval(0, 10), new Interval(20, 30), new Interval(40, 50));
		// [5,45) trims the first and last entries and drops the middle entry entirely.
		assertTrue(list.removeAll(Arrays.asList(new Interval(5, 45))));
		assertEquals(Arrays.asList(new Interval(0, 5), new Interval(45, 50)), list(list));
		// A miss, or an argument of another type, leaves the set as it is and returns false.
		assertFalse(list.remove(new Interval(100, 200)));
		assertFalse(list.remove("not an interval"));
	}

	@Test
	public void sliceClipsEntriesToTheWindow() {
		IntervalList list = new IntervalList(new Interval(0, 30), new Interval(40, 45), new Interval(50, 60));
		// Entries that lie partly inside the window are cut to it, and entries wholly inside pass
		// through unchanged.
		assertEquals(Arrays.asList(new Interval(10, 30), new Interval(40, 45), new Interval(50, 55)),
				list(list.slice(10, 55)));
	}

	@Test
	public void spansKeepTheirTypeThroughTheSet() throws IOException {
		IntervalList spans = new IntervalList(new Span(0, 9), new Span(10, 19));
		// Span ends are inclusive, so 9 and 10 are adjacent and the two spans merge.
		assertEquals("inclusive spans that follow on merge", Arrays.asList(new Span(0, 19)), list(spans));
		// The reader passed in decides the element type, so the entries come back as Span.
		IntervalList back = new IntervalList(new DataInputStream(new ByteArrayInputStream(written(spans))), Span::read);
		assertTrue(back.get(0) instanceof Span);
	}

	@Test(expected = IOException.class)
	public void negativeCountIsRefused() throws IOException {
		// The four bytes form a negative count, which the constructor refuses with an IOException.
		new IntervalList(new DataInputStream(new ByteArrayInputStream(new byte[] {-1, -1, -1, -1})), Interval::read);
	}
}
