package ca.syberia.schema;

/**
 * Holds the registered Term constants. Every field is public static final and is set by
 * TermFactory.createRegistered, so all of them are created together the first time Terms is
 * initialized, in declaration order. Each id here is passed only once. The third argument is true
 * for every URI-style or display-text term and false for every slash-path key.
 */
public class Terms {
    /**
     * Id 2947 lies outside the odd run from 1673 to 2121 below. Because this field is declared
     * first, it is registered before all the others.
     */
    public static final Term antaresType = TermFactory.createRegistered(2947,
        "http://nmx.ca/08/types/Antares", true);

    
     /**
      * From here the ids climb by 2, from 1673 to 2121, and stay odd. No odd number between two
      * neighbours is free, so a term placed mid-run would have to share or shift ids. The first
      * free odd id after the run is 2123. Plain display text such as "Not Ready" takes true, just
      * like the URI terms.
      */
     public static final Term notReady = TermFactory.createRegistered (1673, "Not Ready", true);

    
     public static final Term reindexing = TermFactory.createRegistered (1675, "Reindexing", true);

    
     public static final Term noStore = TermFactory.createRegistered (1677, "No Store", true);

    
     /**
      * allowFutureTime, maxLength and minLength are URI terms under the 06/terms path. They are
      * neither config keys nor labels.
      */
     public static final Term allowFutureTime = TermFactory.createRegistered (1679, "http://nmx.ca/06/terms/allowFutureTime", true);

    
     public static final Term maxLength = TermFactory.createRegistered (1681, "http://nmx.ca/06/terms/maxLength", true);

    
     public static final Term minLength = TermFactory.createRegistered (1683, "http://nmx.ca/06/terms/minLength", true);

    
     /**
      * The eight powerManager/... keys take false. By name they pair with the *Type URIs at 1701
      * to 1713, which take true: powerDelayHigh goes with delayHighType, powerHighVoltageTurnOff
      * with highVoltageTurnOffType, and so on.
      */
     public static final Term powerDelayHigh = TermFactory.createRegistered (1685, "powerManager/delayHigh", false);

    
     public static final Term powerDelayLow = TermFactory.createRegistered (1687, "powerManager/delayLow", false);

    
     public static final Term powerHighVoltageTurnOff = TermFactory.createRegistered (1689, "powerManager/highVoltageTurnOff", false);

    
     public static final Term powerHighVoltageTurnOn = TermFactory.createRegistered (1691, "powerManager/highVoltageTurnOn", false);

    
     public static final Term powerLowVoltageTurnOff = TermFactory.createRegistered (1693, "powerManager/lowVoltageTurnOff", false);

    
     public static final Term powerLowVoltageTurnOn = TermFactory.createRegistered (1695, "powerManager/lowVoltageTurnOn", false);

    
     public static final Term powerDelayValidator = TermFactory.createRegistered (1697, "powerManager/delayValidator", false);

    
     public static final Term powerVoltageValidator = TermFactory.createRegistered (1699, "powerManager/voltageValidator", false);

    
     public static final Term delayHighType = TermFactory.createRegistered (1701, "http://nmx.ca/05/types/DelayHigh", true);

    
     public static final Term delayLowType = TermFactory.createRegistered (1703, "http://nmx.ca/05/types/DelayLow", true);

    
     public static final Term highVoltageTurnOffType = TermFactory.createRegistered (1705, "http://nmx.ca/05/types/HighVoltageTurnOff", true);

    
     public static final Term highVoltageTurnOnType = TermFactory.createRegistered (1707, "http://nmx.ca/05/types/HighVoltageTurnOn", true);

    
     public static final Term lowVoltageTurnOffType = TermFactory.createRegistered (1709, "http://nmx.ca/05/types/LowVoltageTurnOff", true);

    
     public static final Term lowVoltageTurnOnType = TermFactory.createRegistered (1711, "http://nmx.ca/05/types/LowVoltageTurnOn", true);

    
     public static final Term powerType = TermFactory.createRegistered (1713, "http://nmx.ca/05/types/Power", true);

    
     /**
      * The three unit terms differ only in the last path segment of the URI.
      */
     public static final Term wattsUnit = TermFactory.createRegistered (1715, "http://nmx.ca/06/units/watts", true);

    
     public static final Term milliwattsUnit = TermFactory.createRegistered (1717, "http://nmx.ca/06/units/milliwatts", true);

    
     public static final Term microwattsUnit = TermFactory.createRegistered (1719, "http://nmx.ca/06/units/microwatts", true);

    
     public static final Term derivedFrom = TermFactory.createRegistered (1721, "http://nmx.ca/06/terms/derivedFrom", true);

    
     /**
      * Store time left appears three ways, each with its own id: a slash key (false), a display
      * label at 1725 (true) and a type URI at 1731 (true).
      */
     public static final Term storeTimeLeftKey = TermFactory.createRegistered (1723, "controller/store/storeTimeLeft", false);

    
     public static final Term storeTimeLeftLabel = TermFactory.createRegistered (1725, "Store Time Left", true);

    
     public static final Term avgTimeInStore = TermFactory.createRegistered (1727, "Avg Time in Store", true);

    
     public static final Term storeAverageTimeUsedType = TermFactory.createRegistered (1729, "http://nmx.ca/06/types/StoreAverageTimeUsed", true);

    
     public static final Term storeTimeLeftType = TermFactory.createRegistered (1731, "http://nmx.ca/06/types/StoreTimeLeft", true);

    
     /**
      * This key pairs with the label at 1735. Its type, percentageType, is a general Percentage
      * URI rather than a store-specific one.
      */
     public static final Term storePercentageUsedKey = TermFactory.createRegistered (1733, "controller/store/storePercentageUsed", false);

    
     public static final Term storePercentageUsedLabel = TermFactory.createRegistered (1735, "Store Percentage Used", true);

    
     public static final Term percentageType = TermFactory.createRegistered (1737, "http://nmx.ca/06/types/Percentage", true);

    
     /**
      * The instrument status group has a type URI, three value URIs (error, warning, ok) and a
      * one-segment key at 1747.
      */
     public static final Term instrumentStatusType = TermFactory.createRegistered (1739, "http://nmx.ca/06/types/InstrumentStatus", true);

    
     public static final Term instrumentStatusError = TermFactory.createRegistered (1741, "http://nmx.ca/06/terms/instrumentStatus/error", true);

    
     public static final Term instrumentStatusWarning = TermFactory.createRegistered (1743, "http://nmx.ca/06/terms/instrumentStatus/warning", true);

    
     public static final Term instrumentStatusOk = TermFactory.createRegistered (1745, "http://nmx.ca/06/terms/instrumentStatus/ok", true);

    
     public static final Term instrumentStatusKey = TermFactory.createRegistered (1747, "instrumentStatus", false);

    
     public static final Term ipAddressTerm = TermFactory.createRegistered (1749, "http://nmx.ca/06/terms/ipAddress", true);

    
     /**
      * This block of 05/types URIs runs to 1831. Nesting exists only in the path text. For
      * example, SerialPort/Ppp/Authentication sits under SerialPort/Ppp, which sits under
      * SerialPort.
      */
     public static final Term apolloSystemType = TermFactory.createRegistered (1751, "http://nmx.ca/05/types/Apollo/System", true);

    
     public static final Term apolloUiType = TermFactory.createRegistered (1753, "http://nmx.ca/05/types/Apollo/Ui", true);

    
     public static final Term configPageType = TermFactory.createRegistered (1755, "http://nmx.ca/05/types/ConfigPage", true);

    
     public static final Term discoveryType = TermFactory.createRegistered (1757, "http://nmx.ca/05/types/Discovery", true);

    
     public static final Term linuxCommsType = TermFactory.createRegistered (1759, "http://nmx.ca/05/types/Linux/Comms", true);

    
     public static final Term linuxCommsDefaultInterfaceType = TermFactory.createRegistered (1761, "http://nmx.ca/05/types/Linux/Comms/DefaultInterface", true);

    
     public static final Term networkType = TermFactory.createRegistered (1763, "http://nmx.ca/05/types/Network", true);

    
     public static final Term networkGatewayType = TermFactory.createRegistered (1765, "http://nmx.ca/05/types/Network/Gateway", true);

    
     public static final Term networkModeType = TermFactory.createRegistered (1767, "http://nmx.ca/05/types/Network/Mode", true);

    
     public static final Term networkPortType = TermFactory.createRegistered (1769, "http://nmx.ca/05/types/Network/Port", true);

    
     public static final Term retrievalType = TermFactory.createRegistered (1771, "http://nmx.ca/05/types/Retrieval", true);

    
     public static final Term retrievalChannelNameType = TermFactory.createRegistered (1773, "http://nmx.ca/05/types/Retrieval/ChannelName", true);

    
     public static final Term retrievalNetworkNameType = TermFactory.createRegistered (1775, "http://nmx.ca/05/types/Retrieval/NetworkName", true);

    
     public static final Term retrievalStationNameType = TermFactory.createRegistered (1777, "http://nmx.ca/05/types/Retrieval/StationName", true);

    
     public static final Term securityType = TermFactory.createRegistered (1779, "http://nmx.ca/05/types/Security", true);

    
     public static final Term securityLocalAuthenticationModeType = TermFactory.createRegistered (1781, "http://nmx.ca/05/types/Security/LocalAuthenticationMode", true);

    
     public static final Term securityLoginAccountType = TermFactory.createRegistered (1783, "http://nmx.ca/05/types/Security/LoginAccount", true);

    
     public static final Term serialPortType = TermFactory.createRegistered (1785, "http://nmx.ca/05/types/SerialPort", true);

    
     public static final Term serialPortLocalIpType = TermFactory.createRegistered (1787, "http://nmx.ca/05/types/SerialPort/LocalIp", true);

    
     public static final Term serialPortModeType = TermFactory.createRegistered (1789, "http://nmx.ca/05/types/SerialPort/Mode", true);

    
     public static final Term serialPortPppType = TermFactory.createRegistered (1791, "http://nmx.ca/05/types/SerialPort/Ppp", true);

    
     /**
      * The field name drops the serialPort prefix, but the URI passed still sits under
      * SerialPort/Ppp.
      */
     public static final Term pppAuthenticationType = TermFactory.createRegistered (1793, "http://nmx.ca/05/types/SerialPort/Ppp/Authentication", true);

    
     public static final Term pppConnectionTypeType = TermFactory.createRegistered (1795, "http://nmx.ca/05/types/SerialPort/Ppp/ConnectionType", true);

    
     public static final Term pppModemInitType = TermFactory.createRegistered (1797, "http://nmx.ca/05/types/SerialPort/Ppp/ModemInit", true);

    
     public static final Term serialPortRawType = TermFactory.createRegistered (1799, "http://nmx.ca/05/types/SerialPort/Raw", true);

    
     public static final Term serialPortRemoteIpType = TermFactory.createRegistered (1801, "http://nmx.ca/05/types/SerialPort/RemoteIp", true);

    
     public static final Term serialPortSlipType = TermFactory.createRegistered (1803, "http://nmx.ca/05/types/SerialPort/Slip", true);

    
     public static final Term slipProtocolType = TermFactory.createRegistered (1805, "http://nmx.ca/05/types/SerialPort/Slip/Protocol", true);

    
     public static final Term storeCreationType = TermFactory.createRegistered (1807, "http://nmx.ca/05/types/Store/Creation", true);

    
     public static final Term storeMediaType = TermFactory.createRegistered (1809, "http://nmx.ca/05/types/Store/Media", true);

    
     public static final Term storeReadOnlyType = TermFactory.createRegistered (1811, "http://nmx.ca/05/types/Store/ReadOnly", true);

    
     public static final Term storeSegmentSizeType = TermFactory.createRegistered (1813, "http://nmx.ca/05/types/Store/SegmentSize", true);

    
     public static final Term storeSizeType = TermFactory.createRegistered (1815, "http://nmx.ca/05/types/Store/Size", true);

    
     public static final Term storeVolumeSizeType = TermFactory.createRegistered (1817, "http://nmx.ca/05/types/Store/VolumeSize", true);

    
     public static final Term streamingType = TermFactory.createRegistered (1819, "http://nmx.ca/05/types/Streaming", true);

    
     public static final Term tdmaType = TermFactory.createRegistered (1821, "http://nmx.ca/05/types/Tdma", true);

    
     public static final Term tdmaFrameLengthType = TermFactory.createRegistered (1823, "http://nmx.ca/05/types/Tdma/FrameLength", true);

    
     public static final Term tdmaSlotDurationType = TermFactory.createRegistered (1825, "http://nmx.ca/05/types/Tdma/SlotDuration", true);

    
     public static final Term tdmaSlotStartType = TermFactory.createRegistered (1827, "http://nmx.ca/05/types/Tdma/SlotStart", true);

    
     public static final Term timeoutType = TermFactory.createRegistered (1829, "http://nmx.ca/05/types/Timeout", true);

    
     public static final Term projectType = TermFactory.createRegistered (1831, "http://nmx.ca/05/types/Project", true);

    
     public static final Term bitRateType = TermFactory.createRegistered (1833, "http://nmx.ca/06/types/BitRate", true);

    
     public static final Term expectedConnectionsType = TermFactory.createRegistered (1835, "http://nmx.ca/06/types/ExpectedConnections", true);

    
     public static final Term streamingDataLibraryType = TermFactory.createRegistered (1837, "http://nmx.ca/06/types/StreamingDataLibrary", true);

    
     public static final Term throttleType = TermFactory.createRegistered (1839, "http://nmx.ca/06/types/Throttle", true);

    
     /**
      * Keys from here are slash paths that nest by prefix, e.g. "discovery/ipAddress" under
      * "discovery". Some, like this one, have a single segment.
      */
     public static final Term apolloKey = TermFactory.createRegistered (1841, "apollo", false);

    
     public static final Term communicationsKey = TermFactory.createRegistered (1843, "communications", false);

    
     public static final Term communicationsDefaultInterfaceKey = TermFactory.createRegistered (1845, "communications/defaultInterface", false);

    
     public static final Term configPageOwnerKey = TermFactory.createRegistered (1847, "configPageOwner", false);

    
     public static final Term discoveryKey = TermFactory.createRegistered (1849, "discovery", false);

    
     public static final Term discoveryEnableKey = TermFactory.createRegistered (1851, "discovery/enableDiscovery", false);

    
     public static final Term discoveryIpAddressKey = TermFactory.createRegistered (1853, "discovery/ipAddress", false);

    
     public static final Term discoveryPortNumberKey = TermFactory.createRegistered (1855, "discovery/portNumber", false);

    
     public static final Term networkingKey = TermFactory.createRegistered (1857, "networking", false);

    
     public static final Term networkingGatewayKey = TermFactory.createRegistered (1859, "networking/gateway", false);

    
     public static final Term networkingModeKey = TermFactory.createRegistered (1861, "networking/mode", false);

    
     public static final Term networkingNetmaskKey = TermFactory.createRegistered (1863, "networking/netmask", false);

    
     public static final Term networkingStaticIpKey = TermFactory.createRegistered (1865, "networking/staticip", false);

    
     public static final Term retrievalKey = TermFactory.createRegistered (1867, "retrieval", false);

    
     public static final Term retrievalNetworkNameKey = TermFactory.createRegistered (1869, "retrieval/networkName", false);

    
     public static final Term retrievalStationNameKey = TermFactory.createRegistered (1871, "retrieval/stationName", false);

    
     public static final Term retrievalChannelNameKey = TermFactory.createRegistered (1873, "retrieval/channelName", false);

    
     public static final Term securityKey = TermFactory.createRegistered (1875, "security", false);

    
     public static final Term securityLocalAuthenticationModeKey = TermFactory.createRegistered (1877, "security/localAuthenticationMode", false);

    
     public static final Term securityLoginAccountKey = TermFactory.createRegistered (1879, "security/loginAccount", false);

    
     public static final Term securityUserIdsKey = TermFactory.createRegistered (1881, "security/userIds", false);

    
     /**
      * The serialPort1/... keys all share this one-segment parent.
      */
     public static final Term serialPort1Key = TermFactory.createRegistered (1883, "serialPort1", false);

    
     public static final Term serialPort1ModeKey = TermFactory.createRegistered (1885, "serialPort1/mode", false);

    
     public static final Term serialPort1PppKey = TermFactory.createRegistered (1887, "serialPort1/ppp", false);

    
     public static final Term serialPort1PppAuthenticationKey = TermFactory.createRegistered (1889, "serialPort1/ppp/authentication", false);

    
     public static final Term serialPort1PppConnectionTypeKey = TermFactory.createRegistered (1891, "serialPort1/ppp/connectionType", false);

    
     /**
      * The string keeps the capitals "localIP", while the field name uses "Ip". createRegistered
      * receives the string, not the field name.
      */
     public static final Term serialPort1LocalIpKey = TermFactory.createRegistered (1893, "serialPort1/localIP", false);

    
     public static final Term serialPort1PppModemInit1Key = TermFactory.createRegistered (1895, "serialPort1/ppp/modemInit1", false);

    
     public static final Term serialPort1PppModemInit2Key = TermFactory.createRegistered (1897, "serialPort1/ppp/modemInit2", false);

    
     /**
      * As with localIP, the text is "remoteIP" with capital IP.
      */
     public static final Term serialPort1RemoteIpKey = TermFactory.createRegistered (1899, "serialPort1/remoteIP", false);

    
     public static final Term serialPort1SpeedKey = TermFactory.createRegistered (1901, "serialPort1/speed", false);

    
     /**
      * The Watchdog and WatchEntry URIs (09 path) take 1903 and 1905 in the middle of the
      * serialPort1 keys. Ids follow declaration order, not topic.
      */
     public static final Term watchdogType = TermFactory.createRegistered (1903, "http://nmx.ca/09/types/Watchdog", true);

    
     public static final Term watchEntryType = TermFactory.createRegistered (1905, "http://nmx.ca/09/types/WatchEntry", true);

    
     public static final Term serialPort1SlipKey = TermFactory.createRegistered (1907, "serialPort1/slip", false);

    
     public static final Term streamingDataKey = TermFactory.createRegistered (1909, "streamingData", false);

    
     public static final Term serialPort1SlipProtocolKey = TermFactory.createRegistered (1911, "serialPort1/slip/protocol", false);

    
     /**
      * This is a bare one-segment key, like apolloKey. It sits right before a 07-path type URI.
      */
     public static final Term entryKey = TermFactory.createRegistered (1913, "entry", false);

    
     /**
      * This is the only URI here under a 07 path. The dated segment is part of the text, so
      * changing it gives a different term.
      */
     public static final Term streamingDataEnableTimeSeriesType = TermFactory.createRegistered (1915, "http://nmx.ca/07/types/StreamingData/Enable/TimeSeries", true);

    
     public static final Term serialPort1TdmaKey = TermFactory.createRegistered (1917, "serialPort1/tdma", false);

    
     public static final Term serialPort2Key = TermFactory.createRegistered (1919, "serialPort2", false);

    
     /**
      * serialPort2 has a single sub-key, and it is three levels deep. serialPort1's speed key is
      * only one level deep.
      */
     public static final Term serialPort2RawSpeedKey = TermFactory.createRegistered (1921, "serialPort2/mode/raw/speed", false);

    
     public static final Term storeKey = TermFactory.createRegistered (1923, "store", false);

    
     public static final Term storeMaxVolumeSizeKey = TermFactory.createRegistered (1925, "store/maxVolumeSize", false);

    
     public static final Term storeMediaKey = TermFactory.createRegistered (1927, "store/media", false);

    
     public static final Term storeReadOnlyKey = TermFactory.createRegistered (1929, "store/readOnly", false);

    
     public static final Term storeSegmentSizeKey = TermFactory.createRegistered (1931, "store/segmentSize", false);

    
     public static final Term storeTotalSizeKey = TermFactory.createRegistered (1933, "store/totalSize", false);

    
     public static final Term streamingDataIpAddressKey = TermFactory.createRegistered (1935, "streamingData/ipAddress", false);

    
     public static final Term streamingDataPortNumberKey = TermFactory.createRegistered (1937, "streamingData/portNumber", false);

    
     public static final Term streamingDataEnableKey = TermFactory.createRegistered (1939, "streamingData/enable", false);

    
     public static final Term streamingDataThrottleKey = TermFactory.createRegistered (1941, "streamingData/throttle", false);

    
     public static final Term streamingDataThrottleEnableKey = TermFactory.createRegistered (1943, "streamingData/throttle/enable", false);

    
     public static final Term streamingDataThrottleMaxBitRateKey = TermFactory.createRegistered (1945, "streamingData/throttle/maxBitRate", false);

    
     public static final Term streamingDataLibraryKey = TermFactory.createRegistered (1947, "streamingDataLibrary", false);

    
     public static final Term streamingDataLibraryTableKey = TermFactory.createRegistered (1949, "streamingDataLibrary/table", false);

    
     public static final Term streamingDataLibraryTableEntryKey = TermFactory.createRegistered (1951, "streamingDataLibrary/table/entry", false);

    
     public static final Term systemKey = TermFactory.createRegistered (1953, "system", false);

    
     public static final Term systemLogVerbosityKey = TermFactory.createRegistered (1955, "system/logVerbosity", false);

    
     public static final Term expectedNumTridentsKey = TermFactory.createRegistered (1957, "expectedNumTridents", false);

    
     public static final Term tdmaEnableKey = TermFactory.createRegistered (1959, "tdma/enable", false);

    
     public static final Term tdmaFrameLengthKey = TermFactory.createRegistered (1961, "tdma/frameLength", false);

    
     public static final Term tdmaSlotDurationKey = TermFactory.createRegistered (1963, "tdma/slotDuration", false);

    
     public static final Term tdmaSlotStartKey = TermFactory.createRegistered (1965, "tdma/slotStart", false);

    
     public static final Term uiKey = TermFactory.createRegistered (1967, "ui", false);

    
     public static final Term uiTimeOutKey = TermFactory.createRegistered (1969, "ui/timeOut", false);

    
     public static final Term validatorDateKey = TermFactory.createRegistered (1971, "validator/date", false);

    
     public static final Term validatorIpAddressKey = TermFactory.createRegistered (1973, "validator/ipAddress", false);

    
     public static final Term validatorIpAddressMaskKey = TermFactory.createRegistered (1975, "validator/ipAddress/mask", false);

    
     public static final Term storeRegistryKey = TermFactory.createRegistered (1977, "storeRegistry", false);

    
     /**
      * The child key "storeRegistry/table/entry/name" is declared, and so numbered (1979), before
      * its parent "storeRegistry/table/entry" (1981).
      */
     public static final Term storeRegistryTableEntryNameKey = TermFactory.createRegistered (1979, "storeRegistry/table/entry/name", false);

    
     public static final Term storeRegistryTableEntryKey = TermFactory.createRegistered (1981, "storeRegistry/table/entry", false);

    
     /**
      * A sibling key "storeRegistry/table/entry/specificationType" appears later, at 2111.
      */
     public static final Term storeRegistryTableEntrySpecificationKey = TermFactory.createRegistered (1983, "storeRegistry/table/entry/specification", false);

    
     public static final Term storeDirectoryKey = TermFactory.createRegistered (1985, "store/directory", false);

    
     public static final Term storeFileIdKey = TermFactory.createRegistered (1987, "store/fileId", false);

    
     public static final Term storeRegistryActiveKey = TermFactory.createRegistered (1989, "storeRegistry/active", false);

    
     /**
      * This type URI uses the 06/types path, not the 05/types path of the earlier device types.
      */
     public static final Term trident305Type = TermFactory.createRegistered (1991, "http://nmx.ca/06/types/Trident305", true);

    
     /**
      * Resync mode, input impedance, common mode range and input mode value URIs live under
      * 06/digitizer. The matching keys follow at 2015 to 2033, and their types under
      * 05/types/Digitizer at 2035 to 2045.
      */
     public static final Term resyncDiscardSamplesType = TermFactory.createRegistered (1993, "http://nmx.ca/06/digitizer/timing/resynchronizationMode/discardSamples", true);

    
     public static final Term resyncSlowCoarseLockType = TermFactory.createRegistered (1995, "http://nmx.ca/06/digitizer/timing/resynchronizationMode/slowCoarseLock", true);

    
     public static final Term resyncNoAlignmentType = TermFactory.createRegistered (1997, "http://nmx.ca/06/digitizer/timing/resynchronizationMode/noAlignment", true);

    
     public static final Term inputImpedanceLowType = TermFactory.createRegistered (1999, "http://nmx.ca/06/digitizer/frontEnd/inputImpedance/low", true);

    
     public static final Term inputImpedanceHighType = TermFactory.createRegistered (2001, "http://nmx.ca/06/digitizer/frontEnd/inputImpedance/high", true);

    
     public static final Term commonModeRangeNormalType = TermFactory.createRegistered (2003, "http://nmx.ca/06/digitizer/frontEnd/commonModeRange/normal", true);

    
     public static final Term commonModeRangeExtendedType = TermFactory.createRegistered (2005, "http://nmx.ca/06/digitizer/frontEnd/commonModeRange/extended", true);

    
     public static final Term inputModeSensorType = TermFactory.createRegistered (2007, "http://nmx.ca/06/digitizer/frontEnd/inputMode/sensor", true);

    
     public static final Term inputModeInternal0VType = TermFactory.createRegistered (2009, "http://nmx.ca/06/digitizer/frontEnd/inputMode/internal0V", true);

    
     public static final Term inputModeInternalVrefType = TermFactory.createRegistered (2011, "http://nmx.ca/06/digitizer/frontEnd/inputMode/internalVref", true);

    
     /**
      * This is the fourth input mode value. Unlike resync mode and common mode range, input mode
      * has no key or type term in this class.
      */
     public static final Term inputModeUncalibratedSensorType = TermFactory.createRegistered (2013, "http://nmx.ca/06/digitizer/frontEnd/inputMode/uncalibratedSensor", true);

    
     /**
      * The digitizer keys use three top branches under digitizer: frontEnd, timing and trigger.
      * Only main has no branch.
      */
     public static final Term digitizerMainKey = TermFactory.createRegistered (2015, "digitizer/main", false);

    
     public static final Term digitizerFrontEndKey = TermFactory.createRegistered (2017, "digitizer/frontEnd", false);

    
     public static final Term digitizerCommonModeRangeKey = TermFactory.createRegistered (2019, "digitizer/frontEnd/commonModeRange", false);

    
     public static final Term digitizerResyncModeKey = TermFactory.createRegistered (2021, "digitizer/timing/resynchronizationMode", false);

    
     public static final Term digitizerRequireGoodTimeKey = TermFactory.createRegistered (2023, "digitizer/timing/requireGoodTime", false);

    
     public static final Term digitizerUseHrdAlignmentKey = TermFactory.createRegistered (2025, "digitizer/timing/useHrdAlignment", false);

    
     /**
      * The four trigger keys (filter order and frequency, detector time constant and ratio) have
      * no matching type URIs here.
      */
     public static final Term digitizerFilterOrderKey = TermFactory.createRegistered (2027, "digitizer/trigger/filter/order", false);

    
     public static final Term digitizerFilterFrequencyKey = TermFactory.createRegistered (2029, "digitizer/trigger/filter/frequency", false);

    
     public static final Term digitizerDetectorTimeConstantKey = TermFactory.createRegistered (2031, "digitizer/trigger/detector/timeConstant", false);

    
     public static final Term digitizerDetectorRatioKey = TermFactory.createRegistered (2033, "digitizer/trigger/detector/ratio", false);

    
     public static final Term digitizerFrontEndType = TermFactory.createRegistered (2035, "http://nmx.ca/05/types/Digitizer/FrontEnd", true);

    
     public static final Term digitizerCommonModeRangeType = TermFactory.createRegistered (2037, "http://nmx.ca/05/types/Digitizer/FrontEnd/CommonModeRange", true);

    
     public static final Term digitizerTimingType = TermFactory.createRegistered (2039, "http://nmx.ca/05/types/Digitizer/Timing", true);

    
     public static final Term digitizerResyncModeType = TermFactory.createRegistered (2041, "http://nmx.ca/05/types/Digitizer/Timing/ResynchronizationMode", true);

    
     public static final Term digitizerRequireGoodTimeType = TermFactory.createRegistered (2043, "http://nmx.ca/05/types/Digitizer/Timing/RequireGoodTime", true);

    
     public static final Term digitizerUseHrdAlignmentType = TermFactory.createRegistered (2045, "http://nmx.ca/05/types/Digitizer/Timing/UseHrdAlignment", true);

    
     /**
      * These two URIs sit directly under 06, not under 06/types like most other type terms.
      */
     public static final Term systemSelectedType = TermFactory.createRegistered (2047, "http://nmx.ca/06/systemSelected", true);

    
     public static final Term storeFullType = TermFactory.createRegistered (2049, "http://nmx.ca/06/store/full", true);

    
     /**
      * There are five power status keys, one per subsystem. The sohPower* URIs at 2061 to 2065
      * give three status values: off, normal and overCurrent.
      */
     public static final Term nmxBusPowerStatusKey = TermFactory.createRegistered (2051, "nmxBus/power/status", false);

    
     public static final Term serialPortPowerStatusKey = TermFactory.createRegistered (2053, "serialPort/power/status", false);

    
     public static final Term sensorPowerStatusKey = TermFactory.createRegistered (2055, "sensor/power/status", false);

    
     public static final Term controllerPowerStatusKey = TermFactory.createRegistered (2057, "controller/power/status", false);

    
     public static final Term digitizerPowerStatusKey = TermFactory.createRegistered (2059, "digitizer/power/status", false);

    
     public static final Term sohPowerOffType = TermFactory.createRegistered (2061, "http://nmx.ca/06/soh/power/off", true);

    
     public static final Term sohPowerNormalType = TermFactory.createRegistered (2063, "http://nmx.ca/06/soh/power/normal", true);

    
     public static final Term sohPowerOverCurrentType = TermFactory.createRegistered (2065, "http://nmx.ca/06/soh/power/overCurrent", true);

    
     /**
      * Sensor library mirrors the store registry layout: a root key, an active key and a table
      * key, plus a type URI at 2073.
      */
     public static final Term sensorLibraryKey = TermFactory.createRegistered (2067, "sensorLibrary", false);

    
     public static final Term sensorLibraryActiveKey = TermFactory.createRegistered (2069, "sensorLibrary/active", false);

    
     public static final Term sensorLibraryTableKey = TermFactory.createRegistered (2071, "sensorLibrary/table", false);

    
     public static final Term sensorLibraryType = TermFactory.createRegistered (2073, "http://nmx.ca/06/types/SensorLibrary", true);

    
     /**
      * These three mode URIs sit under 06/localAuthenticationMode. The key and type for this
      * setting are securityLocalAuthenticationModeKey (1877) and
      * securityLocalAuthenticationModeType (1781).
      */
     public static final Term automaticLocalAuthType = TermFactory.createRegistered (2075, "http://nmx.ca/06/localAuthenticationMode/automatic", true);

    
     public static final Term quickLoginLocalAuthType = TermFactory.createRegistered (2077, "http://nmx.ca/06/localAuthenticationMode/quickLogin", true);

    
     public static final Term standardLocalAuthType = TermFactory.createRegistered (2079, "http://nmx.ca/06/localAuthenticationMode/standard", true);

    
     /**
      * The earth location group has a key, a type (2083) and a label (2085). Each of its three
      * sub-keys at 2093 to 2097 has its own type (2099 to 2103) and label (2105 to 2109).
      */
     public static final Term instrumentEarthLocationKey = TermFactory.createRegistered (2081, "instrument/earthLocation", false);

    
     public static final Term earthLocationType = TermFactory.createRegistered (2083, "http://nmx.ca/06/types/EarthLocation", true);

    
     public static final Term earthLocationLabel = TermFactory.createRegistered (2085, "Earth Location", true);

    
     /**
      * Three status labels are registered as literal display text. The middle one is the exact
      * text "Status ?".
      */
     public static final Term statusErrorLabel = TermFactory.createRegistered (2087, "Status Error", true);

    
     public static final Term statusUnknownLabel = TermFactory.createRegistered (2089, "Status ?", true);

    
     public static final Term statusOkLabel = TermFactory.createRegistered (2091, "Status OK", true);

    
     public static final Term earthLocationLatitudeKey = TermFactory.createRegistered (2093, "instrument/earthLocation/latitude", false);

    
     public static final Term earthLocationLongitudeKey = TermFactory.createRegistered (2095, "instrument/earthLocation/longitude", false);

    
     public static final Term earthLocationAltitudeKey = TermFactory.createRegistered (2097, "instrument/earthLocation/altitude", false);

    
     public static final Term latitudeType = TermFactory.createRegistered (2099, "http://nmx.ca/06/types/Latitude", true);

    
     public static final Term longitudeType = TermFactory.createRegistered (2101, "http://nmx.ca/06/types/Longitude", true);

    
     public static final Term altitudeType = TermFactory.createRegistered (2103, "http://nmx.ca/06/types/Altitude", true);

    
     public static final Term latitudeLabel = TermFactory.createRegistered (2105, "Latitude", true);

    
     public static final Term longitudeLabel = TermFactory.createRegistered (2107, "Longitude", true);

    
     public static final Term altitudeLabel = TermFactory.createRegistered (2109, "Altitude", true);

    
     /**
      * This key's values are the three specificationType URIs at 2113 to 2117: file, network and
      * discovery.
      */
     public static final Term storeRegistryTableEntrySpecificationTypeKey = TermFactory.createRegistered (2111, "storeRegistry/table/entry/specificationType", false);

    
     public static final Term specificationTypeFileType = TermFactory.createRegistered (2113, "http://nmx.ca/06/storeRegistry/specificationType/file", true);

    
     public static final Term specificationTypeNetworkType = TermFactory.createRegistered (2115, "http://nmx.ca/06/storeRegistry/specificationType/network", true);

    
     public static final Term specificationTypeDiscoveryType = TermFactory.createRegistered (2117, "http://nmx.ca/06/storeRegistry/specificationType/discovery", true);

    
     /**
      * Two sub-keys under "storeRegistry/active" (1989), declared last.
      */
     public static final Term storeRegistryActiveExpressionKey = TermFactory.createRegistered (2119, "storeRegistry/active/expression", false);

    
     /**
      * This key ends the odd run at 2121. Any term declared after it would start at 2123 to keep
      * the run unbroken.
      */
     public static final Term storeRegistryActiveSpecificationTypeKey = TermFactory.createRegistered (2121, "storeRegistry/active/specificationType", false);
}
