/*
 * Creates a Windows shortcut to the installed executable in a special folder, per user or for all
 * users, named with the variable-resolved name. On other platforms install does nothing and
 * returns true. An IOException while creating the shortcut is printed and reported as failure.
 */
package com.install4j.runtime.beans.actions.desktop;

import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UserCanceledException;
import com.install4j.runtime.beans.actions.SystemInstallAction;
import com.install4j.runtime.installer.helper.InstallerUtil;
import com.install4j.runtime.installer.helper.MenuHelper;
import com.install4j.runtime.installer.platform.win32.FolderInfo;

import java.io.File;
import java.io.IOException;

public class AddStartupItemAction extends SystemInstallAction {
    private File executable;
    private String name;
    private boolean allUsers;

    public boolean install(InstallerContext context) throws UserCanceledException {
        try {
            if (InstallerUtil.isWindows()) {
                // The configured executable is resolved against the installation destination
                // before it becomes the shortcut target.
                File launcherFile = context.getDestinationFile(getExecutable());
                // The shortcut path is the resolved name inside the folder that FolderInfo returns
                // for the constant 4 and the all-users flag.
                File shortcutFile = new File(FolderInfo.getSpecialFolder(4, isAllUsers()), getName());
                MenuHelper.installWindowsMenu(shortcutFile, launcherFile, null);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public String getName() {
        // Installer variables are resolved on every call, so the fields keep the unresolved text.
        return replaceVariables(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public File getExecutable() {
        return replaceVariables(executable);
    }

    public void setExecutable(File executable) {
        this.executable = executable;
    }

    public boolean isAllUsers() {
        return allUsers;
    }

    public void setAllUsers(boolean allUsers) {
        this.allUsers = allUsers;
    }
}
