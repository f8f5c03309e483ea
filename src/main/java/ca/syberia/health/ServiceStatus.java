/*
 * Exposes a service's name, priority, warning and error counts, and level.
 */
package ca.syberia.health;

public interface ServiceStatus {
    String getName();
    int getPriority();
    
    int getWarningCount();
    int getErrorCount();
    int getLevel();

}
