package ca.syberia.schema;

import ca.syberia.util.Provider;

/**
 * Supplies an instrument identifier.
 *
 * @see InstrumentId
 */
public interface IdentifierProvider extends Provider {

  /**
   * The declared type is InstrumentId, so a caller that needs a DeviceId must check and cast.
   */
  public InstrumentId getIdentifier();

}
