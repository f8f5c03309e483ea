/*
 * Distance units on the power-of-ten scale, from micrometres (1e-6) to kilometres (1e3), with
 * metres at 1.
 */
package ca.syberia.units.converters;

import ca.syberia.schema.Terms;

/**
 * A converter for distance
 *
 */
public class DistanceConverter extends AbstractDecimalConverter {
	
	protected DistanceConverter() {
		super(null, Terms.micrometresUnit, Terms.MILLIMETRES, Terms.METRES, Terms.KILOMETRES, null, null);
	}
}
