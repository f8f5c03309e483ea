/*
 * Tests for UTC date-time formats down to the nanosecond, including rounding and times before the
 * epoch. They also cover elapsed-time measurement, duration formatting and parsing, approximate
 * durations, and half-open time intervals in epoch seconds. The rest check unit conversions,
 * printf-style formatting and number-formatting helpers.
 */
package ca.syberia.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ca.syberia.util.ByteUnits;
import ca.syberia.util.DateFormats;
import ca.syberia.util.MonotonicTime;
import ca.syberia.util.NanoDateFormat;
import ca.syberia.util.NumberFormatter;
import ca.syberia.util.PrintfFormat;
import ca.syberia.util.TimeFormat;
import ca.syberia.util.TimeUnits;
import ca.syberia.util.UtcDateFormat;

import java.text.ParseException;
import java.util.EnumSet;

import org.junit.Test;

public class TimeTest {

	@Test
	public void dateFormatsWriteAndReadUtcTimesToTheNanosecond() throws Exception {
		TimeFormat millis = DateFormats.getDateTimeMillisFormat();
		// Millisecond 0 prints as the epoch with no zone offset, so the format is UTC.
		assertEquals("1970-01-01 00:00:00.000", millis.formatMillis(0));
		// Formatting and then parsing gives back the same millisecond value, fraction included.
		assertEquals(1583280000123L, millis.parseMillis(millis.formatMillis(1583280000123L)));
		assertEquals("2020-03-04T00:00:00Z", DateFormats.getIsoDateTimeZFormat().formatMillis(1583280000000L));
		assertEquals("20200304_000000", DateFormats.getFileDateTimeFormat().formatMillis(1583280000000L));
		// formatSeconds takes fractional seconds: 1.5 becomes 1500 ms.
		assertEquals("1970-01-01 00:00:01.500", millis.formatSeconds(1.5));

		TimeFormat nanos = DateFormats.getDateTimeNanosFormat();
		assertEquals("1970-01-01 00:00:01.234567891", nanos.formatNanos(1234567891L));
		assertEquals(1234567891L, nanos.parseNanos("1970-01-01 00:00:01.234567891"));
		// The 1e-12 tolerance allows for binary rounding of the double.
		assertEquals(1.234567891, nanos.parseSeconds("1970-01-01 00:00:01.234567891"), 1e-12);

		// six digits, then literal text; before the epoch a millisecond is borrowed
		TimeFormat micros = NanoDateFormat.getInstance("HH:mm:ss.SSSSSS'Z'");
		// Six S digits round the nanoseconds: .234567891 becomes .234568; 'Z' is quoted literal
		// text.
		assertEquals("00:00:01.234568Z", micros.formatNanos(1234567891L));
		// -1500000 ns is 1.5 ms before the epoch, which falls on the day before at
		// 23:59:59.998500.
		assertEquals("23:59:59.998500Z", micros.formatNanos(-1500000L));
		// Two S digits give hundredths: 567 ms rounds to .57.
		assertEquals("01.57", NanoDateFormat.getInstance("ss.SS").formatMillis(1567));

		// rounding is half up, and a time just before the epoch stays before it
		assertEquals("00:00:01.234567Z", micros.formatNanos(1234567450L));
		// With no fraction field, the 450 ms of 1450 round down to 00:00:01.
		assertEquals("00:00:01", NanoDateFormat.getInstance("HH:mm:ss").formatMillis(1450));
		// -1500 ns is 23:59:59.9999985 on the day before; rounding up gives .999999, still before
		// the epoch.
		assertEquals("23:59:59.999999Z", micros.formatNanos(-1500L));
		assertEquals("59.998", NanoDateFormat.getInstance("ss.SSS").formatNanos(-1500000L));
	}

	@Test
	public void shortAndPartialInputsAreParsed() throws Exception {
		// a short fraction is padded to milliseconds, a date alone uses the date part of the pattern
		assertEquals(1500, DateFormats.getDateTimeMillisFormat().parseMillis("1970-01-01 00:00:01.5"));
		// A date alone parses to midnight UTC of that day.
		assertEquals(1583280000000L, DateFormats.getDateTimeFormat().parseMillis("2020-03-04"));
		try {
			// Text that is not a date throws ParseException.
			DateFormats.getDateTimeFormat().parseMillis("not a date");
			fail("parsed");
		} catch (ParseException expected) {
		}
		// The fourth fraction digit is rounded: .2346 s becomes 235 ms.
		assertEquals(1583298367235L, UtcDateFormat.parseTimestamp("2020-03-04 05:06:07.2346").getTime());
		// The argument is seconds; 1.2345 prints with three fraction digits as .234.
		assertEquals("1970-01-01 00:00:01.234", new UtcDateFormat().toDateString(1.2345));
	}

	@Test
	public void monotonicTimeMeasuresElapsedMilliseconds() throws Exception {
		long start = MonotonicTime.now();
		Thread.sleep(60);
		long elapsed = MonotonicTime.elapsedSince(start);
		// The bounds are loose: after a 60 ms sleep the elapsed time must be at least 40 ms and
		// under 5000.
		assertTrue(elapsed + "", elapsed >= 40 && elapsed < 5000);
		// An offset of -1000 gives a reading one second in the past, so at least 1000 ms have
		// elapsed since it.
		long ago = MonotonicTime.fromNowPlus(-1000);
		long sinceAgo = MonotonicTime.elapsedSince(ago);
		assertTrue(sinceAgo + "", sinceAgo >= 1000 && sinceAgo < 2000);
		assertEquals(250, MonotonicTime.elapsedBetween(start, MonotonicTime.source.rewindBy(start, 250)));
	}

	@Test
	public void durationsAreFormattedAndParsedBack() {
		// 90061001 ms is 86400000 + 3600000 + 60000 + 1000 + 1: one day, hour, minute, second and
		// millisecond.
		assertEquals("1 d 01:01:01.001", DurationFormat.formatClock(90061001L));
		assertEquals(90061001L, DurationFormat.parseDuration("1 d 01:01:01.001"));
		// Without "d", a leading number and a space are still read as days: 12 days and 1 hour.
		assertEquals(12 * 86400000L + 3600000L, DurationFormat.parseDuration("12 01:00:00.000"));
		// Two fields are read as hours and minutes: 01:30 is 5400000 ms.
		assertEquals(5400000L, DurationFormat.parseDuration("01:30"));
		// A negative duration prints a minus sign before the clock, and parses back the same way.
		assertEquals("-00:00:01.500", DurationFormat.formatClock(-1500));
		assertEquals(-1500L, DurationFormat.parseDuration("-00:00:01.500"));
		assertEquals(-90061001L, DurationFormat.parseDuration("-1 d 01:01:01.001"));

		// These static methods take nanoseconds and print nine fraction digits.
		assertEquals("00:00:01.000123456", DurationFormat.formatDurationNoOptions(1000123456L));
		assertEquals("-00:00:01.500000001",
				DurationFormat.formatDuration(-1500000001L, EnumSet.noneOf(DurationFormat.FormatOption.class)));
		// the instance method takes milliseconds
		assertEquals("00:00:01.500000000", new DurationFormat().formatDuration(1500));
		DurationFormat noMillis = new DurationFormat(EnumSet.of(DurationFormat.FormatOption.DROP_MILLIS));
		// With DROP_MILLIS, 61500 ms prints as 00:01:01; the 500 ms are dropped, not rounded.
		assertEquals("00:01:01", noMillis.formatClockUsingOptions(61500));
		assertEquals("00:01:01", noMillis.formatDuration(61500));
		// With DROP_SECONDS_IF_ZERO, exactly one minute prints as hours:minutes only; one extra
		// millisecond brings back seconds and the fraction.
		assertEquals("00:01", DurationFormat.formatClock(60000, EnumSet.of(DurationFormat.FormatOption.DROP_SECONDS_IF_ZERO)));
		assertEquals("00:01:00.001", DurationFormat.formatClock(60001, EnumSet.of(DurationFormat.FormatOption.DROP_SECONDS_IF_ZERO)));
	}

	@Test
	public void droppedZeroSecondsLeaveNoNanosAfterDaysOrSign() {
		EnumSet<DurationFormat.FormatOption> drop = EnumSet.of(DurationFormat.FormatOption.DROP_SECONDS_IF_ZERO);
		// 86400000000000 ns is exactly one day, so only hours and minutes follow the day.
		assertEquals("1 d 00:00", DurationFormat.formatDuration(86400000000000L, drop));
		// 90000000000000 ns is one day and one hour.
		assertEquals("1 d 01:00", DurationFormat.formatDuration(90000000000000L, drop));
		// -60000000000 ns is minus one minute.
		assertEquals("-00:01", DurationFormat.formatDuration(-60000000000L, drop));
	}

	@Test
	public void scaledNumbersKeepTheLeadingZerosOfTheFraction() {
		// The value is divided by the second argument: 1205 / 100 is 12.05, and 7 / 100 keeps the
		// leading zero as 0.07, with its sign when negative.
		assertEquals("12.05", NumberFormatter.formatScaled(1205, 100));
		assertEquals("0.07", NumberFormatter.formatScaled(7, 100));
		assertEquals("-0.07", NumberFormatter.formatScaled(-7, 100));
	}

	@Test
	public void approximateDurationsPickTheUnit() {
		// 1234 ms is 1.2 s; exactly 60 s and exactly 60 min stay in the smaller unit, while 90000
		// ms is 1.5 min, 5400000 ms 1.5 h and 216000000 ms (60 h) 2.5 days.
		assertEquals("1.2s", ApproximateDuration.formatApproximate(1234));
		assertEquals("60.0s", ApproximateDuration.formatApproximate(60000));
		assertEquals("1.5m", ApproximateDuration.formatApproximate(90000));
		assertEquals("60.0m", ApproximateDuration.formatApproximate(3600000));
		assertEquals("1.5h", ApproximateDuration.formatApproximate(5400000));
		assertEquals("2.5d", ApproximateDuration.formatApproximate(216000000L));
		assertEquals("-1.5m", ApproximateDuration.formatApproximate(-90000));
	}

	@Test
	public void timeIntervalsInEpochSeconds() {
		// Intervals are in epoch seconds and half-open: the start is inside, the end is not.
		TimeInterval closed = new TimeInterval(1.5, 2.5);
		assertTrue(closed.contains(1.5));
		assertFalse(closed.contains(2.5));
		assertEquals("[1970-01-01 00:00:01.500, 1970-01-01 00:00:02.500)", closed.toString());
		// With one argument the end is open, so any later time, such as 1e9, is inside.
		TimeInterval open = new TimeInterval(1.5);
		assertTrue(open.isOpenEnded());
		assertTrue(open.contains(1e9));
		assertEquals("[1970-01-01 00:00:01.500, forever)", open.toString());
		// The boxed constructor builds an interval equal to the primitive one.
		assertEquals(closed, new TimeInterval(Double.valueOf(1.5), Double.valueOf(2.5)));
		assertEquals(closed.hashCode(), new TimeInterval(1.5, 2.5).hashCode());
		// A start that differs by 0.00001 s still counts as equal and hashes the same.
		TimeInterval near = new TimeInterval(1.50001, 2.5);
		assertEquals(closed, near);
		assertEquals(closed.hashCode(), near.hashCode());
		assertNotEquals(closed, open);
	}

	@Test
	public void unitsAndNumberFormats() {
		// 1.5e9 ns is 1500 ms.
		assertEquals(1500, TimeUnits.nanosToMillis(1500000000L));
		assertEquals(90, TimeUnits.minutesToMillis(90) / 60000);
		// toKib drops the remainder, so 2047 bytes give 1; toKibRounded rounds 1536 bytes, 1.5
		// KiB, up to 2.
		assertEquals(1, ByteUnits.toKib(2047));
		assertEquals(2, ByteUnits.toKibRounded(1536));
		// One extra byte over 3 MiB is dropped.
		assertEquals(3, ByteUnits.toMib(3 * ByteUnits.MIB + 1));
		assertEquals(ByteUnits.GIB, ByteUnits.fromGib(1));

		assertEquals("_007", new PrintfFormat("_%03d").format(7));
		assertEquals("   3.142|", new PrintfFormat("%8.3f|").formatDouble(3.14159));
		assertEquals("ab    |", new PrintfFormat("%-6s|").formatString("ab"));
		// %x gives lowercase hex and %+d forces the sign.
		assertEquals("ff +5", new PrintfFormat("%x").formatLong(255) + " " + new PrintfFormat("%+d").formatLong(5));
		// A 0x prefix is read as hex, and a leading 0 as octal: 017 is 15.
		assertEquals(31, PrintfFormat.parseLong("0x1F"));
		assertEquals(15, PrintfFormat.parseInt("017"));

		assertEquals("1,234,567", NumberFormatter.withThousandsSeparators(1234567));
		// Endings follow the last two digits, so 11 and 113 take "th".
		assertEquals("1st 11th 22nd 113th", NumberFormatter.ordinal(1) + " " + NumberFormatter.ordinal(11) + " "
				+ NumberFormatter.ordinal(22) + " " + NumberFormatter.ordinal(113));
		assertEquals("3.14", NumberFormatter.formatFixed(3.14159, 2, "-"));
		// For the smallest positive double, the given fallback "-" is returned.
		assertEquals("-", NumberFormatter.formatFixed(Double.MIN_VALUE, 2, "-"));
		assertEquals("2.500", NumberFormatter.toFixedPadded("2.5", 3, true));
		// Extra digits are cut, not rounded: 123.456 to four significant digits is 123.4.
		assertEquals("123.4", NumberFormatter.toSignificant("123.456", 4, false));
		assertEquals("12.34", NumberFormatter.formatScaled(1234, 100));
		// With divisor 1, 2500000 comes out in exponent form.
		assertEquals("2.5e6", NumberFormatter.formatScaled(2500000, 1));
		assertEquals("1500", NumberFormatter.expandExponent("1.5E3"));
		// Moving the point three places left: 12.5 becomes 0.0125.
		assertEquals("0.0125", NumberFormatter.shiftDecimal("12.5", -3));
		try {
			// 12345.6 has five integer digits, more than the three significant ones asked for, so
			// IllegalArgumentException is thrown.
			NumberFormatter.toSignificant("12345.6", 3, false);
			fail("more integer digits than significant ones");
		} catch (IllegalArgumentException expected) {
		}
		assertEquals("-", NumberFormatter.formatDoubleSignificant(Double.MIN_VALUE, 0, 2, "-"));
	}

	/**
	 * The test fails if it has not finished within 10 seconds.
	 */
	@Test(timeout = 10000)
	public void printfFormatEdgeValues() {
		// Parsing stops at the first character that is not hex, so the trailing ':' is ignored.
		assertEquals(31, PrintfFormat.parseLong("0x1F:"));
		// Precision sets the minimum digit count for integers: -7 becomes -007, and %#.4x adds 0x
		// and pads 255 to four hex digits.
		assertEquals("-007 +007 0x00ff", new PrintfFormat("%.3d").formatLong(-7) + " "
				+ new PrintfFormat("%+.3d").formatLong(7) + " " + new PrintfFormat("%#.4x").formatLong(255));
		// %f prints six decimals and writes a large value out in full, with no exponent.
		assertEquals("12345678901234.500000", new PrintfFormat("%f").formatDouble(12345678901234.5));
		assertEquals("Infinity", new PrintfFormat("%e").formatDouble(Double.POSITIVE_INFINITY));
		// a prototype gives the same text each time it is used
		PrintfFormat e = new PrintfFormat("%e");
		assertEquals("1.00000e+100", e.formatDouble(1e100));
		assertEquals("1.00000e+100", e.formatDouble(1e100));
		// The exponent is written unpadded, as e+0 and e+100.
		assertEquals("1.500000e+0", e.formatDouble(1.5));
	}
}
