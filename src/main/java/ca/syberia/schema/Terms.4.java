package ca.syberia.schema;

/**
 * Shared Term constants, each built by TermFactory.createRegistered from an integer id, a string
 * and a boolean flag. Java runs these static initializers in declaration order, all at once, the
 * first time the class is initialised. Reading any single field therefore makes every
 * createRegistered call below, and moving a line changes the order of those calls.
 */
public class Terms
{
	/**
	 * antaresType takes id 2947, far above the run that follows. From the next line the ids climb
	 * by two per field without a gap, 1267 up to 1671. That is 203 fields, since (1671 - 1267) / 2
	 * + 1 = 203. A new entry that follows the run would take 1673. Nothing in this class checks
	 * that ids are distinct, so any new id must be one not already in this file.
	 */
	public static final Term antaresType = TermFactory.createRegistered(2947, "http://nmx.ca/08/types/Antares", true);
	/**
	 * The flag is false only for keys that have no scheme: slash-separated keys under digitizer/,
	 * timing/, gps/ and controller/, plus the bare words watchdog, general and power. Every full
	 * URI and every plain display label passes true. Pick the flag by the form of the string, not
	 * by its neighbours in the file.
	 */
	public static final Term digitizerTriggerDetectorMaximumDuration = TermFactory.createRegistered(1267, "digitizer/trigger/detector/maximumDuration", false);
	/**
	 * This key ends in latchLta, while the type URI further down ends in LatchLta. The path keys
	 * and the type URIs use different casing for the same words, so neither form can be built from
	 * the other.
	 */
	public static final Term digitizerTriggerDetectorLatchLta = TermFactory.createRegistered(1269, "digitizer/trigger/detector/latchLta", false);
	public static final Term sampleRate = TermFactory.createRegistered(1271, "http://nmx.ca/05/types/SampleRate", true);
	public static final Term outputChannels = TermFactory.createRegistered(1273, "http://nmx.ca/05/types/OutputChannels", true);
	public static final Term dcRemovalEnable = TermFactory.createRegistered(1275, "http://nmx.ca/05/types/DcRemovalEnable", true);
	public static final Term dcRemovalCutoff = TermFactory.createRegistered(1277, "http://nmx.ca/05/types/DcRemovalCutoff", true);
	public static final Term framesPerPacket = TermFactory.createRegistered(1279, "http://nmx.ca/05/types/FramesPerPacket", true);
	public static final Term inputRange = TermFactory.createRegistered(1281, "http://nmx.ca/05/types/Digitizer/FrontEnd/InputRange", true);
	public static final Term inputImpedance = TermFactory.createRegistered(1283, "http://nmx.ca/05/types/Digitizer/FrontEnd/InputImpedance", true);
	public static final Term ditherEnable = TermFactory.createRegistered(1285, "http://nmx.ca/05/types/Digitizer/FrontEnd/DitherEnable", true);
	public static final Term softwareGain = TermFactory.createRegistered(1287, "http://nmx.ca/05/types/SoftwareGain", true);
	public static final Term hardClipEnable = TermFactory.createRegistered(1289, "http://nmx.ca/05/types/Digitizer/FrontEnd/HardClipEnable", true);
	public static final Term inputMode = TermFactory.createRegistered(1291, "http://nmx.ca/05/types/Digitizer/FrontEnd/InputMode", true);
	public static final Term enableChannel = TermFactory.createRegistered(1293, "http://nmx.ca/05/types/EnableChannel", true);
	public static final Term filter = TermFactory.createRegistered(1295, "http://nmx.ca/05/types/Filter", true);
	public static final Term highPassOrder = TermFactory.createRegistered(1297, "http://nmx.ca/05/types/Filter/HighPassOrder", true);
	public static final Term lowPassOrder = TermFactory.createRegistered(1299, "http://nmx.ca/05/types/Filter/LowPassOrder", true);
	public static final Term highPassFrequency = TermFactory.createRegistered(1301, "http://nmx.ca/05/types/Filter/HighPassFrequency", true);
	public static final Term lowPassFrequency = TermFactory.createRegistered(1303, "http://nmx.ca/05/types/Filter/LowPassFrequency", true);
	public static final Term triggerDetector = TermFactory.createRegistered(1305, "http://nmx.ca/05/types/Trigger/Detector", true);
	public static final Term triggerDetectorStaTimeConstant = TermFactory.createRegistered(1307, "http://nmx.ca/05/types/Trigger/Detector/StaTimeConstant", true);
	public static final Term triggerDetectorLtaTimeConstant = TermFactory.createRegistered(1309, "http://nmx.ca/05/types/Trigger/Detector/LtaTimeConstant", true);
	public static final Term triggerDetectorOnRatio = TermFactory.createRegistered(1311, "http://nmx.ca/05/types/Trigger/Detector/OnRatio", true);
	public static final Term triggerDetectorOffRatio = TermFactory.createRegistered(1313, "http://nmx.ca/05/types/Trigger/Detector/OffRatio", true);
	/**
	 * maximumDuration sits directly under /05/types/, not under Trigger/Detector like the fields
	 * around it. The path key at the top of the class nests the same word under
	 * digitizer/trigger/detector.
	 */
	public static final Term maximumDuration = TermFactory.createRegistered(1315, "http://nmx.ca/05/types/MaximumDuration", true);
	public static final Term triggerDetectorLatchLta = TermFactory.createRegistered(1317, "http://nmx.ca/05/types/Trigger/Detector/LatchLta", true);
	public static final Term minEntries = TermFactory.createRegistered(1319, "http://nmx.ca/06/terms/minEntries", true);
	public static final Term viewValueItem = TermFactory.createRegistered(1321, "http://nmx.ca/06/types/View/ValueItem", true);
	public static final Term viewCompositeTemplateOwner = TermFactory.createRegistered(1323, "http://nmx.ca/06/types/View/Composite/TemplateOwner", true);
	public static final Term templateOwner = TermFactory.createRegistered(1325, "http://nmx.ca/06/types/TemplateOwner", true);
	public static final Term permissionConfigureNmxSettings = TermFactory.createRegistered(1327, "http://nmx.ca/05/permission/configureNmxSettings", true);
	public static final Term permissionConfigureSecurity = TermFactory.createRegistered(1329, "http://nmx.ca/05/permission/configureSecurity", true);
	public static final Term permissionConfigureSystem = TermFactory.createRegistered(1331, "http://nmx.ca/05/permission/configureSystem", true);
	public static final Term arm = TermFactory.createRegistered(1333, "http://nmx.ca/05/types/Arm", true);
	public static final Term calibrationAmplitude = TermFactory.createRegistered(1335, "http://nmx.ca/05/types/Calibration/Amplitude", true);
	public static final Term calibrationAttenuation = TermFactory.createRegistered(1337, "http://nmx.ca/05/types/Calibration/Attenuation", true);
	public static final Term calibrationDuration = TermFactory.createRegistered(1339, "http://nmx.ca/05/types/Calibration/Duration", true);
	public static final Term calibrationEnableChannel = TermFactory.createRegistered(1341, "http://nmx.ca/05/types/Calibration/EnableChannel", true);
	public static final Term calibrationFrequency = TermFactory.createRegistered(1343, "http://nmx.ca/05/types/Calibration/Frequency", true);
	public static final Term calibrationPulseDuration = TermFactory.createRegistered(1345, "http://nmx.ca/05/types/Calibration/PulseDuration", true);
	public static final Term calibrationRampDuration = TermFactory.createRegistered(1347, "http://nmx.ca/05/types/Calibration/RampDuration", true);
	public static final Term calibrationType = TermFactory.createRegistered(1349, "http://nmx.ca/05/types/Calibration/Type", true);
	public static final Term calibrationUnitPulseWidth = TermFactory.createRegistered(1351, "http://nmx.ca/05/types/Calibration/UnitPulseWidth", true);
	public static final Term calibrationWaitTime = TermFactory.createRegistered(1353, "http://nmx.ca/05/types/Calibration/WaitTime", true);
	public static final Term calibrationSystem = TermFactory.createRegistered(1355, "http://nmx.ca/05/types/CalibrationSystem", true);
	public static final Term contributeLedColour = TermFactory.createRegistered(1357, "http://nmx.ca/05/types/ContributeLedColour", true);
	public static final Term dutyCycle = TermFactory.createRegistered(1359, "http://nmx.ca/05/types/DutyCycle", true);
	public static final Term logVerbosity = TermFactory.createRegistered(1361, "http://nmx.ca/05/types/LogVerbosity", true);
	public static final Term mass = TermFactory.createRegistered(1363, "http://nmx.ca/05/types/Mass", true);
	public static final Term postDataInterval = TermFactory.createRegistered(1365, "http://nmx.ca/05/types/PostDataInterval", true);
	/**
	 * The Java name ends in 2, but the string does not. The registered string here is the plain
	 * RunningMode type URI, so a lookup by string uses that URI.
	 */
	public static final Term runningMode2 = TermFactory.createRegistered(1367, "http://nmx.ca/05/types/RunningMode", true);
	public static final Term sensorAssertValue = TermFactory.createRegistered(1369, "http://nmx.ca/05/types/Sensor/AssertValue", true);
	public static final Term sensorCalMode = TermFactory.createRegistered(1371, "http://nmx.ca/05/types/Sensor/CalMode", true);
	/**
	 * This Sensor type uses /06/ in its URI, while the other Sensor types around it use /05/. The
	 * version segment cannot be inferred from the group, so copy each string exactly as it stands.
	 */
	public static final Term sensorControlLine = TermFactory.createRegistered(1373, "http://nmx.ca/06/types/Sensor/ControlLine", true);
	public static final Term sensorControlPulseDuration = TermFactory.createRegistered(1375, "http://nmx.ca/05/types/Sensor/ControlPulseDuration", true);
	public static final Term sensorDeassertValue = TermFactory.createRegistered(1377, "http://nmx.ca/05/types/Sensor/DeassertValue", true);
	public static final Term sensorDetectConnection = TermFactory.createRegistered(1379, "http://nmx.ca/05/types/Sensor/DetectConnection", true);
	public static final Term sensorEnableMassPositionHighThreshold = TermFactory.createRegistered(1381, "http://nmx.ca/05/types/Sensor/EnableMassPositionHighThreshold", true);
	public static final Term sensorEnableMassPositionLowThreshold = TermFactory.createRegistered(1383, "http://nmx.ca/05/types/Sensor/EnableMassPositionLowThreshold", true);
	public static final Term sensorLowThresholdHoldoff = TermFactory.createRegistered(1385, "http://nmx.ca/05/types/Sensor/LowThresholdHoldoff", true);
	public static final Term sensorMassPositionHighThreshold = TermFactory.createRegistered(1387, "http://nmx.ca/05/types/Sensor/MassPositionHighThreshold", true);
	public static final Term sensorMassPositionLowThreshold = TermFactory.createRegistered(1389, "http://nmx.ca/05/types/Sensor/MassPositionLowThreshold", true);
	public static final Term sensorName = TermFactory.createRegistered(1391, "http://nmx.ca/05/types/Sensor/Name", true);
	public static final Term sensorNumMassCentreRetries = TermFactory.createRegistered(1393, "http://nmx.ca/05/types/Sensor/NumMassCentreRetries", true);
	public static final Term sensorPositiveLevel = TermFactory.createRegistered(1395, "http://nmx.ca/05/types/Sensor/PositiveLevel", true);
	public static final Term sensorPoweredByDefault = TermFactory.createRegistered(1397, "http://nmx.ca/05/types/Sensor/PoweredByDefault", true);
	public static final Term sensorRetryInterval = TermFactory.createRegistered(1399, "http://nmx.ca/05/types/Sensor/RetryInterval", true);
	public static final Term sensorSensitivityUnits = TermFactory.createRegistered(1401, "http://nmx.ca/05/types/Sensor/SensitivityUnits", true);
	public static final Term sensorSensitivityValue = TermFactory.createRegistered(1403, "http://nmx.ca/05/types/Sensor/SensitivityValue", true);
	public static final Term sensorSpLpMode = TermFactory.createRegistered(1405, "http://nmx.ca/05/types/Sensor/SpLpMode", true);
	public static final Term sensorXyzUvwMode = TermFactory.createRegistered(1407, "http://nmx.ca/05/types/Sensor/XyzUvwMode", true);
	public static final Term sohReportInterval = TermFactory.createRegistered(1409, "http://nmx.ca/05/types/SohReportInterval", true);
	public static final Term timingSystem = TermFactory.createRegistered(1411, "http://nmx.ca/05/types/TimingSystem", true);
	public static final Term vcxoControlMode = TermFactory.createRegistered(1413, "http://nmx.ca/05/types/VcxoControlMode", true);
	/**
	 * The string spells VcxoPPM with upper-case PPM, as does the path key timingVcxoPpm. The
	 * lower-case Ppm appears only in the field names.
	 */
	public static final Term vcxoPpm = TermFactory.createRegistered(1415, "http://nmx.ca/05/types/VcxoPPM", true);
	public static final Term digitizerArmLogVerbosity = TermFactory.createRegistered(1417, "digitizer/arm/logVerbosity", false);
	public static final Term digitizerArmSohReportInterval = TermFactory.createRegistered(1419, "digitizer/arm/sohReportInterval", false);
	public static final Term digitizerCalibration = TermFactory.createRegistered(1421, "digitizer/calibration", false);
	public static final Term digitizerCalibrationAmplitude = TermFactory.createRegistered(1423, "digitizer/calibration/amplitude", false);
	public static final Term digitizerCalibrationAttenuation = TermFactory.createRegistered(1425, "digitizer/calibration/attenuation", false);
	public static final Term digitizerCalibrationDuration = TermFactory.createRegistered(1427, "digitizer/calibration/duration", false);
	public static final Term digitizerCalibrationEnableChannel = TermFactory.createRegistered(1429, "digitizer/calibration/enableChannel", false);
	public static final Term digitizerCalibrationFrequency = TermFactory.createRegistered(1431, "digitizer/calibration/frequency", false);
	public static final Term digitizerCalibrationPulseDuration = TermFactory.createRegistered(1433, "digitizer/calibration/pulseDuration", false);
	public static final Term digitizerCalibrationRampDuration = TermFactory.createRegistered(1435, "digitizer/calibration/rampDuration", false);
	public static final Term digitizerCalibrationType = TermFactory.createRegistered(1437, "digitizer/calibration/type", false);
	public static final Term digitizerCalibrationUnitPulseWidth = TermFactory.createRegistered(1439, "digitizer/calibration/unitPulseWidth", false);
	public static final Term digitizerCalibrationWaitTime = TermFactory.createRegistered(1441, "digitizer/calibration/waitTime", false);
	public static final Term digitizerPostDataInterval = TermFactory.createRegistered(1443, "digitizer/postDataInterval", false);
	public static final Term digitizerSensorAssertValue = TermFactory.createRegistered(1445, "digitizer/sensor/assertValue", false);
	/**
	 * The path key says calibrationMode in full, while the matching type URI above says CalMode.
	 * Path keys and type URIs are not the same words in a different case.
	 */
	public static final Term digitizerSensorCalibrationMode = TermFactory.createRegistered(1447, "digitizer/sensor/calibrationMode", false);
	public static final Term digitizerSensorControlPulseDuration = TermFactory.createRegistered(1449, "digitizer/sensor/controlPulseDuration", false);
	/**
	 * ctrlLine here and ctrlLines further down differ by one trailing letter. They are two
	 * separate keys with two separate ids, so editing one must not be applied to the other.
	 */
	public static final Term digitizerSensorCtrlLine = TermFactory.createRegistered(1451, "digitizer/sensor/ctrlLine", false);
	public static final Term digitizerSensorDeassertValue = TermFactory.createRegistered(1453, "digitizer/sensor/deassertValue", false);
	public static final Term digitizerSensorDetectConnection = TermFactory.createRegistered(1455, "digitizer/sensor/detectConnection", false);
	public static final Term digitizerSensorMassAutoCentre = TermFactory.createRegistered(1457, "digitizer/sensor/massAutoCentre", false);
	public static final Term digitizerSensorMassAutoCentreHighThreshold = TermFactory.createRegistered(1459, "digitizer/sensor/massAutoCentre/highThreshold", false);
	public static final Term digitizerSensorMassAutoCentreHighThresholdEnabled = TermFactory.createRegistered(1461, "digitizer/sensor/massAutoCentre/highThresholdEnabled", false);
	public static final Term digitizerSensorMassAutoCentreLowThreshold = TermFactory.createRegistered(1463, "digitizer/sensor/massAutoCentre/lowThreshold", false);
	public static final Term digitizerSensorMassAutoCentreLowThresholdEnabled = TermFactory.createRegistered(1465, "digitizer/sensor/massAutoCentre/lowThresholdEnabled", false);
	public static final Term digitizerSensorMassAutoCentreLowThresholdHoldoff = TermFactory.createRegistered(1467, "digitizer/sensor/massAutoCentre/lowThresholdHoldoff", false);
	public static final Term digitizerSensorMassAutoCentreNumCentreRetries = TermFactory.createRegistered(1469, "digitizer/sensor/massAutoCentre/numCentreRetries", false);
	public static final Term digitizerSensorMassAutoCentreRetryInterval = TermFactory.createRegistered(1471, "digitizer/sensor/massAutoCentre/retryInterval", false);
	public static final Term digitizerSensorName = TermFactory.createRegistered(1473, "digitizer/sensor/name", false);
	public static final Term digitizerSensorPositiveLevel = TermFactory.createRegistered(1475, "digitizer/sensor/positiveLevel", false);
	public static final Term digitizerSensorPoweredByDefault = TermFactory.createRegistered(1477, "digitizer/sensor/poweredByDefault", false);
	public static final Term digitizerSensorSensitivityUnits = TermFactory.createRegistered(1479, "digitizer/sensor/sensitivityUnits", false);
	public static final Term digitizerSensorSensitivityValue = TermFactory.createRegistered(1481, "digitizer/sensor/sensitivityValue", false);
	public static final Term digitizerSensorSpLpMode = TermFactory.createRegistered(1483, "digitizer/sensor/spLpMode", false);
	public static final Term digitizerSensorXyzUvwMode = TermFactory.createRegistered(1485, "digitizer/sensor/xyzUvwMode", false);
	public static final Term timingVcxoControlMode = TermFactory.createRegistered(1487, "timing/vcxoControlMode", false);
	public static final Term timingVcxoPpm = TermFactory.createRegistered(1489, "timing/vcxoPPM", false);
	public static final Term gpsContributeLedColour = TermFactory.createRegistered(1491, "gps/contributeLedColour", false);
	public static final Term gpsDutyCycle = TermFactory.createRegistered(1493, "gps/dutyCycle", false);
	/**
	 * From here to the vcxoControlMode entries, each term names one choice of a setting rather
	 * than a setting itself. They are grouped by the URI segment they share, such as lineValue,
	 * calibration, gps, runningModes, sensor and timing.
	 */
	public static final Term lineValueHighImpedance = TermFactory.createRegistered(1495, "http://nmx.ca/06/lineValue/highImpedance", true);
	public static final Term lineValuePlus12Volt = TermFactory.createRegistered(1497, "http://nmx.ca/06/lineValue/plus12Volt", true);
	public static final Term lineValuePlus5Volt = TermFactory.createRegistered(1499, "http://nmx.ca/06/lineValue/plus5Volt", true);
	public static final Term lineValuePositive = TermFactory.createRegistered(1501, "http://nmx.ca/06/lineValue/positive", true);
	public static final Term lineValueZero = TermFactory.createRegistered(1503, "http://nmx.ca/06/lineValue/zero", true);
	public static final Term calibrationModeCurrent = TermFactory.createRegistered(1505, "http://nmx.ca/06/calibration/modes/current", true);
	public static final Term calibrationModeVoltage = TermFactory.createRegistered(1507, "http://nmx.ca/06/calibration/modes/voltage", true);
	public static final Term calibrationTypePrb = TermFactory.createRegistered(1509, "http://nmx.ca/06/calibration/type/prb", true);
	public static final Term calibrationTypePulse = TermFactory.createRegistered(1511, "http://nmx.ca/06/calibration/type/pulse", true);
	public static final Term calibrationTypeSine = TermFactory.createRegistered(1513, "http://nmx.ca/06/calibration/type/sine", true);
	public static final Term gpsDutyCycleAlwaysOff = TermFactory.createRegistered(1515, "http://nmx.ca/06/gps/dutyCycle/alwaysOff", true);
	public static final Term gpsDutyCycleAlwaysOn = TermFactory.createRegistered(1517, "http://nmx.ca/06/gps/dutyCycle/alwaysOn", true);
	public static final Term gpsDutyCycleAutomatic = TermFactory.createRegistered(1519, "http://nmx.ca/06/gps/dutyCycle/automatic", true);
	public static final Term gpsDutyCycleEvery10Minutes = TermFactory.createRegistered(1521, "http://nmx.ca/06/gps/dutyCycle/every10Minutes", true);
	public static final Term gpsDutyCycleEvery30Minutes = TermFactory.createRegistered(1523, "http://nmx.ca/06/gps/dutyCycle/every30Minutes", true);
	public static final Term gpsLedColourFully = TermFactory.createRegistered(1525, "http://nmx.ca/06/gps/ledColour/fully", true);
	public static final Term gpsLedColourNone = TermFactory.createRegistered(1527, "http://nmx.ca/06/gps/ledColour/none", true);
	public static final Term gpsLedColourPartially = TermFactory.createRegistered(1529, "http://nmx.ca/06/gps/ledColour/partially", true);
	public static final Term runningModeBuffered = TermFactory.createRegistered(1531, "http://nmx.ca/06/runningModes/buffered", true);
	public static final Term runningModeCommunications = TermFactory.createRegistered(1533, "http://nmx.ca/06/runningModes/communications", true);
	public static final Term controlLineAssertLp = TermFactory.createRegistered(1535, "http://nmx.ca/06/sensor/controlLine/assertLp", true);
	public static final Term controlLineAssertSp = TermFactory.createRegistered(1537, "http://nmx.ca/06/sensor/controlLine/assertSp", true);
	public static final Term controlLineAssertUvw = TermFactory.createRegistered(1539, "http://nmx.ca/06/sensor/controlLine/assertUvw", true);
	public static final Term controlLineAssertXyz = TermFactory.createRegistered(1541, "http://nmx.ca/06/sensor/controlLine/assertXyz", true);
	public static final Term controlLineCh1CalEnable = TermFactory.createRegistered(1543, "http://nmx.ca/06/sensor/controlLine/ch1CalEnable", true);
	public static final Term controlLineCh2CalEnable = TermFactory.createRegistered(1545, "http://nmx.ca/06/sensor/controlLine/ch2CalEnable", true);
	public static final Term controlLineCh3CalEnable = TermFactory.createRegistered(1547, "http://nmx.ca/06/sensor/controlLine/ch3CalEnable", true);
	public static final Term controlLineMassCentre = TermFactory.createRegistered(1549, "http://nmx.ca/06/sensor/controlLine/massCentre", true);
	public static final Term controlLineMassLock = TermFactory.createRegistered(1551, "http://nmx.ca/06/sensor/controlLine/massLock", true);
	public static final Term controlLineMassUnlock = TermFactory.createRegistered(1553, "http://nmx.ca/06/sensor/controlLine/massUnlock", true);
	public static final Term controlLineUnusedAssert = TermFactory.createRegistered(1555, "http://nmx.ca/06/sensor/controlLine/unusedAssert", true);
	public static final Term controlLineUnusedDeassert = TermFactory.createRegistered(1557, "http://nmx.ca/06/sensor/controlLine/unusedDeassert", true);
	public static final Term sensorModeLp = TermFactory.createRegistered(1559, "http://nmx.ca/06/sensor/modes/lp", true);
	public static final Term sensorModeSp = TermFactory.createRegistered(1561, "http://nmx.ca/06/sensor/modes/sp", true);
	public static final Term sensorModeUvw = TermFactory.createRegistered(1563, "http://nmx.ca/06/sensor/modes/uvw", true);
	public static final Term sensorModeXyz = TermFactory.createRegistered(1565, "http://nmx.ca/06/sensor/modes/xyz", true);
	public static final Term vcxoControlModeFreeRunAfterFineLock = TermFactory.createRegistered(1567, "http://nmx.ca/06/timing/vcxoControlMode/freeRunAfterFineLock", true);
	public static final Term vcxoControlModeGpsControl = TermFactory.createRegistered(1569, "http://nmx.ca/06/timing/vcxoControlMode/gpsControl", true);
	/**
	 * The decimal point in the voltage is written as an underscore, both in the field name and in
	 * the URI, for example volt0_5 and volt1_65.
	 */
	public static final Term vcxoControlModeVolt0_5 = TermFactory.createRegistered(1571, "http://nmx.ca/06/timing/vcxoControlMode/volt0_5", true);
	public static final Term vcxoControlModeVolt1_65 = TermFactory.createRegistered(1573, "http://nmx.ca/06/timing/vcxoControlMode/volt1_65", true);
	public static final Term vcxoControlModeVolt2_8 = TermFactory.createRegistered(1575, "http://nmx.ca/06/timing/vcxoControlMode/volt2_8", true);
	public static final Term validValuePartOwner = TermFactory.createRegistered(1577, "http://nmx.ca/06/terms/validValuePartOwner", true);
	/**
	 * This is the only entry outside the nmx.ca namespace. It names the XML Schema totalDigits
	 * facet, so the string must keep the exact spelling that the standard uses, including the
	 * fragment after the hash.
	 */
	public static final Term xmlSchemaTotalDigits = TermFactory.createRegistered(1579, "http://www.w3.org/2001/XMLSchema#totalDigits", true);
	/**
	 * As with runningMode2, the 2 in the field name does not appear in the string; the URI ends in
	 * instrumentId.
	 */
	public static final Term instrumentId2 = TermFactory.createRegistered(1581, "http://nmx.ca/06/terms/instrumentId", true);
	public static final Term labelAbbreviation = TermFactory.createRegistered(1583, "http://nmx.ca/06/terms/labelAbbreviation", true);
	public static final Term labelHtml = TermFactory.createRegistered(1585, "http://nmx.ca/06/terms/labelHtml", true);
	/**
	 * validatorDate, date and dataTypeDate are three separate URIs under the types, 05/types and
	 * dataType segments. Each has its own id, so code must choose among them by constant rather
	 * than by the word Date.
	 */
	public static final Term validatorDate = TermFactory.createRegistered(1587, "http://nmx.ca/06/types/Validator/Date", true);
	public static final Term date = TermFactory.createRegistered(1589, "http://nmx.ca/05/types/Date", true);
	public static final Term dataTypeDate = TermFactory.createRegistered(1591, "http://nmx.ca/06/dataType/date", true);
	/**
	 * The nolink status is written in lower case, unlike linkEstablished. The string must stay in
	 * that exact case.
	 */
	public static final Term ethernetStatusUnknown = TermFactory.createRegistered(1593, "http://nmx.ca/05/ethernetStatus/unknown", true);
	public static final Term ethernetStatusNoLink = TermFactory.createRegistered(1595, "http://nmx.ca/05/ethernetStatus/nolink", true);
	public static final Term ethernetStatusDisabled = TermFactory.createRegistered(1597, "http://nmx.ca/05/ethernetStatus/disabled", true);
	public static final Term ethernetStatusLinkEstablished = TermFactory.createRegistered(1599, "http://nmx.ca/05/ethernetStatus/linkEstablished", true);
	/**
	 * The only upper-case field name in the class. Its string is a scheme-less path key, so it
	 * passes false like the other controller/ keys.
	 */
	public static final Term CONTROLLER_ETHERNET = TermFactory.createRegistered(1601, "controller/ethernet", false);
	public static final Term ethernetType = TermFactory.createRegistered(1603, "http://nmx.ca/06/types/Ethernet", true);
	/**
	 * From here to ethernetOnLabel the strings are display labels, not URIs, yet they pass true
	 * like the URIs do. The text, including the space and question mark in "Ethernet ?", is the
	 * value that gets registered, so rewording a label changes the registered string.
	 */
	public static final Term ethernetUnknownLabel = TermFactory.createRegistered(1605, "Ethernet ?", true);
	public static final Term ethernetLabel = TermFactory.createRegistered(1607, "Ethernet", true);
	public static final Term ethernetOffLabel = TermFactory.createRegistered(1609, "Ethernet Off", true);
	public static final Term ethernetOnLabel = TermFactory.createRegistered(1611, "Ethernet On", true);
	public static final Term noneValue = TermFactory.createRegistered(1613, "http://nmx.ca/06/none", true);
	public static final Term carina = TermFactory.createRegistered(1615, "http://nmx.ca/06/types/Carina", true);
	public static final Term cygnus = TermFactory.createRegistered(1617, "http://nmx.ca/06/types/Cygnus", true);
	public static final Term discoveryQuery = TermFactory.createRegistered(1619, "http://nmx.ca/06/discovery/query", true);
	public static final Term discoveryAnnouncement = TermFactory.createRegistered(1621, "http://nmx.ca/06/discovery/announcement", true);
	public static final Term discoveryReply = TermFactory.createRegistered(1623, "http://nmx.ca/06/discovery/reply", true);
	public static final Term url = TermFactory.createRegistered(1625, "http://nmx.ca/06/terms/url", true);
	/**
	 * watchdog, general and later power are single words with no slash. They still pass false,
	 * like the path keys, because they carry no scheme.
	 */
	public static final Term watchdog = TermFactory.createRegistered(1627, "watchdog", false);
	public static final Term general = TermFactory.createRegistered(1629, "general", false);
	public static final Term digitizerSensorCtrlLines = TermFactory.createRegistered(1631, "digitizer/sensor/ctrlLines", false);
	/**
	 * Two controller keys sit under controller/store/, while currentTime and numberPackets sit
	 * directly under controller/. Keep each prefix as written.
	 */
	public static final Term storeRecordingStatus = TermFactory.createRegistered(1633, "controller/store/storeRecordingStatus", false);
	public static final Term currentTime = TermFactory.createRegistered(1635, "controller/currentTime", false);
	public static final Term controllerNumberPackets = TermFactory.createRegistered(1637, "controller/numberPackets", false);
	public static final Term power = TermFactory.createRegistered(1639, "power", false);
	/**
	 * These labels pass true, like the Ethernet labels above. The Power label's field is named
	 * powerLabel2, while the bare "power" key registered just before it passes false. The two
	 * differ in both string and flag.
	 */
	public static final Term storeStatusLabel = TermFactory.createRegistered(1641, "Store Status", true);
	public static final Term timeLabel = TermFactory.createRegistered(1643, "Time", true);
	public static final Term packetsLabel = TermFactory.createRegistered(1645, "Packets", true);
	public static final Term powerLabel2 = TermFactory.createRegistered(1647, "Power", true);
	public static final Term isOnDemand = TermFactory.createRegistered(1649, "http://nmx.ca/06/terms/isOnDemand", true);
	public static final Term isDerived = TermFactory.createRegistered(1651, "http://nmx.ca/06/terms/isDerived", true);
	public static final Term storeAvgTimeUsedPerBand = TermFactory.createRegistered(1653, "controller/store/avgTimeUsedPerBand", false);
	/**
	 * The two type URIs here pair with the storeRecordingStatus and numberPackets keys above. The
	 * storeStatus value URIs that follow are the choices for storeStatusType.
	 */
	public static final Term storeStatusType = TermFactory.createRegistered(1655, "http://nmx.ca/06/types/StoreStatus", true);
	public static final Term numberPacketsType = TermFactory.createRegistered(1657, "http://nmx.ca/06/types/NumberPackets", true);
	/**
	 * The status values mix casing styles, such as readOnly, notReady and noStore. They are
	 * matched as written, so keep each URI exactly as spelled.
	 */
	public static final Term storeStatusReadOnly = TermFactory.createRegistered(1659, "http://nmx.ca/06/storeStatus/readOnly", true);
	public static final Term storeStatusRecording = TermFactory.createRegistered(1661, "http://nmx.ca/06/storeStatus/recording", true);
	public static final Term storeStatusNotReady = TermFactory.createRegistered(1663, "http://nmx.ca/06/storeStatus/notReady", true);
	public static final Term storeStatusReindexing = TermFactory.createRegistered(1665, "http://nmx.ca/06/storeStatus/reindexing", true);
	public static final Term storeStatusNoStore = TermFactory.createRegistered(1667, "http://nmx.ca/06/storeStatus/noStore", true);
	/**
	 * Only the Read Only and Recording labels exist for the five store states listed above. The
	 * notReady, reindexing and noStore states have no label constant in this class.
	 */
	public static final Term readOnlyLabel = TermFactory.createRegistered(1669, "Read Only", true);
	public static final Term recordingLabel = TermFactory.createRegistered(1671, "Recording", true);

}
