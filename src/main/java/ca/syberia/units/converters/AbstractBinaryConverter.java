package ca.syberia.units.converters;

import ca.syberia.schema.Literal;
import ca.syberia.schema.NumberValue;

/**
 * A converter for a multiple of 1024
 *
 */
abstract class AbstractBinaryConverter extends AbstractConverter {
	//
	//---- Fields ---->
	//
	static final long KIBI = 1 << 10;
	/**
	 * 1 << 30 still fits an int. From 2^40 on the shift must be on a long: an int shift uses the
	 * count mod 32, so 1 << 40 would give 256.
	 */
	static final long MEBI = 1 << 20;
	static final long GIBI = 1 << 30;
	static final long TEBI = 1L << 40;
	static final long PEBI = 1L << 50;
	
	/**
	 * Entry i is 1024^i and lines up with the six unit slots.
	 */
	private static final double[] multipliers = {
		1, KIBI, MEBI, GIBI, TEBI, PEBI
	};
	//
	//---- Constructors ---->
	//
	/**
	 * Constructs a converter for the specified
	 * units and prefixes corresponding to powers
	 * of two ranging from 0 to 50.
	 */
	protected AbstractBinaryConverter(Literal byteUnits, Literal prefix1, Literal prefix2,
			Literal prefix3, Literal prefix4, Literal prefix5
	) {
		super(multipliers, new Literal[] { 
			byteUnits, prefix1, prefix2, prefix3, prefix4, prefix5
		});
	}
	//
	//---- Implementation ---->
	//
	/**
	 * Representing a given raw value using the most appropriate
	 * lower bounded log unit.
	 */
	@Override
	public Literal pickUnit(NumberValue value, Literal units) {
		// Scans from the largest present unit downward and keeps the first where the magnitude
		// lies in [1, 1024). For example, 1536 bytes becomes 1.5 kilobytes. A zero value never
		// matches and keeps the given unit.
		int currentExp = previousUnitIndex(unitCount() - 1);
		for(int i = currentExp; i >= 0; --i) {
			if(unitAt(i) != null) {
				double v = convertSafe(units, unitAt(i), value);
				if(Math.abs(v) < KIBI && Math.abs(v) >= 1) {
					return unitAt(i);
				}
			}
		}
		return units;
	}

	/**
	 * Formatting a given raw value using the most appropriate
	 * lower bounded log format.
	 */
	@Override
	public String format(NumberValue value, Literal units, int precision) {
		// Repeats the pickUnit scan but keeps the converted value, so the number is formatted in
		// the unit it picks.
		Literal unit = units;
		double v = value.doubleValue();
		int currentExp = previousUnitIndex(unitCount() - 1);
		for(int i = currentExp; i >= 0; --i) {
			if(unitAt(i) != null) {
				v = convertSafe(units, unitAt(i), value);
				if(Math.abs(v) < KIBI && Math.abs(v) >= 1) {
					unit = unitAt(i);
					break;
				}
			}
		}
		return AbstractConverter.formatValue(unit == units ? value.doubleValue() : v, unit, precision);
	}
}
