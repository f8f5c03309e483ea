/*
 * Sets, appends to or prepends to a Windows environment variable as an install or uninstall step,
 * and does nothing on other platforms. Name and value pass through replaceVariables each time they
 * are read, so placeholders resolve at execution time, and whatever EnvVars.set returns is
 * registered through addRollbackActions.
 */
package com.install4j.runtime.beans.actions.misc;

import com.install4j.api.context.Context;
import com.install4j.api.context.UserCanceledException;
import com.install4j.runtime.beans.actions.SystemInstallOrUninstallAction;
import com.install4j.runtime.installer.helper.InstallerUtil;
import com.install4j.runtime.installer.platform.win32.EnvVars;

import java.io.IOException;

public class ModifyEnvironmentVariableAction extends SystemInstallOrUninstallAction {

    /**
     * Defaults to SET; APPEND and PREPEND reach EnvVars.set as two separate boolean flags.
     */
    private ModifyStringType type = ModifyStringType.SET;
    private String variableName;
    private String value;
    /**
     * Defaults to true and is passed straight through as the third argument of EnvVars.set.
     */
    private boolean userSpecific = true;

    public ModifyStringType getType() {
        return type;
    }

    public void setType(ModifyStringType type) {
        this.type = type;
    }

    public String getVariableName() {
        return replaceVariables(variableName);
    }

    public void setVariableName(String variableName) {
        this.variableName = variableName;
    }

    public String getValue() {
        return replaceVariables(value);
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isUserSpecific() {
        return userSpecific;
    }

    public void setUserSpecific(boolean userSpecific) {
        this.userSpecific = userSpecific;
    }

    protected boolean execute(Context context) throws UserCanceledException {
        if (!InstallerUtil.isWindows()) {
            // Other platforms report success without any change, so the sequence goes on.
            return true;
        }
        try {
            // Type is compared by reference to each constant, so at most one flag is true, and SET
            // gives false for both.
            addRollbackActions(EnvVars.set(getVariableName(), getValue(), isUserSpecific(), type == ModifyStringType.APPEND, type == ModifyStringType.PREPEND));
            return true;
        } catch (IOException e) {
            // An IOException becomes a false result instead of propagating.
            return false;
        }
    }
}
