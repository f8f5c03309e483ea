package ca.syberia.schema;

/**
 * A container for a set of {@link Term}s.
 */
public class Terms {
	
	/**
	 * Type term for Antares.
	 */
	public static final Term antaresType = TermFactory.createRegistered(2947, 
																	   "http://nmx.ca/08/types/Antares", true); // uri

	/**
	 * Every field here is a public static final Term registered while the class initializes, in
	 * declaration order, so the first use of any one of them registers all of them. From here on
	 * the integers are odd and rise by two per field, 8401, 8403, 8405 and so on up to 8831. A
	 * field added at the end would take 8833 to keep that pattern. The boolean is true for every
	 * URI and every display-name string in this class and false for every slash-separated path, so
	 * a new term should take the flag of the kind it belongs to.
	 */
	public static final Term projectDefaultLocation2 = TermFactory.createRegistered(8401, "http://nmx.ca/07/types/Project/DefaultLocation", true);


	/**
	 * Path strings have no scheme and no leading slash. The ones under project/ spell out the
	 * whole prefix in their own literal rather than building it from a parent term.
	 */
	public static final Term chanSettingLocationSpecPath = TermFactory.createRegistered(8403, "project/chanSettingLocationSpec", false);

	/**
	 * The location and channel spec terms come in pairs: the path is registered with false and the
	 * matching type URI with true.
	 */
	public static final Term chanSettingLocationSpecType = TermFactory.createRegistered(8405, "http://nmx.ca/07/types/Project/ChanSettingLocationSpec", true);

	public static final Term chanSettingChannelSpecPath = TermFactory.createRegistered(8407, "project/chanSettingChannelSpec", false);

	public static final Term chanSettingChannelSpecType = TermFactory.createRegistered(8409, "http://nmx.ca/07/types/Project/ChanSettingChannelSpec", true);

	public static final Term defaultScnlTableFileNamePath = TermFactory.createRegistered(8411, "project/defaultScnlTableFileName", false);

	/**
	 * The URIs in this run share the 05 segment while others in the class use 06, 07 or 08. That
	 * segment is part of the registered string, so editing it changes what is registered under
	 * that number.
	 */
	public static final Term projectAllInstruments = TermFactory.createRegistered(8413, "http://nmx.ca/05/types/Project/AllInstruments", true);


	public static final Term projectDataFormat = TermFactory.createRegistered(8415, "http://nmx.ca/05/types/Project/DataFormat", true);

	public static final Term projectEndTime2 = TermFactory.createRegistered(8417, "http://nmx.ca/05/types/Project/EndTime", true);

	public static final Term projectExpirationTime = TermFactory.createRegistered(8419, "http://nmx.ca/05/types/Project/ExpirationTime", true);

	public static final Term projectFileInterval = TermFactory.createRegistered(8421, "http://nmx.ca/05/types/Project/FileInterval", true);

	public static final Term projectInitiationTime2 = TermFactory.createRegistered(8423, "http://nmx.ca/05/types/Project/InitiationTime", true);

	public static final Term projectOutputDirectory = TermFactory.createRegistered(8425, "http://nmx.ca/05/types/Project/OutputDirectory", true);

	public static final Term projectNameType = TermFactory.createRegistered(8427, "http://nmx.ca/05/types/Project/ProjectName", true);

	public static final Term projectStartTime2 = TermFactory.createRegistered(8429, "http://nmx.ca/05/types/Project/StartTime", true);

	public static final Term projectTimeSeries12 = TermFactory.createRegistered(8431, "http://nmx.ca/05/types/Project/TimeSeries1", true);

	public static final Term projectTimeSeries22 = TermFactory.createRegistered(8433, "http://nmx.ca/05/types/Project/TimeSeries2", true);

	public static final Term projectTimeSeries32 = TermFactory.createRegistered(8435, "http://nmx.ca/05/types/Project/TimeSeries3", true);

	public static final Term sensorControlLineFunction = TermFactory.createRegistered(8437, "http://nmx.ca/05/types/Sensor/ControlLineFunction", true);

	public static final Term unused1Type = TermFactory.createRegistered(8439, "UNUSED1", true);

	public static final Term unused2Type = TermFactory.createRegistered(8441, "UNUSED2", true);

	public static final Term controlLineTableType = TermFactory.createRegistered(8443, "http://nmx.ca/06/types/ControlLineTable", true);

	public static final Term dataStreamingPath = TermFactory.createRegistered(8445, "dataStreaming", false);

	@Deprecated
	public static final Term reuse1Path = TermFactory.createRegistered(8447, "reuse1", false);

	public static final Term pppDialinType = TermFactory.createRegistered(8449, "http://nmx.ca/07/serialPort/ppp/dialin", true);

	public static final Term pppDirectType = TermFactory.createRegistered(8451, "http://nmx.ca/07/serialPort/ppp/direct", true);

	public static final Term slipProtocolType2 = TermFactory.createRegistered(8453, "http://nmx.ca/07/serialPort/protocol/slip", true);

	public static final Term cslipProtocolType = TermFactory.createRegistered(8455, "http://nmx.ca/07/serialPort/protocol/cslip", true);

	public static final Term rawModeType = TermFactory.createRegistered(8457, "http://nmx.ca/07/serialPort/mode/raw", true);

	public static final Term slipModeType = TermFactory.createRegistered(8459, "http://nmx.ca/07/serialPort/mode/slip", true);

	public static final Term pppModeType = TermFactory.createRegistered(8461, "http://nmx.ca/07/serialPort/mode/ppp", true);

	/**
	 * These sensor-library entries are separate from the element types declared further down under
	 * types (trillium240ElementType, trilliumCompactElementType, titanElementType). Both sets are
	 * registered, each with its own numbers.
	 */
	public static final Term trillium40Type = TermFactory.createRegistered(8463, "http://nmx.ca/07/defaultSensorLibrary/trillium40", true);

	public static final Term trillium120Type = TermFactory.createRegistered(8465, "http://nmx.ca/07/defaultSensorLibrary/trillium120", true);

	public static final Term trillium240Type = TermFactory.createRegistered(8467, "http://nmx.ca/07/defaultSensorLibrary/trillium240", true);

	public static final Term cmg3Type = TermFactory.createRegistered(8469, "http://nmx.ca/07/defaultSensorLibrary/cmg3", true);

	public static final Term sts2Type = TermFactory.createRegistered(8471, "http://nmx.ca/07/defaultSensorLibrary/sts2", true);

	public static final Term passiveType = TermFactory.createRegistered(8473, "http://nmx.ca/07/defaultSensorLibrary/passive", true);

	public static final Term entryType = TermFactory.createRegistered(8475, "http://nmx.ca/07/defaultSensorLibrary/entry", true);

	public static final Term sensorCtrlLineType = TermFactory.createRegistered(8477, "http://nmx.ca/07/defaultSensorLibrary/sensor/ctrlLine", true);

	/**
	 * From here to xyzUvwModePath the paths are single segments with no parent prefix. Any
	 * placement under a sensor or control line is not carried in these strings.
	 */
	public static final Term assertValuePath = TermFactory.createRegistered(8479, "assertValue", false);

	public static final Term calibrationModePath = TermFactory.createRegistered(8481, "calibrationMode", false);

	public static final Term controlPulseDurationPath = TermFactory.createRegistered(8483, "controlPulseDuration", false);

	public static final Term ctrlLineTablePath = TermFactory.createRegistered(8485, "ctrlLineTable", false);

	public static final Term ctrlLinePath = TermFactory.createRegistered(8487, "ctrlLine", false);

	public static final Term deassertValuePath = TermFactory.createRegistered(8489, "deassertValue", false);

	public static final Term detectConnectionPath = TermFactory.createRegistered(8491, "detectConnection", false);

	public static final Term massAutoCentrePath = TermFactory.createRegistered(8493, "massAutoCentre", false);

	public static final Term highThresholdPath = TermFactory.createRegistered(8495, "highThreshold", false);

	public static final Term highThresholdEnabledPath = TermFactory.createRegistered(8497, "highThresholdEnabled", false);

	public static final Term lowThresholdPath = TermFactory.createRegistered(8499, "lowThreshold", false);

	public static final Term lowThresholdEnabledPath = TermFactory.createRegistered(8501, "lowThresholdEnabled", false);

	public static final Term lowThresholdHoldoffPath = TermFactory.createRegistered(8503, "lowThresholdHoldoff", false);

	public static final Term numCentreRetriesPath = TermFactory.createRegistered(8505, "numCentreRetries", false);

	public static final Term retryIntervalPath = TermFactory.createRegistered(8507, "retryInterval", false);

	/**
	 * namePath is the bare string "name". udpReceiverNamePath and nmxpUdpReceiverNamePath carry
	 * their own prefixes and are registered as separate terms.
	 */
	public static final Term namePath = TermFactory.createRegistered(8509, "name", false);

	public static final Term positiveLevelPath = TermFactory.createRegistered(8511, "positiveLevel", false);

	public static final Term poweredByDefaultPath = TermFactory.createRegistered(8513, "poweredByDefault", false);

	public static final Term sensitivityUnitsPath = TermFactory.createRegistered(8515, "sensitivityUnits", false);

	public static final Term sensitivityValuePath = TermFactory.createRegistered(8517, "sensitivityValue", false);

	public static final Term spLpModePath = TermFactory.createRegistered(8519, "spLpMode", false);

	public static final Term xyzUvwModePath = TermFactory.createRegistered(8521, "xyzUvwMode", false);

	public static final Term ethernetInterfaceType = TermFactory.createRegistered(8523, "http://nmx.ca/07/networkInterface/ethernet", true);

	public static final Term serialPortOneInterfaceType = TermFactory.createRegistered(8525, "http://nmx.ca/07/networkInterface/serialPortOne", true);

	public static final Term satelliteInterfaceType = TermFactory.createRegistered(8527, "http://nmx.ca/07/networkInterface/satellite", true);

	/**
	 * The four network modes are sibling URIs under networkMode. satelliteStaticIpPath further
	 * down is a separate path term registered with false, not one of these.
	 */
	public static final Term networkModeNoneType = TermFactory.createRegistered(8529, "http://nmx.ca/07/networkMode/none", true);

	public static final Term networkModeDhcpType = TermFactory.createRegistered(8531, "http://nmx.ca/07/networkMode/dhcp", true);

	public static final Term networkModeStaticIpType = TermFactory.createRegistered(8533, "http://nmx.ca/07/networkMode/staticIp", true);

	public static final Term networkModeLinkLocalType = TermFactory.createRegistered(8535, "http://nmx.ca/07/networkMode/linkLocal", true);

	public static final Term ideMediaType = TermFactory.createRegistered(8537, "http://nmx.ca/06/media/ide", true);

	public static final Term compactFlashMediaType = TermFactory.createRegistered(8539, "http://nmx.ca/06/media/compactFlash", true);

	public static final Term haveExpectedTridentsPath = TermFactory.createRegistered(8541, "haveExpectedTridents", false);

	public static final Term haveExpectedConnectionsType = TermFactory.createRegistered(8543, "http://nmx.ca/07/types/HaveExpectedConnections", true);

	/**
	 * Each satellite setting keeps the full networking/satellite/ prefix inside one string, so the
	 * registered value is the whole path.
	 */
	public static final Term satelliteModePath = TermFactory.createRegistered(8545, "networking/satellite/mode", false);

	public static final Term satelliteNetmaskPath = TermFactory.createRegistered(8547, "networking/satellite/netmask", false);

	public static final Term satelliteStaticIpPath = TermFactory.createRegistered(8549, "networking/satellite/staticIp", false);

	/**
	 * This is the bare leaf, while the next term holds the full controller/store/ path with the
	 * same leaf name. They are separate terms with separate numbers.
	 */
	public static final Term oldestLivePacketTimePath = TermFactory.createRegistered(8551, "oldestLivePacketTime", false);

	public static final Term controllerStoreOldestLivePacketTimePath = TermFactory.createRegistered(8553, "controller/store/oldestLivePacketTime", false);

	public static final Term oldestLivePacketTimeType = TermFactory.createRegistered(8555, "http://nmx.ca/08/types/OldestLivePacketTime", true);

	public static final Term bandOldestLivePacketTimeType = TermFactory.createRegistered(8557, "http://nmx.ca/08/types/BandOldestLivePacketTime", true);

	public static final Term includeIncompleteIntervalsPath = TermFactory.createRegistered(8559, "project/includeIncompleteIntervals", false);

	public static final Term includeIncompleteIntervalsType = TermFactory.createRegistered(8561, "http://nmx.ca/08/types/Project/IncludeIncompleteIntervals", true);

	public static final Term dataFormatAttrSplitPath = TermFactory.createRegistered(8563, "project/dataFormat/attr/split", false);

	public static final Term dataFormatAttrSplitType = TermFactory.createRegistered(8565, "http://nmx.ca/08/types/DataFormat/Attr/Split", true);

	public static final Term timeRangeSpecificationPath = TermFactory.createRegistered(8567, "timeRangeSpecification", false);

	public static final Term timeRangeSpecificationType = TermFactory.createRegistered(8569, "http://nmx.ca/08/types/TimeRangeSpecification", true);

	public static final Term timeRangeRetrievalDetailsPath = TermFactory.createRegistered(8571, "timeRangeRetrievalDetails", false);

	/**
	 * These two status URIs use the 07 segment although the terms around them use 08. The strings
	 * are registered exactly as written.
	 */
	public static final Term timeRangeRetrievalDetailsType = TermFactory.createRegistered(8573, "http://nmx.ca/07/types/Project/Status/TimeRangeRetrievalDetails", true);

	public static final Term timeRangeRetrievalStatusPath = TermFactory.createRegistered(8575, "timeRangeRetrievalStatus", false);

	public static final Term timeRangeRetrievalStatusType = TermFactory.createRegistered(8577, "http://nmx.ca/07/types/Project/Status/TimeRangeRetrievalStatus", true);

	public static final Term statusFileWriteFrequencyMinutesPath = TermFactory.createRegistered(8579, "project/statusFileWriteFrequencyMinutes", false);

	public static final Term statusFileWriteFrequencyMinutesType = TermFactory.createRegistered(8581, "http://nmx.ca/08/types/Project/StatusFileWriteFrequencyMinutes", true);

	public static final Term udpReceivingLibraryType = TermFactory.createRegistered(8583, "http://nmx.ca/08/types/UdpReceivingLibrary", true);

	/**
	 * The table path repeats this term's text as its own prefix rather than referring to this
	 * term. Renaming one string does not change the other.
	 */
	public static final Term udpReceiverLibraryPath = TermFactory.createRegistered(8585, "udpReceiverLibrary", false);

	public static final Term udpReceiverLibraryTablePath = TermFactory.createRegistered(8587, "udpReceiverLibrary/table", false);

	public static final Term udpReceiverNamePath = TermFactory.createRegistered(8589, "udpReceiver/name", false);

	public static final Term udpReceiverType = TermFactory.createRegistered(8591, "http://nmx.ca/08/types/UdpReceiver", true);

	public static final Term udpReceiverIpAddressPath = TermFactory.createRegistered(8593, "udpReceiver/ipAddress", false);

	public static final Term udpReceiverPortNumberPath = TermFactory.createRegistered(8595, "udpReceiver/portNumber", false);

	/**
	 * The nmxp receiver terms form a set apart from the plain udpReceiver ones. Their port-number
	 * path and port type are declared much later, at 8795 and 8797, after the counter display
	 * names.
	 */
	public static final Term nmxpUdpReceiverLibraryPath = TermFactory.createRegistered(8597, "nmxpUdpReceiverLibrary", false);
	  
	public static final Term sohGpsTimeType = TermFactory.createRegistered(8599, "http://nmx.ca/08/types/Project/Soh/GPSTime", true);

	public static final Term sohGpsSatellitesType = TermFactory.createRegistered(8601, "http://nmx.ca/08/types/Project/Soh/GPSSatellites", true);

	public static final Term sohEnvironmentType = TermFactory.createRegistered(8603, "http://nmx.ca/08/types/Project/Soh/EnvironmentSOH", true);

	public static final Term sohInstrumentType = TermFactory.createRegistered(8605, "http://nmx.ca/08/types/Project/Soh/Instrument", true);

	public static final Term sohPowerPcType = TermFactory.createRegistered(8607, "http://nmx.ca/08/types/Project/Soh/PowerPC", true);

	public static final Term sohGpsTimePath = TermFactory.createRegistered(8609, "project/soh/gpsTime", false);

	public static final Term sohGpsSatellitesPath = TermFactory.createRegistered(8611, "project/soh/gpsSatellites", false);

	public static final Term sohEnvironmentPath = TermFactory.createRegistered(8613, "project/soh/environmentSOH", false);

	public static final Term sohInstrumentPath = TermFactory.createRegistered(8615, "project/soh/instrument", false);

	public static final Term sohPowerPcPath = TermFactory.createRegistered(8617, "project/soh/powerPC", false);

	public static final Term trillium120PaType = TermFactory.createRegistered(8619, "http://nmx.ca/07/defaultSensorLibrary/trillium120PA", true);

	public static final Term titanType = TermFactory.createRegistered(8621, "http://nmx.ca/07/defaultSensorLibrary/titan", true);

	public static final Term trilliumCompactType = TermFactory.createRegistered(8623, "http://nmx.ca/07/defaultSensorLibrary/trilliumCompact", true);

	
	public static final Term watchEntryLibraryTablePath = TermFactory.createRegistered(8625, "watchEntryLibrary/table", false);  

	public static final Term trillium240ElementType = TermFactory.createRegistered(8627, "http://nmx.ca/08/types/Trillium240", true);

	public static final Term trillium240ObsType = TermFactory.createRegistered(8629, "http://nmx.ca/08/types/Trillium240OBS", true);

	public static final Term statusAndPerformancePath = TermFactory.createRegistered(8631, "statusAndPerformance", false);

	public static final Term realtimeStreamingUdpPortPath = TermFactory.createRegistered(8633, "realtimeStreaming/udp/port", false);

	public static final Term deployerPath = TermFactory.createRegistered(8635, "deployer", false);

	public static final Term deployerTxIpAddressPath = TermFactory.createRegistered(8637, "deployer/tx/ipAddress", false);

	public static final Term deployerTxPortPath = TermFactory.createRegistered(8639, "deployer/tx/port", false);

	public static final Term trilliumCompactElementType = TermFactory.createRegistered(8641, "http://nmx.ca/08/types/TrilliumCompact", true);

	public static final Term deployerRxIpAddressPath = TermFactory.createRegistered(8643, "deployer/rx/ipAddress", false);

	public static final Term deployerRxPortPath = TermFactory.createRegistered(8645, "deployer/rx/port", false);

	public static final Term titanElementType = TermFactory.createRegistered(8647, "http://nmx.ca/08/types/Titan", true);

	public static final Term instrumentSensorType = TermFactory.createRegistered(8649, "http://nmx.ca/08/types/Instrument/Sensor", true);

	public static final Term instrumentSensorSyberiaType = TermFactory.createRegistered(8651, "http://nmx.ca/08/types/Instrument/Sensor/Syberia", true);

	public static final Term udpPortType = TermFactory.createRegistered(8653, "http://nmx.ca/08/types/Udp/Port", true);

	public static final Term trillium120PType = TermFactory.createRegistered(8655, "http://nmx.ca/08/types/Trillium120P", true);

	public static final Term deployerType = TermFactory.createRegistered(8657, "http://nmx.ca/08/types/Deployer", true);

	public static final Term dbiUnitType = TermFactory.createRegistered(8659, "http://nmx.ca/08/units/dbi", true);

	public static final Term dbwUnitType = TermFactory.createRegistered(8661, "http://nmx.ca/08/units/dbw", true);

	public static final Term acquisitionStatisticsPath = TermFactory.createRegistered(8663, "acquistionStatistics", false);

	/**
	 * Each acquisition statistic below has up to three terms: a bare path, a type URI under
	 * AcquisitionStatistics and a display name.
	 */
	public static final Term acquisitionStatisticsType = TermFactory.createRegistered(8665, "http://nmx.ca/08/types/AcquisitionStatistics", true);

	/**
	 * Display names like this one are registered with true, the same flag as the URIs, although
	 * they contain spaces and no scheme.
	 */
	public static final Term acquisitionStatisticsName = TermFactory.createRegistered(8667, "Acquisition Statistics", true);

	public static final Term describesDataFromDataSourceType = TermFactory.createRegistered(8669, "http://nmx.ca/08/terms/describesDataFromDataSource", true);

	public static final Term acquisitionDataSourceType = TermFactory.createRegistered(8671, "http://nmx.ca/08/types/AcquisitionStatistics/DataSource", true);

	/**
	 * The trailing space is part of the registered value. It is a prefix, so text appended after
	 * it needs no separator, and trimming it would change the registered string.
	 */
	public static final Term acquisitionStatisticsForName = TermFactory.createRegistered(8673, "Acquisition Statistics for ", true);

	/**
	 * The totals group and the timeSeries group are each declared in the order path, type URI,
	 * display name.
	 */
	public static final Term totalsPath = TermFactory.createRegistered(8675, "totals", false);

	public static final Term totalsType = TermFactory.createRegistered(8677, "http://nmx.ca/08/types/AcquisitionStatistics/Totals", true);

	public static final Term allDataAcquisitionName = TermFactory.createRegistered(8679, "All Data Acquisition", true);

	public static final Term timeSeriesPath = TermFactory.createRegistered(8681, "timeSeries", false);

	public static final Term timeSeriesType = TermFactory.createRegistered(8683, "http://nmx.ca/08/types/AcquisitionStatistics/TimeSeries", true);

	public static final Term timeSeriesAcquisitionName = TermFactory.createRegistered(8685, "Time Series Acquisition", true);

	/**
	 * The fourteen counter paths from bytesReceived to retxRequests (8687–8713) line up
	 * one-to-one, in the same order, with the fourteen type URIs at 8727–8753 and the fourteen
	 * totals display names at 8767–8793. For example, the third of each is gaps, Gaps and Total
	 * Gaps.
	 */
	public static final Term bytesReceivedPath = TermFactory.createRegistered(8687, "bytesReceived", false);

	public static final Term duplicateRetxPacketsReceivedPath = TermFactory.createRegistered(8689, "duplicateRetxPacketsReceived", false);

	public static final Term gapsPath = TermFactory.createRegistered(8691, "gaps", false);

	public static final Term maximumLatencyNonRetxPath = TermFactory.createRegistered(8693, "maximumLatencyNonRetx", false);

	public static final Term maximumLatencyRetxPath = TermFactory.createRegistered(8695, "maximumLatencyRetx", false);

	public static final Term minimumLatencyNonRetxPath = TermFactory.createRegistered(8697, "minimumLatencyNonRetx", false);

	public static final Term minimumLatencyRetxPath = TermFactory.createRegistered(8699, "minimumLatencyRetx", false);

	public static final Term timeMissedPath = TermFactory.createRegistered(8701, "timeMissed", false);

	public static final Term packetsMissedPath = TermFactory.createRegistered(8703, "packetsMissed", false);

	public static final Term packetsReceivedPath = TermFactory.createRegistered(8705, "packetsReceived", false);

	public static final Term retxPacketsReceivedPath = TermFactory.createRegistered(8707, "retxPacketsReceived", false);

	public static final Term retxPacketsRequestedPath = TermFactory.createRegistered(8709, "retxPacketsRequested", false);

	public static final Term retxPacketsReRequestedPath = TermFactory.createRegistered(8711, "retxPacketsReRequested", false);

	public static final Term retxRequestsPath = TermFactory.createRegistered(8713, "retxRequests", false);

	/**
	 * These nmxp receiver paths sit between the two runs of counter paths, which is why the
	 * latency, sample and byte counter paths that follow start at 8719 instead of continuing from
	 * 8713.
	 */
	public static final Term nmxpUdpReceiverNamePath = TermFactory.createRegistered(8715, "nmxp/udpReceiver/name", false);

	public static final Term nmxpUdpReceiverIpAddressPath = TermFactory.createRegistered(8717, "nmxp/udpReceiver/ipAddress", false);

	public static final Term totalLatencyNonRetxPath = TermFactory.createRegistered(8719, "totalLatencyNonRetx", false);

	public static final Term totalLatencyRetxPath = TermFactory.createRegistered(8721, "totalLatencyRetx", false);

	/**
	 * totalSamplesReceived and dataBytesReceived have a path and a type term in this class but no
	 * display name.
	 */
	public static final Term totalSamplesReceivedPath = TermFactory.createRegistered(8723, "totalSamplesReceived", false);

	public static final Term dataBytesReceivedPath = TermFactory.createRegistered(8725, "dataBytesReceived", false);

	public static final Term bytesReceivedType = TermFactory.createRegistered(8727, "http://nmx.ca/08/types/AcquisitionStatistics/BytesReceived", true);

	public static final Term duplicateRetxReceivedType = TermFactory.createRegistered(8729, "http://nmx.ca/08/types/AcquisitionStatistics/DuplicateRetxReceived", true);

	public static final Term gapsType = TermFactory.createRegistered(8731, "http://nmx.ca/08/types/AcquisitionStatistics/Gaps", true);

	public static final Term maximumLatencyNonRetxType = TermFactory.createRegistered(8733, "http://nmx.ca/08/types/AcquisitionStatistics/MaximumLatencyNonRetx", true);

	public static final Term maximumLatencyRetxType = TermFactory.createRegistered(8735, "http://nmx.ca/08/types/AcquisitionStatistics/MaximumLatencyRetx", true);

	public static final Term minimumLatencyNonRetxType = TermFactory.createRegistered(8737, "http://nmx.ca/08/types/AcquisitionStatistics/MinimumLatencyNonRetx", true);

	public static final Term minimumLatencyRetxType = TermFactory.createRegistered(8739, "http://nmx.ca/08/types/AcquisitionStatistics/MinimumLatencyRetx", true);

	public static final Term timeMissedType = TermFactory.createRegistered(8741, "http://nmx.ca/08/types/AcquisitionStatistics/TimeMissed", true);

	public static final Term packetsMissedType = TermFactory.createRegistered(8743, "http://nmx.ca/08/types/AcquisitionStatistics/PacketsMissed", true);

	public static final Term packetsReceivedType = TermFactory.createRegistered(8745, "http://nmx.ca/08/types/AcquisitionStatistics/PacketsReceived", true);

	public static final Term retxPacketsReceivedType = TermFactory.createRegistered(8747, "http://nmx.ca/08/types/AcquisitionStatistics/RetxPacketsReceived", true);

	public static final Term retxPacketsRequestedType = TermFactory.createRegistered(8749, "http://nmx.ca/08/types/AcquisitionStatistics/RetxPacketsRequested", true);

	public static final Term retxPacketsReRequestedType = TermFactory.createRegistered(8751, "http://nmx.ca/08/types/AcquisitionStatistics/RetxPacketsReRequested", true);

	public static final Term retxRequestsType = TermFactory.createRegistered(8753, "http://nmx.ca/08/types/AcquisitionStatistics/RetxRequests", true);

	/**
	 * These two nmxp type URIs interrupt the counter types, so totalLatencyNonRetxType starts at
	 * 8759 rather than right after 8753.
	 */
	public static final Term nmxpUdpReceiverType = TermFactory.createRegistered(8755, "http://nmx.ca/08/types/Nmxp/UdpReceiver", true);

	public static final Term nmxpUdpReceiverNameType = TermFactory.createRegistered(8757, "http://nmx.ca/08/types/Nmxp/UdpReceiver/Name", true);

	public static final Term totalLatencyNonRetxType = TermFactory.createRegistered(8759, "http://nmx.ca/08/types/AcquisitionStatistics/TotalLatencyNonRetx", true);

	public static final Term totalLatencyRetxType = TermFactory.createRegistered(8761, "http://nmx.ca/08/types/AcquisitionStatistics/TotalLatencyRetx", true);

	public static final Term totalSamplesReceivedType = TermFactory.createRegistered(8763, "http://nmx.ca/08/types/AcquisitionStatistics/TotalSamplesReceived", true);

	public static final Term dataBytesReceivedType = TermFactory.createRegistered(8765, "http://nmx.ca/08/types/AcquisitionStatistics/DataBytesReceived", true);

	/**
	 * The totals display names use their own wording, such as Total Bytes Received for
	 * bytesReceived. The label is not derived from the path or type text.
	 */
	public static final Term totalBytesReceivedName = TermFactory.createRegistered(8767, "Total Bytes Received", true);

	public static final Term duplicateRetxPacketsReceivedName = TermFactory.createRegistered(8769, "Duplicate ReTx Packets Received", true);

	public static final Term totalGapsName = TermFactory.createRegistered(8771, "Total Gaps", true);

	public static final Term maximumLatencyNonRetxName = TermFactory.createRegistered(8773, "Maximum Latency for Non-ReTx Packets", true);

	public static final Term maximumLatencyRetxName = TermFactory.createRegistered(8775, "Maximum Latency for ReTx Packets", true);

	public static final Term minimumLatencyNonRetxName = TermFactory.createRegistered(8777, "Minimum Latency for Non-ReTx Packets", true);

	public static final Term minimumLatencyRetxName = TermFactory.createRegistered(8779, "Minimum Latency for ReTx Packets", true);

	public static final Term timeMissedName = TermFactory.createRegistered(8781, "Time Missed", true);

	public static final Term totalPacketsMissedName = TermFactory.createRegistered(8783, "Total Packets Missed", true);

	public static final Term totalPacketsReceivedName = TermFactory.createRegistered(8785, "Total Packets Received", true);

	public static final Term totalRetxPacketsReceivedName = TermFactory.createRegistered(8787, "Total ReTx Packets Received", true);

	public static final Term totalRetxPacketsRequestedName = TermFactory.createRegistered(8789, "Total ReTx Packets Requested", true);

	public static final Term totalRetxPacketsRerequestedName = TermFactory.createRegistered(8791, "Total ReTx Packets Rerequested", true);

	public static final Term totalRetxRequestsName = TermFactory.createRegistered(8793, "Total ReTx Requests", true);

	public static final Term nmxpUdpReceiverPortNumberPath = TermFactory.createRegistered(8795, "nmxp/udpReceiver/portNumber", false);

	public static final Term nmxpUdpReceiverPortType = TermFactory.createRegistered(8797, "http://nmx.ca/08/types/Nmxp/UdpReceiver/Port", true);

	/**
	 * The two total-latency display names are declared after the nmxp port terms, so they are not
	 * contiguous with the other totals names.
	 */
	public static final Term totalLatencyNonRetxName = TermFactory.createRegistered(8799, "Total Latency Non-ReTx Packets", true);

	public static final Term totalLatencyRetxName = TermFactory.createRegistered(8801, "Total Latency ReTx Packets", true);

	/**
	 * The time-series display names follow the totals names entry for entry, with two exceptions.
	 * ReTx Packets Requested is declared before ReTx Packets Received here, the opposite of the
	 * totals block. There is also no time-series name for the total-latency counters. Code that
	 * pairs these names with paths or types by position needs to allow for both.
	 */
	public static final Term timeSeriesBytesReceivedName = TermFactory.createRegistered(8803, "Time Series Packet Bytes Received", true);

	public static final Term timeSeriesDuplicateRetxName = TermFactory.createRegistered(8805, "Time Series Duplicate ReTx Packets Received", true);

	public static final Term timeSeriesGapsName = TermFactory.createRegistered(8807, "Time Series Gaps", true);

	public static final Term timeSeriesMaximumLatencyNonRetxName = TermFactory.createRegistered(8809, "Time Series Maximum Latency Non-ReTx", true);

	public static final Term timeSeriesMaximumLatencyRetxName = TermFactory.createRegistered(8811, "Time Series Maximum Latency ReTx", true);

	public static final Term timeSeriesMinimumLatencyNonRetxName = TermFactory.createRegistered(8813, "Time Series Minimum Latency Non-ReTx", true);

	public static final Term timeSeriesMinimumLatencyRetxName = TermFactory.createRegistered(8815, "Time Series Minimum Latency ReTx", true);

	public static final Term timeSeriesTimeMissedName = TermFactory.createRegistered(8817, "Time Series Time Missed", true);

	public static final Term timeSeriesPacketsMissedName = TermFactory.createRegistered(8819, "Time Series Packets Missed", true);

	public static final Term timeSeriesPacketsReceivedName = TermFactory.createRegistered(8821, "Time Series Packets Received", true);

	/**
	 * This is the swapped pair: Requested at 8823 comes before Received at 8825, whereas in the
	 * totals block Received is 8787 and Requested is 8789.
	 */
	public static final Term timeSeriesRetxPacketsRequestedName = TermFactory.createRegistered(8823, "Time Series ReTx Packets Requested", true);

	public static final Term timeSeriesRetxPacketsReceivedName = TermFactory.createRegistered(8825, "Time Series ReTx Packets Received", true);

	public static final Term timeSeriesRetxPacketsRerequestedName = TermFactory.createRegistered(8827, "Time Series ReTx Packets Rerequested", true);

	public static final Term timeSeriesRetxRequestsName = TermFactory.createRegistered(8829, "Time Series ReTx Requests", true);

	public static final Term hrdType = TermFactory.createRegistered(8831, "http://nmx.ca/08/types/HRD", true);

}
