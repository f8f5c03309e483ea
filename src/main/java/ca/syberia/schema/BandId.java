package ca.syberia.schema;

import ca.syberia.util.Log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * BandId represents a named "band" of a data source.
 * Instances are cached, so there is only one BandId per name.
 */
@javax.annotation.concurrent.Immutable
public final class BandId implements Comparable<BandId>, Serializable
{
    private static final String MALFORMED_PREFIX = "Malformed BandId: ";

    /** Signifies that this BandId does not correspond to a time series channel. */
    public static final int NO_INDEX = 0;

    /** What to add to a channel index to distinguish a derived channel from the first channels. */
    public static final int SECOND_CHANNEL_OFFSET = 100;

    /** Contains the Literal representation of names considered to be timeseries bands. */
    private static final Literal[] TIME_SERIES_BANDS =
            {Terms.TIME_SERIES_1, Terms.TIME_SERIES_2, Terms.TIME_SERIES_3, Terms.TIME_SERIES_4, Terms.TIME_SERIES_5, Terms.TIME_SERIES_6};

    private static final Literal[] DERIVED_BANDS =
            {Terms.TIME_SERIES_101, Terms.TIME_SERIES_102, Terms.TIME_SERIES_103, Terms.TIME_SERIES_104, Terms.TIME_SERIES_105, Terms.TIME_SERIES_106};

    /**
     * Membership is by reference, so this set only matches the exact cached instance that was
     * added.
     */
    private static final Set<BandId> TIME_SERIES_OVERRIDES = new HashSet<>();

    private static final Set<BandId> DERIVED_OVERRIDES = new HashSet<>();

    /** The resource names of the time series channels. */
    private static final Literal[] RESOURCE_BANDS =
            {Terms.DIGITIZER_TIME_SERIES_1, Terms.DIGITIZER_TIME_SERIES_2, Terms.DIGITIZER_TIME_SERIES_3,
                    Terms.digitizerTimeSeries4Path, Terms.digitizerTimeSeries5Path, Terms.digitizerTimeSeries6Path};

    private static final Literal[] RESOURCE_BANDS_HIGH =
            {Terms.digitizerTimeSeries101Path, Terms.digitizerTimeSeries102Path, Terms.digitizerTimeSeries103Path};

    private static final Literal[] SIGNAL_BANDS =
            {Terms.TIME_SERIES_1_META, Terms.TIME_SERIES_2_META, Terms.TIME_SERIES_3_META,
                    Terms.TIME_SERIES_4_META, Terms.TIME_SERIES_5_META, Terms.TIME_SERIES_6_META};

    private static final Literal[] QUALITY_BANDS =
            {Terms.LOG_APOLLO, Terms.LOG_ARM, Terms.LOG_DSP};

    private static final Literal[] STATUS_BANDS =
            {Terms.LOG_APOLLO_META, Terms.LOG_ARM_META, Terms.LOG_DSP_META};

    private static final Set<BandId> EXCLUDED_BANDS = new HashSet<>();

    private static final Literal[] EVENT_BANDS =
            {Terms.SOH_ARM, Terms.SOH_CONTROLLER, Terms.SOH_DSP, Terms.SOH_INSTRUMENT_BAND, Terms.SOH_TRIDENT,
                    Terms.SOH_STORE, Terms.SOH_PACKET_STREAMS, Terms.SOH_ACQUISITION, Terms.SOH_MODEM_CONFIG, Terms.NAQS_INFO};

    private static final Literal[] DATA_STATUS_BANDS =
            {Terms.SOH_ARM_META, Terms.SOH_CONTROLLER_META, Terms.SOH_DSP_META, Terms.SOH_INSTRUMENT_META, Terms.SOH_TRIDENT_META,
                    Terms.SOH_STORE_META, Terms.SOH_PACKET_STREAMS_META, Terms.SOH_ACQUISITION_META, Terms.NAQS_INFO_META};

    private static final Literal[] ALERT_BANDS = {Terms.CONFIG_BAND};

    private static final Literal[] COMPOSITE_BANDS = {Terms.CONFIG_BAND_META, Terms.TRIGGER_META, Terms.ALERT_META, Terms.EVENTS_META};

    private static final Literal[] META_BANDS = {Terms.ALERT};

    /** All bands that are always considered meta bands. */
    private static final Literal[] ALL_CHANNEL_BANDS =
            new Literal[SIGNAL_BANDS.length + STATUS_BANDS.length + DATA_STATUS_BANDS.length + COMPOSITE_BANDS.length];

    /**
     * This block runs after the arrays above are initialized, so it must stay below them. The four
     * copies fill 6 + 3 + 9 + 4 = 22 slots in order, matching the array length.
     */
    static
    {
        // concatenate the meta band arrays
        int start = 0;
        int len = SIGNAL_BANDS.length;

        System.arraycopy(SIGNAL_BANDS, 0, ALL_CHANNEL_BANDS, start, len);
        start += len;
        len = STATUS_BANDS.length;
        System.arraycopy(STATUS_BANDS, 0, ALL_CHANNEL_BANDS, start, len);
        start += len;
        len = DATA_STATUS_BANDS.length;
        System.arraycopy(DATA_STATUS_BANDS, 0, ALL_CHANNEL_BANDS, start, len);
        start += len;
        len = COMPOSITE_BANDS.length;
        System.arraycopy(COMPOSITE_BANDS, 0, ALL_CHANNEL_BANDS, start, len);
    }

    /** Denotes a special meta band explicitly. */
    public static final String META_PATH = "/meta";

    /** Separates a DataSource name and a band name in a band name. */
    private static final char PATH_SEPARATOR = '/';

    /** The SOH band name without any of the meta decoration. */
    private static final String SOH_NAME = "SOH";
    /** The SOH band. */
    public static final Literal SOH_BAND = StringIdentifier.create(SOH_NAME);
    /** The SOH meta band. */
    public static final Literal SOH_META_BAND = StringIdentifier.create(SOH_NAME + META_PATH);

    /** Label used in log messages about resource bands. */
    private static final String RESOURCE_LABEL = "resource";

    /** Maps all instances of this class, for cleanup, and lookups by name. */
    private static final Map<Literal, BandId> BANDS_BY_NAME = new HashMap<>();
    /** Maps all instances of this class, for cleanup, and lookups by instrument source. */
    private static final Map<InstrumentId, Map<Literal, BandId>> BANDS_BY_SOURCE = new HashMap<>();

    /**
     * Instances are cached, so that equal bands are the same object
     * and can be compared by reference.
     */
    private final transient InstrumentId dataSource;
    private final transient Literal bandName;
    private final transient boolean meta;
    /**
     * This is the only serialized field; readResolve rebuilds everything else from it.
     */
    private final Literal fullName;

    /**
     * Retrieves a BandId instance for the given Literal representing a full band name.
     *
     * @param name The Literal to create a BandId from.
     *
     * @return the newly created or cached BandId.
     *
     * @throws TokenException if the name is not a valid band name.
     */
    public static BandId fromName(final Literal name) throws TokenException
    {
        BandId band = BANDS_BY_NAME.get(name);

        if (band == null)
        {
            // The fast path above reads the map without the lock. The lookup is repeated under it
            // so that two threads asking for the same new name still share one instance, which
            // reference equality depends on.
            synchronized (BANDS_BY_NAME)
            {
                // Only the normalized name is used as the cache key, so a name with a trailing '/'
                // always misses the fast path and is resolved here.
                final Literal normalized = normalizeName(name);
                band = BANDS_BY_NAME.get(normalized);

                if (band == null)
                {
                    band = createFromName(normalized);
                    register(band);
                }
            }
        }

        return band;
    }

    /**
     * Returns a BandId from the given text by creating, or returning
     * the cached one if possible.
     * @param source the owner of the channel.
     * @param bandName The band name as a plain old string.
     * @return the earlier or newly createdBandId
     */
    public static BandId fromSourceName(final SeedChannel source, final String bandName)
    {
        return getOrCreate(source, StringIdentifier.create(bandName));
    }

    /**
     * Strips out any trailing slash from the end of the name.
     * @param name the name literal
     * @return a possibly different name literal.
     */
    static Literal normalizeName(final Literal name)
    {
        // Only a StringIdentifier is touched, and only one trailing '/' is removed, so band1/
        // becomes band1 reparsed by parseAuto. Other literals return unchanged.
        Literal results = name;
        if (name != null && TokenFactory.isInstanceOf(name, StringIdentifier.class))
        {
            StringIdentifier sName = (StringIdentifier)name;
            int nameLen = sName.getLexicalLength();
            if (sName.charAt2(nameLen - 1) == PATH_SEPARATOR)
            {
                results = TokenFactory.parseAuto(sName.substringRange(0, nameLen - 1));
            }
        }
        return results;
    }

    /**
     * Gets an existing or creates a new BandId for the given source
     * and name.
     * @param dataSource the owner of the channel.
     * @param bandName the name of the band.
     * @return the earlier or newly createdBandId
     */
    static public BandId getOrCreate(final InstrumentId dataSource, final Literal bandName)
    {
        BandId band = lookup(dataSource, bandName);
        if (band == null)
        {
            // This repeats the double check from fromName: normalize, validate and build only
            // after a second lookup under the lock.
            synchronized (BANDS_BY_NAME)
            {
                final Literal normalized = normalizeName(bandName);
                band = lookup(dataSource, normalized);
                if (band == null)
                {
                    // validateName runs only when a band is created; a cached band is returned
                    // without it.
                    final Literal usedBandName = validateName(normalized);
                    final Literal fullName = resolveName(dataSource, usedBandName);

                    band = new BandId(dataSource, usedBandName, fullName);
                    register(band);
                }
            }
        }
        return band;
    }

    private static BandId lookup(InstrumentId dataSource, Literal bandName)
    {
        // A null band is keyed as EMPTY_LITERAL, the same substitution register makes, so the band
        // from forSource and an empty band share one entry.
        Literal bn = bandName == null ? DefaultTerms.EMPTY_LITERAL : bandName;
        Map<Literal, BandId> byName = BANDS_BY_SOURCE.get(dataSource);
        return byName == null ? null : byName.get(bn);
    }

    /**
     * Adds the band to both maps. Both callers hold the BANDS_BY_NAME lock, so the two maps are
     * updated together.
     */
    private static void register(BandId band)
    {
        BANDS_BY_NAME.put(band.getFullName(), band);

        final InstrumentId instr = band.getDataSource();
        Literal bn = band.getBandName();
        if (bn == null) bn = DefaultTerms.EMPTY_LITERAL;
        Map<Literal, BandId> byName = BANDS_BY_SOURCE.get(instr);
        if (byName == null)
        {
            byName = new HashMap<>();
            BANDS_BY_SOURCE.put(instr, byName);
        }
        byName.put(bn, band);
    }

    static public BandId forSource(final InstrumentId dataSource)
    {
        final Literal bandName = null;
        return getOrCreate(dataSource, bandName);
    }

    public static BandId forSourceName(final InstrumentId dataSource, final String bandName)
    {
        // Unsigned sources require the band name to start with "band"; signed ones do not.
        return getOrCreate(dataSource, parseBandName(bandName, !dataSource.isSigned()));
    }

    /**
     * Retrieves a String representing a full band name
     * (including its source part) and returns a BandId instance
     * for that name.
     *
     * @param s The String representing the full band name to parse.
     *
     * @return The corresponding BandId instance.
     *
     * @throws TokenException If the full band name is malformed.
     */
    public static BandId parse(final String s) throws TokenException
    {
        final Literal parts[] = splitName(s);
        return getOrCreate((InstrumentId)parts[0], parts[1]);
    }

    /**
     * Instances handed out before this stay usable, but they no longer equal new ones for the same
     * name, since equality is by reference. The override and exclusion sets are not cleared and
     * keep holding the old instances.
     */
    public static void clearCache()
    {
        synchronized (BANDS_BY_NAME)
        {
            BANDS_BY_NAME.clear();
            BANDS_BY_SOURCE.clear();
        }
    }

    private Object readResolve()
    {
        // Only fullName is serialized, and the other fields are transient. Swapping in the cached
        // instance keeps reference equality true after deserialization.
        return fromName(fullName);
    }

    private static BandId createFromName(final Literal name) throws TokenException
    {
        // A two-field name is taken as source and band, and the band text must start with "band".
        // A first field that is not an InstrumentId ends as a TokenException.
        if (name.isInteger() && ((MultiField)name).getFields().length == 2)
        {
            try
            {
                final Literal content[] = ((MultiField)name).getFields();
                return new BandId((InstrumentId)content[0], requireBandPrefix(content[1]), name);
            }
            catch (ClassCastException ce)
            {
                throw new TokenException(MALFORMED_PREFIX + name);
            }
        }
        else
        {
            // Otherwise the text is split at the first '/'. With no '/', the whole text is the
            // source and the band is null.
            final Literal components[] = splitName(name.toString());
            return new BandId((InstrumentId)components[0], components[1], name);
        }
    }

    private BandId(final InstrumentId dataSource, final Literal bandName, final Literal fullName)
    {
        this.dataSource = dataSource;
        // A null band is allowed, since forSource and source-only names produce it. It is logged
        // with a stack trace, not rejected.
        if (bandName == null)
        {
            Log.warning(this, 4, "Constructing a BandId for dataSource " + dataSource + " with a null bandName", new TokenException());
        }
        this.bandName = bandName;
        this.fullName = fullName;
        // This is computed last because computeMeta reads bandName.
        this.meta = computeMeta();
    }

    private static Literal requireBandPrefix(final Literal bandName)
    {
        if (!bandName.toString().startsWith("band"))
            throw new TokenException("Band Name must start with \"band\": got " + bandName);
        return bandName;
    }

    private static Literal[] splitName(final String nameStr)  throws TokenException
    {
        int separatorIndex = nameStr.indexOf(PATH_SEPARATOR);
        if (separatorIndex >= 0)
        {
            final String deviceStr = nameStr.substring(0, separatorIndex);
            final String bandStr = nameStr.substring(separatorIndex + 1);
            InstrumentId source = null;
            boolean expect2b = true;
            // The DeviceId format is tried first, so text valid as both is read as a device.
            // Device sources require the "band" prefix; SEED channels do not.
            if (DeviceId.isValidFormat(deviceStr))
            {
                source = DeviceId.parseLenient(deviceStr);
            }
            else if (SeedChannel.isValid(deviceStr))
            {
                source = SeedChannel.parse(deviceStr);
                expect2b = false;
            }
            if (source == null)
            {
                throw new TokenException(MALFORMED_PREFIX + nameStr);
            }
            final Literal bandLit = parseBandName(bandStr, expect2b);
            return new Literal[]{source, bandLit};
        }
        else
        {
            final InstrumentId source = DeviceId.parseLenient(nameStr);
            if (source != null)
            {
                return new Literal[]{source, null};
            }
            else
            {
                throw new TokenException(MALFORMED_PREFIX + nameStr);
            }
        }
    }

    public Literal getFullName()
    {
        return fullName;
    }

    private static Literal resolveName(final Literal dataSource, final Literal bandName)
    {
        // The empty band is tested by reference. With no band, the full name is just the source.
        if (bandName == null || bandName == DefaultTerms.EMPTY_LITERAL)
        {
            return dataSource;
        }
        else if (bandName.isResource())
        {
            // Resource band names are kept as a two-field literal rather than joined text.
            return MultiField.ofTwo(dataSource, bandName);
        }
        else
        {
            final String resultString = joinPaths(dataSource, bandName);
            return TokenFactory.parseChecked(resultString, false);
        }
    }

    /**
     * Returns the string representation of the band, i.e. the same
     * as {@link #getFullName()}
     */
    @Override
    public String toString()
    {
        return getFullName().toString();
    }

    private static String joinPaths(final Literal dataSource, final Literal bandName)
    {
        final String result;
        if (bandName == null)
        {
            result = dataSource.toString();
        }
        else if (dataSource == null)
        {
            result = bandName.toString();
        }
        else
        {
            final String right = bandName.getLexicalForm();
            final String left = dataSource.getLexicalForm();
            // A '/' is added only if neither side already supplies one: dev with band1 gives
            // dev/band1, and dev/ with band1 also gives dev/band1.
            if ((bandName.getLexicalLength() > 0 && right.charAt(0) == PATH_SEPARATOR) ||
                (dataSource.getLexicalLength() > 0 && left.charAt(dataSource.getLexicalLength() - 1) == PATH_SEPARATOR))
            {
                result = left + right;
            }
            else
            {
                result = left + PATH_SEPARATOR + right;
            }
        }
        return result;
    }

    /**
     * Return the Literal naming the band.
     */
    public Literal getBandName()
    {
        return bandName;
    }

    /**
     * Make sure the band name is valid according to our conventions.
     * @param bandName the name to validate
     * @return the literal unchanged.
     * @throws TokenException if the band name is not all
     * alphanumeric/'/'/'_'
     */
    private static Literal validateName(final Literal bandName) throws TokenException
    {
        // Resource names skip the check. Character.isLetterOrDigit accepts any Unicode letter or
        // digit, not only ASCII.
        if (bandName != null && !bandName.isResource())
        {
            final String bn = bandName.getLexicalForm();
            for (int i = 0; i < bn.length(); ++i)
            {
                final char c = bn.charAt(i);
                if (!Character.isLetterOrDigit(c) && c != PATH_SEPARATOR && c != '_')
                {
                    throw new TokenException("Band Name must be all alphanumeric: " + bn);
                }
            }
        }
        return bandName;
    }

    /**
     * Return the Literal based band name, minus the DataSource part.
     * @param bandName the name, posibly starting with the PATH_SEPARATOR
     *  and posssible ending with it too.
     * @param requireB {@code true} if the name must begin with "band".
     * @return the Literal.
     */
    private static Literal parseBandName(final String bandName, final boolean requireB)
    {
        String bName = bandName;
        // Strips one leading and one trailing '/', so /band1/ becomes band1. An empty string or a
        // lone '/' throws StringIndexOutOfBoundsException from charAt.
        if (bandName.charAt(0) == PATH_SEPARATOR)
        {
            bName = bName.substring(1, bName.length());
        }
        if (bName.charAt(bName.length() - 1) == PATH_SEPARATOR)
        {
            bName = bName.substring(0, bName.length() - 1);
        }

        // prefer a known symbol, otherwise parse the name
        Literal bLit = TokenBase.lookupSymbolByName(bName);
        // Known symbols come back as the same instances as the Terms constants. This matters
        // because matchesAnyOf and getChannelIndex compare by reference, so a freshly parsed but
        // equal literal would never match.
        if (bLit == null)
        {
            bLit = TokenFactory.parseChecked(bName, false);                    
        }
        
        return requireB ? requireBandPrefix(bLit) : bLit;
    }
   
    /**
     * Return the InstrumentId identifying the data source.
     */
    public InstrumentId getDataSource()
    {
        return dataSource;
    }

    /**
     * Return is suitable for testing object identity to more
     * quickly identify ordered sets.
     */
    @Override
    public int hashCode()
    {
        return getFullName().hashCode();
    }

    static int hashFor(final Literal dataSource, final Literal channelName)
    {
        // Gives the hash that getOrCreate's band would have for the same already-normalized name,
        // computed without creating or caching a BandId.
        return resolveName(dataSource, channelName).hashCode();
    }

    @Override
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    public boolean equals(final Object o)
    {
        // always compare references, under the assumption that we will only
        // cache BandIds, not create new ones
        return this == o;
    }

    /**
     * Unknown bands should return false here.
     */
    private boolean computeMeta()
    {
        boolean result = false;

        if (matchesAnyOf(ALL_CHANNEL_BANDS))
        {
            result = true;
        }
        else
        {
            // Edge case - implicit match with meta.
            Literal bandName = getBandName();
            if (bandName == null)
            {
                result = false;
            }
            else
            {
                String name = bandName.toString();
                result = name != null && name.endsWith(META_PATH);
            }
        }
        return result;
    }

    /**
     * @return true if the band is a meta band.
     */
    public boolean isMeta() {
        return meta;
    }

    public static void addTimeSeriesOverride(BandId band)
    {
        TIME_SERIES_OVERRIDES.add(band);
    }

    public static void addDerivedOverride(BandId band)
    {
        DERIVED_OVERRIDES.add(band);
    }

    /**
     * @return true if the band holds numeric time-series sample data.
     */
    public boolean isTimeSeries()
    {
        // Exclusion removes only override and implicit matches. Bands in TIME_SERIES_BANDS and
        // derived bands always stay time series.
        return matchesAnyOf(TIME_SERIES_BANDS) ||
                ((TIME_SERIES_OVERRIDES.contains(this) || isImplicitTimeSeries()) && !EXCLUDED_BANDS.contains(this)) ||
                isDerived();
    }

    /**
     * @return true if the band holds derived time-series sample data.
     */
    public boolean isDerived()
    {
        return matchesAnyOf(DERIVED_BANDS) || (DERIVED_OVERRIDES.contains(this) && !EXCLUDED_BANDS.contains(this));
    }

    private boolean isImplicitTimeSeries()
    {
        // On a signed source, every band except SOH and meta bands counts as time series.
        return getDataSource().isSigned() &&
                !(SOH_BAND.equals(getBandName()) || isMeta());
    }

    /**
     * Returns the index of the channel corresponding to this
     * BandId.
     *
     * @param band The BandId to extract the channel index from.
     *
     * @return The channel index or {@code NO_INDEX} if the band is
     * not a time series band or is unknown.
     */

    public static int getChannelIndex(final BandId band)
    {
        if (band.isTimeSeries() || band.isDerived())
        {
           // Returns 1 to 6 for the listed time series bands and 101 to 106 for derived ones,
           // matched by reference. Bands that are time series only by override or by the
           // signed-source rule get NO_INDEX after a warning.
           for (int i = 0; i < TIME_SERIES_BANDS.length; ++i)
           {
                if (band.getBandName() == TIME_SERIES_BANDS[i])
                {
                    return i + 1;
                }
            }
            for (int i = 0; i < DERIVED_BANDS.length; ++i)
            {
                if (band.getBandName() == DERIVED_BANDS[i])
                {
                    return SECOND_CHANNEL_OFFSET + i + 1;
                }
            }
            //noinspection HardCodedStringLiteral
            Log.warning(BandId.class, 1, "Got unknown time series band: " + band);
         }
        else
        {
            Log.warning(BandId.class, 2, "Trying to get time series channel index with an non-timeseries band: " + band);
        }
        return NO_INDEX;
    }

    /**
    * Returns the band name corresponding to the one-based
    * channel index. This method is the opposite of
    * {@link #getChannelIndex(BandId) getChannelIndex}, except
    * that the DataSource part of the band is omitted.
    *
    * @param channelIndex The index of the channel to create
    * the band name from.
    * @return The band name for the given channel.
    */
    public static Literal bandForChannel(final int channelIndex)
    {
        final String what = "band name";
        // Indexes above 100 select derived bands by remainder: 103 gives TIME_SERIES_103, and 201
        // wraps to TIME_SERIES_101. Exactly 100 falls to the first table and returns null.
        if (channelIndex > SECOND_CHANNEL_OFFSET)
        {
            return bandAt(channelIndex % SECOND_CHANNEL_OFFSET, DERIVED_BANDS, what);
        }
        else
        {
            return bandAt(channelIndex, TIME_SERIES_BANDS, what);
        }
    }

    private static Literal bandAt(int channelIndex, Literal[] bands, String what)
    {
        // Indexes are one-based; anything outside 1 to length logs a warning and returns null.
        if (channelIndex < 1 || channelIndex > bands.length)
        {
            //noinspection HardCodedStringLiteral
            Log.warning(BandId.class, 3, "Trying to get time series " + what + " band name with a unknown index: " + channelIndex);
            return null;
        }
        else return bands[channelIndex - 1];
    }
    /**
     * Returns the resource band name corresponding to a one-based
     * channel index.
     *
     * @param channelIndex The index of the channel to create the band name from.
     * @return the resource name for the given channel.
     */
    public static Literal resourceBandAt(final int channelIndex)
    {
        // This uses >=, unlike bandForChannel, so 100 maps to remainder 0 and returns null. Only
        // three high resource names exist, so 104 to 106 also return null.
        if (channelIndex >= SECOND_CHANNEL_OFFSET)
        {
            return bandAt(channelIndex % SECOND_CHANNEL_OFFSET, RESOURCE_BANDS_HIGH, RESOURCE_LABEL);
        }
        else
        {
            return bandAt(channelIndex, RESOURCE_BANDS, RESOURCE_LABEL);
        }
    }

    /**
     * Gets the resource name corresponding to a BandId.
     *
     * @param bandId The band id to get the resource id for.
     */
    public static Literal resourceNameOf(final BandId bandId)
    {
        final Literal result;
        // Signed sources use the name form from metaResourceName; unsigned ones go through the
        // channel index table.
        if (bandId.getDataSource().isSigned())
        {
            result = metaResourceName(bandId);
        }
        else
        {
            final int index = getChannelIndex(bandId);
            if (index == NO_INDEX)
            {
                result = null;
            }
            else
            {
                result = resourceBandAt(index);
            }
        }
        return result;
    }

    static Literal metaResourceName(final BandId bandId)
    {
        return TokenFactory.parseAuto(bandId.toString() + '/' + Terms.seedTimeSeries);
    }

    private static BandId fromMetaResource(final Literal resourceName, final Literal[] children)
    {
        final BandId result;
        // Accepts only the form metaResourceName builds: text ending in seedTimeSeries with a
        // SeedChannel as the first child. The band is the first child of the second child.
        if (resourceName.toString().endsWith(Terms.seedTimeSeries.toString()) && children[0] instanceof SeedChannel)
        {
            final SeedChannel sc = (SeedChannel)children[0];
            final Literal bandName = children[1].getChildren()[0];
            result = BandId.getOrCreate(sc, bandName);
        }
        else
        {
            result = null;
        }
        return result;
    }

    /**
     * Gets the channel resource name corresponding to a BandId.
     *
     * @param bandId The band id to get the channel path from.
     */
    public static Literal channelResourceName(final BandId bandId)
    {
        final Literal result;
        final int index = getChannelIndex(bandId);
        if (index == NO_INDEX)
        {
            final InstrumentId instrument = bandId.getDataSource();
            if (instrument.isSigned())
            {
                // Signed sources without a channel index get source and band joined with '.'.
                // getChannelIndex has already logged a warning on this path.
                result = StringIdentifier.create(instrument.toString() + '.' + bandId.getBandName());
            }
            else
            {
                result = null;
            }
        }
        else
        {
            result = IndexedToken.ofParts(Terms.timeSeriesLabel, index, 1);
        }
        return result;
    }

    /**
     * Gets the resource name of a BandId combined with its data source.
     *
     * @param bandId The band id to get the resource name for.
     */
    public static Literal fullResourceNameOf(final BandId bandId)
    {
        Literal result = null;
        if (bandId.getDataSource().isSigned())
        {
            result = metaResourceName(bandId);
        }
        else
        {
            final int index = getChannelIndex(bandId);
            if (index != NO_INDEX)
            {
                final Literal resource = resourceBandAt(index);
                result = TokenFactory.concat(bandId.getDataSource(), resource);
            }
        }
        return result;
    }

    /**
     * Retrieves the BandId corresponding to the given resource.
     *
     * @param resourceName The name of the resource corresponding
     * to one channel of a DataSource.
     *
     * @return The corresponding BandId or {@code null} if the
     * resourceId is invalid.
     */
    public static BandId fromResourceName(final Literal resourceName)
    {
        final Literal[] children = resourceName.getChildren();
        if (children == null)
        {
            Log.warning(BandId.class, 4, "Time series resource does not have a prefix: " + resourceName);
            return null;
        }
        // The meta resource form is tried before the index tables.
        BandId result = fromMetaResource(resourceName, children);
        if (result == null)
        {
            final int index = channelIndexOfResource(resourceName);
            if (index != NO_INDEX)
            {
                result = BandId.getOrCreate((InstrumentId)children[0], bandForChannel(index));
            }
        }
        return result;
    }

    public static int channelIndexOfResource(final Literal resourceName)
    {
        Literal resource = null;
        final Literal[] children = resourceName.getChildren();
        if (children == null)
        {
            resource = resourceName;
        }
        else
        {
            // Only the part after the prefix is matched, and these matches use equals rather than
            // reference comparison.
            resource = children[1]; /* ignore prefix */
        }
        // Yields 1 to 6 from RESOURCE_BANDS, or 101 to 103 from RESOURCE_BANDS_HIGH.
        for (int i = 0; i < RESOURCE_BANDS.length; ++i)
        {
            if (resource.equals(RESOURCE_BANDS[i]))
            {
                return i + 1;
            }
        }
        for (int i = 0; i < RESOURCE_BANDS_HIGH.length; ++i)
        {
            if (resource.equals(RESOURCE_BANDS_HIGH[i]))
            {
                return i + 1 + SECOND_CHANNEL_OFFSET;
            }
        }
        //noinspection HardCodedStringLiteral
        Log.warning(BandId.class, 3, "Got unknown time series resource: " + resourceName);
        return NO_INDEX;
    }

    public boolean isSignal()
    {
        return matchesAnyOf(SIGNAL_BANDS) || isMetaTimeSeries();
    }

    private boolean isMetaTimeSeries()
    {
        return getDataSource().isSigned() && isMeta();
    }

    public boolean isQuality()
    {
        return matchesAnyOf(QUALITY_BANDS);
    }

    public boolean isStatus()
    {
        return matchesAnyOf(STATUS_BANDS);
    }

    public boolean isAlert()
    {
        return matchesAnyOf(ALERT_BANDS);
    }

    public static void addExcludedBand(BandId band)
    {
        EXCLUDED_BANDS.add(band);
    }

    public boolean isEvent()
    {
        // Excluded bands and the signed SOH band count as events unless they are overridden as
        // time series.
        return matchesAnyOf(EVENT_BANDS) ||
               ((EXCLUDED_BANDS.contains(this) || isSohBand()) &&
                !TIME_SERIES_OVERRIDES.contains(this));
    }

    private boolean isSohBand()
    {
        return getDataSource().isSigned() && SOH_BAND.equals(getBandName());
    }

    public boolean isDataStatus()
    {
        return matchesAnyOf(DATA_STATUS_BANDS) || isSohMeta();
    }

    private boolean isSohMeta()
    {
        return getDataSource().isSigned() && SOH_META_BAND.equals(getBandName());
    }

    public boolean isLocation()
    {
        return Terms.TRIGGER.equals(getBandName());
    }
    public boolean isMonitor()
    {
        return Terms.TRIGGER_META.equals(getBandName());
    }

    public boolean isMetaGroup()
    {
        return matchesAnyOf(META_BANDS);
    }

    public boolean isZed()
    {
        return Terms.ALERT_META.equals(getBandName());
    }

    private boolean matchesAnyOf(Literal[] bands)
    {
        Literal bandName = this.getBandName();
        if (bandName != null)
        {
            for (Literal band : bands)
            {
                // This is a reference comparison, so the band name must be the very Terms
                // instance, as parseBandName yields for known symbols. A null band name never
                // matches.
                if (band == bandName) return true;
            }
        }
        return false;
    }

    public int compareTo(BandId o)
    {
        // Orders by full name text, the same text toString returns.
        return toString().compareTo(o.toString());
    }
}
