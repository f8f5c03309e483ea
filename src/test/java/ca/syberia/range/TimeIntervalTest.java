/*
 * Tests the time interval types: the half-open Interval, the inclusive Span, ToleranceInterval
 * with slack at both ends, and the EmptyTimeRange singleton. The checks cover containment,
 * overlap, union, intersection, subtraction and the gap between two intervals. They also show how
 * intervals with inclusive and exclusive ends compare with and enclose each other.
 */
package ca.syberia.range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TimeIntervalTest {

	/**
	 * Lists a set's pieces in order.
	 */
	private static List<TimeInterval2> pieces(RangeSet<? extends TimeInterval2> set) {
		return Arrays.asList(set.toArray(new TimeInterval2[0]));
	}

	@Test
	public void intervalArithmetic() {
		Interval a = new Interval(0, 100);
		assertTrue(a.containsTime(0));
		assertTrue(a.containsTime(99));
		assertFalse("the end is exclusive", a.containsTime(100));
		assertTrue(a.overlaps(new Interval(50, 150)));
		assertFalse(a.overlaps(new Interval(100, 150)));
		assertTrue(a.encloses(new Interval(10, 20)));
		assertFalse(a.encloses(new Interval(10, 120)));

		// union accepts intervals that overlap or touch, and returns null when a gap separates
		// them.
		assertEquals(new Interval(0, 150), a.union(new Interval(50, 150)));
		assertEquals("touching intervals merge", new Interval(0, 200), a.union(new Interval(100, 200)));
		assertNull(a.union(new Interval(101, 200)));
		assertEquals(new Interval(50, 100), a.intersect(new Interval(50, 150)));

		// Subtracting from the middle leaves two pieces, and subtracting a wider interval leaves
		// none.
		assertEquals(Arrays.asList(new Interval(0, 30), new Interval(60, 100)), pieces(a.subtract(new Interval(30, 60))));
		assertTrue(pieces(a.subtract(new Interval(-10, 200))).isEmpty());

		// difference returns the gap between two intervals, and null when they touch.
		assertEquals("gap between", new Interval(100, 200), a.difference(new Interval(200, 300)));
		assertNull(a.difference(new Interval(100, 300)));

		assertEquals(100, a.getLength());
		// getDuration and getStartDate work in milliseconds. Bounds of 0 to 5000000 give a 5 ms
		// duration, and a start of 1000000 gives a start date of 1 ms.
		assertEquals("duration in ms of a ns interval", 5, new Interval(0, 5000000L).getDuration());
		assertEquals(1, new Interval(1000000L, 2000000L).getStartDate().getTime());
	}

	@Test
	public void spanIncludesItsEndAndJoinsTheNextValue() {
		Span s = new Span(0, 9);
		assertTrue(s.containsTime(9));
		assertFalse(s.containsTime(10));
		// Span's end is inclusive, so [0,9] and [10,19] count as meeting and unite. With
		// Interval's exclusive ends, 9 and 10 leave a gap.
		assertTrue(s.intersects(new Span(10, 19)));
		assertEquals(new Span(0, 19), s.union(new Span(10, 19)));
		assertFalse(new Interval(0, 9).intersects(new Interval(10, 19)));
		assertFalse("inclusive and exclusive ends differ", new Span(0, 10).equals(new Interval(0, 10)));
		// [0,9] holds 0..9 and [0,10) holds 0..9, so each encloses the other
		assertTrue(s.encloses(new Interval(0, 10)));
		assertTrue(new Interval(0, 10).encloses(s));
		assertTrue(new Span(5, 5).containsTime(5));
	}

	@Test
	public void toleranceIntervalAllowsSlackAtBothEnds() {
		ToleranceInterval t = new ToleranceInterval(100, 200, 5);
		// A slack of 5 around [100,200) lets 96 and 204 in, but 95 falls outside.
		assertTrue(t.containsTime(96));
		assertFalse(t.containsTime(95));
		assertTrue(t.containsTime(204));
		assertTrue(t.encloses(new Interval(97, 203)));
		assertFalse(new Interval(100, 200).encloses(new Interval(97, 203)));
		// startsAt accepts a start within the slack, so 103 counts for 100.
		assertTrue(t.startsAt(103));
		assertTrue("union of tolerance intervals keeps the type", t.union(new Interval(150, 300)) instanceof ToleranceInterval);
	}

	@Test
	public void emptyTimeRangeMatchesNothing() {
		TimeInterval2 empty = EmptyTimeRange.getInstance();
		assertFalse(empty.containsTime(0));
		assertFalse(empty.overlaps(new Interval(-10, 10)));
		assertFalse(empty.encloses(new Interval(0, 1)));
		assertEquals(0, empty.getDuration());
		assertNull(empty.union(new Interval(0, 1)));
		// newInterval with zero bounds returns the singleton, and an empty RangeSet's hull is that
		// same singleton. Bounds such as 1 and 2 raise IllegalArgumentException.
		assertSame(empty, empty.newInterval(0, 0));
		assertSame(empty, new RangeSet<TimeInterval2>().hull());
		try {
			empty.newInterval(1, 2);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void zeroLengthIntervalIsRejectedExceptTheUnsetOne() {
		try {
			// An Interval may not be empty, yet NULL_RANGE exists as an unset marker whose start
			// is NO_TIME.
			new Interval(5, 5);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		assertEquals(TimeInterval2.NO_TIME, Interval.NULL_RANGE.getStart());
		assertEquals("reversed bounds are swapped", new Interval(10, 20), new Interval(20, 10));
	}
}
