/*
 * Holds an immutable row of equal-width time buckets, each with an averaged value and two counts,
 * plus overall totals and the span where data was actually seen. Summaries come from merge, which
 * sizes a SummaryBuilder to cover every non-empty input and adds each input's buckets at their
 * offset. It then calls finish to turn summed values into averages before the builder's arrays are
 * handed to the new summary. Iteration rebuilds each bucket's bounds from the summary start and
 * width.
 */
package ca.syberia.range;

import ca.syberia.util.Log;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

@javax.annotation.concurrent.Immutable
public class IntervalSummary implements Iterable<IntervalSummary.SummaryBucket> {

	@javax.annotation.concurrent.Immutable
	public static class SummaryBucket {
		private final double value;
		private final int firstCount;
		private final int secondCount;
		private final long start;
		private final long end;

		public SummaryBucket(long start, long end, double value, int c1, int c2) {
			this.start = start;
			this.end = end;
			this.value = value;
			this.firstCount = c1;
			this.secondCount = c2;
		}

		public long getStart() {
			return start;
		}
		
		public long getEnd() {
			return end;
		}

		public double getValue() {
			return value;
		}
		
		public int getFirstCount() {
			return firstCount;
		}

		public int getSecondCount() {
			return secondCount;
		}
	}
	
	public static class SummaryBase {
		public static final boolean ALWAYS = true;
		
		private final long start;
		private final long end;
		private final long width;
		private final boolean negative;

		public SummaryBase(long start, long end, long w, boolean count) {
			this.start = start;
			this.end = end;
			this.width = w;
			this.negative = count;
		}
		
		public boolean isNegative() {
			return negative;
		}

		public long getEnd() {
			return end;
		}

		public long getStart() {
			return start;
		}

		public long getWidth() {
			return width;
		}
		
	}
	
	/**
	 * Accumulates sums and counts per bucket for merge; its arrays go to IntervalSummary without
	 * copying, so it must not be changed once a summary is built from it.
	 */
	static final class SummaryBuilder extends SummaryBase {
		
		public SummaryBuilder(long start, long end, long w, boolean count) {
			super(start, end, w, count);
			// Integer division drops a partial last bucket: start 0, end 1000 and width 300 give 3
			// buckets covering 0 to 900. A width of 0 makes this division throw.
			int buckets = (int) ((end - start) / w);
			this.firstCounts = new int[buckets];
			this.secondCounts = new int[buckets];
			this.values = new double[buckets];
			this.counts = new int[values.length];
			firstTotal = 0;
			secondTotal = 0;
		}
		
		private final double[] values;
		private final int[] counts;
		private final int[] firstCounts;
		private final int[] secondCounts;
		private int firstTotal;
		private int secondTotal;
		private long minTime = Long.MAX_VALUE;
		private long maxTime = Long.MIN_VALUE;
		
		public long getMinTime() {
			return minTime;
		}
		
		public long getMaxTime() {
			return maxTime;
		}
		
		/**
		 * The data span is clamped to the builder's bounds, so a data start of 50 in a builder
		 * starting at 100 records 100.
		 */
		public void recordMinTime(long min) {
			if (min < getStart()) min = getStart();
			this.minTime = Math.min(min, this.minTime);
		}
		
		public void recordMaxTime(long max) {
			if (max > getEnd()) max = getEnd();
			this.maxTime = Math.max(max, this.maxTime);
		}

		public void addTotals(int firstCount, int secondCount) {
			this.firstTotal += firstCount;
			this.secondTotal += secondCount;
		}

		public void addValue(int i, double value) {
			values[i] += value;
			counts[i] ++;
		}
		
		/**
		 * Each filled bucket becomes the mean of the values added to it, and resetting its count
		 * to 1 means a second call leaves the means unchanged.
		 */
		public void finish() {
			for (int i=0; i<values.length; i++) {
				if (counts[i] == 0) {
					// Mark buckets that received no values
					values[i] = -1.;
				} else {
					values[i] = values[i] / counts[i];
					counts[i] = 1;
				}
			}
		}
		
		public void addCounts(int i, int first, int second) {
			firstCounts[i] += first;
			secondCounts[i] += second;
		}

		public int getCount() {
			return values.length;
		}

		public int[] getFirstCounts() {
			return firstCounts;
		}

		public int[] getSecondCounts() {
			return secondCounts;
		}

		public double[] getValues() {
			return values;
		}

		public int getFirstTotal() {
			return firstTotal;
		}

		public int getSecondTotal() {
			return secondTotal;
		}
		
	}

	@SuppressWarnings("unused")
	private static final int MISSING = -1;
	/**
	 * Returned by merge when the combined range has no buckets; its width of 0 is skipped by
	 * merge's width check.
	 */
	public static final IntervalSummary EMPTY= new IntervalSummary();
				
	final long start;
	final long end;
	final int count;
	final long intervalWidth;
	final double[] values;
	final int[] firstCounts, secondCounts;
	final int firstTotal, secondTotal;
	final long dataStart, dataEnd;
	
	public long getStart() { return start; }
	public long getEnd() { return end; }

	public long getDataStart() { return dataStart; }
	public long getDataEnd() { return dataEnd; }

	public int getCount() { return count; }
	public long getIntervalWidth() { return intervalWidth; }

	public int getFirstTotal() { 
		return firstTotal; 
	}
	
	public int getSecondTotal() { 
		return secondTotal; 
	}
	
	private IntervalSummary() {
		this.start = 0;
		this.end = 0;
		this.dataStart = 0;
		this.dataEnd = 0;
		this.count = 0;
		this.intervalWidth = 0;
		this.values = new double[0];
		this.firstCounts = new int[0];
		this.secondCounts = new int[0];
		this.firstTotal = 0;
		this.secondTotal = 0;
	}

	IntervalSummary(SummaryBuilder b){
		this.start = b.getStart();
		this.end = b.getEnd();
		dataEnd = b.getMaxTime();
		dataStart = b.getMinTime();
		this.count = b.getCount();
		this.intervalWidth = b.getWidth();
		this.firstCounts = b.getFirstCounts();
		this.secondCounts = b.getSecondCounts();
		this.values = b.getValues();
		this.firstTotal = b.getFirstTotal();
		this.secondTotal = b.getSecondTotal();
	}
	
	@Override
	public Iterator<SummaryBucket> iterator() {
		return new BucketIterator();
	}
	
	public static IntervalSummary merge(boolean density, IntervalSummary... items) {
		return merge(density, Arrays.asList(items));
	}
	
	/**
	 * The items are iterated twice, first for bounds and width and then to add buckets, so the
	 * Iterable must yield the same summaries in the same order both times. With no items, end
	 * minus start wraps to 1, and 1 divided by Long.MIN_VALUE gives 0 buckets, so EMPTY is
	 * returned.
	 */
	public static IntervalSummary merge(boolean density, Iterable<IntervalSummary> items) {
		long start = Long.MAX_VALUE;
		long end = Long.MIN_VALUE;
		long intervalWidth = Long.MIN_VALUE;
		for (IntervalSummary item: items){
			long width = item.getIntervalWidth();
			// A width of 0, as in EMPTY, matches any other width, while two different non-zero
			// widths are rejected.
			if (intervalWidth != Long.MIN_VALUE && width != intervalWidth && width != 0)
				throw new IllegalArgumentException("Cannot combine summaries with different interval widths: " +
						intervalWidth + " vs " + width);
			intervalWidth = width == 0 ? intervalWidth : width;
			if (item.getCount() > 0) {
				start = Math.min(start, item.getStart());
				end = Math.max(end, item.getEnd());
			}
		}
		
		SummaryBuilder builder = new SummaryBuilder(start, end, intervalWidth, density);
		
		if (builder.getCount() <= 0) {
			Log.warning(IntervalSummary.class, 1, "numIntervals should be greater than 0. The passed in summaries is not correct.");
			return EMPTY;
		}
		
		// Keep track of the two items currently lining up with the result and next intervals
		Iterator<IntervalSummary> ii = items.iterator();
		IntervalSummary first = ii.hasNext() ? ii.next() : null;
		IntervalSummary second = null;

		while (first != null) {
			builder.recordMinTime(first.getDataStart());
			builder.recordMaxTime(first.getDataEnd());
			
			// Result bucket where this summary's first bucket lands: a summary starting at 600,
			// merged from 0 with width 300, begins at bucket 2.
			int offset = (int) ((first.getStart()-start) / intervalWidth);
			int i;
			for (i = 0; i < offset; i++) {
				// move to the result bucket where this summary starts
			}
			
			second = null;
			if (ii.hasNext())
				second = ii.next();

			int n = first.getCount()-1;
			
			for (SummaryBucket bucket: first){
				// When a following summary exists, this summary's data stops before its end, and
				// it ends at or before the next begins, the bucket gets one extra first count and
				// its value, taken as a percentage of the width, shrinks by the dead time.
				if (i == n && second != null &&
						first.getEnd() != first.getDataEnd() && 
						first.getEnd() <= second.getStart()){
					builder.addCounts(i, bucket.getFirstCount()+1, bucket.getSecondCount());
					
					long deadTime = bucket.getEnd() - first.getDataEnd();
					
					// With width 300, value 50, bucket end 600 and data end 540, dead time is 60;
					// 300*50/100 is 150, less 60 is 90, and 100*90/300 gives 30.
					builder.addValue(i, (100.*((long) (intervalWidth*bucket.getValue()/100.) - deadTime))/intervalWidth);
				}else{
					builder.addCounts(i, bucket.getFirstCount(), bucket.getSecondCount());
					// Values from several summaries landing in one result bucket are summed here
					// and averaged in finish, while counts are only summed.
					builder.addValue(i, bucket.getValue());
				}
				i++;
			}
			builder.addTotals(first.getFirstTotal(), first.getSecondTotal());
			first = second;
			
		}
		
		builder.finish();
		
		return new IntervalSummary(builder);
	}


	private final class BucketIterator implements Iterator<SummaryBucket> {
		
		private int index = 0;
		
		@Override
		public boolean hasNext() {
			return index < count;
		}

		@Override
		public SummaryBucket next() throws NoSuchElementException {
			if (!hasNext())
				throw new NoSuchElementException();
			double value = values[index];
			int c1 = firstCounts[index];
			int c2 = secondCounts[index];
			// For a summary starting at 1000 with width 300, bucket 2 gets the bounds 1600 to
			// 1900.
			long start = IntervalSummary.this.start + index * intervalWidth;
			long end = start + intervalWidth;
			index++;
			return new SummaryBucket(start, end, value, c1, c2);
		}

		@Override
		public void remove() throws UnsupportedOperationException {
			throw new UnsupportedOperationException();
		}
		
	}
}
