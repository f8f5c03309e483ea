/*
 * Creates a Windows shortcut in the Quick Launch folder that points at an installed file, and
 * names the shortcut after the description. On other platforms install does nothing and returns
 * true. A missing target or an IOException from MenuHelper makes it return false. The getters for
 * file, description and arguments run replaceVariables on each read, so values passed to the
 * setters may contain installer variables.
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

public class CreateQuicklaunchIconAction extends SystemInstallAction {
    
    private File file;
    private String description = "";
    private String arguments = "";
    private ExternalFile icon;
    
    /**
     * Relative path with Windows separators, resolved in install under the special folder that
     * FolderInfo returns.
     */
    private static final String quickLaunchFolder = "Microsoft\\Internet Explorer\\Quick Launch";
    
    public CreateQuicklaunchIconAction() {
    }

    public boolean install(InstallerContext ctx) throws UserCanceledException {
        if (InstallerUtil.isWindows()) {
            File f = ctx.getDestinationFile(getFile());
            // A target that resolves to null or does not exist aborts with false before any
            // shortcut is written.
            if (f == null || !f.exists()) return false;
            
            File folder = new File(FolderInfo.getSpecialFolder(7, false), quickLaunchFolder);
            try {
                // The icon is fetched through the context, and any IOException from here is
                // printed and turned into a false result.
                MenuHelper.installWindowsMenu(new File(folder, getDescription()), f,
                        ctx.getExternalFile(icon, true), getArguments(), null);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }
    
    public File getFile() {
        return replaceVariables(file);
    }
    
    public void setFile(File file) {
        this.file = file;
    }
    
    public String getDescription() {
        return replaceVariables(description);
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    
    public String getArguments() {
        return replaceVariables(arguments);
    }

    public void setArguments(String arguments) {
        this.arguments = arguments;
    }

    public ExternalFile getIcon() {
        return icon;
    }

    public void setIcon(ExternalFile icon) {
        this.icon = icon;
    }   
}
