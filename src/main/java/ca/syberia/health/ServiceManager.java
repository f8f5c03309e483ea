/*
 * Registry whose combined condition covers the registered services, listable through getServices.
 */
package ca.syberia.health;

import ca.syberia.util.condition.Condition;

import java.util.List;

public interface ServiceManager extends Condition, ServiceRegistry {

	List<Condition> getServices();

}
