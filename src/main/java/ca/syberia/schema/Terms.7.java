package ca.syberia.schema;

/**
 * Registry of shared schema terms. Each constant comes from TermFactory.createRegistered with an
 * integer id, a string and a boolean flag. Because these are static final fields, the first use of
 * any one of them initializes the class, and that runs every createRegistered call below exactly
 * once, in the order written.
 */
public class Terms
{
    /**
     * Ids in this class are all odd and rise by two per constant, from 2561 here to 2967 at the
     * end, and no id is used twice. The flag is true for every URI and display label and false for
     * every slash-separated path. The Rx* URIs all sit under the Slot/Receive/ segment. That is a
     * different prefix from ReceiveStatisticsUri, which ends in Slot/ReceiveStatistics.
     */
    public static final Term RxGoodBursts = TermFactory.createRegistered(	2561, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/GoodBursts" , true);
    public static final Term RxBadBursts = TermFactory.createRegistered(		2563, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/BadBursts" , true);
    public static final Term RxBurstsPllLostLock = TermFactory.createRegistered(	2565, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/BurstsPllLostLock" , true);
    public static final Term RxQueuedPackets = TermFactory.createRegistered(	2567, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/QueuedPackets" , true);
    public static final Term RxLoopbackPackets = TermFactory.createRegistered(	2569, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/LoopbackPackets" , true);
    public static final Term RxFillerPackets = TermFactory.createRegistered(	2571, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/FillerPackets" , true);
    public static final Term RxBadCrcPackets = TermFactory.createRegistered(	2573, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/BadCrcPackets" , true);
    public static final Term RxFillerBytes = TermFactory.createRegistered(		2575, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/FillerBytes" , true);
    public static final Term RxDiscardedBytes = TermFactory.createRegistered(	2577, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/DiscardedBytes" , true);
    public static final Term RxTotalBytes = TermFactory.createRegistered(		2579, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/TotalBytes" , true);
    public static final Term RxPacketCreationErrors = TermFactory.createRegistered(	2581, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/PacketCreationErrors" , true);
    public static final Term RxPacketQueuingErrors = TermFactory.createRegistered(	2583, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/PacketQueuingErrors" , true);
    public static final Term RxFecTotalBlocks = TermFactory.createRegistered(		2585, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/FecTotalBlocks" , true);
    public static final Term RxFecBlockErrors = TermFactory.createRegistered(		2587, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/FecBlockErrors" , true);
    public static final Term RxFecBitsCorrected = TermFactory.createRegistered(	2589, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/FecBitsCorrected" , true);
    public static final Term RxFecChecksumsFailed = TermFactory.createRegistered(		2591, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/FecChecksumsFailed" , true);

    /**
     * Labels are plain display text rather than URIs, yet they carry the same true flag as the
     * URIs. The six labels from BurstStateLabel to ReceivePowerLabel have no matching Rx* URI in
     * this class.
     */
    public static final Term BurstStateLabel = TermFactory.createRegistered(2593, "Burst State", true);
    public static final Term CarrierOffsetLabel = TermFactory.createRegistered(2595, "Carrier Offset", true);
    public static final Term SymbolOffsetLabel = TermFactory.createRegistered(2597, "Symbol Offset", true);
    public static final Term QuadratureTunerAgcLabel = TermFactory.createRegistered(2599, "Quadrature Tuner AGC", true);
    public static final Term CostasLoopAgcLabel = TermFactory.createRegistered(2601, "Costas Loop AGC", true);
    public static final Term ReceivePowerLabel = TermFactory.createRegistered(2603, "Receive Power", true);
    /**
     * From GoodBurstsLabel on, each label matches the Rx* term in the same position, and its id is
     * that term's id plus 44. For example, RxGoodBursts is 2561 and GoodBurstsLabel is 2605, and
     * RxFecChecksumsFailed is 2591 and FecChecksumsFailedLabel is 2635. Adding a statistic to one
     * list but not the other breaks this correspondence.
     */
    public static final Term GoodBurstsLabel = TermFactory.createRegistered(2605, "Good Bursts", true);
    public static final Term BadBurstsLabel = TermFactory.createRegistered(2607, "Bad Bursts", true);
    public static final Term BurstsPllLostLockLabel = TermFactory.createRegistered(2609, "Bursts Pll Lost Lock", true);
    public static final Term QueuedPacketsLabel = TermFactory.createRegistered(2611, "Queued Packets", true);
    public static final Term LoopbackPacketsLabel = TermFactory.createRegistered(2613, "Loopback Packets", true);
    public static final Term FillerPacketsLabel = TermFactory.createRegistered(2615, "Filler Packets", true);
    public static final Term BadCrcPacketsLabel = TermFactory.createRegistered(2617, "Bad Crc Packets", true);
    public static final Term FillerBytesLabel = TermFactory.createRegistered(2619, "Filler Bytes", true);
    public static final Term DiscardedBytesLabel = TermFactory.createRegistered(2621, "Discarded Bytes", true);
    public static final Term TotalBytesLabel = TermFactory.createRegistered(2623, "Total Bytes", true);
    public static final Term PacketCreationErrorsLabel = TermFactory.createRegistered(2625, "Packet Creation Errors", true);
    public static final Term PacketQueuingErrorsLabel = TermFactory.createRegistered(2627, "Packet Queuing Errors", true);
    public static final Term FecTotalBlocksLabel = TermFactory.createRegistered(2629, "FEC Total Blocks", true);
    public static final Term FecBlockErrorsLabel = TermFactory.createRegistered(2631, "FEC Block Errors", true);
    public static final Term FecBitsCorrectedLabel = TermFactory.createRegistered(2633, "FEC Bits Corrected", true);
    public static final Term FecChecksumsFailedLabel = TermFactory.createRegistered(2635, "FEC Checksums Failed", true);

    /**
     * Each path term spells out its whole parent chain as a literal, so "modem" is repeated as a
     * prefix in every modem path below. Nothing here builds one path from another, so renaming a
     * segment means editing every string that contains it.
     */
    public static final Term ModemPath = TermFactory.createRegistered(2637,"modem",false);
    public static final Term ModemUri = TermFactory.createRegistered(2639,"http://nmx.ca/08/types/Modem",true);
    public static final Term TdmaPath = TermFactory.createRegistered(2641,"modem/tdma",false);
    public static final Term TdmaUri = TermFactory.createRegistered(2643,"http://nmx.ca/08/types/Modem/Tdma",true);
    public static final Term SlotPath = TermFactory.createRegistered(2645,"modem/tdma/slot",false);
    public static final Term SlotUri = TermFactory.createRegistered(2647,"http://nmx.ca/08/types/Modem/Tdma/Slot",true);
    public static final Term SlotLabel = TermFactory.createRegistered(2649, "Slot", true);
    /**
     * The path segments rxStats and txStats are abbreviated, while their URIs use the full words
     * ReceiveStatistics and TransmitStatistics. A search on one spelling will not find the other.
     */
    public static final Term RxStatsPath = TermFactory.createRegistered(2651,"modem/tdma/slot/rxStats",false);
    public static final Term ReceiveStatisticsUri = TermFactory.createRegistered(2653,"http://nmx.ca/08/types/Modem/Tdma/Slot/ReceiveStatistics",true);
    public static final Term TxStatsPath = TermFactory.createRegistered(2655, "modem/tdma/slot/txStats",false);
    public static final Term TransmitStatisticsUri = TermFactory.createRegistered(2657, "http://nmx.ca/08/types/Modem/Tdma/Slot/TransmitStatistics", true);
    /**
     * The unit terms share a units/ segment. KilohertzUnit, MegahertzUnit, GigahertzUnit and
     * HexadecimalUnit are declared further down, apart from this one.
     */
    public static final Term DbmUnit = TermFactory.createRegistered(2659, "http://nmx.ca/08/units/dbm", true);
    public static final Term CwModulationType = TermFactory.createRegistered(2661, "http://nmx.ca/08/modem/modulationType/cw", true);
    public static final Term BpskModulationType = TermFactory.createRegistered(2663, "http://nmx.ca/08/modem/modulationType/bpsk", true);
    public static final Term QpskModulationType = TermFactory.createRegistered(2665, "http://nmx.ca/08/modem/modulationType/qpsk", true);
    public static final Term SatelliteLoopbackPoint = TermFactory.createRegistered(2667, "http://nmx.ca/08/modem/loopbackPoint/satellite", true);
    public static final Term LttLoopbackPoint = TermFactory.createRegistered(2669, "http://nmx.ca/08/modem/loopbackPoint/ltt", true);
    public static final Term LBandLoopbackPoint = TermFactory.createRegistered(2671, "http://nmx.ca/08/modem/loopbackPoint/lBand", true);
    public static final Term BoardLoopbackPoint = TermFactory.createRegistered(2673, "http://nmx.ca/08/modem/loopbackPoint/board", true);
    public static final Term FpgaLoopbackPoint = TermFactory.createRegistered(2675, "http://nmx.ca/08/modem/loopbackPoint/fpga", true);
    public static final Term AutomaticPowerMode = TermFactory.createRegistered(2677, "http://nmx.ca/08/modem/powerMode/automatic", true);
    public static final Term AlwaysOnPowerMode = TermFactory.createRegistered(2679, "http://nmx.ca/08/modem/powerMode/alwaysOn", true);
    public static final Term AlwaysOffPowerMode = TermFactory.createRegistered(2681, "http://nmx.ca/08/modem/powerMode/alwaysOff", true);
    /**
     * The external RF link tree has two levels below "modem/externalRfLink": buc, lnb and antenna
     * each have their own children, while lossesAfterBuc and lossesBeforeBuc are direct leaves.
     * Their URIs are the Nmx09 terms further down.
     */
    public static final Term ExternalRfLinkPath = TermFactory.createRegistered(2683, "modem/externalRfLink", false);
    public static final Term BucPath = TermFactory.createRegistered(2685, "modem/externalRfLink/buc", false);
    public static final Term BucLoFrequencyPath = TermFactory.createRegistered(2687, "modem/externalRfLink/buc/loFrequency", false);
    public static final Term BucGainPath = TermFactory.createRegistered(2689, "modem/externalRfLink/buc/gain", false);
    public static final Term BucMaximumOutputPowerPath = TermFactory.createRegistered(2691, "modem/externalRfLink/buc/maximumOutputPower", false);
    public static final Term BucPowerSetupDurationPath = TermFactory.createRegistered(2693, "modem/externalRfLink/buc/powerSetupDuration", false);
    public static final Term BucPllSetupDurationPath = TermFactory.createRegistered(2695, "modem/externalRfLink/buc/pllSetupDuration", false);
    public static final Term LnbPath = TermFactory.createRegistered(2697, "modem/externalRfLink/lnb", false);
    public static final Term LnbLoFrequencyPath = TermFactory.createRegistered(2699, "modem/externalRfLink/lnb/loFrequency", false);
    public static final Term LnbMaximumLoFrequencyOffsetPath = TermFactory.createRegistered(2701, "modem/externalRfLink/lnb/maximumLoFrequencyOffset", false);
    public static final Term LnbPowerSetupDurationPath = TermFactory.createRegistered(2703, "modem/externalRfLink/lnb/powerSetupDuration", false);
    public static final Term LossesAfterBucPath = TermFactory.createRegistered(2705, "modem/externalRfLink/lossesAfterBuc", false);
    public static final Term LossesBeforeBucPath = TermFactory.createRegistered(2707, "modem/externalRfLink/lossesBeforeBuc", false);
    public static final Term AntennaPath = TermFactory.createRegistered(2709, "modem/externalRfLink/antenna", false);
    public static final Term AntennaGainPath = TermFactory.createRegistered(2711, "modem/externalRfLink/antenna/gain", false);

    /**
     * Commissioning paths hang directly off "modem", not off "modem/tdma".
     */
    public static final Term CommissioningModePath = TermFactory.createRegistered(2713,"modem/commissioningMode",false);
    public static final Term CommissioningEnablePath = TermFactory.createRegistered(2715,"modem/commissioningMode/enable", false);
    public static final Term CommissioningUplinkFrequencyPath = TermFactory.createRegistered(2717,"modem/commissioningMode/uplinkFrequency", false);
    public static final Term CommissioningUplinkEirpPath = TermFactory.createRegistered(2719,"modem/commissioningMode/uplinkEirp", false);
    public static final Term CommissioningModulationTypePath = TermFactory.createRegistered(2721,"modem/commissioningMode/modulationType", false );

    /**
     * These three paths sit under "modem/tdmaMode", a branch separate from "modem/tdma". A prefix
     * match on "modem/tdma/" does not reach them.
     */
    public static final Term TdmaLoopbackPointPath = TermFactory.createRegistered(2723, "modem/tdmaMode/loopbackPoint", false);
    public static final Term TdmaBucPowerModePath = TermFactory.createRegistered(2725, "modem/tdmaMode/bucPowerMode", false);
    public static final Term TdmaLnbPowerModePath = TermFactory.createRegistered(2727, "modem/tdmaMode/lnbPowerMode", false);

    public static final Term FirmwareTestCodeUri = TermFactory.createRegistered(2729, "http://nmx.ca/08/firmwareStatus/testcode", true);

    public static final Term HardRebootReasonUri = TermFactory.createRegistered(2731, "http://nmx.ca/08/alert/powerdown/reason/hardReboot", true);
    public static final Term SoftRebootReasonUri = TermFactory.createRegistered(2733, "http://nmx.ca/08/alert/powerdown/reason/softReboot", true);
    public static final Term DelayedRestartReasonUri = TermFactory.createRegistered(2735, "http://nmx.ca/08/alert/powerdown/reason/delayedRestart", true);

    public static final Term CommitStatePath = TermFactory.createRegistered(2737, "config/commitState", false);
    public static final Term CommitStateUri = TermFactory.createRegistered(2739,"http://nmx.ca/08/types/Config/CommitState",true);
    public static final Term CommittedUri = TermFactory.createRegistered(2741,"http://nmx.ca/08/commitState/committed",true);
    public static final Term UncommittedUri = TermFactory.createRegistered(2743,"http://nmx.ca/08/commitState/uncommitted",true);
    public static final Term ArmLogVerbosityPath = TermFactory.createRegistered(2745,"arm/logVerbosity",false);
    public static final Term ArmSohReportIntervalPath = TermFactory.createRegistered(2747,"arm/sohReportInterval",false);

    public static final Term ExternalNmxbusPowerSourcePath = TermFactory.createRegistered(2749, "externalNmxbus/powerSource", false);
    public static final Term RegulatedPsuUri = TermFactory.createRegistered(2751, "http://nmx.ca/08/externalNmxbus/powerSource/regulatedPsu", true);
    public static final Term RawBatteryUri = TermFactory.createRegistered(2753, "http://nmx.ca/08/externalNmxbus/powerSource/rawBattery", true);
    public static final Term NoPowerSourceUri = TermFactory.createRegistered(2755, "http://nmx.ca/08/externalNmxbus/powerSource/none", true);

    public static final Term Bpsk12FecUri = TermFactory.createRegistered(2757, "http://nmx.ca/08/modem/tdma/modulationScheme/bpsk12fec", true);
    public static final Term Bpsk78FecUri = TermFactory.createRegistered(2759, "http://nmx.ca/08/modem/tdma/modulationScheme/bpsk78fec", true);
    public static final Term Qpsk12FecUri = TermFactory.createRegistered(2761, "http://nmx.ca/08/modem/tdma/modulationScheme/qpsk12fec", true);
    public static final Term Qpsk78FecUri = TermFactory.createRegistered(2763, "http://nmx.ca/08/modem/tdma/modulationScheme/qpsk78fec", true);

    /**
     * These initialization leaf names are repeated literally under "modem/tdma/soh/initialization"
     * at the end of the class. The two trees are kept parallel only by hand.
     */
    public static final Term TdmaInitUplinkFrequencyPath = TermFactory.createRegistered(2765, "modem/tdma/initialization/uplinkFrequency", false);
    public static final Term TdmaInitSatelliteLoFrequencyPath = TermFactory.createRegistered(2767, "modem/tdma/initialization/satelliteLoFrequency", false);
    public static final Term TdmaInitMasterHubModulationSchemePath = TermFactory.createRegistered(2769, "modem/tdma/initialization/masterHubModulationScheme", false);

    public static final Term LocationNameUri = TermFactory.createRegistered(2771, "http://nmx.ca/08/types/Retrieval/LocationName", true);
    public static final Term RetrievalLocationNamePath = TermFactory.createRegistered(2773, "retrieval/locationName", false);
    public static final Term MulticastTimeToLivePath = TermFactory.createRegistered(2775, "streamingData/multicastTimeToLive", false);
    public static final Term TimeToLiveUri = TermFactory.createRegistered(2777, "http://nmx.ca/08/types/Network/TimeToLive", true);

    public static final Term UnusedSlot1Uri = TermFactory.createRegistered(2779, "unused1", true);
    public static final Term UnusedSlot2Uri = TermFactory.createRegistered(2781, "unused2", true);
    public static final Term MasterHubRoleUri = TermFactory.createRegistered(2783, "http://nmx.ca/08/modem/tdma/slot/role/masterHub", true);
    public static final Term Backup1HubRoleUri = TermFactory.createRegistered(2785, "http://nmx.ca/08/modem/tdma/slot/role/backup1Hub", true);
    public static final Term Backup2HubRoleUri = TermFactory.createRegistered(2787, "http://nmx.ca/08/modem/tdma/slot/role/backup2Hub", true);
    public static final Term SlaveHubRoleUri = TermFactory.createRegistered(2789, "http://nmx.ca/08/modem/tdma/slot/role/slaveHub", true);
    public static final Term RemoteRoleUri = TermFactory.createRegistered(2791, "http://nmx.ca/08/modem/tdma/slot/role/remote", true);

    /**
     * framesPerEpoch, frameDuration and frameOffset reappear under "modem/tdma/soh/network" at the
     * end of the class. slotGuardTime, uplinkEirp and satelliteLongitude have no copy there.
     */
    public static final Term FramesPerEpochPath = TermFactory.createRegistered(2793, "modem/tdma/network/framesPerEpoch", false);
    public static final Term FrameDurationPath = TermFactory.createRegistered(2795, "modem/tdma/network/frameDuration", false);
    public static final Term FrameOffsetPath = TermFactory.createRegistered(2797, "modem/tdma/network/frameOffset", false);
    public static final Term SlotGuardTimePath = TermFactory.createRegistered(2799, "modem/tdma/network/slotGuardTime", false);
    public static final Term NetworkUplinkEirpPath = TermFactory.createRegistered(2801, "modem/tdma/network/uplinkEirp", false);
    public static final Term SatelliteLongitudePath = TermFactory.createRegistered(2803, "modem/tdma/network/satelliteLongitude", false);

    /**
     * Per-slot paths extend SlotPath's "modem/tdma/slot". SlotRolePath takes its values from the
     * five role URIs above, which share a slot/role/ segment.
     */
    public static final Term InstrumentIdPath = TermFactory.createRegistered(2805, "modem/tdma/slot/instrumentId", false);
    public static final Term StationNamePath = TermFactory.createRegistered(2807, "modem/tdma/slot/stationName", false);
    public static final Term SlotRolePath = TermFactory.createRegistered(2809, "modem/tdma/slot/role", false);
    public static final Term TransmitEnablePath = TermFactory.createRegistered(2811, "modem/tdma/slot/transmitEnable", false);
    public static final Term EirpAdjustmentPath = TermFactory.createRegistered(2813, "modem/tdma/slot/eirpAdjustment", false);
    public static final Term SlotBandwidthPath = TermFactory.createRegistered(2815, "modem/tdma/slot/bandwidth", false);
    public static final Term SlotModulationSchemePath = TermFactory.createRegistered(2817, "modem/tdma/slot/modulationScheme", false);
    public static final Term BootTimeUri = TermFactory.createRegistered(2819, "http://nmx.ca/08/terms/bootTime", true);

    /**
     * Each WIN streaming path has its own URI two lines below. The paths use camelCase segments,
     * and the URIs use a WinStreaming/ type segment.
     */
    public static final Term WinMaxPacketSizePath = TermFactory.createRegistered(2821, "winStreaming/maxPacketSize", false);
    public static final Term WinUtcOffsetPath = TermFactory.createRegistered(2823, "winStreaming/utcOffset", false);
    public static final Term WinMaxPacketSizeUri = TermFactory.createRegistered(2825, "http://nmx.ca/08/types/WinStreaming/MaxPacketSize", true);
    public static final Term WinUtcOffsetUri = TermFactory.createRegistered(2827, "http://nmx.ca/08/types/WinStreaming/UtcOffset", true);
    public static final Term HexadecimalUnit = TermFactory.createRegistered(2829, "http://nmx.ca/08/units/hexadecimal", true);
    public static final Term EnableLabel = TermFactory.createRegistered(2831, "Enable", true);

    /**
     * GapFillingStartTimePath extends GapFillingPath. Its URI and label are defined separately,
     * and the URI does not nest under GapFillingUri.
     */
    public static final Term GapFillingPath = TermFactory.createRegistered(2833, "controller/packetStream/gapFilling", false);
    public static final Term GapFillingStartTimePath = TermFactory.createRegistered(2835, "controller/packetStream/gapFilling/startTime", false);
    public static final Term GapFillingStartTimeLabel = TermFactory.createRegistered(2837, "Gap Filling Start Time", true);
    public static final Term ValidatorPortNumberUri = TermFactory.createRegistered(2839, "http://nmx.ca/08/types/Validator/PortNumber", true);
    public static final Term ValidatorPortNumberPath = TermFactory.createRegistered(2841, "validator/portNumber", false);
    public static final Term GapFillingUri = TermFactory.createRegistered(2843, "http://nmx.ca/08/types/GapFilling", true);
    public static final Term GapFillingStartTimeUri = TermFactory.createRegistered(2845, "http://nmx.ca/08/types/GapFillingStartTime", true);

    public static final Term ApolloVersionPath = TermFactory.createRegistered(2847, "controller/apollo/version", false);
    public static final Term ApolloVersionLabel = TermFactory.createRegistered(2849, "Apollo Version", true);
    public static final Term VersionUri = TermFactory.createRegistered(2851, "http://nmx.ca/08/types/Version", true);

    /**
     * These three URIs use 09 as their version segment, while every other URI here uses 08. A
     * check that matches on the 08 prefix skips them.
     */
    public static final Term Nmx09LossesBeforeBucUri = TermFactory.createRegistered(2853, "http://nmx.ca/09/types/Modem/ExternalRfLink/LossesBeforeBuc", true);
    public static final Term Nmx09LossesAfterBucUri = TermFactory.createRegistered(2855, "http://nmx.ca/09/types/Modem/ExternalRfLink/LossesAfterBuc", true);
    public static final Term Nmx09StatusReportIntervalUri = TermFactory.createRegistered(2857, "http://nmx.ca/09/types/Watchdog/StatusReportInterval", true);

    /**
     * This path is a single top-level segment and has no URI partner in this class.
     */
    public static final Term WatchEntryLibraryPath = TermFactory.createRegistered(2859, "watchEntryLibrary", false);

    /**
     * Generic type URIs sit directly under types/. The Modem and Tdma ones nest their names the
     * same way the modem paths nest theirs.
     */
    public static final Term FrequencyOffsetUri = TermFactory.createRegistered(2861, "http://nmx.ca/08/types/FrequencyOffset", true);
    public static final Term GainUri = TermFactory.createRegistered(2863, "http://nmx.ca/08/types/Gain", true);
    public static final Term MaximumOutputPowerUri = TermFactory.createRegistered(2865, "http://nmx.ca/08/types/MaximumOutputPower", true);
    public static final Term StationNameUri = TermFactory.createRegistered(2867, "http://nmx.ca/08/types/StationName", true);
    public static final Term AdjustmentUri = TermFactory.createRegistered(2869, "http://nmx.ca/08/types/Adjustment", true);
    public static final Term BandwidthUri = TermFactory.createRegistered(2871, "http://nmx.ca/08/types/Bandwidth", true);
    public static final Term FrequencyUri = TermFactory.createRegistered(2873, "http://nmx.ca/08/types/Frequency", true);
    public static final Term ModemLoFrequencyUri = TermFactory.createRegistered(2875, "http://nmx.ca/08/types/Modem/LoFrequency", true);
    public static final Term ModemModulationSchemeUri = TermFactory.createRegistered(2877, "http://nmx.ca/08/types/Modem/ModulationScheme", true);
    public static final Term ModemModulationTypeUri = TermFactory.createRegistered(2879, "http://nmx.ca/08/types/Modem/ModulationType", true);
    public static final Term ModemFrameDurationUri = TermFactory.createRegistered(2881, "http://nmx.ca/08/types/Modem/FrameDuration", true);
    public static final Term ModemUplinkEirpUri = TermFactory.createRegistered(2883, "http://nmx.ca/08/types/Modem/UplinkEirp", true);
    public static final Term ModemCommissioningModeUri = TermFactory.createRegistered(2885, "http://nmx.ca/08/types/Modem/CommissioningMode", true);
    public static final Term ModemFrameOffsetUri = TermFactory.createRegistered(2887, "http://nmx.ca/08/types/Modem/FrameOffset", true);
    public static final Term TdmaFramesPerEpochUri = TermFactory.createRegistered(2889, "http://nmx.ca/08/types/Modem/Tdma/FramesPerEpoch", true);
    public static final Term TdmaGuardTimeUri = TermFactory.createRegistered(2891, "http://nmx.ca/08/types/Modem/Tdma/GuardTime", true);
    public static final Term TdmaRoleUri = TermFactory.createRegistered(2893, "http://nmx.ca/08/types/Modem/Tdma/Role", true);
    public static final Term TdmaNetworkUri = TermFactory.createRegistered(2895, "http://nmx.ca/08/types/Modem/Tdma/Network", true);
    public static final Term TdmaInitializationUri = TermFactory.createRegistered(2897, "http://nmx.ca/08/types/Modem/Tdma/Initialization", true);
    public static final Term BucUri = TermFactory.createRegistered(2899, "http://nmx.ca/08/types/Modem/ExternalRfLink/Buc", true);
    public static final Term LnbUri = TermFactory.createRegistered(2901, "http://nmx.ca/08/types/Modem/ExternalRfLink/Lnb", true);
    public static final Term AntennaUri = TermFactory.createRegistered(2903, "http://nmx.ca/08/types/Modem/ExternalRfLink/Antenna", true);
    public static final Term ExternalRfLinkUri = TermFactory.createRegistered(2905, "http://nmx.ca/08/types/Modem/ExternalRfLink", true);

    public static final Term ConfigUsedUri = TermFactory.createRegistered(2907, "http://nmx.ca/08/types/Config/Used", true);
    /**
     * This path pairs with ConfigUsedUri one line above, under the same "config" root as
     * CommitStatePath.
     */
    public static final Term ConfigUsedPath = TermFactory.createRegistered(2909, "config/used", false);

    /**
     * MainPwrVoltagePath starts a top-level "mainPwr" tree. BucVoltagePath and LnbVoltagePath
     * instead extend the buc and lnb paths under "modem/externalRfLink".
     */
    public static final Term MainPwrUri = TermFactory.createRegistered(2911, "http://nmx.ca/08/types/MainPwr", true);
    public static final Term MainPwrVoltagePath = TermFactory.createRegistered(2913, "mainPwr/voltage", false);
    public static final Term BucVoltagePath = TermFactory.createRegistered(2915, "modem/externalRfLink/buc/voltage", false);
    public static final Term LnbVoltagePath = TermFactory.createRegistered(2917, "modem/externalRfLink/lnb/voltage", false);

    public static final Term KilohertzUnit = TermFactory.createRegistered(2919, "http://nmx.ca/08/units/kilohertz", true);
    public static final Term MegahertzUnit = TermFactory.createRegistered(2921, "http://nmx.ca/08/units/megahertz", true);
    public static final Term GigahertzUnit = TermFactory.createRegistered(2923, "http://nmx.ca/08/units/gigahertz", true);

    /**
     * The two retransmission paths live under "streamingData", beside MulticastTimeToLivePath.
     * FirstComeFirstServedUri and OrderedShortTermCompleteUri are the two strategy URIs defined
     * here.
     */
    public static final Term RetxStrategyPath = TermFactory.createRegistered(2925, "streamingData/retxStrategy", false);
    public static final Term ShortTermCompleteThresholdPath = TermFactory.createRegistered(2927, "streamingData/shortTermCompleteThreshold", false);
    public static final Term RetxStrategyUri = TermFactory.createRegistered(2929, "http://nmx.ca/08/types/StreamingData/ReTx/Strategy", true);
    public static final Term RetxShortTermCompleteThresholdUri = TermFactory.createRegistered(2931, "http://nmx.ca/08/types/StreamingData/ReTx/ShortTermCompleteThreshold", true);
    public static final Term FirstComeFirstServedUri = TermFactory.createRegistered(2933, "http://nmx.ca/08/streamingData/reTx/strategy/firstComeFirstServed", true);
    public static final Term OrderedShortTermCompleteUri = TermFactory.createRegistered(2935, "http://nmx.ca/08/streamingData/reTx/strategy/orderedShortTermComplete", true);

    /**
     * "modem/reference10MHz" has two children, dacCount and frequency. TimingFrequencyPath lies
     * under a separate "timing" root and shares only the leaf name "frequency".
     */
    public static final Term Reference10MHzUri = TermFactory.createRegistered(2937, "http://nmx.ca/08/types/Reference10MHz", true);
    public static final Term Reference10MHzPath = TermFactory.createRegistered(2939, "modem/reference10MHz", false);
    public static final Term Reference10MHzDacCountPath = TermFactory.createRegistered(2941, "modem/reference10MHz/dacCount", false);
    public static final Term Reference10MHzFrequencyPath = TermFactory.createRegistered(2943, "modem/reference10MHz/frequency", false);
    public static final Term TimingFrequencyPath = TermFactory.createRegistered(2945, "timing/frequency", false);

    public static final Term antaresType = TermFactory.createRegistered(2947, "http://nmx.ca/08/types/Antares", true);

    /**
     * The soh tree mirrors part of "modem/tdma" one level deeper, under "modem/tdma/soh". Only its
     * two parent paths and TdmaSohUri are unique to it. The last id in the class is 2967, so the
     * next id in the sequence is 2969.
     */
    public static final Term TdmaSohPath = TermFactory.createRegistered(2949, "modem/tdma/soh", false);
    public static final Term TdmaSohUri = TermFactory.createRegistered(2951, "http://nmx.ca/08/types/Modem/Tdma/Soh", true);
    public static final Term TdmaSohInitPath = TermFactory.createRegistered(2953, "modem/tdma/soh/initialization", false);
    public static final Term TdmaSohInitUplinkFrequencyPath = TermFactory.createRegistered(2955, "modem/tdma/soh/initialization/uplinkFrequency", false);
    public static final Term TdmaSohInitSatelliteLoFrequencyPath = TermFactory.createRegistered(2957, "modem/tdma/soh/initialization/satelliteLoFrequency", false);
    public static final Term TdmaSohInitMasterHubModulationSchemePath = TermFactory.createRegistered(2959, "modem/tdma/soh/initialization/masterHubModulationScheme", false);
    public static final Term TdmaSohNetworkPath = TermFactory.createRegistered(2961, "modem/tdma/soh/network", false);
    public static final Term TdmaSohNetworkFramesPerEpochPath = TermFactory.createRegistered(2963, "modem/tdma/soh/network/framesPerEpoch", false);
    public static final Term TdmaSohNetworkFrameDurationPath = TermFactory.createRegistered(2965, "modem/tdma/soh/network/frameDuration", false);
    public static final Term TdmaSohNetworkFrameOffsetPath = TermFactory.createRegistered(2967, "modem/tdma/soh/network/frameOffset", false);
}
