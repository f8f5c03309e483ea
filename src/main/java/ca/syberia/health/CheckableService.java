/*
 * Joins condition, action and control contracts with an attemptFix hook, plus status phrases that
 * ServiceCheck appends to its descriptions.
 */
package ca.syberia.health;

import ca.syberia.util.Action2;
import ca.syberia.util.Control;
import ca.syberia.util.condition.Condition;

public interface CheckableService extends Condition,Action2, Control {

    static final String OK_MESSAGE = "is running OK";
    static final String FAIL_MESSAGE = "is not running OK";

    boolean attemptFix() throws Exception;
}
