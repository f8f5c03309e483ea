/*
 * Bounds an Angle to latitudes from -90 to 90, labelled N for positive and S for negative, and
 * rechecks the range in setValue.
 */
package ca.syberia.geo;

public class Latitude extends Angle{

	public Latitude(double decimalValue)
	throws IllegalArgumentException{
		super(decimalValue, -90.0, 90.0, "N", "S");
	}

	public Latitude(double degrees, double minutes, double seconds)
	throws IllegalArgumentException{
		super(degrees, minutes, seconds, -90.0, 90.0, "N", "S");
	}

	public Latitude(Latitude rhs){
		super(rhs);
	}

	@Override
	public void setValue(double value)
	throws IllegalArgumentException{
		// The bounds are checked before super.setValue is called, so an out-of-range value leaves
		// the stored value unchanged.
		if(value > getMaximum() || value < getMinimum()){
			throw new IllegalArgumentException("Latitude value must lie between 90 S and 90 N.");
		}
		super.setValue(value);
	}

	public static String formatLatitude(double newValue){
		return new Latitude(newValue).toString();
	}

	@Override
	public Object clone(){
		return super.clone();
	}
}
