/*
 * Holds the program's shared vocabulary: a few String namespace prefixes and a long series of
 * public static final TokenBase constants, each made by one Symbol.createRegistered call from an
 * integer id, a name string and a boolean flag. All those calls run once, top to bottom, when the
 * JVM initializes Terms, which happens on the first read of any TokenBase field. The String
 * prefixes are compile-time constants, so their values are copied into any class that reads them.
 * REGISTRY is the one piece of mutable shared state, a list that register appends to. Ids are odd
 * and rise mostly in steps of two, except a stretch from 64 to 166 that rises by one. The two
 * fields at the top take ids 1601 and 2947, which are left open further down.
 */
package ca.syberia.schema;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static and the only constructor is private, so the class serves only as a
 * namespace. Reading one of the String prefixes from another class does not initialize Terms, so
 * it registers no token. Reading any TokenBase field, or calling register, does initialize Terms.
 */
public class Terms {

    /**
     * Keep this field above the first createRegistered call. Static initializers run in textual
     * order, so a static field declared lower would still be null while those calls run. The 3000
     * is only the ArrayList's starting capacity; the list grows past it without error. volatile
     * covers reads and writes of this field, not adds to the list itself. Because the field is not
     * final, other code in the package may assign a new list.
     */
    static volatile List<Symbol> REGISTRY = new ArrayList<Symbol>(3000);

    /**
     * This field is declared out of its numeric place. Further down, the ids jump from 1599
     * (ethernetStatusLinkEstablished) to 1603 (ethernetType), and 1601 is taken here. Being the
     * first initializer after REGISTRY, this is the first createRegistered call made when Terms
     * initializes.
     */
    public static final TokenBase CONTROLLER_ETHERNET = Symbol.createRegistered(1601, "controller/ethernet", false);
    /**
     * This is the second call made at class initialization. 2947 is the id skipped between
     * TimingFrequencyPath (2945) and TdmaSohPath (2949). The string is written out in full, but it
     * equals NMX_08_TYPES_NS followed by "Antares", and the flag is true as for the other full
     * URIs.
     */
    public static final TokenBase antaresType = Symbol.createRegistered(2947, "http://nmx.ca/08/types/Antares", true);

    /**
     * These private path pieces are appended to the version prefixes below. They are static final
     * Strings set from literals, so they and every sum built from them are compile-time constants.
     * Their values are therefore fixed before any static initializer runs, whatever their position
     * in the class.
     */
    private static final String UNITS_SEGMENT = "units/";
    /**
     * Feeds the six *_TYPES_NS constants. Changing it changes the name of every token built from
     * one of them, VOLTAGE for example.
     */
    private static final String TYPES_SEGMENT = "types/";
    /**
     * Feeds the six *_TERMS_NS constants for versions 05 to 10; NMX_04_NS has no terms variant.
     */
    private static final String TERMS_SEGMENT = "terms/";


    /**
     * Well-known namespace URIs.
     */

    public static final String NMX_04_NS = "http://nmx.ca/04/";
    /**
     * Each version prefix ends in a slash, so a suffix is appended with a plain +. For example,
     * SAMPLE_RATE is NMX_04_NS followed by "NP/sampleRate".
     */
    public static final String NMX_05_NS = "http://nmx.ca/05/";
    public static final String NMX_06_NS = "http://nmx.ca/06/";
    public static final String NMX_07_NS = "http://nmx.ca/07/";
    public static final String NMX_08_NS = "http://nmx.ca/08/";
    /**
     * NMX_09_NS and NMX_10_NS also get terms and types variants. NMX_10_TERMS_NS is used by
     * leafExclusion, the last token in the class.
     */
    public static final String NMX_09_NS = "http://nmx.ca/09/";
    public static final String NMX_10_NS = "http://nmx.ca/10/";

    /**
     * This is the sum of two compile-time constants, so it is itself a constant. CHANNEL_NAME's
     * name is NMX_05_NS, then "terms/", then "channelName"; the code adds no separator of its own.
     */
    public static final String NMX_05_TERMS_NS = NMX_05_NS + TERMS_SEGMENT;
    public static final String NMX_06_TERMS_NS = NMX_06_NS + TERMS_SEGMENT;
    public static final String NMX_07_TERMS_NS = NMX_07_NS + TERMS_SEGMENT;
    public static final String NMX_08_TERMS_NS = NMX_08_NS + TERMS_SEGMENT;
    public static final String NMX_09_TERMS_NS = NMX_09_NS + TERMS_SEGMENT;
    public static final String NMX_10_TERMS_NS = NMX_10_NS + TERMS_SEGMENT;


    /**
     * Type namespaces, one per version from 05 to 10. The first block of type tokens, VOLTAGE (id
     * 145) through NAME (id 255), all use NMX_05_TYPES_NS.
     */
    public static final String NMX_05_TYPES_NS = NMX_05_NS + TYPES_SEGMENT;
    public static final String NMX_06_TYPES_NS = NMX_06_NS + TYPES_SEGMENT;
    public static final String NMX_07_TYPES_NS = NMX_07_NS + TYPES_SEGMENT;
    public static final String NMX_08_TYPES_NS = NMX_08_NS + TYPES_SEGMENT;
    public static final String NMX_09_TYPES_NS = NMX_09_NS + TYPES_SEGMENT;
    public static final String NMX_10_TYPES_NS = NMX_10_NS + TYPES_SEGMENT;


    /**
     * Unit namespaces exist only for versions 05, 06 and 08. VOLTS (id 257) through MICRODEGREES
     * (id 305) are built on NMX_05_UNITS_NS.
     */
    public static final String NMX_05_UNITS_NS = NMX_05_NS + UNITS_SEGMENT;
    public static final String NMX_06_UNITS_NS = NMX_06_NS + UNITS_SEGMENT;
    public static final String NMX_08_UNITS_NS = NMX_08_NS + UNITS_SEGMENT;


    /**
     * These prefixes lie outside the NMX versions. DC_NS is a base that the next two extend:
     * DC_DATE uses DC_ELEMENTS_NS, while DC_HAS_PART and DC_IS_PART_OF use DC_TERMS_NS.
     */
    public static final String DC_NS = "http://purl.org/dc/";
    public static final String DC_TERMS_NS = DC_NS + "terms/";
    public static final String DC_ELEMENTS_NS = DC_NS + "elements/1.1/";
    /**
     * XSD_NS, RDF_NS and RDFS_NS end in '#', so names built from them are the namespace plus a
     * fragment. Later tokens such as xsdBoolean and rdfSubClassOf write their strings out in full,
     * and those strings equal these prefixes plus the local name.
     */
    public static final String XSD_NS = "http://www.w3.org/2001/XMLSchema#";
    public static final String RDF_NS = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
    public static final String RDFS_NS = "http://www.w3.org/2000/01/rdf-schema#";
    /**
     * Same text as NMX_07_TYPES_NS followed by "Project/Status/". The projectStatus*Uri tokens and
     * the Project/Status types near the end spell strings that begin with this text.
     */
    public static final String PROJECT_STATUS_NS = "http://nmx.ca/07/types/Project/Status/";


    /**
     * Because this is the only constructor and it is private, no class outside Terms can extend
     * Terms either.
     */
    private Terms() {
        // prevent instantiation
    }

    /**
     * Adds a symbol to the registry.
     */
    static void register(Symbol symbol) {
        // Appends with no check, so a null or an already-present symbol is added again, and list
        // order is call order. REGISTRY is read afresh on every call, so if other package code
        // assigns a new list, later adds go to that list. The method is package-private, so only
        // code in ca.syberia.schema can call it.
        REGISTRY.add(symbol);
    }

    // =========================================================================
    // bands
    public static final TokenBase BRDF_TYPE = Symbol.createRegistered(1, "application/dns.ca.nmx.brdf", true);
    /**
     * The first id run goes 1, 3, 5 and so on, by two, up to 59. MIME-style strings like this one
     * take true even though they contain a slash, so the flag does not follow the presence of '/'.
     */
    public static final TokenBase STEIM1_TYPE = Symbol.createRegistered(3, "application/dns.ca.nmx.steim1", true);

    /**
     * Built as NMX_04_NS plus "NP/sampleRate". Both parts are constants, so the finished string is
     * fixed at compile time and this call only ever sees the full text.
     */
    public static final TokenBase SAMPLE_RATE = Symbol.createRegistered(5, NMX_04_NS + "NP/sampleRate", true);
    public static final TokenBase NUM_SAMPLES = Symbol.createRegistered(7, NMX_04_NS + "NP/numSamples", true);

    /**
     * Short relative keys with no scheme take false. timeSeries1 to 3 take ids 9, 11 and 13;
     * timeSeries4 to 6 come later at 49, 51 and 53.
     */
    public static final TokenBase TIME_SERIES_1 = Symbol.createRegistered(9, "band/timeSeries1", false);
    public static final TokenBase TIME_SERIES_2 = Symbol.createRegistered(11, "band/timeSeries2", false);
    public static final TokenBase TIME_SERIES_3 = Symbol.createRegistered(13, "band/timeSeries3", false);
    /**
     * Full URI under NMX_04_NS, so the flag is true; the id continues the two-step run at 15.
     */
    public static final TokenBase PAYLOAD_TIME_SERIES = Symbol.createRegistered(15, NMX_04_NS + "payload/timeSeries", true);
    /**
     * The first token built on a *_TERMS_NS prefix. The bare key channelName (id 2353) is a
     * separate token that carries only the short string.
     */
    public static final TokenBase CHANNEL_NAME = Symbol.createRegistered(17, NMX_05_TERMS_NS + "channelName", true);


    /**
     * Digitizer-side keys for the first three series, ids 19 to 23. Series 4 to 6 get digitizer
     * keys only at ids 9123 to 9127.
     */
    public static final TokenBase DIGITIZER_TIME_SERIES_1 = Symbol.createRegistered(19, "digitizer/timeSeries1", false);
    public static final TokenBase DIGITIZER_TIME_SERIES_2 = Symbol.createRegistered(21, "digitizer/timeSeries2", false);
    public static final TokenBase DIGITIZER_TIME_SERIES_3 = Symbol.createRegistered(23, "digitizer/timeSeries3", false);

    /**
     * State-of-health band keys, ids 25 to 29. Each has a "/meta" companion later: SOH_ARM_META at
     * 71, SOH_CONTROLLER_META at 79 and SOH_DSP_META at 81.
     */
    public static final TokenBase SOH_ARM = Symbol.createRegistered(25, "band/soh/arm", false);
    public static final TokenBase SOH_CONTROLLER = Symbol.createRegistered(27, "band/soh/controller", false);
    public static final TokenBase SOH_DSP = Symbol.createRegistered(29, "band/soh/dsp", false);

    /**
     * Log band keys, ids 31 to 35, with meta companions at 73, 75 and 77.
     */
    public static final TokenBase LOG_APOLLO = Symbol.createRegistered(31, "band/log/apollo", false);
    public static final TokenBase LOG_ARM = Symbol.createRegistered(33, "band/log/arm", false);
    public static final TokenBase LOG_DSP = Symbol.createRegistered(35, "band/log/dsp", false);

    /**
     * Id 37; its meta key CONFIG_BAND_META takes 83.
     */
    public static final TokenBase CONFIG_BAND = Symbol.createRegistered(37, "band/config", false);

    // channel types
    public static final TokenBase SOH_ADCS = Symbol.createRegistered(39, NMX_04_NS + "payload/soh/adcs", true);
    /**
     * Payload type URIs for state of health, ids 39 to 47, each NMX_04_NS plus "payload/soh/" and
     * a word.
     */
    public static final TokenBase SOH_GPS = Symbol.createRegistered(41, NMX_04_NS + "payload/soh/gps", true);
    public static final TokenBase SOH_POWER = Symbol.createRegistered(43, NMX_04_NS + "payload/soh/power", true);
    public static final TokenBase SOH_TIMING = Symbol.createRegistered(45, NMX_04_NS + "payload/soh/timing", true);
    public static final TokenBase SOH_STORAGE = Symbol.createRegistered(47, NMX_04_NS + "payload/soh/storage", true);

    /**
     * Ids 49, 51 and 53; their meta keys come at 114, 116 and 118.
     */
    public static final TokenBase TIME_SERIES_4 = Symbol.createRegistered(49, "band/timeSeries4", false);
    public static final TokenBase TIME_SERIES_5 = Symbol.createRegistered(51, "band/timeSeries5", false);
    public static final TokenBase TIME_SERIES_6 = Symbol.createRegistered(53, "band/timeSeries6", false);

    /**
     * The last of the two-step run: 55, 57 and 59.
     */
    public static final TokenBase TIME_SERIES_101 = Symbol.createRegistered(55, "band/timeSeries101", false);
    public static final TokenBase TIME_SERIES_102 = Symbol.createRegistered(57, "band/timeSeries102", false);
    public static final TokenBase TIME_SERIES_103 = Symbol.createRegistered(59, "band/timeSeries103", false);
    /**
     * After 59, ids 60 to 63 are not passed anywhere in this class. From 64 up to 166 the ids rise
     * by one instead of two, so every even id in Terms lies in this stretch.
     */
    public static final TokenBase TRIGGER = Symbol.createRegistered(64, "band/trigger", false);

    /**
     * From 67 to 84 the ids alternate: odd ids hold meta keys (false) and even ids hold payload or
     * media type names (true). TRIGGER_META is the exception, taking the even id 66 with false.
     */
    public static final TokenBase TIME_SERIES_1_META = Symbol.createRegistered(65, "band/timeSeries1/meta", false);
    public static final TokenBase TRIGGER_META = Symbol.createRegistered(66, "band/trigger/meta", false);
    public static final TokenBase TIME_SERIES_2_META = Symbol.createRegistered(67, "band/timeSeries2/meta", false);

    /**
     * Even id 68, the true half of the pair with TIME_SERIES_2_META (67). It is built on
     * NMX_07_NS, so names in this stretch mix several version prefixes.
     */
    public static final TokenBase SYSTEM_INFO_STATUS = Symbol.createRegistered(68, NMX_07_NS + "payload/systemInfo/status", true);

    public static final TokenBase TIME_SERIES_3_META = Symbol.createRegistered(69, "band/timeSeries3/meta", false);
    /**
     * NMX_06_NS plus "payload/location", at the even id 70.
     */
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
    /**
     * Its name extends SOH_INSTRUMENT's (id 76) with "/power/onDemand"; both are built on
     * NMX_06_NS.
     */
    public static final TokenBase INSTRUMENT_POWER_ON_DEMAND = Symbol.createRegistered(80, NMX_06_NS + "payload/soh/instrument/power/onDemand", true);

    public static final TokenBase SOH_DSP_META = Symbol.createRegistered(81, "band/soh/dsp/meta", false);
    public static final TokenBase CONTROLLER_TIME_NUM_PACKET_ON_DEMAND = Symbol.createRegistered(82, NMX_06_NS + "payload/controller/timeNumPacket/onDemand", true);

    public static final TokenBase CONFIG_BAND_META = Symbol.createRegistered(83, "band/config/meta", false);
    /**
     * Another MIME-style name with true. Its string extends BRDF_TYPE's (id 1) with "-block".
     */
    public static final TokenBase BRDF_BLOCK_TYPE = Symbol.createRegistered(84, "application/dns.ca.nmx.brdf-block", true);

    // user types
    public static final TokenBase LOG_ENTRY_PAYLOAD = Symbol.createRegistered(85, NMX_04_NS + "payload/logEntry", true);

    public static final TokenBase ALERT_META = Symbol.createRegistered(86, "band/alert/meta", false);
    public static final TokenBase CONFIG_DOCUMENT = Symbol.createRegistered(87, NMX_04_NS + "payload/configDocument", true);

    /**
     * Id 88. A deprecated token, obsoleteAlerts (id 1061), registers a different string that puts
     * "OBSOLETE_" in front of "payload/alerts".
     */
    public static final TokenBase ALERTS = Symbol.createRegistered(88, NMX_05_NS + "payload/alerts", true);
    public static final TokenBase METADATA_DOCUMENT = Symbol.createRegistered(89, NMX_04_NS + "payload/metadataDocument", true);

    /**
     * From 86 to 97 the names are mostly full type or media names (true). ALERT_META (86) and
     * SOH_INSTRUMENT_BAND, ALERT and SOH_INSTRUMENT_META (94 to 96) are band keys and take false.
     */
    public static final TokenBase NP_TYPE = Symbol.createRegistered(90, "application/dns.ca.nmx.np", true);
    public static final TokenBase SYSTEM = Symbol.createRegistered(91, NMX_04_NS + "payload/system", true);

    public static final TokenBase CONTROLLER_ETHERNET_PAYLOAD = Symbol.createRegistered(92, NMX_06_NS + "payload/controller/ethernet", true);
    public static final TokenBase GPS_SATELLITE = Symbol.createRegistered(93, NMX_04_NS + "payload/gpsSatellite", true);

    public static final TokenBase SOH_INSTRUMENT_BAND = Symbol.createRegistered(94, "band/soh/instrument", false);
    public static final TokenBase ALERT = Symbol.createRegistered(95, "band/alert", false);

    public static final TokenBase SOH_INSTRUMENT_META = Symbol.createRegistered(96, "band/soh/instrument/meta", false);
    public static final TokenBase TOKENS = Symbol.createRegistered(97, "application/dns.ca.nmx.tokens", true);

    /**
     * From 98 to 119, band keys sit at even ids with false and type names at odd ids with true;
     * for example, NAQS_INFO is 98 with false and NMXP_TYPE is 99 with true.
     */
    public static final TokenBase NAQS_INFO = Symbol.createRegistered(98, "band/naqsInfo", false);
    public static final TokenBase NMXP_TYPE = Symbol.createRegistered(99, "application/dns.ca.nmx.nmxp", true);

    public static final TokenBase NAQS_INFO_META = Symbol.createRegistered(100, "band/naqsInfo/meta", false);
    /**
     * A standard media type name. OCTET_STREAM, RDF_XML and TURTLE take ids 101, 103 and 105.
     */
    public static final TokenBase OCTET_STREAM = Symbol.createRegistered(101, "application/octet-stream", true);

    public static final TokenBase SOH_ACQUISITION = Symbol.createRegistered(102, "band/soh/acquisition", false);
    public static final TokenBase RDF_XML = Symbol.createRegistered(103, "application/rdf+xml", true);

    public static final TokenBase SOH_ACQUISITION_META = Symbol.createRegistered(104, "band/soh/acquisition/meta", false);
    public static final TokenBase TURTLE = Symbol.createRegistered(105, "application/turtle", true);

    public static final TokenBase RETX_TYPE = Symbol.createRegistered(106, "application/dns.ca.nmx.retx", true);
    /**
     * RDF_NS ends in '#', so this name is the RDF namespace followed by the fragment "value".
     * RDF_SUBJECT, RDF_PREDICATE and RDF_OBJECT follow the same pattern at 109, 111 and 113.
     */
    public static final TokenBase RDF_VALUE = Symbol.createRegistered(107, RDF_NS + "value", true);

    public static final TokenBase RETX = Symbol.createRegistered(108, NMX_04_NS + "payload/retx", true);
    public static final TokenBase RDF_SUBJECT = Symbol.createRegistered(109, RDF_NS + "subject", true);

    /**
     * Payload paths under NMX_08_NS, ids 110 and 112.
     */
    public static final TokenBase ACQUISITION_TOTALS = Symbol.createRegistered(110, NMX_08_NS + "payload/soh/acquisition/totals", true);
    public static final TokenBase RDF_PREDICATE = Symbol.createRegistered(111, RDF_NS + "predicate", true);

    public static final TokenBase ACQUISITION_TIME_SERIES = Symbol.createRegistered(112, NMX_08_NS + "payload/soh/acquisition/timeSeries", true);
    public static final TokenBase RDF_OBJECT = Symbol.createRegistered(113, RDF_NS + "object", true);

    public static final TokenBase TIME_SERIES_4_META = Symbol.createRegistered(114, "band/timeSeries4/meta", false);
    public static final TokenBase RDF_STATEMENT = Symbol.createRegistered(115, RDF_NS + "Statement", true);

    public static final TokenBase TIME_SERIES_5_META = Symbol.createRegistered(116, "band/timeSeries5/meta", false);
    public static final TokenBase RDF_BAG = Symbol.createRegistered(117, RDF_NS + "Bag", true);

    public static final TokenBase TIME_SERIES_6_META = Symbol.createRegistered(118, "band/timeSeries6/meta", false);
    /**
     * RDF_NS without its last character. RDF_NS has 43 characters, so substring(0, 42) keeps
     * indexes 0 to 41 and drops the trailing '#'. The call runs at class initialization, but it
     * reads only the constant RDF_NS, so its place in the file does not matter.
     */
    public static final TokenBase RDF_NS_ROOT = Symbol.createRegistered(119, RDF_NS.substring(0, RDF_NS.length() - 1), true);

    /**
     * Id 120 is not used; the one-step run resumes at 121.
     */
    public static final TokenBase RDFS_LABEL = Symbol.createRegistered(121, RDFS_NS + "label", true);
    public static final TokenBase SOH_MODEM_CONFIG = Symbol.createRegistered(122, "band/soh/modem/config", false);

    /**
     * Id 124 is not used; DC_DATE takes 125.
     */
    public static final TokenBase RDF_TYPE = Symbol.createRegistered(123, RDF_NS + "type", true);

    /**
     * DC_ELEMENTS_NS is DC_NS plus "elements/1.1/", so this name ends in "elements/1.1/date".
     */
    public static final TokenBase DC_DATE = Symbol.createRegistered(125, DC_ELEMENTS_NS + "date", true);
    /**
     * A payload path under NMX_09_NS at the even id 126.
     */
    public static final TokenBase TDMA_CONFIG = Symbol.createRegistered(126, NMX_09_NS + "payload/soh/tdma/config", true);

    /**
     * DC_TERMS_NS is DC_NS plus "terms/"; DC_IS_PART_OF (129) uses the same prefix.
     */
    public static final TokenBase DC_HAS_PART = Symbol.createRegistered(127, DC_TERMS_NS + "hasPart", true);
    public static final TokenBase TDMA_RX_SLOT = Symbol.createRegistered(128, NMX_08_NS + "payload/soh/tdma/rxSlot", true);

    public static final TokenBase DC_IS_PART_OF = Symbol.createRegistered(129, DC_TERMS_NS + "isPartOf", true);
    public static final TokenBase TDMA_TX_SLOT = Symbol.createRegistered(130, NMX_08_NS + "payload/soh/tdma/txSlot", true);

    @Deprecated
    public static final TokenBase HAS_GROUP = Symbol.createRegistered(131, NMX_05_TERMS_NS + "hasGroup", true);
    /**
     * An NMX_08_NS payload path at the even id 132. The config commit-state tokens near id 2737
     * are separate strings.
     */
    public static final TokenBase COMMIT_STATE_STATUS = Symbol.createRegistered(132, NMX_08_NS + "payload/commitState/status", true);

    /**
     * From 133 to 143, odd ids carry NMX_05_TERMS_NS predicates (true) and even ids carry soh band
     * keys (false).
     */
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

    /**
     * From 145 to 166, odd ids hold type names under NMX_05_TYPES_NS and even ids hold payload,
     * codec or band names. Each token takes the flag of its own kind, not of its id.
     */
    public static final TokenBase VOLTAGE = Symbol.createRegistered(145, NMX_05_TYPES_NS + "Voltage", true);
    public static final TokenBase SOH_SENSOR = Symbol.createRegistered(146, NMX_09_NS + "payload/soh/sensor", true);

    public static final TokenBase CURRENT = Symbol.createRegistered(147, NMX_05_TYPES_NS + "Current", true);
    public static final TokenBase SOH_REFERENCE_10MHZ = Symbol.createRegistered(148, NMX_09_NS + "payload/soh/reference10Mhz", true);

    public static final TokenBase TEMPERATURE = Symbol.createRegistered(149, NMX_05_TYPES_NS + "Temperature", true);
    public static final TokenBase SOH_COMMISSIONING_MODE = Symbol.createRegistered(150, NMX_09_NS + "payload/soh/commissioningMode", true);

    public static final TokenBase TAURUS = Symbol.createRegistered(151, NMX_05_TYPES_NS + "Taurus", true);
    /**
     * Codec MIME names take the even ids 152 to 156. STEIM2_GENERIC_DECODING and
     * STEIM1_GENERIC_DECODING extend the plain codec names with "-genericsampledecoding".
     */
    public static final TokenBase STEIM2_TYPE = Symbol.createRegistered(152, "application/dns.ca.nmx.steim2", true);

    public static final TokenBase POWER_SUPPLY_TYPE = Symbol.createRegistered(153, NMX_05_TYPES_NS + "PowerSupply", true);
    public static final TokenBase STEIM2_GENERIC_DECODING = Symbol.createRegistered(154, "application/dns.ca.nmx.steim2-genericsampledecoding", true);

    public static final TokenBase SERIAL_TYPE = Symbol.createRegistered(155, NMX_05_TYPES_NS + "Serial", true);
    public static final TokenBase STEIM1_GENERIC_DECODING = Symbol.createRegistered(156, "application/dns.ca.nmx.steim1-genericsampledecoding", true);

    public static final TokenBase NMX_BUS = Symbol.createRegistered(157, NMX_05_TYPES_NS + "NmxBus", true);
    /**
     * Band key EVENTS (158), whose meta key is at 160. The events configuration keys much later
     * (from 9193) begin with "events/", not "band/events".
     */
    public static final TokenBase EVENTS = Symbol.createRegistered(158, "band/events", false);

    public static final TokenBase NMX_BUS_PORT = Symbol.createRegistered(159, NMX_05_TYPES_NS + "NmxBusPort", true);
    public static final TokenBase EVENTS_META = Symbol.createRegistered(160, "band/events/meta", false);

    public static final TokenBase DIGITIZER = Symbol.createRegistered(161, NMX_05_TYPES_NS + "Digitizer", true);
    /**
     * Series 104 to 106 land on the even ids 162, 164 and 166, the last even ids in the class.
     */
    public static final TokenBase TIME_SERIES_104 = Symbol.createRegistered(162, "band/timeSeries104", false);

    public static final TokenBase APPLICATION = Symbol.createRegistered(163, NMX_05_TYPES_NS + "Application", true);
    public static final TokenBase TIME_SERIES_105 = Symbol.createRegistered(164, "band/timeSeries105", false);

    public static final TokenBase PROCESSOR = Symbol.createRegistered(165, NMX_05_TYPES_NS + "Processor", true);
    public static final TokenBase TIME_SERIES_106 = Symbol.createRegistered(166, "band/timeSeries106", false);

    /**
     * From LOG (167) on, every id is odd up to the end of the class. LOG's child types append
     * "/Entry", "/ClassName" and so on to LOG's own suffix.
     */
    public static final TokenBase LOG = Symbol.createRegistered(167, NMX_05_TYPES_NS + "Log", true);

    /**
     * LOG plus "/Entry". Ids 169 to 179 cover the six Log children in steps of two.
     */
    public static final TokenBase LOG_ENTRY_TYPE = Symbol.createRegistered(169, NMX_05_TYPES_NS + "Log/Entry", true);

    public static final TokenBase LOG_CLASS_NAME = Symbol.createRegistered(171, NMX_05_TYPES_NS + "Log/ClassName", true);

    public static final TokenBase LOG_MESSAGE = Symbol.createRegistered(173, NMX_05_TYPES_NS + "Log/Message", true);

    public static final TokenBase LOG_NUMBER = Symbol.createRegistered(175, NMX_05_TYPES_NS + "Log/Number", true);

    public static final TokenBase LOG_THREAD = Symbol.createRegistered(177, NMX_05_TYPES_NS + "Log/Thread", true);

    public static final TokenBase LOG_SEVERITY = Symbol.createRegistered(179, NMX_05_TYPES_NS + "Log/Severity", true);

    /**
     * Timing types, ids 181 to 189. The relative keys timingPhaseLock through timingDacCount (363
     * to 369) use the same words as lower-case keys.
     */
    public static final TokenBase TIMING = Symbol.createRegistered(181, NMX_05_TYPES_NS + "Timing", true);

    public static final TokenBase PHASE_LOCK = Symbol.createRegistered(183, NMX_05_TYPES_NS + "PhaseLock", true);

    public static final TokenBase TIME_UNCERTAINTY = Symbol.createRegistered(185, NMX_05_TYPES_NS + "TimeUncertainty", true);

    public static final TokenBase TIME_ERROR = Symbol.createRegistered(187, NMX_05_TYPES_NS + "TimeError", true);

    public static final TokenBase DAC_COUNT = Symbol.createRegistered(189, NMX_05_TYPES_NS + "DacCount", true);

    /**
     * GPS-related types, ids 191 to 213. SATELLITE_INFO and its five detail types follow
     * SATELLITE.
     */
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

    /**
     * ExternalSoh, Sensor, Sensor/Soh, Controller, MediaBay, Door and DoorState take ids 217 to
     * 229.
     */
    public static final TokenBase EXTERNAL_SOH = Symbol.createRegistered(217, NMX_05_TYPES_NS + "ExternalSoh", true);

    public static final TokenBase SENSOR = Symbol.createRegistered(219, NMX_05_TYPES_NS + "Sensor", true);

    public static final TokenBase SENSOR_SOH = Symbol.createRegistered(221, NMX_05_TYPES_NS + "Sensor/Soh", true);

    public static final TokenBase CONTROLLER = Symbol.createRegistered(223, NMX_05_TYPES_NS + "Controller", true);

    public static final TokenBase MEDIA_BAY = Symbol.createRegistered(225, NMX_05_TYPES_NS + "MediaBay", true);

    public static final TokenBase DOOR = Symbol.createRegistered(227, NMX_05_TYPES_NS + "Door", true);

    public static final TokenBase DOOR_STATE = Symbol.createRegistered(229, NMX_05_TYPES_NS + "DoorState", true);

    /**
     * Acquisition system, store, packet stream and memory types, ids 231 to 255; each name is
     * NMX_05_TYPES_NS plus a single capitalized word.
     */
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

    /**
     * The last type of this run, id 255; units start at 257.
     */
    public static final TokenBase NAME = Symbol.createRegistered(255, NMX_05_TYPES_NS + "Name", true);

    /**
     * The unit run, ids 257 to 305, each NMX_05_UNITS_NS plus a lower-case unit name. Later unit
     * tokens, such as micrometresUnit (961) and wattsUnit (1715), spell full strings, some under
     * other versions.
     */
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
     * The registered suffix is "db", not the field name.
     */
    public static final TokenBase DECIBELS = Symbol.createRegistered(301, NMX_05_UNITS_NS + "db", true);

    public static final TokenBase DEGREES = Symbol.createRegistered(303, NMX_05_UNITS_NS + "degrees", true);

    public static final TokenBase MICRODEGREES = Symbol.createRegistered(305, NMX_05_UNITS_NS + "microdegrees", true);

    /**
     * From 307 the names are bare relative keys with no namespace, and all take false. This key is
     * the parent of the "powerSupply/voltage" key that follows.
     */
    public static final TokenBase POWER_SUPPLY_BAND = Symbol.createRegistered(307, "powerSupply", false);

    public static final TokenBase POWER_SUPPLY_VOLTAGE = Symbol.createRegistered(309, "powerSupply/voltage", false);

    /**
     * Id 311, the last upper-case field. serialCurrent (313) continues the same run with
     * lower-case field names.
     */
    public static final TokenBase SERIAL_BAND = Symbol.createRegistered(311, "serial", false);

// TokenBase constants, each built by the term factory from a number, a path, URI or label, and a flag.
  // Antares type URI

  // Serial port and NMX bus terms
  public static final TokenBase serialCurrent = Symbol.createRegistered(313, "serial/current", false);
  /**
   * nmxBus keys 315 to 321 form a path tree: each child string is its parent's string plus one
   * more segment.
   */
  public static final TokenBase nmxBus = Symbol.createRegistered(315, "nmxBus", false);
  public static final TokenBase nmxBusCurrent = Symbol.createRegistered(317, "nmxBus/current", false);
  public static final TokenBase nmxBusPort = Symbol.createRegistered(319, "nmxBus/port", false);
  public static final TokenBase nmxBusPortVoltage = Symbol.createRegistered(321, "nmxBus/port/voltage", false);

  // Digitizer SOH
  public static final TokenBase digitizer = Symbol.createRegistered(323, "digitizer", false);
  /**
   * The digitizer subtree starts at 323. Each child keeps its parent's string as a prefix:
   * digitizer (323), then digitizer/current (325).
   */
  public static final TokenBase digitizerCurrent = Symbol.createRegistered(325, "digitizer/current", false);
  public static final TokenBase digitizerTemperature = Symbol.createRegistered(327, "digitizer/temperature", false);
  /**
   * The arm branch: digitizer/arm at 329, its log at 331, the log entry at 333, and five entry
   * field keys from 335 to 343 ending in className, message, number, thread and severity.
   */
  public static final TokenBase digitizerArm = Symbol.createRegistered(329, "digitizer/arm", false);
  public static final TokenBase digitizerArmLog = Symbol.createRegistered(331, "digitizer/arm/log", false);
  public static final TokenBase digitizerArmLogEntry = Symbol.createRegistered(333, "digitizer/arm/log/logEntry", false);
  public static final TokenBase digitizerArmLogClassName = Symbol.createRegistered(335, "digitizer/arm/log/logEntry/className", false);
  public static final TokenBase digitizerArmLogMessage = Symbol.createRegistered(337, "digitizer/arm/log/logEntry/message", false);
  public static final TokenBase digitizerArmLogNumber = Symbol.createRegistered(339, "digitizer/arm/log/logEntry/number", false);
  public static final TokenBase digitizerArmLogThread = Symbol.createRegistered(341, "digitizer/arm/log/logEntry/thread", false);
  public static final TokenBase digitizerArmLogSeverity = Symbol.createRegistered(343, "digitizer/arm/log/logEntry/severity", false);
  /**
   * The dsp branch repeats the arm branch's shape exactly, ids 345 to 359, with "dsp" in place of
   * "arm". Each dsp id is 16 above its arm counterpart: 329 + 16 = 345.
   */
  public static final TokenBase digitizerDsp = Symbol.createRegistered(345, "digitizer/dsp", false);
  public static final TokenBase digitizerDspLog = Symbol.createRegistered(347, "digitizer/dsp/log", false);
  public static final TokenBase digitizerDspLogEntry = Symbol.createRegistered(349, "digitizer/dsp/log/logEntry", false);
  public static final TokenBase digitizerDspLogClassName = Symbol.createRegistered(351, "digitizer/dsp/log/logEntry/className", false);
  public static final TokenBase digitizerDspLogMessage = Symbol.createRegistered(353, "digitizer/dsp/log/logEntry/message", false);
  public static final TokenBase digitizerDspLogNumber = Symbol.createRegistered(355, "digitizer/dsp/log/logEntry/number", false);
  public static final TokenBase digitizerDspLogThread = Symbol.createRegistered(357, "digitizer/dsp/log/logEntry/thread", false);
  public static final TokenBase digitizerDspLogSeverity = Symbol.createRegistered(359, "digitizer/dsp/log/logEntry/severity", false);
  /**
   * digitizer/timing is at 361, but the timing keys below are named under "timing/", not under
   * "digitizer/timing/".
   */
  public static final TokenBase digitizerTiming = Symbol.createRegistered(361, "digitizer/timing", false);
  public static final TokenBase timingPhaseLock = Symbol.createRegistered(363, "timing/phaseLock", false);
  public static final TokenBase timingUncertainty = Symbol.createRegistered(365, "timing/timeUncertainty", false);
  public static final TokenBase timingError = Symbol.createRegistered(367, "timing/timeError", false);
  public static final TokenBase timingDacCount = Symbol.createRegistered(369, "timing/dacCount", false);
  /**
   * The gps subtree, ids 371 to 397. The satellite details key (385) is the parent of six keys
   * from 387 to 397.
   */
  public static final TokenBase gps = Symbol.createRegistered(371, "gps", false);
  public static final TokenBase gpsTdop = Symbol.createRegistered(373, "gps/tdop", false);
  public static final TokenBase gpsPdop = Symbol.createRegistered(375, "gps/pdop", false);
  public static final TokenBase gpsNumberOfSatellites = Symbol.createRegistered(377, "gps/numberOfSatellites", false);
  public static final TokenBase gpsStatus = Symbol.createRegistered(379, "gps/status", false);
  public static final TokenBase gpsLastUpdateTime = Symbol.createRegistered(381, "gps/lastUpdateTime", false);
  public static final TokenBase gpsSatellite = Symbol.createRegistered(383, "gps/satellite", false);
  public static final TokenBase gpsSatelliteDetails = Symbol.createRegistered(385, "gps/satellite/details", false);
  public static final TokenBase gpsSatellitePrn = Symbol.createRegistered(387, "gps/satellite/details/prn", false);
  public static final TokenBase gpsSatelliteAcquisitionFlag = Symbol.createRegistered(389, "gps/satellite/details/acquisitionFlag", false);
  public static final TokenBase gpsSatelliteSignalLevel = Symbol.createRegistered(391, "gps/satellite/details/signalLevel", false);
  public static final TokenBase gpsSatelliteElevation = Symbol.createRegistered(393, "gps/satellite/details/elevation", false);
  public static final TokenBase gpsSatelliteAzimuth = Symbol.createRegistered(395, "gps/satellite/details/azimuth", false);
  public static final TokenBase gpsSatelliteLastUpdateTime = Symbol.createRegistered(397, "gps/satellite/details/lastUpdateTime", false);
  /**
   * externalSoh and its voltage key, ids 399 and 401.
   */
  public static final TokenBase externalSoh = Symbol.createRegistered(399, "externalSoh", false);
  public static final TokenBase externalSohVoltage = Symbol.createRegistered(401, "externalSoh/voltage", false);

  // Sensor SOH
  public static final TokenBase digitizerSensor = Symbol.createRegistered(403, "digitizer/sensor", false);
  /**
   * The digitizer/sensor branch, ids 403 to 409; soh/voltage sits two levels under the sensor key.
   */
  public static final TokenBase digitizerSensorCurrent = Symbol.createRegistered(405, "digitizer/sensor/current", false);
  public static final TokenBase digitizerSensorSoh = Symbol.createRegistered(407, "digitizer/sensor/soh", false);
  public static final TokenBase digitizerSensorSohVoltage = Symbol.createRegistered(409, "digitizer/sensor/soh/voltage", false);

  // Controller SOH
  public static final TokenBase controller = Symbol.createRegistered(411, "controller", false);
  /**
   * The controller subtree, ids 411 to 461, covering ppc memory, the apollo log, packet streams
   * and the store.
   */
  public static final TokenBase controllerCurrent = Symbol.createRegistered(413, "controller/current", false);
  public static final TokenBase controllerPpc = Symbol.createRegistered(415, "controller/ppc", false);
  public static final TokenBase controllerPpcMemory = Symbol.createRegistered(417, "controller/ppc/memory", false);
  public static final TokenBase controllerPpcMemoryTotal = Symbol.createRegistered(419, "controller/ppc/memory/total", false);
  public static final TokenBase controllerPpcMemoryFree = Symbol.createRegistered(421, "controller/ppc/memory/free", false);
  public static final TokenBase controllerApollo = Symbol.createRegistered(423, "controller/apollo", false);
  /**
   * The apollo log keys 425 to 437 mirror the digitizer arm log keys 94 ids lower: 331 + 94 = 425
   * for the log itself, and 343 + 94 = 437 for severity.
   */
  public static final TokenBase controllerApolloLog = Symbol.createRegistered(425, "controller/apollo/log", false);
  public static final TokenBase controllerApolloLogEntry = Symbol.createRegistered(427, "controller/apollo/log/logEntry", false);
  public static final TokenBase controllerApolloLogClassName = Symbol.createRegistered(429, "controller/apollo/log/logEntry/className", false);
  public static final TokenBase controllerApolloLogMessage = Symbol.createRegistered(431, "controller/apollo/log/logEntry/message", false);
  public static final TokenBase controllerApolloLogNumber = Symbol.createRegistered(433, "controller/apollo/log/logEntry/number", false);
  public static final TokenBase controllerApolloLogThread = Symbol.createRegistered(435, "controller/apollo/log/logEntry/thread", false);
  public static final TokenBase controllerApolloLogSeverity = Symbol.createRegistered(437, "controller/apollo/log/logEntry/severity", false);
  /**
   * Packet-stream keys, ids 439 to 449. The oldest sequence number details node (445) has its own
   * time and seqNumber children.
   */
  public static final TokenBase controllerPacketStream = Symbol.createRegistered(439, "controller/packetStream", false);
  public static final TokenBase controllerPacketStreamName = Symbol.createRegistered(441, "controller/packetStream/name", false);
  public static final TokenBase controllerPacketStreamOldestSeqNumber = Symbol.createRegistered(443, "controller/packetStream/oldestSeqNumber", false);
  public static final TokenBase controllerPacketStreamOldestSeqNumberDetails = Symbol.createRegistered(445, "controller/packetStream/oldestSeqNumber/details", false);
  public static final TokenBase controllerPacketStreamOldestSeqNumberDetailsTime = Symbol.createRegistered(447, "controller/packetStream/oldestSeqNumber/details/time", false);
  public static final TokenBase controllerPacketStreamOldestSeqNumberDetailsSeqNumber = Symbol.createRegistered(449, "controller/packetStream/oldestSeqNumber/details/seqNumber", false);
  /**
   * Store keys, ids 451 to 461; the division keys repeat spaceUsed one level down, under
   * store/division.
   */
  public static final TokenBase controllerStore = Symbol.createRegistered(451, "controller/store", false);
  public static final TokenBase controllerStoreSpaceUsed = Symbol.createRegistered(453, "controller/store/spaceUsed", false);
  public static final TokenBase controllerStoreSize = Symbol.createRegistered(455, "controller/store/size", false);
  public static final TokenBase controllerStoreDivision = Symbol.createRegistered(457, "controller/store/division", false);
  public static final TokenBase controllerStoreDivisionSpaceUsed = Symbol.createRegistered(459, "controller/store/division/spaceUsed", false);
  public static final TokenBase controllerStoreDivisionName = Symbol.createRegistered(461, "controller/store/division/name", false);

  // Media Bay
  public static final TokenBase mediaBay = Symbol.createRegistered(463, "mediaBay", false);
  /**
   * Media bay keys, ids 463 to 467, nested bay, door, state.
   */
  public static final TokenBase mediaBayDoor = Symbol.createRegistered(465, "mediaBay/door", false);
  public static final TokenBase mediaBayDoorState = Symbol.createRegistered(467, "mediaBay/door/state", false);

  // Log severity terms
  public static final TokenBase logSeverityDebug = Symbol.createRegistered(469, "http://nmx.ca/04/log/severity/debug", true);
  /**
   * Log severity value URIs, ids 469 to 479, spelled out in full under the 04 prefix rather than
   * built from NMX_04_NS. Their display labels run 743 to 753, so each label id is the value id
   * plus 274 (469 + 274 = 743).
   */
  public static final TokenBase logSeverityVerbose = Symbol.createRegistered(471, "http://nmx.ca/04/log/severity/verbose", true);
  public static final TokenBase logSeverityInfo = Symbol.createRegistered(473, "http://nmx.ca/04/log/severity/info", true);
  public static final TokenBase logSeverityWarning = Symbol.createRegistered(475, "http://nmx.ca/04/log/severity/warning", true);
  public static final TokenBase logSeverityError = Symbol.createRegistered(477, "http://nmx.ca/04/log/severity/error", true);
  public static final TokenBase logSeverityFatal = Symbol.createRegistered(479, "http://nmx.ca/04/log/severity/fatal", true);

  // GPS status terms
  public static final TokenBase gpsStatusDoingFixes = Symbol.createRegistered(481, "http://nmx.ca/04/soh/gps/status/doingFixes", true);
  /**
   * GPS receiver status values, ids 481 to 499. Their labels run 755 to 773, again 274 above (481
   * + 274 = 755).
   */
  public static final TokenBase gpsStatusNoGpsTime = Symbol.createRegistered(483, "http://nmx.ca/04/soh/gps/status/noGpsTime", true);
  public static final TokenBase gpsStatusNeedInit = Symbol.createRegistered(485, "http://nmx.ca/04/soh/gps/status/needInit", true);
  public static final TokenBase gpsStatusPdopTooHigh = Symbol.createRegistered(487, "http://nmx.ca/04/soh/gps/status/pdopTooHigh", true);
  public static final TokenBase gpsStatusNoSatellite = Symbol.createRegistered(489, "http://nmx.ca/04/soh/gps/status/noSatellite", true);
  public static final TokenBase gpsStatusOneSatellite = Symbol.createRegistered(491, "http://nmx.ca/04/soh/gps/status/oneSatellite", true);
  public static final TokenBase gpsStatusTwoSatellites = Symbol.createRegistered(493, "http://nmx.ca/04/soh/gps/status/twoSatellites", true);
  public static final TokenBase gpsStatusThreeSatellites = Symbol.createRegistered(495, "http://nmx.ca/04/soh/gps/status/threeSatellites", true);
  public static final TokenBase gpsStatusSatelliteUnusable = Symbol.createRegistered(497, "http://nmx.ca/04/soh/gps/status/satelliteUnusable", true);
  public static final TokenBase gpsStatusOff = Symbol.createRegistered(499, "http://nmx.ca/04/soh/gps/status/off", true);

  // GPS satellite acquisition flag values
  public static final TokenBase gpsAcquisitionNeverAcquired = Symbol.createRegistered(501, "http://nmx.ca/04/soh/gps/acquisition/neverAcquired", true);
  /**
   * Acquisition flag values, ids 501 to 507; their labels 775 to 781 keep the offset of 274.
   */
  public static final TokenBase gpsAcquisitionAcquired = Symbol.createRegistered(503, "http://nmx.ca/04/soh/gps/acquisition/acquired", true);
  public static final TokenBase gpsAcquisitionSearch = Symbol.createRegistered(505, "http://nmx.ca/04/soh/gps/acquisition/search", true);
  public static final TokenBase gpsAcquisitionUnknown = Symbol.createRegistered(507, "http://nmx.ca/04/soh/gps/acquisition/unknown", true);

  // Timing phase-lock values
  public static final TokenBase timingPhaseLockInitialization = Symbol.createRegistered(509, "http://nmx.ca/04/soh/timing/phaseLock/initialization", true);
  /**
   * Phase-lock values, ids 509 to 527; their labels run 783 to 801 (509 + 274 = 783).
   */
  public static final TokenBase timingPhaseLockNoTime = Symbol.createRegistered(511, "http://nmx.ca/04/soh/timing/phaseLock/noTime", true);
  public static final TokenBase timingPhaseLockRawTime = Symbol.createRegistered(513, "http://nmx.ca/04/soh/timing/phaseLock/rawTime", true);
  public static final TokenBase timingPhaseLockApproximateTime = Symbol.createRegistered(515, "http://nmx.ca/04/soh/timing/phaseLock/approximateTime", true);
  public static final TokenBase timingPhaseLockMeasuringFrequency = Symbol.createRegistered(517, "http://nmx.ca/04/soh/timing/phaseLock/measuringFrequency", true);
  public static final TokenBase timingPhaseLockNoLock = Symbol.createRegistered(519, "http://nmx.ca/04/soh/timing/phaseLock/noLock", true);
  public static final TokenBase timingPhaseLockCoarseLock = Symbol.createRegistered(521, "http://nmx.ca/04/soh/timing/phaseLock/coarseLock", true);
  public static final TokenBase timingPhaseLockFineLock = Symbol.createRegistered(523, "http://nmx.ca/04/soh/timing/phaseLock/fineLock", true);
  public static final TokenBase timingPhaseLockSuperfineLock = Symbol.createRegistered(525, "http://nmx.ca/04/soh/timing/phaseLock/superfineLock", true);
  public static final TokenBase timingPhaseLockFreeRunning = Symbol.createRegistered(527, "http://nmx.ca/04/soh/timing/phaseLock/freeRunning", true);

  // Media bay door status values
  public static final TokenBase doorOpen = Symbol.createRegistered(529, "http://nmx.ca/04/soh/door/open", true);
  /**
   * Door values 529 and 531. Their labels, doorOpenLabel (803) and doorClosedLabel (805), keep the
   * offset of 274.
   */
  public static final TokenBase doorClosed = Symbol.createRegistered(531, "http://nmx.ca/04/soh/door/closed", true);

  // Data info uri's
  public static final TokenBase dataStartSeqNo = Symbol.createRegistered(533, "http://nmx.ca/04/data/startSeqNo", true);
  /**
   * Data info URIs, ids 533 to 539, under the 04 data path.
   */
  public static final TokenBase dataEndSeqNo = Symbol.createRegistered(535, "http://nmx.ca/04/data/endSeqNo", true);
  public static final TokenBase dataStartTime = Symbol.createRegistered(537, "http://nmx.ca/04/data/startTime", true);
  public static final TokenBase dataEndTime = Symbol.createRegistered(539, "http://nmx.ca/04/data/endTime", true);

  // Retransmission flag uri
  public static final TokenBase retxFlag = Symbol.createRegistered(541, "http://nmx.ca/04/NP/retxFlag", true);

  // Power-up mode uri's and terms
  public static final TokenBase alertPowerupMode = Symbol.createRegistered(543, "controller/apollo/alert/powerup/mode", false);
  /**
   * The powerup mode key at 543 is a relative key (false). Its three value URIs, 545 to 549, are
   * full URIs in the 05 namespace (true).
   */
  public static final TokenBase powerupModeCommunications = Symbol.createRegistered(545, "http://nmx.ca/05/alert/powerup/mode/communications", true);
  public static final TokenBase powerupModeInteractive = Symbol.createRegistered(547, "http://nmx.ca/05/alert/powerup/mode/interactive", true);
  public static final TokenBase powerupModeBuffered = Symbol.createRegistered(549, "http://nmx.ca/05/alert/powerup/mode/buffered", true);

  // Power-down reason uri's and terms
  public static final TokenBase alertPowerdownReason = Symbol.createRegistered(551, "controller/apollo/alert/powerdown/reason", false);
  /**
   * The powerdown reason key is at 551 and its values at 553 to 561. More reasons come later:
   * three under 08 at 2731 to 2735 and one under 09 at 8921.
   */
  public static final TokenBase powerdownReasonUiShutdown = Symbol.createRegistered(553, "http://nmx.ca/05/alert/powerdown/reason/uiShutdown", true);
  public static final TokenBase powerdownReasonForcedShutdown = Symbol.createRegistered(555, "http://nmx.ca/05/alert/powerdown/reason/forcedShutdown", true);
  public static final TokenBase powerdownReasonBufferProcessComplete = Symbol.createRegistered(557, "http://nmx.ca/05/alert/powerdown/reason/bufferProcessComplete", true);
  public static final TokenBase powerdownReasonErrorStartingUp = Symbol.createRegistered(559, "http://nmx.ca/05/alert/powerdown/reason/errorStartingUp", true);
  public static final TokenBase powerdownReasonSystemRestart = Symbol.createRegistered(561, "http://nmx.ca/05/alert/powerdown/reason/systemRestart", true);

  // Alert Type uri's
  public static final TokenBase alertType = Symbol.createRegistered(563, "http://nmx.ca/05/terms/alert/type", true);
  /**
   * alertType (563) sits under the 05 terms path, but the four alert type values, 565 to 571, use
   * the 04 prefix. alertTypeConfig (819) later adds a fifth value under 05.
   */
  public static final TokenBase alertTypeError = Symbol.createRegistered(565, "http://nmx.ca/04/alert/type/error", true);
  public static final TokenBase alertTypeDataGap = Symbol.createRegistered(567, "http://nmx.ca/04/alert/type/dataGap", true);
  public static final TokenBase alertTypePowerUp = Symbol.createRegistered(569, "http://nmx.ca/04/alert/type/powerUp", true);
  public static final TokenBase alertTypePowerDown = Symbol.createRegistered(571, "http://nmx.ca/04/alert/type/powerDown", true);

  // Band uri
  public static final TokenBase band = Symbol.createRegistered(573, "http://nmx.ca/05/types/Band", true);

  // time series label and uri
  public static final TokenBase timeSeriesLabel = Symbol.createRegistered(575, "Time Series", true);
  /**
   * The time series type URI under the 06 types path; the "Time Series" label (575) comes just
   * before it. The later timeSeriesType (8683) is a different name, under 08
   * AcquisitionStatistics.
   */
  public static final TokenBase timeSeries = Symbol.createRegistered(577, "http://nmx.ca/06/types/TimeSeries", true);

  // Label reference uri
  public static final TokenBase labelReference = Symbol.createRegistered(579, "http://nmx.ca/06/terms/labelReference", true);

  // Terms used as labels
  public static final TokenBase powerSupply = Symbol.createRegistered(581, "Power Supply", true);
  /**
   * Display labels take true even though they hold spaces and no scheme. Every token from 581 to
   * 805 is a label, paired by id with a key or value registered 274 lower. For example,
   * POWER_SUPPLY_BAND is 307 and powerSupply is 307 + 274 = 581; doorClosed is 531 and
   * doorClosedLabel is 805.
   */
  public static final TokenBase supplyVoltage = Symbol.createRegistered(583, "Supply Voltage", true);
  public static final TokenBase serialPort = Symbol.createRegistered(585, "Serial Port", true);
  public static final TokenBase serialPortCurrentLabel = Symbol.createRegistered(587, "Serial Port Current", true);

  // Terms used as labels for the NMX bus
  public static final TokenBase nmxBusLabel = Symbol.createRegistered(589, "NMX Bus", true);
  /**
   * nmxBus labels, ids 589 to 595, follow the nmxBus keys 315 to 321 in the same order: 315 + 274
   * = 589.
   */
  public static final TokenBase nmxBusCurrentLabel = Symbol.createRegistered(591, "NMX Bus Current", true);
  public static final TokenBase nmxBusPortLabel = Symbol.createRegistered(593, "NMX Bus Port", true);
  public static final TokenBase nmxBusVoltageLabel = Symbol.createRegistered(595, "NMX Bus Voltage", true);

  // Terms used as labels for Digitizer SOH
  public static final TokenBase digitizerLabel = Symbol.createRegistered(597, "Digitizer", true);
  /**
   * Arm labels, ids 603 to 617, line up with the digitizer/arm keys 329 to 343; armLabel is 329 +
   * 274.
   */
  public static final TokenBase digitizerCurrentLabel = Symbol.createRegistered(599, "Digitizer Current", true);
  public static final TokenBase temperatureLabel = Symbol.createRegistered(601, "Temperature", true);
  public static final TokenBase armLabel = Symbol.createRegistered(603, "ARM", true);
  public static final TokenBase armLogLabel = Symbol.createRegistered(605, "ARM Log", true);
  public static final TokenBase armLogEntryLabel = Symbol.createRegistered(607, "ARM Log Entry", true);
  public static final TokenBase armClassNameLabel = Symbol.createRegistered(609, "ARM Classname", true);
  public static final TokenBase armLogMessageLabel = Symbol.createRegistered(611, "ARM Log Message", true);
  public static final TokenBase armLogNumberLabel = Symbol.createRegistered(613, "ARM Log Number", true);
  public static final TokenBase armThreadLabel = Symbol.createRegistered(615, "ARM Thread", true);
  public static final TokenBase armSeverityLabel = Symbol.createRegistered(617, "ARM Severity", true);
  /**
   * Dsp labels, ids 619 to 633, each 274 above the dsp keys 345 to 359.
   */
  public static final TokenBase dspLabel = Symbol.createRegistered(619, "DSP", true);
  public static final TokenBase dspLogLabel = Symbol.createRegistered(621, "DSP Log", true);
  public static final TokenBase dspLogEntryLabel = Symbol.createRegistered(623, "DSP Log Entry", true);
  public static final TokenBase dspClassNameLabel = Symbol.createRegistered(625, "DSP Classname", true);
  public static final TokenBase dspLogMessageLabel = Symbol.createRegistered(627, "DSP Log Message", true);
  public static final TokenBase dspLogNumberLabel = Symbol.createRegistered(629, "DSP Log Number", true);
  public static final TokenBase dspThreadLabel = Symbol.createRegistered(631, "DSP Thread", true);
  public static final TokenBase dspSeverityLabel = Symbol.createRegistered(633, "DSP Severity", true);
  /**
   * Timing labels, ids 635 to 643, pair with digitizerTiming (361) and the four timing keys 363 to
   * 369.
   */
  public static final TokenBase timingLabel = Symbol.createRegistered(635, "Timing", true);
  public static final TokenBase timingPhaseLockLabel = Symbol.createRegistered(637, "Timing Phase Lock", true);
  public static final TokenBase timingUncertaintyLabel = Symbol.createRegistered(639, "Timing Uncertainty", true);
  public static final TokenBase timingErrorLabel = Symbol.createRegistered(641, "Timing Error", true);
  public static final TokenBase dacCountLabel = Symbol.createRegistered(643, "DAC Count", true);

  // Terms used as labels for GPS SOH
  public static final TokenBase gpsLabel = Symbol.createRegistered(645, "GPS", true);
  /**
   * GPS labels, ids 645 to 671, pair with the gps keys 371 to 397. For example, gpsStatus is 379
   * and 379 + 274 = 653 is the "GPS Receiver Status" label.
   */
  public static final TokenBase gpsTdopLabel = Symbol.createRegistered(647, "GPS TDOP", true);
  public static final TokenBase gpsPdopLabel = Symbol.createRegistered(649, "GPS PDOP", true);
  public static final TokenBase gpsSatellitesUsedLabel = Symbol.createRegistered(651, "GPS Satellites Used", true);
  public static final TokenBase gpsReceiverStatusLabel = Symbol.createRegistered(653, "GPS Receiver Status", true);
  public static final TokenBase gpsLastUpdateTimeLabel = Symbol.createRegistered(655, "GPS Last Update Time", true);
  public static final TokenBase gpsSatelliteLabel = Symbol.createRegistered(657, "GPS Satellite", true);
  public static final TokenBase gpsSatelliteDetailsLabel = Symbol.createRegistered(659, "GPS Satellite Details", true);
  public static final TokenBase gpsSatellitePrnLabel = Symbol.createRegistered(661, "GPS Satellite PRN", true);
  public static final TokenBase gpsSatelliteAcquisitionFlagLabel = Symbol.createRegistered(663, "GPS Satellite Acquisition Flag", true);
  public static final TokenBase gpsSatelliteSignalLevelLabel = Symbol.createRegistered(665, "GPS Satellite Signal Level", true);
  public static final TokenBase gpsSatelliteElevationLabel = Symbol.createRegistered(667, "GPS Satellite Elevation", true);
  public static final TokenBase gpsSatelliteAzimuthLabel = Symbol.createRegistered(669, "GPS Satellite Azimuth", true);
  public static final TokenBase gpsSatelliteLastUpdateTimeLabel = Symbol.createRegistered(671, "GPS Satellite Last Update Time", true);

  // Terms used as lables for external SOH
  public static final TokenBase externalSohLabel = Symbol.createRegistered(673, "External SOH", true);
  /**
   * The externalSoh labels at 673 and 675 pair with the keys at 399 and 401.
   */
  public static final TokenBase externalSohVoltageLabel = Symbol.createRegistered(675, "External SOH Voltage", true);

  // Terms used for labels for sensor SOH
  public static final TokenBase sensorLabel = Symbol.createRegistered(677, "Sensor", true);
  /**
   * Sensor labels, ids 677 to 683, pair with the digitizer/sensor keys 403 to 409.
   */
  public static final TokenBase sensorCurrentLabel = Symbol.createRegistered(679, "Sensor Current", true);
  public static final TokenBase sensorSohLabel = Symbol.createRegistered(681, "Sensor SOH", true);
  public static final TokenBase sensorSohVoltageLabel = Symbol.createRegistered(683, "Sensor SOH Voltage", true);

  // Terms used for labels for controller SOH
  public static final TokenBase controllerLabel = Symbol.createRegistered(685, "Controller", true);
  /**
   * Controller labels, ids 685 to 711, pair with the controller keys 411 to 437. Label text need
   * not echo the key: apolloMemoryLabel (691) pairs with controller/ppc/memory (417).
   */
  public static final TokenBase controllerCurrentLabel = Symbol.createRegistered(687, "Controller Current", true);
  public static final TokenBase ppcLabel = Symbol.createRegistered(689, "PPC", true);
  public static final TokenBase apolloMemoryLabel = Symbol.createRegistered(691, "Apollo Memory", true);
  public static final TokenBase apolloTotalMemoryLabel = Symbol.createRegistered(693, "Apollo Total Memory", true);
  public static final TokenBase apolloFreeMemoryLabel = Symbol.createRegistered(695, "Apollo Free Memory", true);
  public static final TokenBase apolloLabel = Symbol.createRegistered(697, "Apollo", true);
  public static final TokenBase apolloLogLabel = Symbol.createRegistered(699, "Apollo Log", true);
  public static final TokenBase apolloLogEntryLabel = Symbol.createRegistered(701, "Apollo Log Entry", true);
  /**
   * The plain log field labels, ids 703 to 711, pair with the apollo log entry keys 429 to 437.
   */
  public static final TokenBase classNameLabel = Symbol.createRegistered(703, "Classname", true);
  public static final TokenBase logMessageLabel = Symbol.createRegistered(705, "Log Message", true);
  public static final TokenBase logNumberLabel = Symbol.createRegistered(707, "Log Number", true);
  public static final TokenBase threadLabel = Symbol.createRegistered(709, "Thread", true);
  public static final TokenBase severityLabel = Symbol.createRegistered(711, "Severity", true);

  // Terms used for labels for packet streams
  public static final TokenBase packetStreamLabel = Symbol.createRegistered(713, "Packet Stream", true);
  public static final TokenBase nameLabel = Symbol.createRegistered(715, "Name", true);
  public static final TokenBase packetStreamOldestSeqNumberLabel = Symbol.createRegistered(717, "Packet Stream Oldest Sequence Number", true);

  // Terms used for labels for oldest sequence number
  public static final TokenBase oldestSeqNumberDetailsLabel = Symbol.createRegistered(719, "Oldest Sequence Number Details", true);
  public static final TokenBase oldestSeqNumberTimeLabel = Symbol.createRegistered(721, "Oldest Sequence Number Time", true);
  public static final TokenBase oldestSeqNumberLabel = Symbol.createRegistered(723, "Oldest Sequence Number", true);

  // Terms used for labels for store and media bay
  public static final TokenBase storeLabel = Symbol.createRegistered(725, "Store", true);
  /**
   * Store and media bay labels, ids 725 to 741, pair with the keys 451 to 467.
   */
  public static final TokenBase totalSpaceUsedLabel = Symbol.createRegistered(727, "Total Space Used", true);
  public static final TokenBase storeSizeLabel = Symbol.createRegistered(729, "Store Size", true);
  public static final TokenBase storeDivisionLabel = Symbol.createRegistered(731, "Store Division", true);
  public static final TokenBase spaceUsedLabel = Symbol.createRegistered(733, "Space Used", true);
  public static final TokenBase divisionNameLabel = Symbol.createRegistered(735, "Division Name", true);
  public static final TokenBase mediaBayLabel = Symbol.createRegistered(737, "Media Bay", true);
  public static final TokenBase mediaBayDoorLabel = Symbol.createRegistered(739, "Media Bay Door", true);

  // Label for the media bay door state
  public static final TokenBase mediaBayDoorStateLabel = Symbol.createRegistered(741, "Media Bay Door State", true);

  // Log Severity Labels
  public static final TokenBase debugLabel = Symbol.createRegistered(743, "Debug", true);
  /**
   * Severity labels pair with the severity value URIs 469 to 479 by the same offset of 274.
   */
  public static final TokenBase verboseLabel = Symbol.createRegistered(745, "Verbose", true);
  public static final TokenBase infoLabel = Symbol.createRegistered(747, "Info", true);
  public static final TokenBase warningLabel = Symbol.createRegistered(749, "Warning", true);
  public static final TokenBase errorLabel = Symbol.createRegistered(751, "Error", true);
  public static final TokenBase fatalLabel = Symbol.createRegistered(753, "Fatal", true);

  // Terms used as labels for GPS status values
  public static final TokenBase doingFixesLabel = Symbol.createRegistered(755, "Doing Fixes", true);
  /**
   * GPS status labels 755 to 773 pair with the status values 481 to 499.
   */
  public static final TokenBase noGpsTimeLabel = Symbol.createRegistered(757, "No GPS Time", true);
  public static final TokenBase needInitLabel = Symbol.createRegistered(759, "Need to Initialize", true);
  public static final TokenBase pdopTooHighLabel = Symbol.createRegistered(761, "PDOP Too High", true);
  public static final TokenBase noSatellitesLabel = Symbol.createRegistered(763, "No Satellites", true);
  public static final TokenBase oneSatelliteLabel = Symbol.createRegistered(765, "One Satellite", true);
  public static final TokenBase twoSatellitesLabel = Symbol.createRegistered(767, "Two Satellites", true);
  public static final TokenBase threeSatellitesLabel = Symbol.createRegistered(769, "Three Satellites", true);
  public static final TokenBase satellitesUnusableLabel = Symbol.createRegistered(771, "Satellites Unusable", true);
  public static final TokenBase offLabel = Symbol.createRegistered(773, "Off", true);

  // Terms used as labels for GPS satellite acquisition flags
  public static final TokenBase notAcquiredLabel = Symbol.createRegistered(775, "Not Acquired", true);
  /**
   * Acquisition flag labels 775 to 781 pair with the values 501 to 507.
   */
  public static final TokenBase acquiredLabel = Symbol.createRegistered(777, "Acquired", true);
  public static final TokenBase searchLabel = Symbol.createRegistered(779, "Search", true);
  public static final TokenBase unknownLabel = Symbol.createRegistered(781, "Unknown", true);

  // Terms used as labels for timing phase-lock values
  public static final TokenBase initializationLabel = Symbol.createRegistered(783, "Initialization", true);
  /**
   * Phase-lock labels 783 to 801 pair with the values 509 to 527.
   */
  public static final TokenBase noTimeLabel = Symbol.createRegistered(785, "No Time", true);
  public static final TokenBase rawTimeLabel = Symbol.createRegistered(787, "Raw Time", true);
  public static final TokenBase approximateTimeLabel = Symbol.createRegistered(789, "Approximate Time", true);
  public static final TokenBase measuringFrequencyLabel = Symbol.createRegistered(791, "Measuring Frequency", true);
  public static final TokenBase noLockLabel = Symbol.createRegistered(793, "No Lock", true);
  public static final TokenBase coarseLockLabel = Symbol.createRegistered(795, "Coarse Lock", true);
  public static final TokenBase fineLockLabel = Symbol.createRegistered(797, "Fine Lock", true);
  public static final TokenBase superFineLockLabel = Symbol.createRegistered(799, "Super Fine Lock", true);
  public static final TokenBase freeRunningLabel = Symbol.createRegistered(801, "Free Running", true);

  // Terms used as labels for media bay door states
  public static final TokenBase doorOpenLabel = Symbol.createRegistered(803, "Door Open", true);
  /**
   * Id 805 ends the label run; 805 - 274 = 531, which is doorClosed.
   */
  public static final TokenBase doorClosedLabel = Symbol.createRegistered(805, "Door Closed", true);

  /**
   * Relative keys with false resume here at 807. The 274 pairing does not continue: 807 + 274 =
   * 1081 is rdfSubPropertyOf.
   */
  public static final TokenBase digitizerArmKeyPressed = Symbol.createRegistered(807, "digitizer/arm/keyPressed", false);
  public static final TokenBase runningMode = Symbol.createRegistered(809, "runningMode", false);
  public static final TokenBase armOldestPacketTime = Symbol.createRegistered(811, "arm/oldestPacketTime", false);
  /**
   * The string is all lower case, "serialnumber". serialNumberTerm (1071) is a separate full URI.
   */
  public static final TokenBase serialNumber = Symbol.createRegistered(813, "serialnumber", false);
  /**
   * Deprecated, like the field after it, yet both still register at class initialization. Their
   * strings sit under an 04 status/runningmode path; the 06 running mode values come at 1531 and
   * 1533.
   */
  @Deprecated
  public static final TokenBase deprecatedRunningModeCommunications = Symbol.createRegistered(815, "http://nmx.ca/04/status/runningmode/communications", true);
  @Deprecated
  public static final TokenBase deprecatedRunningModeBuffered = Symbol.createRegistered(817, "http://nmx.ca/04/status/runningmode/buffered", true);

  // Alert Type uri's
  public static final TokenBase alertTypeConfig = Symbol.createRegistered(819, "http://nmx.ca/05/alert/type/config", true);

  /**
   * The predicate for config state, id 821. Its values commitState, applyState and
   * storeOpenedState follow at 823 to 827. configState (1049) is a separate relative key.
   */
  public static final TokenBase configStateTerm = Symbol.createRegistered(821, "http://nmx.ca/05/terms/config/state", true);

/**
 * Holds the shared vocabulary tokens, each created through Symbol.createRegistered as a
 * static final field. Java runs these initializers in textual order the first time any member of
 * Terms is touched, so none of these tokens is registered before then. Every id in this class is
 * distinct, as is every name string. Apart from antaresType, the ids are odd numbers rising by two
 * from 823 to 1265. Across the class the boolean is true for every full URI and every display
 * label, and false for every slash path or bare name.
 */
	public static final TokenBase commitState = Symbol.createRegistered(823, "http://nmx.ca/05/config/state/commit", true);
	/**
	 * The 08 commit-state values, CommittedUri (2741) and UncommittedUri (2743), are separate
	 * tokens from these 05 values.
	 */
	public static final TokenBase applyState = Symbol.createRegistered(825, "http://nmx.ca/05/config/state/apply", true);
	public static final TokenBase storeOpenedState = Symbol.createRegistered(827, "http://nmx.ca/05/config/state/storeOpened", true);

	/**
	 * Deprecated but still registered. The strings put "obsolete/" in front of those of TRIGGER
	 * (64) and TRIGGER_META (66), so they stay distinct from those two names.
	 */
	@Deprecated
	public static final TokenBase obsoleteBandTrigger = Symbol.createRegistered(829, "obsolete/band/trigger", false);
	@Deprecated
	public static final TokenBase obsoleteBandTriggerMeta = Symbol.createRegistered(831, "obsolete/band/trigger/meta", false);
	/**
	 * Trigger entry keys, ids 833 to 845. The entry node at 835 is the parent of five field keys
	 * ending in startTime, duration, channel, startSta and startLta.
	 */
	public static final TokenBase digitizerTrigger = Symbol.createRegistered(833, "digitizer/trigger", false);
	public static final TokenBase digitizerTriggerEntry = Symbol.createRegistered(835, "digitizer/trigger/entry", false);
	public static final TokenBase digitizerTriggerEntryStartTime = Symbol.createRegistered(837, "digitizer/trigger/entry/startTime", false);
	public static final TokenBase digitizerTriggerEntryDuration = Symbol.createRegistered(839, "digitizer/trigger/entry/duration", false);
	public static final TokenBase digitizerTriggerEntryChannel = Symbol.createRegistered(841, "digitizer/trigger/entry/channel", false);
	public static final TokenBase digitizerTriggerEntryStartSta = Symbol.createRegistered(843, "digitizer/trigger/entry/startSta", false);
	public static final TokenBase digitizerTriggerEntryStartLta = Symbol.createRegistered(845, "digitizer/trigger/entry/startLta", false);

	/**
	 * Type URIs for the trigger keys, ids 847 to 859, each 14 above its key: digitizerTrigger is
	 * 833 and 833 + 14 = 847.
	 */
	public static final TokenBase triggerType = Symbol.createRegistered(847, "http://nmx.ca/05/types/Trigger", true);
	public static final TokenBase triggerEntryType = Symbol.createRegistered(849, "http://nmx.ca/05/types/Trigger/Entry", true);
	public static final TokenBase triggerStartTimeType = Symbol.createRegistered(851, "http://nmx.ca/05/types/Trigger/StartTime", true);
	public static final TokenBase triggerDurationType = Symbol.createRegistered(853, "http://nmx.ca/05/types/Trigger/Duration", true);
	public static final TokenBase triggerChannelType = Symbol.createRegistered(855, "http://nmx.ca/05/types/Trigger/Channel", true);
	public static final TokenBase triggerStartStaType = Symbol.createRegistered(857, "http://nmx.ca/05/types/Trigger/StartSta", true);
	public static final TokenBase triggerStartLtaType = Symbol.createRegistered(859, "http://nmx.ca/05/types/Trigger/StartLta", true);

	/**
	 * Labels 861 to 873, each 14 above the matching type and 28 above the key: digitizerTrigger
	 * 833, triggerType 847, triggerLabel 861.
	 */
	public static final TokenBase triggerLabel = Symbol.createRegistered(861, "Trigger", true);
	public static final TokenBase triggerEntryLabel = Symbol.createRegistered(863, "Trigger Entry", true);
	public static final TokenBase startTimeLabel = Symbol.createRegistered(865, "Start Time", true);
	public static final TokenBase durationLabel = Symbol.createRegistered(867, "Duration", true);
	public static final TokenBase channelLabel = Symbol.createRegistered(869, "Channel", true);
	public static final TokenBase staAtStartLabel = Symbol.createRegistered(871, "STA at start", true);
	public static final TokenBase ltaAtStartLabel = Symbol.createRegistered(873, "LTA at start", true);

	/**
	 * This triple is laid out as type, key, label at 875, 877 and 879. The sensor status triple at
	 * 881 to 885 uses the same order.
	 */
	public static final TokenBase timeStatusType = Symbol.createRegistered(875, "http://nmx.ca/05/types/TimeStatus", true);
	public static final TokenBase timeStatus = Symbol.createRegistered(877, "timeStatus", false);
	public static final TokenBase timingStatusLabel = Symbol.createRegistered(879, "Timing Status", true);

	public static final TokenBase sensorStatusType = Symbol.createRegistered(881, "http://nmx.ca/05/types/SensorStatus", true);
	public static final TokenBase digitizerSensorStatus = Symbol.createRegistered(883, "digitizer/sensor/status", false);
	public static final TokenBase sensorStatusLabel = Symbol.createRegistered(885, "Sensor Status", true);
	
	/**
	 * Time status values, ids 887 to 899. Each label at 901 to 913 is 14 above its value:
	 * gpsOffType 887 and gpsOffLabel 901.
	 */
	public static final TokenBase gpsOffType = Symbol.createRegistered(887, "http://nmx.ca/05/soh/timing/timestatus/gpsOff", true);
	public static final TokenBase gpsInitType = Symbol.createRegistered(889, "http://nmx.ca/05/soh/timing/timestatus/gpsInit", true);
	public static final TokenBase gpsFailedType = Symbol.createRegistered(891, "http://nmx.ca/05/soh/timing/timestatus/gpsFailed", true);
	public static final TokenBase timeOkType = Symbol.createRegistered(893, "http://nmx.ca/05/soh/timing/timestatus/timeOK", true);
	public static final TokenBase badTimeType = Symbol.createRegistered(895, "http://nmx.ca/05/soh/timing/timestatus/badTime", true);
	public static final TokenBase noAntennaType = Symbol.createRegistered(897, "http://nmx.ca/05/soh/timing/timestatus/noAntenna", true);
	public static final TokenBase antennaShortType = Symbol.createRegistered(899, "http://nmx.ca/05/soh/timing/timestatus/antennaShort", true);

	public static final TokenBase gpsOffLabel = Symbol.createRegistered(901, "GPS off", true);
	public static final TokenBase gpsInitLabel = Symbol.createRegistered(903, "GPS Init", true);
	public static final TokenBase gpsFailedLabel = Symbol.createRegistered(905, "GPS Failed", true);
	public static final TokenBase timeOkLabel = Symbol.createRegistered(907, "Time OK", true);
	public static final TokenBase badTimeLabel = Symbol.createRegistered(909, "Bad Time", true);
	public static final TokenBase noAntennaLabel = Symbol.createRegistered(911, "No Antenna", true);
	public static final TokenBase antennaShortLabel = Symbol.createRegistered(913, "Antenna Short", true);

	/**
	 * The powerManager triple is in key, label, type order at 915 to 919, unlike the type-first
	 * order just above.
	 */
	public static final TokenBase powerManager = Symbol.createRegistered(915, "powerManager", false);
	public static final TokenBase powerManagerLabel = Symbol.createRegistered(917, "Power Manager", true);
	public static final TokenBase powerManagerType = Symbol.createRegistered(919, "http://nmx.ca/05/types/PowerManager", true);

	/**
	 * The same key, label, type order, ids 921 to 925. powerStatusType's name extends "Power" with
	 * "/Status"; powerType (1713) is the shorter "Power" type.
	 */
	public static final TokenBase powerStatus = Symbol.createRegistered(921, "powerStatus", false);
	public static final TokenBase powerStatusLabel = Symbol.createRegistered(923, "Power Status", true);
	public static final TokenBase powerStatusType = Symbol.createRegistered(925, "http://nmx.ca/05/types/Power/Status", true);

	/**
	 * Power status values, ids 927 to 935, with labels ten ids up at 937 to 945: noPowerError 927,
	 * noPowerLabel 937. The value ending in "powerOk" pairs with the label text "Power".
	 */
	public static final TokenBase noPowerError = Symbol.createRegistered(927, "http://nmx.ca/05/soh/power/noPowerError", true);
	public static final TokenBase powerOkState = Symbol.createRegistered(929, "http://nmx.ca/05/soh/power/powerOk", true);
	public static final TokenBase poweredError = Symbol.createRegistered(931, "http://nmx.ca/05/soh/power/poweredError", true);
	public static final TokenBase noCurrentError = Symbol.createRegistered(933, "http://nmx.ca/05/soh/power/noCurrent", true);
	public static final TokenBase overCurrentError = Symbol.createRegistered(935, "http://nmx.ca/05/soh/power/overCurrent", true);

	public static final TokenBase noPowerLabel = Symbol.createRegistered(937, "No Power", true);
	/**
	 * The label text "Power" is registered again later as powerLabel2 (1647), so two tokens carry
	 * the same string with different ids.
	 */
	public static final TokenBase powerLabel = Symbol.createRegistered(939, "Power", true);
	public static final TokenBase poweredLabel = Symbol.createRegistered(941, "Powered", true);
	public static final TokenBase noCurrentLabel = Symbol.createRegistered(943, "No Current", true);
	public static final TokenBase overCurrentLabel = Symbol.createRegistered(945, "Over Current", true);

	/**
	 * The severity predicate and its three values under the 05 terms path, ids 947 to 953; the
	 * value names extend the predicate's string with "/error", "/warning" and "/ok".
	 */
	public static final TokenBase severityTerm = Symbol.createRegistered(947, "http://nmx.ca/05/terms/severity", true);
	public static final TokenBase severityError = Symbol.createRegistered(949, "http://nmx.ca/05/terms/severity/error", true);
	public static final TokenBase severityWarning = Symbol.createRegistered(951, "http://nmx.ca/05/terms/severity/warning", true);
	public static final TokenBase severityOk = Symbol.createRegistered(953, "http://nmx.ca/05/terms/severity/ok", true);

	/**
	 * A data URI under the 05 data path, beside the 04 data info URIs at 533 to 539;
	 * retxRequestType follows at 957.
	 */
	public static final TokenBase  timeRequestSent = Symbol.createRegistered(955, "http://nmx.ca/05/data/timeRequestSent", true);
	public static final TokenBase retxRequestType = Symbol.createRegistered(957, "http://nmx.ca/05/types/RetxRequest", true);

	/**
	 * The bare key "message" (959). nmxpAlertMessageType (9091) is a separate type URI.
	 */
	public static final TokenBase message = Symbol.createRegistered(959, "message", false);

	/**
	 * Units written out in full; each equals NMX_05_UNITS_NS plus the unit word, continuing the
	 * unit run that stopped at 305.
	 */
	public static final TokenBase micrometresUnit = Symbol.createRegistered(961, "http://nmx.ca/05/units/micrometres", true);
	public static final TokenBase microampsUnit = Symbol.createRegistered(963, "http://nmx.ca/05/units/microamps", true);
	public static final TokenBase microvoltsUnit = Symbol.createRegistered(965, "http://nmx.ca/05/units/microvolts", true);

	public static final TokenBase daysUnit = Symbol.createRegistered(967, "http://nmx.ca/05/units/days", true);
	public static final TokenBase hoursUnit = Symbol.createRegistered(969, "http://nmx.ca/05/units/hours", true);
	public static final TokenBase minutesUnit = Symbol.createRegistered(971, "http://nmx.ca/05/units/minutes", true);

	public static final TokenBase bpsUnit = Symbol.createRegistered(973, "http://nmx.ca/05/units/bps", true);

	/**
	 * The predicate at 975 and its one value at 977; the value sits under a separate 05
	 * contentEncoding path.
	 */
	public static final TokenBase contentEncodingTerm = Symbol.createRegistered(975, "http://nmx.ca/05/terms/contentEncoding", true);
	public static final TokenBase zipContentEncoding = Symbol.createRegistered(977, "http://nmx.ca/05/contentEncoding/zip", true);

	/**
	 * Deprecated but still registered. Its string puts "OBSOLETE_" before ALERT_META's
	 * "band/alert/meta" (86), so the two stay distinct.
	 */
	@Deprecated
	public static final TokenBase obsoleteBandAlertMeta = Symbol.createRegistered(979, "OBSOLETE_band/alert/meta", false);

	/**
	 * apolloAlert in key, label, type order, ids 981 to 985. alertType2's name is the 05
	 * "types/Alert" type, distinct from alertType (563), which is a terms predicate.
	 */
	public static final TokenBase apolloAlert = Symbol.createRegistered(981, "controller/apollo/alert", false);
	public static final TokenBase apolloAlertLabel = Symbol.createRegistered(983, "Apollo Alert", true);
	public static final TokenBase alertType2 = Symbol.createRegistered(985, "http://nmx.ca/05/types/Alert", true);

	/**
	 * The powerup alert key, label and type, then the mode label and type, ids 987 to 995. The
	 * mode key itself is alertPowerupMode (543), and the mode value URIs are 545 to 549.
	 */
	public static final TokenBase apolloAlertPowerup = Symbol.createRegistered(987, "controller/apollo/alert/powerup", false);
	public static final TokenBase powerUpAlertLabel = Symbol.createRegistered(989, "Power Up Alert", true);
	public static final TokenBase powerupAlertType = Symbol.createRegistered(991, "http://nmx.ca/05/types/Alert/Powerup", true);
	public static final TokenBase powerUpModeLabel = Symbol.createRegistered(993, "Power Up Mode", true);
	public static final TokenBase powerupModeType = Symbol.createRegistered(995, "http://nmx.ca/05/types/Alert/Powerup/Mode", true);

	/**
	 * The powerdown alert is laid out like the powerup one, ids 997 to 1005. The reason value URIs
	 * are 553 to 561.
	 */
	public static final TokenBase apolloAlertPowerdown = Symbol.createRegistered(997, "controller/apollo/alert/powerdown", false);
	public static final TokenBase powerDownAlertLabel = Symbol.createRegistered(999, "Power Down Alert", true);
	public static final TokenBase powerdownAlertType = Symbol.createRegistered(1001, "http://nmx.ca/05/types/Alert/Powerdown", true);
	public static final TokenBase powerDownReasonLabel = Symbol.createRegistered(1003, "Power Down Reason", true);
	public static final TokenBase powerdownReasonType = Symbol.createRegistered(1005, "http://nmx.ca/05/types/Alert/Powerdown/Reason", true);

	/**
	 * The data gap alert key, label and type are at 1007 to 1011. Five field triples of the same
	 * order follow, each six ids long, so the field key ids are 1013 + 6k for k = 0 to 4;
	 * lastSeqNo's key is 1013 + 24 = 1037.
	 */
	public static final TokenBase apolloAlertDatagap = Symbol.createRegistered(1007, "controller/apollo/alert/datagap", false);
	public static final TokenBase dataGapAlertLabel = Symbol.createRegistered(1009, "Data Gap Alert", true);
	public static final TokenBase datagapAlertType = Symbol.createRegistered(1011, "http://nmx.ca/05/types/Alert/Datagap", true);
	public static final TokenBase datagapBandIdField = Symbol.createRegistered(1013, "controller/apollo/alert/datagap/bandid", false);
	public static final TokenBase dataGapBandIdLabel = Symbol.createRegistered(1015, "Data Gap Band ID", true);
	public static final TokenBase datagapBandIdType = Symbol.createRegistered(1017, "http://nmx.ca/05/types/Alert/Datagap/BandId", true);
	public static final TokenBase datagapStartTimeField = Symbol.createRegistered(1019, "controller/apollo/alert/datagap/startTime", false);
	public static final TokenBase dataGapStartTimeLabel = Symbol.createRegistered(1021, "Data Gap Start Time", true);
	public static final TokenBase datagapStartTimeType = Symbol.createRegistered(1023, "http://nmx.ca/05/types/Alert/Datagap/StartTime", true);
	public static final TokenBase datagapEndTimeField = Symbol.createRegistered(1025, "controller/apollo/alert/datagap/endTime", false);
	public static final TokenBase dataGapEndTimeLabel = Symbol.createRegistered(1027, "Data Gap End Time", true);
	public static final TokenBase datagapEndTimeType = Symbol.createRegistered(1029, "http://nmx.ca/05/types/Alert/Datagap/EndTime", true);
	public static final TokenBase datagapFirstSeqNoField = Symbol.createRegistered(1031, "controller/apollo/alert/datagap/firstSeqNo", false);
	public static final TokenBase dataGapFirstSeqNoLabel = Symbol.createRegistered(1033, "Data Gap First Sequence Number", true);
	public static final TokenBase datagapFirstSeqNoType = Symbol.createRegistered(1035, "http://nmx.ca/05/types/Alert/Datagap/FirstSeqNo", true);
	public static final TokenBase datagapLastSeqNoField = Symbol.createRegistered(1037, "controller/apollo/alert/datagap/lastSeqNo", false);
	public static final TokenBase dataGapLastSeqNoLabel = Symbol.createRegistered(1039, "Data Gap Last Sequence Number", true);
	public static final TokenBase datagapLastSeqNoType = Symbol.createRegistered(1041, "http://nmx.ca/05/types/Alert/Datagap/LastSeqNo", true);

	/**
	 * The config alert triple is at 1043 to 1047, then the config state triple at 1049 to 1053.
	 * configState's "config/state" key is distinct from the configStateTerm predicate at 821.
	 */
	public static final TokenBase apolloConfigAlert = Symbol.createRegistered(1043, "controller/apollo/alert/config", false);
	public static final TokenBase configurationAlertLabel = Symbol.createRegistered(1045, "Configuration Alert", true);
	public static final TokenBase configAlertType = Symbol.createRegistered(1047, "http://nmx.ca/05/types/Alert/Config", true);	
	public static final TokenBase configState = Symbol.createRegistered(1049, "config/state", false);
	public static final TokenBase configurationStateLabel = Symbol.createRegistered(1051, "Configuration State", true);
	public static final TokenBase configStateType = Symbol.createRegistered(1053, "http://nmx.ca/05/types/Alert/Config/State", true);	

	/**
	 * The error alert triple, ids 1055 to 1059, in key, label, type order.
	 */
	public static final TokenBase apolloErrorAlert = Symbol.createRegistered(1055, "controller/apollo/alert/error", false);
	public static final TokenBase errorAlertLabel = Symbol.createRegistered(1057, "Error Alert", true);
	public static final TokenBase errorAlertType = Symbol.createRegistered(1059, "http://nmx.ca/05/types/Alert/Error", true);	

	/**
	 * Deprecated but still registered. "OBSOLETE_" is put in front of "payload/alerts", so the
	 * name differs from ALERTS (88).
	 */
	@Deprecated
	public static final TokenBase obsoleteAlerts = Symbol.createRegistered(1061, "http://nmx.ca/05/OBSOLETE_payload/alerts", true);	

	/**
	 * The info field breaks the triple order: key 1063, type 1065, label 1067.
	 */
	public static final TokenBase datagapInfoField = Symbol.createRegistered(1063, "controller/apollo/alert/datagap/info", false);
	public static final TokenBase datagapInfoType = Symbol.createRegistered(1065, "http://nmx.ca/05/types/Alert/Datagap/Info", true);	
	public static final TokenBase dataGapInformationLabel = Symbol.createRegistered(1067, "Data Gap Information", true);	

	/**
	 * 05 type and terms for instruments and validation, ids 1069 to 1075.
	 */
	public static final TokenBase instrumentType = Symbol.createRegistered(1069, "http://nmx.ca/05/types/Instrument", true);	
	public static final TokenBase serialNumberTerm = Symbol.createRegistered(1071, "http://nmx.ca/05/terms/serialNumber", true);	
	public static final TokenBase validValueTerm = Symbol.createRegistered(1073, "http://nmx.ca/05/terms/validValue", true);	

	public static final TokenBase validatorTerm = Symbol.createRegistered(1075, "http://nmx.ca/05/terms/validator", true);	
	/**
	 * The type whose last segments match the details key
	 * controllerPacketStreamOldestSeqNumberDetails (445).
	 */
	public static final TokenBase oldestSeqNoDetailsType = Symbol.createRegistered(1077, "http://nmx.ca/05/types/OldestSequenceNumber/Details", true);	

	/**
	 * Written out in full; each string equals RDFS_NS or RDF_NS plus the local name, for example
	 * RDFS_NS followed by "subClassOf".
	 */
	public static final TokenBase rdfSubClassOf = Symbol.createRegistered(1079, "http://www.w3.org/2000/01/rdf-schema#subClassOf", true);
	public static final TokenBase rdfSubPropertyOf = Symbol.createRegistered(1081, "http://www.w3.org/2000/01/rdf-schema#subPropertyOf", true);
	public static final TokenBase rdfSeq = Symbol.createRegistered(1083, "http://www.w3.org/1999/02/22-rdf-syntax-ns#Seq", true);
	public static final TokenBase rdfsComment = Symbol.createRegistered(1085, "http://www.w3.org/2000/01/rdf-schema#comment", true);

	/**
	 * 06 terms predicates. The four sort order values follow at 1091 to 1097 and share an 06
	 * "sortOrder/" path.
	 */
	public static final TokenBase modelTerm = Symbol.createRegistered(1087, "http://nmx.ca/06/terms/model", true);
	public static final TokenBase sortOrderTerm = Symbol.createRegistered(1089, "http://nmx.ca/06/terms/sortOrder", true);
	public static final TokenBase asciiForwardSort = Symbol.createRegistered(1091, "http://nmx.ca/06/sortOrder/ascii/forward", true);
	public static final TokenBase asciiReverseSort = Symbol.createRegistered(1093, "http://nmx.ca/06/sortOrder/ascii/reverse", true);
	public static final TokenBase numericForwardSort = Symbol.createRegistered(1095, "http://nmx.ca/06/sortOrder/numeric/forward", true);
	public static final TokenBase numericReverseSort = Symbol.createRegistered(1097, "http://nmx.ca/06/sortOrder/numeric/reverse", true);
	/**
	 * Validator types, ids 1099 to 1107; the three after Validator extend its name with one
	 * segment. Later validator types join the same tree: IpAddress/Mask (1199), String (1215) and
	 * Date (1587).
	 */
	public static final TokenBase validatorType = Symbol.createRegistered(1099, "http://nmx.ca/06/types/Validator", true);
	public static final TokenBase validatorValuesType = Symbol.createRegistered(1101, "http://nmx.ca/06/types/Validator/Values", true);
	public static final TokenBase validatorIpAddressType = Symbol.createRegistered(1103, "http://nmx.ca/06/types/Validator/IpAddress", true);
	public static final TokenBase validatorBooleanType = Symbol.createRegistered(1105, "http://nmx.ca/06/types/Validator/Boolean", true);
	public static final TokenBase validatorRangeType = Symbol.createRegistered(1107, "http://nmx.ca/06/types/Validator/Range", true);
	/**
	 * Group and closed group live under 05 types and the view types under 06. The view names 1113
	 * to 1121 nest View, View/Composite, and Composite's Table and Row.
	 */
	public static final TokenBase groupType = Symbol.createRegistered(1109, "http://nmx.ca/05/types/Group", true);
	public static final TokenBase closedGroupType = Symbol.createRegistered(1111, "http://nmx.ca/05/types/ClosedGroup", true);
	public static final TokenBase viewType = Symbol.createRegistered(1113, "http://nmx.ca/06/types/View", true);
	public static final TokenBase viewCompositeType = Symbol.createRegistered(1115, "http://nmx.ca/06/types/View/Composite", true);
	public static final TokenBase viewItemType = Symbol.createRegistered(1117, "http://nmx.ca/06/types/View/Item", true);
	public static final TokenBase viewCompositeTableType = Symbol.createRegistered(1119, "http://nmx.ca/06/types/View/Composite/Table", true);
	public static final TokenBase viewCompositeRowType = Symbol.createRegistered(1121, "http://nmx.ca/06/types/View/Composite/Row", true);	

	/**
	 * The maxEntries predicate, id 1123; minEntries (1319) is its counterpart in the 06 terms
	 * path.
	 */
	public static final TokenBase maxEntriesTerm = Symbol.createRegistered(1123, "http://nmx.ca/05/terms/maxEntries", true);
	public static final TokenBase infiniteTerm = Symbol.createRegistered(1125, "http://nmx.ca/05/infinite", true);
	public static final TokenBase ipAddressType = Symbol.createRegistered(1127, "http://nmx.ca/05/types/IpAddress", true);	
	public static final TokenBase enableType = Symbol.createRegistered(1129, "http://nmx.ca/05/types/Enable", true);

	// ------------------------------------------------------------------------
	//  Permission
	// ------------------------------------------------------------------------
	public static final TokenBase permissionTerm = Symbol.createRegistered(1131, "http://nmx.ca/05/terms/permission", true);
	
	/**
	 * XSD facet and datatype names, ids 1133 to 1145, each equal to XSD_NS plus the local name.
	 * totalDigits (1579) and fractionDigits (2381) come later.
	 */
	public static final TokenBase minInclusiveXsd = Symbol.createRegistered(1133, "http://www.w3.org/2001/XMLSchema#minInclusive", true);
	public static final TokenBase maxInclusiveXsd = Symbol.createRegistered(1135, "http://www.w3.org/2001/XMLSchema#maxInclusive", true);
	public static final TokenBase xsdBoolean = Symbol.createRegistered(1137, "http://www.w3.org/2001/XMLSchema#boolean", true);
	public static final TokenBase xsdDecimal = Symbol.createRegistered(1139, "http://www.w3.org/2001/XMLSchema#decimal", true);
	public static final TokenBase xsdString = Symbol.createRegistered(1141, "http://www.w3.org/2001/XMLSchema#string", true);
	public static final TokenBase xsdInteger = Symbol.createRegistered(1143, "http://www.w3.org/2001/XMLSchema#integer", true);
	public static final TokenBase xsdAnyUri = Symbol.createRegistered(1145, "http://www.w3.org/2001/XMLSchema#anyURI", true);

	/**
	 * An 06 dataType name plus several 05 terms predicates, ids 1147 to 1157.
	 */
	public static final TokenBase ipAddressDataType = Symbol.createRegistered(1147, "http://nmx.ca/06/dataType/ipAddress", true);
	public static final TokenBase datatypeTerm = Symbol.createRegistered(1149, "http://nmx.ca/05/terms/datatype", true);
	public static final TokenBase modTerm = Symbol.createRegistered(1151, "http://nmx.ca/05/terms/mod", true);
	public static final TokenBase errorTerm = Symbol.createRegistered(1153, "http://nmx.ca/05/terms/error", true);
	public static final TokenBase infoTerm = Symbol.createRegistered(1155, "http://nmx.ca/05/terms/info", true);
	public static final TokenBase warningTerm = Symbol.createRegistered(1157, "http://nmx.ca/05/terms/warning", true);
	/**
	 * The type for apollo, id 1159. apolloSystemType (1751) and apolloUiType (1753) later extend
	 * this name with "/System" and "/Ui".
	 */
	public static final TokenBase apolloType = Symbol.createRegistered(1159, "http://nmx.ca/05/types/Apollo", true);
	public static final TokenBase viewValidValuesType = Symbol.createRegistered(1161, "http://nmx.ca/06/types/View/ValidValues", true);
	// ------------------------------------------------------------------------
	//  Table
	// ------------------------------------------------------------------------
	public static final TokenBase tableTerm = Symbol.createRegistered(1163, "table", false);
	
	/**
	 * Bare relative keys with false, ids 1165 to 1169. validatorRefTerm's string is just
	 * "validator", the leading segment of the "validator/..." keys later on.
	 */
	public static final TokenBase defaultViewTerm = Symbol.createRegistered(1165, "defaultView", false);
	public static final TokenBase validatorRefTerm = Symbol.createRegistered(1167, "validator", false);
	public static final TokenBase seqTerm = Symbol.createRegistered(1169, "seq", false);
	/**
	 * 06 type names for data conversion, ids 1171 to 1175, followed by three 06 terms predicates.
	 */
	public static final TokenBase dataConversionDescriptionType = Symbol.createRegistered(1171, "http://nmx.ca/06/types/DataConversion/Description", true);
	public static final TokenBase dataConversionInputType = Symbol.createRegistered(1173, "http://nmx.ca/06/types/DataConversion/Input", true);
	public static final TokenBase dataConversionOutputType = Symbol.createRegistered(1175, "http://nmx.ca/06/types/DataConversion/Output", true);
	public static final TokenBase formatTerm = Symbol.createRegistered(1177, "http://nmx.ca/06/terms/format", true);
	public static final TokenBase filenameTerm = Symbol.createRegistered(1179, "http://nmx.ca/06/terms/filename", true);
	public static final TokenBase locationTerm = Symbol.createRegistered(1181, "http://nmx.ca/06/terms/location", true);
	public static final TokenBase seedDataRecordLengthTerm = Symbol.createRegistered(1183, "http://nmx.ca/06/terms/seed/dataRecord/length", true);
	/**
	 * Data format values, ids 1185 to 1189. sacDataFormatUri (0xC07, which is 3079) adds a fourth
	 * under 09.
	 */
	public static final TokenBase miniSeedFormat = Symbol.createRegistered(1185, "http://nmx.ca/06/dataFormat/miniSeed", true);
	public static final TokenBase segyFormat = Symbol.createRegistered(1187, "http://nmx.ca/06/dataFormat/segy", true);
	public static final TokenBase seisanFormat = Symbol.createRegistered(1189, "http://nmx.ca/06/dataFormat/seisan", true);
	/**
	 * A relative key that the next two fields use as the head of their names, so it must stay
	 * declared above them.
	 */
	public static final TokenBase dataConversionDescription = Symbol.createRegistered(1191, "dataConversionDescription", false);
	/**
	 * Concatenating a String with a TokenBase calls its toString(), so this name is whatever that
	 * returns followed by "/input", not the field's name. The field is declared above, so it is
	 * already assigned. A field declared below would still be null at this point and would give
	 * "null/input".
	 */
	public static final TokenBase dataConversionInputTerm = Symbol.createRegistered(1193, Terms.dataConversionDescription + "/input", false);
	/**
	 * The same form with "/output"; both keys share the head taken from dataConversionDescription.
	 */
	public static final TokenBase dataConversionOutputTerm = Symbol.createRegistered(1195, Terms.dataConversionDescription + "/output", false);
	/**
	 * A unit under the 06 units path. wattsUnit and its two smaller units (1715 to 1719) also use
	 * 06.
	 */
	public static final TokenBase percentageUnit = Symbol.createRegistered(1197, "http://nmx.ca/06/units/percentage", true);
	public static final TokenBase validatorIpAddressMaskType = Symbol.createRegistered(1199, "http://nmx.ca/06/types/Validator/IpAddress/Mask", true);
	public static final TokenBase activeChoiceType = Symbol.createRegistered(1201, "http://nmx.ca/05/types/ActiveChoice", true);
	public static final TokenBase templateTerm = Symbol.createRegistered(1203, "http://nmx.ca/06/terms/template", true);
	public static final TokenBase validatorViewTerm = Symbol.createRegistered(1205, "http://nmx.ca/06/terms/validatorView", true);
	/**
	 * A bare key with false. The inclusive bounds predicates follow at 1209 and 1211; the
	 * exclusive ones come at 2135 and 2137.
	 */
	public static final TokenBase timeRangeTerm = Symbol.createRegistered(1207, "timeRange", false);
	public static final TokenBase inclusiveStartTerm = Symbol.createRegistered(1209, "http://nmx.ca/06/terms/inclusiveStart", true);
	public static final TokenBase inclusiveEndTerm = Symbol.createRegistered(1211, "http://nmx.ca/06/terms/inclusiveEnd", true);
	public static final TokenBase urlType = Symbol.createRegistered(1213, "http://nmx.ca/06/types/Url", true);
	public static final TokenBase validatorStringType = Symbol.createRegistered(1215, "http://nmx.ca/06/types/Validator/String", true);
	public static final TokenBase dataAvailabilityType = Symbol.createRegistered(1217, "http://nmx.ca/06/types/DataAvailabllity", true);
	public static final TokenBase isAllAvailableTerm = Symbol.createRegistered(1219, "http://nmx.ca/06/terms/isAllAvailable", true);
	/**
	 * Digitizer configuration keys, ids 1221 to 1269. Their 05 type URIs start at 1271. For the
	 * first thirteen keys the type id is the key id plus 50: digitizerSampleRate 1221 and
	 * sampleRate 1271, digitizerTriggerFilter 1245 and filter 1295.
	 */
	public static final TokenBase digitizerSampleRate = Symbol.createRegistered(1221, "digitizer/sampleRate", false);
	public static final TokenBase digitizerOutputChannels = Symbol.createRegistered(1223, "digitizer/outputChannels", false);
	public static final TokenBase digitizerDcRemovalEnable = Symbol.createRegistered(1225, "digitizer/dcRemovalEnable", false);
	public static final TokenBase digitizerDcRemovalCutoff = Symbol.createRegistered(1227, "digitizer/dcRemovalCutoff", false);
	public static final TokenBase digitizerFramesPerPacket = Symbol.createRegistered(1229, "digitizer/framesPerPacket", false);
	/**
	 * Front-end keys sit one level deeper, under "digitizer/frontEnd/". Their parent key,
	 * digitizerFrontEndKey, comes much later at 2017.
	 */
	public static final TokenBase digitizerFrontEndInputRange = Symbol.createRegistered(1231, "digitizer/frontEnd/inputRange", false);
	public static final TokenBase digitizerFrontEndInputImpedance = Symbol.createRegistered(1233, "digitizer/frontEnd/inputImpedance", false);
	public static final TokenBase digitizerFrontEndDitherEnable = Symbol.createRegistered(1235, "digitizer/frontEnd/ditherEnable", false);
	public static final TokenBase digitizerFrontEndSoftwareGain = Symbol.createRegistered(1237, "digitizer/frontEnd/softwareGain", false);
	public static final TokenBase digitizerFrontEndHardClipEnable = Symbol.createRegistered(1239, "digitizer/frontEnd/hardClipEnable", false);
	public static final TokenBase digitizerFrontEndInputMode = Symbol.createRegistered(1241, "digitizer/frontEnd/inputMode", false);
	/**
	 * Trigger configuration keys extend digitizerTrigger's string (833). After filter the plus-50
	 * pairing stops: digitizerTriggerDetectors (1247) has no plural type, and highPassOrder's type
	 * is 1297, 46 above its key at 1251.
	 */
	public static final TokenBase digitizerTriggerEnableChannel = Symbol.createRegistered(1243, "digitizer/trigger/enableChannel", false);
	public static final TokenBase digitizerTriggerFilter = Symbol.createRegistered(1245, "digitizer/trigger/filter", false);
	public static final TokenBase digitizerTriggerDetectors = Symbol.createRegistered(1247, "digitizer/trigger/detectors", false);
	/**
	 * The singular "detector" key is the parent of the time-constant, ratio and duration keys
	 * below; "detectors" just above is a separate key.
	 */
	public static final TokenBase digitizerTriggerDetector = Symbol.createRegistered(1249, "digitizer/trigger/detector", false);
	public static final TokenBase digitizerTriggerFilterHighPassOrder = Symbol.createRegistered(1251, "digitizer/trigger/filter/highPassOrder", false);
	public static final TokenBase digitizerTriggerFilterLowPassOrder = Symbol.createRegistered(1253, "digitizer/trigger/filter/lowPassOrder", false);
	public static final TokenBase digitizerTriggerFilterHighPassFrequency = Symbol.createRegistered(1255, "digitizer/trigger/filter/highPassFrequency", false);
	public static final TokenBase digitizerTriggerFilterLowPassFrequency = Symbol.createRegistered(1257, "digitizer/trigger/filter/lowPassFrequency", false);
	public static final TokenBase digitizerTriggerDetectorStaTimeConstant = Symbol.createRegistered(1259, "digitizer/trigger/detector/staTimeConstant", false);
	public static final TokenBase digitizerTriggerDetectorLtaTimeConstant = Symbol.createRegistered(1261, "digitizer/trigger/detector/ltaTimeConstant", false);
	public static final TokenBase digitizerTriggerDetectorOnRatio = Symbol.createRegistered(1263, "digitizer/trigger/detector/onRatio", false);
	public static final TokenBase digitizerTriggerDetectorOffRatio = Symbol.createRegistered(1265, "digitizer/trigger/detector/offRatio", false);

/**
 * Shared TokenBase constants, each built by Symbol.createRegistered from an integer id, a string
 * and a boolean flag. Java runs these static initializers in declaration order, all at once, the
 * first time the class is initialised. Reading any single field therefore makes every
 * createRegistered call below, and moving a line changes the order of those calls.
 */
	public static final TokenBase digitizerTriggerDetectorMaximumDuration = Symbol.createRegistered(1267, "digitizer/trigger/detector/maximumDuration", false);
	/**
	 * The last digitizer config key, id 1269; the type with the same last words is
	 * triggerDetectorLatchLta at 1317.
	 */
	public static final TokenBase digitizerTriggerDetectorLatchLta = Symbol.createRegistered(1269, "digitizer/trigger/detector/latchLta", false);
	/**
	 * Type URIs for the keys above, ids 1271 to 1317, under the 05 types path written out. The
	 * front-end ones add "Digitizer/FrontEnd/", except SoftwareGain.
	 */
	public static final TokenBase sampleRate = Symbol.createRegistered(1271, "http://nmx.ca/05/types/SampleRate", true);
	public static final TokenBase outputChannels = Symbol.createRegistered(1273, "http://nmx.ca/05/types/OutputChannels", true);
	public static final TokenBase dcRemovalEnable = Symbol.createRegistered(1275, "http://nmx.ca/05/types/DcRemovalEnable", true);
	public static final TokenBase dcRemovalCutoff = Symbol.createRegistered(1277, "http://nmx.ca/05/types/DcRemovalCutoff", true);
	public static final TokenBase framesPerPacket = Symbol.createRegistered(1279, "http://nmx.ca/05/types/FramesPerPacket", true);
	public static final TokenBase inputRange = Symbol.createRegistered(1281, "http://nmx.ca/05/types/Digitizer/FrontEnd/InputRange", true);
	public static final TokenBase inputImpedance = Symbol.createRegistered(1283, "http://nmx.ca/05/types/Digitizer/FrontEnd/InputImpedance", true);
	public static final TokenBase ditherEnable = Symbol.createRegistered(1285, "http://nmx.ca/05/types/Digitizer/FrontEnd/DitherEnable", true);
	public static final TokenBase softwareGain = Symbol.createRegistered(1287, "http://nmx.ca/05/types/SoftwareGain", true);
	public static final TokenBase hardClipEnable = Symbol.createRegistered(1289, "http://nmx.ca/05/types/Digitizer/FrontEnd/HardClipEnable", true);
	public static final TokenBase inputMode = Symbol.createRegistered(1291, "http://nmx.ca/05/types/Digitizer/FrontEnd/InputMode", true);
	public static final TokenBase enableChannel = Symbol.createRegistered(1293, "http://nmx.ca/05/types/EnableChannel", true);
	/**
	 * The Filter type (1295) and its four children at 1297 to 1303, whose names extend "Filter".
	 */
	public static final TokenBase filter = Symbol.createRegistered(1295, "http://nmx.ca/05/types/Filter", true);
	public static final TokenBase highPassOrder = Symbol.createRegistered(1297, "http://nmx.ca/05/types/Filter/HighPassOrder", true);
	public static final TokenBase lowPassOrder = Symbol.createRegistered(1299, "http://nmx.ca/05/types/Filter/LowPassOrder", true);
	public static final TokenBase highPassFrequency = Symbol.createRegistered(1301, "http://nmx.ca/05/types/Filter/HighPassFrequency", true);
	public static final TokenBase lowPassFrequency = Symbol.createRegistered(1303, "http://nmx.ca/05/types/Filter/LowPassFrequency", true);
	/**
	 * Detector types at 1305 to 1313 and 1317 extend "Trigger/Detector". maximumDuration (1315)
	 * sits between them with a top-level name.
	 */
	public static final TokenBase triggerDetector = Symbol.createRegistered(1305, "http://nmx.ca/05/types/Trigger/Detector", true);
	public static final TokenBase triggerDetectorStaTimeConstant = Symbol.createRegistered(1307, "http://nmx.ca/05/types/Trigger/Detector/StaTimeConstant", true);
	public static final TokenBase triggerDetectorLtaTimeConstant = Symbol.createRegistered(1309, "http://nmx.ca/05/types/Trigger/Detector/LtaTimeConstant", true);
	public static final TokenBase triggerDetectorOnRatio = Symbol.createRegistered(1311, "http://nmx.ca/05/types/Trigger/Detector/OnRatio", true);
	public static final TokenBase triggerDetectorOffRatio = Symbol.createRegistered(1313, "http://nmx.ca/05/types/Trigger/Detector/OffRatio", true);
	public static final TokenBase maximumDuration = Symbol.createRegistered(1315, "http://nmx.ca/05/types/MaximumDuration", true);
	public static final TokenBase triggerDetectorLatchLta = Symbol.createRegistered(1317, "http://nmx.ca/05/types/Trigger/Detector/LatchLta", true);
	/**
	 * An 06 terms predicate; maxEntriesTerm (1123) is the 05 counterpart.
	 */
	public static final TokenBase minEntries = Symbol.createRegistered(1319, "http://nmx.ca/06/terms/minEntries", true);
	/**
	 * View item and template owner types, ids 1321 to 1325, in the 06 path.
	 */
	public static final TokenBase viewValueItem = Symbol.createRegistered(1321, "http://nmx.ca/06/types/View/ValueItem", true);
	public static final TokenBase viewCompositeTemplateOwner = Symbol.createRegistered(1323, "http://nmx.ca/06/types/View/Composite/TemplateOwner", true);
	public static final TokenBase templateOwner = Symbol.createRegistered(1325, "http://nmx.ca/06/types/TemplateOwner", true);
	/**
	 * Permission values, ids 1327 to 1331, under a 05 permission path; permissionTerm (1131) is
	 * the predicate.
	 */
	public static final TokenBase permissionConfigureNmxSettings = Symbol.createRegistered(1327, "http://nmx.ca/05/permission/configureNmxSettings", true);
	public static final TokenBase permissionConfigureSecurity = Symbol.createRegistered(1329, "http://nmx.ca/05/permission/configureSecurity", true);
	public static final TokenBase permissionConfigureSystem = Symbol.createRegistered(1331, "http://nmx.ca/05/permission/configureSystem", true);
	/**
	 * The 05 type for arm, id 1333; arm2 (2481) is the bare key "arm".
	 */
	public static final TokenBase arm = Symbol.createRegistered(1333, "http://nmx.ca/05/types/Arm", true);
	/**
	 * Calibration types, ids 1335 to 1353, in alphabetical order. The digitizer/calibration keys
	 * 1423 to 1441 follow the same order, so each key id is the type id plus 88 (1335 + 88 =
	 * 1423).
	 */
	public static final TokenBase calibrationAmplitude = Symbol.createRegistered(1335, "http://nmx.ca/05/types/Calibration/Amplitude", true);
	public static final TokenBase calibrationAttenuation = Symbol.createRegistered(1337, "http://nmx.ca/05/types/Calibration/Attenuation", true);
	public static final TokenBase calibrationDuration = Symbol.createRegistered(1339, "http://nmx.ca/05/types/Calibration/Duration", true);
	public static final TokenBase calibrationEnableChannel = Symbol.createRegistered(1341, "http://nmx.ca/05/types/Calibration/EnableChannel", true);
	public static final TokenBase calibrationFrequency = Symbol.createRegistered(1343, "http://nmx.ca/05/types/Calibration/Frequency", true);
	public static final TokenBase calibrationPulseDuration = Symbol.createRegistered(1345, "http://nmx.ca/05/types/Calibration/PulseDuration", true);
	public static final TokenBase calibrationRampDuration = Symbol.createRegistered(1347, "http://nmx.ca/05/types/Calibration/RampDuration", true);
	public static final TokenBase calibrationType = Symbol.createRegistered(1349, "http://nmx.ca/05/types/Calibration/Type", true);
	public static final TokenBase calibrationUnitPulseWidth = Symbol.createRegistered(1351, "http://nmx.ca/05/types/Calibration/UnitPulseWidth", true);
	public static final TokenBase calibrationWaitTime = Symbol.createRegistered(1353, "http://nmx.ca/05/types/Calibration/WaitTime", true);
	/**
	 * From 1355 to 1415 there is one 05 type per configurable setting, in alphabetical order of
	 * the suffix.
	 */
	public static final TokenBase calibrationSystem = Symbol.createRegistered(1355, "http://nmx.ca/05/types/CalibrationSystem", true);
	public static final TokenBase contributeLedColour = Symbol.createRegistered(1357, "http://nmx.ca/05/types/ContributeLedColour", true);
	public static final TokenBase dutyCycle = Symbol.createRegistered(1359, "http://nmx.ca/05/types/DutyCycle", true);
	public static final TokenBase logVerbosity = Symbol.createRegistered(1361, "http://nmx.ca/05/types/LogVerbosity", true);
	public static final TokenBase mass = Symbol.createRegistered(1363, "http://nmx.ca/05/types/Mass", true);
	public static final TokenBase postDataInterval = Symbol.createRegistered(1365, "http://nmx.ca/05/types/PostDataInterval", true);
	/**
	 * The 05 type for running mode; runningMode (809) is the bare key of the same word.
	 */
	public static final TokenBase runningMode2 = Symbol.createRegistered(1367, "http://nmx.ca/05/types/RunningMode", true);
	/**
	 * Sensor types, ids 1369 to 1407, all extend "Sensor/". The per-setting digitizer/sensor keys
	 * come at 1445 to 1485.
	 */
	public static final TokenBase sensorAssertValue = Symbol.createRegistered(1369, "http://nmx.ca/05/types/Sensor/AssertValue", true);
	public static final TokenBase sensorCalMode = Symbol.createRegistered(1371, "http://nmx.ca/05/types/Sensor/CalMode", true);
	/**
	 * The only sensor type in this run under the 06 types path; its neighbours use 05.
	 */
	public static final TokenBase sensorControlLine = Symbol.createRegistered(1373, "http://nmx.ca/06/types/Sensor/ControlLine", true);
	public static final TokenBase sensorControlPulseDuration = Symbol.createRegistered(1375, "http://nmx.ca/05/types/Sensor/ControlPulseDuration", true);
	public static final TokenBase sensorDeassertValue = Symbol.createRegistered(1377, "http://nmx.ca/05/types/Sensor/DeassertValue", true);
	public static final TokenBase sensorDetectConnection = Symbol.createRegistered(1379, "http://nmx.ca/05/types/Sensor/DetectConnection", true);
	public static final TokenBase sensorEnableMassPositionHighThreshold = Symbol.createRegistered(1381, "http://nmx.ca/05/types/Sensor/EnableMassPositionHighThreshold", true);
	public static final TokenBase sensorEnableMassPositionLowThreshold = Symbol.createRegistered(1383, "http://nmx.ca/05/types/Sensor/EnableMassPositionLowThreshold", true);
	public static final TokenBase sensorLowThresholdHoldoff = Symbol.createRegistered(1385, "http://nmx.ca/05/types/Sensor/LowThresholdHoldoff", true);
	public static final TokenBase sensorMassPositionHighThreshold = Symbol.createRegistered(1387, "http://nmx.ca/05/types/Sensor/MassPositionHighThreshold", true);
	public static final TokenBase sensorMassPositionLowThreshold = Symbol.createRegistered(1389, "http://nmx.ca/05/types/Sensor/MassPositionLowThreshold", true);
	public static final TokenBase sensorName = Symbol.createRegistered(1391, "http://nmx.ca/05/types/Sensor/Name", true);
	public static final TokenBase sensorNumMassCentreRetries = Symbol.createRegistered(1393, "http://nmx.ca/05/types/Sensor/NumMassCentreRetries", true);
	public static final TokenBase sensorPositiveLevel = Symbol.createRegistered(1395, "http://nmx.ca/05/types/Sensor/PositiveLevel", true);
	public static final TokenBase sensorPoweredByDefault = Symbol.createRegistered(1397, "http://nmx.ca/05/types/Sensor/PoweredByDefault", true);
	public static final TokenBase sensorRetryInterval = Symbol.createRegistered(1399, "http://nmx.ca/05/types/Sensor/RetryInterval", true);
	public static final TokenBase sensorSensitivityUnits = Symbol.createRegistered(1401, "http://nmx.ca/05/types/Sensor/SensitivityUnits", true);
	public static final TokenBase sensorSensitivityValue = Symbol.createRegistered(1403, "http://nmx.ca/05/types/Sensor/SensitivityValue", true);
	public static final TokenBase sensorSpLpMode = Symbol.createRegistered(1405, "http://nmx.ca/05/types/Sensor/SpLpMode", true);
	public static final TokenBase sensorXyzUvwMode = Symbol.createRegistered(1407, "http://nmx.ca/05/types/Sensor/XyzUvwMode", true);
	public static final TokenBase sohReportInterval = Symbol.createRegistered(1409, "http://nmx.ca/05/types/SohReportInterval", true);
	public static final TokenBase timingSystem = Symbol.createRegistered(1411, "http://nmx.ca/05/types/TimingSystem", true);
	public static final TokenBase vcxoControlMode = Symbol.createRegistered(1413, "http://nmx.ca/05/types/VcxoControlMode", true);
	public static final TokenBase vcxoPpm = Symbol.createRegistered(1415, "http://nmx.ca/05/types/VcxoPPM", true);
	/**
	 * Relative keys for the settings typed above, ids 1417 to 1493, grouped by subtree:
	 * digitizer/arm, digitizer/calibration, digitizer/sensor, timing and gps.
	 */
	public static final TokenBase digitizerArmLogVerbosity = Symbol.createRegistered(1417, "digitizer/arm/logVerbosity", false);
	public static final TokenBase digitizerArmSohReportInterval = Symbol.createRegistered(1419, "digitizer/arm/sohReportInterval", false);
	/**
	 * The parent key of the ten calibration keys at 1423 to 1441.
	 */
	public static final TokenBase digitizerCalibration = Symbol.createRegistered(1421, "digitizer/calibration", false);
	public static final TokenBase digitizerCalibrationAmplitude = Symbol.createRegistered(1423, "digitizer/calibration/amplitude", false);
	public static final TokenBase digitizerCalibrationAttenuation = Symbol.createRegistered(1425, "digitizer/calibration/attenuation", false);
	public static final TokenBase digitizerCalibrationDuration = Symbol.createRegistered(1427, "digitizer/calibration/duration", false);
	public static final TokenBase digitizerCalibrationEnableChannel = Symbol.createRegistered(1429, "digitizer/calibration/enableChannel", false);
	public static final TokenBase digitizerCalibrationFrequency = Symbol.createRegistered(1431, "digitizer/calibration/frequency", false);
	public static final TokenBase digitizerCalibrationPulseDuration = Symbol.createRegistered(1433, "digitizer/calibration/pulseDuration", false);
	public static final TokenBase digitizerCalibrationRampDuration = Symbol.createRegistered(1435, "digitizer/calibration/rampDuration", false);
	public static final TokenBase digitizerCalibrationType = Symbol.createRegistered(1437, "digitizer/calibration/type", false);
	public static final TokenBase digitizerCalibrationUnitPulseWidth = Symbol.createRegistered(1439, "digitizer/calibration/unitPulseWidth", false);
	public static final TokenBase digitizerCalibrationWaitTime = Symbol.createRegistered(1441, "digitizer/calibration/waitTime", false);
	public static final TokenBase digitizerPostDataInterval = Symbol.createRegistered(1443, "digitizer/postDataInterval", false);
	/**
	 * Sensor setting keys, ids 1445 to 1485. The mass auto-centre keys sit one level deeper, under
	 * massAutoCentre (1457).
	 */
	public static final TokenBase digitizerSensorAssertValue = Symbol.createRegistered(1445, "digitizer/sensor/assertValue", false);
	public static final TokenBase digitizerSensorCalibrationMode = Symbol.createRegistered(1447, "digitizer/sensor/calibrationMode", false);
	public static final TokenBase digitizerSensorControlPulseDuration = Symbol.createRegistered(1449, "digitizer/sensor/controlPulseDuration", false);
	public static final TokenBase digitizerSensorCtrlLine = Symbol.createRegistered(1451, "digitizer/sensor/ctrlLine", false);
	public static final TokenBase digitizerSensorDeassertValue = Symbol.createRegistered(1453, "digitizer/sensor/deassertValue", false);
	public static final TokenBase digitizerSensorDetectConnection = Symbol.createRegistered(1455, "digitizer/sensor/detectConnection", false);
	public static final TokenBase digitizerSensorMassAutoCentre = Symbol.createRegistered(1457, "digitizer/sensor/massAutoCentre", false);
	public static final TokenBase digitizerSensorMassAutoCentreHighThreshold = Symbol.createRegistered(1459, "digitizer/sensor/massAutoCentre/highThreshold", false);
	public static final TokenBase digitizerSensorMassAutoCentreHighThresholdEnabled = Symbol.createRegistered(1461, "digitizer/sensor/massAutoCentre/highThresholdEnabled", false);
	public static final TokenBase digitizerSensorMassAutoCentreLowThreshold = Symbol.createRegistered(1463, "digitizer/sensor/massAutoCentre/lowThreshold", false);
	public static final TokenBase digitizerSensorMassAutoCentreLowThresholdEnabled = Symbol.createRegistered(1465, "digitizer/sensor/massAutoCentre/lowThresholdEnabled", false);
	public static final TokenBase digitizerSensorMassAutoCentreLowThresholdHoldoff = Symbol.createRegistered(1467, "digitizer/sensor/massAutoCentre/lowThresholdHoldoff", false);
	public static final TokenBase digitizerSensorMassAutoCentreNumCentreRetries = Symbol.createRegistered(1469, "digitizer/sensor/massAutoCentre/numCentreRetries", false);
	public static final TokenBase digitizerSensorMassAutoCentreRetryInterval = Symbol.createRegistered(1471, "digitizer/sensor/massAutoCentre/retryInterval", false);
	public static final TokenBase digitizerSensorName = Symbol.createRegistered(1473, "digitizer/sensor/name", false);
	public static final TokenBase digitizerSensorPositiveLevel = Symbol.createRegistered(1475, "digitizer/sensor/positiveLevel", false);
	public static final TokenBase digitizerSensorPoweredByDefault = Symbol.createRegistered(1477, "digitizer/sensor/poweredByDefault", false);
	public static final TokenBase digitizerSensorSensitivityUnits = Symbol.createRegistered(1479, "digitizer/sensor/sensitivityUnits", false);
	public static final TokenBase digitizerSensorSensitivityValue = Symbol.createRegistered(1481, "digitizer/sensor/sensitivityValue", false);
	public static final TokenBase digitizerSensorSpLpMode = Symbol.createRegistered(1483, "digitizer/sensor/spLpMode", false);
	public static final TokenBase digitizerSensorXyzUvwMode = Symbol.createRegistered(1485, "digitizer/sensor/xyzUvwMode", false);
	/**
	 * Timing and gps setting keys, ids 1487 to 1493. URIs whose names extend "gps/dutyCycle/" and
	 * "gps/ledColour/" come at 1515 to 1529.
	 */
	public static final TokenBase timingVcxoControlMode = Symbol.createRegistered(1487, "timing/vcxoControlMode", false);
	public static final TokenBase timingVcxoPpm = Symbol.createRegistered(1489, "timing/vcxoPPM", false);
	public static final TokenBase gpsContributeLedColour = Symbol.createRegistered(1491, "gps/contributeLedColour", false);
	public static final TokenBase gpsDutyCycle = Symbol.createRegistered(1493, "gps/dutyCycle", false);
	/**
	 * Value URIs in the 06 path from here to 1575, grouped by path: lineValue, calibration modes
	 * and types, gps duty cycle and LED colour, running modes, control line, sensor modes and vcxo
	 * control mode.
	 */
	public static final TokenBase lineValueHighImpedance = Symbol.createRegistered(1495, "http://nmx.ca/06/lineValue/highImpedance", true);
	public static final TokenBase lineValuePlus12Volt = Symbol.createRegistered(1497, "http://nmx.ca/06/lineValue/plus12Volt", true);
	public static final TokenBase lineValuePlus5Volt = Symbol.createRegistered(1499, "http://nmx.ca/06/lineValue/plus5Volt", true);
	public static final TokenBase lineValuePositive = Symbol.createRegistered(1501, "http://nmx.ca/06/lineValue/positive", true);
	public static final TokenBase lineValueZero = Symbol.createRegistered(1503, "http://nmx.ca/06/lineValue/zero", true);
	public static final TokenBase calibrationModeCurrent = Symbol.createRegistered(1505, "http://nmx.ca/06/calibration/modes/current", true);
	public static final TokenBase calibrationModeVoltage = Symbol.createRegistered(1507, "http://nmx.ca/06/calibration/modes/voltage", true);
	public static final TokenBase calibrationTypePrb = Symbol.createRegistered(1509, "http://nmx.ca/06/calibration/type/prb", true);
	public static final TokenBase calibrationTypePulse = Symbol.createRegistered(1511, "http://nmx.ca/06/calibration/type/pulse", true);
	public static final TokenBase calibrationTypeSine = Symbol.createRegistered(1513, "http://nmx.ca/06/calibration/type/sine", true);
	public static final TokenBase gpsDutyCycleAlwaysOff = Symbol.createRegistered(1515, "http://nmx.ca/06/gps/dutyCycle/alwaysOff", true);
	public static final TokenBase gpsDutyCycleAlwaysOn = Symbol.createRegistered(1517, "http://nmx.ca/06/gps/dutyCycle/alwaysOn", true);
	public static final TokenBase gpsDutyCycleAutomatic = Symbol.createRegistered(1519, "http://nmx.ca/06/gps/dutyCycle/automatic", true);
	public static final TokenBase gpsDutyCycleEvery10Minutes = Symbol.createRegistered(1521, "http://nmx.ca/06/gps/dutyCycle/every10Minutes", true);
	public static final TokenBase gpsDutyCycleEvery30Minutes = Symbol.createRegistered(1523, "http://nmx.ca/06/gps/dutyCycle/every30Minutes", true);
	public static final TokenBase gpsLedColourFully = Symbol.createRegistered(1525, "http://nmx.ca/06/gps/ledColour/fully", true);
	public static final TokenBase gpsLedColourNone = Symbol.createRegistered(1527, "http://nmx.ca/06/gps/ledColour/none", true);
	public static final TokenBase gpsLedColourPartially = Symbol.createRegistered(1529, "http://nmx.ca/06/gps/ledColour/partially", true);
	/**
	 * 06 running mode values; the deprecated 04 ones are at 815 and 817.
	 */
	public static final TokenBase runningModeBuffered = Symbol.createRegistered(1531, "http://nmx.ca/06/runningModes/buffered", true);
	public static final TokenBase runningModeCommunications = Symbol.createRegistered(1533, "http://nmx.ca/06/runningModes/communications", true);
	/**
	 * Twelve control-line values, ids 1535 to 1557, all under the 06 sensor/controlLine path.
	 */
	public static final TokenBase controlLineAssertLp = Symbol.createRegistered(1535, "http://nmx.ca/06/sensor/controlLine/assertLp", true);
	public static final TokenBase controlLineAssertSp = Symbol.createRegistered(1537, "http://nmx.ca/06/sensor/controlLine/assertSp", true);
	public static final TokenBase controlLineAssertUvw = Symbol.createRegistered(1539, "http://nmx.ca/06/sensor/controlLine/assertUvw", true);
	public static final TokenBase controlLineAssertXyz = Symbol.createRegistered(1541, "http://nmx.ca/06/sensor/controlLine/assertXyz", true);
	public static final TokenBase controlLineCh1CalEnable = Symbol.createRegistered(1543, "http://nmx.ca/06/sensor/controlLine/ch1CalEnable", true);
	public static final TokenBase controlLineCh2CalEnable = Symbol.createRegistered(1545, "http://nmx.ca/06/sensor/controlLine/ch2CalEnable", true);
	public static final TokenBase controlLineCh3CalEnable = Symbol.createRegistered(1547, "http://nmx.ca/06/sensor/controlLine/ch3CalEnable", true);
	public static final TokenBase controlLineMassCentre = Symbol.createRegistered(1549, "http://nmx.ca/06/sensor/controlLine/massCentre", true);
	public static final TokenBase controlLineMassLock = Symbol.createRegistered(1551, "http://nmx.ca/06/sensor/controlLine/massLock", true);
	public static final TokenBase controlLineMassUnlock = Symbol.createRegistered(1553, "http://nmx.ca/06/sensor/controlLine/massUnlock", true);
	public static final TokenBase controlLineUnusedAssert = Symbol.createRegistered(1555, "http://nmx.ca/06/sensor/controlLine/unusedAssert", true);
	public static final TokenBase controlLineUnusedDeassert = Symbol.createRegistered(1557, "http://nmx.ca/06/sensor/controlLine/unusedDeassert", true);
	public static final TokenBase sensorModeLp = Symbol.createRegistered(1559, "http://nmx.ca/06/sensor/modes/lp", true);
	public static final TokenBase sensorModeSp = Symbol.createRegistered(1561, "http://nmx.ca/06/sensor/modes/sp", true);
	public static final TokenBase sensorModeUvw = Symbol.createRegistered(1563, "http://nmx.ca/06/sensor/modes/uvw", true);
	public static final TokenBase sensorModeXyz = Symbol.createRegistered(1565, "http://nmx.ca/06/sensor/modes/xyz", true);
	/**
	 * Vcxo control mode values, ids 1567 to 1575, under 06 timing/vcxoControlMode.
	 */
	public static final TokenBase vcxoControlModeFreeRunAfterFineLock = Symbol.createRegistered(1567, "http://nmx.ca/06/timing/vcxoControlMode/freeRunAfterFineLock", true);
	public static final TokenBase vcxoControlModeGpsControl = Symbol.createRegistered(1569, "http://nmx.ca/06/timing/vcxoControlMode/gpsControl", true);
	public static final TokenBase vcxoControlModeVolt0_5 = Symbol.createRegistered(1571, "http://nmx.ca/06/timing/vcxoControlMode/volt0_5", true);
	public static final TokenBase vcxoControlModeVolt1_65 = Symbol.createRegistered(1573, "http://nmx.ca/06/timing/vcxoControlMode/volt1_65", true);
	public static final TokenBase vcxoControlModeVolt2_8 = Symbol.createRegistered(1575, "http://nmx.ca/06/timing/vcxoControlMode/volt2_8", true);
	/**
	 * 06 terms mixed with one XSD facet, ids 1577 to 1585; xmlSchemaTotalDigits equals XSD_NS plus
	 * "totalDigits".
	 */
	public static final TokenBase validValuePartOwner = Symbol.createRegistered(1577, "http://nmx.ca/06/terms/validValuePartOwner", true);
	public static final TokenBase xmlSchemaTotalDigits = Symbol.createRegistered(1579, "http://www.w3.org/2001/XMLSchema#totalDigits", true);
	/**
	 * An 06 terms predicate; instrumentId (2355) is the bare key of the same word.
	 */
	public static final TokenBase instrumentId2 = Symbol.createRegistered(1581, "http://nmx.ca/06/terms/instrumentId", true);
	public static final TokenBase labelAbbreviation = Symbol.createRegistered(1583, "http://nmx.ca/06/terms/labelAbbreviation", true);
	public static final TokenBase labelHtml = Symbol.createRegistered(1585, "http://nmx.ca/06/terms/labelHtml", true);
	/**
	 * Date validator and types, ids 1587 to 1591: an 06 Validator/Date, a 05 Date type and an 06
	 * dataType.
	 */
	public static final TokenBase validatorDate = Symbol.createRegistered(1587, "http://nmx.ca/06/types/Validator/Date", true);
	public static final TokenBase date = Symbol.createRegistered(1589, "http://nmx.ca/05/types/Date", true);
	public static final TokenBase dataTypeDate = Symbol.createRegistered(1591, "http://nmx.ca/06/dataType/date", true);
	/**
	 * Ethernet status values, ids 1593 to 1599, under 05. The next id, 1601, belongs to
	 * CONTROLLER_ETHERNET at the top of the class.
	 */
	public static final TokenBase ethernetStatusUnknown = Symbol.createRegistered(1593, "http://nmx.ca/05/ethernetStatus/unknown", true);
	public static final TokenBase ethernetStatusNoLink = Symbol.createRegistered(1595, "http://nmx.ca/05/ethernetStatus/nolink", true);
	public static final TokenBase ethernetStatusDisabled = Symbol.createRegistered(1597, "http://nmx.ca/05/ethernetStatus/disabled", true);
	public static final TokenBase ethernetStatusLinkEstablished = Symbol.createRegistered(1599, "http://nmx.ca/05/ethernetStatus/linkEstablished", true);
	/**
	 * Id 1603: 1599 + 2 = 1601 is taken by CONTROLLER_ETHERNET, so this field skips to 1603.
	 */
	public static final TokenBase ethernetType = Symbol.createRegistered(1603, "http://nmx.ca/06/types/Ethernet", true);
	/**
	 * Ethernet labels, ids 1605 to 1611. In "Ethernet ?" the space and question mark are part of
	 * the name.
	 */
	public static final TokenBase ethernetUnknownLabel = Symbol.createRegistered(1605, "Ethernet ?", true);
	public static final TokenBase ethernetLabel = Symbol.createRegistered(1607, "Ethernet", true);
	public static final TokenBase ethernetOffLabel = Symbol.createRegistered(1609, "Ethernet Off", true);
	public static final TokenBase ethernetOnLabel = Symbol.createRegistered(1611, "Ethernet On", true);
	/**
	 * An 06 none value, then the 06 carina and cygnus types at 1615 and 1617.
	 */
	public static final TokenBase noneValue = Symbol.createRegistered(1613, "http://nmx.ca/06/none", true);
	public static final TokenBase carina = Symbol.createRegistered(1615, "http://nmx.ca/06/types/Carina", true);
	public static final TokenBase cygnus = Symbol.createRegistered(1617, "http://nmx.ca/06/types/Cygnus", true);
	/**
	 * Discovery message values under 06, ids 1619 to 1623. discoveryType (1757) and the discovery
	 * keys (1849 to 1855) come later.
	 */
	public static final TokenBase discoveryQuery = Symbol.createRegistered(1619, "http://nmx.ca/06/discovery/query", true);
	public static final TokenBase discoveryAnnouncement = Symbol.createRegistered(1621, "http://nmx.ca/06/discovery/announcement", true);
	public static final TokenBase discoveryReply = Symbol.createRegistered(1623, "http://nmx.ca/06/discovery/reply", true);
	/**
	 * The 06 terms predicate "url"; urlType (1213) is the type name.
	 */
	public static final TokenBase url = Symbol.createRegistered(1625, "http://nmx.ca/06/terms/url", true);
	/**
	 * Bare keys with false, ids 1627 to 1639.
	 */
	public static final TokenBase watchdog = Symbol.createRegistered(1627, "watchdog", false);
	public static final TokenBase general = Symbol.createRegistered(1629, "general", false);
	public static final TokenBase digitizerSensorCtrlLines = Symbol.createRegistered(1631, "digitizer/sensor/ctrlLines", false);
	/**
	 * Controller keys. The store ones extend the store path, while currentTime and numberPackets
	 * sit directly under controller.
	 */
	public static final TokenBase storeRecordingStatus = Symbol.createRegistered(1633, "controller/store/storeRecordingStatus", false);
	public static final TokenBase currentTime = Symbol.createRegistered(1635, "controller/currentTime", false);
	public static final TokenBase controllerNumberPackets = Symbol.createRegistered(1637, "controller/numberPackets", false);
	public static final TokenBase power = Symbol.createRegistered(1639, "power", false);
	/**
	 * Labels, ids 1641 to 1647; powerLabel2 repeats the "Power" text of powerLabel (939).
	 */
	public static final TokenBase storeStatusLabel = Symbol.createRegistered(1641, "Store Status", true);
	public static final TokenBase timeLabel = Symbol.createRegistered(1643, "Time", true);
	public static final TokenBase packetsLabel = Symbol.createRegistered(1645, "Packets", true);
	/**
	 * The same string as powerLabel (939), under a different id.
	 */
	public static final TokenBase powerLabel2 = Symbol.createRegistered(1647, "Power", true);
	/**
	 * 06 terms predicates at 1649 and 1651.
	 */
	public static final TokenBase isOnDemand = Symbol.createRegistered(1649, "http://nmx.ca/06/terms/isOnDemand", true);
	public static final TokenBase isDerived = Symbol.createRegistered(1651, "http://nmx.ca/06/terms/isDerived", true);
	/**
	 * A controller store key, id 1653; the "Avg Time in Store" label is at 1727 and the
	 * StoreAverageTimeUsed type at 1729.
	 */
	public static final TokenBase storeAvgTimeUsedPerBand = Symbol.createRegistered(1653, "controller/store/avgTimeUsedPerBand", false);
	/**
	 * The store status type and the number-of-packets type, then store status values at 1659 to
	 * 1667.
	 */
	public static final TokenBase storeStatusType = Symbol.createRegistered(1655, "http://nmx.ca/06/types/StoreStatus", true);
	public static final TokenBase numberPacketsType = Symbol.createRegistered(1657, "http://nmx.ca/06/types/NumberPackets", true);
	/**
	 * Store status values whose labels are ten ids up: 1659 + 10 = 1669 for readOnlyLabel, and
	 * 1667 + 10 = 1677 for noStore.
	 */
	public static final TokenBase storeStatusReadOnly = Symbol.createRegistered(1659, "http://nmx.ca/06/storeStatus/readOnly", true);
	public static final TokenBase storeStatusRecording = Symbol.createRegistered(1661, "http://nmx.ca/06/storeStatus/recording", true);
	public static final TokenBase storeStatusNotReady = Symbol.createRegistered(1663, "http://nmx.ca/06/storeStatus/notReady", true);
	public static final TokenBase storeStatusReindexing = Symbol.createRegistered(1665, "http://nmx.ca/06/storeStatus/reindexing", true);
	public static final TokenBase storeStatusNoStore = Symbol.createRegistered(1667, "http://nmx.ca/06/storeStatus/noStore", true);
	/**
	 * Labels 1669 to 1677 pair with the status values ten ids below.
	 */
	public static final TokenBase readOnlyLabel = Symbol.createRegistered(1669, "Read Only", true);
	public static final TokenBase recordingLabel = Symbol.createRegistered(1671, "Recording", true);


/**
 * Holds the registered TokenBase constants. Every field is public static final and is set by
 * Symbol.createRegistered, so all of them are created together the first time Terms is
 * initialized, in declaration order. Each id here is passed only once. The third argument is true
 * for every URI-style or display-text term and false for every slash-path key.
 */

    
     public static final TokenBase notReady = Symbol.createRegistered (1673, "Not Ready", true);

    
     public static final TokenBase reindexing = Symbol.createRegistered (1675, "Reindexing", true);

    
     public static final TokenBase noStore = Symbol.createRegistered (1677, "No Store", true);

    
     /**
      * 06 terms predicates for date validation and string length, ids 1679 to 1683.
      */
     public static final TokenBase allowFutureTime = Symbol.createRegistered (1679, "http://nmx.ca/06/terms/allowFutureTime", true);

    
     public static final TokenBase maxLength = Symbol.createRegistered (1681, "http://nmx.ca/06/terms/maxLength", true);

    
     public static final TokenBase minLength = Symbol.createRegistered (1683, "http://nmx.ca/06/terms/minLength", true);

    
     /**
      * Power manager setting keys under "powerManager/"; the parent key is powerManager (915). The
      * six setting keys 1685 to 1695 have types 16 ids up: 1685 + 16 = 1701 (delayHighType), and
      * 1695 + 16 = 1711.
      */
     public static final TokenBase powerDelayHigh = Symbol.createRegistered (1685, "powerManager/delayHigh", false);

    
     public static final TokenBase powerDelayLow = Symbol.createRegistered (1687, "powerManager/delayLow", false);

    
     public static final TokenBase powerHighVoltageTurnOff = Symbol.createRegistered (1689, "powerManager/highVoltageTurnOff", false);

    
     public static final TokenBase powerHighVoltageTurnOn = Symbol.createRegistered (1691, "powerManager/highVoltageTurnOn", false);

    
     public static final TokenBase powerLowVoltageTurnOff = Symbol.createRegistered (1693, "powerManager/lowVoltageTurnOff", false);

    
     public static final TokenBase powerLowVoltageTurnOn = Symbol.createRegistered (1695, "powerManager/lowVoltageTurnOn", false);

    
     /**
      * Validator keys for the power manager, ids 1697 and 1699. 1697 + 16 = 1713 is powerType, so
      * the 16-id pairing does not extend to them.
      */
     public static final TokenBase powerDelayValidator = Symbol.createRegistered (1697, "powerManager/delayValidator", false);

    
     public static final TokenBase powerVoltageValidator = Symbol.createRegistered (1699, "powerManager/voltageValidator", false);

    
     /**
      * 05 types for the six power manager settings, in the same order as their keys.
      */
     public static final TokenBase delayHighType = Symbol.createRegistered (1701, "http://nmx.ca/05/types/DelayHigh", true);

    
     public static final TokenBase delayLowType = Symbol.createRegistered (1703, "http://nmx.ca/05/types/DelayLow", true);

    
     public static final TokenBase highVoltageTurnOffType = Symbol.createRegistered (1705, "http://nmx.ca/05/types/HighVoltageTurnOff", true);

    
     public static final TokenBase highVoltageTurnOnType = Symbol.createRegistered (1707, "http://nmx.ca/05/types/HighVoltageTurnOn", true);

    
     public static final TokenBase lowVoltageTurnOffType = Symbol.createRegistered (1709, "http://nmx.ca/05/types/LowVoltageTurnOff", true);

    
     public static final TokenBase lowVoltageTurnOnType = Symbol.createRegistered (1711, "http://nmx.ca/05/types/LowVoltageTurnOn", true);

    
     /**
      * The 05 "Power" type; powerStatusType (925) extends this name with "/Status".
      */
     public static final TokenBase powerType = Symbol.createRegistered (1713, "http://nmx.ca/05/types/Power", true);

    
     /**
      * 06 power units, ids 1715 to 1719.
      */
     public static final TokenBase wattsUnit = Symbol.createRegistered (1715, "http://nmx.ca/06/units/watts", true);

    
     public static final TokenBase milliwattsUnit = Symbol.createRegistered (1717, "http://nmx.ca/06/units/milliwatts", true);

    
     public static final TokenBase microwattsUnit = Symbol.createRegistered (1719, "http://nmx.ca/06/units/microwatts", true);

    
     /**
      * An 06 terms predicate, id 1721; isDerived (1651) is in the same path.
      */
     public static final TokenBase derivedFrom = Symbol.createRegistered (1721, "http://nmx.ca/06/terms/derivedFrom", true);

    
     /**
      * Key, then two labels, then two 06 types, ids 1723 to 1731.
      */
     public static final TokenBase storeTimeLeftKey = Symbol.createRegistered (1723, "controller/store/storeTimeLeft", false);

    
     public static final TokenBase storeTimeLeftLabel = Symbol.createRegistered (1725, "Store Time Left", true);

    
     public static final TokenBase avgTimeInStore = Symbol.createRegistered (1727, "Avg Time in Store", true);

    
     public static final TokenBase storeAverageTimeUsedType = Symbol.createRegistered (1729, "http://nmx.ca/06/types/StoreAverageTimeUsed", true);

    
     public static final TokenBase storeTimeLeftType = Symbol.createRegistered (1731, "http://nmx.ca/06/types/StoreTimeLeft", true);

    
     /**
      * Key, label and 06 type for store percentage, ids 1733 to 1737.
      */
     public static final TokenBase storePercentageUsedKey = Symbol.createRegistered (1733, "controller/store/storePercentageUsed", false);

    
     public static final TokenBase storePercentageUsedLabel = Symbol.createRegistered (1735, "Store Percentage Used", true);

    
     public static final TokenBase percentageType = Symbol.createRegistered (1737, "http://nmx.ca/06/types/Percentage", true);

    
     /**
      * The instrument status type, three values under 06 terms/instrumentStatus, and the bare key,
      * ids 1739 to 1747.
      */
     public static final TokenBase instrumentStatusType = Symbol.createRegistered (1739, "http://nmx.ca/06/types/InstrumentStatus", true);

    
     public static final TokenBase instrumentStatusError = Symbol.createRegistered (1741, "http://nmx.ca/06/terms/instrumentStatus/error", true);

    
     public static final TokenBase instrumentStatusWarning = Symbol.createRegistered (1743, "http://nmx.ca/06/terms/instrumentStatus/warning", true);

    
     public static final TokenBase instrumentStatusOk = Symbol.createRegistered (1745, "http://nmx.ca/06/terms/instrumentStatus/ok", true);

    
     public static final TokenBase instrumentStatusKey = Symbol.createRegistered (1747, "instrumentStatus", false);

    
     /**
      * The 06 terms predicate ipAddress.
      */
     public static final TokenBase ipAddressTerm = Symbol.createRegistered (1749, "http://nmx.ca/06/terms/ipAddress", true);

    
     /**
      * 05 types for configuration pages, ids 1751 to 1831: Apollo, ConfigPage, Discovery,
      * Linux/Comms, Network, Retrieval, Security, SerialPort, Store, Streaming, Tdma, Timeout and
      * Project. Sub-setting types extend their parent type's name by one segment.
      */
     public static final TokenBase apolloSystemType = Symbol.createRegistered (1751, "http://nmx.ca/05/types/Apollo/System", true);

    
     public static final TokenBase apolloUiType = Symbol.createRegistered (1753, "http://nmx.ca/05/types/Apollo/Ui", true);

    
     public static final TokenBase configPageType = Symbol.createRegistered (1755, "http://nmx.ca/05/types/ConfigPage", true);

    
     public static final TokenBase discoveryType = Symbol.createRegistered (1757, "http://nmx.ca/05/types/Discovery", true);

    
     public static final TokenBase linuxCommsType = Symbol.createRegistered (1759, "http://nmx.ca/05/types/Linux/Comms", true);

    
     /**
      * Extends linuxCommsType's name with "/DefaultInterface"; communicationsDefaultInterfaceKey
      * (1845) is the key with the same last word.
      */
     public static final TokenBase linuxCommsDefaultInterfaceType = Symbol.createRegistered (1761, "http://nmx.ca/05/types/Linux/Comms/DefaultInterface", true);

    
     public static final TokenBase networkType = Symbol.createRegistered (1763, "http://nmx.ca/05/types/Network", true);

    
     /**
      * Network sub-types extend "Network". networkModeSatelliteUri (0xC25, which is 3109) later
      * adds "/Satellite" to the same path, under 09.
      */
     public static final TokenBase networkGatewayType = Symbol.createRegistered (1765, "http://nmx.ca/05/types/Network/Gateway", true);

    
     public static final TokenBase networkModeType = Symbol.createRegistered (1767, "http://nmx.ca/05/types/Network/Mode", true);

    
     public static final TokenBase networkPortType = Symbol.createRegistered (1769, "http://nmx.ca/05/types/Network/Port", true);

    
     public static final TokenBase retrievalType = Symbol.createRegistered (1771, "http://nmx.ca/05/types/Retrieval", true);

    
     /**
      * Retrieval sub-types. The retrieval keys come at 1869 to 1873 in a different order: network,
      * station, channel.
      */
     public static final TokenBase retrievalChannelNameType = Symbol.createRegistered (1773, "http://nmx.ca/05/types/Retrieval/ChannelName", true);

    
     public static final TokenBase retrievalNetworkNameType = Symbol.createRegistered (1775, "http://nmx.ca/05/types/Retrieval/NetworkName", true);

    
     public static final TokenBase retrievalStationNameType = Symbol.createRegistered (1777, "http://nmx.ca/05/types/Retrieval/StationName", true);

    
     public static final TokenBase securityType = Symbol.createRegistered (1779, "http://nmx.ca/05/types/Security", true);

    
     /**
      * Security sub-types; the matching keys are at 1877 and 1879.
      */
     public static final TokenBase securityLocalAuthenticationModeType = Symbol.createRegistered (1781, "http://nmx.ca/05/types/Security/LocalAuthenticationMode", true);

    
     public static final TokenBase securityLoginAccountType = Symbol.createRegistered (1783, "http://nmx.ca/05/types/Security/LoginAccount", true);

    
     /**
      * The SerialPort type tree, ids 1785 to 1805; Ppp and Slip have their own children one level
      * further down.
      */
     public static final TokenBase serialPortType = Symbol.createRegistered (1785, "http://nmx.ca/05/types/SerialPort", true);

    
     public static final TokenBase serialPortLocalIpType = Symbol.createRegistered (1787, "http://nmx.ca/05/types/SerialPort/LocalIp", true);

    
     public static final TokenBase serialPortModeType = Symbol.createRegistered (1789, "http://nmx.ca/05/types/SerialPort/Mode", true);

    
     public static final TokenBase serialPortPppType = Symbol.createRegistered (1791, "http://nmx.ca/05/types/SerialPort/Ppp", true);

    
     /**
      * Ppp sub-types extend serialPortPppType's name, for example "SerialPort/Ppp/Authentication".
      */
     public static final TokenBase pppAuthenticationType = Symbol.createRegistered (1793, "http://nmx.ca/05/types/SerialPort/Ppp/Authentication", true);

    
     public static final TokenBase pppConnectionTypeType = Symbol.createRegistered (1795, "http://nmx.ca/05/types/SerialPort/Ppp/ConnectionType", true);

    
     public static final TokenBase pppModemInitType = Symbol.createRegistered (1797, "http://nmx.ca/05/types/SerialPort/Ppp/ModemInit", true);

    
     public static final TokenBase serialPortRawType = Symbol.createRegistered (1799, "http://nmx.ca/05/types/SerialPort/Raw", true);

    
     public static final TokenBase serialPortRemoteIpType = Symbol.createRegistered (1801, "http://nmx.ca/05/types/SerialPort/RemoteIp", true);

    
     public static final TokenBase serialPortSlipType = Symbol.createRegistered (1803, "http://nmx.ca/05/types/SerialPort/Slip", true);

    
     public static final TokenBase slipProtocolType = Symbol.createRegistered (1805, "http://nmx.ca/05/types/SerialPort/Slip/Protocol", true);

    
     /**
      * Store sub-types, ids 1807 to 1817. The keys, storeMediaKey and the rest, come at 1925 to
      * 1933.
      */
     public static final TokenBase storeCreationType = Symbol.createRegistered (1807, "http://nmx.ca/05/types/Store/Creation", true);

    
     public static final TokenBase storeMediaType = Symbol.createRegistered (1809, "http://nmx.ca/05/types/Store/Media", true);

    
     public static final TokenBase storeReadOnlyType = Symbol.createRegistered (1811, "http://nmx.ca/05/types/Store/ReadOnly", true);

    
     public static final TokenBase storeSegmentSizeType = Symbol.createRegistered (1813, "http://nmx.ca/05/types/Store/SegmentSize", true);

    
     public static final TokenBase storeSizeType = Symbol.createRegistered (1815, "http://nmx.ca/05/types/Store/Size", true);

    
     public static final TokenBase storeVolumeSizeType = Symbol.createRegistered (1817, "http://nmx.ca/05/types/Store/VolumeSize", true);

    
     public static final TokenBase streamingType = Symbol.createRegistered (1819, "http://nmx.ca/05/types/Streaming", true);

    
     /**
      * The Tdma type and three sub-types, ids 1821 to 1827. The tdma keys at 1961 to 1965 are 138
      * above them: 1823 + 138 = 1961.
      */
     public static final TokenBase tdmaType = Symbol.createRegistered (1821, "http://nmx.ca/05/types/Tdma", true);

    
     public static final TokenBase tdmaFrameLengthType = Symbol.createRegistered (1823, "http://nmx.ca/05/types/Tdma/FrameLength", true);

    
     public static final TokenBase tdmaSlotDurationType = Symbol.createRegistered (1825, "http://nmx.ca/05/types/Tdma/SlotDuration", true);

    
     public static final TokenBase tdmaSlotStartType = Symbol.createRegistered (1827, "http://nmx.ca/05/types/Tdma/SlotStart", true);

    
     public static final TokenBase timeoutType = Symbol.createRegistered (1829, "http://nmx.ca/05/types/Timeout", true);

    
     public static final TokenBase projectType = Symbol.createRegistered (1831, "http://nmx.ca/05/types/Project", true);

    
     /**
      * 06 types, ids 1833 to 1839.
      */
     public static final TokenBase bitRateType = Symbol.createRegistered (1833, "http://nmx.ca/06/types/BitRate", true);

    
     public static final TokenBase expectedConnectionsType = Symbol.createRegistered (1835, "http://nmx.ca/06/types/ExpectedConnections", true);

    
     public static final TokenBase streamingDataLibraryType = Symbol.createRegistered (1837, "http://nmx.ca/06/types/StreamingDataLibrary", true);

    
     public static final TokenBase throttleType = Symbol.createRegistered (1839, "http://nmx.ca/06/types/Throttle", true);

    
     /**
      * Relative configuration keys, ids 1841 to 1989, apart from the type URIs at 1903, 1905 and
      * 1915. Child keys extend a parent key's string: communications (1843), then
      * communications/defaultInterface (1845).
      */
     public static final TokenBase apolloKey = Symbol.createRegistered (1841, "apollo", false);

    
     public static final TokenBase communicationsKey = Symbol.createRegistered (1843, "communications", false);

    
     public static final TokenBase communicationsDefaultInterfaceKey = Symbol.createRegistered (1845, "communications/defaultInterface", false);

    
     public static final TokenBase configPageOwnerKey = Symbol.createRegistered (1847, "configPageOwner", false);

    
     public static final TokenBase discoveryKey = Symbol.createRegistered (1849, "discovery", false);

    
     /**
      * Discovery keys 1851 to 1855 under discovery (1849).
      */
     public static final TokenBase discoveryEnableKey = Symbol.createRegistered (1851, "discovery/enableDiscovery", false);

    
     public static final TokenBase discoveryIpAddressKey = Symbol.createRegistered (1853, "discovery/ipAddress", false);

    
     public static final TokenBase discoveryPortNumberKey = Symbol.createRegistered (1855, "discovery/portNumber", false);

    
     /**
      * Networking keys, ids 1859 to 1865. The static IP key here ends in lower-case "staticip";
      * the satellite key at 8549 ends in "staticIp", a different string.
      */
     public static final TokenBase networkingKey = Symbol.createRegistered (1857, "networking", false);

    
     public static final TokenBase networkingGatewayKey = Symbol.createRegistered (1859, "networking/gateway", false);

    
     public static final TokenBase networkingModeKey = Symbol.createRegistered (1861, "networking/mode", false);

    
     public static final TokenBase networkingNetmaskKey = Symbol.createRegistered (1863, "networking/netmask", false);

    
     public static final TokenBase networkingStaticIpKey = Symbol.createRegistered (1865, "networking/staticip", false);

    
     /**
      * Retrieval keys; retrievalMark (2477) and RetrievalLocationNamePath (2773) join this subtree
      * later.
      */
     public static final TokenBase retrievalKey = Symbol.createRegistered (1867, "retrieval", false);

    
     public static final TokenBase retrievalNetworkNameKey = Symbol.createRegistered (1869, "retrieval/networkName", false);

    
     public static final TokenBase retrievalStationNameKey = Symbol.createRegistered (1871, "retrieval/stationName", false);

    
     public static final TokenBase retrievalChannelNameKey = Symbol.createRegistered (1873, "retrieval/channelName", false);

    
     /**
      * Security keys, ids 1877 to 1881.
      */
     public static final TokenBase securityKey = Symbol.createRegistered (1875, "security", false);

    
     public static final TokenBase securityLocalAuthenticationModeKey = Symbol.createRegistered (1877, "security/localAuthenticationMode", false);

    
     public static final TokenBase securityLoginAccountKey = Symbol.createRegistered (1879, "security/loginAccount", false);

    
     public static final TokenBase securityUserIdsKey = Symbol.createRegistered (1881, "security/userIds", false);

    
     /**
      * serialPort1 keys at 1885 to 1901, 1907, 1911 and 1917; ppp and slip have nested keys.
      */
     public static final TokenBase serialPort1Key = Symbol.createRegistered (1883, "serialPort1", false);

    
     public static final TokenBase serialPort1ModeKey = Symbol.createRegistered (1885, "serialPort1/mode", false);

    
     public static final TokenBase serialPort1PppKey = Symbol.createRegistered (1887, "serialPort1/ppp", false);

    
     public static final TokenBase serialPort1PppAuthenticationKey = Symbol.createRegistered (1889, "serialPort1/ppp/authentication", false);

    
     public static final TokenBase serialPort1PppConnectionTypeKey = Symbol.createRegistered (1891, "serialPort1/ppp/connectionType", false);

    
     /**
      * Ends in "localIP" with upper-case IP, as does remoteIP below.
      */
     public static final TokenBase serialPort1LocalIpKey = Symbol.createRegistered (1893, "serialPort1/localIP", false);

    
     public static final TokenBase serialPort1PppModemInit1Key = Symbol.createRegistered (1895, "serialPort1/ppp/modemInit1", false);

    
     public static final TokenBase serialPort1PppModemInit2Key = Symbol.createRegistered (1897, "serialPort1/ppp/modemInit2", false);

    
     public static final TokenBase serialPort1RemoteIpKey = Symbol.createRegistered (1899, "serialPort1/remoteIP", false);

    
     public static final TokenBase serialPort1SpeedKey = Symbol.createRegistered (1901, "serialPort1/speed", false);

    
     /**
      * Two 09 type URIs with true, at 1903 and 1905, inside the key run.
      */
     public static final TokenBase watchdogType = Symbol.createRegistered (1903, "http://nmx.ca/09/types/Watchdog", true);

    
     public static final TokenBase watchEntryType = Symbol.createRegistered (1905, "http://nmx.ca/09/types/WatchEntry", true);

    
     public static final TokenBase serialPort1SlipKey = Symbol.createRegistered (1907, "serialPort1/slip", false);

    
     /**
      * The parent key for the streamingData keys 1935 to 1945 and for later children such as
      * streamingData/nt (2225).
      */
     public static final TokenBase streamingDataKey = Symbol.createRegistered (1909, "streamingData", false);

    
     public static final TokenBase serialPort1SlipProtocolKey = Symbol.createRegistered (1911, "serialPort1/slip/protocol", false);

    
     /**
      * The bare key "entry", id 1913.
      */
     public static final TokenBase entryKey = Symbol.createRegistered (1913, "entry", false);

    
     /**
      * An 07 type URI at 1915, inside the key run.
      */
     public static final TokenBase streamingDataEnableTimeSeriesType = Symbol.createRegistered (1915, "http://nmx.ca/07/types/StreamingData/Enable/TimeSeries", true);

    
     public static final TokenBase serialPort1TdmaKey = Symbol.createRegistered (1917, "serialPort1/tdma", false);

    
     /**
      * The serialPort2 key and a raw-mode speed key three levels below it.
      */
     public static final TokenBase serialPort2Key = Symbol.createRegistered (1919, "serialPort2", false);

    
     public static final TokenBase serialPort2RawSpeedKey = Symbol.createRegistered (1921, "serialPort2/mode/raw/speed", false);

    
     /**
      * Store keys, ids 1925 to 1933; store/directory and store/fileId follow at 1985 and 1987.
      */
     public static final TokenBase storeKey = Symbol.createRegistered (1923, "store", false);

    
     public static final TokenBase storeMaxVolumeSizeKey = Symbol.createRegistered (1925, "store/maxVolumeSize", false);

    
     public static final TokenBase storeMediaKey = Symbol.createRegistered (1927, "store/media", false);

    
     public static final TokenBase storeReadOnlyKey = Symbol.createRegistered (1929, "store/readOnly", false);

    
     public static final TokenBase storeSegmentSizeKey = Symbol.createRegistered (1931, "store/segmentSize", false);

    
     public static final TokenBase storeTotalSizeKey = Symbol.createRegistered (1933, "store/totalSize", false);

    
     /**
      * streamingData children, ids 1935 to 1945; throttle has enable and maxBitRate keys under it.
      */
     public static final TokenBase streamingDataIpAddressKey = Symbol.createRegistered (1935, "streamingData/ipAddress", false);

    
     public static final TokenBase streamingDataPortNumberKey = Symbol.createRegistered (1937, "streamingData/portNumber", false);

    
     public static final TokenBase streamingDataEnableKey = Symbol.createRegistered (1939, "streamingData/enable", false);

    
     public static final TokenBase streamingDataThrottleKey = Symbol.createRegistered (1941, "streamingData/throttle", false);

    
     public static final TokenBase streamingDataThrottleEnableKey = Symbol.createRegistered (1943, "streamingData/throttle/enable", false);

    
     public static final TokenBase streamingDataThrottleMaxBitRateKey = Symbol.createRegistered (1945, "streamingData/throttle/maxBitRate", false);

    
     /**
      * The streaming data library key, its table and the table's entry, ids 1947 to 1951.
      */
     public static final TokenBase streamingDataLibraryKey = Symbol.createRegistered (1947, "streamingDataLibrary", false);

    
     public static final TokenBase streamingDataLibraryTableKey = Symbol.createRegistered (1949, "streamingDataLibrary/table", false);

    
     public static final TokenBase streamingDataLibraryTableEntryKey = Symbol.createRegistered (1951, "streamingDataLibrary/table/entry", false);

    
     /**
      * System keys at 1953 and 1955.
      */
     public static final TokenBase systemKey = Symbol.createRegistered (1953, "system", false);

    
     public static final TokenBase systemLogVerbosityKey = Symbol.createRegistered (1955, "system/logVerbosity", false);

    
     public static final TokenBase expectedNumTridentsKey = Symbol.createRegistered (1957, "expectedNumTridents", false);

    
     /**
      * Tdma keys, each 138 ids above the tdma type with the same last word.
      */
     public static final TokenBase tdmaEnableKey = Symbol.createRegistered (1959, "tdma/enable", false);

    
     public static final TokenBase tdmaFrameLengthKey = Symbol.createRegistered (1961, "tdma/frameLength", false);

    
     public static final TokenBase tdmaSlotDurationKey = Symbol.createRegistered (1963, "tdma/slotDuration", false);

    
     public static final TokenBase tdmaSlotStartKey = Symbol.createRegistered (1965, "tdma/slotStart", false);

    
     /**
      * ui keys at 1967 and 1969.
      */
     public static final TokenBase uiKey = Symbol.createRegistered (1967, "ui", false);

    
     public static final TokenBase uiTimeOutKey = Symbol.createRegistered (1969, "ui/timeOut", false);

    
     /**
      * Validator keys under "validator/", ids 1971 to 1975.
      */
     public static final TokenBase validatorDateKey = Symbol.createRegistered (1971, "validator/date", false);

    
     public static final TokenBase validatorIpAddressKey = Symbol.createRegistered (1973, "validator/ipAddress", false);

    
     public static final TokenBase validatorIpAddressMaskKey = Symbol.createRegistered (1975, "validator/ipAddress/mask", false);

    
     /**
      * Store registry keys, ids 1977 to 1989. The entry's child "name" (1979) is declared before
      * the entry key itself (1981), so declaration order need not follow the path tree.
      */
     public static final TokenBase storeRegistryKey = Symbol.createRegistered (1977, "storeRegistry", false);

    
     public static final TokenBase storeRegistryTableEntryNameKey = Symbol.createRegistered (1979, "storeRegistry/table/entry/name", false);

    
     public static final TokenBase storeRegistryTableEntryKey = Symbol.createRegistered (1981, "storeRegistry/table/entry", false);

    
     public static final TokenBase storeRegistryTableEntrySpecificationKey = Symbol.createRegistered (1983, "storeRegistry/table/entry/specification", false);

    
     public static final TokenBase storeDirectoryKey = Symbol.createRegistered (1985, "store/directory", false);

    
     public static final TokenBase storeFileIdKey = Symbol.createRegistered (1987, "store/fileId", false);

    
     public static final TokenBase storeRegistryActiveKey = Symbol.createRegistered (1989, "storeRegistry/active", false);

    
     /**
      * An 06 type, id 1991.
      */
     public static final TokenBase trident305Type = Symbol.createRegistered (1991, "http://nmx.ca/06/types/Trident305", true);

    
     /**
      * 06 value URIs, ids 1993 to 2013, under digitizer/timing and digitizer/frontEnd paths:
      * resynchronization modes, input impedance, common mode range and input mode.
      */
     public static final TokenBase resyncDiscardSamplesType = Symbol.createRegistered (1993, "http://nmx.ca/06/digitizer/timing/resynchronizationMode/discardSamples", true);

    
     public static final TokenBase resyncSlowCoarseLockType = Symbol.createRegistered (1995, "http://nmx.ca/06/digitizer/timing/resynchronizationMode/slowCoarseLock", true);

    
     public static final TokenBase resyncNoAlignmentType = Symbol.createRegistered (1997, "http://nmx.ca/06/digitizer/timing/resynchronizationMode/noAlignment", true);

    
     public static final TokenBase inputImpedanceLowType = Symbol.createRegistered (1999, "http://nmx.ca/06/digitizer/frontEnd/inputImpedance/low", true);

    
     public static final TokenBase inputImpedanceHighType = Symbol.createRegistered (2001, "http://nmx.ca/06/digitizer/frontEnd/inputImpedance/high", true);

    
     public static final TokenBase commonModeRangeNormalType = Symbol.createRegistered (2003, "http://nmx.ca/06/digitizer/frontEnd/commonModeRange/normal", true);

    
     public static final TokenBase commonModeRangeExtendedType = Symbol.createRegistered (2005, "http://nmx.ca/06/digitizer/frontEnd/commonModeRange/extended", true);

    
     public static final TokenBase inputModeSensorType = Symbol.createRegistered (2007, "http://nmx.ca/06/digitizer/frontEnd/inputMode/sensor", true);

    
     public static final TokenBase inputModeInternal0VType = Symbol.createRegistered (2009, "http://nmx.ca/06/digitizer/frontEnd/inputMode/internal0V", true);

    
     public static final TokenBase inputModeInternalVrefType = Symbol.createRegistered (2011, "http://nmx.ca/06/digitizer/frontEnd/inputMode/internalVref", true);

    
     public static final TokenBase inputModeUncalibratedSensorType = Symbol.createRegistered (2013, "http://nmx.ca/06/digitizer/frontEnd/inputMode/uncalibratedSensor", true);

    
     /**
      * Digitizer keys, ids 2015 to 2033, including the frontEnd parent key and the timing keys.
      */
     public static final TokenBase digitizerMainKey = Symbol.createRegistered (2015, "digitizer/main", false);

    
     public static final TokenBase digitizerFrontEndKey = Symbol.createRegistered (2017, "digitizer/frontEnd", false);

    
     public static final TokenBase digitizerCommonModeRangeKey = Symbol.createRegistered (2019, "digitizer/frontEnd/commonModeRange", false);

    
     public static final TokenBase digitizerResyncModeKey = Symbol.createRegistered (2021, "digitizer/timing/resynchronizationMode", false);

    
     public static final TokenBase digitizerRequireGoodTimeKey = Symbol.createRegistered (2023, "digitizer/timing/requireGoodTime", false);

    
     public static final TokenBase digitizerUseHrdAlignmentKey = Symbol.createRegistered (2025, "digitizer/timing/useHrdAlignment", false);

    
     /**
      * Filter and detector keys without a high/low or sta/lta part, ids 2027 to 2033.
      */
     public static final TokenBase digitizerFilterOrderKey = Symbol.createRegistered (2027, "digitizer/trigger/filter/order", false);

    
     public static final TokenBase digitizerFilterFrequencyKey = Symbol.createRegistered (2029, "digitizer/trigger/filter/frequency", false);

    
     public static final TokenBase digitizerDetectorTimeConstantKey = Symbol.createRegistered (2031, "digitizer/trigger/detector/timeConstant", false);

    
     public static final TokenBase digitizerDetectorRatioKey = Symbol.createRegistered (2033, "digitizer/trigger/detector/ratio", false);

    
     /**
      * 05 types for the digitizer front end and timing, ids 2035 to 2045; the sub-types extend
      * "Digitizer/FrontEnd" and "Digitizer/Timing".
      */
     public static final TokenBase digitizerFrontEndType = Symbol.createRegistered (2035, "http://nmx.ca/05/types/Digitizer/FrontEnd", true);

    
     public static final TokenBase digitizerCommonModeRangeType = Symbol.createRegistered (2037, "http://nmx.ca/05/types/Digitizer/FrontEnd/CommonModeRange", true);

    
     public static final TokenBase digitizerTimingType = Symbol.createRegistered (2039, "http://nmx.ca/05/types/Digitizer/Timing", true);

    
     public static final TokenBase digitizerResyncModeType = Symbol.createRegistered (2041, "http://nmx.ca/05/types/Digitizer/Timing/ResynchronizationMode", true);

    
     public static final TokenBase digitizerRequireGoodTimeType = Symbol.createRegistered (2043, "http://nmx.ca/05/types/Digitizer/Timing/RequireGoodTime", true);

    
     public static final TokenBase digitizerUseHrdAlignmentType = Symbol.createRegistered (2045, "http://nmx.ca/05/types/Digitizer/Timing/UseHrdAlignment", true);

    
     /**
      * 06 values at 2047 and 2049.
      */
     public static final TokenBase systemSelectedType = Symbol.createRegistered (2047, "http://nmx.ca/06/systemSelected", true);

    
     public static final TokenBase storeFullType = Symbol.createRegistered (2049, "http://nmx.ca/06/store/full", true);

    
     /**
      * Power status keys, ids 2051 to 2059, each in the form "<component>/power/status". Three
      * more, for lnb, buc and mainPwr, come at 2383 to 2387.
      */
     public static final TokenBase nmxBusPowerStatusKey = Symbol.createRegistered (2051, "nmxBus/power/status", false);

    
     public static final TokenBase serialPortPowerStatusKey = Symbol.createRegistered (2053, "serialPort/power/status", false);

    
     public static final TokenBase sensorPowerStatusKey = Symbol.createRegistered (2055, "sensor/power/status", false);

    
     public static final TokenBase controllerPowerStatusKey = Symbol.createRegistered (2057, "controller/power/status", false);

    
     public static final TokenBase digitizerPowerStatusKey = Symbol.createRegistered (2059, "digitizer/power/status", false);

    
     /**
      * 06 soh power values, ids 2061 to 2065; the 05 power values at 927 to 935 are separate
      * tokens.
      */
     public static final TokenBase sohPowerOffType = Symbol.createRegistered (2061, "http://nmx.ca/06/soh/power/off", true);

    
     public static final TokenBase sohPowerNormalType = Symbol.createRegistered (2063, "http://nmx.ca/06/soh/power/normal", true);

    
     public static final TokenBase sohPowerOverCurrentType = Symbol.createRegistered (2065, "http://nmx.ca/06/soh/power/overCurrent", true);

    
     /**
      * Sensor library keys for the library, active and table, plus an 06 type, ids 2067 to 2073.
      */
     public static final TokenBase sensorLibraryKey = Symbol.createRegistered (2067, "sensorLibrary", false);

    
     public static final TokenBase sensorLibraryActiveKey = Symbol.createRegistered (2069, "sensorLibrary/active", false);

    
     public static final TokenBase sensorLibraryTableKey = Symbol.createRegistered (2071, "sensorLibrary/table", false);

    
     public static final TokenBase sensorLibraryType = Symbol.createRegistered (2073, "http://nmx.ca/06/types/SensorLibrary", true);

    
     /**
      * 06 local authentication mode values, ids 2075 to 2079.
      */
     public static final TokenBase automaticLocalAuthType = Symbol.createRegistered (2075, "http://nmx.ca/06/localAuthenticationMode/automatic", true);

    
     public static final TokenBase quickLoginLocalAuthType = Symbol.createRegistered (2077, "http://nmx.ca/06/localAuthenticationMode/quickLogin", true);

    
     public static final TokenBase standardLocalAuthType = Symbol.createRegistered (2079, "http://nmx.ca/06/localAuthenticationMode/standard", true);

    
     /**
      * Earth location key, type and label at 2081 to 2085, then status labels, then the
      * coordinates in blocks. The latitude key is 2093, its type 2093 + 6 = 2099 and its label
      * 2099 + 6 = 2105; longitude and altitude keep the same offsets.
      */
     public static final TokenBase instrumentEarthLocationKey = Symbol.createRegistered (2081, "instrument/earthLocation", false);

    
     public static final TokenBase earthLocationType = Symbol.createRegistered (2083, "http://nmx.ca/06/types/EarthLocation", true);

    
     public static final TokenBase earthLocationLabel = Symbol.createRegistered (2085, "Earth Location", true);

    
     /**
      * Status labels, ids 2087 to 2091; "Status ?" ends in a space and a question mark.
      */
     public static final TokenBase statusErrorLabel = Symbol.createRegistered (2087, "Status Error", true);

    
     public static final TokenBase statusUnknownLabel = Symbol.createRegistered (2089, "Status ?", true);

    
     public static final TokenBase statusOkLabel = Symbol.createRegistered (2091, "Status OK", true);

    
     public static final TokenBase earthLocationLatitudeKey = Symbol.createRegistered (2093, "instrument/earthLocation/latitude", false);

    
     public static final TokenBase earthLocationLongitudeKey = Symbol.createRegistered (2095, "instrument/earthLocation/longitude", false);

    
     public static final TokenBase earthLocationAltitudeKey = Symbol.createRegistered (2097, "instrument/earthLocation/altitude", false);

    
     public static final TokenBase latitudeType = Symbol.createRegistered (2099, "http://nmx.ca/06/types/Latitude", true);

    
     public static final TokenBase longitudeType = Symbol.createRegistered (2101, "http://nmx.ca/06/types/Longitude", true);

    
     public static final TokenBase altitudeType = Symbol.createRegistered (2103, "http://nmx.ca/06/types/Altitude", true);

    
     public static final TokenBase latitudeLabel = Symbol.createRegistered (2105, "Latitude", true);

    
     public static final TokenBase longitudeLabel = Symbol.createRegistered (2107, "Longitude", true);

    
     public static final TokenBase altitudeLabel = Symbol.createRegistered (2109, "Altitude", true);

    
     /**
      * The registry specification-type key, three 06 values at 2113 to 2117, and two active keys.
      */
     public static final TokenBase storeRegistryTableEntrySpecificationTypeKey = Symbol.createRegistered (2111, "storeRegistry/table/entry/specificationType", false);

    
     public static final TokenBase specificationTypeFileType = Symbol.createRegistered (2113, "http://nmx.ca/06/storeRegistry/specificationType/file", true);

    
     public static final TokenBase specificationTypeNetworkType = Symbol.createRegistered (2115, "http://nmx.ca/06/storeRegistry/specificationType/network", true);

    
     public static final TokenBase specificationTypeDiscoveryType = Symbol.createRegistered (2117, "http://nmx.ca/06/storeRegistry/specificationType/discovery", true);

    
     public static final TokenBase storeRegistryActiveExpressionKey = Symbol.createRegistered (2119, "storeRegistry/active/expression", false);

    
     public static final TokenBase storeRegistryActiveSpecificationTypeKey = Symbol.createRegistered (2121, "storeRegistry/active/specificationType", false);

/**
 * RDF term and path constants, each registered under a fixed numeric id.
 */
    public static final TokenBase storeRegistry = Symbol.createRegistered(2123,"http://nmx.ca/06/types/Store/Registry",true);
    /**
     * 06 types for the store registry and specification, ids 2125 to 2129; storeRegistry (2123) is
     * the parent type name.
     */
    public static final TokenBase storeSpecification = Symbol.createRegistered(2125,"http://nmx.ca/06/types/Store/Specification",true);
    public static final TokenBase specificationExpression = Symbol.createRegistered(2127,"http://nmx.ca/06/types/Store/Specification/Expression",true);
    public static final TokenBase specificationType = Symbol.createRegistered(2129,"http://nmx.ca/06/types/Store/Specification/Type",true);
    /**
     * Bare keys at 2131 and 2133. The exclusive bounds follow, counterparts of inclusiveStartTerm
     * and inclusiveEndTerm (1209, 1211).
     */
    public static final TokenBase packetRange = Symbol.createRegistered(2131,"packetRange",false);
    public static final TokenBase sequenceRange = Symbol.createRegistered(2133,"sequenceRange",false);
    public static final TokenBase exclusiveStart = Symbol.createRegistered(2135,"http://nmx.ca/06/terms/exclusiveStart",true);
    public static final TokenBase exclusiveEnd = Symbol.createRegistered(2137,"http://nmx.ca/06/terms/exclusiveEnd",true);
    /**
     * 06 types, ids 2139 to 2143.
     */
    public static final TokenBase allBandsType = Symbol.createRegistered(2139,"http://nmx.ca/06/types/AllBands",true);
    public static final TokenBase contiguousPacketRangeType = Symbol.createRegistered(2141,"http://nmx.ca/06/types/ContiguousPacketRange",true);
    public static final TokenBase separatePacketRangeType = Symbol.createRegistered(2143,"http://nmx.ca/06/types/SeparatePacketRange",true);
    /**
     * Bare keys; dataAvailabilityType (1217) is the type with the same leading words.
     */
    public static final TokenBase dataAvailability = Symbol.createRegistered(2145,"dataAvailability",false);
    public static final TokenBase allBands = Symbol.createRegistered(2147,"allBands",false);
    /**
     * digitizer/dataBuffer keys, ids 2149 to 2155. The same leaf names appear again under a bare
     * "dataBuffer" key at 2497 to 2503, 348 ids later (2149 + 348 = 2497).
     */
    public static final TokenBase digitizerDataBuffer = Symbol.createRegistered(2149,"digitizer/dataBuffer",false);
    public static final TokenBase digitizerTotalSpace = Symbol.createRegistered(2151,"digitizer/dataBuffer/totalSpace",false);
    public static final TokenBase digitizerRemainingSpace = Symbol.createRegistered(2153,"digitizer/dataBuffer/remainingSpace",false);
    public static final TokenBase digitizerEstimatedFillRate = Symbol.createRegistered(2155,"digitizer/dataBuffer/estimatedFillRate",false);
    /**
     * 06 types at 2157 to 2161 and a bytes-per-second unit at 2163.
     */
    public static final TokenBase dataBufferType = Symbol.createRegistered(2157,"http://nmx.ca/06/types/DataBuffer",true);
    public static final TokenBase totalSpaceType = Symbol.createRegistered(2159,"http://nmx.ca/06/types/TotalSpace",true);
    public static final TokenBase remainingSpaceType = Symbol.createRegistered(2161,"http://nmx.ca/06/types/RemainingSpace",true);
    public static final TokenBase bytesPerSecondUnit = Symbol.createRegistered(2163,"http://nmx.ca/06/units/bytesPerSecond",true);
    /**
     * Map keys at 2165 to 2171 and 06 region and coordinate types at 2173 to 2179.
     */
    public static final TokenBase mapRegion = Symbol.createRegistered(2165,"mapRegion",false);
    public static final TokenBase mapRectangle = Symbol.createRegistered(2167,"mapRectangle",false);
    public static final TokenBase northWest = Symbol.createRegistered(2169,"northWest",false);
    public static final TokenBase southEast = Symbol.createRegistered(2171,"southEast",false);
    public static final TokenBase northWestCoordinateType = Symbol.createRegistered(2173,"http://nmx.ca/06/types/NorthWestCoordinate",true);
    public static final TokenBase southEastCoordinateType = Symbol.createRegistered(2175,"http://nmx.ca/06/types/SouthEastCoordinate",true);
    public static final TokenBase regionType = Symbol.createRegistered(2177,"http://nmx.ca/06/types/Region",true);
    public static final TokenBase rectangleType = Symbol.createRegistered(2179,"http://nmx.ca/06/types/Rectangle",true);
    /**
     * The 07 firmware status type, a key, a "Firmware" display name with true, three status values
     * and two labels, ids 2181 to 2195.
     */
    public static final TokenBase firmwareStatusType = Symbol.createRegistered(2181,"http://nmx.ca/07/types/FirmwareStatus",true);
    public static final TokenBase systemFirmwareStatus = Symbol.createRegistered(2183,"instrument/systemInfo/firmwareStatus",false);
    public static final TokenBase firmwareType = Symbol.createRegistered(2185,"Firmware",true);
    public static final TokenBase firmwareStatusOk = Symbol.createRegistered(2187,"http://nmx.ca/07/firmwareStatus/ok",true);
    public static final TokenBase firmwareStatusError = Symbol.createRegistered(2189,"http://nmx.ca/07/firmwareStatus/error",true);
    public static final TokenBase firmwareStatusWarning = Symbol.createRegistered(2191,"http://nmx.ca/07/firmwareStatus/warning",true);
    public static final TokenBase firmwareErrorLabel = Symbol.createRegistered(2193,"Firmware Error",true);
    public static final TokenBase firmwareUnknownLabel = Symbol.createRegistered(2195,"Firmware ?",true);
    /**
     * A 05 terms predicate, id 2197.
     */
    public static final TokenBase bandId = Symbol.createRegistered(2197,"http://nmx.ca/05/terms/bandId",true);
    /**
     * The bare key "sampleRate". sampleRate (1271) is the type and SAMPLE_RATE (5) is the 04 NP
     * name.
     */
    public static final TokenBase sampleRate2 = Symbol.createRegistered(2199,"sampleRate",false);
    /**
     * The channel info key and 07 channel types, ids 2201 to 2205.
     */
    public static final TokenBase channelInfo = Symbol.createRegistered(2201,"channelInfo",false);
    public static final TokenBase channelType = Symbol.createRegistered(2203,"http://nmx.ca/07/types/Channel",true);
    public static final TokenBase channelInfoType = Symbol.createRegistered(2205,"http://nmx.ca/07/types/ChannelInfo",true);
    /**
     * Data gap keys and 07 types, ids 2207 to 2213.
     */
    public static final TokenBase dataGaps = Symbol.createRegistered(2207,"dataGaps",false);
    public static final TokenBase numOfGaps = Symbol.createRegistered(2209,"numOfGaps",false);
    public static final TokenBase dataGapsType = Symbol.createRegistered(2211,"http://nmx.ca/07/types/DataGaps",true);
    public static final TokenBase numOfGapsType = Symbol.createRegistered(2213,"http://nmx.ca/07/types/NumOfGaps",true);
    /**
     * An 07 terms predicate under a seed path, id 2215.
     */
    public static final TokenBase fileDurationType = Symbol.createRegistered(2215,"http://nmx.ca/07/terms/seed/fileDuration",true);
    /**
     * Store usage keys and 07 types, ids 2217 to 2223.
     */
    public static final TokenBase storeSpaceUsed = Symbol.createRegistered(2217,"storeSpaceUsed",false);
    public static final TokenBase storePercentUsed = Symbol.createRegistered(2219,"storePercentUsed",false);
    public static final TokenBase storeSpaceUsedType = Symbol.createRegistered(2221,"http://nmx.ca/07/types/StoreSpaceUsed",true);
    public static final TokenBase storePercentUsedType = Symbol.createRegistered(2223,"http://nmx.ca/07/types/StorePercentUsed",true);
    /**
     * streamingData/nt (2225) is the parent key, but its children at 2227 to 2231 start with
     * "nt/", not with the full parent string.
     */
    public static final TokenBase streamingNt = Symbol.createRegistered(2225,"streamingData/nt",false);
    public static final TokenBase ntEnabled = Symbol.createRegistered(2227,"nt/ntEnabled",false);
    public static final TokenBase blockLevelCrc = Symbol.createRegistered(2229,"nt/blockLevelCRC",false);
    public static final TokenBase fragmentSize = Symbol.createRegistered(2231,"nt/fragmentSize",false);
    /**
     * 07 types, ids 2233 to 2237; the fragment size type extends "NT".
     */
    public static final TokenBase ntType = Symbol.createRegistered(2233,"http://nmx.ca/07/types/NT",true);
    public static final TokenBase blockLevelCrcType = Symbol.createRegistered(2235,"http://nmx.ca/07/types/BlockLevelCRC",true);
    public static final TokenBase fragmentSizeType = Symbol.createRegistered(2237,"http://nmx.ca/07/types/NT/FragmentSize",true);
    /**
     * Validator keys and 07 validator types for interface, destination and multicast addresses,
     * ids 2239 to 2249.
     */
    public static final TokenBase interfaceIpAddress = Symbol.createRegistered(2239,"validator/interfaceIpAddress",false);
    public static final TokenBase destinationIpAddress = Symbol.createRegistered(2241,"validator/destinationIpAddress",false);
    public static final TokenBase interfaceIpAddressType = Symbol.createRegistered(2243,"http://nmx.ca/07/types/Validator/IpAddress/Interface",true);
    public static final TokenBase destinationIpAddressType = Symbol.createRegistered(2245,"http://nmx.ca/07/types/Validator/IpAddress/Destination",true);
    public static final TokenBase multicastIpAddress = Symbol.createRegistered(2247,"validator/multicastIpAddress",false);
    public static final TokenBase multicastIpAddressType = Symbol.createRegistered(2249,"http://nmx.ca/07/types/Validator/IpAddress/Multicast",true);
    /**
     * winStreaming keys and types, ids 2251 to 2267. The short field names ipAddress, portNumber,
     * enable2 and throttle all hold "winStreaming/..." strings.
     */
    public static final TokenBase winStreaming = Symbol.createRegistered(2251,"winStreaming",false);
    public static final TokenBase enableChannel2 = Symbol.createRegistered(2253,"winStreaming/enableChannel",false);
    public static final TokenBase winStreamingType = Symbol.createRegistered(2255,"http://nmx.ca/07/types/WinStreaming",true);
    public static final TokenBase ipAddress = Symbol.createRegistered(2257,"winStreaming/ipAddress",false);
    public static final TokenBase portNumber = Symbol.createRegistered(2259,"winStreaming/portNumber",false);
    public static final TokenBase enable2 = Symbol.createRegistered(2261,"winStreaming/enable",false);
    public static final TokenBase throttle = Symbol.createRegistered(2263,"winStreaming/throttle",false);
    public static final TokenBase throttleEnable = Symbol.createRegistered(2265,"winStreaming/throttle/enable",false);
    public static final TokenBase maxBitRate = Symbol.createRegistered(2267,"winStreaming/throttle/maxBitRate",false);
    /**
     * An 07 dataType, id 2269.
     */
    public static final TokenBase dateTimeType = Symbol.createRegistered(2269,"http://nmx.ca/07/dataType/dateTime",true);
    /**
     * The registry date key and 07 types, ids 2271 to 2277.
     */
    public static final TokenBase registryEntryDate = Symbol.createRegistered(2271,"storeRegistry/table/entry/date",false);
    public static final TokenBase specificationDateType = Symbol.createRegistered(2273,"http://nmx.ca/07/types/Store/Specification/Date",true);
    public static final TokenBase specificationDate = Symbol.createRegistered(2275,"storeRegistry/active/specificationDate",false);
    public static final TokenBase directorySpecificationType = Symbol.createRegistered(2277,"http://nmx.ca/07/storeRegistry/specificationType/directory",true);
    public static final TokenBase streamingArm = Symbol.createRegistered(2279,"streamingData/enable/soh/arm",false);
    public static final TokenBase streamingName = Symbol.createRegistered(2281,"streamingData/name",false);
    public static final TokenBase streamingArmType = Symbol.createRegistered(2283,"http://nmx.ca/08/types/StreamingData/Enable/Soh/Arm",true);
    public static final TokenBase labelType = Symbol.createRegistered(2285,"http://nmx.ca/07/types/Label",true);
    public static final TokenBase controllerIpAddress = Symbol.createRegistered(2287,"controller/ipAddress",false);
    public static final TokenBase winStreamingChannelId = Symbol.createRegistered(2289,"winStreaming/channelId",false);
    public static final TokenBase winStreamingChannelIdType = Symbol.createRegistered(2291,"http://nmx.ca/07/types/WinStreaming/ChannelId",true);
    public static final TokenBase logLocation = Symbol.createRegistered(2293,"system/logLocation",false);
    public static final TokenBase logLocationType = Symbol.createRegistered(2295,"http://nmx.ca/07/types/LogLocation",true);
    public static final TokenBase baseDirectory = Symbol.createRegistered(2297,"system/baseDirectory",false);
    public static final TokenBase baseDirectoryType = Symbol.createRegistered(2299,"http://nmx.ca/07/types/BaseDirectory",true);
    public static final TokenBase autoRefresh = Symbol.createRegistered(2301,"ui/autoRefresh",false);
    public static final TokenBase autoRefreshType = Symbol.createRegistered(2303,"http://nmx.ca/07/types/AutoRefresh",true);
    public static final TokenBase seedNetworkNameType = Symbol.createRegistered(2305,"http://nmx.ca/07/types/Seed/NetworkName",true);
    public static final TokenBase seedStationNameType = Symbol.createRegistered(2307,"http://nmx.ca/07/types/Seed/StationName",true);
    public static final TokenBase seedLocationType = Symbol.createRegistered(2309,"http://nmx.ca/07/types/Seed/Location",true);
    public static final TokenBase seedChannelNameType = Symbol.createRegistered(2311,"http://nmx.ca/07/types/Seed/ChannelName",true);
    public static final TokenBase seedNetworkName = Symbol.createRegistered(2313,"seed/networkName",false);
    public static final TokenBase seedStationName = Symbol.createRegistered(2315,"seed/stationName",false);
    public static final TokenBase seedLocation = Symbol.createRegistered(2317,"seed/location",false);
    public static final TokenBase seedChannelName = Symbol.createRegistered(2319,"seed/channelName",false);
    public static final TokenBase seedChannel2Name = Symbol.createRegistered(2321,"seed/channel2Name",false);
    public static final TokenBase seedChannel3Name = Symbol.createRegistered(2323,"seed/channel3Name",false);
    public static final TokenBase calibrationName = Symbol.createRegistered(2325,"digitizer/calibration/name",false);
    public static final TokenBase calibrationLibrary = Symbol.createRegistered(2327,"calibrationLibrary",false);
    public static final TokenBase calibrationActive = Symbol.createRegistered(2329,"calibrationLibrary/active",false);
    public static final TokenBase calibrationTable = Symbol.createRegistered(2331,"calibrationLibrary/table",false);
    public static final TokenBase calibrationLibraryType = Symbol.createRegistered(2333,"http://nmx.ca/07/types/CalibrationLibrary",true);
    public static final TokenBase defaultScnlTableFileNameType = Symbol.createRegistered(2335,"http://nmx.ca/07/types/Project/DefaultScnlTableFileName",true);
    public static final TokenBase locationType = Symbol.createRegistered(2337,"http://nmx.ca/07/dataType/location",true);
    public static final TokenBase projectTimeRange = Symbol.createRegistered(2339,"projectTimeRange",false);
    public static final TokenBase channel = Symbol.createRegistered(2341,"channel",false);
    public static final TokenBase instrument = Symbol.createRegistered(2343,"instrument",false);
    public static final TokenBase projectStoreStatus = Symbol.createRegistered(2345,"projectStoreStatus",false);
    public static final TokenBase status = Symbol.createRegistered(2347,"status",false);
    public static final TokenBase complete = Symbol.createRegistered(2349,"complete",false);
    public static final TokenBase numberRetries = Symbol.createRegistered(2351,"numberRetries",false);
    public static final TokenBase channelName = Symbol.createRegistered(2353,"channelName",false);
    public static final TokenBase instrumentId = Symbol.createRegistered(2355,"instrumentId",false);
    public static final TokenBase storeId = Symbol.createRegistered(2357,"storeId",false);
    public static final TokenBase projectId = Symbol.createRegistered(2359,"projectId",false);
    public static final TokenBase failureRanges = Symbol.createRegistered(2361,"failureRanges",false);
    public static final TokenBase notAvailableRanges = Symbol.createRegistered(2363,"notAvailableRanges",false);
    public static final TokenBase lastRunTime = Symbol.createRegistered(2365,"lastRunTime",false);
    public static final TokenBase projectStatusMessage = Symbol.createRegistered(2367,"projectStatusMessage",false);
    public static final TokenBase downloadedRanges = Symbol.createRegistered(2369,"downloadedRanges",false);
    public static final TokenBase projectLibraryTableEntry = Symbol.createRegistered(2371,"projectLibrary/table/entry",false);
    public static final TokenBase defaultView = Symbol.createRegistered(2373,"validator/defaultView",false);
    public static final TokenBase defaultViewSeq = Symbol.createRegistered(2375,"validator/defaultView/seq",false);
    public static final TokenBase validatorBoolean = Symbol.createRegistered(2377,"http://nmx.ca/06/validator/boolean",true);
    public static final TokenBase validatorUrl = Symbol.createRegistered(2379,"http://nmx.ca/06/validator/url",true);
    public static final TokenBase fractionDigits = Symbol.createRegistered(2381,"http://www.w3.org/2001/XMLSchema#fractionDigits",true);
    public static final TokenBase lnbPowerStatus = Symbol.createRegistered(2383,"modem/externalRfLink/lnb/power/status",false);
    public static final TokenBase bucPowerStatus = Symbol.createRegistered(2385,"modem/externalRfLink/buc/power/status",false);
    public static final TokenBase mainPwrPowerStatus = Symbol.createRegistered(2387,"mainPwr/power/status",false);
    public static final TokenBase watchEntryLibraryType = Symbol.createRegistered(2389,"http://nmx.ca/09/types/WatchEntryLibrary",true);
    public static final TokenBase lnbCurrent = Symbol.createRegistered(2391,"modem/externalRfLink/lnb/current",false);
    public static final TokenBase statusFileLocation = Symbol.createRegistered(2393,"watchdog/statusFileLocation",false);
    public static final TokenBase bucCurrent = Symbol.createRegistered(2395,"modem/externalRfLink/buc/current",false);
    public static final TokenBase mainPwr = Symbol.createRegistered(2397,"mainPwr",false);
    public static final TokenBase mainPwrCurrent = Symbol.createRegistered(2399,"mainPwr/current",false);
    public static final TokenBase timing = Symbol.createRegistered(2401,"timing",false);
    public static final TokenBase timeSeriesEnable = Symbol.createRegistered(2403,"streamingData/timeSeriesEnable",false);
    public static final TokenBase totalBursts = Symbol.createRegistered(2405,"modem/tdma/slot/txStats/totalBursts",false);
    public static final TokenBase burstsPllFailedToLock = Symbol.createRegistered(2407,"modem/tdma/slot/txStats/burstsPllFailedToLock",false);
    public static final TokenBase burstsPllLostLock = Symbol.createRegistered(2409,"modem/tdma/slot/txStats/burstsPllLostLock",false);
    public static final TokenBase burstsOutsidePowerLimits = Symbol.createRegistered(2411,"modem/tdma/slot/txStats/burstsOutsidePowerLimits",false);
    public static final TokenBase transmittedPackets = Symbol.createRegistered(2413,"modem/tdma/slot/txStats/transmittedPackets",false);
    public static final TokenBase fillerPackets = Symbol.createRegistered(2415,"modem/tdma/slot/txStats/fillerPackets",false);
    public static final TokenBase discardedPackets = Symbol.createRegistered(2417,"modem/tdma/slot/txStats/discardedPackets",false);
    public static final TokenBase fillerBytes = Symbol.createRegistered(2419,"modem/tdma/slot/txStats/fillerBytes",false);
    public static final TokenBase totalBytes = Symbol.createRegistered(2421,"modem/tdma/slot/txStats/totalBytes",false);
    public static final TokenBase rxBurstState = Symbol.createRegistered(2423,"modem/tdma/slot/rxStats/burstState",false);
    public static final TokenBase rxCarrierOffset = Symbol.createRegistered(2425,"modem/tdma/slot/rxStats/carrierOffset",false);
    public static final TokenBase rxSymbolOffset = Symbol.createRegistered(2427,"modem/tdma/slot/rxStats/symbolOffset",false);
    public static final TokenBase rxQuadratureTunerAgc = Symbol.createRegistered(2429,"modem/tdma/slot/rxStats/quadratureTunerAgc",false);
    public static final TokenBase rxCostasLoopAgc = Symbol.createRegistered(2431,"modem/tdma/slot/rxStats/costasLoopAgc",false);
    public static final TokenBase receivePower = Symbol.createRegistered(2433,"modem/tdma/slot/rxStats/receivePower",false);
    public static final TokenBase goodBursts = Symbol.createRegistered(2435,"modem/tdma/slot/rxStats/goodBursts",false);
    public static final TokenBase badBursts = Symbol.createRegistered(2437,"modem/tdma/slot/rxStats/badBursts",false);
    public static final TokenBase rxBurstsPllLostLock = Symbol.createRegistered(2439,"modem/tdma/slot/rxStats/burstsPllLostLock",false);
    public static final TokenBase queuedPackets = Symbol.createRegistered(2441,"modem/tdma/slot/rxStats/queuedPackets",false);
    public static final TokenBase loopbackPackets = Symbol.createRegistered(2443,"modem/tdma/slot/rxStats/loopbackPackets",false);
    public static final TokenBase rxFillerPackets = Symbol.createRegistered(2445,"modem/tdma/slot/rxStats/fillerPackets",false);
    public static final TokenBase badCrcPackets = Symbol.createRegistered(2447,"modem/tdma/slot/rxStats/badCrcPackets",false);
    public static final TokenBase rxFillerBytes = Symbol.createRegistered(2449,"modem/tdma/slot/rxStats/fillerBytes",false);
    public static final TokenBase discardedBytes = Symbol.createRegistered(2451,"modem/tdma/slot/rxStats/discardedBytes",false);
    public static final TokenBase rxTotalBytes = Symbol.createRegistered(2453,"modem/tdma/slot/rxStats/totalBytes",false);
    public static final TokenBase packetCreationErrors = Symbol.createRegistered(2455,"modem/tdma/slot/rxStats/packetCreationErrors",false);
    public static final TokenBase packetQueuingErrors = Symbol.createRegistered(2457,"modem/tdma/slot/rxStats/packetQueuingErrors",false);
    public static final TokenBase fecTotalBlocks = Symbol.createRegistered(2459,"modem/tdma/slot/rxStats/fecTotalBlocks",false);
    public static final TokenBase fecBlockErrors = Symbol.createRegistered(2461,"modem/tdma/slot/rxStats/fecBlockErrors",false);
    public static final TokenBase fecBitsCorrected = Symbol.createRegistered(2463,"modem/tdma/slot/rxStats/fecBitsCorrected",false);
    public static final TokenBase fecChecksumsFailed = Symbol.createRegistered(2465,"modem/tdma/slot/rxStats/fecChecksumsFailed",false);
    public static final TokenBase burstStateNoCarrier = Symbol.createRegistered(2467,"http://nmx.ca/08/tdma/burstState/noCarrier",true);
    public static final TokenBase burstStateCarrierFound = Symbol.createRegistered(2469,"http://nmx.ca/08/tdma/burstState/carrierFound",true);
    public static final TokenBase burstStateUwNotFound = Symbol.createRegistered(2471,"http://nmx.ca/08/tdma/burstState/uwNotFound",true);
    public static final TokenBase burstStateUwFound = Symbol.createRegistered(2473,"http://nmx.ca/08/tdma/burstState/uwFound",true);
    public static final TokenBase burstStateReceivedData = Symbol.createRegistered(2475,"http://nmx.ca/08/tdma/burstState/receivedData",true);
    public static final TokenBase retrievalMark = Symbol.createRegistered(2477,"retrieval/retrievalMark",false);
    public static final TokenBase retrievalMarkType = Symbol.createRegistered(2479,"http://nmx.ca/08/types/Retrieval/RetrievalMark",true);
    public static final TokenBase arm2 = Symbol.createRegistered(2481,"arm",false);
    public static final TokenBase armLog = Symbol.createRegistered(2483,"arm/log",false);
    public static final TokenBase armLogEntry = Symbol.createRegistered(2485,"arm/log/logEntry",false);
    public static final TokenBase logEntryClassName = Symbol.createRegistered(2487,"arm/log/logEntry/className",false);
    public static final TokenBase logEntryMessage = Symbol.createRegistered(2489,"arm/log/logEntry/message",false);
    public static final TokenBase logEntryNumber = Symbol.createRegistered(2491,"arm/log/logEntry/number",false);
    public static final TokenBase logEntrySeverity = Symbol.createRegistered(2493,"arm/log/logEntry/severity",false);
    public static final TokenBase logEntryThread = Symbol.createRegistered(2495,"arm/log/logEntry/thread",false);
    public static final TokenBase dataBuffer = Symbol.createRegistered(2497,"dataBuffer",false);
    public static final TokenBase dataBufferTotalSpace = Symbol.createRegistered(2499,"dataBuffer/totalSpace",false);
    public static final TokenBase dataBufferRemainingSpace = Symbol.createRegistered(2501,"dataBuffer/remainingSpace",false);
    public static final TokenBase dataBufferEstimatedFillRate = Symbol.createRegistered(2503,"dataBuffer/estimatedFillRate",false);
    public static final TokenBase watchdogStatusFileLocationType = Symbol.createRegistered(2505,"http://nmx.ca/09/types/Watchdog/StatusFileLocation",true);
    public static final TokenBase checkIntervalType = Symbol.createRegistered(2507,"http://nmx.ca/09/types/WatchEntry/CheckInterval",true);
    public static final TokenBase statusReportInterval = Symbol.createRegistered(2509,"watchdog/statusReportInterval",false);
    public static final TokenBase temperature = Symbol.createRegistered(2511,"temperature",false);
    public static final TokenBase transmitTotalBurstsType = Symbol.createRegistered(2513,"http://nmx.ca/08/types/Modem/Tdma/Slot/Transmit/TotalBursts",true);
    public static final TokenBase transmitBurstsPllFailedToLockType = Symbol.createRegistered(2515,"http://nmx.ca/08/types/Modem/Tdma/Slot/Transmit/BurstsPllFailedToLock",true);
    public static final TokenBase transmitBurstsPllLostLockType = Symbol.createRegistered(2517,"http://nmx.ca/08/types/Modem/Tdma/Slot/Transmit/BurstsPllLostLock",true);
    public static final TokenBase transmitBurstsOutsidePowerLimitsType = Symbol.createRegistered(2519,"http://nmx.ca/08/types/Modem/Tdma/Slot/Transmit/BurstsOutsidePowerLimits",true);
    public static final TokenBase transmitTransmittedPacketsType = Symbol.createRegistered(2521,"http://nmx.ca/08/types/Modem/Tdma/Slot/Transmit/TransmittedPackets",true);
    public static final TokenBase transmitFillerPacketsType = Symbol.createRegistered(2523,"http://nmx.ca/08/types/Modem/Tdma/Slot/Transmit/FillerPackets",true);
    public static final TokenBase transmitDiscardedPacketsType = Symbol.createRegistered(2525,"http://nmx.ca/08/types/Modem/Tdma/Slot/Transmit/DiscardedPackets",true);
    public static final TokenBase transmitFillerBytesType = Symbol.createRegistered(2527,"http://nmx.ca/08/types/Modem/Tdma/Slot/Transmit/FillerBytes",true);
    public static final TokenBase transmitTotalBytesType = Symbol.createRegistered(2529,"http://nmx.ca/08/types/Modem/Tdma/Slot/Transmit/TotalBytes",true);
    public static final TokenBase totalBurstsLabel = Symbol.createRegistered(2531,"Total Bursts",true);
    public static final TokenBase burstsPllFailedToLockLabel = Symbol.createRegistered(2533,"Bursts PLL Failed To Lock",true);
    public static final TokenBase burstsPllLostLockLabel = Symbol.createRegistered(2535,"Bursts PLL Lost Lock",true);
    public static final TokenBase burstsOutsidePowerLimitsLabel = Symbol.createRegistered(2537,"Bursts Outside Power Limits",true);
    public static final TokenBase transmittedPacketsLabel = Symbol.createRegistered(2539,"Transmitted Packets",true);
    public static final TokenBase fillerPacketsLabel = Symbol.createRegistered(2541,"Filler Packets",true);
    public static final TokenBase discardedPacketsLabel = Symbol.createRegistered(2543,"Discarded Packets",true);
    public static final TokenBase fillerBytesLabel = Symbol.createRegistered(2545,"Filler Bytes",true);
    public static final TokenBase totalBytesLabel = Symbol.createRegistered(2547,"Total Bytes",true);
    public static final TokenBase receiveBurstStateType = Symbol.createRegistered(2549,"http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/BurstState",true);
    public static final TokenBase receiveCarrierOffsetType = Symbol.createRegistered(2551,"http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/CarrierOffset",true);
    public static final TokenBase receiveSymbolOffsetType = Symbol.createRegistered(2553,"http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/SymbolOffset",true);
    public static final TokenBase receiveQuadratureTunerAgcType = Symbol.createRegistered(2555,"http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/QuadratureTunerAgc",true);
    public static final TokenBase receiveCostasLoopAgcType = Symbol.createRegistered(2557,"http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/CostasLoopAgc",true);
    public static final TokenBase receivePowerType = Symbol.createRegistered(2559,"http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/ReceivePower",true);

/**
 * Registry of shared schema terms. Each constant comes from Symbol.createRegistered with an
 * integer id, a string and a boolean flag. Because these are static final fields, the first use of
 * any one of them initializes the class, and that runs every createRegistered call below exactly
 * once, in the order written.
 */
    public static final TokenBase RxGoodBursts = Symbol.createRegistered(	2561, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/GoodBursts" , true);
    public static final TokenBase RxBadBursts = Symbol.createRegistered(		2563, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/BadBursts" , true);
    public static final TokenBase RxBurstsPllLostLock = Symbol.createRegistered(	2565, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/BurstsPllLostLock" , true);
    public static final TokenBase RxQueuedPackets = Symbol.createRegistered(	2567, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/QueuedPackets" , true);
    public static final TokenBase RxLoopbackPackets = Symbol.createRegistered(	2569, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/LoopbackPackets" , true);
    public static final TokenBase RxFillerPackets = Symbol.createRegistered(	2571, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/FillerPackets" , true);
    public static final TokenBase RxBadCrcPackets = Symbol.createRegistered(	2573, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/BadCrcPackets" , true);
    public static final TokenBase RxFillerBytes = Symbol.createRegistered(		2575, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/FillerBytes" , true);
    public static final TokenBase RxDiscardedBytes = Symbol.createRegistered(	2577, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/DiscardedBytes" , true);
    public static final TokenBase RxTotalBytes = Symbol.createRegistered(		2579, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/TotalBytes" , true);
    public static final TokenBase RxPacketCreationErrors = Symbol.createRegistered(	2581, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/PacketCreationErrors" , true);
    public static final TokenBase RxPacketQueuingErrors = Symbol.createRegistered(	2583, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/PacketQueuingErrors" , true);
    public static final TokenBase RxFecTotalBlocks = Symbol.createRegistered(		2585, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/FecTotalBlocks" , true);
    public static final TokenBase RxFecBlockErrors = Symbol.createRegistered(		2587, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/FecBlockErrors" , true);
    public static final TokenBase RxFecBitsCorrected = Symbol.createRegistered(	2589, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/FecBitsCorrected" , true);
    public static final TokenBase RxFecChecksumsFailed = Symbol.createRegistered(		2591, "http://nmx.ca/08/types/Modem/Tdma/Slot/Receive/FecChecksumsFailed" , true);

    public static final TokenBase BurstStateLabel = Symbol.createRegistered(2593, "Burst State", true);
    public static final TokenBase CarrierOffsetLabel = Symbol.createRegistered(2595, "Carrier Offset", true);
    public static final TokenBase SymbolOffsetLabel = Symbol.createRegistered(2597, "Symbol Offset", true);
    public static final TokenBase QuadratureTunerAgcLabel = Symbol.createRegistered(2599, "Quadrature Tuner AGC", true);
    public static final TokenBase CostasLoopAgcLabel = Symbol.createRegistered(2601, "Costas Loop AGC", true);
    public static final TokenBase ReceivePowerLabel = Symbol.createRegistered(2603, "Receive Power", true);
    public static final TokenBase GoodBurstsLabel = Symbol.createRegistered(2605, "Good Bursts", true);
    public static final TokenBase BadBurstsLabel = Symbol.createRegistered(2607, "Bad Bursts", true);
    public static final TokenBase BurstsPllLostLockLabel = Symbol.createRegistered(2609, "Bursts Pll Lost Lock", true);
    public static final TokenBase QueuedPacketsLabel = Symbol.createRegistered(2611, "Queued Packets", true);
    public static final TokenBase LoopbackPacketsLabel = Symbol.createRegistered(2613, "Loopback Packets", true);
    public static final TokenBase FillerPacketsLabel = Symbol.createRegistered(2615, "Filler Packets", true);
    public static final TokenBase BadCrcPacketsLabel = Symbol.createRegistered(2617, "Bad Crc Packets", true);
    public static final TokenBase FillerBytesLabel = Symbol.createRegistered(2619, "Filler Bytes", true);
    public static final TokenBase DiscardedBytesLabel = Symbol.createRegistered(2621, "Discarded Bytes", true);
    public static final TokenBase TotalBytesLabel = Symbol.createRegistered(2623, "Total Bytes", true);
    public static final TokenBase PacketCreationErrorsLabel = Symbol.createRegistered(2625, "Packet Creation Errors", true);
    public static final TokenBase PacketQueuingErrorsLabel = Symbol.createRegistered(2627, "Packet Queuing Errors", true);
    public static final TokenBase FecTotalBlocksLabel = Symbol.createRegistered(2629, "FEC Total Blocks", true);
    public static final TokenBase FecBlockErrorsLabel = Symbol.createRegistered(2631, "FEC Block Errors", true);
    public static final TokenBase FecBitsCorrectedLabel = Symbol.createRegistered(2633, "FEC Bits Corrected", true);
    public static final TokenBase FecChecksumsFailedLabel = Symbol.createRegistered(2635, "FEC Checksums Failed", true);

    public static final TokenBase ModemPath = Symbol.createRegistered(2637,"modem",false);
    public static final TokenBase ModemUri = Symbol.createRegistered(2639,"http://nmx.ca/08/types/Modem",true);
    public static final TokenBase TdmaPath = Symbol.createRegistered(2641,"modem/tdma",false);
    public static final TokenBase TdmaUri = Symbol.createRegistered(2643,"http://nmx.ca/08/types/Modem/Tdma",true);
    public static final TokenBase SlotPath = Symbol.createRegistered(2645,"modem/tdma/slot",false);
    public static final TokenBase SlotUri = Symbol.createRegistered(2647,"http://nmx.ca/08/types/Modem/Tdma/Slot",true);
    public static final TokenBase SlotLabel = Symbol.createRegistered(2649, "Slot", true);
    public static final TokenBase RxStatsPath = Symbol.createRegistered(2651,"modem/tdma/slot/rxStats",false);
    public static final TokenBase ReceiveStatisticsUri = Symbol.createRegistered(2653,"http://nmx.ca/08/types/Modem/Tdma/Slot/ReceiveStatistics",true);
    public static final TokenBase TxStatsPath = Symbol.createRegistered(2655, "modem/tdma/slot/txStats",false);
    public static final TokenBase TransmitStatisticsUri = Symbol.createRegistered(2657, "http://nmx.ca/08/types/Modem/Tdma/Slot/TransmitStatistics", true);
    public static final TokenBase DbmUnit = Symbol.createRegistered(2659, "http://nmx.ca/08/units/dbm", true);
    public static final TokenBase CwModulationType = Symbol.createRegistered(2661, "http://nmx.ca/08/modem/modulationType/cw", true);
    public static final TokenBase BpskModulationType = Symbol.createRegistered(2663, "http://nmx.ca/08/modem/modulationType/bpsk", true);
    public static final TokenBase QpskModulationType = Symbol.createRegistered(2665, "http://nmx.ca/08/modem/modulationType/qpsk", true);
    public static final TokenBase SatelliteLoopbackPoint = Symbol.createRegistered(2667, "http://nmx.ca/08/modem/loopbackPoint/satellite", true);
    public static final TokenBase LttLoopbackPoint = Symbol.createRegistered(2669, "http://nmx.ca/08/modem/loopbackPoint/ltt", true);
    public static final TokenBase LBandLoopbackPoint = Symbol.createRegistered(2671, "http://nmx.ca/08/modem/loopbackPoint/lBand", true);
    public static final TokenBase BoardLoopbackPoint = Symbol.createRegistered(2673, "http://nmx.ca/08/modem/loopbackPoint/board", true);
    public static final TokenBase FpgaLoopbackPoint = Symbol.createRegistered(2675, "http://nmx.ca/08/modem/loopbackPoint/fpga", true);
    public static final TokenBase AutomaticPowerMode = Symbol.createRegistered(2677, "http://nmx.ca/08/modem/powerMode/automatic", true);
    public static final TokenBase AlwaysOnPowerMode = Symbol.createRegistered(2679, "http://nmx.ca/08/modem/powerMode/alwaysOn", true);
    public static final TokenBase AlwaysOffPowerMode = Symbol.createRegistered(2681, "http://nmx.ca/08/modem/powerMode/alwaysOff", true);
    public static final TokenBase ExternalRfLinkPath = Symbol.createRegistered(2683, "modem/externalRfLink", false);
    public static final TokenBase BucPath = Symbol.createRegistered(2685, "modem/externalRfLink/buc", false);
    public static final TokenBase BucLoFrequencyPath = Symbol.createRegistered(2687, "modem/externalRfLink/buc/loFrequency", false);
    public static final TokenBase BucGainPath = Symbol.createRegistered(2689, "modem/externalRfLink/buc/gain", false);
    public static final TokenBase BucMaximumOutputPowerPath = Symbol.createRegistered(2691, "modem/externalRfLink/buc/maximumOutputPower", false);
    public static final TokenBase BucPowerSetupDurationPath = Symbol.createRegistered(2693, "modem/externalRfLink/buc/powerSetupDuration", false);
    public static final TokenBase BucPllSetupDurationPath = Symbol.createRegistered(2695, "modem/externalRfLink/buc/pllSetupDuration", false);
    public static final TokenBase LnbPath = Symbol.createRegistered(2697, "modem/externalRfLink/lnb", false);
    public static final TokenBase LnbLoFrequencyPath = Symbol.createRegistered(2699, "modem/externalRfLink/lnb/loFrequency", false);
    public static final TokenBase LnbMaximumLoFrequencyOffsetPath = Symbol.createRegistered(2701, "modem/externalRfLink/lnb/maximumLoFrequencyOffset", false);
    public static final TokenBase LnbPowerSetupDurationPath = Symbol.createRegistered(2703, "modem/externalRfLink/lnb/powerSetupDuration", false);
    public static final TokenBase LossesAfterBucPath = Symbol.createRegistered(2705, "modem/externalRfLink/lossesAfterBuc", false);
    public static final TokenBase LossesBeforeBucPath = Symbol.createRegistered(2707, "modem/externalRfLink/lossesBeforeBuc", false);
    public static final TokenBase AntennaPath = Symbol.createRegistered(2709, "modem/externalRfLink/antenna", false);
    public static final TokenBase AntennaGainPath = Symbol.createRegistered(2711, "modem/externalRfLink/antenna/gain", false);

    public static final TokenBase CommissioningModePath = Symbol.createRegistered(2713,"modem/commissioningMode",false);
    public static final TokenBase CommissioningEnablePath = Symbol.createRegistered(2715,"modem/commissioningMode/enable", false);
    public static final TokenBase CommissioningUplinkFrequencyPath = Symbol.createRegistered(2717,"modem/commissioningMode/uplinkFrequency", false);
    public static final TokenBase CommissioningUplinkEirpPath = Symbol.createRegistered(2719,"modem/commissioningMode/uplinkEirp", false);
    public static final TokenBase CommissioningModulationTypePath = Symbol.createRegistered(2721,"modem/commissioningMode/modulationType", false );

    public static final TokenBase TdmaLoopbackPointPath = Symbol.createRegistered(2723, "modem/tdmaMode/loopbackPoint", false);
    public static final TokenBase TdmaBucPowerModePath = Symbol.createRegistered(2725, "modem/tdmaMode/bucPowerMode", false);
    public static final TokenBase TdmaLnbPowerModePath = Symbol.createRegistered(2727, "modem/tdmaMode/lnbPowerMode", false);

    public static final TokenBase FirmwareTestCodeUri = Symbol.createRegistered(2729, "http://nmx.ca/08/firmwareStatus/testcode", true);

    public static final TokenBase HardRebootReasonUri = Symbol.createRegistered(2731, "http://nmx.ca/08/alert/powerdown/reason/hardReboot", true);
    public static final TokenBase SoftRebootReasonUri = Symbol.createRegistered(2733, "http://nmx.ca/08/alert/powerdown/reason/softReboot", true);
    public static final TokenBase DelayedRestartReasonUri = Symbol.createRegistered(2735, "http://nmx.ca/08/alert/powerdown/reason/delayedRestart", true);

    public static final TokenBase CommitStatePath = Symbol.createRegistered(2737, "config/commitState", false);
    public static final TokenBase CommitStateUri = Symbol.createRegistered(2739,"http://nmx.ca/08/types/Config/CommitState",true);
    public static final TokenBase CommittedUri = Symbol.createRegistered(2741,"http://nmx.ca/08/commitState/committed",true);
    public static final TokenBase UncommittedUri = Symbol.createRegistered(2743,"http://nmx.ca/08/commitState/uncommitted",true);
    public static final TokenBase ArmLogVerbosityPath = Symbol.createRegistered(2745,"arm/logVerbosity",false);
    public static final TokenBase ArmSohReportIntervalPath = Symbol.createRegistered(2747,"arm/sohReportInterval",false);

    public static final TokenBase ExternalNmxbusPowerSourcePath = Symbol.createRegistered(2749, "externalNmxbus/powerSource", false);
    public static final TokenBase RegulatedPsuUri = Symbol.createRegistered(2751, "http://nmx.ca/08/externalNmxbus/powerSource/regulatedPsu", true);
    public static final TokenBase RawBatteryUri = Symbol.createRegistered(2753, "http://nmx.ca/08/externalNmxbus/powerSource/rawBattery", true);
    public static final TokenBase NoPowerSourceUri = Symbol.createRegistered(2755, "http://nmx.ca/08/externalNmxbus/powerSource/none", true);

    public static final TokenBase Bpsk12FecUri = Symbol.createRegistered(2757, "http://nmx.ca/08/modem/tdma/modulationScheme/bpsk12fec", true);
    public static final TokenBase Bpsk78FecUri = Symbol.createRegistered(2759, "http://nmx.ca/08/modem/tdma/modulationScheme/bpsk78fec", true);
    public static final TokenBase Qpsk12FecUri = Symbol.createRegistered(2761, "http://nmx.ca/08/modem/tdma/modulationScheme/qpsk12fec", true);
    public static final TokenBase Qpsk78FecUri = Symbol.createRegistered(2763, "http://nmx.ca/08/modem/tdma/modulationScheme/qpsk78fec", true);

    public static final TokenBase TdmaInitUplinkFrequencyPath = Symbol.createRegistered(2765, "modem/tdma/initialization/uplinkFrequency", false);
    public static final TokenBase TdmaInitSatelliteLoFrequencyPath = Symbol.createRegistered(2767, "modem/tdma/initialization/satelliteLoFrequency", false);
    public static final TokenBase TdmaInitMasterHubModulationSchemePath = Symbol.createRegistered(2769, "modem/tdma/initialization/masterHubModulationScheme", false);

    public static final TokenBase LocationNameUri = Symbol.createRegistered(2771, "http://nmx.ca/08/types/Retrieval/LocationName", true);
    public static final TokenBase RetrievalLocationNamePath = Symbol.createRegistered(2773, "retrieval/locationName", false);
    public static final TokenBase MulticastTimeToLivePath = Symbol.createRegistered(2775, "streamingData/multicastTimeToLive", false);
    public static final TokenBase TimeToLiveUri = Symbol.createRegistered(2777, "http://nmx.ca/08/types/Network/TimeToLive", true);

    public static final TokenBase UnusedSlot1Uri = Symbol.createRegistered(2779, "unused1", true);
    public static final TokenBase UnusedSlot2Uri = Symbol.createRegistered(2781, "unused2", true);
    public static final TokenBase MasterHubRoleUri = Symbol.createRegistered(2783, "http://nmx.ca/08/modem/tdma/slot/role/masterHub", true);
    public static final TokenBase Backup1HubRoleUri = Symbol.createRegistered(2785, "http://nmx.ca/08/modem/tdma/slot/role/backup1Hub", true);
    public static final TokenBase Backup2HubRoleUri = Symbol.createRegistered(2787, "http://nmx.ca/08/modem/tdma/slot/role/backup2Hub", true);
    public static final TokenBase SlaveHubRoleUri = Symbol.createRegistered(2789, "http://nmx.ca/08/modem/tdma/slot/role/slaveHub", true);
    public static final TokenBase RemoteRoleUri = Symbol.createRegistered(2791, "http://nmx.ca/08/modem/tdma/slot/role/remote", true);

    public static final TokenBase FramesPerEpochPath = Symbol.createRegistered(2793, "modem/tdma/network/framesPerEpoch", false);
    public static final TokenBase FrameDurationPath = Symbol.createRegistered(2795, "modem/tdma/network/frameDuration", false);
    public static final TokenBase FrameOffsetPath = Symbol.createRegistered(2797, "modem/tdma/network/frameOffset", false);
    public static final TokenBase SlotGuardTimePath = Symbol.createRegistered(2799, "modem/tdma/network/slotGuardTime", false);
    public static final TokenBase NetworkUplinkEirpPath = Symbol.createRegistered(2801, "modem/tdma/network/uplinkEirp", false);
    public static final TokenBase SatelliteLongitudePath = Symbol.createRegistered(2803, "modem/tdma/network/satelliteLongitude", false);

    public static final TokenBase InstrumentIdPath = Symbol.createRegistered(2805, "modem/tdma/slot/instrumentId", false);
    public static final TokenBase StationNamePath = Symbol.createRegistered(2807, "modem/tdma/slot/stationName", false);
    public static final TokenBase SlotRolePath = Symbol.createRegistered(2809, "modem/tdma/slot/role", false);
    public static final TokenBase TransmitEnablePath = Symbol.createRegistered(2811, "modem/tdma/slot/transmitEnable", false);
    public static final TokenBase EirpAdjustmentPath = Symbol.createRegistered(2813, "modem/tdma/slot/eirpAdjustment", false);
    public static final TokenBase SlotBandwidthPath = Symbol.createRegistered(2815, "modem/tdma/slot/bandwidth", false);
    public static final TokenBase SlotModulationSchemePath = Symbol.createRegistered(2817, "modem/tdma/slot/modulationScheme", false);
    public static final TokenBase BootTimeUri = Symbol.createRegistered(2819, "http://nmx.ca/08/terms/bootTime", true);

    public static final TokenBase WinMaxPacketSizePath = Symbol.createRegistered(2821, "winStreaming/maxPacketSize", false);
    public static final TokenBase WinUtcOffsetPath = Symbol.createRegistered(2823, "winStreaming/utcOffset", false);
    public static final TokenBase WinMaxPacketSizeUri = Symbol.createRegistered(2825, "http://nmx.ca/08/types/WinStreaming/MaxPacketSize", true);
    public static final TokenBase WinUtcOffsetUri = Symbol.createRegistered(2827, "http://nmx.ca/08/types/WinStreaming/UtcOffset", true);
    public static final TokenBase HexadecimalUnit = Symbol.createRegistered(2829, "http://nmx.ca/08/units/hexadecimal", true);
    public static final TokenBase EnableLabel = Symbol.createRegistered(2831, "Enable", true);

    public static final TokenBase GapFillingPath = Symbol.createRegistered(2833, "controller/packetStream/gapFilling", false);
    public static final TokenBase GapFillingStartTimePath = Symbol.createRegistered(2835, "controller/packetStream/gapFilling/startTime", false);
    public static final TokenBase GapFillingStartTimeLabel = Symbol.createRegistered(2837, "Gap Filling Start Time", true);
    public static final TokenBase ValidatorPortNumberUri = Symbol.createRegistered(2839, "http://nmx.ca/08/types/Validator/PortNumber", true);
    public static final TokenBase ValidatorPortNumberPath = Symbol.createRegistered(2841, "validator/portNumber", false);
    public static final TokenBase GapFillingUri = Symbol.createRegistered(2843, "http://nmx.ca/08/types/GapFilling", true);
    public static final TokenBase GapFillingStartTimeUri = Symbol.createRegistered(2845, "http://nmx.ca/08/types/GapFillingStartTime", true);

    public static final TokenBase ApolloVersionPath = Symbol.createRegistered(2847, "controller/apollo/version", false);
    public static final TokenBase ApolloVersionLabel = Symbol.createRegistered(2849, "Apollo Version", true);
    public static final TokenBase VersionUri = Symbol.createRegistered(2851, "http://nmx.ca/08/types/Version", true);

    public static final TokenBase Nmx09LossesBeforeBucUri = Symbol.createRegistered(2853, "http://nmx.ca/09/types/Modem/ExternalRfLink/LossesBeforeBuc", true);
    public static final TokenBase Nmx09LossesAfterBucUri = Symbol.createRegistered(2855, "http://nmx.ca/09/types/Modem/ExternalRfLink/LossesAfterBuc", true);
    public static final TokenBase Nmx09StatusReportIntervalUri = Symbol.createRegistered(2857, "http://nmx.ca/09/types/Watchdog/StatusReportInterval", true);

    public static final TokenBase WatchEntryLibraryPath = Symbol.createRegistered(2859, "watchEntryLibrary", false);

    public static final TokenBase FrequencyOffsetUri = Symbol.createRegistered(2861, "http://nmx.ca/08/types/FrequencyOffset", true);
    public static final TokenBase GainUri = Symbol.createRegistered(2863, "http://nmx.ca/08/types/Gain", true);
    public static final TokenBase MaximumOutputPowerUri = Symbol.createRegistered(2865, "http://nmx.ca/08/types/MaximumOutputPower", true);
    public static final TokenBase StationNameUri = Symbol.createRegistered(2867, "http://nmx.ca/08/types/StationName", true);
    public static final TokenBase AdjustmentUri = Symbol.createRegistered(2869, "http://nmx.ca/08/types/Adjustment", true);
    public static final TokenBase BandwidthUri = Symbol.createRegistered(2871, "http://nmx.ca/08/types/Bandwidth", true);
    public static final TokenBase FrequencyUri = Symbol.createRegistered(2873, "http://nmx.ca/08/types/Frequency", true);
    public static final TokenBase ModemLoFrequencyUri = Symbol.createRegistered(2875, "http://nmx.ca/08/types/Modem/LoFrequency", true);
    public static final TokenBase ModemModulationSchemeUri = Symbol.createRegistered(2877, "http://nmx.ca/08/types/Modem/ModulationScheme", true);
    public static final TokenBase ModemModulationTypeUri = Symbol.createRegistered(2879, "http://nmx.ca/08/types/Modem/ModulationType", true);
    public static final TokenBase ModemFrameDurationUri = Symbol.createRegistered(2881, "http://nmx.ca/08/types/Modem/FrameDuration", true);
    public static final TokenBase ModemUplinkEirpUri = Symbol.createRegistered(2883, "http://nmx.ca/08/types/Modem/UplinkEirp", true);
    public static final TokenBase ModemCommissioningModeUri = Symbol.createRegistered(2885, "http://nmx.ca/08/types/Modem/CommissioningMode", true);
    public static final TokenBase ModemFrameOffsetUri = Symbol.createRegistered(2887, "http://nmx.ca/08/types/Modem/FrameOffset", true);
    public static final TokenBase TdmaFramesPerEpochUri = Symbol.createRegistered(2889, "http://nmx.ca/08/types/Modem/Tdma/FramesPerEpoch", true);
    public static final TokenBase TdmaGuardTimeUri = Symbol.createRegistered(2891, "http://nmx.ca/08/types/Modem/Tdma/GuardTime", true);
    public static final TokenBase TdmaRoleUri = Symbol.createRegistered(2893, "http://nmx.ca/08/types/Modem/Tdma/Role", true);
    public static final TokenBase TdmaNetworkUri = Symbol.createRegistered(2895, "http://nmx.ca/08/types/Modem/Tdma/Network", true);
    public static final TokenBase TdmaInitializationUri = Symbol.createRegistered(2897, "http://nmx.ca/08/types/Modem/Tdma/Initialization", true);
    public static final TokenBase BucUri = Symbol.createRegistered(2899, "http://nmx.ca/08/types/Modem/ExternalRfLink/Buc", true);
    public static final TokenBase LnbUri = Symbol.createRegistered(2901, "http://nmx.ca/08/types/Modem/ExternalRfLink/Lnb", true);
    public static final TokenBase AntennaUri = Symbol.createRegistered(2903, "http://nmx.ca/08/types/Modem/ExternalRfLink/Antenna", true);
    public static final TokenBase ExternalRfLinkUri = Symbol.createRegistered(2905, "http://nmx.ca/08/types/Modem/ExternalRfLink", true);

    public static final TokenBase ConfigUsedUri = Symbol.createRegistered(2907, "http://nmx.ca/08/types/Config/Used", true);
    public static final TokenBase ConfigUsedPath = Symbol.createRegistered(2909, "config/used", false);

    public static final TokenBase MainPwrUri = Symbol.createRegistered(2911, "http://nmx.ca/08/types/MainPwr", true);
    public static final TokenBase MainPwrVoltagePath = Symbol.createRegistered(2913, "mainPwr/voltage", false);
    public static final TokenBase BucVoltagePath = Symbol.createRegistered(2915, "modem/externalRfLink/buc/voltage", false);
    public static final TokenBase LnbVoltagePath = Symbol.createRegistered(2917, "modem/externalRfLink/lnb/voltage", false);

    public static final TokenBase KilohertzUnit = Symbol.createRegistered(2919, "http://nmx.ca/08/units/kilohertz", true);
    public static final TokenBase MegahertzUnit = Symbol.createRegistered(2921, "http://nmx.ca/08/units/megahertz", true);
    public static final TokenBase GigahertzUnit = Symbol.createRegistered(2923, "http://nmx.ca/08/units/gigahertz", true);

    public static final TokenBase RetxStrategyPath = Symbol.createRegistered(2925, "streamingData/retxStrategy", false);
    public static final TokenBase ShortTermCompleteThresholdPath = Symbol.createRegistered(2927, "streamingData/shortTermCompleteThreshold", false);
    public static final TokenBase RetxStrategyUri = Symbol.createRegistered(2929, "http://nmx.ca/08/types/StreamingData/ReTx/Strategy", true);
    public static final TokenBase RetxShortTermCompleteThresholdUri = Symbol.createRegistered(2931, "http://nmx.ca/08/types/StreamingData/ReTx/ShortTermCompleteThreshold", true);
    public static final TokenBase FirstComeFirstServedUri = Symbol.createRegistered(2933, "http://nmx.ca/08/streamingData/reTx/strategy/firstComeFirstServed", true);
    public static final TokenBase OrderedShortTermCompleteUri = Symbol.createRegistered(2935, "http://nmx.ca/08/streamingData/reTx/strategy/orderedShortTermComplete", true);

    public static final TokenBase Reference10MHzUri = Symbol.createRegistered(2937, "http://nmx.ca/08/types/Reference10MHz", true);
    public static final TokenBase Reference10MHzPath = Symbol.createRegistered(2939, "modem/reference10MHz", false);
    public static final TokenBase Reference10MHzDacCountPath = Symbol.createRegistered(2941, "modem/reference10MHz/dacCount", false);
    public static final TokenBase Reference10MHzFrequencyPath = Symbol.createRegistered(2943, "modem/reference10MHz/frequency", false);
    public static final TokenBase TimingFrequencyPath = Symbol.createRegistered(2945, "timing/frequency", false);


    public static final TokenBase TdmaSohPath = Symbol.createRegistered(2949, "modem/tdma/soh", false);
    public static final TokenBase TdmaSohUri = Symbol.createRegistered(2951, "http://nmx.ca/08/types/Modem/Tdma/Soh", true);
    public static final TokenBase TdmaSohInitPath = Symbol.createRegistered(2953, "modem/tdma/soh/initialization", false);
    public static final TokenBase TdmaSohInitUplinkFrequencyPath = Symbol.createRegistered(2955, "modem/tdma/soh/initialization/uplinkFrequency", false);
    public static final TokenBase TdmaSohInitSatelliteLoFrequencyPath = Symbol.createRegistered(2957, "modem/tdma/soh/initialization/satelliteLoFrequency", false);
    public static final TokenBase TdmaSohInitMasterHubModulationSchemePath = Symbol.createRegistered(2959, "modem/tdma/soh/initialization/masterHubModulationScheme", false);
    public static final TokenBase TdmaSohNetworkPath = Symbol.createRegistered(2961, "modem/tdma/soh/network", false);
    public static final TokenBase TdmaSohNetworkFramesPerEpochPath = Symbol.createRegistered(2963, "modem/tdma/soh/network/framesPerEpoch", false);
    public static final TokenBase TdmaSohNetworkFrameDurationPath = Symbol.createRegistered(2965, "modem/tdma/soh/network/frameDuration", false);
    public static final TokenBase TdmaSohNetworkFrameOffsetPath = Symbol.createRegistered(2967, "modem/tdma/soh/network/frameOffset", false);

/**
 * Registered schema terms: configuration and state-of-health paths, and the type URIs that go with them.
 */

	
	public static final TokenBase slotGuardTime = Symbol.createRegistered(0xB99, "modem/tdma/soh/network/slotGuardTime", false);
	public static final TokenBase uplinkEirp = Symbol.createRegistered(0xB9B, "modem/tdma/soh/network/uplinkEirp", false);
	public static final TokenBase satelliteLongitude = Symbol.createRegistered(0xB9D, "modem/tdma/soh/network/satelliteLongitude", false);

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

	public static final TokenBase streamingSohAllEnableUri = Symbol.createRegistered(0xBB1,
																					 "http://nmx.ca/08/types/StreamingData/Enable/Soh/All", true);
	public static final TokenBase streamingSohAllEnable = Symbol.createRegistered(0xBB3, "streamingData/enable/soh/all", false);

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
	public static final TokenBase controllerStatusLabel = Symbol.createRegistered(0xBE5, "Controller Status", true);
	public static final TokenBase statusUri = Symbol.createRegistered(0xBE7, "http://nmx.ca/08/types/Status", true);

	public static final TokenBase spaceUsedStoreDivisionUri = Symbol.createRegistered(0xBE9,
																					  "http://nmx.ca/08/types/SpaceUsed/StoreDivision", true);

	public static final TokenBase apolloProjectUri = Symbol.createRegistered(0xBEB, "http://nmx.ca/08/types/ApolloProject",
																			 true);
	public static final TokenBase apolloServerUri = Symbol.createRegistered(0xBED, "http://nmx.ca/08/types/ApolloServer", true);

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

	public static final TokenBase haveBusConnectionsOkUri = Symbol.createRegistered(0xC01,
                                                                                    "http://nmx.ca/09/haveExpectedNmxBusConnections/ok", true);

	public static final TokenBase haveBusConnectionsNotEnoughUri = Symbol.createRegistered(0xC03,
                                                                                           "http://nmx.ca/09/haveExpectedNmxBusConnections/notEnough",
                                                                                           true);

	public static final TokenBase used = Symbol.createRegistered(0xC05, "used", false);


	public static final TokenBase sacDataFormatUri = Symbol.createRegistered(0xC07, "http://nmx.ca/09/dataFormat/sac", true);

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

	public static final TokenBase mostRecentPacketTime = Symbol.createRegistered(0xC21, "controller/packetStream/mostRecentPacketTime", false);
	public static final TokenBase mostRecentPacketTimeUri = Symbol.createRegistered(0xC23, "http://nmx.ca/09/types/PacketStream/MostRecentPacketTime", true);

	public static final TokenBase networkModeSatelliteUri = Symbol.createRegistered(0xC25, "http://nmx.ca/09/types/Network/Mode/Satellite", true);
	public static final TokenBase ipAddressSatelliteUri = Symbol.createRegistered(0xC27, "http://nmx.ca/09/types/IpAddress/Satellite", true);
	public static final TokenBase ipMaskValidatorSatelliteUri = Symbol.createRegistered(0xC29, "http://nmx.ca/09/types/Validator/IpAddress/Mask/Satellite", true);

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

	public static final TokenBase directoryValidatorUri = Symbol.createRegistered(0xC47, "http://nmx.ca/10/types/Validator/Directory", true);
	public static final TokenBase directoryCreateUri = Symbol.createRegistered(0xC49, "http://nmx.ca/10/validator/directory/create", true);
	public static final TokenBase directoryNoCreateUri = Symbol.createRegistered(0xC4B, "http://nmx.ca/10/validator/directory/nocreate", true);
	public static final TokenBase createDirectoryUri = Symbol.createRegistered(0xC4D, "http://nmx.ca/10/terms/createDirectory", true);

	public static final TokenBase isMasterHub = Symbol.createRegistered(0xC4F, "modem/isMasterHub", false);
	public static final TokenBase isMasterHubUri = Symbol.createRegistered(0xC51, "http://nmx.ca/10/types/Modem/IsMasterHub", true);

	public static final TokenBase seedTimeSeries = Symbol.createRegistered(0xC53, "seed/timeSeries", false);

	public static final TokenBase triggerVotesUri = Symbol.createRegistered(0xC55, "http://nmx.ca/10/types/Trigger/Votes", true);
	public static final TokenBase entryVotes = Symbol.createRegistered(0xC57, "digitizer/trigger/entry/votes", false);
	public static final TokenBase detectorVotes = Symbol.createRegistered(0xC59, "digitizer/trigger/detector/votes", false);
	public static final TokenBase enable = Symbol.createRegistered(0xC5B, "enable", false);

	public static final TokenBase subsampled = Symbol.createRegistered(0xC5D, "subsampled", false);

	public static final TokenBase triggersEnableUri = Symbol.createRegistered(0xC5F, "http://nmx.ca/10/types/StreamingData/Enable/Triggers", true);

	public static final TokenBase valueAlwaysLiteralUri = Symbol.createRegistered(0xC61, "http://nmx.ca/10/terms/valueAlwaysLiteral", true);
	public static final TokenBase fileExistsValidatorUri = Symbol.createRegistered(0xC63, "http://nmx.ca/10/types/Validator/FileExists", true);
	public static final TokenBase fileExistsUri = Symbol.createRegistered(0xC65, "http://nmx.ca/10/validator/fileExists", true);

	public static final TokenBase project = Symbol.createRegistered(0x2001, "project", false);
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
	public static final TokenBase applicationConfiguration = Symbol.createRegistered(0x20AD, "applicationConfiguration", false);
	public static final TokenBase applicationConfigurationUri =
			Symbol.
					createRegistered
							(0x20AF, "http://nmx.ca/07/types/ApplicationConfiguration", true);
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
	public static final TokenBase projectDefaultSubdirSpec = Symbol.createRegistered(0x20CD, "project/defaultSubdirSpec", false);
	public static final TokenBase projectDefaultLocation = Symbol.createRegistered(0x20CF, "project/defaultLocation", false);

/**
 * A container for a set of {@link TokenBase}s.
 */
	
	/**
	 * Type term for Antares.
	 */

	/**
	 * Every field here is a public static final TokenBase registered while the class initializes, in
	 * declaration order, so the first use of any one of them registers all of them. From here on
	 * the integers are odd and rise by two per field, 8401, 8403, 8405 and so on up to 8831. A
	 * field added at the end would take 8833 to keep that pattern. The boolean is true for every
	 * URI and every display-name string in this class and false for every slash-separated path, so
	 * a new term should take the flag of the kind it belongs to.
	 */
	public static final TokenBase projectDefaultLocation2 = Symbol.createRegistered(8401, "http://nmx.ca/07/types/Project/DefaultLocation", true);


	public static final TokenBase chanSettingLocationSpecPath = Symbol.createRegistered(8403, "project/chanSettingLocationSpec", false);

	public static final TokenBase chanSettingLocationSpecType = Symbol.createRegistered(8405, "http://nmx.ca/07/types/Project/ChanSettingLocationSpec", true);

	public static final TokenBase chanSettingChannelSpecPath = Symbol.createRegistered(8407, "project/chanSettingChannelSpec", false);

	public static final TokenBase chanSettingChannelSpecType = Symbol.createRegistered(8409, "http://nmx.ca/07/types/Project/ChanSettingChannelSpec", true);

	public static final TokenBase defaultScnlTableFileNamePath = Symbol.createRegistered(8411, "project/defaultScnlTableFileName", false);

	public static final TokenBase projectAllInstruments = Symbol.createRegistered(8413, "http://nmx.ca/05/types/Project/AllInstruments", true);


	public static final TokenBase projectDataFormat = Symbol.createRegistered(8415, "http://nmx.ca/05/types/Project/DataFormat", true);

	public static final TokenBase projectEndTime2 = Symbol.createRegistered(8417, "http://nmx.ca/05/types/Project/EndTime", true);

	public static final TokenBase projectExpirationTime = Symbol.createRegistered(8419, "http://nmx.ca/05/types/Project/ExpirationTime", true);

	public static final TokenBase projectFileInterval = Symbol.createRegistered(8421, "http://nmx.ca/05/types/Project/FileInterval", true);

	public static final TokenBase projectInitiationTime2 = Symbol.createRegistered(8423, "http://nmx.ca/05/types/Project/InitiationTime", true);

	public static final TokenBase projectOutputDirectory = Symbol.createRegistered(8425, "http://nmx.ca/05/types/Project/OutputDirectory", true);

	public static final TokenBase projectNameType = Symbol.createRegistered(8427, "http://nmx.ca/05/types/Project/ProjectName", true);

	public static final TokenBase projectStartTime2 = Symbol.createRegistered(8429, "http://nmx.ca/05/types/Project/StartTime", true);

	public static final TokenBase projectTimeSeries12 = Symbol.createRegistered(8431, "http://nmx.ca/05/types/Project/TimeSeries1", true);

	public static final TokenBase projectTimeSeries22 = Symbol.createRegistered(8433, "http://nmx.ca/05/types/Project/TimeSeries2", true);

	public static final TokenBase projectTimeSeries32 = Symbol.createRegistered(8435, "http://nmx.ca/05/types/Project/TimeSeries3", true);

	public static final TokenBase sensorControlLineFunction = Symbol.createRegistered(8437, "http://nmx.ca/05/types/Sensor/ControlLineFunction", true);

	public static final TokenBase unused1Type = Symbol.createRegistered(8439, "UNUSED1", true);

	public static final TokenBase unused2Type = Symbol.createRegistered(8441, "UNUSED2", true);

	public static final TokenBase controlLineTableType = Symbol.createRegistered(8443, "http://nmx.ca/06/types/ControlLineTable", true);

	public static final TokenBase dataStreamingPath = Symbol.createRegistered(8445, "dataStreaming", false);

	@Deprecated
	public static final TokenBase reuse1Path = Symbol.createRegistered(8447, "reuse1", false);

	public static final TokenBase pppDialinType = Symbol.createRegistered(8449, "http://nmx.ca/07/serialPort/ppp/dialin", true);

	public static final TokenBase pppDirectType = Symbol.createRegistered(8451, "http://nmx.ca/07/serialPort/ppp/direct", true);

	public static final TokenBase slipProtocolType2 = Symbol.createRegistered(8453, "http://nmx.ca/07/serialPort/protocol/slip", true);

	public static final TokenBase cslipProtocolType = Symbol.createRegistered(8455, "http://nmx.ca/07/serialPort/protocol/cslip", true);

	public static final TokenBase rawModeType = Symbol.createRegistered(8457, "http://nmx.ca/07/serialPort/mode/raw", true);

	public static final TokenBase slipModeType = Symbol.createRegistered(8459, "http://nmx.ca/07/serialPort/mode/slip", true);

	public static final TokenBase pppModeType = Symbol.createRegistered(8461, "http://nmx.ca/07/serialPort/mode/ppp", true);

	public static final TokenBase trillium40Type = Symbol.createRegistered(8463, "http://nmx.ca/07/defaultSensorLibrary/trillium40", true);

	public static final TokenBase trillium120Type = Symbol.createRegistered(8465, "http://nmx.ca/07/defaultSensorLibrary/trillium120", true);

	public static final TokenBase trillium240Type = Symbol.createRegistered(8467, "http://nmx.ca/07/defaultSensorLibrary/trillium240", true);

	public static final TokenBase cmg3Type = Symbol.createRegistered(8469, "http://nmx.ca/07/defaultSensorLibrary/cmg3", true);

	public static final TokenBase sts2Type = Symbol.createRegistered(8471, "http://nmx.ca/07/defaultSensorLibrary/sts2", true);

	public static final TokenBase passiveType = Symbol.createRegistered(8473, "http://nmx.ca/07/defaultSensorLibrary/passive", true);

	public static final TokenBase entryType = Symbol.createRegistered(8475, "http://nmx.ca/07/defaultSensorLibrary/entry", true);

	public static final TokenBase sensorCtrlLineType = Symbol.createRegistered(8477, "http://nmx.ca/07/defaultSensorLibrary/sensor/ctrlLine", true);

	public static final TokenBase assertValuePath = Symbol.createRegistered(8479, "assertValue", false);

	public static final TokenBase calibrationModePath = Symbol.createRegistered(8481, "calibrationMode", false);

	public static final TokenBase controlPulseDurationPath = Symbol.createRegistered(8483, "controlPulseDuration", false);

	public static final TokenBase ctrlLineTablePath = Symbol.createRegistered(8485, "ctrlLineTable", false);

	public static final TokenBase ctrlLinePath = Symbol.createRegistered(8487, "ctrlLine", false);

	public static final TokenBase deassertValuePath = Symbol.createRegistered(8489, "deassertValue", false);

	public static final TokenBase detectConnectionPath = Symbol.createRegistered(8491, "detectConnection", false);

	public static final TokenBase massAutoCentrePath = Symbol.createRegistered(8493, "massAutoCentre", false);

	public static final TokenBase highThresholdPath = Symbol.createRegistered(8495, "highThreshold", false);

	public static final TokenBase highThresholdEnabledPath = Symbol.createRegistered(8497, "highThresholdEnabled", false);

	public static final TokenBase lowThresholdPath = Symbol.createRegistered(8499, "lowThreshold", false);

	public static final TokenBase lowThresholdEnabledPath = Symbol.createRegistered(8501, "lowThresholdEnabled", false);

	public static final TokenBase lowThresholdHoldoffPath = Symbol.createRegistered(8503, "lowThresholdHoldoff", false);

	public static final TokenBase numCentreRetriesPath = Symbol.createRegistered(8505, "numCentreRetries", false);

	public static final TokenBase retryIntervalPath = Symbol.createRegistered(8507, "retryInterval", false);

	public static final TokenBase namePath = Symbol.createRegistered(8509, "name", false);

	public static final TokenBase positiveLevelPath = Symbol.createRegistered(8511, "positiveLevel", false);

	public static final TokenBase poweredByDefaultPath = Symbol.createRegistered(8513, "poweredByDefault", false);

	public static final TokenBase sensitivityUnitsPath = Symbol.createRegistered(8515, "sensitivityUnits", false);

	public static final TokenBase sensitivityValuePath = Symbol.createRegistered(8517, "sensitivityValue", false);

	public static final TokenBase spLpModePath = Symbol.createRegistered(8519, "spLpMode", false);

	public static final TokenBase xyzUvwModePath = Symbol.createRegistered(8521, "xyzUvwMode", false);

	public static final TokenBase ethernetInterfaceType = Symbol.createRegistered(8523, "http://nmx.ca/07/networkInterface/ethernet", true);

	public static final TokenBase serialPortOneInterfaceType = Symbol.createRegistered(8525, "http://nmx.ca/07/networkInterface/serialPortOne", true);

	public static final TokenBase satelliteInterfaceType = Symbol.createRegistered(8527, "http://nmx.ca/07/networkInterface/satellite", true);

	public static final TokenBase networkModeNoneType = Symbol.createRegistered(8529, "http://nmx.ca/07/networkMode/none", true);

	public static final TokenBase networkModeDhcpType = Symbol.createRegistered(8531, "http://nmx.ca/07/networkMode/dhcp", true);

	public static final TokenBase networkModeStaticIpType = Symbol.createRegistered(8533, "http://nmx.ca/07/networkMode/staticIp", true);

	public static final TokenBase networkModeLinkLocalType = Symbol.createRegistered(8535, "http://nmx.ca/07/networkMode/linkLocal", true);

	public static final TokenBase ideMediaType = Symbol.createRegistered(8537, "http://nmx.ca/06/media/ide", true);

	public static final TokenBase compactFlashMediaType = Symbol.createRegistered(8539, "http://nmx.ca/06/media/compactFlash", true);

	public static final TokenBase haveExpectedTridentsPath = Symbol.createRegistered(8541, "haveExpectedTridents", false);

	public static final TokenBase haveExpectedConnectionsType = Symbol.createRegistered(8543, "http://nmx.ca/07/types/HaveExpectedConnections", true);

	public static final TokenBase satelliteModePath = Symbol.createRegistered(8545, "networking/satellite/mode", false);

	public static final TokenBase satelliteNetmaskPath = Symbol.createRegistered(8547, "networking/satellite/netmask", false);

	public static final TokenBase satelliteStaticIpPath = Symbol.createRegistered(8549, "networking/satellite/staticIp", false);

	public static final TokenBase oldestLivePacketTimePath = Symbol.createRegistered(8551, "oldestLivePacketTime", false);

	public static final TokenBase controllerStoreOldestLivePacketTimePath = Symbol.createRegistered(8553, "controller/store/oldestLivePacketTime", false);

	public static final TokenBase oldestLivePacketTimeType = Symbol.createRegistered(8555, "http://nmx.ca/08/types/OldestLivePacketTime", true);

	public static final TokenBase bandOldestLivePacketTimeType = Symbol.createRegistered(8557, "http://nmx.ca/08/types/BandOldestLivePacketTime", true);

	public static final TokenBase includeIncompleteIntervalsPath = Symbol.createRegistered(8559, "project/includeIncompleteIntervals", false);

	public static final TokenBase includeIncompleteIntervalsType = Symbol.createRegistered(8561, "http://nmx.ca/08/types/Project/IncludeIncompleteIntervals", true);

	public static final TokenBase dataFormatAttrSplitPath = Symbol.createRegistered(8563, "project/dataFormat/attr/split", false);

	public static final TokenBase dataFormatAttrSplitType = Symbol.createRegistered(8565, "http://nmx.ca/08/types/DataFormat/Attr/Split", true);

	public static final TokenBase timeRangeSpecificationPath = Symbol.createRegistered(8567, "timeRangeSpecification", false);

	public static final TokenBase timeRangeSpecificationType = Symbol.createRegistered(8569, "http://nmx.ca/08/types/TimeRangeSpecification", true);

	public static final TokenBase timeRangeRetrievalDetailsPath = Symbol.createRegistered(8571, "timeRangeRetrievalDetails", false);

	public static final TokenBase timeRangeRetrievalDetailsType = Symbol.createRegistered(8573, "http://nmx.ca/07/types/Project/Status/TimeRangeRetrievalDetails", true);

	public static final TokenBase timeRangeRetrievalStatusPath = Symbol.createRegistered(8575, "timeRangeRetrievalStatus", false);

	public static final TokenBase timeRangeRetrievalStatusType = Symbol.createRegistered(8577, "http://nmx.ca/07/types/Project/Status/TimeRangeRetrievalStatus", true);

	public static final TokenBase statusFileWriteFrequencyMinutesPath = Symbol.createRegistered(8579, "project/statusFileWriteFrequencyMinutes", false);

	public static final TokenBase statusFileWriteFrequencyMinutesType = Symbol.createRegistered(8581, "http://nmx.ca/08/types/Project/StatusFileWriteFrequencyMinutes", true);

	public static final TokenBase udpReceivingLibraryType = Symbol.createRegistered(8583, "http://nmx.ca/08/types/UdpReceivingLibrary", true);

	public static final TokenBase udpReceiverLibraryPath = Symbol.createRegistered(8585, "udpReceiverLibrary", false);

	public static final TokenBase udpReceiverLibraryTablePath = Symbol.createRegistered(8587, "udpReceiverLibrary/table", false);

	public static final TokenBase udpReceiverNamePath = Symbol.createRegistered(8589, "udpReceiver/name", false);

	public static final TokenBase udpReceiverType = Symbol.createRegistered(8591, "http://nmx.ca/08/types/UdpReceiver", true);

	public static final TokenBase udpReceiverIpAddressPath = Symbol.createRegistered(8593, "udpReceiver/ipAddress", false);

	public static final TokenBase udpReceiverPortNumberPath = Symbol.createRegistered(8595, "udpReceiver/portNumber", false);

	public static final TokenBase nmxpUdpReceiverLibraryPath = Symbol.createRegistered(8597, "nmxpUdpReceiverLibrary", false);
	  
	public static final TokenBase sohGpsTimeType = Symbol.createRegistered(8599, "http://nmx.ca/08/types/Project/Soh/GPSTime", true);

	public static final TokenBase sohGpsSatellitesType = Symbol.createRegistered(8601, "http://nmx.ca/08/types/Project/Soh/GPSSatellites", true);

	public static final TokenBase sohEnvironmentType = Symbol.createRegistered(8603, "http://nmx.ca/08/types/Project/Soh/EnvironmentSOH", true);

	public static final TokenBase sohInstrumentType = Symbol.createRegistered(8605, "http://nmx.ca/08/types/Project/Soh/Instrument", true);

	public static final TokenBase sohPowerPcType = Symbol.createRegistered(8607, "http://nmx.ca/08/types/Project/Soh/PowerPC", true);

	public static final TokenBase sohGpsTimePath = Symbol.createRegistered(8609, "project/soh/gpsTime", false);

	public static final TokenBase sohGpsSatellitesPath = Symbol.createRegistered(8611, "project/soh/gpsSatellites", false);

	public static final TokenBase sohEnvironmentPath = Symbol.createRegistered(8613, "project/soh/environmentSOH", false);

	public static final TokenBase sohInstrumentPath = Symbol.createRegistered(8615, "project/soh/instrument", false);

	public static final TokenBase sohPowerPcPath = Symbol.createRegistered(8617, "project/soh/powerPC", false);

	public static final TokenBase trillium120PaType = Symbol.createRegistered(8619, "http://nmx.ca/07/defaultSensorLibrary/trillium120PA", true);

	public static final TokenBase titanType = Symbol.createRegistered(8621, "http://nmx.ca/07/defaultSensorLibrary/titan", true);

	public static final TokenBase trilliumCompactType = Symbol.createRegistered(8623, "http://nmx.ca/07/defaultSensorLibrary/trilliumCompact", true);

	
	public static final TokenBase watchEntryLibraryTablePath = Symbol.createRegistered(8625, "watchEntryLibrary/table", false);  

	public static final TokenBase trillium240ElementType = Symbol.createRegistered(8627, "http://nmx.ca/08/types/Trillium240", true);

	public static final TokenBase trillium240ObsType = Symbol.createRegistered(8629, "http://nmx.ca/08/types/Trillium240OBS", true);

	public static final TokenBase statusAndPerformancePath = Symbol.createRegistered(8631, "statusAndPerformance", false);

	public static final TokenBase realtimeStreamingUdpPortPath = Symbol.createRegistered(8633, "realtimeStreaming/udp/port", false);

	public static final TokenBase deployerPath = Symbol.createRegistered(8635, "deployer", false);

	public static final TokenBase deployerTxIpAddressPath = Symbol.createRegistered(8637, "deployer/tx/ipAddress", false);

	public static final TokenBase deployerTxPortPath = Symbol.createRegistered(8639, "deployer/tx/port", false);

	public static final TokenBase trilliumCompactElementType = Symbol.createRegistered(8641, "http://nmx.ca/08/types/TrilliumCompact", true);

	public static final TokenBase deployerRxIpAddressPath = Symbol.createRegistered(8643, "deployer/rx/ipAddress", false);

	public static final TokenBase deployerRxPortPath = Symbol.createRegistered(8645, "deployer/rx/port", false);

	public static final TokenBase titanElementType = Symbol.createRegistered(8647, "http://nmx.ca/08/types/Titan", true);

	public static final TokenBase instrumentSensorType = Symbol.createRegistered(8649, "http://nmx.ca/08/types/Instrument/Sensor", true);

	public static final TokenBase instrumentSensorSyberiaType = Symbol.createRegistered(8651, "http://nmx.ca/08/types/Instrument/Sensor/Syberia", true);

	public static final TokenBase udpPortType = Symbol.createRegistered(8653, "http://nmx.ca/08/types/Udp/Port", true);

	public static final TokenBase trillium120PType = Symbol.createRegistered(8655, "http://nmx.ca/08/types/Trillium120P", true);

	public static final TokenBase deployerType = Symbol.createRegistered(8657, "http://nmx.ca/08/types/Deployer", true);

	public static final TokenBase dbiUnitType = Symbol.createRegistered(8659, "http://nmx.ca/08/units/dbi", true);

	public static final TokenBase dbwUnitType = Symbol.createRegistered(8661, "http://nmx.ca/08/units/dbw", true);

	public static final TokenBase acquisitionStatisticsPath = Symbol.createRegistered(8663, "acquistionStatistics", false);

	public static final TokenBase acquisitionStatisticsType = Symbol.createRegistered(8665, "http://nmx.ca/08/types/AcquisitionStatistics", true);

	public static final TokenBase acquisitionStatisticsName = Symbol.createRegistered(8667, "Acquisition Statistics", true);

	public static final TokenBase describesDataFromDataSourceType = Symbol.createRegistered(8669, "http://nmx.ca/08/terms/describesDataFromDataSource", true);

	public static final TokenBase acquisitionDataSourceType = Symbol.createRegistered(8671, "http://nmx.ca/08/types/AcquisitionStatistics/DataSource", true);

	public static final TokenBase acquisitionStatisticsForName = Symbol.createRegistered(8673, "Acquisition Statistics for ", true);

	public static final TokenBase totalsPath = Symbol.createRegistered(8675, "totals", false);

	public static final TokenBase totalsType = Symbol.createRegistered(8677, "http://nmx.ca/08/types/AcquisitionStatistics/Totals", true);

	public static final TokenBase allDataAcquisitionName = Symbol.createRegistered(8679, "All Data Acquisition", true);

	public static final TokenBase timeSeriesPath = Symbol.createRegistered(8681, "timeSeries", false);

	public static final TokenBase timeSeriesType = Symbol.createRegistered(8683, "http://nmx.ca/08/types/AcquisitionStatistics/TimeSeries", true);

	public static final TokenBase timeSeriesAcquisitionName = Symbol.createRegistered(8685, "Time Series Acquisition", true);

	public static final TokenBase bytesReceivedPath = Symbol.createRegistered(8687, "bytesReceived", false);

	public static final TokenBase duplicateRetxPacketsReceivedPath = Symbol.createRegistered(8689, "duplicateRetxPacketsReceived", false);

	public static final TokenBase gapsPath = Symbol.createRegistered(8691, "gaps", false);

	public static final TokenBase maximumLatencyNonRetxPath = Symbol.createRegistered(8693, "maximumLatencyNonRetx", false);

	public static final TokenBase maximumLatencyRetxPath = Symbol.createRegistered(8695, "maximumLatencyRetx", false);

	public static final TokenBase minimumLatencyNonRetxPath = Symbol.createRegistered(8697, "minimumLatencyNonRetx", false);

	public static final TokenBase minimumLatencyRetxPath = Symbol.createRegistered(8699, "minimumLatencyRetx", false);

	public static final TokenBase timeMissedPath = Symbol.createRegistered(8701, "timeMissed", false);

	public static final TokenBase packetsMissedPath = Symbol.createRegistered(8703, "packetsMissed", false);

	public static final TokenBase packetsReceivedPath = Symbol.createRegistered(8705, "packetsReceived", false);

	public static final TokenBase retxPacketsReceivedPath = Symbol.createRegistered(8707, "retxPacketsReceived", false);

	public static final TokenBase retxPacketsRequestedPath = Symbol.createRegistered(8709, "retxPacketsRequested", false);

	public static final TokenBase retxPacketsReRequestedPath = Symbol.createRegistered(8711, "retxPacketsReRequested", false);

	public static final TokenBase retxRequestsPath = Symbol.createRegistered(8713, "retxRequests", false);

	public static final TokenBase nmxpUdpReceiverNamePath = Symbol.createRegistered(8715, "nmxp/udpReceiver/name", false);

	public static final TokenBase nmxpUdpReceiverIpAddressPath = Symbol.createRegistered(8717, "nmxp/udpReceiver/ipAddress", false);

	public static final TokenBase totalLatencyNonRetxPath = Symbol.createRegistered(8719, "totalLatencyNonRetx", false);

	public static final TokenBase totalLatencyRetxPath = Symbol.createRegistered(8721, "totalLatencyRetx", false);

	public static final TokenBase totalSamplesReceivedPath = Symbol.createRegistered(8723, "totalSamplesReceived", false);

	public static final TokenBase dataBytesReceivedPath = Symbol.createRegistered(8725, "dataBytesReceived", false);

	public static final TokenBase bytesReceivedType = Symbol.createRegistered(8727, "http://nmx.ca/08/types/AcquisitionStatistics/BytesReceived", true);

	public static final TokenBase duplicateRetxReceivedType = Symbol.createRegistered(8729, "http://nmx.ca/08/types/AcquisitionStatistics/DuplicateRetxReceived", true);

	public static final TokenBase gapsType = Symbol.createRegistered(8731, "http://nmx.ca/08/types/AcquisitionStatistics/Gaps", true);

	public static final TokenBase maximumLatencyNonRetxType = Symbol.createRegistered(8733, "http://nmx.ca/08/types/AcquisitionStatistics/MaximumLatencyNonRetx", true);

	public static final TokenBase maximumLatencyRetxType = Symbol.createRegistered(8735, "http://nmx.ca/08/types/AcquisitionStatistics/MaximumLatencyRetx", true);

	public static final TokenBase minimumLatencyNonRetxType = Symbol.createRegistered(8737, "http://nmx.ca/08/types/AcquisitionStatistics/MinimumLatencyNonRetx", true);

	public static final TokenBase minimumLatencyRetxType = Symbol.createRegistered(8739, "http://nmx.ca/08/types/AcquisitionStatistics/MinimumLatencyRetx", true);

	public static final TokenBase timeMissedType = Symbol.createRegistered(8741, "http://nmx.ca/08/types/AcquisitionStatistics/TimeMissed", true);

	public static final TokenBase packetsMissedType = Symbol.createRegistered(8743, "http://nmx.ca/08/types/AcquisitionStatistics/PacketsMissed", true);

	public static final TokenBase packetsReceivedType = Symbol.createRegistered(8745, "http://nmx.ca/08/types/AcquisitionStatistics/PacketsReceived", true);

	public static final TokenBase retxPacketsReceivedType = Symbol.createRegistered(8747, "http://nmx.ca/08/types/AcquisitionStatistics/RetxPacketsReceived", true);

	public static final TokenBase retxPacketsRequestedType = Symbol.createRegistered(8749, "http://nmx.ca/08/types/AcquisitionStatistics/RetxPacketsRequested", true);

	public static final TokenBase retxPacketsReRequestedType = Symbol.createRegistered(8751, "http://nmx.ca/08/types/AcquisitionStatistics/RetxPacketsReRequested", true);

	public static final TokenBase retxRequestsType = Symbol.createRegistered(8753, "http://nmx.ca/08/types/AcquisitionStatistics/RetxRequests", true);

	public static final TokenBase nmxpUdpReceiverType = Symbol.createRegistered(8755, "http://nmx.ca/08/types/Nmxp/UdpReceiver", true);

	public static final TokenBase nmxpUdpReceiverNameType = Symbol.createRegistered(8757, "http://nmx.ca/08/types/Nmxp/UdpReceiver/Name", true);

	public static final TokenBase totalLatencyNonRetxType = Symbol.createRegistered(8759, "http://nmx.ca/08/types/AcquisitionStatistics/TotalLatencyNonRetx", true);

	public static final TokenBase totalLatencyRetxType = Symbol.createRegistered(8761, "http://nmx.ca/08/types/AcquisitionStatistics/TotalLatencyRetx", true);

	public static final TokenBase totalSamplesReceivedType = Symbol.createRegistered(8763, "http://nmx.ca/08/types/AcquisitionStatistics/TotalSamplesReceived", true);

	public static final TokenBase dataBytesReceivedType = Symbol.createRegistered(8765, "http://nmx.ca/08/types/AcquisitionStatistics/DataBytesReceived", true);

	public static final TokenBase totalBytesReceivedName = Symbol.createRegistered(8767, "Total Bytes Received", true);

	public static final TokenBase duplicateRetxPacketsReceivedName = Symbol.createRegistered(8769, "Duplicate ReTx Packets Received", true);

	public static final TokenBase totalGapsName = Symbol.createRegistered(8771, "Total Gaps", true);

	public static final TokenBase maximumLatencyNonRetxName = Symbol.createRegistered(8773, "Maximum Latency for Non-ReTx Packets", true);

	public static final TokenBase maximumLatencyRetxName = Symbol.createRegistered(8775, "Maximum Latency for ReTx Packets", true);

	public static final TokenBase minimumLatencyNonRetxName = Symbol.createRegistered(8777, "Minimum Latency for Non-ReTx Packets", true);

	public static final TokenBase minimumLatencyRetxName = Symbol.createRegistered(8779, "Minimum Latency for ReTx Packets", true);

	public static final TokenBase timeMissedName = Symbol.createRegistered(8781, "Time Missed", true);

	public static final TokenBase totalPacketsMissedName = Symbol.createRegistered(8783, "Total Packets Missed", true);

	public static final TokenBase totalPacketsReceivedName = Symbol.createRegistered(8785, "Total Packets Received", true);

	public static final TokenBase totalRetxPacketsReceivedName = Symbol.createRegistered(8787, "Total ReTx Packets Received", true);

	public static final TokenBase totalRetxPacketsRequestedName = Symbol.createRegistered(8789, "Total ReTx Packets Requested", true);

	public static final TokenBase totalRetxPacketsRerequestedName = Symbol.createRegistered(8791, "Total ReTx Packets Rerequested", true);

	public static final TokenBase totalRetxRequestsName = Symbol.createRegistered(8793, "Total ReTx Requests", true);

	public static final TokenBase nmxpUdpReceiverPortNumberPath = Symbol.createRegistered(8795, "nmxp/udpReceiver/portNumber", false);

	public static final TokenBase nmxpUdpReceiverPortType = Symbol.createRegistered(8797, "http://nmx.ca/08/types/Nmxp/UdpReceiver/Port", true);

	public static final TokenBase totalLatencyNonRetxName = Symbol.createRegistered(8799, "Total Latency Non-ReTx Packets", true);

	public static final TokenBase totalLatencyRetxName = Symbol.createRegistered(8801, "Total Latency ReTx Packets", true);

	public static final TokenBase timeSeriesBytesReceivedName = Symbol.createRegistered(8803, "Time Series Packet Bytes Received", true);

	public static final TokenBase timeSeriesDuplicateRetxName = Symbol.createRegistered(8805, "Time Series Duplicate ReTx Packets Received", true);

	public static final TokenBase timeSeriesGapsName = Symbol.createRegistered(8807, "Time Series Gaps", true);

	public static final TokenBase timeSeriesMaximumLatencyNonRetxName = Symbol.createRegistered(8809, "Time Series Maximum Latency Non-ReTx", true);

	public static final TokenBase timeSeriesMaximumLatencyRetxName = Symbol.createRegistered(8811, "Time Series Maximum Latency ReTx", true);

	public static final TokenBase timeSeriesMinimumLatencyNonRetxName = Symbol.createRegistered(8813, "Time Series Minimum Latency Non-ReTx", true);

	public static final TokenBase timeSeriesMinimumLatencyRetxName = Symbol.createRegistered(8815, "Time Series Minimum Latency ReTx", true);

	public static final TokenBase timeSeriesTimeMissedName = Symbol.createRegistered(8817, "Time Series Time Missed", true);

	public static final TokenBase timeSeriesPacketsMissedName = Symbol.createRegistered(8819, "Time Series Packets Missed", true);

	public static final TokenBase timeSeriesPacketsReceivedName = Symbol.createRegistered(8821, "Time Series Packets Received", true);

	public static final TokenBase timeSeriesRetxPacketsRequestedName = Symbol.createRegistered(8823, "Time Series ReTx Packets Requested", true);

	public static final TokenBase timeSeriesRetxPacketsReceivedName = Symbol.createRegistered(8825, "Time Series ReTx Packets Received", true);

	public static final TokenBase timeSeriesRetxPacketsRerequestedName = Symbol.createRegistered(8827, "Time Series ReTx Packets Rerequested", true);

	public static final TokenBase timeSeriesRetxRequestsName = Symbol.createRegistered(8829, "Time Series ReTx Requests", true);

	public static final TokenBase hrdType = Symbol.createRegistered(8831, "http://nmx.ca/08/types/HRD", true);


// Shared term constants, each built by the term factory.


	
	public static final TokenBase orionType = Symbol.createRegistered(8833, "http://nmx.ca/08/types/Orion", true);

	
	public static final TokenBase timeSeriesTotalLatencyNonRetx = Symbol.createRegistered(8835, "Time Series Total Latency Non-ReTx", true);

	
	public static final TokenBase timeSeriesTotalLatencyRetx = Symbol.createRegistered(8837, "Time Series Total Latency ReTx", true);

	
	public static final TokenBase totalSamplesReceived = Symbol.createRegistered(8839, "Total Samples Received", true);

	
	public static final TokenBase totalDataBytesReceived = Symbol.createRegistered(8841, "Total Data Bytes Received", true);

	
	public static final TokenBase udpReceiverIpAddressType = Symbol.createRegistered(8843, "http://nmx.ca/08/types/Nmxp/UdpReceiver/IpAddress", true);

	
	public static final TokenBase watchEntryPath = Symbol.createRegistered(8845, "watchEntry", false);

	
	public static final TokenBase rm3Type = Symbol.createRegistered(8847, "http://nmx.ca/08/types/RM3", true);

	
	public static final TokenBase rm4Type = Symbol.createRegistered(8849, "http://nmx.ca/08/types/RM4", true);

	
	public static final TokenBase lynxType = Symbol.createRegistered(8851, "http://nmx.ca/08/types/Lynx", true);

	
	public static final TokenBase europaType = Symbol.createRegistered(8853, "http://nmx.ca/08/types/Europa", true);

	
	public static final TokenBase timeServerType = Symbol.createRegistered(8855, "http://nmx.ca/08/types/TimeServer", true);

	
	public static final TokenBase janusType = Symbol.createRegistered(8857, "http://nmx.ca/08/types/Janus", true);
	
	
	public static final TokenBase nmxpUdpReceivingLibraryType = Symbol.createRegistered(8859, "http://nmx.ca/08/types/NmxpUdpReceivingLibrary", true);

	
	public static final TokenBase nmxpUdpReceiverTablePath = Symbol.createRegistered(8861, "nmxpUdpReceiverLibrary/table", false);

	
	public static final TokenBase deployerLogVerbosityPath = Symbol.createRegistered(8863, "deployer/logVerbosity", false);

	
	public static final TokenBase projectSohAcquisitionType = Symbol.createRegistered(8865, "http://nmx.ca/09/types/Project/Soh/Acquisition", true);

	
	public static final TokenBase projectSohAcquisitionPath = Symbol.createRegistered(8867, "project/soh/acquisition", false);

	
	public static final TokenBase cmg40SensorLibraryType = Symbol.createRegistered(8869, "http://nmx.ca/07/defaultSensorLibrary/cmg40", true);
	
	
	public static final TokenBase acquisitionPath = Symbol.createRegistered(8871, "acquisition", false);

	
	public static final TokenBase apolloAcquisitionType = Symbol.createRegistered(8873, "http://nmx.ca/09/types/Apollo/Acquisition", true);

	
	public static final TokenBase dataAcquisitionType = Symbol.createRegistered(8875, "Data Acquisition", true);

	
	public static final TokenBase acquisitionStoreOnlyLocalDataPath = Symbol.createRegistered(8877, "acquisition/storeOnlyLocalData", false);

	
	public static final TokenBase apolloStoreOnlyLocalDataType = Symbol.createRegistered(8879, "http://nmx.ca/09/types/Apollo/Acquisition/StoreOnlyLocalData", true);

	
	public static final TokenBase storeOnlyLocalDataType = Symbol.createRegistered(8881, "Store Only Local Data", true);

	
	public static final TokenBase watchEntryNamePath = Symbol.createRegistered(8883, "watchEntry/name", false);
	
	
	public static final TokenBase watchEntryNameType = Symbol.createRegistered(8885, "http://nmx.ca/09/types/WatchEntry/Name", true);

	
	public static final TokenBase watchEntryCheckIntervalPath = Symbol.createRegistered(8887, "watchEntry/checkInterval", false);

	
	public static final TokenBase watchEntryExecutablePath = Symbol.createRegistered(8889, "watchEntry/executable", false);

	
	public static final TokenBase watchEntryApplicationType = Symbol.createRegistered(8891, "http://nmx.ca/09/types/WatchEntry/Application", true);

	
	public static final TokenBase watchEntryDelayToStartType = Symbol.createRegistered(8893, "http://nmx.ca/09/types/WatchEntry/DelayToStart", true);

	
	@Deprecated
	public static final TokenBase watchEntryCommandPath = Symbol.createRegistered(8895, "watchEntry/command", false);
	
	@Deprecated
	public static final TokenBase watchEntryCommandType = Symbol.createRegistered(8897, "http://nmx.ca/09/types/WatchEntry/Command", true);
	
	
	public static final TokenBase watchEntryDelayToStartPath = Symbol.createRegistered(8899, "watchEntry/delayToStart", false);
	
	
	public static final TokenBase watchEntryArgumentListPath = Symbol.createRegistered(8901, "watchEntry/argumentList", false);
	
	
	public static final TokenBase watchEntryArgumentListType = Symbol.createRegistered(8903, "http://nmx.ca/09/types/WatchEntry/ArgumentList", true);

	
	public static final TokenBase watchEntryRestartIfNoHeartbeatType = Symbol.createRegistered(8905, "http://nmx.ca/09/types/WatchEntry/RestartIfNoHeartbeat", true);

	
	public static final TokenBase watchEntryWorkingDirectoryPath = Symbol.createRegistered(8907, "watchEntry/workingDirectory", false);
	
	
	public static final TokenBase watchEntryWorkingDirectoryType = Symbol.createRegistered(8909, "http://nmx.ca/09/types/WatchEntry/WorkingDirectory", true);

	
	public static final TokenBase watchEntryRestartIfNoHeartbeatPath = Symbol.createRegistered(8911, "watchEntry/restartIfNoHeartbeat", false);

	
	public static final TokenBase watchEntryRestartIfNotRunningPath = Symbol.createRegistered(8913, "watchEntry/restartIfNotRunning", false);

	
	public static final TokenBase watchEntryRestartIfNotRunningType = Symbol.createRegistered(8915, "http://nmx.ca/09/types/WatchEntry/RestartIfNotRunning", true);

	
	public static final TokenBase temperatureControllerType = Symbol.createRegistered(8917, "http://nmx.ca/09/types/Temperature/Controller", true);

	
	public static final TokenBase controllerTemperaturePath = Symbol.createRegistered(8919, "controller/temperature", false);

	
	public static final TokenBase powerdownNoTdmaReasonType = Symbol.createRegistered(8921, "http://nmx.ca/09/alert/powerdown/reason/noTdma", true);

	
	public static final TokenBase binderPath = Symbol.createRegistered(8923, "binder", false);

	
	public static final TokenBase binderType = Symbol.createRegistered(8925, "http://nmx.ca/09/types/Binder", true);
	
	
	public static final TokenBase binderRangePath = Symbol.createRegistered(8927, "binder/range", false);

	
	public static final TokenBase binderRangeType = Symbol.createRegistered(8929, "http://nmx.ca/09/types/Binder/Range", true);

	
	public static final TokenBase binderTimeResolutionPath = Symbol.createRegistered(8931, "binder/timeResolution", false);

	
	public static final TokenBase binderTimeResolutionType = Symbol.createRegistered(8933, "http://nmx.ca/09/types/Binder/TimeResolution", true);

	
	public static final TokenBase binderExhaustiveSearchPath = Symbol.createRegistered(8935, "binder/exhaustiveSearch", false);

	
	public static final TokenBase binderExhaustiveSearchType = Symbol.createRegistered(8937, "http://nmx.ca/09/types/Binder/ExhaustiveSearch", true);

	
	public static final TokenBase binderBinderTypePath = Symbol.createRegistered(8939, "binder/binderType", false);

	
	public static final TokenBase binderBinderTypeType = Symbol.createRegistered(8941, "http://nmx.ca/09/types/Binder/BinderType", true);

	
	public static final TokenBase binderBinderUrlPath = Symbol.createRegistered(8943, "binder/binderUrl", false);

	
	public static final TokenBase binderBinderUrlType = Symbol.createRegistered(8945, "http://nmx.ca/09/types/Binder/BinderUrl", true);
	
	
	public static final TokenBase binderApiKeyPath = Symbol.createRegistered(8947, "binder/apiKey", false);
	
	
	public static final TokenBase binderApiKeyType = Symbol.createRegistered(8949, "http://nmx.ca/09/types/Binder/ApiKey", true);

	
	public static final TokenBase binderCacheFilePath = Symbol.createRegistered(8951, "binder/cacheFile", false);

	
	public static final TokenBase binderCacheFileType = Symbol.createRegistered(8953, "http://nmx.ca/09/types/Binder/CacheFile", true);

	
	public static final TokenBase binderEnabledPath = Symbol.createRegistered(8955, "binder/enabled", false);

	
	public static final TokenBase binderEnabledType = Symbol.createRegistered(8957, "http://nmx.ca/09/types/Binder/Enabled", true);

	
	public static final TokenBase genericInstrumentType = Symbol.createRegistered(8959, "http://nmx.ca/09/types/GenericInstrument", true);

	
	public static final TokenBase watchEntryCommandPortType = Symbol.createRegistered(8961, "http://nmx.ca/09/types/WatchEntry/CommandPort", true);

	
	public static final TokenBase watchEntryCommandPortPath = Symbol.createRegistered(8963, "watchEntry/commandPort", false);

	
	public static final TokenBase watchEntryCommandPortEnableType = Symbol.createRegistered(8965, "http://nmx.ca/09/types/WatchEntry/CommandPort/Enable", true);

	
	public static final TokenBase watchEntryCommandPortEnablePath = Symbol.createRegistered(8967, "watchEntry/commandPort/enable", false);

	
	public static final TokenBase seedlinkClientPath = Symbol.createRegistered(8969, "seedlinkClient", false);

	
	public static final TokenBase seedlinkClientType = Symbol.createRegistered(8971, "http://nmx.ca/09/types/SeedLinkClient", true);

	
	public static final TokenBase seedlinkClientUserNamePath = Symbol.createRegistered(8973, "seedlinkClient/userName", false);

	
	public static final TokenBase seedlinkClientUserNameType = Symbol.createRegistered(8975, "http://nmx.ca/09/types/SeedlinkClient/UserName", true);

	
	public static final TokenBase seedlinkClientScnlListPath = Symbol.createRegistered(8977, "seedlinkClient/scnlList", false);

	
	public static final TokenBase seedlinkClientScnlListType = Symbol.createRegistered(8979, "http://nmx.ca/09/types/SeedlinkClient/ScnlList", true);

	
	public static final TokenBase validatorScnlListPath = Symbol.createRegistered(8981, "validator/scnlList", false);

	
	public static final TokenBase seedlinkServerIpAddressPath = Symbol.createRegistered(8983, "seedlinkServer/ipAddress", false);

	
	public static final TokenBase seedlinkServerPortPath = Symbol.createRegistered(8985, "seedlinkServer/port", false);

	
	public static final TokenBase seedlinkClientServerPortType = Symbol.createRegistered(8987, "http://nmx.ca/09/types/SeedlinkClient/Server/Port", true);

	
	public static final TokenBase seedlinkClientReadTimeoutPath = Symbol.createRegistered(8989, "seedlinkClient/readTimeOut", false);

	
	public static final TokenBase seedlinkClientMaxTimeoutsPath = Symbol.createRegistered(8991, "seedlinkClient/maximumNumberTimeoutsAllowed", false);

	
	public static final TokenBase seedlinkClientMaxTimeoutsType = Symbol.createRegistered(8993, "http://nmx.ca/09/types/SeedlinkClient/MaximumNumberTimeoutsAllowed", true);

	
	public static final TokenBase seedlinkClientUniStationModePath = Symbol.createRegistered(8995, "seedlinkClient/uniStationMode", false);

	
	public static final TokenBase seedlinkClientUniStationModeType = Symbol.createRegistered(8997, "http://nmx.ca/09/types/SeedlinkClient/UniStationMode", true);

	
	public static final TokenBase seedlinkClientRejectOldDataPath = Symbol.createRegistered(8999, "seedlinkClient/rejectOldData", false);

	
	public static final TokenBase seedlinkClientRejectOldDataType = Symbol.createRegistered(9001, "http://nmx.ca/09/types/SeedlinkClient/RejectOldData", true);

	
	public static final TokenBase seedlinkClientBadPacketsPath = Symbol.createRegistered(9003, "seedlinkClient/numberBadPacketsAllowed", false);

	
	public static final TokenBase seedlinkClientBadPacketsType = Symbol.createRegistered(9005, "http://nmx.ca/09/types/SeedlinkClient/NumberBadPacketsAllowed", true);

	
	public static final TokenBase streamingFilteredType = Symbol.createRegistered(9007, "http://nmx.ca/09/types/Streaming/Filtered", true);

	
	public static final TokenBase streamingFilteredScnlListType = Symbol.createRegistered(9009, "http://nmx.ca/09/types/Streaming/Filtered/ScnlList", true);

	
	public static final TokenBase streamingFilteredScnlListPath = Symbol.createRegistered(9011, "streaming/filtered/scnlList", false);

	
	public static final TokenBase streamingDataFilteredPath = Symbol.createRegistered(9013, "streamingData/filtered", false);

	
	public static final TokenBase streamingDataLibraryFilteredType = Symbol.createRegistered(9015, "http://nmx.ca/06/types/StreamingDataLibrary/Filtered", true);

	
	public static final TokenBase streamingDataLibraryFilteredPath = Symbol.createRegistered(9017, "streamingDataLibrary/filtered", false);

	
	public static final TokenBase streamingDataLibraryTableFilteredPath = Symbol.createRegistered(9019, "streamingDataLibrary/table/filtered", false);

	
	public static final TokenBase streamingDataLibraryTableEntryFilteredPath = Symbol.createRegistered(9021, "streamingDataLibrary/table/entry/filtered", false);

	
	public static final TokenBase projectStatusScnlType = Symbol.createRegistered(9023, "http://nmx.ca/07/types/Project/Status/Scnl", true);

	
	public static final TokenBase projectStatusScnlPath = Symbol.createRegistered(9025, "projectStatusScnl", false);

	
	public static final TokenBase seedlinkServerPath = Symbol.createRegistered(9027, "seedlinkServer", false);

	
	public static final TokenBase seedlinkServerType = Symbol.createRegistered(9029, "http://nmx.ca/09/types/SeedLinkServer", true);

	
	public static final TokenBase seedlinkServerServerPortType = Symbol.createRegistered(9031, "http://nmx.ca/09/types/SeedLinkServer/Server/Port", true);

	
	public static final TokenBase seedlinkServerServerPortPath = Symbol.createRegistered(9033, "seedLinkServer/serverPort", false);

	
	public static final TokenBase seedlinkServerLibraryPath = Symbol.createRegistered(9035, "seedlinkServerLibrary", false);

	
	public static final TokenBase seedlinkServerLibraryType = Symbol.createRegistered(9037, "http://nmx.ca/09/types/SeedLinkServerLibrary", true);

	
	public static final TokenBase seedlinkServerLibraryTablePath = Symbol.createRegistered(9039, "seedlinkServerLibrary/table", false);

	
	public static final TokenBase seedlinkServerNamePath = Symbol.createRegistered(9041, "seedlinkServer/name", false);

	
	public static final TokenBase seedlinkServerNameType = Symbol.createRegistered(9043, "http://nmx.ca/09/types/SeedlinkServer/Name", true);

	
	public static final TokenBase seedlinkClientLibraryPath = Symbol.createRegistered(9045, "seedlinkClientLibrary", false);

	
	public static final TokenBase seedlinkClientLibraryType = Symbol.createRegistered(9047, "http://nmx.ca/09/types/SeedLinkClientLibrary", true);

	
	public static final TokenBase seedlinkClientLibraryTablePath = Symbol.createRegistered(9049, "seedlinkClientLibrary/table", false);

	
	public static final TokenBase availabilitySummaryPath = Symbol.createRegistered(9051, "availabilitySummary", false);

	
	public static final TokenBase availabilitySummaryAllType = Symbol.createRegistered(9053, "http://nmx.ca/09/types/AvailabilitySummary/All", true);

	
	public static final TokenBase availabilitySummaryTimeSeriesType = Symbol.createRegistered(9055, "http://nmx.ca/09/types/AvailabilitySummary/TimeSeries", true);

	
	public static final TokenBase requestedTimeRangePath = Symbol.createRegistered(9057, "requestedTimeRange", false);

	
	public static final TokenBase requestedTimeRangeType = Symbol.createRegistered(9059, "http://nmx.ca/09/types/RequestedTimeRange", true);

	
	public static final TokenBase availableTimeRangePath = Symbol.createRegistered(9061, "availableTimeRange", false);

	
	public static final TokenBase availableTimeRangeType = Symbol.createRegistered(9063, "http://nmx.ca/09/types/AvailableTimeRange", true);

	
	public static final TokenBase intervalWidthPath = Symbol.createRegistered(9065, "intervalWidth", false);

	
	public static final TokenBase availabilitySummaryIntervalWidthType = Symbol.createRegistered(9067, "http://nmx.ca/09/types/AvailabilitySummary/IntervalWidth", true);

	
	public static final TokenBase availabilitySummaryInstrumentType = Symbol.createRegistered(9069, "http://nmx.ca/09/types/AvailabilitySummary/Instrument", true);

	
	public static final TokenBase intervalPath = Symbol.createRegistered(9071, "interval", false);

	
	public static final TokenBase availabilitySummaryIntervalType = Symbol.createRegistered(9073, "http://nmx.ca/09/types/AvailabilitySummary/Interval", true);

	
	public static final TokenBase percentAvailabilityPath = Symbol.createRegistered(9075, "percentAvailability", false);

	
	public static final TokenBase percentAvailabilityType = Symbol.createRegistered(9077, "http://nmx.ca/09/types/PercentAvailability", true);

	
	public static final TokenBase numberOfGapsPath = Symbol.createRegistered(9079, "numberOfGaps", false);

	
	public static final TokenBase numberOfGapsType = Symbol.createRegistered(9081, "http://nmx.ca/09/types/NumberOfGaps", true);

	
	public static final TokenBase ledRftxColourPath = Symbol.createRegistered(9083, "led/rftx/colour", false);

	
	public static final TokenBase ledRftxBlinkRatePath = Symbol.createRegistered(9085, "led/rftx/blinkRate", false);

	
	public static final TokenBase nmxpAlertType = Symbol.createRegistered(9087, "http://nmx.ca/09/alert/type/nmxp", true);

	
	public static final TokenBase nmxpAlertPath = Symbol.createRegistered(9089, "nmxp/alert", false);

	
	public static final TokenBase nmxpAlertMessageType = Symbol.createRegistered(9091, "http://nmx.ca/09/types/Alert/Nmxp/Message", true);

	
	public static final TokenBase titanAgType = Symbol.createRegistered(9093, "http://nmx.ca/09/types/TitanAG", true);

	
	public static final TokenBase isSyberiaSmartSensorPath = Symbol.createRegistered(9095, "isSyberiaSmartSensor", false);

	
	public static final TokenBase isSyberiaSmartSensorType = Symbol.createRegistered(9097, "http://nmx.ca/09/types/Sensor/IsSyberiaSmartSensor", true);

	
	public static final TokenBase totalNumberOfGapsTermType = Symbol.createRegistered(9099, "http://nmx.ca/09/terms/totalNumberOfGaps", true);

	
	public static final TokenBase totalNumberOfGapsPath = Symbol.createRegistered(9101, "totalNumberOfGaps", false);

	
	public static final TokenBase totalNumberOfGapsType = Symbol.createRegistered(9103, "http://nmx.ca/09/types/TotalNumberOfGaps", true);

	
	public static final TokenBase totalNumberOfTimeTearsTermType = Symbol.createRegistered(9105, "http://nmx.ca/09/terms/totalNumberOfTimeTears", true);

	
	public static final TokenBase totalNumberOfTimeTearsPath = Symbol.createRegistered(9107, "totalNumberOfTimeTears", false);

	
	public static final TokenBase totalNumberOfTimeTearsType = Symbol.createRegistered(9109, "http://nmx.ca/09/types/TotalNumberOfTimeTears", true);

	
	public static final TokenBase numberOfIntervalTimeTearsPath = Symbol.createRegistered(9111, "numberOfIntervalTimeTears", false);

	
	public static final TokenBase numberOfIntervalTimeTearsType = Symbol.createRegistered(9113, "http://nmx.ca/09/types/NumberOfIntervalTimeTears", true);

	
	public static final TokenBase tdmaRxSlotType = Symbol.createRegistered(9115, "http://nmx.ca/09/types/Project/Soh/TdmaRxSlot", true);

	
	public static final TokenBase tdmaRxSlotPath = Symbol.createRegistered(9117, "project/soh/tdmaRxSlot", false);

	
	public static final TokenBase tdmaTxSlotType = Symbol.createRegistered(9119, "http://nmx.ca/09/types/Project/Soh/TdmaTxSlot", true);

	
	public static final TokenBase tdmaTxSlotPath = Symbol.createRegistered(9121, "project/soh/tdmaTxSlot", false);

	
	public static final TokenBase digitizerTimeSeries4Path = Symbol.createRegistered(9123, "digitizer/timeSeries4", false);

	
	public static final TokenBase digitizerTimeSeries5Path = Symbol.createRegistered(9125, "digitizer/timeSeries5", false);

	
	public static final TokenBase digitizerTimeSeries6Path = Symbol.createRegistered(9127, "digitizer/timeSeries6", false);

	
	public static final TokenBase miniSeedFileExtensionPath = Symbol.createRegistered(9129, "dataFormat/miniSeed/fileExtension", false);

	
	public static final TokenBase miniSeedFileExtensionType = Symbol.createRegistered(9131, "http://nmx.ca/10/types/DataFormat/MiniSeed/FileExtension", true);

	
	public static final TokenBase segYFileExtensionPath = Symbol.createRegistered(9133, "dataFormat/segY/fileExtension", false);

	
	public static final TokenBase segYFileExtensionType = Symbol.createRegistered(9135, "http://nmx.ca/10/types/DataFormat/SegY/FileExtension", true);

	
	public static final TokenBase sacFileExtensionPath = Symbol.createRegistered(9137, "dataFormat/sac/fileExtension", false);

	
	public static final TokenBase sacFileExtensionType = Symbol.createRegistered(9139, "http://nmx.ca/10/types/DataFormat/Sac/FileExtension", true);

	
	public static final TokenBase validatorFileExtensionPath = Symbol.createRegistered(9141, "validator/fileExtension", false);

	
	public static final TokenBase nonZeroPositiveIntRangePath = Symbol.createRegistered(9143, "validator/range/NonZeroPositiveInt", false);

	
	public static final TokenBase shortTermCompleteEnablePath = Symbol.createRegistered(9145, "shortTermCompleteEnable", false);

	
	public static final TokenBase shortTermCompleteThresholdPath = Symbol.createRegistered(9147, "shortTermCompleteThreshold", false);

	
	public static final TokenBase shortTermCompleteThresholdType = Symbol.createRegistered(9149, "http://nmx.ca/10/types/ShortTermCompleteThreshold", true);

	
	public static final TokenBase shortTermCompleteThresholdValidatorType = Symbol.createRegistered(9151, "http://nmx.ca/10/validator/shortTermCompleteThreshold", true);

	
	public static final TokenBase shortTermCompletePath = Symbol.createRegistered(9153, "shortTermComplete", false);
	
	
	public static final TokenBase shortTermCompleteType = Symbol.createRegistered(9155, "http://nmx.ca/10/types/ShortTermComplete", true);

	
	public static final TokenBase positionTimeRangeListMapPath = Symbol.createRegistered(9157, "positionTimeRangeListMap", false);

	
	public static final TokenBase positionTimeRangeListMapType = Symbol.createRegistered(9159, "http://nmx.ca/10/PositionTimeRangeListMap", true);

	
	public static final TokenBase positionTimeRangeListPath = Symbol.createRegistered(9161, "positionTimeRangeList", false);

	
	public static final TokenBase positionTimeRangeListType = Symbol.createRegistered(9163, "http://nmx.ca/10/PositionTimeRangeList", true);

	
	public static final TokenBase positionTimeRangePath = Symbol.createRegistered(9165, "positionTimeRange", false);

	
	public static final TokenBase positionTimeRangeType = Symbol.createRegistered(9167, "http://nmx.ca/10/PositionTimeRange", true);

	
	public static final TokenBase positionPath = Symbol.createRegistered(9169, "position", false);

	
	public static final TokenBase positionType = Symbol.createRegistered(9171, "http://nmx.ca/10/Position", true);

	
	public static final TokenBase availableTimesPath = Symbol.createRegistered(9173, "availableTimes", false);

	
	public static final TokenBase availableTimesType = Symbol.createRegistered(9175, "http://nmx.ca/10/types/AvailableTimes", true);

	
	public static final TokenBase seedlinkClientEnableSohPath = Symbol.createRegistered(9177, "seedlinkClient/enable/soh", false);

	
	public static final TokenBase seedlinkClientEnableSohType = Symbol.createRegistered(9179, "http://nmx.ca/10/types/SeedlinkClient/Enable/Soh", true);

	
	public static final TokenBase seedlinkClientEnableTimeSeriesPath = Symbol.createRegistered(9181, "seedlinkClient/enable/timeSeries", false);

	
	public static final TokenBase seedlinkClientEnableTimeSeriesType = Symbol.createRegistered(9183, "http://nmx.ca/10/types/SeedlinkClient/Enable/TimeSeries", true);

	
	public static final TokenBase overallAvailableTimePath = Symbol.createRegistered(9185, "overallAvailableTime", false);

	
	public static final TokenBase overallAvailableTimeType = Symbol.createRegistered(9187, "http://nmx.ca/10/types/OverallAvailableTime", true);

	
	public static final TokenBase eventStartPath = Symbol.createRegistered(9189, "event/start", false);

	
	public static final TokenBase eventStartType = Symbol.createRegistered(9191, "http://nmx.ca/10/types/Event/Start", true);

	
	public static final TokenBase eventsRequiredVotesPath = Symbol.createRegistered(9193, "events/requiredVotes", false);

	
	public static final TokenBase eventsRequiredVotesType = Symbol.createRegistered(9195, "http://nmx.ca/10/types/Events/RequiredVotes", true);

	
	public static final TokenBase eventsTriggerWindowPath = Symbol.createRegistered(9197, "events/triggerWindow", false);

	
	public static final TokenBase eventsTriggerWindowType = Symbol.createRegistered(9199, "http://nmx.ca/10/types/Events/TriggerWindow", true);

	
	public static final TokenBase eventsPreEventPath = Symbol.createRegistered(9201, "events/preEvent", false);

	
	public static final TokenBase eventsPreEventType = Symbol.createRegistered(9203, "http://nmx.ca/10/types/Events/PreEvent", true);

	
	public static final TokenBase eventsPostEventPath = Symbol.createRegistered(9205, "events/postEvent", false);

	
	public static final TokenBase eventsPostEventType = Symbol.createRegistered(9207, "http://nmx.ca/10/types/Events/PostEvent", true);

	
	public static final TokenBase eventsMaxWaitPath = Symbol.createRegistered(9209, "events/maxWait", false);

	
	public static final TokenBase eventsMaxWaitType = Symbol.createRegistered(9211, "http://nmx.ca/10/types/Events/MaxWait", true);

	
	public static final TokenBase eventsExternalTriggersPath = Symbol.createRegistered(9213, "events/externalTriggers", false);

	
	public static final TokenBase eventsExternalTriggersType = Symbol.createRegistered(9215, "http://nmx.ca/10/types/Events/ExternalTriggers", true);

	
	public static final TokenBase eventsExternalTriggersEnabledPath = Symbol.createRegistered(9217, "events/externalTriggers/enabled", false);

	
	public static final TokenBase eventsExternalTriggersEnabledType = Symbol.createRegistered(9219, "http://nmx.ca/10/types/Events/ExternalTriggers/Enabled", true);

	
	public static final TokenBase eventsExternalTriggersMulticastGroupPath = Symbol.createRegistered(9221, "events/externalTriggers/multicastGroup", false);

	
	public static final TokenBase eventsExternalTriggersMulticastGroupType = Symbol.createRegistered(9223, "http://nmx.ca/10/types/Events/ExternalTriggers/MulticastGroup", true);

	
	public static final TokenBase eventsExternalTriggersPortPath = Symbol.createRegistered(9225, "events/externalTriggers/port", false);

	
	public static final TokenBase eventsExternalTriggersPortType = Symbol.createRegistered(9227, "http://nmx.ca/10/types/Events/ExternalTriggers/port", true);

	
	public static final TokenBase eventsStorageLocationPath = Symbol.createRegistered(9229, "events/storageLocation", false);

	
	public static final TokenBase eventsStorageLocationType = Symbol.createRegistered(9231, "http://nmx.ca/10/types/Events/StorageLocation", true);

	
	public static final TokenBase eventCompletePath = Symbol.createRegistered(9233, "event/complete", false);

	
	public static final TokenBase eventCompleteType = Symbol.createRegistered(9235, "http://nmx.ca/10/types/Event/Complete", true);

	
	public static final TokenBase startTimePath = Symbol.createRegistered(9237, "startTime", false);

	
	public static final TokenBase eventsPath = Symbol.createRegistered(9239, "events", false);

	
	public static final TokenBase eventsType = Symbol.createRegistered(9241, "http://nmx.ca/10/types/Events", true);

	
	public static final TokenBase triggerCountPath = Symbol.createRegistered(9243, "triggerCount", false);

	
	public static final TokenBase eventTriggerCountType = Symbol.createRegistered(9245, "http://nmx.ca/10/types/Event/TriggerCount", true);

	
	public static final TokenBase digitizerTimeSeries101Path = Symbol.createRegistered(9247, "digitizer/timeSeries101", false);

	
	public static final TokenBase digitizerTimeSeries102Path = Symbol.createRegistered(9249, "digitizer/timeSeries102", false);

	
	public static final TokenBase digitizerTimeSeries103Path = Symbol.createRegistered(9251, "digitizer/timeSeries103", false);

	
	public static final TokenBase storeType = Symbol.createRegistered(9253, "Store", true);

	
	public static final TokenBase validatorResolvableHostNamePath = Symbol.createRegistered(9255, "validator/resolvableHostName", false);

	
	public static final TokenBase validatorResolvableHostNameType = Symbol.createRegistered(9257, "http://nmx.ca/10/types/Validator/ResolvableHostName", true);

	
	public static final TokenBase reference10MHzPhaseLockType = Symbol.createRegistered(9259, "http://nmx.ca/10/types/Reference10MHz/PhaseLock", true);

	
	public static final TokenBase projectSohTriggersType = Symbol.createRegistered(9261, "http://nmx.ca/08/types/Project/Soh/Triggers", true);

	
	/**
	 * It keeps the odd-number step, following 9261.
	 */
	public static final TokenBase projectSohTriggersPath = Symbol.createRegistered(9263, "project/soh/triggers", false);

	/**
	 * Predicate whose presence keeps a childless part out of the leaf parts that CachedModel collects.
	 */
	public static final TokenBase leafExclusion = Symbol.createRegistered(9265, NMX_10_TERMS_NS + "leafExclusion", true);

}
