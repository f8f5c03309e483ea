package ca.syberia.units.converters;

import ca.syberia.schema.Literal;

/**
 * A converter based on multiples of powers of 10
 *
 */

abstract class AbstractDecimalConverter extends AbstractConverter {
	
	/**
	 * Slot i has the factor 10^(3(i-3)), so unit4 is the base unit. For example, 5 at 1e-3 is 1e-3
	 * / 1e-6 * 5 = 5000 at 1e-6.
	 */
	private static final double[] factors2 = {
		1e-9, 1e-6, 1e-3, 1, 1e3, 1e6, 1e9
	};
	/**
	 * Constructs an instance with the specified units
	 * @param unit1 the smallest unit
	 * @param unit7 the largest unit
	 */
	protected AbstractDecimalConverter(Literal unit1, Literal unit2, Literal unit3,
			Literal unit4, Literal unit5, Literal unit6, Literal unit7
	) {
		super(factors2, new Literal[] { 
			unit1, unit2, unit3, unit4, unit5, unit6, unit7
		});
	}

}
