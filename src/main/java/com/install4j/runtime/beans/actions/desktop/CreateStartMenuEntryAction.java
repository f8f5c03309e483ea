/*
 * Creates a Windows Start menu shortcut to an installed file, with an optional icon and
 * command-line arguments. The entry name is run through replaceVariables. An absolute result is
 * used as it is, while a relative one is placed under a special folder whose variant depends on
 * the allUsers flag, which defaults to true. Non-Windows systems return true without doing
 * anything, and an IOException returns false.
 */
package com.install4j.runtime.beans.actions.desktop;

import com.install4j.api.beans.ExternalFile;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UserCanceledException;
import com.install4j.runtime.beans.actions.SystemInstallAction;
import com.install4j.runtime.installer.helper.InstallerUtil;
import com.install4j.runtime.installer.helper.MenuHelper;
import com.install4j.runtime.installer.platform.win32.FolderInfo;

import java.io.File;
import java.io.IOException;

public class CreateStartMenuEntryAction extends SystemInstallAction {
    
    private boolean allUsers = true;
    private String entryName = "";
    private String arguments = "";
    
    private File file;
    private ExternalFile icon;
    
    public CreateStartMenuEntryAction() {
    }

    public boolean install(InstallerContext ctx) throws UserCanceledException {
        try {
            if (!InstallerUtil.isWindows()) {
                return true;
            }
            // Tests the raw field, not the expanded name. If the name refers to
            // sys.programGroupDir and that variable is unset, the entry is skipped and the action
            // still succeeds.
            if (entryName.indexOf("${installer:sys.programGroupDir}") > -1) {
                if (ctx.getVariable("sys.programGroupDir") == null) {
                    return true;
                }
            }
            // This local shadows the field and holds the variable-expanded name, and every later
            // step uses only this value.
            String entryName = getEntryName();
            File startMenuEntry = new File(entryName);
            if (!startMenuEntry.isAbsolute()) {
                // Relative names are resolved under the special folder from FolderInfo, and
                // isAllUsers is passed so the flag selects which variant of that folder is used.
                startMenuEntry = new File(FolderInfo.getSpecialFolder(3, isAllUsers()), entryName);
            }
            MenuHelper.installWindowsMenu(startMenuEntry, ctx.getDestinationFile(getFile()),
                    ctx.getExternalFile(getIcon(), true), getArguments(), null);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        
        return true;
    }

    public String getArguments() {
        return replaceVariables(arguments);
    }

    public void setArguments(String arguments) {
        this.arguments = arguments;
    }

    public String getEntryName() {
        return replaceVariables(entryName);
    }

    public void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    public File getFile() {
        return replaceVariables(file);
    }

    public void setFile(File file) {
        this.file = file;
    }

    public ExternalFile getIcon() {
        return icon;
    }

    public void setIcon(ExternalFile icon) {
        this.icon = icon;
    }       

    public boolean isAllUsers() {
        return allUsers;
    }

    public void setAllUsers(boolean allUsers) {
        this.allUsers = allUsers;
    }
}
