/*
 * Adds services to and removes them from a monitored set.
 */
package ca.syberia.health;

public interface ServiceRegistry {

	void register(CheckableService service);

	void unregister(CheckableService service);

}
