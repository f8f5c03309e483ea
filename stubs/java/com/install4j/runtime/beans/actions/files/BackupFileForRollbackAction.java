// Stand-in for install4j's com.install4j.runtime.beans.actions.files.BackupFileForRollbackAction
// (install4j runtime, not available here): holds the file to back up; no backup is made here.
package com.install4j.runtime.beans.actions.files;

import com.install4j.api.actions.AbstractInstallAction;
import com.install4j.api.context.InstallerContext;

import java.io.File;

public class BackupFileForRollbackAction extends AbstractInstallAction {
    private final File file;
    private final boolean deleteBackup;

    public BackupFileForRollbackAction(File file, boolean deleteBackup) {
        this.file = file;
        this.deleteBackup = deleteBackup;
    }

    public boolean install(InstallerContext context) {
        return true;
    }
}
