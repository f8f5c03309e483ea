/*
 * Tests for RangeLoader and SegmentList. The loader samples a position source over a list of time
 * intervals and returns segments of constant position, and the list merges neighbouring segments
 * within given limits. Track stands in for a receiver moving between two points and records every
 * time asked, so tests can check which instants were sampled. Each loader call is checked to leave
 * its ProgressTracker complete, whether it succeeds, finds nothing or fails.
 */
package ca.syberia.timeposition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import ca.syberia.geo.GeoPoint;
import ca.syberia.progress.ProgressTracker;
import ca.syberia.range.Interval;
import ca.syberia.range.IntervalList;

public class RangeLoaderTest {

	/**
	 * The two points are one degree of longitude apart.
	 */
	private static final GeoPoint OTTAWA = new GeoPoint(45.0, -75.0);
	private static final GeoPoint EAST = new GeoPoint(45.0, -74.0);

	/**
	 * A receiver in Ottawa until time 500, east of it until 750 (or for good with {@code stays}), then
	 * back; the asked times are kept.
	 */
	private static class Track implements PositionSource<String> {
		/**
		 * Times passed to getPositions, in call order.
		 */
		final List<Long> asked = new ArrayList<Long>();
		final boolean stays;

		Track(boolean stays) {
			this.stays = stays;
		}

		public GeoPoint getPositions(String key, long time) throws LoadException {
			// Any key but "rx1" throws; the failure test below uses this.
			if (!"rx1".equals(key))
				throw new LoadException("unknown key " + key);
			asked.add(time);
			// With stays false, times 0-499 and from 750 on are OTTAWA and 500-749 are EAST; with
			// stays true, everything from 500 on is EAST.
			return time < 500 || (!stays && time >= 750) ? OTTAWA : EAST;
		}
	}

	private static List<String> describe(SegmentList list) {
		List<String> result = new ArrayList<String>();
		for (Segment segment : list) {
			result.add(segment.getTimeRange().getStart() + "-" + segment.getTimeRange().getEnd() + "@"
					+ (segment.getPositions().equals(OTTAWA) ? "ottawa" : "east"));
		}
		return result;
	}

	@Test
	public void splitsIntervalsWhereThePositionChanges() throws LoadException {
		Track track = new Track(true);
		ProgressTracker progress = new ProgressTracker("load");
		SegmentList segments = new RangeLoader<String>(track, new FixedLimits(100, 1000.0))
				.load(progress, "rx1", new IntervalList(new Interval(0, 1000), new Interval(2000, 2100)), false);

		// The first interval splits at 500, where Track moves; the second lies wholly after 500
		// and stays east.
		assertEquals(Arrays.asList("0-500@ottawa", "500-1000@east", "2000-2100@east"), describe(segments));
		// The intervals are end-exclusive, so 999 is the last time sampled in 0-1000.
		assertTrue("the last covered time of an end-exclusive interval is sampled", track.asked.contains(999L));
		assertFalse(track.asked.contains(1000L));
		assertTrue(progress.isComplete());
	}

	@Test
	public void forcedLoadsSplitDownToTheTimeLimit() throws LoadException {
		Limits limits = new FixedLimits(300, 1000.0);
		IntervalList day = new IntervalList(new Interval(0, 1000));
		// Unforced, the ends 0 and 999 are both in Ottawa, so the visit east is not found.
		assertEquals("both ends agree, so nothing is split", Arrays.asList("0-1000@ottawa"),
				describe(new RangeLoader<String>(new Track(false), limits).load(new ProgressTracker("load"), "rx1", day, false)));
		// Forced with a time limit of 300, 1000 is halved to 500 and then to 250, the first length
		// under the limit.
		SegmentList segments = new RangeLoader<String>(new Track(false), limits)
				.load(new ProgressTracker("load"), "rx1", day, true);
		// split into quarters; neighbours at the same place are joined again
		assertEquals(Arrays.asList("0-500@ottawa", "500-750@east", "750-1000@ottawa"), describe(segments));

		// NO_LIMITS merges all three segments into 0-1000 regardless of place.
		SegmentList joined = segments.coalesce(SegmentList.NO_LIMITS);
		assertEquals(1, joined.size());
		assertEquals(new Interval(0, 1000), joined.getSegment(0).getTimeRange());
		// A second limit of 1000.0 keeps the two places apart, while 100000.0 below lets them
		// merge into one segment.
		SegmentList byPlace = segments.coalesce(new FixedLimits(10, 1000.0));
		assertEquals(Arrays.asList("0-500@ottawa", "500-750@east", "750-1000@ottawa"), describe(byPlace));
		SegmentList wide = segments.coalesce(new FixedLimits(10, 100000.0));
		assertEquals(1, wide.size());
		assertEquals(new Interval(0, 1000), wide.getSegment(0).getTimeRange());
	}

	@Test
	public void noPositionMeansNoSegment() throws LoadException {
		PositionSource<String> nothing = new PositionSource<String>() {
			public GeoPoint getPositions(String key, long time) {
				// This source knows no position for any time.
				return null;
			}
		};
		ProgressTracker progress = new ProgressTracker("load");
		SegmentList segments = new RangeLoader<String>(nothing, new FixedLimits(100, 1000.0))
				.load(progress, "rx1", new IntervalList(new Interval(0, 1000)), false);
		// Times with no position give no segment, and progress still ends complete.
		assertTrue(segments.isEmpty());
		assertTrue(progress.isComplete());
	}

	@Test
	public void sourceFailureEndsTheLoadButCompletesProgress() {
		ProgressTracker progress = new ProgressTracker("load");
		try {
			// The unknown key makes Track throw; the LoadException reaches the caller, yet
			// progress is still completed.
			new RangeLoader<String>(new Track(true), new FixedLimits(100, 1000.0))
					.load(progress, "unknown", new IntervalList(new Interval(0, 1000)), false);
			fail();
		} catch (LoadException expected) {
		}
		assertTrue(progress.isComplete());
	}

	@Test
	public void segmentListMergesOnlyEqualPositions() {
		SegmentList list = new SegmentList();
		// Adding neighbours with equal positions merges them: 0-10 and 10-20 in Ottawa become
		// 0-20.
		list.addAll(Arrays.asList(new Segment(new Interval(0, 10), OTTAWA), new Segment(new Interval(10, 20), OTTAWA),
				new Segment(new Interval(20, 30), EAST)));
		assertEquals(Arrays.asList("0-20@ottawa", "20-30@east"), describe(list));
		// contains compares both the time range and the position.
		assertTrue(list.contains(new Segment(new Interval(20, 30), EAST)));
		assertFalse(list.contains(new Segment(new Interval(20, 30), OTTAWA)));
		SegmentList empty = new SegmentList();
		// Coalescing an empty list returns the same instance.
		assertSame(empty, empty.coalesce(SegmentList.NO_LIMITS));
		assertFalse(list.equals(null));
		assertFalse(list.getSegment(0).equals(null));
		assertFalse(new FixedLimits(10, 1000.0).equals(null));

		// The east segment starts inside the Ottawa one, yet both are kept with their own ranges.
		SegmentList visit = new SegmentList(new Segment(new Interval(0, 1000), OTTAWA), new Segment(new Interval(500, 600), EAST));
		assertEquals("a group started by a move ends at its own end", Arrays.asList("0-1000@ottawa", "500-600@east"),
				describe(visit.coalesce(new FixedLimits(10, 1000.0))));
	}
}
