package ca.syberia.schema;

/**
 * Registered schema terms: configuration and state-of-health paths, and the type URIs that go with them.
 */

public class Terms
{
	/**
	 * Fields are initialized in textual order the first time Terms is initialized, so every
	 * createRegistered call below runs then, one after another, in the order written. Every code
	 * in this class is odd, and no code appears twice. Within a block the codes rise by 2, e.g.
	 * 0xB99, 0xB9B, 0xB9D. The third argument is true for each http URI and each plain-text label,
	 * and false for each slash-separated path or bare word.
	 */
	public static final TokenBase antaresType = Symbol.createRegistered(0xB83, "http://nmx.ca/08/types/Antares", true);
	
	/**
	 * The three network state-of-health paths take consecutive odd codes, 0xB99 to 0xB9D, and all
	 * pass false.
	 */
	public static final TokenBase slotGuardTime = Symbol.createRegistered(0xB99, "modem/tdma/soh/network/slotGuardTime", false);
	public static final TokenBase uplinkEirp = Symbol.createRegistered(0xB9B, "modem/tdma/soh/network/uplinkEirp", false);
	public static final TokenBase satelliteLongitude = Symbol.createRegistered(0xB9D, "modem/tdma/soh/network/satelliteLongitude", false);

	/**
	 * The slot path (0xB9F) and its type URI (0xBA1) sit side by side. The slot paths that follow
	 * extend the same "modem/tdma/soh/slot/" prefix.
	 */
	public static final TokenBase tdmaSlot = Symbol.createRegistered(0xB9F, "modem/tdma/soh/slot", false);
	public static final TokenBase tdmaSlotUri = Symbol.createRegistered(0xBA1, "http://nmx.ca/08/types/Modem/Tdma/Soh/Slot", true);
	public static final TokenBase slotInstrumentId = Symbol.createRegistered(0xBA3, "modem/tdma/soh/slot/instrumentId", false);
	public static final TokenBase slotStationName = Symbol.createRegistered(0xBA5, "modem/tdma/soh/slot/stationName", false);
	public static final TokenBase slotRole = Symbol.createRegistered(0xBA7, "modem/tdma/soh/slot/role", false);
	public static final TokenBase slotTransmitEnable = Symbol.createRegistered(0xBA9, "modem/tdma/soh/slot/transmitEnable",
																			   false);
	public static final TokenBase slotEirpAdjustment = Symbol.createRegistered(0xBAB, "modem/tdma/soh/slot/eirpAdjustment",
                                                                               false);
	public static final TokenBase slotBandwidth = Symbol.createRegistered(0xBAD, "modem/tdma/soh/slot/bandwidth", false);
	public static final TokenBase slotModulationScheme = Symbol.createRegistered(0xBAF, "modem/tdma/soh/slot/modulationScheme",
                                                                                 false);

	/**
	 * Here the URI (0xBB1) is registered before its path (0xBB3), the reverse of the project
	 * block, where each path precedes its URI.
	 */
	public static final TokenBase streamingSohAllEnableUri = Symbol.createRegistered(0xBB1,
																					 "http://nmx.ca/08/types/StreamingData/Enable/Soh/All", true);
	public static final TokenBase streamingSohAllEnable = Symbol.createRegistered(0xBB3, "streamingData/enable/soh/all", false);

	/**
	 * Both LED paths share the "led/satLink/" prefix. The colour URIs (0xBB9 to 0xBBD) and
	 * blink-rate URIs (0xBBF to 0xBC5) follow in one unbroken run of odd codes.
	 */
	public static final TokenBase satLinkColour = Symbol.createRegistered(0xBB5, "led/satLink/colour", false);
	public static final TokenBase satLinkBlinkRate = Symbol.createRegistered(0xBB7, "led/satLink/blinkRate", false);

	public static final TokenBase colourRedUri = Symbol.createRegistered(0xBB9, "http://nmx.ca/08/colour/red", true);
	public static final TokenBase colourOrangeUri = Symbol.createRegistered(0xBBB, "http://nmx.ca/08/colour/orange", true);

	public static final TokenBase colourGreenUri = Symbol.createRegistered(0xBBD, "http://nmx.ca/08/colour/green", true);

	public static final TokenBase blinkRateOffUri = Symbol.createRegistered(0xBBF, "http://nmx.ca/08/blinkRate/off", true);
	public static final TokenBase blinkRateSlowUri = Symbol.createRegistered(0xBC1, "http://nmx.ca/08/blinkRate/slow",
																			 true);
	public static final TokenBase blinkRateFastUri = Symbol.createRegistered(0xBC3, "http://nmx.ca/08/blinkRate/fast",
																			 true);
	public static final TokenBase blinkRateSolidUri = Symbol.createRegistered(0xBC5, "http://nmx.ca/08/blinkRate/solid",
																			  true);

	public static final TokenBase storeNotEnoughSpaceUri = Symbol.createRegistered(0xBC7,
                                                                                    "http://nmx.ca/08/storeStatus/notEnoughSpace", true);

	/**
	 * One path at 0xBC9 is followed by five URIs, 0xBCB to 0xBD3, each ending in the same
	 * "modem/reference10MHz/phaseLock" path plus one more segment.
	 */
	public static final TokenBase phaseLock = Symbol.createRegistered(0xBC9, "modem/reference10MHz/phaseLock", false);

	public static final TokenBase phaseLockNoLockUri = Symbol.createRegistered(0xBCB,
                                                                               "http://nmx.ca/08/modem/reference10MHz/phaseLock/noLock", true);
	public static final TokenBase phaseLockCoarseLockUri = Symbol.createRegistered(0xBCD,
                                                                                   "http://nmx.ca/08/modem/reference10MHz/phaseLock/coarseLock", true);
	public static final TokenBase phaseLockFineLockUri = Symbol.createRegistered(0xBCF,
                                                                                 "http://nmx.ca/08/modem/reference10MHz/phaseLock/fineLock", true);
	public static final TokenBase phaseLockSuperFineLockUri = Symbol.createRegistered(0xBD1,
                                                                                      "http://nmx.ca/08/modem/reference10MHz/phaseLock/superFineLock", true);
	public static final TokenBase phaseLockFreeRunningUri = Symbol.createRegistered(0xBD3,
                                                                                    "http://nmx.ca/08/modem/reference10MHz/phaseLock/freeRunning", true);

	/**
	 * The rxStats path and its six child paths run from 0xBD5 to 0xBE1, all passing false.
	 */
	public static final TokenBase rxStats = Symbol.createRegistered(0xBD5, "modem/commissioningMode/rxStats", false);
	public static final TokenBase rxStatsCarrierLocked = Symbol.createRegistered(0xBD7, "modem/commissioningMode/rxStats/isCarrierLocked",
																				 false);
	public static final TokenBase rxStatsCarrierOffset = Symbol.createRegistered(0xBD9, "modem/commissioningMode/rxStats/carrierOffset",
																				 false);
	public static final TokenBase rxStatsSymbolOffset = Symbol.createRegistered(0xBDB, "modem/commissioningMode/rxStats/symbolOffset",
																				false);
	public static final TokenBase rxStatsQuadratureTunerAgc = Symbol.createRegistered(0xBDD,
                                                                                      "modem/commissioningMode/rxStats/quadratureTunerAgc", false);
	public static final TokenBase rxStatsCostasLoopAgc = Symbol.createRegistered(0xBDF, "modem/commissioningMode/rxStats/costasLoopAgc",
                                                                                 false);
	public static final TokenBase rxStatsReceivePower = Symbol.createRegistered(0xBE1, "modem/commissioningMode/rxStats/receivePower",
                                                                                false);

	public static final TokenBase controllerStatusUri = Symbol.createRegistered(0xBE3,
																				"http://nmx.ca/08/types/Controller/Status", true);
	/**
	 * This is a plain label, not a URI or a path, yet it passes true, like the URIs around it.
	 * "Sensor Control Lines" at 0xC1B follows the same rule.
	 */
	public static final TokenBase controllerStatusLabel = Symbol.createRegistered(0xBE5, "Controller Status", true);
	public static final TokenBase statusUri = Symbol.createRegistered(0xBE7, "http://nmx.ca/08/types/Status", true);

	public static final TokenBase spaceUsedStoreDivisionUri = Symbol.createRegistered(0xBE9,
																					  "http://nmx.ca/08/types/SpaceUsed/StoreDivision", true);

	public static final TokenBase apolloProjectUri = Symbol.createRegistered(0xBEB, "http://nmx.ca/08/types/ApolloProject",
																			 true);
	public static final TokenBase apolloServerUri = Symbol.createRegistered(0xBED, "http://nmx.ca/08/types/ApolloServer", true);

	/**
	 * These five commissioning-mode paths take 0xBEF to 0xBF7. Four of them get type URIs much
	 * later, at 0xC2D, 0xC2F, 0xC31 and 0xC3D. Those URIs list buc10Mhz, bucPower, then lnbPower,
	 * the reverse of the order here.
	 */
	public static final TokenBase lnbPowerEnable = Symbol.createRegistered(0xBEF, "modem/commissioningMode/lnbPowerEnable", false);
	public static final TokenBase bucPowerEnable = Symbol.createRegistered(0xBF1, "modem/commissioningMode/bucPowerEnable", false);
	public static final TokenBase buc10MhzEnable = Symbol.createRegistered(0xBF3, "modem/commissioningMode/buc10MhzEnable", false);
	public static final TokenBase rfSignalEnable = Symbol.createRegistered(0xBF5, "modem/commissioningMode/rfSignalEnable", false);
	public static final TokenBase internalLoopback = Symbol.createRegistered(0xBF7, "modem/commissioningMode/internalLoopback", false);

	public static final TokenBase winStreamingEnableUri = Symbol.createRegistered(0xBF9,
                                                                                   "http://nmx.ca/08/types/WinStreaming/Enable", true);

	public static final TokenBase winStreamingChannelEnableUri = Symbol.createRegistered(0xBFB,
                                                                                         "http://nmx.ca/08/types/WinStreaming/Channel/Enable", true);
	public static final TokenBase voltsPerStandardGravityUri = Symbol.createRegistered(0xBFD,
                                                                                       "http://nmx.ca/08/units/voltsPerStandardGravity", true);
	public static final TokenBase httpPortUri = Symbol.createRegistered(0xBFF, "http://nmx.ca/08/terms/httpPort", true);

	/**
	 * The URI segment after the host differs from block to block and does not follow code order.
	 * For example, 0xC2B uses "08", 0xC2D uses "05" and 0xC47 uses "10".
	 */
	public static final TokenBase haveBusConnectionsOkUri = Symbol.createRegistered(0xC01,
                                                                                    "http://nmx.ca/09/haveExpectedNmxBusConnections/ok", true);

	public static final TokenBase haveBusConnectionsNotEnoughUri = Symbol.createRegistered(0xC03,
                                                                                           "http://nmx.ca/09/haveExpectedNmxBusConnections/notEnough",
                                                                                           true);

	/**
	 * Single-segment names such as "used", "enable" and "subsampled" pass false, like the slash
	 * paths.
	 */
	public static final TokenBase used = Symbol.createRegistered(0xC05, "used", false);


	public static final TokenBase sacDataFormatUri = Symbol.createRegistered(0xC07, "http://nmx.ca/09/dataFormat/sac", true);

	/**
	 * The slotConfig path and its URI are paired at 0xC09 and 0xC0B, the same path-then-URI order
	 * as slot at 0xB9F and 0xBA1.
	 */
	public static final TokenBase slotConfig = Symbol.createRegistered(0xC09, "modem/tdma/soh/slot/config", false);
	public static final TokenBase slotConfigUri = Symbol.createRegistered(0xC0B, "http://nmx.ca/09/types/Modem/Tdma/Soh/Slot/Config", true);
	public static final TokenBase tdmaSohInitializationUri = Symbol.createRegistered(0xC0D, "http://nmx.ca/09/types/Modem/Tdma/Soh/Initialization", true);
	public static final TokenBase tdmaSohNetworkUri = Symbol.createRegistered(0xC0F, "http://nmx.ca/09/types/Modem/Tdma/Soh/Network", true);

	public static final TokenBase controlLineTableEntry = Symbol.createRegistered(0xC11, "controlLineTable/entry", false);
	public static final TokenBase newestDataFirstUri = Symbol.createRegistered(0xC13, "http://nmx.ca/09/streamingData/reTx/strategy/newestDataFirst", true);

	public static final TokenBase openGroupUri = Symbol.createRegistered(0xC15, "http://nmx.ca/09/types/OpenGroup", true);
	public static final TokenBase controlLinesStateUri = Symbol.createRegistered(0xC17, "http://nmx.ca/09/types/Sensor/ControlLines/State", true);
	public static final TokenBase sensorControlLinesState = Symbol.createRegistered(0xC19, "sensor/controlLines/state", false);
	public static final TokenBase sensorControlLinesLabel = Symbol.createRegistered(0xC1B, "Sensor Control Lines", true);
	public static final TokenBase controlLinesStateExpectedUri = Symbol.createRegistered(0xC1D, "http://nmx.ca/09/sensor/controlLines/state/expected", true);
	public static final TokenBase controlLinesStateUnexpectedUri = Symbol.createRegistered(0xC1F, "http://nmx.ca/09/sensor/controlLines/state/unexpected", true);

	/**
	 * A path-then-URI pair at 0xC21 and 0xC23. isMasterHub at 0xC4F and 0xC51 follows the same
	 * layout.
	 */
	public static final TokenBase mostRecentPacketTime = Symbol.createRegistered(0xC21, "controller/packetStream/mostRecentPacketTime", false);
	public static final TokenBase mostRecentPacketTimeUri = Symbol.createRegistered(0xC23, "http://nmx.ca/09/types/PacketStream/MostRecentPacketTime", true);

	public static final TokenBase networkModeSatelliteUri = Symbol.createRegistered(0xC25, "http://nmx.ca/09/types/Network/Mode/Satellite", true);
	public static final TokenBase ipAddressSatelliteUri = Symbol.createRegistered(0xC27, "http://nmx.ca/09/types/IpAddress/Satellite", true);
	public static final TokenBase ipMaskValidatorSatelliteUri = Symbol.createRegistered(0xC29, "http://nmx.ca/09/types/Validator/IpAddress/Mask/Satellite", true);

	/**
	 * This run of type URIs goes from 0xC2B to 0xC41 with no paths between them.
	 */
	public static final TokenBase tdmaModeUri = Symbol.createRegistered(0xC2B, "http://nmx.ca/08/types/Modem/TdmaMode", true);
	public static final TokenBase buc10MhzEnableUri = Symbol.createRegistered(0xC2D, "http://nmx.ca/05/types/Modem/CommissioningMode/Buc10MhzEnable", true);
	public static final TokenBase bucPowerEnableUri = Symbol.createRegistered(0xC2F, "http://nmx.ca/05/types/Modem/CommissioningMode/BucPowerEnable", true);
	public static final TokenBase lnbPowerEnableUri = Symbol.createRegistered(0xC31, "http://nmx.ca/05/types/Modem/CommissioningMode/LnbPowerEnable", true);
	public static final TokenBase bucPowerModeUri = Symbol.createRegistered(0xC33, "http://nmx.ca/08/types/Modem/TdmaMode/BucPowerMode", true);
	public static final TokenBase lnbPowerModeUri = Symbol.createRegistered(0xC35, "http://nmx.ca/08/types/Modem/TdmaMode/LnbPowerMode", true);
	public static final TokenBase loopbackPointUri = Symbol.createRegistered(0xC37, "http://nmx.ca/08/types/Modem/TdmaMode/LoopbackPoint", true);
	public static final TokenBase powerSetupDurationUri = Symbol.createRegistered(0xC39, "http://nmx.ca/08/types/PowerSetupDuration", true);
	public static final TokenBase pllSetupDurationUri = Symbol.createRegistered(0xC3B, "http://nmx.ca/08/types/Modem/ExternalRfLink/Buc/PllSetupDuration", true);
	public static final TokenBase rfSignalEnableUri = Symbol.createRegistered(0xC3D, "http://nmx.ca/05/types/Modem/CommissioningMode/RfSignalEnable", true);
	public static final TokenBase receiveStatisticsUri = Symbol.createRegistered(0xC3F, "http://nmx.ca/08/types/Modem/Receive/Statistics", true);
	public static final TokenBase isCarrierLockedUri = Symbol.createRegistered(0xC41, "http://nmx.ca/08/types/Modem/CommissioningMode/IsCarrierLocked", true);

	public static final TokenBase recordingWrappingUri = Symbol.createRegistered(0xC43, "http://nmx.ca/09/storeStatus/recording/wrapping", true);

	public static final TokenBase calibrationEnableTableUri = Symbol.createRegistered(0xC45, "http://nmx.ca/09/types/CalibrationSystem/EnableTable", true);

	/**
	 * The validator type URI comes first, followed by the URIs under "validator/directory/" and
	 * the "terms/createDirectory" URI. fileExists at 0xC63 and 0xC65 is laid out the same way.
	 */
	public static final TokenBase directoryValidatorUri = Symbol.createRegistered(0xC47, "http://nmx.ca/10/types/Validator/Directory", true);
	public static final TokenBase directoryCreateUri = Symbol.createRegistered(0xC49, "http://nmx.ca/10/validator/directory/create", true);
	public static final TokenBase directoryNoCreateUri = Symbol.createRegistered(0xC4B, "http://nmx.ca/10/validator/directory/nocreate", true);
	public static final TokenBase createDirectoryUri = Symbol.createRegistered(0xC4D, "http://nmx.ca/10/terms/createDirectory", true);

	public static final TokenBase isMasterHub = Symbol.createRegistered(0xC4F, "modem/isMasterHub", false);
	public static final TokenBase isMasterHubUri = Symbol.createRegistered(0xC51, "http://nmx.ca/10/types/Modem/IsMasterHub", true);

	public static final TokenBase seedTimeSeries = Symbol.createRegistered(0xC53, "seed/timeSeries", false);

	/**
	 * The URI precedes the two vote paths here, so the pairing order differs from slotConfig just
	 * above.
	 */
	public static final TokenBase triggerVotesUri = Symbol.createRegistered(0xC55, "http://nmx.ca/10/types/Trigger/Votes", true);
	public static final TokenBase entryVotes = Symbol.createRegistered(0xC57, "digitizer/trigger/entry/votes", false);
	public static final TokenBase detectorVotes = Symbol.createRegistered(0xC59, "digitizer/trigger/detector/votes", false);
	public static final TokenBase enable = Symbol.createRegistered(0xC5B, "enable", false);

	public static final TokenBase subsampled = Symbol.createRegistered(0xC5D, "subsampled", false);

	public static final TokenBase triggersEnableUri = Symbol.createRegistered(0xC5F, "http://nmx.ca/10/types/StreamingData/Enable/Triggers", true);

	/**
	 * These are the last codes of the first range. 0xC65 is its highest value, and nothing in this
	 * class uses a code between it and 0x2001.
	 */
	public static final TokenBase valueAlwaysLiteralUri = Symbol.createRegistered(0xC61, "http://nmx.ca/10/terms/valueAlwaysLiteral", true);
	public static final TokenBase fileExistsValidatorUri = Symbol.createRegistered(0xC63, "http://nmx.ca/10/types/Validator/FileExists", true);
	public static final TokenBase fileExistsUri = Symbol.createRegistered(0xC65, "http://nmx.ca/10/validator/fileExists", true);

	/**
	 * The project block starts a second range at 0x2001 and runs to 0x20CF, still rising by 2.
	 */
	public static final TokenBase project = Symbol.createRegistered(0x2001, "project", false);
	/**
	 * Several of these field names end in 2, but their path strings do not. The field name and the
	 * registered string are independent.
	 */
	public static final TokenBase projectAllInstruments2 = Symbol.createRegistered(0x2003, "project/allInstruments", false);
	public static final TokenBase projectDataFormat2 = Symbol.createRegistered(0x2005, "project/dataFormat", false);
	public static final TokenBase projectEndTime = Symbol.createRegistered(0x2007, "project/endTime", false);
	public static final TokenBase projectExpirationTime2 = Symbol.createRegistered(0x2009, "project/expirationTime", false);
	public static final TokenBase projectFileInterval2 = Symbol.createRegistered(0x200B, "project/fileInterval", false);
	public static final TokenBase projectInitiationTime = Symbol.createRegistered(0x200D, "project/initiationTime", false);
	public static final TokenBase projectOutputDirectory2 = Symbol.createRegistered(0x200F, "project/outputDirectory", false);

	public static final TokenBase projectName = Symbol.createRegistered(0x2011, "project/projectName", false);
	public static final TokenBase projectStartTime = Symbol.createRegistered(0x2013, "project/startTime", false);
	public static final TokenBase projectTimeSeries1 = Symbol.createRegistered(0x2015, "project/timeSeries1", false);
	public static final TokenBase projectTimeSeries2 = Symbol.createRegistered(0x2017, "project/timeSeries2", false);
	public static final TokenBase projectTimeSeries3 = Symbol.createRegistered(0x2019, "project/timeSeries3", false);
	public static final TokenBase projectLibrary = Symbol.createRegistered(0x201B, "projectLibrary", false);
	/**
	 * From here most project paths are followed at code + 2 by a type URI. For example,
	 * projectScheduleType is 0x2021 and projectScheduleTypeUri is 0x2023. A new pair placed inside
	 * this run would shift that pattern for every entry after it.
	 */
	public static final TokenBase projectLibraryUri = Symbol.createRegistered(0x201D, "http://nmx.ca/07/types/ProjectLibrary", true);
	public static final TokenBase projectLibraryTable = Symbol.createRegistered(0x201F, "projectLibrary/table", false);
	public static final TokenBase projectScheduleType = Symbol.createRegistered(0x2021, "project/scheduleType", false);
	public static final TokenBase projectScheduleTypeUri = Symbol.createRegistered(0x2023, "http://nmx.ca/07/types/Project/ScheduleType", true);
	public static final TokenBase projectFrequency = Symbol.createRegistered(0x2025, "project/frequency", false);
	public static final TokenBase projectFrequencyUri = Symbol.createRegistered(0x2027, "http://nmx.ca/07/types/Project/Frequency", true);
	public static final TokenBase projectDaysOfWeek = Symbol.createRegistered(0x2029, "project/daysOfWeek", false);
	public static final TokenBase projectDaysOfWeekUri = Symbol.createRegistered(0x202B, "http://nmx.ca/07/types/Project/DaysOfWeek", true);
	public static final TokenBase projectDaysOfMonth = Symbol.createRegistered(0x202D, "project/daysOfMonth", false);
	public static final TokenBase projectDaysOfMonthUri = Symbol.createRegistered(0x202F, "http://nmx.ca/07/types/Project/DaysOfMonth", true);
	public static final TokenBase projectTimeOfDay = Symbol.createRegistered(0x2031, "project/timeOfDay", false);
	public static final TokenBase projectTimeOfDayUri = Symbol.createRegistered(0x2033, "http://nmx.ca/07/types/Project/TimeOfDay", true);
	public static final TokenBase projectDaySchedule = Symbol.createRegistered(0x2035, "project/daySchedule", false);
	public static final TokenBase projectDayScheduleUri = Symbol.createRegistered(0x2037,
                                                                              "http://nmx.ca/07/types/Project/DayScheduleType", true);
	public static final TokenBase projectFileDuration = Symbol.createRegistered(0x2039, "project/fileDuration", false);
	public static final TokenBase projectFileDurationUri = Symbol.createRegistered(0x203B,
                                                                                   "http://nmx.ca/07/types/Project/FileDuration", true);
	public static final TokenBase projectProjectType = Symbol.createRegistered(0x203D, "project/projectType", false);
	public static final TokenBase projectProjectTypeUri = Symbol.createRegistered(0x203F,
                                                                                  "http://nmx.ca/07/types/Project/ProjectType", true);
	public static final TokenBase projectHourOfDay = Symbol.createRegistered(0x2041, "project/hourOfDay", false);
	public static final TokenBase projectHourOfDayUri = Symbol.createRegistered(0x2043, "http://nmx.ca/07/types/Project/HourOfDay",
																				true);
	public static final TokenBase projectMinute = Symbol.createRegistered(0x2045, "project/minute", false);
	public static final TokenBase projectMinuteUri = Symbol.createRegistered(0x2047, "http://nmx.ca/07/types/Project/Minute", true);
	public static final TokenBase projectTriggerPostSecs = Symbol.createRegistered(0x2049, "project/trigger/postSecs", false);
	/**
	 * The call is only split across lines. The arguments keep the same order and meaning as on the
	 * single-line declarations.
	 */
	public static final TokenBase projectTriggerPostSecsUri =
			Symbol.
					createRegistered
							(0x204B, "http://nmx.ca/07/types/Project/Trigger/PostSecs", true);
	public static final TokenBase projectTriggerPreSecs = Symbol.createRegistered(0x204D, "project/trigger/preSecs", false);
	public static final TokenBase projectTriggerPreSecsUri = Symbol.createRegistered(0x204F,
                                                                                     "http://nmx.ca/07/types/Project/Trigger/PreSecs", true);
	public static final TokenBase projectTriggerList = Symbol.createRegistered(0x2051, "project/trigger/list", false);
	public static final TokenBase projectTriggerListUri = Symbol.createRegistered(0x2053,
                                                                                  "http://nmx.ca/07/types/Project/Trigger/List", true);
	public static final TokenBase projectShotList = Symbol.createRegistered(0x2055, "project/shot/list", false);
	public static final TokenBase projectShotListUri = Symbol.createRegistered(0x2057, "http://nmx.ca/07/types/Project/Shot/List",
																			   true);
	public static final TokenBase projectSortOrder = Symbol.createRegistered(0x2059, "project/sortOrder", false);
	public static final TokenBase projectSortOrderUri = Symbol.createRegistered(0x205B,
                                                                                "http://nmx.ca/07/types/Project/SortOrder", true);
	public static final TokenBase projectCreationTime = Symbol.createRegistered(0x205D, "project/creationTime", false);
	public static final TokenBase projectCreationTimeUri = Symbol.createRegistered(0x205F,
                                                                                   "http://nmx.ca/07/types/Project/CreationTime", true);
	public static final TokenBase projectModificationTime = Symbol.createRegistered(0x2061, "project/modificationTime", false);
	public static final TokenBase projectModificationTimeUri = Symbol.createRegistered(0x2063,
                                                                                       "http://nmx.ca/07/types/Project/ModificationTime", true);
	public static final TokenBase projectOutputDirectorySpec = Symbol.createRegistered(0x2065, "project/outputDirectorySpec", false);
	public static final TokenBase projectOutputDirectorySpecUri = Symbol.createRegistered(0x2067,
                                                                                         "http://nmx.ca/07/types/Project/OutputDirectorySpec", true);
	public static final TokenBase projectStoreSpecifications = Symbol.createRegistered(0x2069, "project/storeSpecifications", false);
	public static final TokenBase projectStoreSpecificationsUri =
			Symbol.
					createRegistered
							(0x206B, "http://nmx.ca/07/types/Project/StoreSpecifications", true);
	/**
	 * The three data-format attribute paths nest under "project/dataFormat/attr/". Each is paired
	 * with a URI at code + 2, from 0x206D to 0x2077.
	 */
	public static final TokenBase dataRecordSize = Symbol.createRegistered(0x206D, "project/dataFormat/attr/dataRecordSize", false);
	public static final TokenBase dataRecordSizeUri =
			Symbol.
					createRegistered
							(0x206F, "http://nmx.ca/07/types/DataFormat/Attr/DataRecordSize", true);
	public static final TokenBase dataFormatSorted = Symbol.createRegistered(0x2071, "project/dataFormat/attr/sorted", false);
	public static final TokenBase dataFormatSortedUri =
			Symbol.
					createRegistered
							(0x2073, "http://nmx.ca/07/types/DataFormat/Attr/Sorted", true);
	public static final TokenBase dataFormatCombined = Symbol.createRegistered(0x2075, "project/dataFormat/attr/combined", false);
	public static final TokenBase dataFormatCombinedUri =
			Symbol.
					createRegistered
							(0x2077, "http://nmx.ca/07/types/DataFormat/Attr/Combined", true);
	/**
	 * The project status URIs from 0x2079 to 0x208D have no matching path in this class and follow
	 * one another directly.
	 */
	public static final TokenBase projectStatusTimeRangeUri = Symbol.createRegistered(0x2079,
                                                                                      "http://nmx.ca/07/types/Project/Status/TimeRange", true);
	public static final TokenBase projectStatusChannelUri = Symbol.createRegistered(0x207B,
                                                                                    "http://nmx.ca/07/types/Project/Status/Channel", true);
	public static final TokenBase projectStatusInstrumentUri = Symbol.createRegistered(0x207D,
                                                                                       "http://nmx.ca/07/types/Project/Status/Instrument", true);
	public static final TokenBase projectStatusStoreUri =
			Symbol.
					createRegistered
							(0x207F, "http://nmx.ca/07/types/Project/Status/Store", true);
	public static final TokenBase projectStatusProjectUri =
			Symbol.
					createRegistered
							(0x2081, "http://nmx.ca/07/types/Project/Status/Project", true);
	public static final TokenBase projectStatusCompleteUri =
			Symbol.
					createRegistered
							(0x2083, "http://nmx.ca/07/types/Project/Status/Complete", true);
	public static final TokenBase projectStatusNumberRetriesUri = Symbol.createRegistered(0x2085, "http://nmx.ca/07/types/Project/Status/NumberRetries", true);
	public static final TokenBase projectStatusChannelNameUri =
			Symbol.
					createRegistered
							(0x2087, "http://nmx.ca/07/types/Project/Status/ChannelName", true);
	public static final TokenBase projectStatusInstrumentIdUri =
			Symbol.
					createRegistered
							(0x2089, "http://nmx.ca/07/types/Project/Status/InstrumentId", true);
	public static final TokenBase projectStatusStoreIdUri =
			Symbol.
					createRegistered
							(0x208B, "http://nmx.ca/07/types/Project/Status/StoreId", true);
	public static final TokenBase projectStatusProjectIdUri =
			Symbol.
					createRegistered
							(0x208D, "http://nmx.ca/07/types/Project/Status/ProjectId", true);
	/**
	 * The three chanSetting paths end in "Spec" in the path string, though not in the field name.
	 * Each is followed by its URI at code + 2.
	 */
	public static final TokenBase chanSettingNetwork = Symbol.createRegistered(0x208F, "project/chanSettingNetworkSpec", false);
	public static final TokenBase chanSettingNetworkUri =
			Symbol.
					createRegistered
							(0x2091, "http://nmx.ca/07/types/Project/chanSettingNetworkSpec", true);
	public static final TokenBase chanSettingStation = Symbol.createRegistered(0x2093, "project/chanSettingStationSpec", false);
	public static final TokenBase chanSettingStationUri =
			Symbol.
					createRegistered
							(0x2095, "http://nmx.ca/07/types/Project/chanSettingStationSpec", true);
	public static final TokenBase chanSettingInstrument = Symbol.createRegistered(0x2097, "project/chanSettingInstrumentSpec", false);
	public static final TokenBase chanSettingInstrumentUri =
			Symbol.
					createRegistered
							(0x2099, "http://nmx.ca/07/types/Project/chanSettingIntrumentSpec", true);
	/**
	 * Four more status URIs with no path partner. They are split by the scheduleEnabled pair at
	 * 0x209F and 0x20A1.
	 */
	public static final TokenBase projectStatusFailureRangesUri =
			Symbol.
					createRegistered
							(0x209B, "http://nmx.ca/07/types/Project/Status/FailureRanges", true);
	public static final TokenBase projectStatusNotAvailableRangesUri =
			Symbol.
					createRegistered
							(0x209D, "http://nmx.ca/07/types/Project/Status/NotAvailableRanges", true);
	public static final TokenBase projectScheduleEnabled = Symbol.createRegistered(0x209F, "project/scheduleEnabled", false);
	public static final TokenBase projectScheduleEnabledUri = Symbol.createRegistered(0x20A1,
                                                                                      "http://nmx.ca/07/types/Project/ScheduleEnabled", true);
	public static final TokenBase projectStatusLastRunTimeUri = Symbol.createRegistered(0x20A3,
                                                                                        "http://nmx.ca/07/types/Project/Status/LastRunTime", true);
	public static final TokenBase projectStatusMessageUri = Symbol.createRegistered(0x20A5,
                                                                                    "http://nmx.ca/07/types/Project/Status/Message", true);
	public static final TokenBase projectStatusDownloadedRangesUri =
			Symbol.
					createRegistered
							(0x20A7, "http://nmx.ca/07/types/Project/Status/DownloadedRanges", true);
	public static final TokenBase projectSnclTableFileName = Symbol.createRegistered(0x20A9, "project/snclTableFileName", false);
	public static final TokenBase projectSnclTableFileNameUri =
			Symbol.
					createRegistered
							(0x20AB, "http://nmx.ca/07/types/Project/snclTableFileName", true);
	/**
	 * This path has no "project/" prefix but still takes the next code in the project range,
	 * paired with its URI at 0x20AF.
	 */
	public static final TokenBase applicationConfiguration = Symbol.createRegistered(0x20AD, "applicationConfiguration", false);
	public static final TokenBase applicationConfigurationUri =
			Symbol.
					createRegistered
							(0x20AF, "http://nmx.ca/07/types/ApplicationConfiguration", true);
	/**
	 * Retry and retrieval settings continue the path-then-URI layout from 0x20B1 to 0x20BB.
	 */
	public static final TokenBase projectNumRetries = Symbol.createRegistered(0x20B1, "project/numRetries", false);
	public static final TokenBase projectNumRetriesUri =
			Symbol.
					createRegistered
							(0x20B3, "http://nmx.ca/07/types/Project/NumRetries", true);
	public static final TokenBase projectRetryInterval = Symbol.createRegistered(0x20B5, "project/retryInterval", false);
	public static final TokenBase projectRetryIntervalUri =
			Symbol.
					createRegistered
							(0x20B7, "http://nmx.ca/07/types/Project/RetryInterval", true);
	public static final TokenBase projectMaxRetrievals = Symbol.createRegistered(0x20B9, "project/maxRetrievals", false);
	public static final TokenBase projectMaxRetrievalsUri =
			Symbol.
					createRegistered
							(0x20BB, "http://nmx.ca/07/types/Project/MaxRetrievals", true);
	/**
	 * The default-name paths, 0x20BD to 0x20CB, each get a URI at code + 2.
	 */
	public static final TokenBase projectDefaultNetworkName = Symbol.createRegistered(0x20BD, "project/defaultNetworkName", false);
	public static final TokenBase projectDefaultNetworkNameUri =
			Symbol.
					createRegistered
							(0x20BF, "http://nmx.ca/07/types/Project/DefaultNetworkName", true);
	public static final TokenBase projectDefaultChannel1Name = Symbol.createRegistered(0x20C1, "project/defaultChannel1Name", false);
	public static final TokenBase projectDefaultChannel1NameUri =
			Symbol.
					createRegistered
							(0x20C3, "http://nmx.ca/07/types/Project/DefaultChannel1Name", true);
	public static final TokenBase projectDefaultChannel2Name = Symbol.createRegistered(0x20C5, "project/defaultChannel2Name", false);
	public static final TokenBase projectDefaultChannel2NameUri =
			Symbol.
					createRegistered
							(0x20C7, "http://nmx.ca/07/types/Project/DefaultChannel2Name", true);
	public static final TokenBase projectDefaultChannel3Name = Symbol.createRegistered(0x20C9, "project/defaultChannel3Name", false);
	public static final TokenBase projectDefaultChannel3NameUri =
			Symbol.
					createRegistered
							(0x20CB, "http://nmx.ca/07/types/Project/DefaultChannel3Name", true);
	/**
	 * The last two paths, 0x20CD and 0x20CF, have no URI partner. Continuing the pattern, the next
	 * term in this range would take 0x20D1.
	 */
	public static final TokenBase projectDefaultSubdirSpec = Symbol.createRegistered(0x20CD, "project/defaultSubdirSpec", false);
	public static final TokenBase projectDefaultLocation = Symbol.createRegistered(0x20CF, "project/defaultLocation", false);
}
