package ca.syberia.units.converters;

import ca.syberia.schema.Terms;

/**
 * A decimal converter for the base unit and its kilo, mega and giga multiples
 *
 */
public class AngleConverter extends AbstractDecimalConverter {
	
	protected AngleConverter() {
		// Holds the base unit at factor 1 plus the 1e3, 1e6 and 1e9 multiples; the smaller slots
		// are null.
		super(null, null, null, Terms.HERTZ, Terms.KilohertzUnit, Terms.MegahertzUnit, Terms.GigahertzUnit);
	}
}
