/*
 * Keeps per-index running sums, maxima and minima over one shared sample count, with one index per
 * label, and renders them as labelled text entries. Each addValues call is one sample: it bumps
 * the count once and passes each value to accumulate. Subclasses extend accumulate, and the
 * new-maximum and new-minimum hooks, to record more. fillMap and fillList emit the same key names
 * in the same order, so toList gives the keys that toMap fills.
 */
package ca.syberia.stats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This class creates simple statistics for one or more source of
 * values. It adds the values on each call to addValues(), and
 * keeps track of the counts, maximum, minimum and sum.
 */
@javax.annotation.concurrent.NotThreadSafe
public class Stats {
	public static final String MINIMUM_LABEL = "Minimum";
	public static final String MAXIMUM_LABEL = "Maximum";
	public static final String AVERAGE_LABEL = "Average";
	public static final String COUNT_LABEL = "Count";

	private static final Formatter DEFAULT_FORMATTER = new DefaultFormatter();
	
	/**
	 * Every per-index array has the label count as its length. A sample may carry fewer values
	 * than there are labels, but more would index past the end.
	 */
	private final long[] sums;
	private final long[] maxima;
	private final long[] minima;
	private final String[] labels;
	private final Formatter[] formatters;
	private long count = 0;
	
	public Stats(String... labels) {
		this.labels = labels.length == 0 ? new String[]{""} : labels;
		int length = this.labels.length;
		sums = new long[length];
		// Maxima start at 0, so only values above zero register a maximum and 0 is read as none.
		// Minima start at Long.MAX_VALUE as their "none yet" sentinel.
		maxima = new long[length];
		minima = new long[length];
		Arrays.fill(minima, Long.MAX_VALUE);
		formatters = new Formatter[length];
		Arrays.fill(formatters, DEFAULT_FORMATTER);
	}

	/**
	 * An index left out of a call still has that call counted in its average, because the count is
	 * shared.
	 */
	public final void addValues(long... values) {
		count++;
		for (int i = 0, length = values.length; i < length; i++) {
			accumulate(i, values[i]);
		}
	}
	
	protected void accumulate(int index, long value) {
		sums[index] += value;
		if (value > maxima[index]) {
			maxima[index] = value;
			onNewMaximum(index);
		}
		if (value < minima[index]) {
			minima[index] = value;
			onNewMinimum(index);
		}
	}

	protected void onNewMaximum(int index) {
		
	}

	protected void onNewMinimum(int index) {
		
	}

	protected String getLabel(int index) {
		return labels[index];
	}
	
	/**
	 * Returns the internal array itself, so writes through it change the stats.
	 */
	public long[] getSums() {
		return sums;
	}
	
	public long getSum(int index) {
		return sums[index];
	}
	
	public long getCount() {
		return count;
	}
	
	public final Map<String, String> toMap() {
		return fillMap(new LinkedHashMap<String, String>(3));
	}
	
	public final Map<String, String> fillMap(Map<String, String> map) {
		// Only one count entry is written, keyed with the first label. For example, labels "Rx"
		// and "Tx" give RxCount, RxAverage, RxMaximum, RxMinimum, TxAverage and so on.
		map.put(getLabel(0) + COUNT_LABEL, Long.toString(count));
	
		for (int i = 0; i < sums.length; i++) {
			fillMapEntries(map, i);
		}

		return map;
	}
	
	protected void fillMapEntries(Map<String, String> map, int index) {
		// Checks the count first because getAverage divides by it.
		map.put(getLabel(index) + AVERAGE_LABEL, count == 0 ? StatsFormat.NOT_AVAILABLE : formatValue(index, getAverage(index)));
		map.put(getLabel(index) + MAXIMUM_LABEL, getMaximumText(index));
		map.put(getLabel(index) + MINIMUM_LABEL, getMinimumText(index));
	}

	public List<String> toList() {
		List<String> list = new ArrayList<String>(3);
		fillList(list);
		return list;
	}
	
	public final void fillList(List<String> list) {
		list.add(getLabel(0) + COUNT_LABEL);
	
		for (int i = 0; i < sums.length; i++) {
			fillListEntries(list, i);
		}
	}

	protected void fillListEntries(List<String> list, int index) {
		list.add(getLabel(index) + AVERAGE_LABEL);
		list.add(getLabel(index) + MAXIMUM_LABEL);
		list.add(getLabel(index) + MINIMUM_LABEL);
	}
	
	public long getAverage(int index) {
		// Integer division truncates: a sum of 10 over 4 samples gives 2. A zero count throws
		// ArithmeticException.
		return sums[index] / count;
	}
	
	protected String getMaximumText(int index) {
		return getMaximum(index) == 0 ? StatsFormat.NOT_AVAILABLE : formatValue(index, getMaximum(index));
	}

	public long getMaximum(int index) {
		return maxima[index];
	}

	protected String getMinimumText(int index) {
		return getMinimum(index) == Long.MAX_VALUE ? StatsFormat.NOT_AVAILABLE : formatValue(index, getMinimum(index));
	}

	public long getMinimum(int index) {
		return minima[index];
	}
	
	/**
	 * Formatters affect only display; the stored values are unchanged.
	 */
	protected void setFormatter(int index, Formatter formatter) {
		formatters[index] = formatter;
	}

	protected final String formatValue(int index, long value) {
		return getFormatter(index).format(value);
	}
	
	protected final Formatter getFormatter(int index) {
		return formatters[index];
	}
	
	static interface Formatter {
		String format(long value);
	}
	
	static class DefaultFormatter implements Formatter {
		@Override
		public String format(long value) {
			return Long.toString(value);
		}
	}
}
