package ca.syberia.units.converters;

import ca.syberia.schema.Literal;
import ca.syberia.schema.NumberValue;

/**
 * An interface for converting {@link NumberValue}s to a different unit.
 * 
 *
 */
public interface Converter {
	/**
	 * Returns an array of <code>Literal</code> values
	 * representing the units handled by this converter.  Never
	 * returns <code>null</code>.  This holds even if the
	 * implementation of this interface does not actually store
	 * any units in an array.
	 * 
	 * @return the units handled by this converter
	 */
	public abstract Literal[] getUnits();

	/**
	 * Returns the value of <code>given</code> converted to the
	 * <code>to</code> unit.
	 * 
	 * @param from  the unit of <code>given</code>
	 * @param to    the unit to convert <code>given</code>
	 * @param given the value to be converted
	 * 
	 * @return <code>given</code> converted to the <code>to</code> unit
	 */
	public abstract double convert(Literal from, Literal to, NumberValue given) throws UnitConversionException;

	/**
	 * Returns the appropriate string suffix to represent the unit of <code>given</code>.
	 * 
	 * @param given the value to use to pick a suitable unit
	 * @param unit  the preexisting unit of <code>given</code>
	 * @return the suggested unit
	 */
	public abstract Literal pickUnit(NumberValue given, Literal unit);

	/**
	 * Returns a string representation of the <code>given</code> value which has a sign,
	 * a decimal part, an exponent, and units.
	 * 
	 * @param given     the value to format as a string
	 * @param unit      the preexisting unit of <code>given</code>
	 * @param precision the number of decimals to show
	 * 
	 * @return the formatted string
	 */
	public abstract String format(NumberValue given, Literal unit, int precision);
}
