/*
 * Checks how RunScriptAction turns the result of the context's runScript into success or failure,
 * and that SleepAction blocks for at least its configured time. Each script case uses an anonymous
 * StandInInstaller subclass that ignores the script and returns a fixed object.
 */
package com.install4j.runtime.beans.actions.control;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.install4j.StandInInstaller;
import com.install4j.api.beans.ScriptProperty;

import org.junit.Test;

/**
 * RunScriptAction and SleepAction, run with the stand-in installer's context.
 */
public class ControlActionsTest {
    private final StandInInstaller installer = new StandInInstaller();

    /** A context whose script runner hands back the result given, as install4j's runs the script. */
    private StandInInstaller scriptReturning(final Object result) {
        // The script, bean and arguments are ignored, so only the returned object decides the
        // action's outcome.
        return new StandInInstaller() {
            @Override
            public Object runScript(ScriptProperty script, Object bean, Object[] args) {
                return result;
            }
        };
    }

    @Test
    public void runScriptTakesANullOrBooleanResultAndFailsOnAnyOther() throws Exception {
        RunScriptAction action = new RunScriptAction();
        action.setScript(new ScriptProperty("return null;"));
        // null counts as success, Boolean.FALSE as failure, and a non-Boolean value such as "yes"
        // as failure too.
        assertTrue(action.install(scriptReturning(null)));
        assertFalse(action.install(scriptReturning(Boolean.FALSE)));
        assertFalse(action.install(scriptReturning("yes")));
    }

    @Test
    public void sleepWaitsTheTimeGiven() throws Exception {
        SleepAction action = new SleepAction();
        action.setSleepTimeMs(200);
        long start = System.nanoTime();
        assertTrue(action.install(installer));
        // 200 ms is 200,000,000 ns; nanoTime is used because it is monotonic, unlike wall-clock
        // time.
        assertTrue(System.nanoTime() - start >= 200000000L);
    }
}
