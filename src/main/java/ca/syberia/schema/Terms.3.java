package ca.syberia.schema;

/**
 * Holds the shared vocabulary tokens, each created through TokenRegistry.createRegistered as a
 * static final field. Java runs these initializers in textual order the first time any member of
 * Terms is touched, so none of these tokens is registered before then. Every id in this class is
 * distinct, as is every name string. Apart from antaresType, the ids are odd numbers rising by two
 * from 823 to 1265. Across the class the boolean is true for every full URI and every display
 * label, and false for every slash path or bare name.
 */
public class Terms
{
	/**
	 * Id 2947 sits well outside the 823 to 1265 run used by the rest of the class. It also carries
	 * an "08" path segment where the others use "05" or "06".
	 */
	public static final TokenBase antaresType = TokenRegistry.createRegistered(2947, "http://nmx.ca/08/types/Antares", true);
	/**
	 * These three state URIs sit under config/state. The bare "config/state" path is registered
	 * separately further down as configState.
	 */
	public static final TokenBase commitState = TokenRegistry.createRegistered(823, "http://nmx.ca/05/config/state/commit", true);
	public static final TokenBase applyState = TokenRegistry.createRegistered(825, "http://nmx.ca/05/config/state/apply", true);
	public static final TokenBase storeOpenedState = TokenRegistry.createRegistered(827, "http://nmx.ca/05/config/state/storeOpened", true);

	/**
	 * A deprecated field still runs its initializer. Ids 829 and 831 and their names therefore
	 * stay registered whenever Terms is loaded.
	 */
	@Deprecated
	public static final TokenBase obsoleteBandTrigger = TokenRegistry.createRegistered(829, "obsolete/band/trigger", false);
	@Deprecated
	public static final TokenBase obsoleteBandTriggerMeta = TokenRegistry.createRegistered(831, "obsolete/band/trigger/meta", false);
	/**
	 * The entry fields below line up in order with the trigger type URIs and the display labels
	 * that follow. For example, digitizerTriggerEntryStartSta, triggerStartStaType and
	 * staAtStartLabel all describe the same field. Keep the three lists in step when adding or
	 * removing a field.
	 */
	public static final TokenBase digitizerTrigger = TokenRegistry.createRegistered(833, "digitizer/trigger", false);
	public static final TokenBase digitizerTriggerEntry = TokenRegistry.createRegistered(835, "digitizer/trigger/entry", false);
	public static final TokenBase digitizerTriggerEntryStartTime = TokenRegistry.createRegistered(837, "digitizer/trigger/entry/startTime", false);
	public static final TokenBase digitizerTriggerEntryDuration = TokenRegistry.createRegistered(839, "digitizer/trigger/entry/duration", false);
	public static final TokenBase digitizerTriggerEntryChannel = TokenRegistry.createRegistered(841, "digitizer/trigger/entry/channel", false);
	public static final TokenBase digitizerTriggerEntryStartSta = TokenRegistry.createRegistered(843, "digitizer/trigger/entry/startSta", false);
	public static final TokenBase digitizerTriggerEntryStartLta = TokenRegistry.createRegistered(845, "digitizer/trigger/entry/startLta", false);

	/**
	 * These are the type URIs for the digitizer trigger paths above, in the same order: entry,
	 * start time, duration, channel, STA, LTA.
	 */
	public static final TokenBase triggerType = TokenRegistry.createRegistered(847, "http://nmx.ca/05/types/Trigger", true);
	public static final TokenBase triggerEntryType = TokenRegistry.createRegistered(849, "http://nmx.ca/05/types/Trigger/Entry", true);
	public static final TokenBase triggerStartTimeType = TokenRegistry.createRegistered(851, "http://nmx.ca/05/types/Trigger/StartTime", true);
	public static final TokenBase triggerDurationType = TokenRegistry.createRegistered(853, "http://nmx.ca/05/types/Trigger/Duration", true);
	public static final TokenBase triggerChannelType = TokenRegistry.createRegistered(855, "http://nmx.ca/05/types/Trigger/Channel", true);
	public static final TokenBase triggerStartStaType = TokenRegistry.createRegistered(857, "http://nmx.ca/05/types/Trigger/StartSta", true);
	public static final TokenBase triggerStartLtaType = TokenRegistry.createRegistered(859, "http://nmx.ca/05/types/Trigger/StartLta", true);

	/**
	 * These are display labels, registered with the same true flag as the URIs. They pair in order
	 * with the type URIs above.
	 */
	public static final TokenBase triggerLabel = TokenRegistry.createRegistered(861, "Trigger", true);
	public static final TokenBase triggerEntryLabel = TokenRegistry.createRegistered(863, "Trigger Entry", true);
	public static final TokenBase startTimeLabel = TokenRegistry.createRegistered(865, "Start Time", true);
	public static final TokenBase durationLabel = TokenRegistry.createRegistered(867, "Duration", true);
	public static final TokenBase channelLabel = TokenRegistry.createRegistered(869, "Channel", true);
	public static final TokenBase staAtStartLabel = TokenRegistry.createRegistered(871, "STA at start", true);
	public static final TokenBase ltaAtStartLabel = TokenRegistry.createRegistered(873, "LTA at start", true);

	/**
	 * This group uses the same pattern as the trigger group: a type URI, a slash-free field name
	 * with the false flag, and a display label.
	 */
	public static final TokenBase timeStatusType = TokenRegistry.createRegistered(875, "http://nmx.ca/05/types/TimeStatus", true);
	public static final TokenBase timeStatus = TokenRegistry.createRegistered(877, "timeStatus", false);
	public static final TokenBase timingStatusLabel = TokenRegistry.createRegistered(879, "Timing Status", true);

	public static final TokenBase sensorStatusType = TokenRegistry.createRegistered(881, "http://nmx.ca/05/types/SensorStatus", true);
	public static final TokenBase digitizerSensorStatus = TokenRegistry.createRegistered(883, "digitizer/sensor/status", false);
	public static final TokenBase sensorStatusLabel = TokenRegistry.createRegistered(885, "Sensor Status", true);
	
	/**
	 * These seven time-status URIs pair in order with gpsOffLabel through antennaShortLabel below.
	 * Reordering one list without the other breaks that match.
	 */
	public static final TokenBase gpsOffType = TokenRegistry.createRegistered(887, "http://nmx.ca/05/soh/timing/timestatus/gpsOff", true);
	public static final TokenBase gpsInitType = TokenRegistry.createRegistered(889, "http://nmx.ca/05/soh/timing/timestatus/gpsInit", true);
	public static final TokenBase gpsFailedType = TokenRegistry.createRegistered(891, "http://nmx.ca/05/soh/timing/timestatus/gpsFailed", true);
	public static final TokenBase timeOkType = TokenRegistry.createRegistered(893, "http://nmx.ca/05/soh/timing/timestatus/timeOK", true);
	public static final TokenBase badTimeType = TokenRegistry.createRegistered(895, "http://nmx.ca/05/soh/timing/timestatus/badTime", true);
	public static final TokenBase noAntennaType = TokenRegistry.createRegistered(897, "http://nmx.ca/05/soh/timing/timestatus/noAntenna", true);
	public static final TokenBase antennaShortType = TokenRegistry.createRegistered(899, "http://nmx.ca/05/soh/timing/timestatus/antennaShort", true);

	/**
	 * These labels follow the order of the time-status URIs above, one for one.
	 */
	public static final TokenBase gpsOffLabel = TokenRegistry.createRegistered(901, "GPS off", true);
	public static final TokenBase gpsInitLabel = TokenRegistry.createRegistered(903, "GPS Init", true);
	public static final TokenBase gpsFailedLabel = TokenRegistry.createRegistered(905, "GPS Failed", true);
	public static final TokenBase timeOkLabel = TokenRegistry.createRegistered(907, "Time OK", true);
	public static final TokenBase badTimeLabel = TokenRegistry.createRegistered(909, "Bad Time", true);
	public static final TokenBase noAntennaLabel = TokenRegistry.createRegistered(911, "No Antenna", true);
	public static final TokenBase antennaShortLabel = TokenRegistry.createRegistered(913, "Antenna Short", true);

	/**
	 * Each power group runs as field name, label, type URI. Later groups do not all keep this
	 * order.
	 */
	public static final TokenBase powerManager = TokenRegistry.createRegistered(915, "powerManager", false);
	public static final TokenBase powerManagerLabel = TokenRegistry.createRegistered(917, "Power Manager", true);
	public static final TokenBase powerManagerType = TokenRegistry.createRegistered(919, "http://nmx.ca/05/types/PowerManager", true);

	public static final TokenBase powerStatus = TokenRegistry.createRegistered(921, "powerStatus", false);
	public static final TokenBase powerStatusLabel = TokenRegistry.createRegistered(923, "Power Status", true);
	public static final TokenBase powerStatusType = TokenRegistry.createRegistered(925, "http://nmx.ca/05/types/Power/Status", true);

	/**
	 * These five power-state URIs pair in order with noPowerLabel through overCurrentLabel below.
	 * powerOkState lines up with powerLabel, whose text is "Power".
	 */
	public static final TokenBase noPowerError = TokenRegistry.createRegistered(927, "http://nmx.ca/05/soh/power/noPowerError", true);
	public static final TokenBase powerOkState = TokenRegistry.createRegistered(929, "http://nmx.ca/05/soh/power/powerOk", true);
	public static final TokenBase poweredError = TokenRegistry.createRegistered(931, "http://nmx.ca/05/soh/power/poweredError", true);
	public static final TokenBase noCurrentError = TokenRegistry.createRegistered(933, "http://nmx.ca/05/soh/power/noCurrent", true);
	public static final TokenBase overCurrentError = TokenRegistry.createRegistered(935, "http://nmx.ca/05/soh/power/overCurrent", true);

	public static final TokenBase noPowerLabel = TokenRegistry.createRegistered(937, "No Power", true);
	public static final TokenBase powerLabel = TokenRegistry.createRegistered(939, "Power", true);
	public static final TokenBase poweredLabel = TokenRegistry.createRegistered(941, "Powered", true);
	public static final TokenBase noCurrentLabel = TokenRegistry.createRegistered(943, "No Current", true);
	public static final TokenBase overCurrentLabel = TokenRegistry.createRegistered(945, "Over Current", true);

	/**
	 * severityTerm is the property URI, and the three values below share its path as a prefix.
	 */
	public static final TokenBase severityTerm = TokenRegistry.createRegistered(947, "http://nmx.ca/05/terms/severity", true);
	public static final TokenBase severityError = TokenRegistry.createRegistered(949, "http://nmx.ca/05/terms/severity/error", true);
	public static final TokenBase severityWarning = TokenRegistry.createRegistered(951, "http://nmx.ca/05/terms/severity/warning", true);
	public static final TokenBase severityOk = TokenRegistry.createRegistered(953, "http://nmx.ca/05/terms/severity/ok", true);

	/**
	 * This URI sits under data rather than types or terms.
	 */
	public static final TokenBase  timeRequestSent = TokenRegistry.createRegistered(955, "http://nmx.ca/05/data/timeRequestSent", true);
	public static final TokenBase retxRequestType = TokenRegistry.createRegistered(957, "http://nmx.ca/05/types/RetxRequest", true);

	public static final TokenBase message = TokenRegistry.createRegistered(959, "message", false);

	/**
	 * Unit URIs all sit under the units path. percentageUnit later in the class uses the "06"
	 * segment instead of "05".
	 */
	public static final TokenBase micrometresUnit = TokenRegistry.createRegistered(961, "http://nmx.ca/05/units/micrometres", true);
	public static final TokenBase microampsUnit = TokenRegistry.createRegistered(963, "http://nmx.ca/05/units/microamps", true);
	public static final TokenBase microvoltsUnit = TokenRegistry.createRegistered(965, "http://nmx.ca/05/units/microvolts", true);

	public static final TokenBase daysUnit = TokenRegistry.createRegistered(967, "http://nmx.ca/05/units/days", true);
	public static final TokenBase hoursUnit = TokenRegistry.createRegistered(969, "http://nmx.ca/05/units/hours", true);
	public static final TokenBase minutesUnit = TokenRegistry.createRegistered(971, "http://nmx.ca/05/units/minutes", true);

	public static final TokenBase bpsUnit = TokenRegistry.createRegistered(973, "http://nmx.ca/05/units/bps", true);

	public static final TokenBase contentEncodingTerm = TokenRegistry.createRegistered(975, "http://nmx.ca/05/terms/contentEncoding", true);
	public static final TokenBase zipContentEncoding = TokenRegistry.createRegistered(977, "http://nmx.ca/05/contentEncoding/zip", true);

	/**
	 * The name keeps its "OBSOLETE_" prefix. Being deprecated does not stop it registering id 979.
	 */
	@Deprecated
	public static final TokenBase obsoleteBandAlertMeta = TokenRegistry.createRegistered(979, "OBSOLETE_band/alert/meta", false);

	/**
	 * Each Apollo alert below follows the order field path, display label, type URI. Every alert
	 * type URI extends the .../types/Alert path held in alertType2.
	 */
	public static final TokenBase apolloAlert = TokenRegistry.createRegistered(981, "controller/apollo/alert", false);
	public static final TokenBase apolloAlertLabel = TokenRegistry.createRegistered(983, "Apollo Alert", true);
	public static final TokenBase alertType2 = TokenRegistry.createRegistered(985, "http://nmx.ca/05/types/Alert", true);

	/**
	 * The powerup and powerdown groups each add a second label and type pair, for mode and reason
	 * respectively, with no field path of their own.
	 */
	public static final TokenBase apolloAlertPowerup = TokenRegistry.createRegistered(987, "controller/apollo/alert/powerup", false);
	public static final TokenBase powerUpAlertLabel = TokenRegistry.createRegistered(989, "Power Up Alert", true);
	public static final TokenBase powerupAlertType = TokenRegistry.createRegistered(991, "http://nmx.ca/05/types/Alert/Powerup", true);
	public static final TokenBase powerUpModeLabel = TokenRegistry.createRegistered(993, "Power Up Mode", true);
	public static final TokenBase powerupModeType = TokenRegistry.createRegistered(995, "http://nmx.ca/05/types/Alert/Powerup/Mode", true);

	public static final TokenBase apolloAlertPowerdown = TokenRegistry.createRegistered(997, "controller/apollo/alert/powerdown", false);
	public static final TokenBase powerDownAlertLabel = TokenRegistry.createRegistered(999, "Power Down Alert", true);
	public static final TokenBase powerdownAlertType = TokenRegistry.createRegistered(1001, "http://nmx.ca/05/types/Alert/Powerdown", true);
	public static final TokenBase powerDownReasonLabel = TokenRegistry.createRegistered(1003, "Power Down Reason", true);
	public static final TokenBase powerdownReasonType = TokenRegistry.createRegistered(1005, "http://nmx.ca/05/types/Alert/Powerdown/Reason", true);

	/**
	 * Each datagap field comes as a triple: a path under controller/apollo/alert/datagap, a label,
	 * and a type URI under .../Alert/Datagap. Ids rise by two within and across the triples, from
	 * 1007 to 1041.
	 */
	public static final TokenBase apolloAlertDatagap = TokenRegistry.createRegistered(1007, "controller/apollo/alert/datagap", false);
	public static final TokenBase dataGapAlertLabel = TokenRegistry.createRegistered(1009, "Data Gap Alert", true);
	public static final TokenBase datagapAlertType = TokenRegistry.createRegistered(1011, "http://nmx.ca/05/types/Alert/Datagap", true);
	public static final TokenBase datagapBandIdField = TokenRegistry.createRegistered(1013, "controller/apollo/alert/datagap/bandid", false);
	public static final TokenBase dataGapBandIdLabel = TokenRegistry.createRegistered(1015, "Data Gap Band ID", true);
	public static final TokenBase datagapBandIdType = TokenRegistry.createRegistered(1017, "http://nmx.ca/05/types/Alert/Datagap/BandId", true);
	public static final TokenBase datagapStartTimeField = TokenRegistry.createRegistered(1019, "controller/apollo/alert/datagap/startTime", false);
	public static final TokenBase dataGapStartTimeLabel = TokenRegistry.createRegistered(1021, "Data Gap Start Time", true);
	public static final TokenBase datagapStartTimeType = TokenRegistry.createRegistered(1023, "http://nmx.ca/05/types/Alert/Datagap/StartTime", true);
	public static final TokenBase datagapEndTimeField = TokenRegistry.createRegistered(1025, "controller/apollo/alert/datagap/endTime", false);
	public static final TokenBase dataGapEndTimeLabel = TokenRegistry.createRegistered(1027, "Data Gap End Time", true);
	public static final TokenBase datagapEndTimeType = TokenRegistry.createRegistered(1029, "http://nmx.ca/05/types/Alert/Datagap/EndTime", true);
	public static final TokenBase datagapFirstSeqNoField = TokenRegistry.createRegistered(1031, "controller/apollo/alert/datagap/firstSeqNo", false);
	public static final TokenBase dataGapFirstSeqNoLabel = TokenRegistry.createRegistered(1033, "Data Gap First Sequence Number", true);
	public static final TokenBase datagapFirstSeqNoType = TokenRegistry.createRegistered(1035, "http://nmx.ca/05/types/Alert/Datagap/FirstSeqNo", true);
	public static final TokenBase datagapLastSeqNoField = TokenRegistry.createRegistered(1037, "controller/apollo/alert/datagap/lastSeqNo", false);
	public static final TokenBase dataGapLastSeqNoLabel = TokenRegistry.createRegistered(1039, "Data Gap Last Sequence Number", true);
	public static final TokenBase datagapLastSeqNoType = TokenRegistry.createRegistered(1041, "http://nmx.ca/05/types/Alert/Datagap/LastSeqNo", true);

	/**
	 * configState uses the bare "config/state" path, without the controller/apollo prefix its
	 * alert group uses.
	 */
	public static final TokenBase apolloConfigAlert = TokenRegistry.createRegistered(1043, "controller/apollo/alert/config", false);
	public static final TokenBase configurationAlertLabel = TokenRegistry.createRegistered(1045, "Configuration Alert", true);
	public static final TokenBase configAlertType = TokenRegistry.createRegistered(1047, "http://nmx.ca/05/types/Alert/Config", true);	
	public static final TokenBase configState = TokenRegistry.createRegistered(1049, "config/state", false);
	public static final TokenBase configurationStateLabel = TokenRegistry.createRegistered(1051, "Configuration State", true);
	public static final TokenBase configStateType = TokenRegistry.createRegistered(1053, "http://nmx.ca/05/types/Alert/Config/State", true);	

	public static final TokenBase apolloErrorAlert = TokenRegistry.createRegistered(1055, "controller/apollo/alert/error", false);
	public static final TokenBase errorAlertLabel = TokenRegistry.createRegistered(1057, "Error Alert", true);
	public static final TokenBase errorAlertType = TokenRegistry.createRegistered(1059, "http://nmx.ca/05/types/Alert/Error", true);	

	/**
	 * This one is a full URI, so it takes the true flag like the other URIs, even though it is
	 * deprecated.
	 */
	@Deprecated
	public static final TokenBase obsoleteAlerts = TokenRegistry.createRegistered(1061, "http://nmx.ca/05/OBSOLETE_payload/alerts", true);	

	/**
	 * This group runs field, type, label, unlike the datagap triples above, which run field,
	 * label, type.
	 */
	public static final TokenBase datagapInfoField = TokenRegistry.createRegistered(1063, "controller/apollo/alert/datagap/info", false);
	public static final TokenBase datagapInfoType = TokenRegistry.createRegistered(1065, "http://nmx.ca/05/types/Alert/Datagap/Info", true);	
	public static final TokenBase dataGapInformationLabel = TokenRegistry.createRegistered(1067, "Data Gap Information", true);	

	public static final TokenBase instrumentType = TokenRegistry.createRegistered(1069, "http://nmx.ca/05/types/Instrument", true);	
	public static final TokenBase serialNumberTerm = TokenRegistry.createRegistered(1071, "http://nmx.ca/05/terms/serialNumber", true);	
	public static final TokenBase validValueTerm = TokenRegistry.createRegistered(1073, "http://nmx.ca/05/terms/validValue", true);	

	public static final TokenBase validatorTerm = TokenRegistry.createRegistered(1075, "http://nmx.ca/05/terms/validator", true);	
	public static final TokenBase oldestSeqNoDetailsType = TokenRegistry.createRegistered(1077, "http://nmx.ca/05/types/OldestSequenceNumber/Details", true);	

	/**
	 * These are the published RDF and RDF Schema URIs. Any change to their spelling stops them
	 * matching the same terms used outside this class.
	 */
	public static final TokenBase rdfSubClassOf = TokenRegistry.createRegistered(1079, "http://www.w3.org/2000/01/rdf-schema#subClassOf", true);
	public static final TokenBase rdfSubPropertyOf = TokenRegistry.createRegistered(1081, "http://www.w3.org/2000/01/rdf-schema#subPropertyOf", true);
	public static final TokenBase rdfSeq = TokenRegistry.createRegistered(1083, "http://www.w3.org/1999/02/22-rdf-syntax-ns#Seq", true);
	public static final TokenBase rdfsComment = TokenRegistry.createRegistered(1085, "http://www.w3.org/2000/01/rdf-schema#comment", true);

	/**
	 * From here the URIs mix "06" and "05" path segments within one block. groupType,
	 * closedGroupType, maxEntriesTerm and several others stay on "05".
	 */
	public static final TokenBase modelTerm = TokenRegistry.createRegistered(1087, "http://nmx.ca/06/terms/model", true);
	public static final TokenBase sortOrderTerm = TokenRegistry.createRegistered(1089, "http://nmx.ca/06/terms/sortOrder", true);
	public static final TokenBase asciiForwardSort = TokenRegistry.createRegistered(1091, "http://nmx.ca/06/sortOrder/ascii/forward", true);
	public static final TokenBase asciiReverseSort = TokenRegistry.createRegistered(1093, "http://nmx.ca/06/sortOrder/ascii/reverse", true);
	public static final TokenBase numericForwardSort = TokenRegistry.createRegistered(1095, "http://nmx.ca/06/sortOrder/numeric/forward", true);
	public static final TokenBase numericReverseSort = TokenRegistry.createRegistered(1097, "http://nmx.ca/06/sortOrder/numeric/reverse", true);
	public static final TokenBase validatorType = TokenRegistry.createRegistered(1099, "http://nmx.ca/06/types/Validator", true);
	public static final TokenBase validatorValuesType = TokenRegistry.createRegistered(1101, "http://nmx.ca/06/types/Validator/Values", true);
	public static final TokenBase validatorIpAddressType = TokenRegistry.createRegistered(1103, "http://nmx.ca/06/types/Validator/IpAddress", true);
	public static final TokenBase validatorBooleanType = TokenRegistry.createRegistered(1105, "http://nmx.ca/06/types/Validator/Boolean", true);
	public static final TokenBase validatorRangeType = TokenRegistry.createRegistered(1107, "http://nmx.ca/06/types/Validator/Range", true);
	public static final TokenBase groupType = TokenRegistry.createRegistered(1109, "http://nmx.ca/05/types/Group", true);
	public static final TokenBase closedGroupType = TokenRegistry.createRegistered(1111, "http://nmx.ca/05/types/ClosedGroup", true);
	public static final TokenBase viewType = TokenRegistry.createRegistered(1113, "http://nmx.ca/06/types/View", true);
	public static final TokenBase viewCompositeType = TokenRegistry.createRegistered(1115, "http://nmx.ca/06/types/View/Composite", true);
	public static final TokenBase viewItemType = TokenRegistry.createRegistered(1117, "http://nmx.ca/06/types/View/Item", true);
	public static final TokenBase viewCompositeTableType = TokenRegistry.createRegistered(1119, "http://nmx.ca/06/types/View/Composite/Table", true);
	public static final TokenBase viewCompositeRowType = TokenRegistry.createRegistered(1121, "http://nmx.ca/06/types/View/Composite/Row", true);	

	public static final TokenBase maxEntriesTerm = TokenRegistry.createRegistered(1123, "http://nmx.ca/05/terms/maxEntries", true);
	/**
	 * Unlike its neighbours, this URI has no terms or types segment.
	 */
	public static final TokenBase infiniteTerm = TokenRegistry.createRegistered(1125, "http://nmx.ca/05/infinite", true);
	public static final TokenBase ipAddressType = TokenRegistry.createRegistered(1127, "http://nmx.ca/05/types/IpAddress", true);	
	public static final TokenBase enableType = TokenRegistry.createRegistered(1129, "http://nmx.ca/05/types/Enable", true);

	// ------------------------------------------------------------------------
	//  Permission
	// ------------------------------------------------------------------------
	public static final TokenBase permissionTerm = TokenRegistry.createRegistered(1131, "http://nmx.ca/05/terms/permission", true);
	
	/**
	 * These are the published XML Schema URIs. minInclusive and maxInclusive are range facets, and
	 * the rest are datatypes. The strings must stay exactly as the standard spells them.
	 */
	public static final TokenBase minInclusiveXsd = TokenRegistry.createRegistered(1133, "http://www.w3.org/2001/XMLSchema#minInclusive", true);
	public static final TokenBase maxInclusiveXsd = TokenRegistry.createRegistered(1135, "http://www.w3.org/2001/XMLSchema#maxInclusive", true);
	public static final TokenBase xsdBoolean = TokenRegistry.createRegistered(1137, "http://www.w3.org/2001/XMLSchema#boolean", true);
	public static final TokenBase xsdDecimal = TokenRegistry.createRegistered(1139, "http://www.w3.org/2001/XMLSchema#decimal", true);
	public static final TokenBase xsdString = TokenRegistry.createRegistered(1141, "http://www.w3.org/2001/XMLSchema#string", true);
	public static final TokenBase xsdInteger = TokenRegistry.createRegistered(1143, "http://www.w3.org/2001/XMLSchema#integer", true);
	public static final TokenBase xsdAnyUri = TokenRegistry.createRegistered(1145, "http://www.w3.org/2001/XMLSchema#anyURI", true);

	/**
	 * This is a separate ipAddress datatype URI under "06", apart from the ipAddressType URI under
	 * "05" types above.
	 */
	public static final TokenBase ipAddressDataType = TokenRegistry.createRegistered(1147, "http://nmx.ca/06/dataType/ipAddress", true);
	public static final TokenBase datatypeTerm = TokenRegistry.createRegistered(1149, "http://nmx.ca/05/terms/datatype", true);
	public static final TokenBase modTerm = TokenRegistry.createRegistered(1151, "http://nmx.ca/05/terms/mod", true);
	public static final TokenBase errorTerm = TokenRegistry.createRegistered(1153, "http://nmx.ca/05/terms/error", true);
	public static final TokenBase infoTerm = TokenRegistry.createRegistered(1155, "http://nmx.ca/05/terms/info", true);
	public static final TokenBase warningTerm = TokenRegistry.createRegistered(1157, "http://nmx.ca/05/terms/warning", true);
	public static final TokenBase apolloType = TokenRegistry.createRegistered(1159, "http://nmx.ca/05/types/Apollo", true);
	public static final TokenBase viewValidValuesType = TokenRegistry.createRegistered(1161, "http://nmx.ca/06/types/View/ValidValues", true);
	// ------------------------------------------------------------------------
	//  Table
	// ------------------------------------------------------------------------
	public static final TokenBase tableTerm = TokenRegistry.createRegistered(1163, "table", false);
	
	/**
	 * These bare names take the false flag, like the slash paths.
	 */
	public static final TokenBase defaultViewTerm = TokenRegistry.createRegistered(1165, "defaultView", false);
	public static final TokenBase validatorRefTerm = TokenRegistry.createRegistered(1167, "validator", false);
	public static final TokenBase seqTerm = TokenRegistry.createRegistered(1169, "seq", false);
	public static final TokenBase dataConversionDescriptionType = TokenRegistry.createRegistered(1171, "http://nmx.ca/06/types/DataConversion/Description", true);
	public static final TokenBase dataConversionInputType = TokenRegistry.createRegistered(1173, "http://nmx.ca/06/types/DataConversion/Input", true);
	public static final TokenBase dataConversionOutputType = TokenRegistry.createRegistered(1175, "http://nmx.ca/06/types/DataConversion/Output", true);
	public static final TokenBase formatTerm = TokenRegistry.createRegistered(1177, "http://nmx.ca/06/terms/format", true);
	public static final TokenBase filenameTerm = TokenRegistry.createRegistered(1179, "http://nmx.ca/06/terms/filename", true);
	public static final TokenBase locationTerm = TokenRegistry.createRegistered(1181, "http://nmx.ca/06/terms/location", true);
	public static final TokenBase seedDataRecordLengthTerm = TokenRegistry.createRegistered(1183, "http://nmx.ca/06/terms/seed/dataRecord/length", true);
	public static final TokenBase miniSeedFormat = TokenRegistry.createRegistered(1185, "http://nmx.ca/06/dataFormat/miniSeed", true);
	public static final TokenBase segyFormat = TokenRegistry.createRegistered(1187, "http://nmx.ca/06/dataFormat/segy", true);
	public static final TokenBase seisanFormat = TokenRegistry.createRegistered(1189, "http://nmx.ca/06/dataFormat/seisan", true);
	public static final TokenBase dataConversionDescription = TokenRegistry.createRegistered(1191, "dataConversionDescription", false);
	/**
	 * This concatenates the TokenBase object, so the text comes from its toString. It also relies
	 * on dataConversionDescription being declared earlier in the class. If that field moved below
	 * this one, it would still be null when this initializer runs, and the name would start with
	 * "null".
	 */
	public static final TokenBase dataConversionInputTerm = TokenRegistry.createRegistered(1193, Terms.dataConversionDescription + "/input", false);
	public static final TokenBase dataConversionOutputTerm = TokenRegistry.createRegistered(1195, Terms.dataConversionDescription + "/output", false);
	public static final TokenBase percentageUnit = TokenRegistry.createRegistered(1197, "http://nmx.ca/06/units/percentage", true);
	public static final TokenBase validatorIpAddressMaskType = TokenRegistry.createRegistered(1199, "http://nmx.ca/06/types/Validator/IpAddress/Mask", true);
	public static final TokenBase activeChoiceType = TokenRegistry.createRegistered(1201, "http://nmx.ca/05/types/ActiveChoice", true);
	public static final TokenBase templateTerm = TokenRegistry.createRegistered(1203, "http://nmx.ca/06/terms/template", true);
	public static final TokenBase validatorViewTerm = TokenRegistry.createRegistered(1205, "http://nmx.ca/06/terms/validatorView", true);
	/**
	 * The range field itself is a bare name. Its inclusive start and end markers are full URIs.
	 */
	public static final TokenBase timeRangeTerm = TokenRegistry.createRegistered(1207, "timeRange", false);
	public static final TokenBase inclusiveStartTerm = TokenRegistry.createRegistered(1209, "http://nmx.ca/06/terms/inclusiveStart", true);
	public static final TokenBase inclusiveEndTerm = TokenRegistry.createRegistered(1211, "http://nmx.ca/06/terms/inclusiveEnd", true);
	public static final TokenBase urlType = TokenRegistry.createRegistered(1213, "http://nmx.ca/06/types/Url", true);
	public static final TokenBase validatorStringType = TokenRegistry.createRegistered(1215, "http://nmx.ca/06/types/Validator/String", true);
	public static final TokenBase dataAvailabilityType = TokenRegistry.createRegistered(1217, "http://nmx.ca/06/types/DataAvailabllity", true);
	public static final TokenBase isAllAvailableTerm = TokenRegistry.createRegistered(1219, "http://nmx.ca/06/terms/isAllAvailable", true);
	/**
	 * These digitizer configuration paths use the false flag. The trigger filter and detector
	 * paths nest under digitizer/trigger alongside the earlier trigger entry paths.
	 */
	public static final TokenBase digitizerSampleRate = TokenRegistry.createRegistered(1221, "digitizer/sampleRate", false);
	public static final TokenBase digitizerOutputChannels = TokenRegistry.createRegistered(1223, "digitizer/outputChannels", false);
	public static final TokenBase digitizerDcRemovalEnable = TokenRegistry.createRegistered(1225, "digitizer/dcRemovalEnable", false);
	public static final TokenBase digitizerDcRemovalCutoff = TokenRegistry.createRegistered(1227, "digitizer/dcRemovalCutoff", false);
	public static final TokenBase digitizerFramesPerPacket = TokenRegistry.createRegistered(1229, "digitizer/framesPerPacket", false);
	public static final TokenBase digitizerFrontEndInputRange = TokenRegistry.createRegistered(1231, "digitizer/frontEnd/inputRange", false);
	public static final TokenBase digitizerFrontEndInputImpedance = TokenRegistry.createRegistered(1233, "digitizer/frontEnd/inputImpedance", false);
	public static final TokenBase digitizerFrontEndDitherEnable = TokenRegistry.createRegistered(1235, "digitizer/frontEnd/ditherEnable", false);
	public static final TokenBase digitizerFrontEndSoftwareGain = TokenRegistry.createRegistered(1237, "digitizer/frontEnd/softwareGain", false);
	public static final TokenBase digitizerFrontEndHardClipEnable = TokenRegistry.createRegistered(1239, "digitizer/frontEnd/hardClipEnable", false);
	public static final TokenBase digitizerFrontEndInputMode = TokenRegistry.createRegistered(1241, "digitizer/frontEnd/inputMode", false);
	public static final TokenBase digitizerTriggerEnableChannel = TokenRegistry.createRegistered(1243, "digitizer/trigger/enableChannel", false);
	public static final TokenBase digitizerTriggerFilter = TokenRegistry.createRegistered(1245, "digitizer/trigger/filter", false);
	public static final TokenBase digitizerTriggerDetectors = TokenRegistry.createRegistered(1247, "digitizer/trigger/detectors", false);
	public static final TokenBase digitizerTriggerDetector = TokenRegistry.createRegistered(1249, "digitizer/trigger/detector", false);
	public static final TokenBase digitizerTriggerFilterHighPassOrder = TokenRegistry.createRegistered(1251, "digitizer/trigger/filter/highPassOrder", false);
	public static final TokenBase digitizerTriggerFilterLowPassOrder = TokenRegistry.createRegistered(1253, "digitizer/trigger/filter/lowPassOrder", false);
	public static final TokenBase digitizerTriggerFilterHighPassFrequency = TokenRegistry.createRegistered(1255, "digitizer/trigger/filter/highPassFrequency", false);
	public static final TokenBase digitizerTriggerFilterLowPassFrequency = TokenRegistry.createRegistered(1257, "digitizer/trigger/filter/lowPassFrequency", false);
	public static final TokenBase digitizerTriggerDetectorStaTimeConstant = TokenRegistry.createRegistered(1259, "digitizer/trigger/detector/staTimeConstant", false);
	public static final TokenBase digitizerTriggerDetectorLtaTimeConstant = TokenRegistry.createRegistered(1261, "digitizer/trigger/detector/ltaTimeConstant", false);
	public static final TokenBase digitizerTriggerDetectorOnRatio = TokenRegistry.createRegistered(1263, "digitizer/trigger/detector/onRatio", false);
	public static final TokenBase digitizerTriggerDetectorOffRatio = TokenRegistry.createRegistered(1265, "digitizer/trigger/detector/offRatio", false);
}
