package ca.syberia.schema;

// Term constants, each built by the term factory from a number, a path, URI or label, and a flag.
public class Terms
{
  // Antares type URI
  public static final Term antaresType = TermFactory.createRegistered(2947, "http://nmx.ca/08/types/Antares", true);

  // Serial port and NMX bus terms
  public static final Term serialCurrent = TermFactory.createRegistered(313, "serial/current", false);
  /**
   * Every field here is a static initializer that runs in declaration order on first use of Terms,
   * so one access makes every createRegistered call, starting with antaresType above. If any call
   * throws, initialization of Terms fails with ExceptionInInitializerError, and every later use of
   * the class fails with NoClassDefFoundError. From here on the numbers rise by 2 from 313, and
   * every one is odd. The 2947 passed for antaresType stands outside that run, although
   * antaresType is declared and created first.
   */
  public static final Term nmxBus = TermFactory.createRegistered(315, "nmxBus", false);
  public static final Term nmxBusCurrent = TermFactory.createRegistered(317, "nmxBus/current", false);
  public static final Term nmxBusPort = TermFactory.createRegistered(319, "nmxBus/port", false);
  public static final Term nmxBusPortVoltage = TermFactory.createRegistered(321, "nmxBus/port/voltage", false);

  // Digitizer SOH
  public static final Term digitizer = TermFactory.createRegistered(323, "digitizer", false);
  /**
   * Each relative slash path like this one passes false as the flag. Each absolute http URI and
   * each display label passes true. That split holds for every field in the class, so a new term
   * should follow the pattern of its kind.
   */
  public static final Term digitizerCurrent = TermFactory.createRegistered(325, "digitizer/current", false);
  public static final Term digitizerTemperature = TermFactory.createRegistered(327, "digitizer/temperature", false);
  public static final Term digitizerArm = TermFactory.createRegistered(329, "digitizer/arm", false);
  public static final Term digitizerArmLog = TermFactory.createRegistered(331, "digitizer/arm/log", false);
  /**
   * The ARM log (329 to 343), the DSP log (345 to 359) and the Apollo log further down (423 to
   * 437) share one shape: a log node, a logEntry node, then className, message, number, thread and
   * severity in that order.
   */
  public static final Term digitizerArmLogEntry = TermFactory.createRegistered(333, "digitizer/arm/log/logEntry", false);
  public static final Term digitizerArmLogClassName = TermFactory.createRegistered(335, "digitizer/arm/log/logEntry/className", false);
  public static final Term digitizerArmLogMessage = TermFactory.createRegistered(337, "digitizer/arm/log/logEntry/message", false);
  public static final Term digitizerArmLogNumber = TermFactory.createRegistered(339, "digitizer/arm/log/logEntry/number", false);
  public static final Term digitizerArmLogThread = TermFactory.createRegistered(341, "digitizer/arm/log/logEntry/thread", false);
  public static final Term digitizerArmLogSeverity = TermFactory.createRegistered(343, "digitizer/arm/log/logEntry/severity", false);
  public static final Term digitizerDsp = TermFactory.createRegistered(345, "digitizer/dsp", false);
  public static final Term digitizerDspLog = TermFactory.createRegistered(347, "digitizer/dsp/log", false);
  public static final Term digitizerDspLogEntry = TermFactory.createRegistered(349, "digitizer/dsp/log/logEntry", false);
  public static final Term digitizerDspLogClassName = TermFactory.createRegistered(351, "digitizer/dsp/log/logEntry/className", false);
  public static final Term digitizerDspLogMessage = TermFactory.createRegistered(353, "digitizer/dsp/log/logEntry/message", false);
  public static final Term digitizerDspLogNumber = TermFactory.createRegistered(355, "digitizer/dsp/log/logEntry/number", false);
  public static final Term digitizerDspLogThread = TermFactory.createRegistered(357, "digitizer/dsp/log/logEntry/thread", false);
  public static final Term digitizerDspLogSeverity = TermFactory.createRegistered(359, "digitizer/dsp/log/logEntry/severity", false);
  public static final Term digitizerTiming = TermFactory.createRegistered(361, "digitizer/timing", false);
  /**
   * The timing values start with "timing/" and not "digitizer/timing/", so their paths are not
   * nested under digitizerTiming the way the ARM and DSP log terms nest under their parents.
   */
  public static final Term timingPhaseLock = TermFactory.createRegistered(363, "timing/phaseLock", false);
  public static final Term timingUncertainty = TermFactory.createRegistered(365, "timing/timeUncertainty", false);
  public static final Term timingError = TermFactory.createRegistered(367, "timing/timeError", false);
  public static final Term timingDacCount = TermFactory.createRegistered(369, "timing/dacCount", false);
  public static final Term gps = TermFactory.createRegistered(371, "gps", false);
  public static final Term gpsTdop = TermFactory.createRegistered(373, "gps/tdop", false);
  public static final Term gpsPdop = TermFactory.createRegistered(375, "gps/pdop", false);
  public static final Term gpsNumberOfSatellites = TermFactory.createRegistered(377, "gps/numberOfSatellites", false);
  public static final Term gpsStatus = TermFactory.createRegistered(379, "gps/status", false);
  public static final Term gpsLastUpdateTime = TermFactory.createRegistered(381, "gps/lastUpdateTime", false);
  /**
   * The per-satellite fields sit one level below gps/satellite/details. There are six leaves,
   * numbered 387 to 397.
   */
  public static final Term gpsSatellite = TermFactory.createRegistered(383, "gps/satellite", false);
  public static final Term gpsSatelliteDetails = TermFactory.createRegistered(385, "gps/satellite/details", false);
  public static final Term gpsSatellitePrn = TermFactory.createRegistered(387, "gps/satellite/details/prn", false);
  public static final Term gpsSatelliteAcquisitionFlag = TermFactory.createRegistered(389, "gps/satellite/details/acquisitionFlag", false);
  public static final Term gpsSatelliteSignalLevel = TermFactory.createRegistered(391, "gps/satellite/details/signalLevel", false);
  public static final Term gpsSatelliteElevation = TermFactory.createRegistered(393, "gps/satellite/details/elevation", false);
  public static final Term gpsSatelliteAzimuth = TermFactory.createRegistered(395, "gps/satellite/details/azimuth", false);
  public static final Term gpsSatelliteLastUpdateTime = TermFactory.createRegistered(397, "gps/satellite/details/lastUpdateTime", false);
  public static final Term externalSoh = TermFactory.createRegistered(399, "externalSoh", false);
  public static final Term externalSohVoltage = TermFactory.createRegistered(401, "externalSoh/voltage", false);

  // Sensor SOH
  public static final Term digitizerSensor = TermFactory.createRegistered(403, "digitizer/sensor", false);
  public static final Term digitizerSensorCurrent = TermFactory.createRegistered(405, "digitizer/sensor/current", false);
  public static final Term digitizerSensorSoh = TermFactory.createRegistered(407, "digitizer/sensor/soh", false);
  public static final Term digitizerSensorSohVoltage = TermFactory.createRegistered(409, "digitizer/sensor/soh/voltage", false);

  // Controller SOH
  public static final Term controller = TermFactory.createRegistered(411, "controller", false);
  public static final Term controllerCurrent = TermFactory.createRegistered(413, "controller/current", false);
  /**
   * The controller memory paths use "ppc", while the labels for them, 691 to 695, read "Apollo
   * Memory", "Apollo Total Memory" and "Apollo Free Memory". Path and label are separate strings,
   * so changing one leaves the other as it is.
   */
  public static final Term controllerPpc = TermFactory.createRegistered(415, "controller/ppc", false);
  public static final Term controllerPpcMemory = TermFactory.createRegistered(417, "controller/ppc/memory", false);
  public static final Term controllerPpcMemoryTotal = TermFactory.createRegistered(419, "controller/ppc/memory/total", false);
  public static final Term controllerPpcMemoryFree = TermFactory.createRegistered(421, "controller/ppc/memory/free", false);
  public static final Term controllerApollo = TermFactory.createRegistered(423, "controller/apollo", false);
  public static final Term controllerApolloLog = TermFactory.createRegistered(425, "controller/apollo/log", false);
  public static final Term controllerApolloLogEntry = TermFactory.createRegistered(427, "controller/apollo/log/logEntry", false);
  public static final Term controllerApolloLogClassName = TermFactory.createRegistered(429, "controller/apollo/log/logEntry/className", false);
  public static final Term controllerApolloLogMessage = TermFactory.createRegistered(431, "controller/apollo/log/logEntry/message", false);
  public static final Term controllerApolloLogNumber = TermFactory.createRegistered(433, "controller/apollo/log/logEntry/number", false);
  public static final Term controllerApolloLogThread = TermFactory.createRegistered(435, "controller/apollo/log/logEntry/thread", false);
  public static final Term controllerApolloLogSeverity = TermFactory.createRegistered(437, "controller/apollo/log/logEntry/severity", false);
  public static final Term controllerPacketStream = TermFactory.createRegistered(439, "controller/packetStream", false);
  public static final Term controllerPacketStreamName = TermFactory.createRegistered(441, "controller/packetStream/name", false);
  /**
   * The oldest sequence number has a details node holding the time and seqNumber leaves, so
   * seqNumber appears at two depths of the same path.
   */
  public static final Term controllerPacketStreamOldestSeqNumber = TermFactory.createRegistered(443, "controller/packetStream/oldestSeqNumber", false);
  public static final Term controllerPacketStreamOldestSeqNumberDetails = TermFactory.createRegistered(445, "controller/packetStream/oldestSeqNumber/details", false);
  public static final Term controllerPacketStreamOldestSeqNumberDetailsTime = TermFactory.createRegistered(447, "controller/packetStream/oldestSeqNumber/details/time", false);
  public static final Term controllerPacketStreamOldestSeqNumberDetailsSeqNumber = TermFactory.createRegistered(449, "controller/packetStream/oldestSeqNumber/details/seqNumber", false);
  public static final Term controllerStore = TermFactory.createRegistered(451, "controller/store", false);
  public static final Term controllerStoreSpaceUsed = TermFactory.createRegistered(453, "controller/store/spaceUsed", false);
  public static final Term controllerStoreSize = TermFactory.createRegistered(455, "controller/store/size", false);
  /**
   * A store division is a node with spaceUsed and name children. The store itself has its own
   * spaceUsed and size leaves one level up.
   */
  public static final Term controllerStoreDivision = TermFactory.createRegistered(457, "controller/store/division", false);
  public static final Term controllerStoreDivisionSpaceUsed = TermFactory.createRegistered(459, "controller/store/division/spaceUsed", false);
  public static final Term controllerStoreDivisionName = TermFactory.createRegistered(461, "controller/store/division/name", false);

  // Media Bay
  public static final Term mediaBay = TermFactory.createRegistered(463, "mediaBay", false);
  public static final Term mediaBayDoor = TermFactory.createRegistered(465, "mediaBay/door", false);
  public static final Term mediaBayDoorState = TermFactory.createRegistered(467, "mediaBay/door/state", false);

  // Log severity terms
  public static final Term logSeverityDebug = TermFactory.createRegistered(469, "http://nmx.ca/04/log/severity/debug", true);
  /**
   * The six severity URIs, 469 to 479, appear in the same order as the six severity labels, 743 to
   * 753, from Debug through Fatal.
   */
  public static final Term logSeverityVerbose = TermFactory.createRegistered(471, "http://nmx.ca/04/log/severity/verbose", true);
  public static final Term logSeverityInfo = TermFactory.createRegistered(473, "http://nmx.ca/04/log/severity/info", true);
  public static final Term logSeverityWarning = TermFactory.createRegistered(475, "http://nmx.ca/04/log/severity/warning", true);
  public static final Term logSeverityError = TermFactory.createRegistered(477, "http://nmx.ca/04/log/severity/error", true);
  public static final Term logSeverityFatal = TermFactory.createRegistered(479, "http://nmx.ca/04/log/severity/fatal", true);

  // GPS status terms
  public static final Term gpsStatusDoingFixes = TermFactory.createRegistered(481, "http://nmx.ca/04/soh/gps/status/doingFixes", true);
  /**
   * The ten GPS status URIs, 481 to 499, appear in the same order as the labels 755 to 773. Some
   * wording differs: the URI segment noSatellite has the label "No Satellites", and
   * satelliteUnusable has "Satellites Unusable".
   */
  public static final Term gpsStatusNoGpsTime = TermFactory.createRegistered(483, "http://nmx.ca/04/soh/gps/status/noGpsTime", true);
  public static final Term gpsStatusNeedInit = TermFactory.createRegistered(485, "http://nmx.ca/04/soh/gps/status/needInit", true);
  public static final Term gpsStatusPdopTooHigh = TermFactory.createRegistered(487, "http://nmx.ca/04/soh/gps/status/pdopTooHigh", true);
  public static final Term gpsStatusNoSatellite = TermFactory.createRegistered(489, "http://nmx.ca/04/soh/gps/status/noSatellite", true);
  public static final Term gpsStatusOneSatellite = TermFactory.createRegistered(491, "http://nmx.ca/04/soh/gps/status/oneSatellite", true);
  public static final Term gpsStatusTwoSatellites = TermFactory.createRegistered(493, "http://nmx.ca/04/soh/gps/status/twoSatellites", true);
  public static final Term gpsStatusThreeSatellites = TermFactory.createRegistered(495, "http://nmx.ca/04/soh/gps/status/threeSatellites", true);
  public static final Term gpsStatusSatelliteUnusable = TermFactory.createRegistered(497, "http://nmx.ca/04/soh/gps/status/satelliteUnusable", true);
  public static final Term gpsStatusOff = TermFactory.createRegistered(499, "http://nmx.ca/04/soh/gps/status/off", true);

  // GPS satellite acquisition flag values
  public static final Term gpsAcquisitionNeverAcquired = TermFactory.createRegistered(501, "http://nmx.ca/04/soh/gps/acquisition/neverAcquired", true);
  /**
   * The four acquisition URIs, 501 to 507, appear in the same order as the labels 775 to 781. The
   * URI segment neverAcquired has the label "Not Acquired".
   */
  public static final Term gpsAcquisitionAcquired = TermFactory.createRegistered(503, "http://nmx.ca/04/soh/gps/acquisition/acquired", true);
  public static final Term gpsAcquisitionSearch = TermFactory.createRegistered(505, "http://nmx.ca/04/soh/gps/acquisition/search", true);
  public static final Term gpsAcquisitionUnknown = TermFactory.createRegistered(507, "http://nmx.ca/04/soh/gps/acquisition/unknown", true);

  // Timing phase-lock values
  public static final Term timingPhaseLockInitialization = TermFactory.createRegistered(509, "http://nmx.ca/04/soh/timing/phaseLock/initialization", true);
  /**
   * The ten phase-lock URIs, 509 to 527, appear in the same order as the labels 783 to 801, from
   * initialization through freeRunning.
   */
  public static final Term timingPhaseLockNoTime = TermFactory.createRegistered(511, "http://nmx.ca/04/soh/timing/phaseLock/noTime", true);
  public static final Term timingPhaseLockRawTime = TermFactory.createRegistered(513, "http://nmx.ca/04/soh/timing/phaseLock/rawTime", true);
  public static final Term timingPhaseLockApproximateTime = TermFactory.createRegistered(515, "http://nmx.ca/04/soh/timing/phaseLock/approximateTime", true);
  public static final Term timingPhaseLockMeasuringFrequency = TermFactory.createRegistered(517, "http://nmx.ca/04/soh/timing/phaseLock/measuringFrequency", true);
  public static final Term timingPhaseLockNoLock = TermFactory.createRegistered(519, "http://nmx.ca/04/soh/timing/phaseLock/noLock", true);
  public static final Term timingPhaseLockCoarseLock = TermFactory.createRegistered(521, "http://nmx.ca/04/soh/timing/phaseLock/coarseLock", true);
  public static final Term timingPhaseLockFineLock = TermFactory.createRegistered(523, "http://nmx.ca/04/soh/timing/phaseLock/fineLock", true);
  public static final Term timingPhaseLockSuperfineLock = TermFactory.createRegistered(525, "http://nmx.ca/04/soh/timing/phaseLock/superfineLock", true);
  public static final Term timingPhaseLockFreeRunning = TermFactory.createRegistered(527, "http://nmx.ca/04/soh/timing/phaseLock/freeRunning", true);

  // Media bay door status values
  public static final Term doorOpen = TermFactory.createRegistered(529, "http://nmx.ca/04/soh/door/open", true);
  /**
   * The two door URIs, 529 and 531, match the labels at 803 and 805 in the same order.
   */
  public static final Term doorClosed = TermFactory.createRegistered(531, "http://nmx.ca/04/soh/door/closed", true);

  // Data info uri's
  public static final Term dataStartSeqNo = TermFactory.createRegistered(533, "http://nmx.ca/04/data/startSeqNo", true);
  /**
   * These four data URIs come in two pairs, start and end by sequence number and then start and
   * end by time.
   */
  public static final Term dataEndSeqNo = TermFactory.createRegistered(535, "http://nmx.ca/04/data/endSeqNo", true);
  public static final Term dataStartTime = TermFactory.createRegistered(537, "http://nmx.ca/04/data/startTime", true);
  public static final Term dataEndTime = TermFactory.createRegistered(539, "http://nmx.ca/04/data/endTime", true);

  // Retransmission flag uri
  public static final Term retxFlag = TermFactory.createRegistered(541, "http://nmx.ca/04/NP/retxFlag", true);

  // Power-up mode uri's and terms
  public static final Term alertPowerupMode = TermFactory.createRegistered(543, "controller/apollo/alert/powerup/mode", false);
  /**
   * alertPowerupMode is a relative path under controller/apollo/alert and passes false. Its three
   * values, 545 to 549, are absolute URIs and pass true. The power-down group below is split the
   * same way: a path at 551 and five reason URIs from 553 to 561.
   */
  public static final Term powerupModeCommunications = TermFactory.createRegistered(545, "http://nmx.ca/05/alert/powerup/mode/communications", true);
  public static final Term powerupModeInteractive = TermFactory.createRegistered(547, "http://nmx.ca/05/alert/powerup/mode/interactive", true);
  public static final Term powerupModeBuffered = TermFactory.createRegistered(549, "http://nmx.ca/05/alert/powerup/mode/buffered", true);

  // Power-down reason uri's and terms
  public static final Term alertPowerdownReason = TermFactory.createRegistered(551, "controller/apollo/alert/powerdown/reason", false);
  public static final Term powerdownReasonUiShutdown = TermFactory.createRegistered(553, "http://nmx.ca/05/alert/powerdown/reason/uiShutdown", true);
  public static final Term powerdownReasonForcedShutdown = TermFactory.createRegistered(555, "http://nmx.ca/05/alert/powerdown/reason/forcedShutdown", true);
  public static final Term powerdownReasonBufferProcessComplete = TermFactory.createRegistered(557, "http://nmx.ca/05/alert/powerdown/reason/bufferProcessComplete", true);
  public static final Term powerdownReasonErrorStartingUp = TermFactory.createRegistered(559, "http://nmx.ca/05/alert/powerdown/reason/errorStartingUp", true);
  public static final Term powerdownReasonSystemRestart = TermFactory.createRegistered(561, "http://nmx.ca/05/alert/powerdown/reason/systemRestart", true);

  // Alert Type uri's
  public static final Term alertType = TermFactory.createRegistered(563, "http://nmx.ca/05/terms/alert/type", true);
  /**
   * alertType at 563 uses the "05/terms" prefix. The four values after it, 565 to 571, use
   * "04/alert/type", and alertTypeConfig at 819 uses "05/alert/type". So the members of this group
   * share no single URI prefix.
   */
  public static final Term alertTypeError = TermFactory.createRegistered(565, "http://nmx.ca/04/alert/type/error", true);
  public static final Term alertTypeDataGap = TermFactory.createRegistered(567, "http://nmx.ca/04/alert/type/dataGap", true);
  public static final Term alertTypePowerUp = TermFactory.createRegistered(569, "http://nmx.ca/04/alert/type/powerUp", true);
  public static final Term alertTypePowerDown = TermFactory.createRegistered(571, "http://nmx.ca/04/alert/type/powerDown", true);

  // Band uri
  public static final Term band = TermFactory.createRegistered(573, "http://nmx.ca/05/types/Band", true);

  // time series label and uri
  public static final Term timeSeriesLabel = TermFactory.createRegistered(575, "Time Series", true);
  /**
   * The label "Time Series" at 575 is declared just before the type URI at 577, so it is created
   * first.
   */
  public static final Term timeSeries = TermFactory.createRegistered(577, "http://nmx.ca/06/types/TimeSeries", true);

  // Label reference uri
  public static final Term labelReference = TermFactory.createRegistered(579, "http://nmx.ca/06/terms/labelReference", true);

  // Terms used as labels
  public static final Term powerSupply = TermFactory.createRegistered(581, "Power Supply", true);
  public static final Term supplyVoltage = TermFactory.createRegistered(583, "Supply Voltage", true);
  public static final Term serialPort = TermFactory.createRegistered(585, "Serial Port", true);
  public static final Term serialPortCurrentLabel = TermFactory.createRegistered(587, "Serial Port Current", true);

  // Terms used as labels for the NMX bus
  public static final Term nmxBusLabel = TermFactory.createRegistered(589, "NMX Bus", true);
  public static final Term nmxBusCurrentLabel = TermFactory.createRegistered(591, "NMX Bus Current", true);
  public static final Term nmxBusPortLabel = TermFactory.createRegistered(593, "NMX Bus Port", true);
  public static final Term nmxBusVoltageLabel = TermFactory.createRegistered(595, "NMX Bus Voltage", true);

  // Terms used as labels for Digitizer SOH
  public static final Term digitizerLabel = TermFactory.createRegistered(597, "Digitizer", true);
  public static final Term digitizerCurrentLabel = TermFactory.createRegistered(599, "Digitizer Current", true);
  public static final Term temperatureLabel = TermFactory.createRegistered(601, "Temperature", true);
  public static final Term armLabel = TermFactory.createRegistered(603, "ARM", true);
  public static final Term armLogLabel = TermFactory.createRegistered(605, "ARM Log", true);
  public static final Term armLogEntryLabel = TermFactory.createRegistered(607, "ARM Log Entry", true);
  /**
   * What gets registered is the string argument, not the field name, so renaming a field leaves
   * the registered text alone and editing the string changes it. Here the text reads "Classname"
   * while the field says ClassName. The same holds for "Super Fine Lock" against superfineLock in
   * the phase-lock URI.
   */
  public static final Term armClassNameLabel = TermFactory.createRegistered(609, "ARM Classname", true);
  public static final Term armLogMessageLabel = TermFactory.createRegistered(611, "ARM Log Message", true);
  public static final Term armLogNumberLabel = TermFactory.createRegistered(613, "ARM Log Number", true);
  public static final Term armThreadLabel = TermFactory.createRegistered(615, "ARM Thread", true);
  public static final Term armSeverityLabel = TermFactory.createRegistered(617, "ARM Severity", true);
  public static final Term dspLabel = TermFactory.createRegistered(619, "DSP", true);
  public static final Term dspLogLabel = TermFactory.createRegistered(621, "DSP Log", true);
  public static final Term dspLogEntryLabel = TermFactory.createRegistered(623, "DSP Log Entry", true);
  public static final Term dspClassNameLabel = TermFactory.createRegistered(625, "DSP Classname", true);
  public static final Term dspLogMessageLabel = TermFactory.createRegistered(627, "DSP Log Message", true);
  public static final Term dspLogNumberLabel = TermFactory.createRegistered(629, "DSP Log Number", true);
  public static final Term dspThreadLabel = TermFactory.createRegistered(631, "DSP Thread", true);
  public static final Term dspSeverityLabel = TermFactory.createRegistered(633, "DSP Severity", true);
  public static final Term timingLabel = TermFactory.createRegistered(635, "Timing", true);
  public static final Term timingPhaseLockLabel = TermFactory.createRegistered(637, "Timing Phase Lock", true);
  public static final Term timingUncertaintyLabel = TermFactory.createRegistered(639, "Timing Uncertainty", true);
  public static final Term timingErrorLabel = TermFactory.createRegistered(641, "Timing Error", true);
  public static final Term dacCountLabel = TermFactory.createRegistered(643, "DAC Count", true);

  // Terms used as labels for GPS SOH
  public static final Term gpsLabel = TermFactory.createRegistered(645, "GPS", true);
  public static final Term gpsTdopLabel = TermFactory.createRegistered(647, "GPS TDOP", true);
  public static final Term gpsPdopLabel = TermFactory.createRegistered(649, "GPS PDOP", true);
  /**
   * This label reads "GPS Satellites Used", while the path term it sits beside in the list above
   * is gps/numberOfSatellites.
   */
  public static final Term gpsSatellitesUsedLabel = TermFactory.createRegistered(651, "GPS Satellites Used", true);
  public static final Term gpsReceiverStatusLabel = TermFactory.createRegistered(653, "GPS Receiver Status", true);
  public static final Term gpsLastUpdateTimeLabel = TermFactory.createRegistered(655, "GPS Last Update Time", true);
  public static final Term gpsSatelliteLabel = TermFactory.createRegistered(657, "GPS Satellite", true);
  public static final Term gpsSatelliteDetailsLabel = TermFactory.createRegistered(659, "GPS Satellite Details", true);
  public static final Term gpsSatellitePrnLabel = TermFactory.createRegistered(661, "GPS Satellite PRN", true);
  public static final Term gpsSatelliteAcquisitionFlagLabel = TermFactory.createRegistered(663, "GPS Satellite Acquisition Flag", true);
  public static final Term gpsSatelliteSignalLevelLabel = TermFactory.createRegistered(665, "GPS Satellite Signal Level", true);
  public static final Term gpsSatelliteElevationLabel = TermFactory.createRegistered(667, "GPS Satellite Elevation", true);
  public static final Term gpsSatelliteAzimuthLabel = TermFactory.createRegistered(669, "GPS Satellite Azimuth", true);
  public static final Term gpsSatelliteLastUpdateTimeLabel = TermFactory.createRegistered(671, "GPS Satellite Last Update Time", true);

  // Terms used as lables for external SOH
  public static final Term externalSohLabel = TermFactory.createRegistered(673, "External SOH", true);
  public static final Term externalSohVoltageLabel = TermFactory.createRegistered(675, "External SOH Voltage", true);

  // Terms used for labels for sensor SOH
  public static final Term sensorLabel = TermFactory.createRegistered(677, "Sensor", true);
  public static final Term sensorCurrentLabel = TermFactory.createRegistered(679, "Sensor Current", true);
  public static final Term sensorSohLabel = TermFactory.createRegistered(681, "Sensor SOH", true);
  public static final Term sensorSohVoltageLabel = TermFactory.createRegistered(683, "Sensor SOH Voltage", true);

  // Terms used for labels for controller SOH
  public static final Term controllerLabel = TermFactory.createRegistered(685, "Controller", true);
  public static final Term controllerCurrentLabel = TermFactory.createRegistered(687, "Controller Current", true);
  public static final Term ppcLabel = TermFactory.createRegistered(689, "PPC", true);
  public static final Term apolloMemoryLabel = TermFactory.createRegistered(691, "Apollo Memory", true);
  public static final Term apolloTotalMemoryLabel = TermFactory.createRegistered(693, "Apollo Total Memory", true);
  public static final Term apolloFreeMemoryLabel = TermFactory.createRegistered(695, "Apollo Free Memory", true);
  public static final Term apolloLabel = TermFactory.createRegistered(697, "Apollo", true);
  public static final Term apolloLogLabel = TermFactory.createRegistered(699, "Apollo Log", true);
  public static final Term apolloLogEntryLabel = TermFactory.createRegistered(701, "Apollo Log Entry", true);
  /**
   * These log labels, 703 to 711, carry no ARM or DSP prefix, unlike the digitizer log labels at
   * 609 to 617 and 625 to 633.
   */
  public static final Term classNameLabel = TermFactory.createRegistered(703, "Classname", true);
  public static final Term logMessageLabel = TermFactory.createRegistered(705, "Log Message", true);
  public static final Term logNumberLabel = TermFactory.createRegistered(707, "Log Number", true);
  public static final Term threadLabel = TermFactory.createRegistered(709, "Thread", true);
  public static final Term severityLabel = TermFactory.createRegistered(711, "Severity", true);

  // Terms used for labels for packet streams
  public static final Term packetStreamLabel = TermFactory.createRegistered(713, "Packet Stream", true);
  public static final Term nameLabel = TermFactory.createRegistered(715, "Name", true);
  /**
   * This label and oldestSeqNumberLabel at 723 are distinct strings with distinct numbers,
   * although both name the oldest sequence number.
   */
  public static final Term packetStreamOldestSeqNumberLabel = TermFactory.createRegistered(717, "Packet Stream Oldest Sequence Number", true);

  // Terms used for labels for oldest sequence number
  public static final Term oldestSeqNumberDetailsLabel = TermFactory.createRegistered(719, "Oldest Sequence Number Details", true);
  public static final Term oldestSeqNumberTimeLabel = TermFactory.createRegistered(721, "Oldest Sequence Number Time", true);
  public static final Term oldestSeqNumberLabel = TermFactory.createRegistered(723, "Oldest Sequence Number", true);

  // Terms used for labels for store and media bay
  public static final Term storeLabel = TermFactory.createRegistered(725, "Store", true);
  /**
   * "Total Space Used" and "Space Used" at 733 are separate labels with separate numbers.
   */
  public static final Term totalSpaceUsedLabel = TermFactory.createRegistered(727, "Total Space Used", true);
  public static final Term storeSizeLabel = TermFactory.createRegistered(729, "Store Size", true);
  public static final Term storeDivisionLabel = TermFactory.createRegistered(731, "Store Division", true);
  public static final Term spaceUsedLabel = TermFactory.createRegistered(733, "Space Used", true);
  public static final Term divisionNameLabel = TermFactory.createRegistered(735, "Division Name", true);
  public static final Term mediaBayLabel = TermFactory.createRegistered(737, "Media Bay", true);
  public static final Term mediaBayDoorLabel = TermFactory.createRegistered(739, "Media Bay Door", true);

  // Label for the media bay door state
  public static final Term mediaBayDoorStateLabel = TermFactory.createRegistered(741, "Media Bay Door State", true);

  // Log Severity Labels
  public static final Term debugLabel = TermFactory.createRegistered(743, "Debug", true);
  public static final Term verboseLabel = TermFactory.createRegistered(745, "Verbose", true);
  public static final Term infoLabel = TermFactory.createRegistered(747, "Info", true);
  public static final Term warningLabel = TermFactory.createRegistered(749, "Warning", true);
  public static final Term errorLabel = TermFactory.createRegistered(751, "Error", true);
  public static final Term fatalLabel = TermFactory.createRegistered(753, "Fatal", true);

  // Terms used as labels for GPS status values
  public static final Term doingFixesLabel = TermFactory.createRegistered(755, "Doing Fixes", true);
  public static final Term noGpsTimeLabel = TermFactory.createRegistered(757, "No GPS Time", true);
  public static final Term needInitLabel = TermFactory.createRegistered(759, "Need to Initialize", true);
  public static final Term pdopTooHighLabel = TermFactory.createRegistered(761, "PDOP Too High", true);
  public static final Term noSatellitesLabel = TermFactory.createRegistered(763, "No Satellites", true);
  public static final Term oneSatelliteLabel = TermFactory.createRegistered(765, "One Satellite", true);
  public static final Term twoSatellitesLabel = TermFactory.createRegistered(767, "Two Satellites", true);
  public static final Term threeSatellitesLabel = TermFactory.createRegistered(769, "Three Satellites", true);
  public static final Term satellitesUnusableLabel = TermFactory.createRegistered(771, "Satellites Unusable", true);
  public static final Term offLabel = TermFactory.createRegistered(773, "Off", true);

  // Terms used as labels for GPS satellite acquisition flags
  public static final Term notAcquiredLabel = TermFactory.createRegistered(775, "Not Acquired", true);
  public static final Term acquiredLabel = TermFactory.createRegistered(777, "Acquired", true);
  public static final Term searchLabel = TermFactory.createRegistered(779, "Search", true);
  public static final Term unknownLabel = TermFactory.createRegistered(781, "Unknown", true);

  // Terms used as labels for timing phase-lock values
  public static final Term initializationLabel = TermFactory.createRegistered(783, "Initialization", true);
  public static final Term noTimeLabel = TermFactory.createRegistered(785, "No Time", true);
  public static final Term rawTimeLabel = TermFactory.createRegistered(787, "Raw Time", true);
  public static final Term approximateTimeLabel = TermFactory.createRegistered(789, "Approximate Time", true);
  public static final Term measuringFrequencyLabel = TermFactory.createRegistered(791, "Measuring Frequency", true);
  public static final Term noLockLabel = TermFactory.createRegistered(793, "No Lock", true);
  public static final Term coarseLockLabel = TermFactory.createRegistered(795, "Coarse Lock", true);
  public static final Term fineLockLabel = TermFactory.createRegistered(797, "Fine Lock", true);
  public static final Term superFineLockLabel = TermFactory.createRegistered(799, "Super Fine Lock", true);
  public static final Term freeRunningLabel = TermFactory.createRegistered(801, "Free Running", true);

  // Terms used as labels for media bay door states
  public static final Term doorOpenLabel = TermFactory.createRegistered(803, "Door Open", true);
  public static final Term doorClosedLabel = TermFactory.createRegistered(805, "Door Closed", true);

  /**
   * These four path terms and the two deprecated URIs after them come after the label block rather
   * than beside their groups, and their numbers carry on from 805 to 807 through 817.
   * armOldestPacketTime starts with "arm/" and not "digitizer/", and the serialNumber path is
   * written all in lower case as "serialnumber".
   */
  public static final Term digitizerArmKeyPressed = TermFactory.createRegistered(807, "digitizer/arm/keyPressed", false);
  public static final Term runningMode = TermFactory.createRegistered(809, "runningMode", false);
  public static final Term armOldestPacketTime = TermFactory.createRegistered(811, "arm/oldestPacketTime", false);
  public static final Term serialNumber = TermFactory.createRegistered(813, "serialnumber", false);
  @Deprecated
  public static final Term deprecatedRunningModeCommunications = TermFactory.createRegistered(815, "http://nmx.ca/04/status/runningmode/communications", true);
  @Deprecated
  public static final Term deprecatedRunningModeBuffered = TermFactory.createRegistered(817, "http://nmx.ca/04/status/runningmode/buffered", true);

  // Alert Type uri's
  public static final Term alertTypeConfig = TermFactory.createRegistered(819, "http://nmx.ca/05/alert/type/config", true);

  /**
   * At 821 this is the highest number in the run. The next free number in the same step is 823.
   * Like alertType at 563, its URI sits under the "05/terms" prefix.
   */
  public static final Term configStateTerm = TermFactory.createRegistered(821, "http://nmx.ca/05/terms/config/state", true);
}
