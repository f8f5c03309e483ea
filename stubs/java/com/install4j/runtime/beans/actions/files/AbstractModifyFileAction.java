// Stand-in for install4j's com.install4j.runtime.beans.actions.files.AbstractModifyFileAction
// (install4j runtime, not available here): an action on one file (relative to the installation
// directory); execute hands it to modifyFile, unless it must exist and doesn't.
package com.install4j.runtime.beans.actions.files;

import com.install4j.api.context.Context;
import com.install4j.api.context.UserCanceledException;
import com.install4j.runtime.beans.actions.SystemInstallOrUninstallAction;
import com.install4j.runtime.installer.helper.Logger;

import java.io.File;
import java.io.IOException;

public abstract class AbstractModifyFileAction extends SystemInstallOrUninstallAction {
    private File file;

    public File getFile() {
        return replaceVariables(file);
    }

    public void setFile(File file) {
        this.file = file;
    }

    protected abstract boolean modifyFile(File file, Context context) throws IOException;

    protected boolean fileMustExist() {
        return true;
    }

    protected boolean execute(Context context) throws UserCanceledException {
        File target = context.getDestinationFile(getFile());
        if (target == null || fileMustExist() && !target.exists()) {
            return false;
        }
        try {
            return modifyFile(target, context);
        } catch (IOException e) {
            Logger.getInstance().log(e);
            return false;
        }
    }
}
