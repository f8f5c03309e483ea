/*
 * Classifies an instrument id string by format, trying DeviceId before SeedChannel, and parses it;
 * unknown formats yield null.
 */
package ca.syberia.schema;

import ca.syberia.util.Log;

public class InstrumentIdParser {

  private InstrumentIdParser() {
  }

  public static InstrumentId parseInstrument(String instrumentId) {
    try {

      if (DeviceId.isValidFormat(instrumentId)) {
        return DeviceId.parse(instrumentId);
      }
      else if (SeedChannel.isValid(instrumentId)) {
        return SeedChannel.parse(instrumentId);
      }
      // unknown format
      else {
        return null;
      }
    } catch (TokenException ex) {
      // Parse errors also return null, the same as unknown formats; the exception is logged only
      // when debug is on.
      if (Log.isDebugEnabled()) {
        Log.debug(InstrumentIdParser.class, 1, "Unknown instrumentId format: " + instrumentId, ex);
      }
      return null;
    }
  }
}
