/*
 * Shared helpers that turn counts into grouped text and percentages with three decimals, using the
 * default locale's separators.
 */
package ca.syberia.stats;

import java.text.DecimalFormat;

public class StatsFormat {
	public static final DecimalFormat PRECISE_FORMAT = new DecimalFormat("#,##0.000");
	public static final DecimalFormat COUNT_FORMAT = new DecimalFormat("#,##0");
	
	public static final String NOT_AVAILABLE = "N/A";
	public static final String OF_TEXT = " of ";
	private static final String OPEN_PAREN = " (";
	
	private StatsFormat() {
		
	}

	/**
	 * Example: describe(25, 200) gives "25 of 200 (12.500%)".
	 */
	public static String describe(long partial, long total) {
		return COUNT_FORMAT.format(partial) + OF_TEXT + COUNT_FORMAT.format(total) + OPEN_PAREN + formatPercent(partial, total) + ')';
	}
	
	public static String formatPercent(long partial, long total) {
		// A zero total gives "0%" instead of dividing by zero.
		String percent = total == 0 ? "0" : PRECISE_FORMAT.format((100.0 * (double)partial) / (double)total);
		return percent + '%';
	}

}
