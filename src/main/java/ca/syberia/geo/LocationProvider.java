package ca.syberia.geo;

import ca.syberia.util.Marker;

/**
* A LocationProvider provides the location (latitude, longitude, altitude) of the
* current client device.
* @see CurrentPosition
*/

public interface LocationProvider extends Marker{
	/**
	 * Read through CurrentPosition.getCurrent, which casts the service container to this
	 * interface.
	 */
	public abstract GeoPoint getLocation();
}
