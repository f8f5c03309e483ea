package ca.syberia.units.converters;

import ca.syberia.schema.Literal;
import ca.syberia.schema.NumberValue;

/**
 * The default converter, which only converts a value to its own unit
 *
 */
public class IdentityConverter implements Converter {
	//
	//---- Implementation: Converter ---->
	//
	/**
	 * Returns an array of <code>Literal</code> values
	 * representing the units handled by this converter.  Never
	 * returns <code>null</code>; this converter stores no units.
	 * 
	 * @return the units handled by this converter
	 */
	public Literal[] getUnits() {
		// An empty array gives the registry nothing to map to this converter. It is only reached
		// as the fallback for unmapped units.
		return new Literal[0];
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
		// Only a same-unit conversion succeeds. Any other pair throws the unchecked
		// UnsupportedOperationException, not UnitConversionException.
		if(from.equals(to)) {
			return given.doubleValue();
		}
		throw new UnsupportedOperationException();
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
		// The value is ignored; the caller's unit is always kept.
		return x;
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
		return AbstractConverter.formatValue(given.doubleValue(), x, precision);
	}
}
