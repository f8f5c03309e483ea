package ca.syberia.schema;

// Shared term constants, each built by the term factory.
public class Terms
{

	/**
	 * Fields are initialized once, in the order written, when Terms is first loaded, so the
	 * TermFactory calls below also run in this order. Moving a line moves its call. 2947 lies
	 * outside the run of odd numbers that starts with the next field.
	 */
	public static final Term antaresType = TermFactory.createRegistered(2947, "http://nmx.ca/08/types/Antares", true);

	
	/**
	 * From here on, the numbers step by two through odd values only (8833, 8835, 8837 and so on),
	 * and no number appears twice in this class. The last field uses 9263, so 9265 is the next
	 * value in the step.
	 */
	public static final Term orionType = TermFactory.createRegistered(8833, "http://nmx.ca/08/types/Orion", true);

	
	public static final Term timeSeriesTotalLatencyNonRetx = TermFactory.createRegistered(8835, "Time Series Total Latency Non-ReTx", true);

	
	public static final Term timeSeriesTotalLatencyRetx = TermFactory.createRegistered(8837, "Time Series Total Latency ReTx", true);

	
	public static final Term totalSamplesReceived = TermFactory.createRegistered(8839, "Total Samples Received", true);

	
	public static final Term totalDataBytesReceived = TermFactory.createRegistered(8841, "Total Data Bytes Received", true);

	
	public static final Term udpReceiverIpAddressType = TermFactory.createRegistered(8843, "http://nmx.ca/08/types/Nmxp/UdpReceiver/IpAddress", true);

	
	public static final Term watchEntryPath = TermFactory.createRegistered(8845, "watchEntry", false);

	
	public static final Term rm3Type = TermFactory.createRegistered(8847, "http://nmx.ca/08/types/RM3", true);

	
	public static final Term rm4Type = TermFactory.createRegistered(8849, "http://nmx.ca/08/types/RM4", true);

	
	public static final Term lynxType = TermFactory.createRegistered(8851, "http://nmx.ca/08/types/Lynx", true);

	
	public static final Term europaType = TermFactory.createRegistered(8853, "http://nmx.ca/08/types/Europa", true);

	
	public static final Term timeServerType = TermFactory.createRegistered(8855, "http://nmx.ca/08/types/TimeServer", true);

	
	public static final Term janusType = TermFactory.createRegistered(8857, "http://nmx.ca/08/types/Janus", true);
	
	
	public static final Term nmxpUdpReceivingLibraryType = TermFactory.createRegistered(8859, "http://nmx.ca/08/types/NmxpUdpReceivingLibrary", true);

	
	public static final Term nmxpUdpReceiverTablePath = TermFactory.createRegistered(8861, "nmxpUdpReceiverLibrary/table", false);

	
	public static final Term deployerLogVerbosityPath = TermFactory.createRegistered(8863, "deployer/logVerbosity", false);

	
	public static final Term projectSohAcquisitionType = TermFactory.createRegistered(8865, "http://nmx.ca/09/types/Project/Soh/Acquisition", true);

	
	public static final Term projectSohAcquisitionPath = TermFactory.createRegistered(8867, "project/soh/acquisition", false);

	
	public static final Term cmg40SensorLibraryType = TermFactory.createRegistered(8869, "http://nmx.ca/07/defaultSensorLibrary/cmg40", true);
	
	
	public static final Term acquisitionPath = TermFactory.createRegistered(8871, "acquisition", false);

	
	public static final Term apolloAcquisitionType = TermFactory.createRegistered(8873, "http://nmx.ca/09/types/Apollo/Acquisition", true);

	
	/**
	 * A plain label that gets the true flag, like the "Time Series ..." and "Total ..." terms
	 * above and "Store Only Local Data" and "Store" below.
	 */
	public static final Term dataAcquisitionType = TermFactory.createRegistered(8875, "Data Acquisition", true);

	
	public static final Term acquisitionStoreOnlyLocalDataPath = TermFactory.createRegistered(8877, "acquisition/storeOnlyLocalData", false);

	
	public static final Term apolloStoreOnlyLocalDataType = TermFactory.createRegistered(8879, "http://nmx.ca/09/types/Apollo/Acquisition/StoreOnlyLocalData", true);

	
	public static final Term storeOnlyLocalDataType = TermFactory.createRegistered(8881, "Store Only Local Data", true);

	
	/**
	 * Child paths repeat their parent's text literally ("watchEntry" becomes "watchEntry/name"),
	 * so renaming a parent path means editing every child string by hand.
	 */
	public static final Term watchEntryNamePath = TermFactory.createRegistered(8883, "watchEntry/name", false);
	
	
	public static final Term watchEntryNameType = TermFactory.createRegistered(8885, "http://nmx.ca/09/types/WatchEntry/Name", true);

	
	public static final Term watchEntryCheckIntervalPath = TermFactory.createRegistered(8887, "watchEntry/checkInterval", false);

	
	public static final Term watchEntryExecutablePath = TermFactory.createRegistered(8889, "watchEntry/executable", false);

	
	public static final Term watchEntryApplicationType = TermFactory.createRegistered(8891, "http://nmx.ca/09/types/WatchEntry/Application", true);

	
	public static final Term watchEntryDelayToStartType = TermFactory.createRegistered(8893, "http://nmx.ca/09/types/WatchEntry/DelayToStart", true);

	
	@Deprecated
	public static final Term watchEntryCommandPath = TermFactory.createRegistered(8895, "watchEntry/command", false);
	
	/**
	 * Like the path above, this is still built at class load and holds 8897.
	 */
	@Deprecated
	public static final Term watchEntryCommandType = TermFactory.createRegistered(8897, "http://nmx.ca/09/types/WatchEntry/Command", true);
	
	
	public static final Term watchEntryDelayToStartPath = TermFactory.createRegistered(8899, "watchEntry/delayToStart", false);
	
	
	public static final Term watchEntryArgumentListPath = TermFactory.createRegistered(8901, "watchEntry/argumentList", false);
	
	
	public static final Term watchEntryArgumentListType = TermFactory.createRegistered(8903, "http://nmx.ca/09/types/WatchEntry/ArgumentList", true);

	
	public static final Term watchEntryRestartIfNoHeartbeatType = TermFactory.createRegistered(8905, "http://nmx.ca/09/types/WatchEntry/RestartIfNoHeartbeat", true);

	
	public static final Term watchEntryWorkingDirectoryPath = TermFactory.createRegistered(8907, "watchEntry/workingDirectory", false);
	
	
	public static final Term watchEntryWorkingDirectoryType = TermFactory.createRegistered(8909, "http://nmx.ca/09/types/WatchEntry/WorkingDirectory", true);

	
	public static final Term watchEntryRestartIfNoHeartbeatPath = TermFactory.createRegistered(8911, "watchEntry/restartIfNoHeartbeat", false);

	
	public static final Term watchEntryRestartIfNotRunningPath = TermFactory.createRegistered(8913, "watchEntry/restartIfNotRunning", false);

	
	public static final Term watchEntryRestartIfNotRunningType = TermFactory.createRegistered(8915, "http://nmx.ca/09/types/WatchEntry/RestartIfNotRunning", true);

	
	public static final Term temperatureControllerType = TermFactory.createRegistered(8917, "http://nmx.ca/09/types/Temperature/Controller", true);

	
	public static final Term controllerTemperaturePath = TermFactory.createRegistered(8919, "controller/temperature", false);

	
	public static final Term powerdownNoTdmaReasonType = TermFactory.createRegistered(8921, "http://nmx.ca/09/alert/powerdown/reason/noTdma", true);

	
	/**
	 * Every "binder/..." path below starts with this exact text.
	 */
	public static final Term binderPath = TermFactory.createRegistered(8923, "binder", false);

	
	public static final Term binderType = TermFactory.createRegistered(8925, "http://nmx.ca/09/types/Binder", true);
	
	
	public static final Term binderRangePath = TermFactory.createRegistered(8927, "binder/range", false);

	
	public static final Term binderRangeType = TermFactory.createRegistered(8929, "http://nmx.ca/09/types/Binder/Range", true);

	
	public static final Term binderTimeResolutionPath = TermFactory.createRegistered(8931, "binder/timeResolution", false);

	
	public static final Term binderTimeResolutionType = TermFactory.createRegistered(8933, "http://nmx.ca/09/types/Binder/TimeResolution", true);

	
	public static final Term binderExhaustiveSearchPath = TermFactory.createRegistered(8935, "binder/exhaustiveSearch", false);

	
	public static final Term binderExhaustiveSearchType = TermFactory.createRegistered(8937, "http://nmx.ca/09/types/Binder/ExhaustiveSearch", true);

	
	public static final Term binderBinderTypePath = TermFactory.createRegistered(8939, "binder/binderType", false);

	
	public static final Term binderBinderTypeType = TermFactory.createRegistered(8941, "http://nmx.ca/09/types/Binder/BinderType", true);

	
	public static final Term binderBinderUrlPath = TermFactory.createRegistered(8943, "binder/binderUrl", false);

	
	public static final Term binderBinderUrlType = TermFactory.createRegistered(8945, "http://nmx.ca/09/types/Binder/BinderUrl", true);
	
	
	public static final Term binderApiKeyPath = TermFactory.createRegistered(8947, "binder/apiKey", false);
	
	
	public static final Term binderApiKeyType = TermFactory.createRegistered(8949, "http://nmx.ca/09/types/Binder/ApiKey", true);

	
	public static final Term binderCacheFilePath = TermFactory.createRegistered(8951, "binder/cacheFile", false);

	
	public static final Term binderCacheFileType = TermFactory.createRegistered(8953, "http://nmx.ca/09/types/Binder/CacheFile", true);

	
	public static final Term binderEnabledPath = TermFactory.createRegistered(8955, "binder/enabled", false);

	
	public static final Term binderEnabledType = TermFactory.createRegistered(8957, "http://nmx.ca/09/types/Binder/Enabled", true);

	
	public static final Term genericInstrumentType = TermFactory.createRegistered(8959, "http://nmx.ca/09/types/GenericInstrument", true);

	
	public static final Term watchEntryCommandPortType = TermFactory.createRegistered(8961, "http://nmx.ca/09/types/WatchEntry/CommandPort", true);

	
	public static final Term watchEntryCommandPortPath = TermFactory.createRegistered(8963, "watchEntry/commandPort", false);

	
	public static final Term watchEntryCommandPortEnableType = TermFactory.createRegistered(8965, "http://nmx.ca/09/types/WatchEntry/CommandPort/Enable", true);

	
	public static final Term watchEntryCommandPortEnablePath = TermFactory.createRegistered(8967, "watchEntry/commandPort/enable", false);

	
	/**
	 * The "seedlinkClient/..." paths below start with this text, while the client type names spell
	 * "SeedLinkClient" for the root and "SeedlinkClient" for the children. Each string is kept
	 * exactly as written.
	 */
	public static final Term seedlinkClientPath = TermFactory.createRegistered(8969, "seedlinkClient", false);

	
	public static final Term seedlinkClientType = TermFactory.createRegistered(8971, "http://nmx.ca/09/types/SeedLinkClient", true);

	
	public static final Term seedlinkClientUserNamePath = TermFactory.createRegistered(8973, "seedlinkClient/userName", false);

	
	public static final Term seedlinkClientUserNameType = TermFactory.createRegistered(8975, "http://nmx.ca/09/types/SeedlinkClient/UserName", true);

	
	public static final Term seedlinkClientScnlListPath = TermFactory.createRegistered(8977, "seedlinkClient/scnlList", false);

	
	public static final Term seedlinkClientScnlListType = TermFactory.createRegistered(8979, "http://nmx.ca/09/types/SeedlinkClient/ScnlList", true);

	
	public static final Term validatorScnlListPath = TermFactory.createRegistered(8981, "validator/scnlList", false);

	
	public static final Term seedlinkServerIpAddressPath = TermFactory.createRegistered(8983, "seedlinkServer/ipAddress", false);

	
	public static final Term seedlinkServerPortPath = TermFactory.createRegistered(8985, "seedlinkServer/port", false);

	
	public static final Term seedlinkClientServerPortType = TermFactory.createRegistered(8987, "http://nmx.ca/09/types/SeedlinkClient/Server/Port", true);

	
	public static final Term seedlinkClientReadTimeoutPath = TermFactory.createRegistered(8989, "seedlinkClient/readTimeOut", false);

	
	public static final Term seedlinkClientMaxTimeoutsPath = TermFactory.createRegistered(8991, "seedlinkClient/maximumNumberTimeoutsAllowed", false);

	
	public static final Term seedlinkClientMaxTimeoutsType = TermFactory.createRegistered(8993, "http://nmx.ca/09/types/SeedlinkClient/MaximumNumberTimeoutsAllowed", true);

	
	public static final Term seedlinkClientUniStationModePath = TermFactory.createRegistered(8995, "seedlinkClient/uniStationMode", false);

	
	public static final Term seedlinkClientUniStationModeType = TermFactory.createRegistered(8997, "http://nmx.ca/09/types/SeedlinkClient/UniStationMode", true);

	
	public static final Term seedlinkClientRejectOldDataPath = TermFactory.createRegistered(8999, "seedlinkClient/rejectOldData", false);

	
	public static final Term seedlinkClientRejectOldDataType = TermFactory.createRegistered(9001, "http://nmx.ca/09/types/SeedlinkClient/RejectOldData", true);

	
	public static final Term seedlinkClientBadPacketsPath = TermFactory.createRegistered(9003, "seedlinkClient/numberBadPacketsAllowed", false);

	
	public static final Term seedlinkClientBadPacketsType = TermFactory.createRegistered(9005, "http://nmx.ca/09/types/SeedlinkClient/NumberBadPacketsAllowed", true);

	
	public static final Term streamingFilteredType = TermFactory.createRegistered(9007, "http://nmx.ca/09/types/Streaming/Filtered", true);

	
	public static final Term streamingFilteredScnlListType = TermFactory.createRegistered(9009, "http://nmx.ca/09/types/Streaming/Filtered/ScnlList", true);

	
	public static final Term streamingFilteredScnlListPath = TermFactory.createRegistered(9011, "streaming/filtered/scnlList", false);

	
	public static final Term streamingDataFilteredPath = TermFactory.createRegistered(9013, "streamingData/filtered", false);

	
	public static final Term streamingDataLibraryFilteredType = TermFactory.createRegistered(9015, "http://nmx.ca/06/types/StreamingDataLibrary/Filtered", true);

	
	public static final Term streamingDataLibraryFilteredPath = TermFactory.createRegistered(9017, "streamingDataLibrary/filtered", false);

	
	public static final Term streamingDataLibraryTableFilteredPath = TermFactory.createRegistered(9019, "streamingDataLibrary/table/filtered", false);

	
	public static final Term streamingDataLibraryTableEntryFilteredPath = TermFactory.createRegistered(9021, "streamingDataLibrary/table/entry/filtered", false);

	
	public static final Term projectStatusScnlType = TermFactory.createRegistered(9023, "http://nmx.ca/07/types/Project/Status/Scnl", true);

	
	public static final Term projectStatusScnlPath = TermFactory.createRegistered(9025, "projectStatusScnl", false);

	
	public static final Term seedlinkServerPath = TermFactory.createRegistered(9027, "seedlinkServer", false);

	
	public static final Term seedlinkServerType = TermFactory.createRegistered(9029, "http://nmx.ca/09/types/SeedLinkServer", true);

	
	public static final Term seedlinkServerServerPortType = TermFactory.createRegistered(9031, "http://nmx.ca/09/types/SeedLinkServer/Server/Port", true);

	
	public static final Term seedlinkServerServerPortPath = TermFactory.createRegistered(9033, "seedLinkServer/serverPort", false);

	
	public static final Term seedlinkServerLibraryPath = TermFactory.createRegistered(9035, "seedlinkServerLibrary", false);

	
	public static final Term seedlinkServerLibraryType = TermFactory.createRegistered(9037, "http://nmx.ca/09/types/SeedLinkServerLibrary", true);

	
	public static final Term seedlinkServerLibraryTablePath = TermFactory.createRegistered(9039, "seedlinkServerLibrary/table", false);

	
	public static final Term seedlinkServerNamePath = TermFactory.createRegistered(9041, "seedlinkServer/name", false);

	
	public static final Term seedlinkServerNameType = TermFactory.createRegistered(9043, "http://nmx.ca/09/types/SeedlinkServer/Name", true);

	
	public static final Term seedlinkClientLibraryPath = TermFactory.createRegistered(9045, "seedlinkClientLibrary", false);

	
	public static final Term seedlinkClientLibraryType = TermFactory.createRegistered(9047, "http://nmx.ca/09/types/SeedLinkClientLibrary", true);

	
	public static final Term seedlinkClientLibraryTablePath = TermFactory.createRegistered(9049, "seedlinkClientLibrary/table", false);

	
	public static final Term availabilitySummaryPath = TermFactory.createRegistered(9051, "availabilitySummary", false);

	
	public static final Term availabilitySummaryAllType = TermFactory.createRegistered(9053, "http://nmx.ca/09/types/AvailabilitySummary/All", true);

	
	public static final Term availabilitySummaryTimeSeriesType = TermFactory.createRegistered(9055, "http://nmx.ca/09/types/AvailabilitySummary/TimeSeries", true);

	
	public static final Term requestedTimeRangePath = TermFactory.createRegistered(9057, "requestedTimeRange", false);

	
	public static final Term requestedTimeRangeType = TermFactory.createRegistered(9059, "http://nmx.ca/09/types/RequestedTimeRange", true);

	
	public static final Term availableTimeRangePath = TermFactory.createRegistered(9061, "availableTimeRange", false);

	
	public static final Term availableTimeRangeType = TermFactory.createRegistered(9063, "http://nmx.ca/09/types/AvailableTimeRange", true);

	
	public static final Term intervalWidthPath = TermFactory.createRegistered(9065, "intervalWidth", false);

	
	public static final Term availabilitySummaryIntervalWidthType = TermFactory.createRegistered(9067, "http://nmx.ca/09/types/AvailabilitySummary/IntervalWidth", true);

	
	public static final Term availabilitySummaryInstrumentType = TermFactory.createRegistered(9069, "http://nmx.ca/09/types/AvailabilitySummary/Instrument", true);

	
	public static final Term intervalPath = TermFactory.createRegistered(9071, "interval", false);

	
	public static final Term availabilitySummaryIntervalType = TermFactory.createRegistered(9073, "http://nmx.ca/09/types/AvailabilitySummary/Interval", true);

	
	public static final Term percentAvailabilityPath = TermFactory.createRegistered(9075, "percentAvailability", false);

	
	public static final Term percentAvailabilityType = TermFactory.createRegistered(9077, "http://nmx.ca/09/types/PercentAvailability", true);

	
	public static final Term numberOfGapsPath = TermFactory.createRegistered(9079, "numberOfGaps", false);

	
	public static final Term numberOfGapsType = TermFactory.createRegistered(9081, "http://nmx.ca/09/types/NumberOfGaps", true);

	
	public static final Term ledRftxColourPath = TermFactory.createRegistered(9083, "led/rftx/colour", false);

	
	public static final Term ledRftxBlinkRatePath = TermFactory.createRegistered(9085, "led/rftx/blinkRate", false);

	
	public static final Term nmxpAlertType = TermFactory.createRegistered(9087, "http://nmx.ca/09/alert/type/nmxp", true);

	
	public static final Term nmxpAlertPath = TermFactory.createRegistered(9089, "nmxp/alert", false);

	
	public static final Term nmxpAlertMessageType = TermFactory.createRegistered(9091, "http://nmx.ca/09/types/Alert/Nmxp/Message", true);

	
	public static final Term titanAgType = TermFactory.createRegistered(9093, "http://nmx.ca/09/types/TitanAG", true);

	
	public static final Term isSyberiaSmartSensorPath = TermFactory.createRegistered(9095, "isSyberiaSmartSensor", false);

	
	public static final Term isSyberiaSmartSensorType = TermFactory.createRegistered(9097, "http://nmx.ca/09/types/Sensor/IsSyberiaSmartSensor", true);

	
	/**
	 * The text differs from totalNumberOfGapsType only in the "/terms/" segment versus "/types/".
	 * The two are separate terms with separate numbers.
	 */
	public static final Term totalNumberOfGapsTermType = TermFactory.createRegistered(9099, "http://nmx.ca/09/terms/totalNumberOfGaps", true);

	
	public static final Term totalNumberOfGapsPath = TermFactory.createRegistered(9101, "totalNumberOfGaps", false);

	
	public static final Term totalNumberOfGapsType = TermFactory.createRegistered(9103, "http://nmx.ca/09/types/TotalNumberOfGaps", true);

	
	/**
	 * Same pairing as the gaps terms: "/terms/" here and "/types/" in totalNumberOfTimeTearsType,
	 * with the path in between.
	 */
	public static final Term totalNumberOfTimeTearsTermType = TermFactory.createRegistered(9105, "http://nmx.ca/09/terms/totalNumberOfTimeTears", true);

	
	public static final Term totalNumberOfTimeTearsPath = TermFactory.createRegistered(9107, "totalNumberOfTimeTears", false);

	
	public static final Term totalNumberOfTimeTearsType = TermFactory.createRegistered(9109, "http://nmx.ca/09/types/TotalNumberOfTimeTears", true);

	
	public static final Term numberOfIntervalTimeTearsPath = TermFactory.createRegistered(9111, "numberOfIntervalTimeTears", false);

	
	public static final Term numberOfIntervalTimeTearsType = TermFactory.createRegistered(9113, "http://nmx.ca/09/types/NumberOfIntervalTimeTears", true);

	
	public static final Term tdmaRxSlotType = TermFactory.createRegistered(9115, "http://nmx.ca/09/types/Project/Soh/TdmaRxSlot", true);

	
	public static final Term tdmaRxSlotPath = TermFactory.createRegistered(9117, "project/soh/tdmaRxSlot", false);

	
	public static final Term tdmaTxSlotType = TermFactory.createRegistered(9119, "http://nmx.ca/09/types/Project/Soh/TdmaTxSlot", true);

	
	public static final Term tdmaTxSlotPath = TermFactory.createRegistered(9121, "project/soh/tdmaTxSlot", false);

	
	/**
	 * Time series 4 to 6 and 101 to 103 each get their own path text and number; a set of
	 * digitizer series is not covered by one shared term.
	 */
	public static final Term digitizerTimeSeries4Path = TermFactory.createRegistered(9123, "digitizer/timeSeries4", false);

	
	public static final Term digitizerTimeSeries5Path = TermFactory.createRegistered(9125, "digitizer/timeSeries5", false);

	
	public static final Term digitizerTimeSeries6Path = TermFactory.createRegistered(9127, "digitizer/timeSeries6", false);

	
	public static final Term miniSeedFileExtensionPath = TermFactory.createRegistered(9129, "dataFormat/miniSeed/fileExtension", false);

	
	public static final Term miniSeedFileExtensionType = TermFactory.createRegistered(9131, "http://nmx.ca/10/types/DataFormat/MiniSeed/FileExtension", true);

	
	public static final Term segYFileExtensionPath = TermFactory.createRegistered(9133, "dataFormat/segY/fileExtension", false);

	
	public static final Term segYFileExtensionType = TermFactory.createRegistered(9135, "http://nmx.ca/10/types/DataFormat/SegY/FileExtension", true);

	
	public static final Term sacFileExtensionPath = TermFactory.createRegistered(9137, "dataFormat/sac/fileExtension", false);

	
	public static final Term sacFileExtensionType = TermFactory.createRegistered(9139, "http://nmx.ca/10/types/DataFormat/Sac/FileExtension", true);

	
	public static final Term validatorFileExtensionPath = TermFactory.createRegistered(9141, "validator/fileExtension", false);

	
	public static final Term nonZeroPositiveIntRangePath = TermFactory.createRegistered(9143, "validator/range/NonZeroPositiveInt", false);

	
	public static final Term shortTermCompleteEnablePath = TermFactory.createRegistered(9145, "shortTermCompleteEnable", false);

	
	public static final Term shortTermCompleteThresholdPath = TermFactory.createRegistered(9147, "shortTermCompleteThreshold", false);

	
	public static final Term shortTermCompleteThresholdType = TermFactory.createRegistered(9149, "http://nmx.ca/10/types/ShortTermCompleteThreshold", true);

	
	public static final Term shortTermCompleteThresholdValidatorType = TermFactory.createRegistered(9151, "http://nmx.ca/10/validator/shortTermCompleteThreshold", true);

	
	public static final Term shortTermCompletePath = TermFactory.createRegistered(9153, "shortTermComplete", false);
	
	
	public static final Term shortTermCompleteType = TermFactory.createRegistered(9155, "http://nmx.ca/10/types/ShortTermComplete", false);

	
	public static final Term positionTimeRangeListMapPath = TermFactory.createRegistered(9157, "positionTimeRangeListMap", false);

	
	public static final Term positionTimeRangeListMapType = TermFactory.createRegistered(9159, "http://nmx.ca/10/PositionTimeRangeListMap", true);

	
	public static final Term positionTimeRangeListPath = TermFactory.createRegistered(9161, "positionTimeRangeList", false);

	
	public static final Term positionTimeRangeListType = TermFactory.createRegistered(9163, "http://nmx.ca/10/PositionTimeRangeList", true);

	
	public static final Term positionTimeRangePath = TermFactory.createRegistered(9165, "positionTimeRange", false);

	
	public static final Term positionTimeRangeType = TermFactory.createRegistered(9167, "http://nmx.ca/10/PositionTimeRange", true);

	
	public static final Term positionPath = TermFactory.createRegistered(9169, "position", false);

	
	public static final Term positionType = TermFactory.createRegistered(9171, "http://nmx.ca/10/Position", true);

	
	public static final Term availableTimesPath = TermFactory.createRegistered(9173, "availableTimes", false);

	
	public static final Term availableTimesType = TermFactory.createRegistered(9175, "http://nmx.ca/10/types/AvailableTimes", true);

	
	public static final Term seedlinkClientEnableSohPath = TermFactory.createRegistered(9177, "seedlinkClient/enable/soh", false);

	
	public static final Term seedlinkClientEnableSohType = TermFactory.createRegistered(9179, "http://nmx.ca/10/types/SeedlinkClient/Enable/Soh", true);

	
	public static final Term seedlinkClientEnableTimeSeriesPath = TermFactory.createRegistered(9181, "seedlinkClient/enable/timeSeries", false);

	
	public static final Term seedlinkClientEnableTimeSeriesType = TermFactory.createRegistered(9183, "http://nmx.ca/10/types/SeedlinkClient/Enable/TimeSeries", true);

	
	public static final Term overallAvailableTimePath = TermFactory.createRegistered(9185, "overallAvailableTime", false);

	
	public static final Term overallAvailableTimeType = TermFactory.createRegistered(9187, "http://nmx.ca/10/types/OverallAvailableTime", true);

	
	/**
	 * Both "event/" and "events/" prefixes are in use. eventStartPath and eventCompletePath sit
	 * under the singular, and the event settings sit under the plural.
	 */
	public static final Term eventStartPath = TermFactory.createRegistered(9189, "event/start", false);

	
	public static final Term eventStartType = TermFactory.createRegistered(9191, "http://nmx.ca/10/types/Event/Start", true);

	
	public static final Term eventsRequiredVotesPath = TermFactory.createRegistered(9193, "events/requiredVotes", false);

	
	public static final Term eventsRequiredVotesType = TermFactory.createRegistered(9195, "http://nmx.ca/10/types/Events/RequiredVotes", true);

	
	public static final Term eventsTriggerWindowPath = TermFactory.createRegistered(9197, "events/triggerWindow", false);

	
	public static final Term eventsTriggerWindowType = TermFactory.createRegistered(9199, "http://nmx.ca/10/types/Events/TriggerWindow", true);

	
	public static final Term eventsPreEventPath = TermFactory.createRegistered(9201, "events/preEvent", false);

	
	public static final Term eventsPreEventType = TermFactory.createRegistered(9203, "http://nmx.ca/10/types/Events/PreEvent", true);

	
	public static final Term eventsPostEventPath = TermFactory.createRegistered(9205, "events/postEvent", false);

	
	public static final Term eventsPostEventType = TermFactory.createRegistered(9207, "http://nmx.ca/10/types/Events/PostEvent", true);

	
	public static final Term eventsMaxWaitPath = TermFactory.createRegistered(9209, "events/maxWait", false);

	
	public static final Term eventsMaxWaitType = TermFactory.createRegistered(9211, "http://nmx.ca/10/types/Events/MaxWait", true);

	
	public static final Term eventsExternalTriggersPath = TermFactory.createRegistered(9213, "events/externalTriggers", false);

	
	public static final Term eventsExternalTriggersType = TermFactory.createRegistered(9215, "http://nmx.ca/10/types/Events/ExternalTriggers", true);

	
	public static final Term eventsExternalTriggersEnabledPath = TermFactory.createRegistered(9217, "events/externalTriggers/enabled", false);

	
	public static final Term eventsExternalTriggersEnabledType = TermFactory.createRegistered(9219, "http://nmx.ca/10/types/Events/ExternalTriggers/Enabled", true);

	
	public static final Term eventsExternalTriggersMulticastGroupPath = TermFactory.createRegistered(9221, "events/externalTriggers/multicastGroup", false);

	
	public static final Term eventsExternalTriggersMulticastGroupType = TermFactory.createRegistered(9223, "http://nmx.ca/10/types/Events/ExternalTriggers/MulticastGroup", true);

	
	public static final Term eventsExternalTriggersPortPath = TermFactory.createRegistered(9225, "events/externalTriggers/port", false);

	
	public static final Term eventsExternalTriggersPortType = TermFactory.createRegistered(9227, "http://nmx.ca/10/types/Events/ExternalTriggers/port", true);

	
	public static final Term eventsStorageLocationPath = TermFactory.createRegistered(9229, "events/storageLocation", false);

	
	public static final Term eventsStorageLocationType = TermFactory.createRegistered(9231, "http://nmx.ca/10/types/Events/StorageLocation", true);

	
	public static final Term eventCompletePath = TermFactory.createRegistered(9233, "event/complete", false);

	
	public static final Term eventCompleteType = TermFactory.createRegistered(9235, "http://nmx.ca/10/types/Event/Complete", true);

	
	public static final Term startTimePath = TermFactory.createRegistered(9237, "startTime", false);

	
	/**
	 * This is the root "events" path that the "events/..." settings above repeat as their prefix.
	 */
	public static final Term eventsPath = TermFactory.createRegistered(9239, "events", false);

	
	public static final Term eventsType = TermFactory.createRegistered(9241, "http://nmx.ca/10/types/Events", true);

	
	public static final Term triggerCountPath = TermFactory.createRegistered(9243, "triggerCount", false);

	
	public static final Term eventTriggerCountType = TermFactory.createRegistered(9245, "http://nmx.ca/10/types/Event/TriggerCount", true);

	
	public static final Term digitizerTimeSeries101Path = TermFactory.createRegistered(9247, "digitizer/timeSeries101", false);

	
	public static final Term digitizerTimeSeries102Path = TermFactory.createRegistered(9249, "digitizer/timeSeries102", false);

	
	public static final Term digitizerTimeSeries103Path = TermFactory.createRegistered(9251, "digitizer/timeSeries103", false);

	
	public static final Term storeType = TermFactory.createRegistered(9253, "Store", true);

	
	public static final Term validatorResolvableHostNamePath = TermFactory.createRegistered(9255, "validator/resolvableHostName", false);

	
	public static final Term validatorResolvableHostNameType = TermFactory.createRegistered(9257, "http://nmx.ca/10/types/Validator/ResolvableHostName", true);

	
	public static final Term reference10MHzPhaseLockType = TermFactory.createRegistered(9259, "http://nmx.ca/10/types/Reference10MHz/PhaseLock", true);

	
	/**
	 * Built with TermFactory.create rather than createRegistered, as is the path below. Every
	 * other field in this class uses createRegistered.
	 */
	public static final Term projectSohTriggersType = TermFactory.create(9261, "http://nmx.ca/08/types/Project/Soh/Triggers", true);

	
	/**
	 * Also built with create. It keeps the odd-number step, following 9261.
	 */
	public static final Term projectSohTriggersPath = TermFactory.create(9263, "project/soh/triggers", false);
}
