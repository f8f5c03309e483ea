package ca.syberia.geo;

import ca.syberia.util.ServiceLocator;

/**
 * Access to the current location of the client device. A thin wrapper over ServiceLocator.
 * @see LocationProvider
 */
public class CurrentPosition {

	private CurrentPosition() {
		// static use only
	}

	/** @return a GeoPoint containing the latitude, longitude, and (optionally) the altitude of the current location.
	 */
	public static GeoPoint getCurrent(){
		// Throws ClassCastException if the registered container does not implement
		// LocationProvider.
		return ((LocationProvider) ServiceLocator.getContainer()).getLocation();
	}
}
