package ca.syberia.units.converters;

import ca.syberia.schema.Literal;
import ca.syberia.schema.NumberValue;
import ca.syberia.schema.TokenBase;
import ca.syberia.schema.Terms;

/**
 * A converter for a single dimensionless unit
 *
 */
public class DimensionlessConverter implements Converter {
	//
	//---- Fields ---->
	//
	private static final TokenBase unit = Terms.percentageUnit;
	//
	//---- Constructors ---->
	//
	protected DimensionlessConverter() {
	}
	//
	//---- Implementation: Converter ---->
	//
	/**
	 * Returns an array of <code>Literal</code> values
	 * representing the units handled by this converter.  Never
	 * returns <code>null</code>.
	 * 
	 * @return the units handled by this converter
	 */
	public Literal[] getUnits() {
		// A new one-element array on each call, so callers cannot change the stored unit through
		// it.
		return new Literal[] { unit };
	}
	/**
	 * Returns the value of <code>given</code> converted to the
	 * <code>to</code> unit.
	 * 
	 * @param from the unit of <code>given</code>
	 * @param to the unit to convert <code>given</code>
	 * @param given the value to be converted
	 * 
	 * @return <code>given</code> converted to the <code>to</code> unit
	 */
	public double convert(Literal from, Literal to, NumberValue given) throws UnitConversionException {
		// Both units must equal the single unit, so a successful call returns the value unchanged.
		// The from unit is checked first, so it names the exception when both differ.
		if(!from.equals(unit)) {
			throw new UnitConversionException(from.toString());
		}
		if(!to.equals(unit)) {
			throw new UnitConversionException(to.toString());
		}
		return given.doubleValue();
	}
	/**
	 * Returns the appropriate string suffix to represent the unit
	 * of <code>given</code>.
	 * 
	 * @param given the value to use to pick a suitable unit
	 * @param x the preexisting unit of <code>given</code>
	 * @return the suggested unit
	 */
	public Literal pickUnit(NumberValue given, Literal x) {
		// Ignores both arguments; the single unit is always suggested.
		return unit;
	}
	/**
	 * Returns a string representation of the <code>given</code>
	 * value which has a sign, a decimal part, an exponent,
	 * and units.
	 * 
	 * @param given the value to format as a string
	 * @param x the preexisting unit of <code>given</code>
	 * @param precision the number of decimals to show
	 * 
	 * @return the formatted string
	 */
	public String format(NumberValue given, Literal x, int precision) {
		// The suffix comes from the caller's x, not from the stored unit, so it matches whatever
		// unit was passed.
		return AbstractConverter.formatValue(given.doubleValue(), x, precision);
	}
}
