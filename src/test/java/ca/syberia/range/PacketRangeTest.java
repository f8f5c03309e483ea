/*
 * Tests the range types behind packet bookkeeping. These are half-open integer ranges with their
 * sequence lists, and PacketRangeList, whose time ranges also carry a first and last packet
 * sequence. addRange returns how the number of stored ranges changed: 1 for a new entry, 0 for a
 * merge into a neighbour, and -1 when one range joins two. Gaps, slices, visitors, coverage checks
 * and histograms all read the same sorted list.
 */
package ca.syberia.range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PacketRangeTest {

	// ---- integer ranges ----

	@Test
	public void integerRangesAndSequenceLists() throws IOException {
		IntRange2 a = new IntRange2(0, 5);
		// IntRange2 is half-open, so [0,5) and [3,8) share [3,5). union works for touching ranges
		// but gives null across a gap, where bridge returns the gap itself.
		assertEquals(new IntRange2(3, 5), a.intersect(new IntRange2(3, 8)));
		assertEquals(new IntRange2(0, 8), a.union(new IntRange2(5, 8)));
		assertNull(a.union(new IntRange2(6, 8)));
		assertEquals(new IntRange2(5, 6), a.bridge(new IntRange2(6, 8)));
		assertTrue(a.touches(new IntRange2(5, 8)));
		// Touching at 5 is not an overlap, since 5 lies outside [0,5).
		assertFalse(a.overlaps(new IntRange2(5, 8)));
		assertFalse("the end is exclusive", a.containsPoint(5));
		// Reversed bounds are swapped.
		assertEquals(new IntRange2(3, 9), new IntRange2(9, 3));
		// Ranges with equal starts compare by end, so the shorter one sorts first.
		assertTrue(a.compareTo(new IntRange2(0, 6)) < 0);
		// A single sequence number n stands for [n, n+1).
		assertEquals(new SeqInterval(5, 6), new SeqInterval(5));

		SeqIntervalList list = new SeqIntervalList();
		// The ranges are added out of order. [0,5) and [5,7) touch and merge, which leaves two
		// entries.
		list.add(new SeqInterval(10, 15));
		list.add(new SeqInterval(0, 5));
		list.add(new SeqInterval(5, 7));
		assertEquals(2, list.size());
		assertEquals(new SeqInterval(0, 7), list.getSpan(0));
		// Removing [2,3) splits the first entry in two.
		list.remove(new SeqInterval(2, 3));
		assertEquals(Arrays.asList(new SeqInterval(0, 2), new SeqInterval(3, 7), new SeqInterval(10, 15)),
				Arrays.asList(list.toArray(new Range[0])));
		assertTrue(list.containsPoint(6));
		assertFalse(list.containsPoint(7));
		assertEquals(0, list.getStart());
		assertEquals(15, list.getEnd());
		// bridgeGaps returns the holes between entries, here [2,3) and [7,10).
		assertEquals(Arrays.asList(new SeqInterval(2, 3), new SeqInterval(7, 10)),
				Arrays.asList(list.bridgeGaps().toArray(new Range[0])));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		list.write(new DataOutputStream(bytes));
		SeqIntervalList back = new SeqIntervalList(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())),
				SeqInterval::read);
		assertEquals(list, back);
		// readInclusive treats the end it reads as inclusive, so a pair with equal ends yields a
		// one-sequence interval.
		assertEquals(new SeqInterval(5), SeqInterval.readInclusive(
				new DataInputStream(new ByteArrayInputStream(new byte[] {0, 0, 0, 5, 0, 0, 0, 5}))));
	}

	@Test
	public void integerSubtractLeavesTheOuterPieces() {
		// Subtracting the middle leaves the two outer pieces. Subtracting a range that does not
		// overlap leaves one piece.
		SeqIntervalList rest = new IntRange2(0, 10).subtract(new IntRange2(3, 5));
		assertEquals(Arrays.asList(new IntRange2(0, 3), new IntRange2(5, 10)), Arrays.asList(rest.toArray(new Range[0])));
		assertEquals(1, new IntRange2(0, 10).subtract(new IntRange2(20, 30)).size());
		assertTrue(new IntRange2(0, 10).containsRange(new IntRange2(0, 10)));
	}

	// ---- packet ranges ----

	private static PacketRangeList<ClippedRange> fourRuns() {
		// Builds four runs. The second starts 5 time units after the first ends and carries on at
		// sequence 10 right after 9, so it joins the first. The other two leave sequence holes,
		// and they are stored in time order even though the later one is added first.
		PacketRangeList<ClippedRange> list = new PacketRangeList<ClippedRange>();
		assertEquals(1, list.addRange(new ClippedRange(0, 100, 0, 9)));
		assertEquals("a continuation joins the last range", 0, list.addRange(new ClippedRange(105, 200, 10, 19)));
		assertEquals(1, list.addRange(new ClippedRange(500, 600, 40, 49)));
		assertEquals(1, list.addRange(new ClippedRange(300, 400, 25, 34)));
		return list;
	}

	@Test
	public void packetRangeListInsertsMergesAndFindsGaps() {
		PacketRangeList<ClippedRange> list = fourRuns();
		assertEquals(Arrays.asList(new ClippedRange(0, 200, 0, 19), new ClippedRange(300, 400, 25, 34),
				new ClippedRange(500, 600, 40, 49)), list.copyRanges());
		// Sequence ends are inclusive, so there are 20 + 10 + 10 = 40 packets and 200 + 100 + 100
		// = 400 time units. The sequence bounds come back half-open as [0,50).
		assertEquals(40, list.countPackets());
		assertEquals(400, list.totalDuration());
		assertEquals(new SeqInterval(0, 50), list.getSeqBounds());

		List<Gap> gaps = list.getGaps();
		// Each gap spans the time between two neighbours and the sequences missing between them.
		// For example, 20 to 24 lie between 19 and 25, five in all.
		assertEquals(Arrays.asList(new GapSegment(200, 300, 20, 24), new GapSegment(400, 500, 35, 39)), gaps);
		assertEquals(5, gaps.get(0).getSeqCount());
		assertEquals(Arrays.asList(new Interval(200, 300), new Interval(400, 500)),
				Arrays.asList(list.getGapIntervals().toArray(new TimeInterval2[0])));

		// A range lying inside an existing one is absorbed, so the change is 0 and there are still
		// three entries.
		assertEquals(0, list.addRange(new ClippedRange(350, 380, 28, 30)));
		assertEquals(3, list.size());
		PacketRangeList<ClippedRange> holed = fourRuns();
		// [205,295) with sequences 20 to 24 continues the first run and leads straight into the
		// second. Both runs merge into one, and the count drops by one.
		assertEquals("a range filling a hole joins both neighbours", -1,
				holed.addRange(new ClippedRange(205, 295, 20, 24)));
		assertEquals(Arrays.asList(new ClippedRange(0, 400, 0, 34), new ClippedRange(500, 600, 40, 49)), holed.copyRanges());

		// Slicing to 50 through 550 clips the outer ranges' times but keeps their sequence
		// numbers. The gaps inside the window come back as markers.
		RangeSplit split = list.sliceWithGaps(50, 550, -1, -1);
		assertEquals(Arrays.asList(new ClippedRange(50, 200, 0, 19), new ClippedRange(300, 400, 25, 34),
				new ClippedRange(500, 550, 40, 49)), split.getRanges());
		assertEquals(Arrays.asList(new GapSegment(200, 300, 20, 24), new GapSegment(400, 500, 35, 39)),
				split.getMarkers());

		// mergeRanges joins ranges whose time gap fits within the limit. Both gaps are exactly
		// 100, so a limit of 100 joins everything and 99 joins nothing.
		assertEquals(Arrays.asList(new Interval(0, 600)),
				TimeRanges.mergeRanges(new ArrayList<PacketRange>(list.copyRanges()), 100));
		assertEquals(Arrays.asList(new Interval(0, 200), new Interval(300, 400), new Interval(500, 600)),
				TimeRanges.mergeRanges(new ArrayList<PacketRange>(list.copyRanges()), 99));
		// The time gap is only 2, but the sequences drop from 60 to 3, so the second range starts
		// a new interval anyway.
		assertEquals("sequences going backwards start a new interval",
				Arrays.asList(new Interval(0, 10), new Interval(12, 20)), TimeRanges.mergeRanges(Arrays.<PacketRange>asList(
						new ClippedRange(0, 10, 50, 60), new ClippedRange(12, 20, 3, 8)), 100));
		// NO_LIMIT joins the ranges whatever their time gap.
		assertEquals(Arrays.asList(new Interval(0, 600)),
				TimeRanges.mergeRanges(new ArrayList<PacketRange>(list.copyRanges()), TimeRanges.NO_LIMIT));
	}

	@Test
	public void packetRangeListKeepsExtentAndHashInStepWithTheContents() {
		PacketRangeList<ClippedRange> list = new PacketRangeList<ClippedRange>();
		list.addRange(new ClippedRange(100, 200, 10, 19));
		list.addRange(new ClippedRange(300, 400, 30, 39));
		// [50,105) with sequences 5 to 9 overlaps the first range and leads into its sequence 10,
		// so it widens that range rather than adding one. The extent then runs from 50 to 400.
		assertEquals("an earlier continuation widens the first range", 0, list.addRange(new ClippedRange(50, 105, 5, 9)));
		assertEquals(new Interval(50, 400), list.getExtent());
		// After clear, the extent follows only the new contents.
		list.clear();
		list.addRange(new ClippedRange(1000, 1100, 50, 59));
		list.addRange(new ClippedRange(1300, 1400, 70, 79));
		assertEquals(new Interval(1000, 1400), list.getExtent());
		// Two lists built the same way give the same hash.
		assertEquals(fourRuns().hashCode(), fourRuns().hashCode());
	}

	@Test
	public void coverageOfTimesAndSequences() {
		PacketRangeList<ClippedRange> list = fourRuns();
		// Time coverage needs a single range, and [150,350) crosses the gap from 200 to 300.
		assertTrue(list.coversInterval(new Interval(10, 150)));
		assertFalse(list.coversInterval(new Interval(150, 350)));
		assertTrue(list.coversSeqRange(new SeqInterval(2, 8)));
		assertTrue(list.coversSeqRange(new SeqInterval(25, 35)));
		// Sequence coverage fails on the missing 20 to 24, even though stored ranges cover both
		// ends.
		assertFalse("sequences 20-24 are missing", list.coversSeqRange(new SeqInterval(2, 30)));
		// The time and the sequence must fall in the same range: time 150 lies in the first run,
		// but sequence 30 does not.
		assertTrue(list.containsPacket(150, 15));
		assertFalse(list.containsPacket(150, 30));
	}

	@Test
	public void strictAndToleranceRangesJoinByTheirOwnRules() {
		PacketRangeList<StrictPagedTimeRange> strict = new PacketRangeList<StrictPagedTimeRange>();
		strict.addRange(new StrictPagedTimeRange(0, 10, 0, 4));
		// Sequence 5 follows 4, and the start 9 lies one unit before the earlier end 10.
		// StrictPagedTimeRange still counts this as a continuation.
		assertEquals("starting one unit before the end still continues", 0,
				strict.addRange(new StrictPagedTimeRange(9, 20, 5, 9)));
		// The start 30 comes after the end 20, and sequences 10 and 11 are skipped, so a new entry
		// is added.
		assertEquals(1, strict.addRange(new StrictPagedTimeRange(30, 40, 12, 15)));
		assertEquals(Arrays.asList(new GapSegment(20, 30, 10, 11)), strict.getGaps());

		PacketRangeList<BoundedSegment> bounded = new PacketRangeList<BoundedSegment>();
		bounded.addRange(new BoundedSegment(0, 1000000, 0, 9));
		// The jump from 1000000 to 1500000 is the 0.5 ms named in the message, which is within the
		// default tolerance, so the ranges merge.
		assertEquals("a 0.5 ms jump is within the default tolerance", 0,
				bounded.addRange(new BoundedSegment(1500000, 3000000, 10, 19)));
		assertEquals(1, bounded.addRange(new BoundedSegment(5000000, 6000000, 20, 29)));
		// The 2 ms jump is outside the tolerance. Because 20 directly follows 19, no sequence is
		// missing and the gap carries -1 for both.
		assertEquals(Arrays.asList(new GapSegment(3000000, 5000000, -1, -1)), bounded.getGaps());
		assertTrue(new BoundedSegment(0, 100, 0, 1).getInterval() instanceof ToleranceInterval);
	}

	@Test
	public void mixingStrictAndPagedRangesIsRefused() {
		PacketRangeList<BaseRange> list = new PacketRangeList<BaseRange>();
		list.addRange(new ClippedRange(0, 10, 0, 1));
		try {
			// A list holds only one kind of range. Adding a StrictPagedTimeRange after a
			// ClippedRange raises InvalidRangeException, and merging the two directly raises
			// IllegalArgumentException. Merging with null just returns false.
			list.addRange(new StrictPagedTimeRange(20, 30, 2, 3));
			fail();
		} catch (InvalidRangeException expected) {
		}
		try {
			new ClippedRange(0, 10, 0, 1).merge(new StrictPagedTimeRange(20, 30, 2, 3));
			fail();
		} catch (IllegalArgumentException expected) {
		}
		assertFalse(new ClippedRange(0, 10, 0, 1).merge(null));
	}

	@Test
	public void gapsFollowTheSequenceRules() {
		// makeGap returns -1 sequences when none are missing (5 directly follows 4), and null when
		// neither time nor sequences are missing. Otherwise it returns the missing run, such as 5
		// to 8 between 4 and 9.
		assertEquals(new GapSegment(10, 20, -1, -1), PacketRangeList.makeGap(10, 20, 4, 5));
		assertNull("no missing packet and no time", PacketRangeList.makeGap(10, 10, 4, 5));
		assertEquals(new GapSegment(10, 20, 5, 8), PacketRangeList.makeGap(10, 20, 4, 9));
		GapSegment backwards = new GapSegment(20, 10, 5, 8);
		// A gap whose end comes before its start is negative and reports -1 sequences. A
		// GapSegment built with the extra false argument does not equal one built without it.
		assertTrue(backwards.isNegative());
		assertEquals(-1, backwards.getSeqCount());
		assertFalse(backwards.equals(new GapSegment(20, 10, 5, 8, false)));

		// a sequence restart is reported as two gaps when splitting is asked for
		PacketRangeList<ClippedRange> list = new PacketRangeList<ClippedRange>();
		list.addRange(new ClippedRange(0, 10, 95, 100));
		list.addRange(new ClippedRange(20, 30, 3, 8));
		// With splitting asked for, the drop from 100 to 3 is reported as two gaps: 101 up to
		// Integer.MAX_VALUE, then 0 to 2.
		PacketRangeList.QueryOptions split = new PacketRangeList.QueryOptions(Integer.MAX_VALUE, 0, 0, false, true);
		assertEquals(Arrays.asList(new GapSegment(10, 20, 101, Integer.MAX_VALUE), new GapSegment(10, 20, 0, 2)),
				list.findGaps(-1, split));
	}

	@Test
	public void visitorsSeeEachRangeAndMayRemoveIt() {
		PacketRangeList<ClippedRange> list = fourRuns();

		// relationTo stores the range it is shown and returns OVERLAPS, which ends the visit.
		// Starting from time 250, the first range reached is [300,400).
		ValueHolder<ClippedRange> firstAfter250 = new ValueHolder<ClippedRange>() {
			public int relationTo(ClippedRange range) {
				setValue(range);
				return OVERLAPS; // stop
			}
		};
		list.visitFrom(firstAfter250, 250);
		assertEquals(new ClippedRange(300, 400, 25, 34), firstAfter250.getValue());

		// Returning AFTER removes the range and continues, and BEFORE keeps it. The two runs of 10
		// packets have last minus first sequence equal to 9, which is under 10, so they are
		// removed. The first run's 19 is not, so it stays.
		ToggleableEntry<ClippedRange> dropShort = new ToggleableEntry<ClippedRange>() {
			public int relationTo(ClippedRange range) {
				if (range.getEndSeq() - range.getStartSeq() < 10) {
					setFlag(true);
					return AFTER; // remove and continue
				}
				return BEFORE;
			}
		};
		list.visitAll(dropShort);
		assertTrue(dropShort.isFlag());
		assertEquals(Arrays.asList(new ClippedRange(0, 200, 0, 19)), list.copyRanges());

		final List<String> seen = new ArrayList<String>();
		// The reverse walk meets the last range first. instant is false for each range, shown as
		// c.
		fourRuns().visitRangesReverse(new PacketRangeList.RangeVisitor() {
			public boolean visit(long startNs, long endNs, int startSeqNo, int endSeqNo, boolean instant) {
				seen.add(startSeqNo + "-" + endSeqNo + (instant ? "i" : "c"));
				return DISABLED;
			}
		});
		assertEquals(Arrays.asList("40-49c", "25-34c", "0-19c"), seen);

		// Of the three ranges, only [300,400) meets [250,450).
		assertEquals(Arrays.asList(new ClippedRange(300, 400, 25, 34)), fourRuns().filterRanges(new Interval(250, 450)));
	}

	@Test
	public void eachRangeKindVisitsItsOwnMethod() {
		// Each concrete range calls a different visitor method, and the start sequence of the
		// returned range tells which one ran.
		SegmentVisitor<PacketRange> visitor = new SegmentVisitor<PacketRange>() {
			public PacketRange visitNew(PacketRange range) {
				return new ClippedRange(0, 1, 1, 1);
			}

			public PacketRange visitCopy(PacketRange range) {
				return new ClippedRange(0, 1, 2, 2);
			}

			public PacketRange visitSplit(PacketRange range) {
				return new ClippedRange(0, 1, 3, 3);
			}
		};
		// StrictPagedTimeRange calls visitNew, BoundedSegment calls visitCopy and ClippedRange
		// calls visitSplit.
		assertEquals(1, new StrictPagedTimeRange(0, 5, 0, 0).accept(visitor).getStartSeq());
		assertEquals(2, new BoundedSegment(0, 5, 0, 0).accept(visitor).getStartSeq());
		assertEquals(3, new ClippedRange(0, 5, 0, 0).accept(visitor).getStartSeq());
	}

	@Test
	public void windowedBufferDropsTheOldestRanges() {
		WindowedBuffer<ClippedRange> buffer = new WindowedBuffer<ClippedRange>(100);
		buffer.addRange(new ClippedRange(0, 40, 0, 3));
		buffer.addRange(new ClippedRange(60, 80, 10, 13));
		// Adding [120,170) to a buffer with a window of 100 drops [0,40) but keeps [60,80), so the
		// net change in entries is 0.
		assertEquals("added one, dropped one", 0, buffer.addRange(new ClippedRange(120, 170, 20, 23)));
		assertEquals(Arrays.asList(new ClippedRange(60, 80, 10, 13), new ClippedRange(120, 170, 20, 23)),
				buffer.copyRanges());
	}

	@Test
	public void sequenceTimeRangeHoldsTimesAndSequences() {
		SequenceTimeRange range = new SequenceTimeRange(new Interval(100, 200), 10, -1);
		// A negative end sequence leaves the sequence side open, so only the time 150 has to fit.
		assertTrue("a negative end sequence leaves the range open", range.containsAt(150, 500));
		assertFalse(range.containsAt(250, 500));
		// [120,180) lies inside [100,200), and sequences 20 to 30 lie above the open-ended start
		// of 10.
		assertTrue(range.covers(new SequenceTimeRange(120, 180, 20, 30)));
		SequenceTimeRange unset = new SequenceTimeRange(null, 0, 0);
		// A null interval is replaced by Interval.NULL_RANGE, whose start time reads as -1 until
		// extend sets real bounds.
		assertSame(Interval.NULL_RANGE, unset.getInterval());
		assertEquals(-1, unset.getStartTime());
		unset.extend(100, 200);
		assertEquals(new Interval(100, 200), unset.getInterval());
	}

	// ---- summary ----

	@Test
	public void intervalSummaryBucketsCoverageAndMergesSummaries() {
		PacketRangeList<ClippedRange> list = fourRuns();
		// The histogram splits [0,700) into 100-unit buckets. Each value shows how much of its
		// bucket is covered (100 when full, 0 when empty). The first count records gaps that begin
		// in the bucket, so 200:0/1 marks the gap starting at 200.
		IntervalSummary summary = list.buildHistogram(new Interval(0, 700),
				new IntervalSummary.SummaryBase(0, 700, 100, false));
		assertEquals(7, summary.getCount());
		List<String> buckets = new ArrayList<String>();
		for (IntervalSummary.SummaryBucket bucket : summary) {
			buckets.add(bucket.getStart() + ":" + (int) bucket.getValue() + "/" + bucket.getFirstCount());
		}
		assertEquals(Arrays.asList("0:100/0", "100:100/0", "200:0/1", "300:100/0", "400:0/1", "500:100/0", "600:0/0"),
				buckets);
		assertEquals(0, summary.getDataStart());
		// The data bounds come from the list's ranges, not from the window, so they run from 0 to
		// 600.
		assertEquals(600, summary.getDataEnd());

		IntervalSummary later = fourRuns().buildHistogram(new Interval(700, 900),
				new IntervalSummary.SummaryBase(700, 900, 100, false));
		// Merging adjacent summaries with the same bucket size adds their counts. Bucket sizes of
		// 100 and 50 are refused with an IllegalArgumentException.
		IntervalSummary merged = IntervalSummary.merge(false, summary, later);
		assertEquals(0, merged.getStart());
		assertEquals(summary.getCount() + later.getCount(), merged.getCount());
		try {
			IntervalSummary.merge(false, summary, fourRuns().buildHistogram(new Interval(0, 700),
					new IntervalSummary.SummaryBase(0, 700, 50, false)));
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
