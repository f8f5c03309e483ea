/*
 * Marker for a container that exposes the ServiceManager that services register with.
 */
package ca.syberia.health;

import ca.syberia.util.Marker;

public interface RegistryHolder extends Marker {

	ServiceManager getRegistry();

}
