package ca.syberia.units.converters;

import ca.syberia.rdf.ComparisonException;

/**
 * Thrown when a unit is not in a converter's set, or when the registry has no converter for it.
 */
public class UnitConversionException extends ComparisonException {

    public UnitConversionException() {
        super();
    }

    public UnitConversionException(String arg0) {
        super(arg0);
    }

    public UnitConversionException(Throwable arg0) {
        super(arg0);
    }

    public UnitConversionException(String arg0, Throwable arg1) {
        super(arg0, arg1);
    }
}
