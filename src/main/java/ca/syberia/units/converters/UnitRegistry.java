package ca.syberia.units.converters;

import ca.syberia.schema.Literal;
import ca.syberia.schema.NumberValue;

import java.util.HashMap;
import java.util.Map;

/**
 * A singleton registry which contains the {@link Converter}s used to convert
 * numbers from one unit to another.  Units without a registered converter
 * are handled by an {@link IdentityConverter}.
 * 
 */
public class UnitRegistry {

	//
	// ---- Fields ---->
	//
	private static final UnitRegistry INSTANCE = new UnitRegistry();
	/**
	 * Fallback for pickUnit and format only; convert has no fallback.
	 */
	private static final Converter DEFAULT_CONVERTER = new IdentityConverter();

	/**
	 * Keyed by single unit. A unit listed by two converters maps to whichever was registered last.
	 */
	private final Map<Literal, Converter> converters = new HashMap<Literal, Converter>();

	/**
	 * Constructor to ensure singleton.
	 */
	private UnitRegistry() {
		// Registration order decides which converter owns any unit listed twice.
		register(new FrequencyConverter());
		register(new PressureConverter());
		register(new TimeConverter());
		register(new DistanceConverter());
		register(new VolumeConverter());
		register(new MassConverter());
		register(new BinaryPrefixConverter());
		register(new SingleUnitConverter());
		register(new DimensionlessConverter());
		register(new AngleConverter());
	}

	/**
	 * Registers a {@link Converter} for the units it handles.
	 * 
	 * @param converter the converter to register
	 */
	private void register(Converter converter) {
		Literal[] units = converter.getUnits();
		for(int i = 0; i < units.length; ++i) {
			// Null slots mark unused positions in a converter's unit array and are never mapped.
			if(units[i] != null) {
				converters.put(units[i], converter);
			}
		}
	}

	/**
	 * Returns the appropriate units to represent the current value. For example, this
	 * may change seconds to minutes or hours.
	 * 
	 * @param value the value to represent
	 * @param units the preexisting units of <code>value</code>
	 * 
	 * @return the suggested units
	 */
	public static final Literal pickUnit(NumberValue value, Literal units) {
		Converter converter = converterFor(value, units);
		return converter.pickUnit(value, units);
	}

	/**
	 * Formats the current value as a string with the given precision.
	 * 
	 * @param value     the value to format as a string
	 * @param units     the preexisting units of <code>value</code>
	 * @param precision the number of decimals to show
	 * 
	 * @return the formatted string
	 */
	public static final String format(NumberValue value, Literal units, int precision) {
		Converter converter = converterFor(value, units);
		return converter.format(value, units, precision);
	}

	private static Converter converterFor(NumberValue value, Literal units) {
		// A null unit is refused outright instead of falling back to the identity converter.
		if(units != null) {
			Converter converter = (Converter)INSTANCE.converters.get(units);
			if(converter == null) {
				return DEFAULT_CONVERTER;
			}
			return converter;
		}
		else {
			throw new IllegalArgumentException("Must specify units for " + value);
		}
	}

	public static double convert(NumberValue value, Literal from, Literal to) throws UnitConversionException {
		if(from != null) {
			// Equal units return early, so a unit without a converter converts only to itself.
			if(from.equals(to)) {
				return value.doubleValue();
			}
			else {
				// Unlike pickUnit and format, an unknown from unit throws here.
				Converter converter = (Converter)INSTANCE.converters.get(from);
				if(converter == null) {
					throw new UnitConversionException("Unknown units: " + from + " for " + value);
				}
				return converter.convert(from, to, value);
			}
		}
		else {
			throw new IllegalArgumentException("Must specify units to convert from for " + value);
		}
	}
}
