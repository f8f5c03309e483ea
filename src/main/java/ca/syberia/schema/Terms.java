package ca.syberia.schema;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds namespace URI strings and symbol constants built from them. Static fields are initialized
 * in the order they appear, so each Symbol.createRegistered call runs once, in textual order, when
 * the class is first initialized. Reordering declarations changes that call order.
 */
public class Terms {

    /**
     * Every symbol here gets a fixed number and a name, and no number repeats within this class.
     * Pick an unused number for a new symbol. This entry's short name is separate from
     * CONTROLLER_ETHERNET_PAYLOAD (92), which uses the full payload URI.
     */
    public static final TokenBase CONTROLLER_ETHERNET = Symbol.createRegistered(1601, "controller/ethernet", false);
    /**
     * This literal is the same text as NMX_08_TYPES_NS + "Antares". Because it is written out, a
     * change to NMX_08_NS does not reach it, so the two must be kept in step by hand.
     */
    public static final TokenBase antaresType = Symbol.createRegistered(2947, "http://nmx.ca/08/types/Antares", true);

    /**
     * 3000 is only the starting capacity. The list grows past it on demand, and the size of the
     * list has no link to the symbol numbers.
     */
    static volatile List<Symbol> REGISTRY = new ArrayList<Symbol>(3000);

    /**
     * Each segment ends in "/", so appending it to a namespace that already ends in "/" gives a
     * valid prefix for further names.
     */
    private static final String UNITS_SEGMENT = "units/";
    private static final String TYPES_SEGMENT = "types/";
    private static final String TERMS_SEGMENT = "terms/";


    /**
     * Well-known namespace URIs.
     */

    public static final String NMX_04_NS = "http://nmx.ca/04/";
    public static final String NMX_05_NS = "http://nmx.ca/05/";
    public static final String NMX_06_NS = "http://nmx.ca/06/";
    public static final String NMX_07_NS = "http://nmx.ca/07/";
    public static final String NMX_08_NS = "http://nmx.ca/08/";
    public static final String NMX_09_NS = "http://nmx.ca/09/";
    public static final String NMX_10_NS = "http://nmx.ca/10/";

    public static final String NMX_05_TERMS_NS = NMX_05_NS + TERMS_SEGMENT;
    public static final String NMX_06_TERMS_NS = NMX_06_NS + TERMS_SEGMENT;
    public static final String NMX_07_TERMS_NS = NMX_07_NS + TERMS_SEGMENT;
    public static final String NMX_08_TERMS_NS = NMX_08_NS + TERMS_SEGMENT;
    public static final String NMX_09_TERMS_NS = NMX_09_NS + TERMS_SEGMENT;
    public static final String NMX_10_TERMS_NS = NMX_10_NS + TERMS_SEGMENT;


    public static final String NMX_05_TYPES_NS = NMX_05_NS + TYPES_SEGMENT;
    public static final String NMX_06_TYPES_NS = NMX_06_NS + TYPES_SEGMENT;
    public static final String NMX_07_TYPES_NS = NMX_07_NS + TYPES_SEGMENT;
    public static final String NMX_08_TYPES_NS = NMX_08_NS + TYPES_SEGMENT;
    public static final String NMX_09_TYPES_NS = NMX_09_NS + TYPES_SEGMENT;
    public static final String NMX_10_TYPES_NS = NMX_10_NS + TYPES_SEGMENT;


    public static final String NMX_05_UNITS_NS = NMX_05_NS + UNITS_SEGMENT;
    public static final String NMX_06_UNITS_NS = NMX_06_NS + UNITS_SEGMENT;
    /**
     * Units namespaces exist only for versions 05, 06 and 08. Every unit symbol in this class uses
     * NMX_05_UNITS_NS.
     */
    public static final String NMX_08_UNITS_NS = NMX_08_NS + UNITS_SEGMENT;


    public static final String DC_NS = "http://purl.org/dc/";
    public static final String DC_TERMS_NS = DC_NS + "terms/";
    public static final String DC_ELEMENTS_NS = DC_NS + "elements/1.1/";
    public static final String XSD_NS = "http://www.w3.org/2001/XMLSchema#";
    public static final String RDF_NS = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
    public static final String RDFS_NS = "http://www.w3.org/2000/01/rdf-schema#";
    public static final String PROJECT_STATUS_NS = "http://nmx.ca/07/types/Project/Status/";


    private Terms() {
        // prevent instantiation
    }

    /**
     * Adds a symbol to the registry.
     */
    static void register(Symbol symbol) {
        // Appends in call order. ArrayList accepts both null and duplicates, so nothing is
        // rejected here, and a symbol passed twice is stored twice.
        REGISTRY.add(symbol);
    }

    // =========================================================================
    // bands
    public static final TokenBase BRDF_TYPE = Symbol.createRegistered(1, "application/dns.ca.nmx.brdf", true);
    public static final TokenBase STEIM1_TYPE = Symbol.createRegistered(3, "application/dns.ca.nmx.steim1", true);

    public static final TokenBase SAMPLE_RATE = Symbol.createRegistered(5, NMX_04_NS + "NP/sampleRate", true);
    public static final TokenBase NUM_SAMPLES = Symbol.createRegistered(7, NMX_04_NS + "NP/numSamples", true);

    /**
     * In this class, short path names such as "band/..." pass false as the last argument, and
     * every full URI name passes true.
     */
    public static final TokenBase TIME_SERIES_1 = Symbol.createRegistered(9, "band/timeSeries1", false);
    public static final TokenBase TIME_SERIES_2 = Symbol.createRegistered(11, "band/timeSeries2", false);
    public static final TokenBase TIME_SERIES_3 = Symbol.createRegistered(13, "band/timeSeries3", false);
    public static final TokenBase PAYLOAD_TIME_SERIES = Symbol.createRegistered(15, NMX_04_NS + "payload/timeSeries", true);
    public static final TokenBase CHANNEL_NAME = Symbol.createRegistered(17, NMX_05_TERMS_NS + "channelName", true);


    public static final TokenBase DIGITIZER_TIME_SERIES_1 = Symbol.createRegistered(19, "digitizer/timeSeries1", false);
    public static final TokenBase DIGITIZER_TIME_SERIES_2 = Symbol.createRegistered(21, "digitizer/timeSeries2", false);
    public static final TokenBase DIGITIZER_TIME_SERIES_3 = Symbol.createRegistered(23, "digitizer/timeSeries3", false);

    public static final TokenBase SOH_ARM = Symbol.createRegistered(25, "band/soh/arm", false);
    public static final TokenBase SOH_CONTROLLER = Symbol.createRegistered(27, "band/soh/controller", false);
    public static final TokenBase SOH_DSP = Symbol.createRegistered(29, "band/soh/dsp", false);

    public static final TokenBase LOG_APOLLO = Symbol.createRegistered(31, "band/log/apollo", false);
    public static final TokenBase LOG_ARM = Symbol.createRegistered(33, "band/log/arm", false);
    public static final TokenBase LOG_DSP = Symbol.createRegistered(35, "band/log/dsp", false);

    public static final TokenBase CONFIG_BAND = Symbol.createRegistered(37, "band/config", false);

    // channel types
    public static final TokenBase SOH_ADCS = Symbol.createRegistered(39, NMX_04_NS + "payload/soh/adcs", true);
    public static final TokenBase SOH_GPS = Symbol.createRegistered(41, NMX_04_NS + "payload/soh/gps", true);
    public static final TokenBase SOH_POWER = Symbol.createRegistered(43, NMX_04_NS + "payload/soh/power", true);
    public static final TokenBase SOH_TIMING = Symbol.createRegistered(45, NMX_04_NS + "payload/soh/timing", true);
    public static final TokenBase SOH_STORAGE = Symbol.createRegistered(47, NMX_04_NS + "payload/soh/storage", true);

    public static final TokenBase TIME_SERIES_4 = Symbol.createRegistered(49, "band/timeSeries4", false);
    public static final TokenBase TIME_SERIES_5 = Symbol.createRegistered(51, "band/timeSeries5", false);
    public static final TokenBase TIME_SERIES_6 = Symbol.createRegistered(53, "band/timeSeries6", false);

    public static final TokenBase TIME_SERIES_101 = Symbol.createRegistered(55, "band/timeSeries101", false);
    public static final TokenBase TIME_SERIES_102 = Symbol.createRegistered(57, "band/timeSeries102", false);
    public static final TokenBase TIME_SERIES_103 = Symbol.createRegistered(59, "band/timeSeries103", false);
    /**
     * Numbers 61 to 63 are not used by any symbol in this class.
     */
    public static final TokenBase TRIGGER = Symbol.createRegistered(64, "band/trigger", false);

    /**
     * A meta band's name is its band's name plus "/meta", for example "band/timeSeries1" becomes
     * "band/timeSeries1/meta". The two constants are separate symbols with separate numbers.
     */
    public static final TokenBase TIME_SERIES_1_META = Symbol.createRegistered(65, "band/timeSeries1/meta", false);
    public static final TokenBase TRIGGER_META = Symbol.createRegistered(66, "band/trigger/meta", false);
    public static final TokenBase TIME_SERIES_2_META = Symbol.createRegistered(67, "band/timeSeries2/meta", false);

    public static final TokenBase SYSTEM_INFO_STATUS = Symbol.createRegistered(68, NMX_07_NS + "payload/systemInfo/status", true);

    public static final TokenBase TIME_SERIES_3_META = Symbol.createRegistered(69, "band/timeSeries3/meta", false);
    public static final TokenBase LOCATION = Symbol.createRegistered(70, NMX_06_NS + "payload/location", true);

    public static final TokenBase SOH_ARM_META = Symbol.createRegistered(71, "band/soh/arm/meta", false);
    public static final TokenBase TRIGGER_ENTRY = Symbol.createRegistered(72, NMX_05_NS + "payload/triggerEntry", true);

    public static final TokenBase LOG_APOLLO_META = Symbol.createRegistered(73, "band/log/apollo/meta", false);
    public static final TokenBase SOH_PACKET_STREAM = Symbol.createRegistered(74, NMX_06_NS + "payload/soh/packetStream", true);

    public static final TokenBase LOG_ARM_META = Symbol.createRegistered(75, "band/log/arm/meta", false);
    public static final TokenBase SOH_INSTRUMENT = Symbol.createRegistered(76, NMX_06_NS + "payload/soh/instrument", true);

    public static final TokenBase LOG_DSP_META = Symbol.createRegistered(77, "band/log/dsp/meta", false);
    public static final TokenBase CONTROLLER_STORAGE_ON_DEMAND = Symbol.createRegistered(78, NMX_06_NS + "payload/soh/controller/storage/onDemand", true);

    public static final TokenBase SOH_CONTROLLER_META = Symbol.createRegistered(79, "band/soh/controller/meta", false);
    public static final TokenBase INSTRUMENT_POWER_ON_DEMAND = Symbol.createRegistered(80, NMX_06_NS + "payload/soh/instrument/power/onDemand", true);

    public static final TokenBase SOH_DSP_META = Symbol.createRegistered(81, "band/soh/dsp/meta", false);
    public static final TokenBase CONTROLLER_TIME_NUM_PACKET_ON_DEMAND = Symbol.createRegistered(82, NMX_06_NS + "payload/controller/timeNumPacket/onDemand", true);

    public static final TokenBase CONFIG_BAND_META = Symbol.createRegistered(83, "band/config/meta", false);
    public static final TokenBase BRDF_BLOCK_TYPE = Symbol.createRegistered(84, "application/dns.ca.nmx.brdf-block", true);

    // user types
    public static final TokenBase LOG_ENTRY_PAYLOAD = Symbol.createRegistered(85, NMX_04_NS + "payload/logEntry", true);

    public static final TokenBase ALERT_META = Symbol.createRegistered(86, "band/alert/meta", false);
    public static final TokenBase CONFIG_DOCUMENT = Symbol.createRegistered(87, NMX_04_NS + "payload/configDocument", true);

    public static final TokenBase ALERTS = Symbol.createRegistered(88, NMX_05_NS + "payload/alerts", true);
    public static final TokenBase METADATA_DOCUMENT = Symbol.createRegistered(89, NMX_04_NS + "payload/metadataDocument", true);

    public static final TokenBase NP_TYPE = Symbol.createRegistered(90, "application/dns.ca.nmx.np", false);
    public static final TokenBase SYSTEM = Symbol.createRegistered(91, NMX_04_NS + "payload/system", true);

    public static final TokenBase CONTROLLER_ETHERNET_PAYLOAD = Symbol.createRegistered(92, NMX_06_NS + "payload/controller/ethernet", true);
    public static final TokenBase GPS_SATELLITE = Symbol.createRegistered(93, NMX_04_NS + "payload/gpsSatellite", true);

    public static final TokenBase SOH_INSTRUMENT_BAND = Symbol.createRegistered(94, "band/soh/instrument", false);
    public static final TokenBase ALERT = Symbol.createRegistered(95, "band/alert", false);

    public static final TokenBase SOH_INSTRUMENT_META = Symbol.createRegistered(96, "band/soh/instrument/meta", false);
    public static final TokenBase TOKENS = Symbol.createRegistered(97, "application/dns.ca.nmx.tokens", true);

    public static final TokenBase NAQS_INFO = Symbol.createRegistered(98, "band/naqsInfo", false);
    public static final TokenBase NMXP_TYPE = Symbol.createRegistered(99, "application/dns.ca.nmx.nmxp", true);

    public static final TokenBase NAQS_INFO_META = Symbol.createRegistered(100, "band/naqsInfo/meta", false);
    public static final TokenBase OCTET_STREAM = Symbol.createRegistered(101, "application/octet-stream", true);

    public static final TokenBase SOH_ACQUISITION = Symbol.createRegistered(102, "band/soh/acquisition", false);
    public static final TokenBase RDF_XML = Symbol.createRegistered(103, "application/rdf+xml", true);

    public static final TokenBase SOH_ACQUISITION_META = Symbol.createRegistered(104, "band/soh/acquisition/meta", false);
    public static final TokenBase TURTLE = Symbol.createRegistered(105, "application/turtle", true);

    public static final TokenBase RETX_TYPE = Symbol.createRegistered(106, "application/dns.ca.nmx.retx", true);
    public static final TokenBase RDF_VALUE = Symbol.createRegistered(107, RDF_NS + "value", true);

    public static final TokenBase RETX = Symbol.createRegistered(108, NMX_04_NS + "payload/retx", true);
    public static final TokenBase RDF_SUBJECT = Symbol.createRegistered(109, RDF_NS + "subject", true);

    public static final TokenBase ACQUISITION_TOTALS = Symbol.createRegistered(110, NMX_08_NS + "payload/soh/acquisition/totals", true);
    public static final TokenBase RDF_PREDICATE = Symbol.createRegistered(111, RDF_NS + "predicate", true);

    public static final TokenBase ACQUISITION_TIME_SERIES = Symbol.createRegistered(112, NMX_08_NS + "payload/soh/acquisition/timeSeries", true);
    public static final TokenBase RDF_OBJECT = Symbol.createRegistered(113, RDF_NS + "object", true);

    public static final TokenBase TIME_SERIES_4_META = Symbol.createRegistered(114, "band/timeSeries4/meta", false);
    public static final TokenBase RDF_STATEMENT = Symbol.createRegistered(115, RDF_NS + "Statement", true);

    public static final TokenBase TIME_SERIES_5_META = Symbol.createRegistered(116, "band/timeSeries5/meta", false);
    public static final TokenBase RDF_BAG = Symbol.createRegistered(117, RDF_NS + "Bag", true);

    public static final TokenBase TIME_SERIES_6_META = Symbol.createRegistered(118, "band/timeSeries6/meta", false);
    public static final TokenBase RDF_NS_ROOT = Symbol.createRegistered(119, RDF_NS.substring(0, RDF_NS.length() - 1), true);

    /**
     * Number 120 is not used by any symbol in this class.
     */
    public static final TokenBase RDFS_LABEL = Symbol.createRegistered(121, RDFS_NS + "label", true);
    public static final TokenBase SOH_MODEM_CONFIG = Symbol.createRegistered(122, "band/soh/modem/config", false);

    public static final TokenBase RDF_TYPE = Symbol.createRegistered(123, RDF_NS + "type", true);

    /**
     * Number 124 is not used by any symbol in this class.
     */
    public static final TokenBase DC_DATE = Symbol.createRegistered(125, DC_ELEMENTS_NS + "date", true);
    public static final TokenBase TDMA_CONFIG = Symbol.createRegistered(126, NMX_09_NS + "payload/soh/tdma/config", true);

    public static final TokenBase DC_HAS_PART = Symbol.createRegistered(127, DC_TERMS_NS + "hasPart", true);
    public static final TokenBase TDMA_RX_SLOT = Symbol.createRegistered(128, NMX_08_NS + "payload/soh/tdma/rxSlot", true);

    public static final TokenBase DC_IS_PART_OF = Symbol.createRegistered(129, DC_TERMS_NS + "isPartOf", true);
    public static final TokenBase TDMA_TX_SLOT = Symbol.createRegistered(130, NMX_08_NS + "payload/soh/tdma/txSlot", true);

    @Deprecated
    public static final TokenBase HAS_GROUP = Symbol.createRegistered(131, NMX_05_TERMS_NS + "hasGroup", true);
    public static final TokenBase COMMIT_STATE_STATUS = Symbol.createRegistered(132, NMX_08_NS + "payload/commitState/status", true);

    public static final TokenBase TERMS_UNITS = Symbol.createRegistered(133, NMX_05_TERMS_NS + "units", true);
    public static final TokenBase SOH_TRIDENT_META = Symbol.createRegistered(134, "band/soh/trident/meta", false);

    public static final TokenBase TERMS_BAND = Symbol.createRegistered(135, NMX_05_TERMS_NS + "band", true);
    public static final TokenBase SOH_TRIDENT = Symbol.createRegistered(136, "band/soh/trident", false);

    public static final TokenBase TERMS_PAYLOAD = Symbol.createRegistered(137, NMX_05_TERMS_NS + "payload", true);
    public static final TokenBase SOH_STORE = Symbol.createRegistered(138, "band/soh/store", false);

    public static final TokenBase TERMS_INDEX = Symbol.createRegistered(139, NMX_05_TERMS_NS + "index", true);
    public static final TokenBase SOH_STORE_META = Symbol.createRegistered(140, "band/soh/store/meta", false);

    public static final TokenBase TERMS_MULTIPLIER = Symbol.createRegistered(141, NMX_05_TERMS_NS + "multiplier", true);
    public static final TokenBase SOH_PACKET_STREAMS = Symbol.createRegistered(142, "band/soh/packetStreams", false);

    public static final TokenBase TERMS_OFFSET = Symbol.createRegistered(143, NMX_05_TERMS_NS + "offset", true);
    public static final TokenBase SOH_PACKET_STREAMS_META = Symbol.createRegistered(144, "band/soh/packetStreams/meta", false);

    public static final TokenBase VOLTAGE = Symbol.createRegistered(145, NMX_05_TYPES_NS + "Voltage", true);
    public static final TokenBase SOH_SENSOR = Symbol.createRegistered(146, NMX_09_NS + "payload/soh/sensor", true);

    public static final TokenBase CURRENT = Symbol.createRegistered(147, NMX_05_TYPES_NS + "Current", true);
    public static final TokenBase SOH_REFERENCE_10MHZ = Symbol.createRegistered(148, NMX_09_NS + "payload/soh/reference10Mhz", true);

    public static final TokenBase TEMPERATURE = Symbol.createRegistered(149, NMX_05_TYPES_NS + "Temperature", true);
    public static final TokenBase SOH_COMMISSIONING_MODE = Symbol.createRegistered(150, NMX_09_NS + "payload/soh/commissioningMode", true);

    public static final TokenBase TAURUS = Symbol.createRegistered(151, NMX_05_TYPES_NS + "Taurus", true);
    public static final TokenBase STEIM2_TYPE = Symbol.createRegistered(152, "application/dns.ca.nmx.steim2", true);

    public static final TokenBase POWER_SUPPLY_TYPE = Symbol.createRegistered(153, NMX_05_TYPES_NS + "PowerSupply", true);
    public static final TokenBase STEIM2_GENERIC_DECODING = Symbol.createRegistered(154, "application/dns.ca.nmx.steim2-genericsampledecoding", true);

    public static final TokenBase SERIAL_TYPE = Symbol.createRegistered(155, NMX_05_TYPES_NS + "Serial", true);
    public static final TokenBase STEIM1_GENERIC_DECODING = Symbol.createRegistered(156, "application/dns.ca.nmx.steim1-genericsampledecoding", true);

    public static final TokenBase NMX_BUS = Symbol.createRegistered(157, NMX_05_TYPES_NS + "NmxBus", true);
    public static final TokenBase EVENTS = Symbol.createRegistered(158, "band/events", false);

    public static final TokenBase NMX_BUS_PORT = Symbol.createRegistered(159, NMX_05_TYPES_NS + "NmxBusPort", true);
    public static final TokenBase EVENTS_META = Symbol.createRegistered(160, "band/events/meta", false);

    public static final TokenBase DIGITIZER = Symbol.createRegistered(161, NMX_05_TYPES_NS + "Digitizer", true);
    public static final TokenBase TIME_SERIES_104 = Symbol.createRegistered(162, "band/timeSeries104", false);

    public static final TokenBase APPLICATION = Symbol.createRegistered(163, NMX_05_TYPES_NS + "Application", true);
    public static final TokenBase TIME_SERIES_105 = Symbol.createRegistered(164, "band/timeSeries105", false);

    public static final TokenBase PROCESSOR = Symbol.createRegistered(165, NMX_05_TYPES_NS + "Processor", true);
    public static final TokenBase TIME_SERIES_106 = Symbol.createRegistered(166, "band/timeSeries106", false);

    /**
     * From here on only odd numbers are used. The even numbers 168 to 310 belong to no symbol in
     * this class.
     */
    public static final TokenBase LOG = Symbol.createRegistered(167, NMX_05_TYPES_NS + "Log", true);

    public static final TokenBase LOG_ENTRY_TYPE = Symbol.createRegistered(169, NMX_05_TYPES_NS + "Log/Entry", true);

    public static final TokenBase LOG_CLASS_NAME = Symbol.createRegistered(171, NMX_05_TYPES_NS + "Log/ClassName", true);

    public static final TokenBase LOG_MESSAGE = Symbol.createRegistered(173, NMX_05_TYPES_NS + "Log/Message", true);

    public static final TokenBase LOG_NUMBER = Symbol.createRegistered(175, NMX_05_TYPES_NS + "Log/Number", true);

    public static final TokenBase LOG_THREAD = Symbol.createRegistered(177, NMX_05_TYPES_NS + "Log/Thread", true);

    public static final TokenBase LOG_SEVERITY = Symbol.createRegistered(179, NMX_05_TYPES_NS + "Log/Severity", true);

    public static final TokenBase TIMING = Symbol.createRegistered(181, NMX_05_TYPES_NS + "Timing", true);

    public static final TokenBase PHASE_LOCK = Symbol.createRegistered(183, NMX_05_TYPES_NS + "PhaseLock", true);

    public static final TokenBase TIME_UNCERTAINTY = Symbol.createRegistered(185, NMX_05_TYPES_NS + "TimeUncertainty", true);

    public static final TokenBase TIME_ERROR = Symbol.createRegistered(187, NMX_05_TYPES_NS + "TimeError", true);

    public static final TokenBase DAC_COUNT = Symbol.createRegistered(189, NMX_05_TYPES_NS + "DacCount", true);

    public static final TokenBase GPS = Symbol.createRegistered(191, NMX_05_TYPES_NS + "Gps", true);

    public static final TokenBase PDOP = Symbol.createRegistered(193, NMX_05_TYPES_NS + "Pdop", true);

    public static final TokenBase TDOP = Symbol.createRegistered(195, NMX_05_TYPES_NS + "Tdop", true);

    public static final TokenBase NUMBER_OF_SATELLITES = Symbol.createRegistered(197, NMX_05_TYPES_NS + "NumberOfSatellites", true);

    public static final TokenBase GPS_STATUS = Symbol.createRegistered(199, NMX_05_TYPES_NS + "GpsStatus", true);

    public static final TokenBase LAST_UPDATE_TIME = Symbol.createRegistered(201, NMX_05_TYPES_NS + "LastUpdateTime", true);

    public static final TokenBase SATELLITE = Symbol.createRegistered(203, NMX_05_TYPES_NS + "Satellite", true);

    public static final TokenBase SATELLITE_INFO = Symbol.createRegistered(205, NMX_05_TYPES_NS + "SatelliteInfo", true);

    public static final TokenBase PRN = Symbol.createRegistered(207, NMX_05_TYPES_NS + "Prn", true);

    public static final TokenBase SIGNAL_LEVEL = Symbol.createRegistered(209, NMX_05_TYPES_NS + "SignalLevel", true);

    public static final TokenBase ELEVATION = Symbol.createRegistered(211, NMX_05_TYPES_NS + "Elevation", true);

    public static final TokenBase AZIMUTH = Symbol.createRegistered(213, NMX_05_TYPES_NS + "Azimuth", true);

    public static final TokenBase ACQUISITION_FLAG = Symbol.createRegistered(215, NMX_05_TYPES_NS + "AcquisitionFlag", true);

    public static final TokenBase EXTERNAL_SOH = Symbol.createRegistered(217, NMX_05_TYPES_NS + "ExternalSoh", true);

    public static final TokenBase SENSOR = Symbol.createRegistered(219, NMX_05_TYPES_NS + "Sensor", true);

    public static final TokenBase SENSOR_SOH = Symbol.createRegistered(221, NMX_05_TYPES_NS + "Sensor/Soh", true);

    public static final TokenBase CONTROLLER = Symbol.createRegistered(223, NMX_05_TYPES_NS + "Controller", true);

    public static final TokenBase MEDIA_BAY = Symbol.createRegistered(225, NMX_05_TYPES_NS + "MediaBay", true);

    public static final TokenBase DOOR = Symbol.createRegistered(227, NMX_05_TYPES_NS + "Door", true);

    public static final TokenBase DOOR_STATE = Symbol.createRegistered(229, NMX_05_TYPES_NS + "DoorState", true);

    public static final TokenBase ACQUISITION_SYSTEM = Symbol.createRegistered(231, NMX_05_TYPES_NS + "AcquisitonSystem", true);

    public static final TokenBase STORE = Symbol.createRegistered(233, NMX_05_TYPES_NS + "Store", true);

    public static final TokenBase STORE_DIVISION = Symbol.createRegistered(235, NMX_05_TYPES_NS + "StoreDivision", true);

    public static final TokenBase SPACE_USED = Symbol.createRegistered(237, NMX_05_TYPES_NS + "SpaceUsed", true);

    public static final TokenBase BYTE_SIZE = Symbol.createRegistered(239, NMX_05_TYPES_NS + "ByteSize", true);

    public static final TokenBase PACKET_STREAM = Symbol.createRegistered(241, NMX_05_TYPES_NS + "PacketStream", true);

    public static final TokenBase OLDEST_SEQUENCE_NUMBER = Symbol.createRegistered(243, NMX_05_TYPES_NS + "OldestSequenceNumber", true);

    public static final TokenBase SEQUENCE_NUMBER = Symbol.createRegistered(245, NMX_05_TYPES_NS + "SequenceNumber", true);

    public static final TokenBase TIME = Symbol.createRegistered(247, NMX_05_TYPES_NS + "Time", true);

    public static final TokenBase MEMORY = Symbol.createRegistered(249, NMX_05_TYPES_NS + "Memory", true);

    public static final TokenBase FREE_MEMORY = Symbol.createRegistered(251, NMX_05_TYPES_NS + "FreeMemory", true);

    public static final TokenBase TOTAL_MEMORY = Symbol.createRegistered(253, NMX_05_TYPES_NS + "TotalMemory", true);

    public static final TokenBase NAME = Symbol.createRegistered(255, NMX_05_TYPES_NS + "Name", true);

    public static final TokenBase VOLTS = Symbol.createRegistered(257, NMX_05_UNITS_NS + "volts", true);

    public static final TokenBase MILLIVOLTS = Symbol.createRegistered(259, NMX_05_UNITS_NS + "millivolts", true);

    public static final TokenBase AMPS = Symbol.createRegistered(261, NMX_05_UNITS_NS + "amps", true);

    public static final TokenBase MILLIAMPS = Symbol.createRegistered(263, NMX_05_UNITS_NS + "milliamps", true);

    public static final TokenBase CELSIUS_DEGREES = Symbol.createRegistered(265, NMX_05_UNITS_NS + "celsiusDegrees", true);

    public static final TokenBase BYTES = Symbol.createRegistered(267, NMX_05_UNITS_NS + "bytes", true);

    public static final TokenBase KILOBYTES = Symbol.createRegistered(269, NMX_05_UNITS_NS + "kilobytes", true);

    public static final TokenBase MEGABYTES = Symbol.createRegistered(271, NMX_05_UNITS_NS + "megabytes", true);

    public static final TokenBase GIGABYTES = Symbol.createRegistered(273, NMX_05_UNITS_NS + "gigabytes", true);

    public static final TokenBase SECONDS = Symbol.createRegistered(275, NMX_05_UNITS_NS + "seconds", true);

    public static final TokenBase MILLISECONDS = Symbol.createRegistered(277, NMX_05_UNITS_NS + "milliseconds", true);

    public static final TokenBase MICROSECONDS = Symbol.createRegistered(279, NMX_05_UNITS_NS + "microseconds", true);

    public static final TokenBase NANOSECONDS = Symbol.createRegistered(281, NMX_05_UNITS_NS + "nanoseconds", true);

    public static final TokenBase HERTZ = Symbol.createRegistered(283, NMX_05_UNITS_NS + "hertz", true);

    public static final TokenBase METRES = Symbol.createRegistered(285, NMX_05_UNITS_NS + "metres", true);

    public static final TokenBase KILOMETRES = Symbol.createRegistered(287, NMX_05_UNITS_NS + "kilometres", true);

    public static final TokenBase MILLIMETRES = Symbol.createRegistered(289, NMX_05_UNITS_NS + "millimetres", true);

    public static final TokenBase METRES_PER_SECOND = Symbol.createRegistered(291, NMX_05_UNITS_NS + "metresPerSecond", true);

    public static final TokenBase METRES_PER_SECOND_SQUARED = Symbol.createRegistered(293, NMX_05_UNITS_NS + "metresPerSecondSquared", true);

    public static final TokenBase VOLTS_PER_METRE_PER_SECOND = Symbol.createRegistered(295, NMX_05_UNITS_NS + "voltsPerMetrePerSecond", true);

    public static final TokenBase VOLTS_PER_METRE_PER_SECOND_SQUARED = Symbol.createRegistered(297, NMX_05_UNITS_NS + "voltsPerMetrePerSecondSquared", true);

    public static final TokenBase AMU = Symbol.createRegistered(299, NMX_05_UNITS_NS + "amu", true);

    /**
     * The string ends in "db", not in the constant's name. Renaming the constant leaves the
     * symbol's name unchanged, and editing the string changes the name without touching any
     * reference to DECIBELS.
     */
    public static final TokenBase DECIBELS = Symbol.createRegistered(301, NMX_05_UNITS_NS + "db", true);

    public static final TokenBase DEGREES = Symbol.createRegistered(303, NMX_05_UNITS_NS + "degrees", true);

    public static final TokenBase MICRODEGREES = Symbol.createRegistered(305, NMX_05_UNITS_NS + "microdegrees", true);

    /**
     * These names carry neither a "band/" prefix nor a namespace, and they pass false like the
     * other short path names.
     */
    public static final TokenBase POWER_SUPPLY_BAND = Symbol.createRegistered(307, "powerSupply", false);

    public static final TokenBase POWER_SUPPLY_VOLTAGE = Symbol.createRegistered(309, "powerSupply/voltage", false);

    public static final TokenBase SERIAL_BAND = Symbol.createRegistered(311, "serial", false);

}
