/*
 * Puts MICRODEGREES at factor 1e-6 and DEGREES at 1; all other slots are null.
 */
package ca.syberia.units.converters;

import ca.syberia.schema.Terms;

/**
 * A converter for mass
 *
 */
public class MassConverter extends AbstractDecimalConverter {
	
	protected MassConverter() {
		super(null, Terms.MICRODEGREES, null, Terms.DEGREES, null, null, null);
	}
}
