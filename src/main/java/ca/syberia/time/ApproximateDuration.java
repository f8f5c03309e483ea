package ca.syberia.time;

import ca.syberia.util.TimeUnits;

/**
 * Translate long millis to a rough approximation which captures
 * a sense of "how long" the duration is, to provide quick granularity
 * of time while scanning text.
 */

public class ApproximateDuration {
    private ApproximateDuration() {}

    public static String formatApproximate(long millis) {
        if (millis < 0) {
            if (Long.MIN_VALUE == millis) {
                millis += 1; // negating MIN_VALUE would overflow
            }
            // Formats the magnitude and puts the sign in front.
            return '-' + formatApproximate(millis * -1);
        }

        final long millisPerHour = 3600000L;
        final long millisPerDay  = 24 * millisPerHour;

        final String unit;
        final long conversionFactor;

        // The comparisons are strict, so exactly one hour is shown in minutes: 3600000 ms gives
        // "60.0m".
        if (millis > millisPerDay) {
            unit             = "d";
            conversionFactor = millisPerDay;
        } else if (millis > millisPerHour) {
            unit             = "h";
            conversionFactor = millisPerHour;
        } else if (millis > 60000L) {
            unit             = "m";
            conversionFactor = 60000L;
        } else {
            unit             = "s";
            conversionFactor = 1L;

            // Have an old fashioned fixed point value for seconds.

            int seconds = (int) TimeUnits.millisToSeconds(millis);
            long rest   = millis - TimeUnits.secondsToMillis(seconds);
            // The tenths digit is truncated, not rounded. For example, 1234 ms gives "1.2s".
            return seconds + "." + rest / 100 + 's';
        }

        long units = millis / conversionFactor;
        // One truncated tenth of the unit. For example, 5400000 ms gives 1 h plus 1800000 * 10 /
        // 3600000 = 5, so "1.5h".
        return units + "." 
            + 10 * (millis - (units * conversionFactor)) / conversionFactor
            + unit;
    }
}
