package ca.syberia.geo;

import ca.syberia.util.PrintfFormat;

import java.text.ParseException;

/**
 * Represents an angle (geometric or geographic).
 * An instance holds the labels used for positive and negative values and a numeric value measured in degrees
 * with decimal precision suitable for computation.
 * This class can be used for Latitude and Longitude using "N", "W", "E", "S" as positive and negative labels.
 * <p>An instance of this class is always in the format ddd.dddd
 * <p><i>When wrapping is enabled, values are normalized into the range starting at the minimum and spanning 360 degrees.</i>
 */

public class Angle implements Cloneable {
    private static final double DEFAULT_MAXIMUM = 360;
    private static final double DEFAULT_MINIMUM = 0;
    /** When true, values set on this angle are normalized into its range; otherwise they are kept as given. */
private boolean wrap = true;

    private String positiveLabel = "N";
    private String negativeLabel = "S";

    // Angle values in degrees.
    private double value = DEFAULT_MINIMUM;
    private double minimum = DEFAULT_MINIMUM;
    private double maximum = DEFAULT_MAXIMUM;

    /**
     * Creates an instance of this class with the specified value.
     * @param value of the angle in degrees (e.g. ddd.dddd)
     * @param minimum The lowest value valid for this range
     * @param maximum Either the highest range value valid for this range or the value that makes a cut-off edge.
     * @param positiveLabel label used when the angle is positive (e.g. "N", "E", etc.)
     * @param negativeLabel label used when the angle is negative (e.g. "S", "W", etc.)
     */
    public Angle(double value, double minimum, double maximum, String positiveLabel, String negativeLabel) {
        // The range is set first because setValue normalizes against the current minimum.
        this(minimum, maximum, positiveLabel, negativeLabel);
        setValue(value);
    }

    /**
     * Creates an instance of this class with the specified value.
     * @param deg the angle in degrees (e.g. ddd)
     * @param min the angle in minutes (with decimal)
     * @param sec the angle in seconds (with decimal)
     * @param minimum The lowest value valid for this range
     * @param maximum Either the highest range value valid for this range or the value that makes a cut-off edge.
     * @param positiveLabel label used when the angle is positive (e.g. "N", "E", etc.)
     * @param negativeLabel label used when the angle is negative (e.g. "S", "W", etc.)
     * @throws IllegalArgumentException if the parameters are not all of the same sign
     */
    public Angle(double deg, double min, double sec, double minimum, double maximum, String positiveLabel, String negativeLabel) throws IllegalArgumentException {
        this(minimum, maximum, positiveLabel, negativeLabel);
        setDms(deg, min, sec);
    }

    /**
     * Creates an instance with the given range and labels, leaving the value at its default.
     * @param minimum
     * @param maximum
     * @param positiveLabel
     * @param negativeLabel
     */
    public Angle(double minimum, double maximum, String positiveLabel, String negativeLabel) {
        this.positiveLabel = positiveLabel;
        this.negativeLabel = negativeLabel;
        setMinimum(minimum);
        setMaximum(maximum);
    }

    /* Creates a new Angle instance from all the parameters of other.
    */
    public Angle(Angle other) {
        this(other.getValue(), other.getMinimum(), other.getMaximum(), other.getPositiveLabel(), other.getNegativeLabel());
        // The value is set again once the copied setting is in place, so it is normalized only if that setting wraps.
        setWrap(other.getWrap());
        setValue(other.getValue());
    }

    /** Creates an instance of this class with the specified value.
     * @param value the angle in decimal degrees (e.g. ddd.dddd)
     * @param minimum The lowest value valid for this range
     * @param maximum Either the highest range value valid for this range or the value that makes a cut-off edge.
     */
    public Angle(double value, double minimum, double maximum) {
        setMinimum(minimum);
        setMaximum(maximum);
        setValue(value);
    }


    /**
     * Sets the value of current object
     * @param v The value of the angle, or any other number perhaps one that is out of range and therefore must be normalized.
     */
    public void setValue(double v) throws IllegalArgumentException {
        value = v;

        if (getWrap()) {
            value = normalize(v);
        }
    }

    /**
     * Sets the angle from degrees, minutes and seconds.
     * @param deg the angle in decimal degrees (e.g. ddd)
     * @param min the angle in minutes (dd)
     * @param sec the angle in seconds (dd.dd)
     * @throws IllegalArgumentException
     */
    public void setDms(double deg, double min, double sec) throws IllegalArgumentException {
        // Zero matches either sign, so (0, -30, 0) is accepted. Mixed signs are refused because
        // each part is added as given: (-45, 30, 0) would give -44.5 instead of -45.5.
        if (!((deg <= 0 && min <=0 && sec <=0) || (deg >= 0 && min >=0 && sec >= 0)))
            throw new IllegalArgumentException("LatLongConverter: all parameters not the same sign.");

        double dec = 0.0;

        // For example, (45, 30, 36) gives 45 + 0.5 + 0.01 = 45.51, and the same parts all negative
        // give -45.51.
        dec = deg + min/60.0 + sec/3600.0;
        setValue(dec);
    }

    /**
     * Sets the angle to a specified value.
     * @param dec the angle in decimal degreees (e.g. dd.dddd)
     */
    public void setDecimalDegrees(double dec) {
        setValue(dec);
    }


    /** Formats this value as per the given AngleFormat */
    public String format(AngleFormat f) throws ParseException {
        return f.format(getValue());
    }

    /**
     * Returns the text description of this object. (e.g. dd.dddd N ).
     * Override the Object implementation.
     * @return the text description of this object.
     */
    public String toString() {
        return toDecimalString();
    }

    /**
     * Returns the absolute value followed by the label (e.g. dd.dddd N).
     * @return the text description of this object.
     */
    public String toDecimalString() {
        PrintfFormat fmt = new PrintfFormat("%0.4f");

        String text = fmt.format(Math.abs(getValue())) + " ";

        // Zero takes the positive label.
        if (getValue() < 0)
            return text + negativeLabel;
        else
            return text + positiveLabel;
    }

    /** Returns a string representation of the DMS of this Angle */
    public String toDmsString() {
        String text = "" + getDegrees();
        text = text + "\u00B0 " + getMinutes();
        // Seconds are floored but stay a double, so they print with a decimal part. For a negative
        // angle every part carries a minus sign, and flooring moves the seconds away from zero.
        text = text + "' " + Math.floor(getSeconds()) + "''";
        return text;
    }

    /** Returns the value of the angle in decimal degrees. */
    public double getValue() {
        return value;
    }

    /**
     * Returns the degrees component of the angle.
     * @return the degrees component of the angle
     */
    public int getDegrees() {
        if (value < 0) {
            // This truncates toward zero instead of flooring, so -45.51 gives -45, and the sign
            // matches that of the minutes and seconds.
            return -(int)Math.floor(Math.abs(value));
        } else {
            return (int)Math.floor(Math.abs(value));
        }
    }

    /**
     * Returns the minutes component of the angle.
     * @return the minutes component of the angle
     */
    public int getMinutes() {
        double mins = Math.abs(getFractionalMinutes());
        if (value < 0) {
            return (int)-Math.floor(mins);
        } else {
            return (int)Math.floor(mins);
        }
    }

    /**
     * Returns the minutes component of the angle, including the fractional part.
     * @return the minutes component of the angle, including the fractional part
     */
    public double getFractionalMinutes() {
        double mins = Math.abs(value);
        // The fraction of the absolute degrees is multiplied by 60, and the sign of the value is
        // restored below: 45.51 gives about 30.6, and -45.51 gives about -30.6.
        mins = 60.0 * Math.abs(mins - Math.floor(mins));
        if (value < 0) {
            return -mins;
        } else {
            return mins;
        }
    }

    /**
     * Returns the seconds component of the angle.
     * @return the seconds component of the angle
     */
    public double getSeconds() {
        double secs = Math.abs(getFractionalMinutes());
        // This is the same step one level down: about 30.6 minutes leaves about 36 seconds.
        // Floating-point error may leave a whole value just below the integer.
        secs = 60.0 * Math.abs(secs - Math.floor(secs));
        if (value < 0) {
            return -secs;
        } else {
            return secs;
        }
    }

    /** Returns the minimum value of this Angle within a range. */
    public double getMinimum() {
        return minimum;
    }

    /** Sets the minimum value of this Angle */
    public void setMinimum(double v) {
        minimum = v;
    }

    /** Returns the maximum value of this Angle within a range. */
    public double getMaximum() {
        return maximum;
    }

    /** Sets the maximum value of this Angle */
    public void setMaximum(double v) {
        maximum = v;
    }

    /** Normalize an angle to within this Angle range.*/
    public double normalize(double v) {
        // Values already in [minimum, maximum) are returned as given, with the maximum itself
        // excluded.
        if (v >= getMinimum() && v < getMaximum()) {
            return v;
        }
        else {
            // Outside the range, the value is reduced into a span of 360 degrees starting at the
            // minimum, and the maximum plays no part. With minimum -180, 190 gives (370 % 360) -
            // 180 = -170, and -190 gives -10 + 360 - 180 = 170.
            double value = (v - getMinimum()) % 360.0;
            // % keeps the sign of the dividend, so a negative remainder is lifted by 360. A
            // remainder of exactly 0 becomes 360 and the next line brings it back to 0, so minimum
            // + 360 maps to the minimum.
            if (value <= 0.0) value += 360.0;
            if (value >= 360.0) value -= 360.0;

            value += getMinimum() ;

            return value;
        }
    }

    /**
     * Returns the minimal distance (+/- 180) from the this position and the other position.
     * @param other The other angle to measure the difference too.
     * @return Distance from this angle to the other angle. Negative distances indicate angles lower than the this angle.
     * @see #normalize
     */
    public double differenceTo(Angle other) {
        // Only the other value is normalized, into this angle's range. The result is folded into
        // [-180, 180]: going from 350 to 10 gives -340, which is reported as 20.
        double diff = normalize(other.getValue()) - getValue();

        if (diff > 180) diff -= 360.0;
        if (diff < -180) diff += 360.0;

        return diff;
    }

    /** Adds the other angle to this Angle instance (i.e. this + other) */
    public void add(Angle other) {
        add(other.getValue());
    }

    /* Adds a value in degrees to this Angle instance (i.e. this + v) */
    public void add(double v) {
        setValue(getValue() + v);
    }

    /** Subtracts the other angle from this Angle instance (i.e. this - other) */
    public void subtract(Angle other) {
        subtract(other.getValue());
    }

    /** Subtracts a value in degrees from this Angle instance (i.e. this - v) */
    public void subtract(double v) {
        setValue(getValue() - v);
    }


    /** Returns the label used for positive values.
     *  @return String with the label */
    public String getPositiveLabel() {
        return positiveLabel;
    }

    /** Returns the label used for negative values.
     *  @return String with the label */
    public String getNegativeLabel() {
        return negativeLabel;
    }

        /**
     * Returns true if angle is within the range.
     * @param v the angle in decimal degrees (e.g. ddd.dddd)
     * @return the result of the comparison
     */
    public boolean contains(double v) {
        // Normalize v in this instances range
        double d = normalize(v);

        // Unlike normalize, this counts the maximum as inside. For a range of -90 to 90, 100
        // normalizes to 100 and is rejected, while 270 normalizes to -90 and is accepted.
        if (d >= getMinimum() && d <= getMaximum())
	        return true;
        else
            return false;
    }

    /**
     * Returns true if angle is within the range.
     * @param a the angle to check
     * @return the result of the comparison
     */
    public boolean contains(Angle a) {
        return contains(a.getValue());
    }

    /** Returns the distance from the normalized value to the nearer of the range bounds. */
    public double distanceToBoundary(double v) {
        // Normalize v in this instances range
        double d = normalize(v);

        return Math.min(Math.abs(d - getMinimum()), Math.abs(d - getMaximum()));
    }

    /** Returns true if the argument Angle overlaps the current Angle */
    public boolean overlaps(Angle a) {
    	// Two ranges overlap when an end point of either one lies inside the other. Each check
    	// normalizes with the range that does the containing.
    	return contains(a.getMinimum()) || contains(a.getMaximum()) ||
               a.contains(getMinimum()) || a.contains(getMaximum());
    }


    public Object clone() {
        try {
            // A shallow copy is enough here, since the fields are primitives or immutable Strings.
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new UnsupportedOperationException("Clone should be supported!");
        }
    }
 

    /** @param w true to make the angle to wrap; False to make is clip.
    */
    public void setWrap(boolean w) {
        this.wrap = w;
        // Re-applying the value normalizes it at once when wrapping is turned on; turning wrapping
        // off leaves the value as it is.
        setValue(getValue());
    }

    /** Returns true if the angle is to wrap; false if not
    */
    public boolean getWrap() {
        return wrap;
    }

    public boolean equals(Object o)
    { 
        if(!(o instanceof Angle)) return false;

        Angle other = (Angle)o; 
        
        boolean eaf = getPositiveLabel().equals(other.getPositiveLabel());
        eaf = eaf && getNegativeLabel().equals(other.getNegativeLabel());
        // Values and bounds are compared with ==, so a NaN value never compares equal and 0.0
        // equals -0.0. Null labels on this angle cause a NullPointerException.
        eaf = eaf && getValue() == other.getValue();
        eaf = eaf && getWrap() == other.getWrap();
        eaf = eaf && getMaximum() == other.getMaximum();
        eaf = eaf && getMinimum() == other.getMinimum();

        return eaf; 
    }

    public int hashCode()
    {
        int h = (positiveLabel == null ? 0 : positiveLabel.hashCode());
        h = 31 * h + (negativeLabel == null ? 0 : negativeLabel.hashCode());
        h = 31 * h + hashOf(value);
        h = 31 * h + (wrap ? 1 : 0);
        h = 31 * h + hashOf(maximum);
        h = 31 * h + hashOf(minimum);
        return h;
    }

    /** Hashes a double so that 0.0 and -0.0, which compare equal, hash alike. */
    private static int hashOf(double v) {
        return Double.valueOf(v + 0.0).hashCode();
    }

    /**
    * Sets the label used for positive values.
    *
    * @param newPositiveLabel  the new positive Label
    */
    public void setPositiveLabel(String newPositiveLabel) {
        positiveLabel = newPositiveLabel;
    }

    /**
    * Sets the label used for negative values.
    *
    * @param newNegativeLabel  the new negative Label
    */
    public void setNegativeLabel(String newNegativeLabel) {
        negativeLabel = newNegativeLabel;
    }
}
