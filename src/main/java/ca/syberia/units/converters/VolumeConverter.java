/*
 * microwattsUnit, milliwattsUnit and wattsUnit sit at factors 1e-6, 1e-3 and 1.
 */
package ca.syberia.units.converters;

import ca.syberia.schema.Terms;

/**
 * A converter for volume
 *
 */
public class VolumeConverter extends AbstractDecimalConverter {
	
	protected VolumeConverter() {
		super(null, Terms.microwattsUnit, Terms.milliwattsUnit, Terms.wattsUnit, null, null, null);
	}
}
