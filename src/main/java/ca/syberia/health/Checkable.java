/*
 * Reports whether a component is running and whether it is critical.
 */
package ca.syberia.health;

public interface Checkable {

	boolean isRunning();

	boolean isCritical();

}
