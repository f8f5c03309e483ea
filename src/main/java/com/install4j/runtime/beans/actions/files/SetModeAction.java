/*
 * Changes the Unix permission mode of a file at install time, optionally descending into
 * directories, and does nothing on Windows. execute resolves the configured file against the
 * installation and hands it to applyMode, which records the old mode for rollback before changing
 * it. The mode string and file pass through variable substitution each time they are read, so they
 * can refer to installer variables.
 */
package com.install4j.runtime.beans.actions.files;

import com.install4j.api.Util;
import com.install4j.api.actions.AbstractInstallAction;
import com.install4j.api.context.Context;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UserCanceledException;
import com.install4j.api.unix.UnixFileSystem;
import com.install4j.runtime.beans.actions.SystemInstallOrUninstallAction;
import com.install4j.runtime.installer.helper.InstallerUtil;

import java.io.File;

public class SetModeAction extends SystemInstallOrUninstallAction {

    private String mode;
    private File file;
    private boolean recursive;

    public String getMode() {
        return replaceVariables(mode);
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public File getFile() {
        return replaceVariables(file);
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean isRecursive() {
        return recursive;
    }

    public void setRecursive(boolean recursive) {
        this.recursive = recursive;
    }

    /**
     * Windows counts as success so that the action does not fail there; a blank or missing mode,
     * or a target that does not exist, counts as failure.
     */
    protected boolean execute(Context context) throws UserCanceledException {
        if (InstallerUtil.isWindows()) {
            return true;
        }
        String modeString = getMode();
        if (modeString == null || modeString.trim().length() == 0) {
            return false;
        }
        File destinationFile = context.getDestinationFile(getFile());
        if (destinationFile != null && destinationFile.exists()) {
            return applyMode(destinationFile, modeString);
        }
        return false;
    }

    /**
     * Returns true only if this file and every file below it got the new mode; a failing child
     * marks the result false but its siblings are still processed.
     */
    private boolean applyMode(File currentFile, String modeString) {
        UnixFileSystem.FileInformation fileInformation = UnixFileSystem.getFileInformation(currentFile);

        // A rollback entry holding the old mode is registered before the change, and only when the
        // current mode could be read (value above -1).
        if (fileInformation != null && fileInformation.getMode() > -1) {
            addRollbackAction(new RestoreModeAction(fileInformation.getMode(), currentFile));
        }

        Util.logInfo(this, "Setting mode for " + currentFile.getAbsolutePath());

        boolean ok = UnixFileSystem.setMode(modeString, currentFile);
        // Recursion stops at symbolic links so that it does not follow a link out of the tree;
        // when no file information is available the directory is still entered.
        if (isRecursive() && currentFile.isDirectory() && (fileInformation == null || !fileInformation.isLink())) {
            File[] files = currentFile.listFiles();
            // An unreadable directory reports failure even though its own mode was already set.
            if (files == null) {
                return false;
            }
            for (int i = 0; i < files.length; i++) {
                if (!applyMode(files[i], modeString)) {
                    ok = false;
                }
            }
        }
        return ok;
    }

    /**
     * Only ever used as a rollback entry to put back a saved numeric mode; install throws because
     * it is never run forward.
     */
    private static class RestoreModeAction extends AbstractInstallAction {

        private int mode;
        private File file;

        public RestoreModeAction(int mode, File file) {
            this.mode = mode;
            this.file = file;
        }

        public boolean install(InstallerContext context) throws UserCanceledException {
            throw new UnsupportedOperationException();
        }

        public void rollback(InstallerContext context) {
            UnixFileSystem.setMode(mode, file);
        }
    }
}
