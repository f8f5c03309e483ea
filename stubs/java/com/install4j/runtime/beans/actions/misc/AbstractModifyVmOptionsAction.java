// Stand-in for install4j's com.install4j.runtime.beans.actions.misc.AbstractModifyVmOptionsAction
// (install4j runtime, not available here): holds the subclass's VM options; no launcher's
// .vmoptions file is written here.
package com.install4j.runtime.beans.actions.misc;

import com.install4j.api.context.Context;
import com.install4j.api.context.UserCanceledException;
import com.install4j.runtime.beans.actions.SystemInstallOrUninstallAction;

public abstract class AbstractModifyVmOptionsAction extends SystemInstallOrUninstallAction {
    private String[] addVmOptions;

    protected abstract String[] getAddVmOptions();

    protected boolean execute(Context context) throws UserCanceledException {
        addVmOptions = getAddVmOptions();
        return true;
    }
}
