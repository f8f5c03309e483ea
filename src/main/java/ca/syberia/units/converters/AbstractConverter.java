package ca.syberia.units.converters;

import ca.syberia.schema.HtmlEntities;
import ca.syberia.schema.Literal;
import ca.syberia.schema.NumberValue;
import ca.syberia.util.Log;
import ca.syberia.util.Platform;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Arrays;

/**
 * An abstract base class for most of the converter implementations.
 * <p>
 * Subclasses pass an array of units and an array of matching conversion
 * factors to the constructor.  Units which do not appear are represented
 * by a <code>null</code> value in the units array.</p>
 * <p>
 * Conversions from one unit to another are made by taking the conversion
 * factor for the current units divided by the conversion factor for the
 * new units and multiplying that by the value.</p>
 * 
 *
 */
abstract class AbstractConverter implements Converter {
	//
	//---- Static Fields ---->
	//
	/**
	 * The exponent separator is read once, when the class loads. It stays at "E" on GNU libgcj or
	 * when the lookup fails.
	 */
	private static final String exponentSeparator;
	//
	//---- Static Constructor ---->
	//
	static {
		String exponent = "E";
		if(!Platform.isGnuLibgcj()) {
			NumberFormat f = NumberFormat.getInstance();
			if(f instanceof DecimalFormat) {
				DecimalFormatSymbols syms = ((DecimalFormat)f).getDecimalFormatSymbols();
				try {
					// getExponentSeparator is found by reflection, so the class still loads where
					// that method is absent. Any failure keeps "E".
					Method gmeth = syms.getClass().getMethod("getExponentSeparator", (Class[])null);
					if(gmeth != null) {
						String result = (String)gmeth.invoke(syms, (Object[])null);
						if(result != null) {
							exponent = result;
						}
					}
				}
				catch(Exception ignore) {
					// keep the default exponent separator
				}
			}
		}
		exponentSeparator = exponent;
	}
	//
	//---- Fields ---->
	//
	private final double[] factors;
	
	/**
	 * Parallel to factors: units[i] converts with factors[i], and null marks an unused slot.
	 */
	private final Literal[] units;
	//
	//---- Constructor ---->
	//
	/**
	 * Constructs a converter using the specified factors and units.
	 * Units which do not appear are represented by a <code>null</code>
	 * value in the units array.
	 * 
	 * @param factors the conversion factors
	 * @param units   the units matching the factors
	 */
	protected AbstractConverter(double[] factors, Literal[] units) {
		// Both arrays are kept without copying. Subclasses pass shared static factor arrays, which
		// must therefore never be modified.
		this.factors = factors;
		this.units = units;
	}
	//
	//---- Utility accessors ---->
	//
	/**
	 * Returns the array of units suffixes of value which are
	 * understood by the output method.
	 * 
	 * @return the array of current suffixes
	 */
	public final Literal[] getUnits() {
		// Returns the internal array itself; callers must not write into it.
		return units;
	}
	
	protected final Literal unitAt(int index) {
		return units[index];
	}
	
	protected final int unitCount() {
		return units.length;
	}
	/**
	 * Returns the conversion factor at the given index.
	 * 
	 * @param i the array index
	 * @return the factor
	 */
	protected double factorAt(int i) {
		return factors[i];
	}
	//
	//---- Implementation: Converter ---->
	//
	/**
	 * Returns the appropriate string suffix to represent the unit
	 * of <code>value</code>.
	 * 
	 * @param value the value to use to pick a suitable unit
	 * @param units the preexisting unit of <code>value</code>
	 * 
	 * @return the suggested unit
	 */
	public Literal pickUnit(NumberValue value, Literal units) {
		// Index 0 holds the converted value as a Double and index 1 the chosen unit.
		Object[] objects = pickUnitAndValue(value, units);
		return (Literal)objects[1];
	}

	/**
	 * Returns a string representation of the <code>value</code>
	 * which has a sign, a decimal part, an exponent, and units.
	 * 
	 * @param value     the value to format as a string
	 * @param units     the preexisting unit of <code>value</code>
	 * @param precision the number of decimals to show
	 * 
	 * @return the formatted string
	 */
	public String format(NumberValue value, Literal units, int precision) {
		Object[] objects = pickUnitAndValue(value, units);
		return formatValue(((Double)objects[0]).doubleValue(), (Literal)objects[1], precision);
	}

	private Object[] pickUnitAndValue(NumberValue value, Literal units) {
		// The given unit is kept when Double.toString of the value has its separator at index 0 to
		// 2 and no exponent, as in "12.5". Otherwise units are tried from smallest to largest. For
		// example, 1500 seconds as a time is "1500.0", so the search runs. Nanoseconds through
		// milliseconds are skipped for an exponent or a long integer part, and minutes gives
		// "25.0", so 25 minutes is chosen.
		double raw = value.doubleValue();
		double converted = raw;
		String rawAsString = Double.toString(raw);
		int decimal = rawAsString.indexOf('.');
		int exp = rawAsString.indexOf(exponentSeparator);
		Literal unit = units;
		// Double.toString switches to exponent form below 1e-3 and at or above 1e7, so such values
		// always trigger the search.
		if(decimal < 0 || decimal > 2 || exp > 0) {
			for(int i = nextUnitIndex(0); i < this.units.length ; ++i) {
				// The skip uses ==, so an equal but distinct unit object is still converted, with
				// a factor ratio of 1.
				if(this.units[i] == null || this.units[i] == units) {
					continue;
				}
				converted = convertSafe(units, this.units[i], value);
				String convertedAsString = Double.toString(converted);
				int atDecimal = convertedAsString.indexOf('.');
				int atExp = convertedAsString.indexOf(exponentSeparator);
				// The last present unit accepts any integer length, but never an exponent form.
				if((atDecimal > -1 && atDecimal < 3) || isLastUnit(i)) {
					if(atExp < 0) {
						unit = this.units[i];
						break;
					}
				}
			}
		}
		return new Object[] { new Double(unit == units ? raw : converted), unit };
	}
	
	/**
	 * True when no non-null unit follows the index.
	 */
	private boolean isLastUnit(int index) {
		if(index == units.length - 1) {
			return true;
		}
		for(int i = index + 1; i < units.length; ++i) {
			if(units[i] != null) {
				return false;
			}
		}
		return true;
	}
	
	static String formatValue(double value, Literal unit, int precision) {
		// Rounds half-up through new BigDecimal(double), which uses the exact binary value. So
		// 2.675 at precision 2 gives 2.67. NaN or an infinite value makes the BigDecimal
		// constructor throw NumberFormatException.
		value = roundTo(value, precision);
		String number = Double.toString(value);
		if(number.length() > 0) {
			// Pads or trims the fraction to exactly precision digits; an exponent form is left as
			// is. For example, 2.5 gives "2.500" at precision 3, and 2.5 rounds to 3.0, shown as
			// "3", at precision 0.
			if(number.indexOf(exponentSeparator) == -1) {
				int decimals = number.length() - number.indexOf('.') - 1;
				if(decimals < precision) {
					char[] zeros = new char[precision - decimals];
					Arrays.fill(zeros, '0');
					number = number + new String(zeros);
				}
				else if(decimals > precision) {
					number = number.substring(0, number.length() - (decimals - precision));
				}
				// At precision 0 the trimming leaves a bare separator, which is dropped.
				if(number.charAt(number.length() - 1) == '.') {
					number = number.substring(0, number.length() - 1);
				}
			}
		}
		// A unit missing from HtmlEntities adds no suffix.
		return number + HtmlEntities.getInstance().lookupOrDefault(unit, "");
	}
	//
	//---- Utility ---->
	//
	protected double convertSafe(Literal units, Literal currentUnits, NumberValue value) {
		// A failed conversion is logged and reported as 0, so callers cannot tell it apart from a
		// real zero.
		try {
			return convert(units, currentUnits, value);
		}
		catch(UnitConversionException x) {
			if(Log.isErrorEnabled()) {
				Log.error(this, 1, "This should never happen because the units were " +
					"chosen from the converters themselves", x);
			}
		}
		return 0;
	}
	
	protected static double roundTo(double value, int precision) {
		return roundTo(new BigDecimal(value), precision).doubleValue();
	}
	
	protected static BigDecimal roundTo(BigDecimal number, int precision) {
		return number.setScale(precision, BigDecimal.ROUND_HALF_UP);
	}
	/**
	 * Returns the value of <code>given</code> converted to the
	 * <code>to</code> unit.
	 * 
	 * @param from the unit of <code>given</code>
	 * @param to the unit to convert <code>given</code>
	 * @param given the value to be converted
	 * 
	 * @return <code>given</code> converted to the <code>to</code> unit
	 */
	public double convert(Literal from, Literal to, NumberValue given) throws UnitConversionException {
		// Value times the factor ratio. For example, 250 milliseconds to seconds is 1e-3 / 1 * 250
		// = 0.25. Both units must be in this converter's array, or indexOf throws.
		double currentFactor = factorOf(from);
		double destFactor = factorOf(to);
		return currentFactor / destFactor * given.doubleValue();
	}
	
	protected final double factorOf(Literal x) throws UnitConversionException {
		return factors[indexOf(x)];
	}
	/**
	 * Returns the index of the next non-null unit in the <code>units</code>
	 * array, starting at <code>start</code>.
	 * 
	 * @return the next index in the <code>units</code> array, or -1
	 */
	protected final int nextUnitIndex(int start) {
		for(int i = start; i < units.length; i++) {
			if(units[i] != null) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Returns -1 when no unit is present at or below start.
	 */
	protected final int previousUnitIndex(int start) {
		for(int i = start; i >= 0; --i) {
			if(units[i] != null) {
				return i;
			}
		}
		return -1;
	}
	/**
	 * Returns the index of the specified unit in the <code>units</code>
	 * array.
	 * 
	 * @param unit the unit to look for
	 * @throws UnitConversionException if the unit is not present
	 * 
	 * @return the index of the specified unit in the <code>units</code> array
	 */
	protected final int indexOf(Literal unit) throws UnitConversionException {
		// Matches by equals and the first hit wins. A null unit matches nothing and then fails on
		// toString with a NullPointerException.
		for(int i = 0; i < units.length; i++) {
			if(units[i] != null && units[i].equals(unit)) {
				return i;
			}
		}
		throw new UnitConversionException(unit.toString());
	}
}
