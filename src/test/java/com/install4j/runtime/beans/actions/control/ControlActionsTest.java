package com.install4j.runtime.beans.actions.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.install4j.StandInInstaller;
import com.install4j.api.beans.ScriptProperty;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * RunScriptAction and SleepAction, run with the stand-in installer's context.
 */
public class ControlActionsTest {
    private final StandInInstaller installer = new StandInInstaller();

    @Test
    public void runScriptRunsTheScriptAndTakesItsResult() throws Exception {
        RunScriptAction action = new RunScriptAction();
        action.setScript(new ScriptProperty("context.setVariable(\"ran\", \"yes\"); return Boolean.valueOf(args == null);"));
        assertTrue(action.install(installer));
        assertEquals("yes", installer.getVariable("ran"));
        action.setScript(new ScriptProperty("return Boolean.FALSE;"));
        assertFalse(action.install(installer));
        action.setScript(new ScriptProperty("return null;"));
        assertTrue(action.install(installer));
    }

    @Test
    public void runScriptFailsOnACompileErrorAndNamesTheBean() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setErr(new PrintStream(captured, true));
        try {
            RunScriptAction action = new RunScriptAction();
            action.setScript(new ScriptProperty("return undefinedName;"));
            assertFalse(action.install(installer));
        } finally {
            System.setErr(err);
        }
        assertTrue(captured.toString(), captured.toString().contains("In " + RunScriptAction.class.getName() + " \"RunScriptAction\", property \"script\":"));
    }

    @Test
    public void sleepWaitsTheTimeGiven() throws Exception {
        SleepAction action = new SleepAction();
        action.setSleepTimeMs(200);
        long start = System.nanoTime();
        assertTrue(action.install(installer));
        assertTrue(System.nanoTime() - start >= 200000000L);
    }
}
