package ca.syberia.geo;

import java.text.NumberFormat;

/**
* This class represents a Latitude and Longitude pair.
* Latitude and Longtidues are expressed in signed degrees.
* Positives numbers represent N for latitude and E for longitude.
* Negative numbers represent S for latitude and W for longitude.
* Setting a value marks this object as changed.
*/
public class LatLong extends ca.syberia.util.observable.ObservableNode implements Cloneable
{
	/**
	 * Both fields default to the GeoPoint.UNSET coordinates, so a pair built without arguments
	 * reports isUnset.
	 */
	private double latitude =		GeoPoint.UNSET.getLatitudeDegrees();
	private double longitude =	GeoPoint.UNSET.getLongitudeDegrees();
	
	public void setLatitude(double latitude) {
		this.latitude = latitude;
		setChanged();
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
		setChanged();
	}

	/**
	* Instantiate a latitude/longitude pair.
	*/
	public LatLong()
	{
	}
	
	public LatLong(double latitude, double longitude)
	{
		setLatitude(latitude);
		setLongitude(longitude);
		// The setters mark the object changed, so this clears the flag and a newly built pair
		// starts unchanged.
		clearChanged();
	}
	
	public LatLong(LatLong latLong)
	{
		this(latLong.getLatitude(), latLong.getLongitude());
	}

	public double getLatitude()
	{
		return latitude;
	}
	
	public double getLongitude()
	{
		return longitude;
	}

	/**
	* Returns latitude
	* with no more than fractionDigits digits after the decimal.
	* @return latitude formatted to preferred number of digits.
	*/
	public String formatLatitude(int fractionDigits)
	{
		double latitude = getLatitude();
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(fractionDigits);
		StringBuffer coord = new StringBuffer();
		coord.append(nf.format(Math.abs(latitude)));
		coord.append(" ");
		// Only values above 0 get N, so exactly 0 is shown as S. NumberFormat follows the default
		// locale, so the decimal separator can vary, and trailing zeros are dropped: 45.5 prints
		// as 45.5.
		coord.append(latitude > 0 ? "N" : "S");
		return coord.toString();
	}
	
	public String formatLatitudeDefault()
	{
		double latitude = getLatitude();
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(4);
		StringBuffer coord = new StringBuffer();
		coord.append(nf.format(Math.abs(latitude)));
		coord.append(" ");
		coord.append(latitude > 0 ? "N" : "S");
		return coord.toString();
	}

	/** 
	* Returns longitude
	* with no more than fractionDigits digits after the decimal.
	*/
	public String formatLongitude(int fractionDigits)
	{
		double longitude = getLongitude();
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(fractionDigits);
		StringBuffer coord = new StringBuffer();
		coord.append(nf.format(Math.abs(longitude)));
		coord.append(" ");
		// Only values above 0 get E, so 0 is shown as W.
		coord.append(longitude > 0 ? "E" : "W");
		return coord.toString();
	}
	
	public String formatLongitudeDefault()
	{
		double longitude = getLongitude();
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(4);
		StringBuffer coord = new StringBuffer();
		coord.append(nf.format(Math.abs(longitude)));
		coord.append(" ");
		coord.append(longitude > 0 ? "E" : "W");
		return coord.toString();
	}
	
	public String formatCoordinates(int fractionDigits)
	{
		StringBuffer coord = new StringBuffer();
		coord.append(formatLatitude(fractionDigits));
		coord.append(" ");
		coord.append(formatLongitude(fractionDigits));
		return coord.toString();
	}
	
	public String formatCoordinatesDefault()
	{
		StringBuffer coord = new StringBuffer();
		coord.append(formatLatitudeDefault());
		coord.append(" ");
		coord.append(formatLongitudeDefault());
		return coord.toString();
	}

	/**
	* Is coordinates not set?
	*/
	public boolean isUnset()
	{
		// This is an exact comparison: both coordinates must equal the UNSET values.
		return getLatitude() == GeoPoint.UNSET.getLatitudeDegrees() &&
		getLongitude() == GeoPoint.UNSET.getLongitudeDegrees();
	}
	
	/**
	* Returns a shallow clone of this object.
	*/
	public Object clone()
	{
		try {
			// A shallow copy is enough for the coordinates, which are doubles.
			LatLong cloned = (LatLong)super.clone();
			return cloned;
		}
		catch( CloneNotSupportedException t )
		{
			throw new UnsupportedOperationException("Clone should be supported!");
		}
	}

	/**
	* Copy internal fields to a target instance of this class
	* and clear its changed status.
	* @param target object to receive a copy
	*/
	public void copyTo(LatLong target)
	{
		target.setLatitude(getLatitude());
		target.setLongitude(getLongitude());
		// This is cleared last because the two setters above mark the target changed.
		target.clearChanged();
	}

	/**
	* Two LatLong objects are equal when their latitudes and longitudes are equal.
	*/
	public boolean equals(Object b)
	{
        // == returns true for comparisons between identical instances
		if (this == b) return true;
		// Methods should return false for null or for other objects that are not of the same type.
		if (!(b instanceof LatLong)) return false;
		LatLong l = (LatLong) b;
		return l.getLatitude() == getLatitude() && l.getLongitude() == getLongitude();
	}

	/**
	* A hash code value for this object, combining latitude and longitude.
	*/
	public int hashCode()
	{
		Double lat = new Double(latitude);
		Double lon = new Double(longitude);
		// XOR gives a pair and its swapped pair the same hash.
		return lat.hashCode() ^ lon.hashCode();
	}

	/**
	* Returns a String that represents the value of this LatLong
	* object. The result is a concatenation of 
	* <code>formatLatitudeDefault()</code> and <code>formatLongitudeDefault()</code>.
	* @return a string representation of this object.
	*/
	public String toString() {
		StringBuffer coord = new StringBuffer();
		coord.append(formatLatitudeDefault());
		coord.append(" ");
		coord.append(formatLongitudeDefault());
		return coord.toString();
	}
}
