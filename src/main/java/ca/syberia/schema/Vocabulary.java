/*
 * Gathers vocabulary in one place: namespace strings, and Literal constants that reuse token
 * objects already held by Terms, with one term parsed here. Class initialization copies each Terms
 * reference, so an alias and its original are the same object.
 */
package ca.syberia.schema;

/**
 * Predefined namespaces and vocabulary terms.
 */
public class Vocabulary {

  /**
   * The types and terms namespaces below append a segment to these. All of them are compile-time
   * constants, so code in other classes gets them inlined and must be recompiled if they change.
   */
  public static final String NAMESPACE_05 = "http://vocab.example/05/";

  public static final String NAMESPACE_06 = "http://vocab.example/06/";

  public static final String TYPES_NAMESPACE_05 = NAMESPACE_05 + "types/";

  public static final String TYPES_NAMESPACE_06 = NAMESPACE_06 + "types/";

  public static final String TERMS_NAMESPACE_05 = NAMESPACE_05 + "terms/";

  public static final String TERMS_NAMESPACE_06 = NAMESPACE_06 + "terms/";

  private Vocabulary() {
  }

  /**
   * Literal equality is identity, so an alias equals its Terms original and hashes the same; the
   * two can be mixed freely as map keys or in comparisons.
   */
  public static final Literal DC_DATE = Terms.DC_DATE;

  public static final Literal DC_IS_PART_OF = Terms.DC_IS_PART_OF;

  public static final Literal DC_HAS_PART = Terms.DC_HAS_PART;

  /**
   * These are Literal tokens, unlike the same-named String constants in Literal, which hold only
   * the datatype IRIs; compare tokens with these and raw strings with those.
   */
  public static final Literal XSD_BOOLEAN = Terms.xsdBoolean;

  public static final Literal XSD_DECIMAL = Terms.xsdDecimal;

  public static final Literal XSD_STRING = Terms.xsdString;

  public static final Literal XSD_INTEGER = Terms.xsdInteger;

  public static final Literal IP_ADDRESS_DATA_TYPE = Terms.ipAddressDataType;

  public static final Literal DATA_TYPE_DATE = Terms.dataTypeDate;

  public static final Literal MODEL_TERM = Terms.modelTerm;

  public static final Literal TERMS_INDEX = Terms.TERMS_INDEX;

  public static final Literal DATATYPE_TERM = Terms.datatypeTerm;

  public static final Literal MOD_TERM = Terms.modTerm;

  public static final Literal ERROR_TERM = Terms.errorTerm;

  public static final Literal INFO_TERM = Terms.infoTerm;

  public static final Literal WARNING_TERM = Terms.warningTerm;

  public static final Literal GROUP_TYPE = Terms.groupType;

  public static final Literal CLOSED_GROUP_TYPE = Terms.closedGroupType;

  public static final Literal OPEN_GROUP_URI = Terms.openGroupUri;

  /**
   * APOLLO_TYPE, TAURUS, CARINA, CYGNUS and TRIDENT_305_TYPE are the same objects stored in
   * DefaultTerms.DEFAULT_TERMS, so an identity check against that array matches them.
   */
  public static final Literal APOLLO_TYPE = Terms.apolloType;

  public static final Literal INSTRUMENT_TYPE = Terms.instrumentType;

  public static final Literal TAURUS = Terms.TAURUS;

  public static final Literal CONTROLLER = Terms.CONTROLLER;

  public static final Literal DIGITIZER = Terms.DIGITIZER;

  public static final Literal URL_TYPE = Terms.urlType;

  public static final Literal CARINA = Terms.carina;

  public static final Literal CYGNUS = Terms.cygnus;

  public static final Literal TRIDENT_305_TYPE = Terms.trident305Type;

  public static final Literal SEQUENCE_NUMBER = Terms.SEQUENCE_NUMBER;

  /**
   * The only entry not copied from Terms. It is parsed at class initialization from
   * TYPES_NAMESPACE_05 plus MetaSequenceNumber, so the token ends in types/MetaSequenceNumber
   * under the 05 namespace. If parseChecked throws, Vocabulary fails to initialize.
   */
  public static final Literal META_SEQUENCE_NUMBER = TokenFactory.parseChecked(TYPES_NAMESPACE_05 + "MetaSequenceNumber", true);

  public static final Literal SEVERITY_TERM = Terms.severityTerm;

  public static final Literal SEVERITY_ERROR = Terms.severityError;

  public static final Literal SEVERITY_WARNING = Terms.severityWarning;

  public static final Literal SEVERITY_OK = Terms.severityOk;

  public static final Literal TERMS_OFFSET = Terms.TERMS_OFFSET;

  public static final Literal TERMS_MULTIPLIER = Terms.TERMS_MULTIPLIER;

  public static final Literal TERMS_UNITS = Terms.TERMS_UNITS;

  public static final Literal LABEL_REFERENCE = Terms.labelReference;

  /**
   * Unit aliases keep the plain unit name even where the Terms field has a Unit suffix, as with
   * micrometresUnit, bpsUnit and percentageUnit.
   */
  public static final Literal METRES = Terms.METRES;

  public static final Literal KILOMETRES = Terms.KILOMETRES;

  public static final Literal MILLIMETRES = Terms.MILLIMETRES;

  public static final Literal MICROMETRES = Terms.micrometresUnit;

  public static final Literal HERTZ = Terms.HERTZ;

  public static final Literal METRES_PER_SECOND = Terms.METRES_PER_SECOND;

  public static final Literal METRES_PER_SECOND_SQUARED = Terms.METRES_PER_SECOND_SQUARED;

  public static final Literal BYTES = Terms.BYTES;

  public static final Literal MEGABYTES = Terms.MEGABYTES;

  public static final Literal KILOBYTES = Terms.KILOBYTES;

  public static final Literal GIGABYTES = Terms.GIGABYTES;

  public static final Literal BPS = Terms.bpsUnit;

  public static final Literal DAYS = Terms.daysUnit;

  public static final Literal HOURS = Terms.hoursUnit;

  public static final Literal MINUTES = Terms.minutesUnit;

  public static final Literal SECONDS = Terms.SECONDS;

  public static final Literal MILLISECONDS = Terms.MILLISECONDS;

  public static final Literal MICROSECONDS = Terms.MICROSECONDS;

  public static final Literal NANOSECONDS = Terms.NANOSECONDS;

  public static final Literal VOLTS = Terms.VOLTS;

  public static final Literal MILLIVOLTS = Terms.MILLIVOLTS;

  public static final Literal MICROVOLTS = Terms.microvoltsUnit;

  public static final Literal VOLTS_PER_METRE_PER_SECOND = Terms.VOLTS_PER_METRE_PER_SECOND;

  public static final Literal VOLTS_PER_METRE_PER_SECOND_SQUARED = Terms.VOLTS_PER_METRE_PER_SECOND_SQUARED;

  public static final Literal AMPS = Terms.AMPS;

  public static final Literal MILLIAMPS = Terms.MILLIAMPS;

  public static final Literal MICROAMPS = Terms.microampsUnit;

  public static final Literal AMU = Terms.AMU;

  public static final Literal DECIBELS = Terms.DECIBELS;

  public static final Literal CELSIUS_DEGREES = Terms.CELSIUS_DEGREES;

  public static final Literal DEGREES = Terms.DEGREES;

  public static final Literal MICRODEGREES = Terms.MICRODEGREES;

  public static final Literal PERCENTAGE = Terms.percentageUnit;

  public static final Literal WATTS = Terms.wattsUnit;

  public static final Literal MILLIWATTS = Terms.milliwattsUnit;

  /**
   * An alias here only copies a reference, so a new unit needs its token defined in Terms first,
   * or it must be parsed here as META_SEQUENCE_NUMBER is.
   */
  public static final Literal MICROWATTS = Terms.microwattsUnit;
}
