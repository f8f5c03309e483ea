/*
 * Pauses the install or uninstall sequence for a configurable number of milliseconds, 1000 by
 * default, reports success and offers no rollback.
 */
package com.install4j.runtime.beans.actions.control;

import com.install4j.api.context.Context;
import com.install4j.api.context.UserCanceledException;
import com.install4j.runtime.beans.actions.SystemInstallOrUninstallAction;

public class SleepAction extends SystemInstallOrUninstallAction {
    private int sleepTimeMs = 1000;

    public int getSleepTimeMs() {
        return sleepTimeMs;
    }

    public void setSleepTimeMs(int sleepTimeMs) {
        this.sleepTimeMs = sleepTimeMs;
    }

    protected boolean execute(Context context) throws UserCanceledException {
        try {
            Thread.sleep(sleepTimeMs);
        } catch (InterruptedException e) {
            // ignore
        }
        // An interrupted sleep ends early but is still reported as success.
        return true;
    }

    public boolean isRollbackSupported() {
        return false;
    }
}
