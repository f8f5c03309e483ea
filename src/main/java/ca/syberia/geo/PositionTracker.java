package ca.syberia.geo;

import ca.syberia.util.SystemProperties;

import java.util.Arrays;

/**
 * Tracks a position from noisy samples. Samples are collected in fixed-size
 * windows, and the current fix is the average of the collected window.
 */
@common.annotation.type.ClassMarker
public class PositionTracker {
    private static final String WINDOW_SIZE_KEY = "TrimmedMeanPositionWindowSize";

    private static final int FALLBACK_WINDOW_SIZE = 16;

    private static final int MAX_WINDOW_SIZE = 512;

    private static final int MIN_WINDOW_SIZE = 8;

    /**
     * Read once at class load from the TrimmedMeanPositionWindowSize property. 16 is passed as the
     * fallback, and 8 and 512 as the bounds.
     */
    public static final int DEFAULT_WINDOW_SIZE = SystemProperties
            .getIntInRange(WINDOW_SIZE_KEY, FALLBACK_WINDOW_SIZE,
                    MIN_WINDOW_SIZE, MAX_WINDOW_SIZE);

    /**
     * Half and full wrap values are used only by the longitude shift in toFix.
     */
    private static final int HALF_WRAP_MODULUS = 180 * 1000000;

    private static final int WRAP_MODULUS = 360 * 1000000;

    /**
     * Stands in for a missing listener, so onFix can be called without a null check.
     */
    private static final PositionListener NO_OP_LISTENER = new PositionListener() {
        @Override
        public void onFix(final Placement newFix) {
        }
    };

    public interface PositionListener {
        public void onFix(Placement newFix);
    }

    private static class PositionWindow {
        private static final int UNSET_VALUE = Integer.MIN_VALUE;

        private final int size;

        private int[] latitudes;

        private int[] longitudes;

        private int count = 0;

        private int minLongitude = Integer.MAX_VALUE;

        private int maxLongitude = Integer.MIN_VALUE;

        private final BoundingBox bounds;

        private int fillLatitude;

        private int fillLongitude;

        /**
         * Constructs a window with the given internal sample size.
         * 
         * @param size
         *            number of samples the window holds.
         */
        PositionWindow(final int size) {
            this(size, UNSET_VALUE, UNSET_VALUE, 0);
        }

        /**
         * Constructs a window with the given internal sample size with the
         * given fill value. Default fill value is UNSET.
         * 
         * @param fillLatitude
         * @param fillLongitude
         * @param sampleCount
         */
        PositionWindow(final int size, final int fillLatitude,
                final int fillLongitude, final int sampleCount) {
            this.size = size;
            this.fillLatitude = fillLatitude;
            this.fillLongitude = fillLongitude;
            this.bounds = new BoundingBox();
            this.count = sampleCount;
        }

        /**
         * Allocates space on the heap.
         */
        private void allocate() {
            // Arrays are created on first use with every slot at the fill value. A window built
            // from an existing fix therefore averages back to that fix.
            if (latitudes == null) {
                latitudes = new int[size];
                longitudes = new int[size];
                Arrays.fill(latitudes, fillLatitude);
                Arrays.fill(longitudes, fillLongitude);
            }
        }

        /**
         * Copy constructor. Shares the BoundingBox with the copied window.
         * 
         * @param copy
         */
        PositionWindow(final PositionWindow copy) {
            // Sample arrays are cloned, but bounds is the same object, so points added to either
            // window widen both boxes.
            this.size = copy.size;
            this.latitudes = (copy.latitudes == null) ? null : copy.latitudes
                    .clone();
            this.longitudes = (copy.longitudes == null) ? null : copy.longitudes
                    .clone();
            this.fillLatitude = copy.fillLatitude;
            this.fillLongitude = copy.fillLongitude;
            this.bounds = copy.bounds;
            this.count = copy.count;
            this.minLongitude = copy.minLongitude;
            this.maxLongitude = copy.maxLongitude;
        }

        /**
         * Count of how many samples exist within this window.
         */
        int getCount() {
            return count;
        }

        /**
         * Empties the window and restores it to a pristine state.
         */
        void clear() {
            count = 0;
            minLongitude = Integer.MAX_VALUE;
            maxLongitude = Integer.MIN_VALUE;
            fillLatitude = Integer.MIN_VALUE;
            fillLongitude = Integer.MIN_VALUE;
            latitudes = null;
            longitudes = null;
        }

        boolean isFull() {
            // The arrays must already be allocated; addPoint does this before addSample calls
            // here.
            return count >= latitudes.length;
        }

        /**
         * Merges the samples and bounds of the given window into this one. The
         * sample arrays of the given window are sorted in the process.
         * 
         * @param source
         */
        void absorb(final PositionWindow source) {
            allocate();

            // The arrays of both windows end up sorted, latitudes and longitudes each on their
            // own.
            mergeMiddle(latitudes, source.latitudes);
            mergeMiddle(longitudes, source.longitudes);
            bounds.include(source.bounds);

            // count can now exceed the array length; toFix averages over at most the array length.
            count += source.getCount();

            // Longitude extremes are recomputed from the merged values for the wrap test in toFix.
            minLongitude = Integer.MAX_VALUE;
            maxLongitude = Integer.MIN_VALUE;
            for (int value : longitudes) {
                minLongitude = Math.min(value, minLongitude);
                maxLongitude = Math.max(value, maxLongitude);
            }
        }

        /**
         * Replaces the contents of the first array with the middle elements of
         * both arrays.
         * 
         * @param a
         * @param b
         */
        private int[] mergeMiddle(final int[] a, final int[] b) {
            // result is sized to this window, so only as many middle values as this window holds
            // are kept.
            int[] result = new int[a.length];
            mergeSortedMiddle(result, b, a);
            System.arraycopy(result, 0, a, 0, result.length);
            return result;
        }

        /**
         * Sorts two arrays and combines them into a results array.
         * 
         * @param results
         *            the results array will contain the middle of the two
         *            sorted arrays.
         * @param a
         *            the first source array
         * @param b
         *            the second array
         */
        private void mergeSortedMiddle(final int[] results, final int[] a,
                final int[] b) {
            // The largest results.length / 2 values of the two arrays combined are skipped. The
            // values after them fill results from its last index downward, so the smallest values
            // are left out.
            Arrays.sort(a);
            Arrays.sort(b);

            // Represents the next pointer to read from on each array
            int aPointer = a.length - 1;
            int bPointer = b.length - 1;

            // Number of largest values still to skip as we iterate.
            int remainingSkips = results.length / 2;

            // The highest combined index of the two arrays.
            int currentHeader = a.length + b.length - 1;

            // The lower range of elements we want to skip.
            int skipRange = a.length + b.length - results.length - remainingSkips;

            // Iterate over all values, selecting from one of the two arrays in
            // descending order into the allocated results array.
            for (int i = currentHeader; i >= skipRange; i--) {
                // [FORK] one array is empty, so no iteration is needed.
                if (aPointer == -1) {
                    System.arraycopy(b, bPointer - (i - skipRange), results, 0, i + 1
                            - skipRange);
                    return;
                }
                if (bPointer == -1) {
                    System.arraycopy(a, aPointer - (i - skipRange), results, 0, i + 1
                            - skipRange);
                    return;
                }

                // [FORK] the next element is greater in Array a.
                if (a[aPointer] >= b[bPointer]) {
                    if (remainingSkips != 0) {
                        aPointer--; // skip this element from the range - coming
                                    // from a
                        remainingSkips--;
                    } else {
                        // default maximum step
                        results[i - skipRange] = a[aPointer--];
                    }
                } else {
                    // [FORK] the next element is greater in Array B.
                    if (remainingSkips != 0) {
                        bPointer--; // skip this element from the range - coming
                                    // from b
                        remainingSkips--;
                    } else {
                        // default maximum step
                        results[i - skipRange] = b[bPointer--];
                    }
                }
            }
        }

        /**
         * Adds the position to this window.
         * 
         * @param point
         */
        void addPoint(GeoPoint point) {
            allocate();
            int latitude = point.getLatitude();
            int longitude = point.getLongitude();

            // count must be below the array size. addSample flushes the window as soon as it
            // fills, so the next add does not overflow.
            latitudes[count] = latitude;
            longitudes[count] = longitude;

            minLongitude = Math.min(longitude, minLongitude);
            maxLongitude = Math.max(longitude, maxLongitude);

            // The bounds grow with every sample, including values that absorb later trims away.
            bounds.setCoordinate(point);

            count++;
        }

        Placement toFix() {
            allocate();
            long latitudeSum = 0L;
            long longitudeSum = 0L;

            // Merged windows carry a count above the array length; only the stored slots are
            // averaged.
            int sampleCount = (count > latitudes.length) ? latitudes.length
                    : count;
            int minLon = minLongitude;
            // Longitudes spread over more than half a circle are shifted
            // before averaging and shifted back afterwards.
            boolean shifted = Math.abs(maxLongitude - minLon) > HALF_WRAP_MODULUS;
            if (shifted) {
                // With WRAP_MODULUS at 360,000,000, 170,000,000 becomes -190,000,000 while
                // -170,000,000 stays put, because Java's % keeps the dividend's sign. The array
                // changes in place, and repeating the shift leaves it unchanged: -190,000,000
                // stays -190,000,000.
                for (int index = 0; index < longitudes.length; index++) {
                    longitudes[index] = (longitudes[index] - WRAP_MODULUS)
                            % WRAP_MODULUS;
                }
            }

            for (int index = 0; index < sampleCount; index++) {
                latitudeSum += latitudes[index];
                longitudeSum += longitudes[index];
            }

            // The sums are long, so up to 512 int samples cannot overflow.
            int latitude = (int) (latitudeSum / sampleCount);
            int longitude = (int) (longitudeSum / sampleCount);

            if (shifted) {
                // Continuing the example, the mean -180,000,000 maps back to (-360,000,000 %
                // 360,000,000) + 180,000,000 = 180,000,000.
                longitude = (longitude - HALF_WRAP_MODULUS) % WRAP_MODULUS
                        + HALF_WRAP_MODULUS;
            }
            return new Placement(new GeoPoint(latitude, longitude), bounds);
        }
    }

    /**
     * Number of samples per window.
     */
    private final int windowSize;

    private final PositionListener listener;

    /**
     * Current spherical coordinates.
     */
    private Placement currentFix;

    /**
     * Sliding window of the most recent points added to this class.
     */
    private PositionWindow recentWindow;

    /**
     * Accumulated points added to this class that have settled on a position.
     */
    private PositionWindow settledWindow;

    /**
     * Constructs a PositionTracker that is unset and whose window size is
     * DEFAULT_WINDOW_SIZE.
     */
    public PositionTracker() {
        this((PositionListener) null);
    }

    public PositionTracker(final PositionListener listener) {
        this(DEFAULT_WINDOW_SIZE, (GeoPoint) null, listener);
    }

    /**
     * Creates a position tracker and sets the window size.
     * 
     * @param windowSize
     */
    public PositionTracker(final int windowSize) {
        this(windowSize, (GeoPoint) null);
    }

    /**
     * Creates a position tracker with the default window size.
     * 
     * @param position
     *            the initial position of this element.
     */
    public PositionTracker(final GeoPoint position,
            final PositionListener listener) {
        this(DEFAULT_WINDOW_SIZE, position, listener);
    }

    /**
     * Creates a position tracker and sets the window size.
     * 
     * @param windowSize
     */
    public PositionTracker(final int windowSize, final GeoPoint position) {
        this(windowSize, position, null);
    }

    public PositionTracker(final int windowSize, final GeoPoint position,
            final PositionListener listener) {
        this.windowSize = windowSize;
        this.recentWindow = new PositionWindow(this.windowSize);

        // An initial position counts as one recent sample and is the fix until the next sample
        // clears it.
        if (position != null && !position.isUnset()) {
            this.currentFix = new Placement(position);
            this.recentWindow.addPoint(position);
        }

        // After this the listener is never null.
        if (listener == null) {
            this.listener = NO_OP_LISTENER;
        } else {
            this.listener = listener;
        }
    }

    /**
     * Constructs a PositionTracker that is initialized to an existing fix.
     * 
     * @param currentFix
     */
    public PositionTracker(final Placement currentFix,
            final int initialRecentSampleCount, final PositionListener listener) {
        this(DEFAULT_WINDOW_SIZE, currentFix, initialRecentSampleCount,
                listener);
    }

    /**
     * Constructs a PositionTracker that is initialized to an existing fix.
     * 
     * @param windowSize
     * @param currentFix
     * @param initialRecentSampleCount
     *            sample count of the settled window created from the fix.
     *            Only needed if the result of getSampleCount() must be
     *            correct.
     * @param listener
     *            the position event listener.
     */
    public PositionTracker(final int windowSize, final Placement currentFix,
            final int initialRecentSampleCount, final PositionListener listener) {
        this.windowSize = windowSize;
        this.currentFix = currentFix;
        this.recentWindow = new PositionWindow(this.windowSize);

        // The settled window reports initialRecentSampleCount. With 0, updateFix ignores it and
        // the first flush replaces it.
        if (currentFix != null && !currentFix.getLocation().isUnset()) {
            int latitude = currentFix.getLocation().getLatitude();
            int longitude = currentFix.getLocation().getLongitude();
            this.settledWindow = new PositionWindow(windowSize, latitude,
                    longitude, initialRecentSampleCount);
        }

        if (listener == null) {
            this.listener = NO_OP_LISTENER;
        } else {
            this.listener = listener;
        }
    }

    /**
     * Copy constructor. The windows are duplicated; the fix and the listener
     * are shared.
     * 
     * @param copy
     */
    public PositionTracker(final PositionTracker copy) {
        // Each duplicated window still shares its BoundingBox with the source, so samples added to
        // either tracker widen the bounds of both.
        this.windowSize = copy.windowSize;
        this.currentFix = copy.currentFix;
        this.recentWindow = new PositionWindow(copy.recentWindow);
        this.settledWindow = (copy.settledWindow == null) ? null
                : new PositionWindow(copy.settledWindow);
        this.listener = copy.listener;
    }

    /**
     * Resets this tracker to the given position and discards all samples.
     */
    public void reset(final GeoPoint position) {
        // The window size and listener are kept.
        currentFix = new Placement(position);
        recentWindow = new PositionWindow(windowSize);
        settledWindow = null;
    }

    /**
     * Copies the current fix from the given source. Neither this nor the
     * source is modified in any other way.
     * 
     * @param source
     *            the source position tracker.
     */
    public void copyFix(final PositionTracker source) {
        this.currentFix = source.currentFix;
    }

    /**
     * How many samples have been accumulated in this tracker.
     */
    public int getSampleCount() {
        if (settledWindow == null) {
            int recentWindowSampleCount = recentWindow.getCount();
            // A fix with no samples, as after reset or copyFix, counts as one sample.
            return (recentWindowSampleCount == 0) ? currentFix == null ? 0 : 1
                    : recentWindowSampleCount;
        }
        return settledWindow.getCount();
    }

    /**
     * Retrieves the current placement fix, computing it if needed.
     */
    public Placement getCurrentFix() {
        // addSample sets currentFix to null, so the fix is recomputed lazily on the next read.
        if (currentFix == null) {
            updateFix();
        }
        return currentFix;
    }

    public GeoPoint getPosition() {
        return getCurrentFix().getLocation();
    }

    public BoundingBox getBounds() {
        return getCurrentFix().getFrame();
    }

    /**
     * Half the diagonal of the bounds, in metres.
     */
    public double getErrorRadius() {
        // The diagonal runs from the north-east to the south-west corner. Kilometres are halved
        // and scaled to metres: a 3 km diagonal gives 1500.0.
        BoundingBox bounds = getBounds();
        return bounds.getStartLatEndLonCorner().distanceKilometers(
                bounds.getEndLatStartLonCorner())
                / 2.0 * 1000.0;
    }

    /**
     * Add another sample to the recent window. When the window is filled, it
     * is flushed into the settled window.
     * 
     * @param position
     */
    public void addSample(final GeoPoint position) {
        // position must not be null. Unset samples are dropped and leave the current fix as it is.
        if (!position.isUnset()) {
            // The fix is invalidated before adding, so the next read includes this sample.
            currentFix = null;
            recentWindow.addPoint(position);

            if (recentWindow.isFull()) {
                flushWindow();
            }
        }
    }

    /**
     * Moves a full recent window into the settled window, or merges it into
     * the settled window and notifies the listener.
     */
    private void flushWindow() {
        // The first full window becomes the settled window as it is, with no notification. Later
        // windows are merged in and the listener is told.
        if (settledWindow == null || settledWindow.getCount() == 0) {
            settledWindow = recentWindow;
            recentWindow = new PositionWindow(windowSize);
        } else {
            settledWindow.absorb(recentWindow);
            recentWindow.clear();
            // This runs after the merge, so the reported fix comes from the merged settled window.
            listener.onFix(getCurrentFix());
        }
    }

    /**
     * Computes the current fix based on the latest two windows.
     */
    private void updateFix() {
        // Settled samples take precedence over recent ones. With neither, the fix is
        // Placement.DEFAULT.
        if (settledWindow != null && settledWindow.getCount() != 0) {
            currentFix = settledWindow.toFix();
        } else if (recentWindow.getCount() > 0) {
            currentFix = recentWindow.toFix();
        } else {
            currentFix = Placement.DEFAULT;
        }
    }

    @Override
    public boolean equals(final Object other) {
        if (other instanceof PositionTracker) {
            PositionTracker otherTracker = (PositionTracker) other;
            // getPosition may compute and cache the fix as a side effect.
            return getPosition().equals(otherTracker.getPosition())
                    && getSampleCount() == otherTracker.getSampleCount();
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getPosition().hashCode() ^ getSampleCount();
    }

    @Override
    public String toString() {
        return getPosition().toString();
    }
}
