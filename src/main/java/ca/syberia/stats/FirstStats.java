/*
 * Extends Stats with, per index, the first value added and the sample count and wall-clock time at
 * which the current maximum and minimum were set. This data enters through the accumulate,
 * onNewMaximum and onNewMinimum hooks during addValues. It appears in output as an extra First
 * entry per index and as detail appended to the maximum and minimum text.
 */
package ca.syberia.stats;

import ca.syberia.util.DateFormats;
import ca.syberia.util.TimeUnits;

import java.util.List;
import java.util.Map;

/**
 * a Stats subclass that also stores the first value added to each
 * set, as well as the counts and times when the maximum and minimum
 * values occurred.
 */
@javax.annotation.concurrent.NotThreadSafe
public class FirstStats extends Stats {
	public static final String FIRST_LABEL = "First";

	private final long[] countAtMax, countAtMin;
	private final long[] timeAtMax, timeAtMin;
	private final long[] firstValues;
	
	public FirstStats(String... labels) {
		super(labels);
		// Mirrors Stats, which substitutes one unnamed label when none are given, so these arrays
		// match its length.
		int length = labels.length == 0 ? 1 : labels.length;
		countAtMax = new long[length];
		countAtMin = new long[length];
		timeAtMax = new long[length];
		timeAtMin = new long[length];
		firstValues = new long[length];
	}
	
	@Override
	protected void accumulate(int index, long value) {
		// addValues increments the count before accumulating, so a count of 1 identifies the first
		// sample.
		if (getCount() == 1) {
			firstValues[index] = value;
		}
		super.accumulate(index, value);
	}

	@Override
	protected void onNewMaximum(int index) {
		countAtMax[index] = getCount();
		timeAtMax[index] = TimeUnits.nowMillis();
	}

	@Override
	protected void onNewMinimum(int index) {
		countAtMin[index] = getCount();
		timeAtMin[index] = TimeUnits.nowMillis();
	}
	
	@Override
	protected void fillMapEntries(Map<String, String> map, int index) {
		super.fillMapEntries(map, index);
		// A first value of 0 is shown as N/A, the same as when no value has been added.
		map.put(getLabel(index) + FIRST_LABEL, getFirst(index) == 0 ? StatsFormat.NOT_AVAILABLE : formatValue(index, getFirst(index)));
	}
	
	@Override
	protected void fillListEntries(List<String> list, int index) {
		super.fillListEntries(list, index);
		list.add(getLabel(index) + FIRST_LABEL);
	}
	
	public long getFirst(int index) {
	  return firstValues[index];
	}

	@Override
	protected String getMaximumText(int index) {
		return formatDetail(index, getMaximum(index), countAtMax[index], timeAtMax[index]);
	}

	@Override
	protected String getMinimumText(int index) {
		return formatDetail(index, getMinimum(index), countAtMin[index], timeAtMin[index]);
	}

	private String formatDetail(int index, long value, long count, long time) {
		// A zero count means the extreme was never set. Otherwise the text reads like "42 (3rd @
		// time)", where 3 is the sample count when that value appeared.
		return count == 0 ? StatsFormat.NOT_AVAILABLE : formatValue(index, value) + 
			" (" + count + ordinalSuffix(count) + " @ " + DateFormats.getDateTimeMillisFormat().formatMillis(time) + ')';
	}
	
	private String ordinalSuffix(long cardinal) {
		// 11th, 12th and 13th take "th" despite their last digit
		long lastTwoDigits = cardinal % 100;
		if (lastTwoDigits >= 11 && lastTwoDigits <= 13) {
			return "th";
		}
		String number = Long.toString(cardinal);
		// Uses the last decimal digit: 21 gives "st" and 103 gives "rd", while 112 was already
		// caught above as "th".
		switch (Integer.valueOf(Character.toString(number.charAt(number.length() - 1)))) {
		case 1:
			return "st";
		case 2:
			return "nd";
		case 3:
			return "rd";
		default:
			return "th";
		}
	}
}
