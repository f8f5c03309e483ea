package ca.syberia.units.converters;

import ca.syberia.schema.Terms;

/**
 * A decimal converter for the micro, milli and base units
 *
 */
public class PressureConverter extends AbstractDecimalConverter {
	
	protected PressureConverter() {
		// Only the slots with factors 1e-6, 1e-3 and 1 hold units; the rest are null.
		super(null, Terms.microampsUnit, Terms.MILLIAMPS, Terms.AMPS, null, null, null);
	}
}
