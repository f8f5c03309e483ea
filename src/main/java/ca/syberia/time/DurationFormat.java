/*
 * Turns millisecond or nanosecond counts into clock text of the form [days d
 * ]hh:mm[:ss[.mmm[nnnnnn]]] and parses such text back into milliseconds. The static methods take
 * the option set on each call, while an instance keeps one set and passes it to them; DROP_MILLIS
 * and DROP_SECONDS_IF_ZERO only remove trailing fields. formatDuration builds on formatClock and
 * appends the sub-millisecond digits.
 */
package ca.syberia.time;

import ca.syberia.util.StringUtils;
import ca.syberia.util.TimeUnits;

import java.util.EnumSet;

public class DurationFormat {

    private final EnumSet<FormatOption> options;

    public enum FormatOption {
        DROP_MILLIS,
        DROP_SECONDS_IF_ZERO,
    }

    public DurationFormat() {
        this(EnumSet.noneOf(FormatOption.class));
    }

    public DurationFormat(EnumSet<FormatOption> options) {
        this.options = options;
    }

    public String formatClockUsingOptions(long millis) {
        return formatClock(millis, options);
    }

    public String formatDuration(long millis) {
        return formatDuration(TimeUnits.millisToNanos(millis), options);
    }

    // .................................................... formatClock
    
    public static String formatClock(long millis) {
        return formatClock(millis, EnumSet.noneOf(FormatOption.class));
    }

    public static String formatClock(long millis,
                                     EnumSet<FormatOption> options) {
        boolean isNegative = false;
        
        if (millis < 0) {
            isNegative = true;
            millis *= -1;
        }

        // Units are peeled off largest first: 90061001 ms gives 1 day, 3661001 then gives 1 hour,
        // 61001 gives 1 minute, and 1001 gives 1 second and 1 ms, printed as "1 d 01:01:01.001".
        long days = millis / 86400000L;
        millis %= 86400000L;
        
        long hours = millis / 3600000L;
        millis %= 3600000L;
        
        long minutes = millis / 60000L;
        millis %= 60000L;
        
        long seconds = millis / 1000L;
        millis %= 1000L;
        
        StringBuilder msg = new StringBuilder();
        if (isNegative) {
            msg.append('-');
        }
        // Days appear only when nonzero and are not padded; hours are below 24 by now, so two
        // digits always fit.
        if (days > 0) {
            msg.append(Long.toString(days));
            msg.append(" d ");
        }
        msg.append(StringUtils.padLeft(Long.toString(hours), 
                                       2,
                                       '0'));
        msg.append(':');
        msg.append(StringUtils.padLeft(Long.toString(minutes), 
                                       2,
                                       '0'));
        // Seconds are dropped only when the option is set and both seconds and millis are zero, so
        // 3600000 ms prints "01:00" with the option and "01:00:00.000" without.
        if (millis != 0 || seconds != 0 || ! dropSecondsIfZero(options)) {
            msg.append(':');
            msg.append(StringUtils.padLeft(Long.toString(seconds), 
                                           2,
                                           '0'));
            if (! dropMillis(options)) {
                msg.append('.');
                msg.append(StringUtils.padLeft(Long.toString(millis),
                                                3,
                                                '0'));
            }
        }
        return msg.toString();
    }

    private static boolean dropMillis(EnumSet<FormatOption> options) {
        return options.contains(FormatOption.DROP_MILLIS);
    }

    private static boolean dropSecondsIfZero(EnumSet<FormatOption> options) {
        return options.contains(FormatOption.DROP_SECONDS_IF_ZERO);
    }


    // ............................................ formatDuration

    public static String formatDurationNoOptions(long nanos) {
        return formatDuration(nanos, EnumSet.noneOf(FormatOption.class));
    }

    public static String formatDuration(long nanos, 
                                        EnumSet<FormatOption> options) {
        boolean isNegative = false;
        
        if (nanos < 0) {
            isNegative = true;
            nanos *= -1;
        }

        StringBuilder msg 
            = new StringBuilder(formatClock(TimeUnits.nanosToMillis(nanos), 
                                            options));

        if (isNegative) {
            // The value was formatted as positive, so the sign is put back in front here.
            msg.insert(0, '-');
        }
        
        // The six extra digits are the nanoseconds inside the last millisecond, e.g. a remainder
        // of 123 gives "000123", making nine fraction digits. They are added only when formatClock
        // printed a fraction.
        if (!dropMillis(options) && msg.indexOf(".") >= 0) {
            msg.append(StringUtils.padLeft(Long.toString(nanos % 1000000), 6, '0'));
        }
        return msg.toString();
    }

    // ............................................ parseDuration
    
    /**
     * This is the converse of the formatting methods of this class.  It
     * isn't bullet proof.  For example, it will handle "1 23:43:59.999999".
     */
    public static long parseDuration(String input) {
        final boolean isNegative = input.startsWith("-");
        final String [] hm = StringUtils.split(isNegative ? input.substring(1) : input, ':');
        // Two colon fields mean hours and minutes only, the shape formatClock prints when seconds
        // are dropped and there are no days.
        if (hm.length == 2) {
            // just H:M
            final long hours   = Integer.parseInt(hm[0]);
            final long minutes = Integer.parseInt(hm[1]);
            return (isNegative ? -1L : 1L) * (hours * 3600000L
                + minutes * 60000L);
        }

        // Must have had {day} {h} : {m} : {s}. {ms}

        final String [] sMillis = StringUtils.split(hm[2], '.');
        final int seconds       = Integer.parseInt(sMillis[0]);
        // Only the first three fraction digits count, so sub-millisecond digits are ignored; the
        // fraction must have at least three digits.
        final int millis        = (sMillis.length > 1)
            ? Integer.parseInt(sMillis[1].substring(0, 3))
            : 0;

        String [] dh = StringUtils.split(hm[0], ' ');
        final long days;
        final long hours;
        // Taking hours from the last space-separated piece lets "1 d 01" work as well as "1 01".
        // For "1 23:43:59.999999" the total is 86400000 + 82800000 + 2580000 + 59000 + 999 =
        // 171839999.
        if (dh.length > 1) {
            days  = Integer.parseInt(dh[0]);
            hours = Integer.parseInt(dh[dh.length - 1]);
        } else {
            days  = 0;
            hours = Integer.parseInt(dh[0]);
        }
        int minutes = Integer.parseInt(hm[1]);

        return (isNegative ? -1L : 1L) * (millis
            + TimeUnits.secondsToMillis(seconds)
            + TimeUnits.minutesToMillis(minutes)
            + hours   * 3600000L 
            + days    * 86400000L);
    }

}
