/*
 * Shared defaults: an empty literal, -1 sentinels for an undefined index and offset, a device id
 * built from both, and a package-visible array of instrument type terms.
 */
package ca.syberia.schema;

/**
 * Default values and the table of predefined instrument type terms.
 */
public class DefaultTerms {

  public static final Symbol EMPTY_LITERAL = Symbol.create(0, "", false);

  public static final int UNDEFINED_INDEX = -1;

  public static final int UNDEFINED_OFFSET = -1;

  private DefaultTerms() {
  }

  /**
   * Both -1 sentinels are int compile-time constants and are inlined, so field order does not
   * affect this id.
   */
  public static final DeviceId UNDEFINED_INSTRUMENT = DeviceId.of(UNDEFINED_INDEX, UNDEFINED_OFFSET);

  /**
   * Slot 16 is null, so any code reading this array by position must handle null; trident305Type,
   * carina and cygnus each occupy two slots.
   */
  static final Literal[] DEFAULT_TERMS = {
      Terms.hrdType,
      Terms.orionType,
      Terms.rm3Type,
      Terms.rm4Type,
      Terms.lynxType,
      Terms.cygnus,
      Terms.europaType,
      Terms.carina,
      Terms.timeServerType,
      Terms.trident305Type,
      Terms.janusType,
      Terms.TAURUS,
      Terms.apolloType,
      Terms.trident305Type,
      Terms.carina,
      Terms.cygnus,
      null,
      Terms.apolloServerUri,
      Terms.apolloProjectUri,
      Terms.antaresType,
      Terms.trillium120PType,
      Terms.trillium240ElementType,
      Terms.trillium240ObsType,
      Terms.trilliumCompactElementType,
      Terms.titanElementType,
      Terms.watchdogType,
      Terms.genericInstrumentType,
      Terms.titanAgType
  };
}
