package ca.syberia.util;

/**
 * Tracks the exponents of the base units (m, V, A, counts, s, rtHz) as units
 * are multiplied and divided, and formats the result as a numerator and a
 * denominator.
 */
public class Units
{
    private static final String EMPTY = "";

    // For each basic unit, the exponent is tracked for
    // easy calculations when units are multiplied/divided.
    // For example, dividing by "s" twice makes secondExponent -2.
    private int meterExponent = 0, voltExponent = 0, ampExponent = 0, countExponent = 0;
    private int secondExponent = 0, rtHzExponent = 0;

    // The constant names for each unit that can be individually specified.
    public static final String METER = "m", VOLT = "V", AMP = "A", COUNTS = "counts", 
                                        SECOND = "s", RT_HZ = "rtHz";

    // The constant names for a selected set of commonly used composite units.
    public static final String METER_PER_SECOND = "m/s", METER_PER_SECOND_SQUARED = "m/s^2";
    /**
     * Names must match exactly after trimming, spaces included: "m/s rtHz" is recognized but "m /
     * s" is not. METER_PER_SQRT_HZ changes the same rtHz exponent as RT_HZ.
     */
    public static final String VOLT_PER_RT_HZ = "V/rtHz", METER_PER_SQRT_HZ = "m/sqrt Hz";
    public static final String METER_PER_SECOND_RT_HZ = "m/s rtHz"; 
    public static final String METER_PER_SECOND_SQUARED_RT_HZ = "m/s^2 rtHz";
    public static final String VOLT_PER_METER = "V/m", VOLT_SECOND_PER_METER = "V s/m";
    public static final String VOLT_SECOND_SQUARED_PER_METER = "V s^2/m", METER_PER_AMP = "m/A";
    public static final String METER_PER_SECOND_PER_AMP = "m/s A", METER_PER_SECOND_SQUARED_PER_AMP = "m/s^2 A";
    public static final String COUNTS_PER_RT_HZ = "counts/rtHz";
    public static final String COUNTS_PER_METER = "counts/m", COUNTS_SECOND_PER_METER = "counts s/m";
    public static final String COUNTS_SECOND_SQUARED_PER_METER = "counts s^2/m", COUNTS_PER_VOLT = "counts/V";
    
    /**
     * Creates a dimensionless quantity.
     */
    public Units()
    {
    }
    
    /**
     * Creates units from one of the base or composite unit names.
     * 
     * @param unitName Units to use.
     * @throws UnitException If the unit name is not known.
     */
    public Units(String unitName) throws UnitException
    {
        // A null name throws NullPointerException and an unknown one throws UnitException.
        multiplyBy(unitName);
    }
    
    /**
     * Only surrounding whitespace is trimmed. An unrecognized name throws before any exponent
     * changes.
     */
    public void multiplyBy(String unitName) throws UnitException
    {
        String unit = unitName.trim();
        applyUnit(unit, 1);
        normalizeRtHz();
    }
    
    /**
     * Same as multiplyBy with every change negated: new Units("m/s") followed by divideBy("s")
     * gives m / s^2.
     */
    public void divideBy(String unitName) throws UnitException
    {
        String unit = unitName.trim();
        applyUnit(unit, -1);
        normalizeRtHz();
    }
   
    public Units(Units other) {
        this.meterExponent = other.meterExponent;
        this.voltExponent = other.voltExponent;
        this.ampExponent = other.ampExponent;
        this.countExponent = other.countExponent;
        this.secondExponent = other.secondExponent;
        this.rtHzExponent = other.rtHzExponent;
    }

    /**
     * Base names are checked before composite names.
     */
    private void applyUnit(String unit, int power) throws UnitException
    {
        if (applyBaseUnit(unit, power)) {
            return;
        }
        if (!applyDerivedUnit(unit, power)) {
            throw new UnitException("Units " + unit + " were not factorable.");
        }
    }

    private boolean applyBaseUnit(String unit, int power)
    {
        if (Units.METER.equals(unit)) {
            meterExponent += power;
        } else if (Units.VOLT.equals(unit)) {
            voltExponent += power;
        } else if (Units.AMP.equals(unit)) {
            ampExponent += power;
        } else if (Units.COUNTS.equals(unit)) {
            countExponent += power;
        } else if (Units.SECOND.equals(unit)) {
            secondExponent += power;
        } else if (Units.RT_HZ.equals(unit)) {
            rtHzExponent += power;
        } else {
            return false;
        }
        return true;
    }
    
    /**
     * Everything after the slash belongs to the denominator, so "m/s^2 A" means m / (s^2 A) and "V
     * s/m" means V s / m.
     */
    private boolean applyDerivedUnit(String unit, int power)
    {
        if (unit.equals(Units.METER_PER_SECOND)) {
            meterExponent += power;
            secondExponent -= power;
        } else if (unit.equals(Units.METER_PER_SECOND_SQUARED)) {
            meterExponent += power;
            secondExponent -= 2 * power;
        } else if (unit.equals(Units.VOLT_PER_RT_HZ)) {
            voltExponent += power;
            rtHzExponent -= power;
        } else if (unit.equals(Units.METER_PER_SQRT_HZ)) {
            meterExponent += power;
            rtHzExponent -= power;
        } else if (unit.equals(Units.METER_PER_SECOND_RT_HZ)) {
            meterExponent += power;
            secondExponent -= power;
            rtHzExponent -= power;
        } else if (unit.equals(Units.METER_PER_SECOND_SQUARED_RT_HZ)) {
            meterExponent += power;
            secondExponent -= 2 * power;
            rtHzExponent -= power;
        } else if (unit.equals(Units.VOLT_PER_METER)) {
            voltExponent += power;
            meterExponent -= power;
        } else if (unit.equals(Units.VOLT_SECOND_PER_METER)) {
            voltExponent += power;
            secondExponent += power;
            meterExponent -= power;
        } else if (unit.equals(Units.VOLT_SECOND_SQUARED_PER_METER)) {
            voltExponent += power;
            secondExponent += 2 * power;
            meterExponent -= power;
        } else if (unit.equals(Units.METER_PER_AMP)) {
            meterExponent += power;
            ampExponent -= power;
        } else if (unit.equals(Units.METER_PER_SECOND_PER_AMP)) {
            meterExponent += power;
            ampExponent -= power;
            secondExponent -= power;
        } else if (unit.equals(Units.METER_PER_SECOND_SQUARED_PER_AMP)) {
            meterExponent += power;
            ampExponent -= power;
            secondExponent -= 2 * power;
        } else if (unit.equals(Units.COUNTS_PER_RT_HZ)) {
            countExponent += power;
            rtHzExponent -= power;
        } else if (unit.equals(Units.COUNTS_PER_METER)) {
            countExponent += power;
            meterExponent -= power;
        } else if (unit.equals(Units.COUNTS_SECOND_PER_METER)) {
            countExponent += power;
            secondExponent += power;
            meterExponent -= power;
        } else if (unit.equals(Units.COUNTS_SECOND_SQUARED_PER_METER)) {
            countExponent += power;
            secondExponent += 2 * power;
            meterExponent -= power;
        } else if (unit.equals(Units.COUNTS_PER_VOLT)) {
            countExponent += power;
            voltExponent -= power;
        } else {
            // Unit not recognized.
            return false;
        }
        return true;
    }

    /**
     * Resets a quantity to dimensionless.
     */
    public void reset()
    {
        meterExponent = 0; voltExponent = 0; ampExponent = 0; countExponent = 0;
        secondExponent = 0; rtHzExponent = 0;
    }
    

    /**
     * Determines if two Units represent the same underlying quantity, that is,
     * if all their base unit exponents are equal.
     * 
     * @param otherObj Second unit to compare.
     * @return true if the two Units represent the same quantity. 
     */
    @Override
    public boolean equals(Object otherObj)
    {
        // Only exponents are compared, so "m/s" multiplied by "s" equals "m".
        if (!(otherObj instanceof Units)) {
            return false;
        }
        Units other = (Units)otherObj;
        return this.meterExponent == other.meterExponent &&
            this.voltExponent == other.voltExponent && this.ampExponent == other.ampExponent &&
            this.countExponent == other.countExponent && this.secondExponent == other.secondExponent &&
            this.rtHzExponent == other.rtHzExponent;
    }

    @Override
    public int hashCode()
    {
        // This stays consistent with equals, but different units can collide: "m/s" and the
        // dimensionless quantity both hash to 0.
        int hash = meterExponent + voltExponent + ampExponent + countExponent +
                    secondExponent + rtHzExponent;
        return hash;
    }
    /**
     * Returns the units with positive powers before and negative powers after
     * a slash; for example, "V / m".
     * 
     * @return Pretty representation of the units.
     */
    @Override
    public String toString() 
    {
        // Numerator order is V, A, counts, m, then s and rtHz. multiplyBy and divideBy already
        // normalize rtHz, so the normalizing in formatTimeTerms leaves equals and hashCode as they
        // were. "m/s^2" prints as "m / s^2".
        String start = joinNonEmpty( new String[]{
            formatPower(voltExponent, VOLT, true).trim(), 
            formatPower(ampExponent, AMP, true).trim(), 
            formatPower(countExponent, COUNTS, true).trim(), 
            formatPower(meterExponent, METER, true).trim(),
            formatTimeTerms(true).trim() } );

        String[] denominator = new String[5];
        denominator[0] = formatPower(voltExponent, VOLT, false).trim();
        denominator[1] = formatPower(ampExponent, AMP, false).trim();
        // The counts term in the denominator is singular: "m / count", "m / count^2"
        denominator[2] = formatPower(countExponent, dropLastChar(COUNTS), false).trim();
        denominator[3] = formatPower(meterExponent, METER, false).trim();
        denominator[4] = formatTimeTerms(false).trim();
        String end = joinNonEmpty(denominator);

        // No terms gives "", a denominator alone gives a form like "1 / s", and a numerator alone
        // has no slash.
        if (start.trim().length() == 0 && end.trim().length() == 0) {
            return EMPTY;
        } else if (start.trim().length() == 0 && end.trim().length() > 0) {
            return "1 / " + end.trim();
        } else if (start.trim().length() > 0 && end.trim().length() == 0) {
            return start.trim();
        } else {
            return start.trim() + " / " + end.trim();
        }
    }
    
    private String dropLastChar(String str)
    {
        String stripped = str.trim();
        if (stripped.length() == 0) {
            return EMPTY;
        }
        return stripped.substring(0, stripped.length() - 1);
    }
    
    
    /**
     * Empty terms are skipped and the rest are separated by single spaces.
     */
    private String joinNonEmpty(String[] inputs)
    {
        String result = EMPTY;
        for (String nextStr: inputs) {
            if (nextStr.length() != 0) {
                result = result + nextStr + " ";
            }
        }
        return result.trim();
    }
    
    
    // Formats the seconds and rtHz terms, after normalizing the rtHz exponent.
    private String formatTimeTerms(boolean displayPositives)
    {
        normalizeRtHz();
        String formatted = EMPTY + formatPower(secondExponent, SECOND, displayPositives) + " ";
        return (formatted + formatPower(rtHzExponent, RT_HZ, displayPositives)).trim();
    }
    
    
    // An rtHz exponent beyond +/-1 is folded into the seconds exponent (rtHz^2 = 1/s),
    // leaving an rtHz exponent of 0 for even values and the sign for odd values.
    private void normalizeRtHz()
    {
        // Java division truncates toward zero, so both signs work out: rtHz^3 becomes s^-1 rtHz
        // and rtHz^-3 becomes s rtHz^-1. Exponents of -1, 0 and 1 are left alone.
        if (Math.abs(rtHzExponent) > 1) {
            if (rtHzExponent % 2 == 0) {
                secondExponent -= rtHzExponent/2;
                rtHzExponent = 0;
            } else {
                int sign = 1;
                if (rtHzExponent < 0) {
                    sign = -1;
                }
                secondExponent -= rtHzExponent / 2;
                rtHzExponent = sign;
            }
        }
    }
    
    
    /**
     * The sign is never printed; the caller places the term by its sign. formatPower(-2, "s",
     * false) gives "s^2", and an exponent of magnitude 1 gives the bare symbol.
     */
    private String formatPower(int powerVal, String symbol, boolean displayPositives)
    {
        // Cases:
        // (1) powerVal > 0 && displayPositives -> string format is returned.
        // (2) powerVal < 0 && !displayPositives -> power without its sign is printed.
        // (3) otherwise -> empty string.
        if ((powerVal > 0 && displayPositives) ||(powerVal < 0 && !displayPositives)) {
            if (Math.abs(powerVal) > 1) {
                return symbol + "^" + Math.abs(powerVal);
            } else {
                return symbol;
            }
        } else {
            return EMPTY;
        }
    }
}
