package ca.syberia.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Provides access to a monotonic clock.
 */
public class MonotonicTime {
    /**
     * The clock chosen once by the static block below. Markers from now() and fromNowPlus() are in
     * this source's own units, so compare or offset them only through the methods here.
     */
    public static Clock source;

    /**
     * Selection order: the reflectively loaded class on Linux with libgcj, System.nanoTime on Sun
     * VMs, /proc/uptime on other Linux VMs, and the millisecond clock everywhere else.
     */
    static
    {
        if (Platform.isLinux() && Platform.isGnuLibgcj()) {
            try {
                // Any failure to load or instantiate this class, or a result that is not a Clock,
                // falls back to createBestSource().
                source = (Clock)Class.forName("ca.syberia.d.zc").newInstance();
            } catch (Exception e) {
                Log.warning(MonotonicTime.class, 8, "Could not create a LinuxTimesMonotonicTimeGetter with forName()", e);
                source = createBestSource();
            }
        } else if (Platform.isSunVendor()) {
            source = new NanoTimeSource();
        } else if (Platform.isLinux()) {
            source = createBestSource();
        } else {
            // Fall back to the millisecond clock
            source = new MillisTimeSource();
        }
    }

    /**
     * Hide constructor so the class acts like a static utility class.
     */
    private MonotonicTime()
    {
        // nothing required
    }

    /**
     * Takes one trial reading from /proc/uptime. Any Throwable, including the RuntimeException
     * from readUptimeFile, selects the millisecond clock instead.
     */
    private static Clock createBestSource()
    {
        /*
         * Use the /proc/uptime method
         */
        Clock source = new UptimeTimeSource();

        // Fall back to the millisecond clock if uptime cannot be read
        try {
            source.mark();
        } catch (Throwable t) {
            Log.error(MonotonicTime.class, 1, "Could not use Linux /proc/uptime monotonic time getter, using default getter", t);
            source = new MillisTimeSource();
        }

        return source;
    }

    /**
     * returns a marker of monotonic time
     * @return Monotonic time.
     */
    public static long now()
    {
        return source.mark();
    }

    /**
     * returns the elapsed monotonic time
     * @param then Start time previously returned from MonotonicTime.now().
     * @return Elapsed monotonic time in milliseconds.
     */
    public static long elapsedSince(long then)
    {
        // The difference is left to the source because NanoTimeSource markers are nanoseconds and
        // its advanceBy converts the difference to milliseconds.
        return source.advanceBy(then, source.mark());
    }

    /**
     * Returns elapsed milliseconds between two time instants in monotonic time.
     * @param then when the clock window starts
     * @param now when the clock window ends
     * @return number of elapsed milliseconds
     */
    public static long elapsedBetween(long then, long now)
    {
        return source.advanceBy(then, now);
    }

    /**
     * returns the time the given number of milliseconds from now
     * @param ms The time from now for which to add.
     * @return The marker time.
     */
    public static long fromNowPlus(long ms)
    {
        // The offset is in milliseconds and the result is a marker in the source's units.
        // NanoTimeSource converts the offset to nanoseconds first.
        return source.rewindBy(source.mark(), ms);
    }

    /**
     * Markers are TimeUnits.nowMillis() values, so differences and offsets need no conversion.
     */
    static class MillisTimeSource implements Clock
    {
        @Override
        public long mark()
        {
            return TimeUnits.nowMillis();
        }

        @Override
        public long advanceBy(long then, long now)
        {
            return now - then;
        }

        @Override
        public long rewindBy(long from, long delta)
        {
            return from + delta;
        }
    }

    /**
     * Markers are whole milliseconds of system uptime, read from /proc/uptime on every call.
     */
    static class UptimeTimeSource implements Clock
    {
        private static final String UPTIME_PATH = "/proc/uptime";
        private static final String ERROR_MESSAGE = "Can't get monotonic time";

        /**
         * Synchronized so concurrent callers do not read the file at the same time.
         */
        private synchronized static long readUptime()
        {
            return readUptimeFile(UPTIME_PATH);
        }
        
        /**
         * Reads characters up to the first space, the end of file or 21 characters, whichever
         * comes first, and parses them as seconds.
         */
        static long readUptimeFile(String uptimeFilePath)
        {
            long result = 0;
            FileInputStream fileIn = null;
            try {
                fileIn = new FileInputStream(uptimeFilePath);
                // Read the first number of the file, which ends at the first space
                char[] raw = new char[21];
                int i = 0;
                int readChar = 0;
                while ((readChar = fileIn.read()) != ' ' && readChar != -1 && i < raw.length) {
                    raw[i++] = (char)readChar;
                }
                double seconds = Double.parseDouble(new String(raw));
                double milliseconds = TimeUnits.secondsToMillisAlt(seconds);
                result = (long)milliseconds; // Truncated to whole milliseconds
                fileIn.close();
            } catch (FileNotFoundException e) {
                throw new RuntimeException(ERROR_MESSAGE, e);
            } catch (IOException e) {
                throw new RuntimeException(ERROR_MESSAGE, e);
            } catch (NumberFormatException e) {
                throw new RuntimeException(ERROR_MESSAGE, e);
            } finally {
                if (fileIn != null) {
                    try {
                        fileIn.close();
                    } catch (IOException e) {
                        // Ignored.
                    }
                }
            }
            return result;
        }

        @Override
        public long mark()
        {
            return readUptime();
        }

        @Override
        public long advanceBy(long then, long now)
        {
            return now - then;
        }

        @Override
        public long rewindBy(long from, long delta)
        {
            return from + delta;
        }
    }

    /**
     * Markers are nanoseconds, but advanceBy returns milliseconds and rewindBy takes a millisecond
     * offset.
     */
    static class NanoTimeSource implements Clock
    {

        @Override
        public long mark()
        {
            return System.nanoTime();
        }

        @Override
        public long advanceBy(long then, long now)
        {
            return TimeUnits.nanosToMillis(now - then);
        }

        @Override
        public long rewindBy(long from, long delta)
        {
            return from + TimeUnits.millisToNanos(delta);
        }
    }

    // Difference of the two values truncated to int.
    static long differenceOf(long from, long to)
    {
        // The int subtraction wraps before widening, so differenceOf(Integer.MAX_VALUE,
        // Integer.MIN_VALUE) is 1.
        int oldnow = (int)from;
        int newnow = (int)to;
        return newnow - oldnow;
    }

    // Sum of the two values truncated to int.
    static long sumOf(long then, long delta)
    {
        // High bits of both arguments are dropped and the int sum wraps before widening, so
        // sumOf(Integer.MAX_VALUE, 1) is Integer.MIN_VALUE.
        return (int)then + (int)delta;
    }
}
