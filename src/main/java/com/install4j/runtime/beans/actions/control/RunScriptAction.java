/*
 * Runs a configured script as an install or uninstall step, and can run a second script to undo it
 * on rollback. execute treats a null script result as success and otherwise casts the result to
 * Boolean. rollback runs the rollback script and only prints any failure.
 */
package com.install4j.runtime.beans.actions.control;

import com.install4j.api.Util;
import com.install4j.api.beans.ScriptProperty;
import com.install4j.api.context.Context;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.beans.actions.SystemInstallOrUninstallAction;

public class RunScriptAction extends SystemInstallOrUninstallAction {
    private ScriptProperty script;
    private ScriptProperty rollbackScript;

    public ScriptProperty getScript() {
        return script;
    }

    public void setScript(ScriptProperty script) {
        this.script = script;
    }

    public ScriptProperty getRollbackScript() {
        return rollbackScript;
    }

    public void setRollbackScript(ScriptProperty rollbackScript) {
        this.rollbackScript = rollbackScript;
    }

    protected boolean execute(Context context) {
        try {
            Object returnValue = context.runScript(script, this, null);
            // A script that returns nothing counts as success. A non-Boolean result makes the cast
            // throw ClassCastException, and the catch below turns that into false.
            if (returnValue == null)
                return true;
            else
                return (Boolean)returnValue;
        } catch (Exception e) {
            Util.printAnnotatedStackTrace(e);
            return false;
        }
    }

    public void rollback(InstallerContext context) {
        try {
            context.runScript(rollbackScript, this, null);
        } catch (Exception e) {
            Util.printAnnotatedStackTrace(e);
        }
    }

    public boolean isRollbackSupported() {
        // Rollback is offered only when a rollback script exists and its text is not blank, so a
        // whitespace-only script is never run.
        return rollbackScript != null && rollbackScript.getValue().trim().length() > 0;
    }
}
