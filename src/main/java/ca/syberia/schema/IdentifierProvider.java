package ca.syberia.schema;

import ca.syberia.util.Marker;

/**
 * Supplies an instrument identifier.
 *
 * @see InstrumentId
 */
public interface IdentifierProvider extends Marker {

  /**
   * The declared type is InstrumentId, so a caller that needs a DeviceId must check and cast.
   */
  public InstrumentId getIdentifier();

}
