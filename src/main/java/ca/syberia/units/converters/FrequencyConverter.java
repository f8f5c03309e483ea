package ca.syberia.units.converters;

import ca.syberia.schema.Terms;

/**
 * A decimal converter for the micro, milli and base units
 *
 */
public class FrequencyConverter extends AbstractDecimalConverter {
	
	protected FrequencyConverter() {
		// Only the slots with factors 1e-6, 1e-3 and 1 hold units; the rest are null.
		super(null, Terms.microvoltsUnit, Terms.MILLIVOLTS, Terms.VOLTS, null, null, null);
	}
}
