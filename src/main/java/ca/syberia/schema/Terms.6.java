package ca.syberia.schema;

/**
 * RDF term and path constants, each registered under a fixed numeric id.
 */
public class Terms
{
    /**
     * Each field's initializer registers its token, and Java runs those initializers in textual
     * order the first time Terms is initialized. This entry therefore registers before every other
     * one, even though 2947 is the largest id in the class. It is the only id outside the run that
     * climbs by two, from 2123 up to 2559. Every id in the class is different, so a new term needs
     * an id not used here, including 2947.
     */
    public static final TokenBase antaresType = TokenRegistry.createRegistered(2947,"http://nmx.ca/08/types/Antares",true);
    /**
     * These fields hold objects, not compile-time constants, so Java does not copy them into the
     * classes that read them. Changing an id or a string here only needs this class rebuilt, but
     * every reader sees the change.
     */
    public static final TokenBase storeRegistry = TokenRegistry.createRegistered(2123,"http://nmx.ca/06/types/Store/Registry",true);
    public static final TokenBase storeSpecification = TokenRegistry.createRegistered(2125,"http://nmx.ca/06/types/Store/Specification",true);
    /**
     * This URI extends the storeSpecification URI by one segment, as does the Type entry below it.
     */
    public static final TokenBase specificationExpression = TokenRegistry.createRegistered(2127,"http://nmx.ca/06/types/Store/Specification/Expression",true);
    public static final TokenBase specificationType = TokenRegistry.createRegistered(2129,"http://nmx.ca/06/types/Store/Specification/Type",true);
    /**
     * From here on, the third argument follows the form of the string. It is false for bare names
     * and slash-separated paths like this one. It is true for absolute URIs and for display labels
     * such as "Firmware Error". A new entry should take the value its neighbours of the same form
     * use.
     */
    public static final TokenBase packetRange = TokenRegistry.createRegistered(2131,"packetRange",false);
    public static final TokenBase sequenceRange = TokenRegistry.createRegistered(2133,"sequenceRange",false);
    /**
     * This URI and exclusiveEnd are paired terms under /06/terms/.
     */
    public static final TokenBase exclusiveStart = TokenRegistry.createRegistered(2135,"http://nmx.ca/06/terms/exclusiveStart",true);
    public static final TokenBase exclusiveEnd = TokenRegistry.createRegistered(2137,"http://nmx.ca/06/terms/exclusiveEnd",true);
    public static final TokenBase allBandsType = TokenRegistry.createRegistered(2139,"http://nmx.ca/06/types/AllBands",true);
    public static final TokenBase contiguousPacketRangeType = TokenRegistry.createRegistered(2141,"http://nmx.ca/06/types/ContiguousPacketRange",true);
    public static final TokenBase separatePacketRangeType = TokenRegistry.createRegistered(2143,"http://nmx.ca/06/types/SeparatePacketRange",true);
    public static final TokenBase dataAvailability = TokenRegistry.createRegistered(2145,"dataAvailability",false);
    public static final TokenBase allBands = TokenRegistry.createRegistered(2147,"allBands",false);
    /**
     * The digitizer/dataBuffer paths and the plain dataBuffer paths further down are separate
     * strings under separate ids. One set cannot stand in for the other.
     */
    public static final TokenBase digitizerDataBuffer = TokenRegistry.createRegistered(2149,"digitizer/dataBuffer",false);
    public static final TokenBase digitizerTotalSpace = TokenRegistry.createRegistered(2151,"digitizer/dataBuffer/totalSpace",false);
    public static final TokenBase digitizerRemainingSpace = TokenRegistry.createRegistered(2153,"digitizer/dataBuffer/remainingSpace",false);
    public static final TokenBase digitizerEstimatedFillRate = TokenRegistry.createRegistered(2155,"digitizer/dataBuffer/estimatedFillRate",false);
    public static final TokenBase dataBufferType = TokenRegistry.createRegistered(2157,"http://nmx.ca/06/types/DataBuffer",true);
    public static final TokenBase totalSpaceType = TokenRegistry.createRegistered(2159,"http://nmx.ca/06/types/TotalSpace",true);
    public static final TokenBase remainingSpaceType = TokenRegistry.createRegistered(2161,"http://nmx.ca/06/types/RemainingSpace",true);
    public static final TokenBase bytesPerSecondUnit = TokenRegistry.createRegistered(2163,"http://nmx.ca/06/units/bytesPerSecond",true);
    public static final TokenBase mapRegion = TokenRegistry.createRegistered(2165,"mapRegion",false);
    public static final TokenBase mapRectangle = TokenRegistry.createRegistered(2167,"mapRectangle",false);
    /**
     * These corner names are bare strings, while their coordinate types below are full URIs.
     */
    public static final TokenBase northWest = TokenRegistry.createRegistered(2169,"northWest",false);
    public static final TokenBase southEast = TokenRegistry.createRegistered(2171,"southEast",false);
    public static final TokenBase northWestCoordinateType = TokenRegistry.createRegistered(2173,"http://nmx.ca/06/types/NorthWestCoordinate",true);
    public static final TokenBase southEastCoordinateType = TokenRegistry.createRegistered(2175,"http://nmx.ca/06/types/SouthEastCoordinate",true);
    public static final TokenBase regionType = TokenRegistry.createRegistered(2177,"http://nmx.ca/06/types/Region",true);
    public static final TokenBase rectangleType = TokenRegistry.createRegistered(2179,"http://nmx.ca/06/types/Rectangle",true);
    public static final TokenBase firmwareStatusType = TokenRegistry.createRegistered(2181,"http://nmx.ca/07/types/FirmwareStatus",true);
    public static final TokenBase systemFirmwareStatus = TokenRegistry.createRegistered(2183,"instrument/systemInfo/firmwareStatus",false);
    /**
     * This bare word is registered with true, in the same way as the display labels that follow.
     */
    public static final TokenBase firmwareType = TokenRegistry.createRegistered(2185,"Firmware",true);
    /**
     * This entry and the next two share one prefix and differ only in their last segment.
     */
    public static final TokenBase firmwareStatusOk = TokenRegistry.createRegistered(2187,"http://nmx.ca/07/firmwareStatus/ok",true);
    public static final TokenBase firmwareStatusError = TokenRegistry.createRegistered(2189,"http://nmx.ca/07/firmwareStatus/error",true);
    public static final TokenBase firmwareStatusWarning = TokenRegistry.createRegistered(2191,"http://nmx.ca/07/firmwareStatus/warning",true);
    public static final TokenBase firmwareErrorLabel = TokenRegistry.createRegistered(2193,"Firmware Error",true);
    /**
     * The question mark and the space before it are part of the registered string.
     */
    public static final TokenBase firmwareUnknownLabel = TokenRegistry.createRegistered(2195,"Firmware ?",true);
    public static final TokenBase bandId = TokenRegistry.createRegistered(2197,"http://nmx.ca/05/terms/bandId",true);
    /**
     * The registered string is the plain "sampleRate"; the 2 appears only in the Java field name.
     */
    public static final TokenBase sampleRate2 = TokenRegistry.createRegistered(2199,"sampleRate",false);
    public static final TokenBase channelInfo = TokenRegistry.createRegistered(2201,"channelInfo",false);
    public static final TokenBase channelType = TokenRegistry.createRegistered(2203,"http://nmx.ca/07/types/Channel",true);
    public static final TokenBase channelInfoType = TokenRegistry.createRegistered(2205,"http://nmx.ca/07/types/ChannelInfo",true);
    public static final TokenBase dataGaps = TokenRegistry.createRegistered(2207,"dataGaps",false);
    public static final TokenBase numOfGaps = TokenRegistry.createRegistered(2209,"numOfGaps",false);
    public static final TokenBase dataGapsType = TokenRegistry.createRegistered(2211,"http://nmx.ca/07/types/DataGaps",true);
    public static final TokenBase numOfGapsType = TokenRegistry.createRegistered(2213,"http://nmx.ca/07/types/NumOfGaps",true);
    /**
     * Despite the Type suffix, this URI sits under terms/seed rather than under types.
     */
    public static final TokenBase fileDurationType = TokenRegistry.createRegistered(2215,"http://nmx.ca/07/terms/seed/fileDuration",true);
    public static final TokenBase storeSpaceUsed = TokenRegistry.createRegistered(2217,"storeSpaceUsed",false);
    public static final TokenBase storePercentUsed = TokenRegistry.createRegistered(2219,"storePercentUsed",false);
    public static final TokenBase storeSpaceUsedType = TokenRegistry.createRegistered(2221,"http://nmx.ca/07/types/StoreSpaceUsed",true);
    public static final TokenBase storePercentUsedType = TokenRegistry.createRegistered(2223,"http://nmx.ca/07/types/StorePercentUsed",true);
    /**
     * The children below start with "nt/", not with this "streamingData/nt" path. The strings are
     * not built from one another, so changing this path does not move them.
     */
    public static final TokenBase streamingNt = TokenRegistry.createRegistered(2225,"streamingData/nt",false);
    public static final TokenBase ntEnabled = TokenRegistry.createRegistered(2227,"nt/ntEnabled",false);
    public static final TokenBase blockLevelCrc = TokenRegistry.createRegistered(2229,"nt/blockLevelCRC",false);
    public static final TokenBase fragmentSize = TokenRegistry.createRegistered(2231,"nt/fragmentSize",false);
    public static final TokenBase ntType = TokenRegistry.createRegistered(2233,"http://nmx.ca/07/types/NT",true);
    public static final TokenBase blockLevelCrcType = TokenRegistry.createRegistered(2235,"http://nmx.ca/07/types/BlockLevelCRC",true);
    public static final TokenBase fragmentSizeType = TokenRegistry.createRegistered(2237,"http://nmx.ca/07/types/NT/FragmentSize",true);
    public static final TokenBase interfaceIpAddress = TokenRegistry.createRegistered(2239,"validator/interfaceIpAddress",false);
    public static final TokenBase destinationIpAddress = TokenRegistry.createRegistered(2241,"validator/destinationIpAddress",false);
    public static final TokenBase interfaceIpAddressType = TokenRegistry.createRegistered(2243,"http://nmx.ca/07/types/Validator/IpAddress/Interface",true);
    public static final TokenBase destinationIpAddressType = TokenRegistry.createRegistered(2245,"http://nmx.ca/07/types/Validator/IpAddress/Destination",true);
    public static final TokenBase multicastIpAddress = TokenRegistry.createRegistered(2247,"validator/multicastIpAddress",false);
    public static final TokenBase multicastIpAddressType = TokenRegistry.createRegistered(2249,"http://nmx.ca/07/types/Validator/IpAddress/Multicast",true);
    public static final TokenBase winStreaming = TokenRegistry.createRegistered(2251,"winStreaming",false);
    /**
     * The registered string is "winStreaming/enableChannel"; the 2 exists only in the field name.
     */
    public static final TokenBase enableChannel2 = TokenRegistry.createRegistered(2253,"winStreaming/enableChannel",false);
    public static final TokenBase winStreamingType = TokenRegistry.createRegistered(2255,"http://nmx.ca/07/types/WinStreaming",true);
    public static final TokenBase ipAddress = TokenRegistry.createRegistered(2257,"winStreaming/ipAddress",false);
    public static final TokenBase portNumber = TokenRegistry.createRegistered(2259,"winStreaming/portNumber",false);
    /**
     * The field name ends in 2, but the registered string is "winStreaming/enable".
     */
    public static final TokenBase enable2 = TokenRegistry.createRegistered(2261,"winStreaming/enable",false);
    public static final TokenBase throttle = TokenRegistry.createRegistered(2263,"winStreaming/throttle",false);
    public static final TokenBase throttleEnable = TokenRegistry.createRegistered(2265,"winStreaming/throttle/enable",false);
    public static final TokenBase maxBitRate = TokenRegistry.createRegistered(2267,"winStreaming/throttle/maxBitRate",false);
    /**
     * This URI uses a dataType segment rather than types, as locationType also does.
     */
    public static final TokenBase dateTimeType = TokenRegistry.createRegistered(2269,"http://nmx.ca/07/dataType/dateTime",true);
    public static final TokenBase registryEntryDate = TokenRegistry.createRegistered(2271,"storeRegistry/table/entry/date",false);
    public static final TokenBase specificationDateType = TokenRegistry.createRegistered(2273,"http://nmx.ca/07/types/Store/Specification/Date",true);
    public static final TokenBase specificationDate = TokenRegistry.createRegistered(2275,"storeRegistry/active/specificationDate",false);
    /**
     * This directory specification type lives under storeRegistry, not under the
     * Store/Specification types registered near the top of the class.
     */
    public static final TokenBase directorySpecificationType = TokenRegistry.createRegistered(2277,"http://nmx.ca/07/storeRegistry/specificationType/directory",true);
    public static final TokenBase streamingArm = TokenRegistry.createRegistered(2279,"streamingData/enable/soh/arm",false);
    public static final TokenBase streamingName = TokenRegistry.createRegistered(2281,"streamingData/name",false);
    public static final TokenBase streamingArmType = TokenRegistry.createRegistered(2283,"http://nmx.ca/08/types/StreamingData/Enable/Soh/Arm",true);
    public static final TokenBase labelType = TokenRegistry.createRegistered(2285,"http://nmx.ca/07/types/Label",true);
    public static final TokenBase controllerIpAddress = TokenRegistry.createRegistered(2287,"controller/ipAddress",false);
    public static final TokenBase winStreamingChannelId = TokenRegistry.createRegistered(2289,"winStreaming/channelId",false);
    public static final TokenBase winStreamingChannelIdType = TokenRegistry.createRegistered(2291,"http://nmx.ca/07/types/WinStreaming/ChannelId",true);
    public static final TokenBase logLocation = TokenRegistry.createRegistered(2293,"system/logLocation",false);
    public static final TokenBase logLocationType = TokenRegistry.createRegistered(2295,"http://nmx.ca/07/types/LogLocation",true);
    public static final TokenBase baseDirectory = TokenRegistry.createRegistered(2297,"system/baseDirectory",false);
    public static final TokenBase baseDirectoryType = TokenRegistry.createRegistered(2299,"http://nmx.ca/07/types/BaseDirectory",true);
    public static final TokenBase autoRefresh = TokenRegistry.createRegistered(2301,"ui/autoRefresh",false);
    public static final TokenBase autoRefreshType = TokenRegistry.createRegistered(2303,"http://nmx.ca/07/types/AutoRefresh",true);
    public static final TokenBase seedNetworkNameType = TokenRegistry.createRegistered(2305,"http://nmx.ca/07/types/Seed/NetworkName",true);
    public static final TokenBase seedStationNameType = TokenRegistry.createRegistered(2307,"http://nmx.ca/07/types/Seed/StationName",true);
    public static final TokenBase seedLocationType = TokenRegistry.createRegistered(2309,"http://nmx.ca/07/types/Seed/Location",true);
    public static final TokenBase seedChannelNameType = TokenRegistry.createRegistered(2311,"http://nmx.ca/07/types/Seed/ChannelName",true);
    /**
     * The seed paths and the Seed type URIs above use different forms of the same names. Only
     * their strings keep them apart.
     */
    public static final TokenBase seedNetworkName = TokenRegistry.createRegistered(2313,"seed/networkName",false);
    public static final TokenBase seedStationName = TokenRegistry.createRegistered(2315,"seed/stationName",false);
    public static final TokenBase seedLocation = TokenRegistry.createRegistered(2317,"seed/location",false);
    public static final TokenBase seedChannelName = TokenRegistry.createRegistered(2319,"seed/channelName",false);
    /**
     * Second and third channel names get their own paths and ids.
     */
    public static final TokenBase seedChannel2Name = TokenRegistry.createRegistered(2321,"seed/channel2Name",false);
    public static final TokenBase seedChannel3Name = TokenRegistry.createRegistered(2323,"seed/channel3Name",false);
    public static final TokenBase calibrationName = TokenRegistry.createRegistered(2325,"digitizer/calibration/name",false);
    public static final TokenBase calibrationLibrary = TokenRegistry.createRegistered(2327,"calibrationLibrary",false);
    public static final TokenBase calibrationActive = TokenRegistry.createRegistered(2329,"calibrationLibrary/active",false);
    public static final TokenBase calibrationTable = TokenRegistry.createRegistered(2331,"calibrationLibrary/table",false);
    public static final TokenBase calibrationLibraryType = TokenRegistry.createRegistered(2333,"http://nmx.ca/07/types/CalibrationLibrary",true);
    public static final TokenBase defaultScnlTableFileNameType = TokenRegistry.createRegistered(2335,"http://nmx.ca/07/types/Project/DefaultScnlTableFileName",true);
    /**
     * Like dateTimeType, this URI sits under dataType, not types.
     */
    public static final TokenBase locationType = TokenRegistry.createRegistered(2337,"http://nmx.ca/07/dataType/location",true);
    public static final TokenBase projectTimeRange = TokenRegistry.createRegistered(2339,"projectTimeRange",false);
    public static final TokenBase channel = TokenRegistry.createRegistered(2341,"channel",false);
    public static final TokenBase instrument = TokenRegistry.createRegistered(2343,"instrument",false);
    public static final TokenBase projectStoreStatus = TokenRegistry.createRegistered(2345,"projectStoreStatus",false);
    public static final TokenBase status = TokenRegistry.createRegistered(2347,"status",false);
    public static final TokenBase complete = TokenRegistry.createRegistered(2349,"complete",false);
    public static final TokenBase numberRetries = TokenRegistry.createRegistered(2351,"numberRetries",false);
    public static final TokenBase channelName = TokenRegistry.createRegistered(2353,"channelName",false);
    public static final TokenBase instrumentId = TokenRegistry.createRegistered(2355,"instrumentId",false);
    public static final TokenBase storeId = TokenRegistry.createRegistered(2357,"storeId",false);
    /**
     * These identifier names are bare strings without any path prefix.
     */
    public static final TokenBase projectId = TokenRegistry.createRegistered(2359,"projectId",false);
    public static final TokenBase failureRanges = TokenRegistry.createRegistered(2361,"failureRanges",false);
    public static final TokenBase notAvailableRanges = TokenRegistry.createRegistered(2363,"notAvailableRanges",false);
    public static final TokenBase lastRunTime = TokenRegistry.createRegistered(2365,"lastRunTime",false);
    public static final TokenBase projectStatusMessage = TokenRegistry.createRegistered(2367,"projectStatusMessage",false);
    public static final TokenBase downloadedRanges = TokenRegistry.createRegistered(2369,"downloadedRanges",false);
    /**
     * This path names the entry node directly rather than a projectLibrary root.
     */
    public static final TokenBase projectLibraryTableEntry = TokenRegistry.createRegistered(2371,"projectLibrary/table/entry",false);
    public static final TokenBase defaultView = TokenRegistry.createRegistered(2373,"validator/defaultView",false);
    /**
     * This path extends the validator/defaultView path registered just above with a seq segment.
     */
    public static final TokenBase defaultViewSeq = TokenRegistry.createRegistered(2375,"validator/defaultView/seq",false);
    public static final TokenBase validatorBoolean = TokenRegistry.createRegistered(2377,"http://nmx.ca/06/validator/boolean",true);
    public static final TokenBase validatorUrl = TokenRegistry.createRegistered(2379,"http://nmx.ca/06/validator/url",true);
    /**
     * This is the fractionDigits facet URI from the XML Schema namespace, not a term under nmx.ca.
     * It is still registered with true, like the other absolute URIs.
     */
    public static final TokenBase fractionDigits = TokenRegistry.createRegistered(2381,"http://www.w3.org/2001/XMLSchema#fractionDigits",true);
    public static final TokenBase lnbPowerStatus = TokenRegistry.createRegistered(2383,"modem/externalRfLink/lnb/power/status",false);
    public static final TokenBase bucPowerStatus = TokenRegistry.createRegistered(2385,"modem/externalRfLink/buc/power/status",false);
    public static final TokenBase mainPwrPowerStatus = TokenRegistry.createRegistered(2387,"mainPwr/power/status",false);
    public static final TokenBase watchEntryLibraryType = TokenRegistry.createRegistered(2389,"http://nmx.ca/09/types/WatchEntryLibrary",true);
    public static final TokenBase lnbCurrent = TokenRegistry.createRegistered(2391,"modem/externalRfLink/lnb/current",false);
    /**
     * This path is registered here, while its type URI, watchdogStatusFileLocationType, comes much
     * later.
     */
    public static final TokenBase statusFileLocation = TokenRegistry.createRegistered(2393,"watchdog/statusFileLocation",false);
    public static final TokenBase bucCurrent = TokenRegistry.createRegistered(2395,"modem/externalRfLink/buc/current",false);
    public static final TokenBase mainPwr = TokenRegistry.createRegistered(2397,"mainPwr",false);
    public static final TokenBase mainPwrCurrent = TokenRegistry.createRegistered(2399,"mainPwr/current",false);
    public static final TokenBase timing = TokenRegistry.createRegistered(2401,"timing",false);
    public static final TokenBase timeSeriesEnable = TokenRegistry.createRegistered(2403,"streamingData/timeSeriesEnable",false);
    public static final TokenBase totalBursts = TokenRegistry.createRegistered(2405,"modem/tdma/slot/txStats/totalBursts",false);
    public static final TokenBase burstsPllFailedToLock = TokenRegistry.createRegistered(2407,"modem/tdma/slot/txStats/burstsPllFailedToLock",false);
    public static final TokenBase burstsPllLostLock = TokenRegistry.createRegistered(2409,"modem/tdma/slot/txStats/burstsPllLostLock",false);
    public static final TokenBase burstsOutsidePowerLimits = TokenRegistry.createRegistered(2411,"modem/tdma/slot/txStats/burstsOutsidePowerLimits",false);
    public static final TokenBase transmittedPackets = TokenRegistry.createRegistered(2413,"modem/tdma/slot/txStats/transmittedPackets",false);
    public static final TokenBase fillerPackets = TokenRegistry.createRegistered(2415,"modem/tdma/slot/txStats/fillerPackets",false);
    public static final TokenBase discardedPackets = TokenRegistry.createRegistered(2417,"modem/tdma/slot/txStats/discardedPackets",false);
    public static final TokenBase fillerBytes = TokenRegistry.createRegistered(2419,"modem/tdma/slot/txStats/fillerBytes",false);
    public static final TokenBase totalBytes = TokenRegistry.createRegistered(2421,"modem/tdma/slot/txStats/totalBytes",false);
    public static final TokenBase rxBurstState = TokenRegistry.createRegistered(2423,"modem/tdma/slot/rxStats/burstState",false);
    public static final TokenBase rxCarrierOffset = TokenRegistry.createRegistered(2425,"modem/tdma/slot/rxStats/carrierOffset",false);
    public static final TokenBase rxSymbolOffset = TokenRegistry.createRegistered(2427,"modem/tdma/slot/rxStats/symbolOffset",false);
    public static final TokenBase rxQuadratureTunerAgc = TokenRegistry.createRegistered(2429,"modem/tdma/slot/rxStats/quadratureTunerAgc",false);
    public static final TokenBase rxCostasLoopAgc = TokenRegistry.createRegistered(2431,"modem/tdma/slot/rxStats/costasLoopAgc",false);
    public static final TokenBase receivePower = TokenRegistry.createRegistered(2433,"modem/tdma/slot/rxStats/receivePower",false);
    public static final TokenBase goodBursts = TokenRegistry.createRegistered(2435,"modem/tdma/slot/rxStats/goodBursts",false);
    public static final TokenBase badBursts = TokenRegistry.createRegistered(2437,"modem/tdma/slot/rxStats/badBursts",false);
    /**
     * The transmit counter burstsPllLostLock has a path with the same last segment under txStats.
     * The rx prefix on the field keeps the two Java names apart.
     */
    public static final TokenBase rxBurstsPllLostLock = TokenRegistry.createRegistered(2439,"modem/tdma/slot/rxStats/burstsPllLostLock",false);
    public static final TokenBase queuedPackets = TokenRegistry.createRegistered(2441,"modem/tdma/slot/rxStats/queuedPackets",false);
    public static final TokenBase loopbackPackets = TokenRegistry.createRegistered(2443,"modem/tdma/slot/rxStats/loopbackPackets",false);
    /**
     * The rx prefix appears only in the field name. The string sits under rxStats, alongside a
     * fillerPackets path under txStats. The two are distinct tokens, and both carry the same last
     * segment.
     */
    public static final TokenBase rxFillerPackets = TokenRegistry.createRegistered(2445,"modem/tdma/slot/rxStats/fillerPackets",false);
    public static final TokenBase badCrcPackets = TokenRegistry.createRegistered(2447,"modem/tdma/slot/rxStats/badCrcPackets",false);
    /**
     * The transmit side registers its own "fillerBytes" path under txStats with a different id.
     * This is the rxStats one.
     */
    public static final TokenBase rxFillerBytes = TokenRegistry.createRegistered(2449,"modem/tdma/slot/rxStats/fillerBytes",false);
    public static final TokenBase discardedBytes = TokenRegistry.createRegistered(2451,"modem/tdma/slot/rxStats/discardedBytes",false);
    /**
     * This pairs with totalBytes, whose path uses the same leaf under txStats.
     */
    public static final TokenBase rxTotalBytes = TokenRegistry.createRegistered(2453,"modem/tdma/slot/rxStats/totalBytes",false);
    public static final TokenBase packetCreationErrors = TokenRegistry.createRegistered(2455,"modem/tdma/slot/rxStats/packetCreationErrors",false);
    public static final TokenBase packetQueuingErrors = TokenRegistry.createRegistered(2457,"modem/tdma/slot/rxStats/packetQueuingErrors",false);
    public static final TokenBase fecTotalBlocks = TokenRegistry.createRegistered(2459,"modem/tdma/slot/rxStats/fecTotalBlocks",false);
    public static final TokenBase fecBlockErrors = TokenRegistry.createRegistered(2461,"modem/tdma/slot/rxStats/fecBlockErrors",false);
    public static final TokenBase fecBitsCorrected = TokenRegistry.createRegistered(2463,"modem/tdma/slot/rxStats/fecBitsCorrected",false);
    public static final TokenBase fecChecksumsFailed = TokenRegistry.createRegistered(2465,"modem/tdma/slot/rxStats/fecChecksumsFailed",false);
    /**
     * These five burst state URIs share one prefix and differ only in their final segment.
     */
    public static final TokenBase burstStateNoCarrier = TokenRegistry.createRegistered(2467,"http://nmx.ca/08/tdma/burstState/noCarrier",true);
    public static final TokenBase burstStateCarrierFound = TokenRegistry.createRegistered(2469,"http://nmx.ca/08/tdma/burstState/carrierFound",true);
    public static final TokenBase burstStateUwNotFound = TokenRegistry.createRegistered(2471,"http://nmx.ca/08/tdma/burstState/uwNotFound",true);
    public static final TokenBase burstStateUwFound = TokenRegistry.createRegistered(2473,"http://nmx.ca/08/tdma/burstState/uwFound",true);
    public static final TokenBase burstStateReceivedData = TokenRegistry.createRegistered(2475,"http://nmx.ca/08/tdma/burstState/receivedData",true);
    /**
     * This pairs with retrievalMarkType, which is registered directly after it.
     */
    public static final TokenBase retrievalMark = TokenRegistry.createRegistered(2477,"retrieval/retrievalMark",false);
    public static final TokenBase retrievalMarkType = TokenRegistry.createRegistered(2479,"http://nmx.ca/08/types/Retrieval/RetrievalMark",true);
    /**
     * The registered string is the bare "arm", not the field name.
     */
    public static final TokenBase arm2 = TokenRegistry.createRegistered(2481,"arm",false);
    public static final TokenBase armLog = TokenRegistry.createRegistered(2483,"arm/log",false);
    public static final TokenBase armLogEntry = TokenRegistry.createRegistered(2485,"arm/log/logEntry",false);
    public static final TokenBase logEntryClassName = TokenRegistry.createRegistered(2487,"arm/log/logEntry/className",false);
    public static final TokenBase logEntryMessage = TokenRegistry.createRegistered(2489,"arm/log/logEntry/message",false);
    public static final TokenBase logEntryNumber = TokenRegistry.createRegistered(2491,"arm/log/logEntry/number",false);
    public static final TokenBase logEntrySeverity = TokenRegistry.createRegistered(2493,"arm/log/logEntry/severity",false);
    public static final TokenBase logEntryThread = TokenRegistry.createRegistered(2495,"arm/log/logEntry/thread",false);
    /**
     * This is a top-level dataBuffer path, distinct from the digitizer/dataBuffer one registered
     * earlier.
     */
    public static final TokenBase dataBuffer = TokenRegistry.createRegistered(2497,"dataBuffer",false);
    public static final TokenBase dataBufferTotalSpace = TokenRegistry.createRegistered(2499,"dataBuffer/totalSpace",false);
    public static final TokenBase dataBufferRemainingSpace = TokenRegistry.createRegistered(2501,"dataBuffer/remainingSpace",false);
    public static final TokenBase dataBufferEstimatedFillRate = TokenRegistry.createRegistered(2503,"dataBuffer/estimatedFillRate",false);
    /**
     * This type pairs with the watchdog statusFileLocation path registered earlier.
     */
    public static final TokenBase watchdogStatusFileLocationType = TokenRegistry.createRegistered(2505,"http://nmx.ca/09/types/Watchdog/StatusFileLocation",true);
    public static final TokenBase checkIntervalType = TokenRegistry.createRegistered(2507,"http://nmx.ca/09/types/WatchEntry/CheckInterval",true);
    public static final TokenBase statusReportInterval = TokenRegistry.createRegistered(2509,"watchdog/statusReportInterval",false);
    public static final TokenBase temperature = TokenRegistry.createRegistered(2511,"temperature",false);
    /**
     * The nine transmit type URIs follow the same order as the txStats paths, from totalBursts
     * through totalBytes. Keeping that order makes the path, type and label for each counter easy
     * to match.
     */
    public static final TokenBase transmitTotalBurstsType = TokenRegistry.createRegistered(2513,"http://nmx.ca/08/types/Modem/Tdma/Slot/Transmit/TotalBursts",true);
    public static final TokenBase transmitBurstsPllFailedToLockType = TokenRegistry.createRegistered(2515,"http://nmx.ca/08/types/Modem/Tdma/Slot/Transmit/BurstsPllFailedToLock",true);
    public static final TokenBase transmitBurstsPllLostLockType = TokenRegistry.createRegistered(2517,"http://nmx.ca/08/types/Modem/Tdma/Slot/Transmit/BurstsPllLostLock",true);
    public static final TokenBase transmitBurstsOutsidePowerLimitsType = TokenRegistry.createRegistered(2519,"http://nmx.ca/08/types/Modem/Tdma/Slot/Transmit/BurstsOutsidePowerLimits",true);
    public static final TokenBase transmitTransmittedPacketsType = TokenRegistry.createRegistered(2521,"http://nmx.ca/08/types/Modem/Tdma/Slot/Transmit/TransmittedPackets",true);
    public static final TokenBase transmitFillerPacketsType = TokenRegistry.createRegistered(2523,"http://nmx.ca/08/types/Modem/Tdma/Slot/Transmit/FillerPackets",true);
    public static final TokenBase transmitDiscardedPacketsType = TokenRegistry.createRegistered(2525,"http://nmx.ca/08/types/Modem/Tdma/Slot/Transmit/DiscardedPackets",true);
    public static final TokenBase transmitFillerBytesType = TokenRegistry.createRegistered(2527,"http://nmx.ca/08/types/Modem/Tdma/Slot/Transmit/FillerBytes",true);
    public static final TokenBase transmitTotalBytesType = TokenRegistry.createRegistered(2529,"http://nmx.ca/08/types/Modem/Tdma/Slot/Transmit/TotalBytes",true);
    /**
     * The nine labels match the transmit type URIs above, one for one and in the same order. They
     * are plain text registered with true.
     */
    public static final TokenBase totalBurstsLabel = TokenRegistry.createRegistered(2531,"Total Bursts",true);
    public static final TokenBase burstsPllFailedToLockLabel = TokenRegistry.createRegistered(2533,"Bursts PLL Failed To Lock",true);
    public static final TokenBase burstsPllLostLockLabel = TokenRegistry.createRegistered(2535,"Bursts PLL Lost Lock",true);
    public static final TokenBase burstsOutsidePowerLimitsLabel = TokenRegistry.createRegistered(2537,"Bursts Outside Power Limits",true);
    public static final TokenBase transmittedPacketsLabel = TokenRegistry.createRegistered(2539,"Transmitted Packets",true);
    public static final TokenBase fillerPacketsLabel = TokenRegistry.createRegistered(2541,"Filler Packets",true);
    public static final TokenBase discardedPacketsLabel = TokenRegistry.createRegistered(2543,"Discarded Packets",true);
    public static final TokenBase fillerBytesLabel = TokenRegistry.createRegistered(2545,"Filler Bytes",true);
    public static final TokenBase totalBytesLabel = TokenRegistry.createRegistered(2547,"Total Bytes",true);
    /**
     * These receive type URIs follow the order of the first six rxStats paths, from burstState
     * through receivePower.
     */
    public static final TokenBase receiveBurstStateType = TokenRegistry.createRegistered(2549,"http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/BurstState",true);
    public static final TokenBase receiveCarrierOffsetType = TokenRegistry.createRegistered(2551,"http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/CarrierOffset",true);
    public static final TokenBase receiveSymbolOffsetType = TokenRegistry.createRegistered(2553,"http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/SymbolOffset",true);
    public static final TokenBase receiveQuadratureTunerAgcType = TokenRegistry.createRegistered(2555,"http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/QuadratureTunerAgc",true);
    public static final TokenBase receiveCostasLoopAgcType = TokenRegistry.createRegistered(2557,"http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/CostasLoopAgc",true);
    public static final TokenBase receivePowerType = TokenRegistry.createRegistered(2559,"http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/ReceivePower",true);
}
