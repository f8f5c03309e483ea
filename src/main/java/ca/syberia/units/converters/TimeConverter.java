/*
 * Time units from nanoseconds to days, each scaled by its length in seconds.
 */
package ca.syberia.units.converters;

import ca.syberia.schema.Literal;
import ca.syberia.schema.Terms;

/**
 * A converter for time
 *
 */
public class TimeConverter extends AbstractConverter {

	/**
	 * Hours to minutes: 3600 / 60 * 2 hours gives 120 minutes.
	 */
	private static final double[] factors3 = {
		1e-9, 1e-6, 1e-3, 1, 60, 3600, 24 * 3600
	};

	protected TimeConverter() {
		super(factors3, new Literal[] { 
			Terms.NANOSECONDS, Terms.MICROSECONDS, Terms.MILLISECONDS,
			Terms.SECONDS, Terms.minutesUnit, Terms.hoursUnit, Terms.daysUnit
		});
	}
}
