// Stand-in for install4j's com.install4j.runtime.beans.actions.files.BackupFileForRollbackAction
// (install4j runtime, not available here): install copies the file aside, rollback copies it back.
package com.install4j.runtime.beans.actions.files;

import com.exe4j.runtime.util.FileUtil;
import com.install4j.api.actions.AbstractInstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Logger;

import java.io.File;
import java.io.IOException;

public class BackupFileForRollbackAction extends AbstractInstallAction {
    private final File file;
    private final boolean deleteBackup;
    private File backup;

    public BackupFileForRollbackAction(File file, boolean deleteBackup) {
        this.file = file;
        this.deleteBackup = deleteBackup;
    }

    public boolean install(InstallerContext context) {
        if (!file.exists()) {
            return true;
        }
        try {
            backup = File.createTempFile("i4jbackup", null);
            backup.deleteOnExit();
            FileUtil.copyFile(file, backup);
            return true;
        } catch (IOException e) {
            Logger.getInstance().log(e);
            backup = null;
            return false;
        }
    }

    public void rollback(InstallerContext context) {
        if (backup != null) {
            try {
                FileUtil.copyFile(backup, file);
            } catch (IOException e) {
                Logger.getInstance().log(e);
            }
        }
    }
}
