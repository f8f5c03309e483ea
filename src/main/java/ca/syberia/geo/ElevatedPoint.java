/*
 * A LatLong that also keeps a double altitude, starting at the UNSET altitude that GeoPoint uses.
 * It adds altitude formatting and extends isUnset, equals, clone and copyTo to cover the altitude.
 * Each path that sets the altitude on a new or target point runs clearChanged after setAltitude,
 * whose own setChanged call would otherwise be the last one.
 */
package ca.syberia.geo;

import java.text.NumberFormat;

public class ElevatedPoint extends LatLong{
	private double altitude = GeoPoint.UNSET.getAltitude();

	public ElevatedPoint(){
	}

	public ElevatedPoint(double latitude, double longitude, double altitude){
		super(latitude, longitude);
		setAltitude(altitude);
		clearChanged();
	}

	public void setAltitude(double altitude){
		this.altitude = altitude;
		setChanged();
	}

	public double getAltitude(){
		return altitude;
	}

	public String formatAltitudeWithUnit(int decimalPlaces){
		// NumberFormat.getInstance uses the default locale and rounds half-even. For example,
		// 1234.56789 with 4 digits gives "1,234.5679" under an English locale. The unit is
		// appended after a space.
		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(decimalPlaces);
		return numberFormat.format(getAltitude()) + " " + GeoPoint.METER_SUFFIX;
	}

	public String formatAltitudeDefault(){
		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(4);
		return numberFormat.format(getAltitude()) + " " + GeoPoint.METER_SUFFIX;
	}

	public String formatAltitudeValue(int decimalPlaces){
		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(decimalPlaces);
		return numberFormat.format(getAltitude());
	}

	public String formatAltitudeValueDefault(){
		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(4);
		return numberFormat.format(getAltitude());
	}

	@Override
	public boolean isUnset(){
		// A point counts as unset only when the LatLong part is unset and the altitude still
		// equals the sentinel.
		return super.isUnset() && getAltitude() == GeoPoint.UNSET.getAltitude();
	}

	@Override
	public Object clone(){
		ElevatedPoint coordinate = (ElevatedPoint) super.clone();
		coordinate.setAltitude(getAltitude());
		coordinate.clearChanged();
		return coordinate;
	}

	public void copyTo(ElevatedPoint coordinate){
		super.copyTo(coordinate);
		coordinate.setAltitude(getAltitude());
		coordinate.clearChanged();
	}

	@Override
	public boolean equals(Object object){
		if(this == object){
			return true;
		}
		if(!(object instanceof ElevatedPoint)){
			return false;
		}
		ElevatedPoint elevatedPoint = (ElevatedPoint) object;
		// Altitudes are compared with exact double equality.
		return super.equals(object) && elevatedPoint.getAltitude() == getAltitude();
	}

	@Override
	public String toString(){
		return super.toString() + " " + formatAltitudeDefault();
	}
}
