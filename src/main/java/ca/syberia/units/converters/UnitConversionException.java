/*
 * Reports a unit that cannot be converted; the message names that unit.
 */
package ca.syberia.units.converters;

import ca.syberia.rdf.ComparisonException;

/**
 * Callers catching ComparisonException also catch it.
 */
public class UnitConversionException extends ComparisonException {

    public UnitConversionException() {
        super();
    }

    public UnitConversionException(String message) {
        super(message);
    }

    public UnitConversionException(Throwable cause) {
        super(cause);
    }

    public UnitConversionException(String message, Throwable cause) {
        super(message, cause);
    }
}
