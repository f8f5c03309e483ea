/*
 * Changes the Unix owner of a file at install time, optionally descending into directories, and
 * does nothing on Windows. execute resolves the configured file against the installation, checks
 * the owner string and passes both to applyOwner. That method saves the current owner as a
 * rollback entry before it changes anything, then walks the children in the same way. The owner
 * string and the file both go through variable substitution when they are read.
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

public class SetOwnerAction extends SystemInstallOrUninstallAction {

    private String owner;
    private File file;
    private boolean recursive;

    public String getOwner() {
        return replaceVariables(owner);
    }

    public void setOwner(String owner) {
        this.owner = owner;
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
     * Windows counts as success; a target that does not exist, or a blank owner string, counts as
     * failure, and the file's existence is checked before the owner is read.
     */
    protected boolean execute(Context context) throws UserCanceledException {
        if (InstallerUtil.isWindows()) {
            return true;
        }
        File destinationFile = context.getDestinationFile(getFile());
        if (destinationFile != null && destinationFile.exists()) {
            String ownerString = getOwner();
            if (ownerString == null || ownerString.trim().length() == 0) {
                return false;
            }
            return applyOwner(destinationFile, ownerString);
        }
        return false;
    }

    /**
     * Returns true only when this file and all files beneath it were changed; it keeps going after
     * a failed child and only reports the failure at the end.
     */
    private boolean applyOwner(File currentFile, String ownerString) {
        UnixFileSystem.FileInformation fileInformation = UnixFileSystem.getFileInformation(currentFile);

        // The rollback entry keeps the owner information read before the change and is added only
        // when that information came back with a mode above -1.
        if (fileInformation != null && fileInformation.getMode() > -1) {
            addRollbackAction(new RestoreOwnerAction(fileInformation.getOwnerInfo(), currentFile));
        }

        Util.logInfo(this, "Setting owner for " + currentFile.getAbsolutePath());

        boolean ok = UnixFileSystem.setOwner(ownerString, currentFile);
        // Symbolic links to directories are not descended into; with no file information the
        // directory is still entered.
        if (isRecursive() && currentFile.isDirectory() && (fileInformation == null || !fileInformation.isLink())) {
            File[] files = currentFile.listFiles();
            // A directory whose contents cannot be listed reports failure, although its own owner
            // has already been changed.
            if (files == null) {
                return false;
            }
            for (int i = 0; i < files.length; i++) {
                if (!applyOwner(files[i], ownerString)) {
                    ok = false;
                }
            }
        }
        return ok;
    }

    /**
     * Used only as a rollback entry that reapplies the saved owner string; install is unsupported.
     */
    private static class RestoreOwnerAction extends AbstractInstallAction {

        private String owner;
        private File file;

        public RestoreOwnerAction(String owner, File file) {
            this.owner = owner;
            this.file = file;
        }

        public boolean install(InstallerContext context) throws UserCanceledException {
            throw new UnsupportedOperationException();
        }

        public void rollback(InstallerContext context) {
            UnixFileSystem.setOwner(owner, file);
        }
    }

}
