/*
 * Creates the shared data directory and, when configured, a writable user data directory, and sets
 * their permissions. The shared directory must exist and, for all-users installs, be readable by
 * everyone, or the action fails. The writable directory must exist, but failing to make it
 * world-writable only leads to a Yes/No question where No aborts.
 */
package ca.syberia.installation.actions;

import ca.syberia.installation.InstallerVariables;

import com.install4j.api.Util;
import com.install4j.api.actions.AbstractInstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UserCanceledException;

import java.io.File;

public class UserDirectoryAction extends AbstractInstallAction {

    @Override
    public boolean install(InstallerContext context) throws UserCanceledException {
        boolean isForSharedComponent = context.getBooleanVariable(InstallerVariables.SYS_PROGRAM_GROUP_ALL_USERS);
        // nmx.sharedDir must be set to a String; forward slashes are turned into the platform
        // separator.
        final String sharedDir = ((String) context.getVariable(InstallerVariables.NMX_SHARED_DIR)).replace('/', File.separatorChar);
        final String writableUserDir = (String) context.getVariable(InstallerVariables.NMX_WRITABLE_USER_DIR);

        File shared = new File(sharedDir);
        // The result of mkdirs is ignored because it is false for a directory that already exists;
        // existence is checked instead.
        shared.mkdirs();
        if (!shared.exists()) {
            Util.showErrorMessage("Failed to create the share data directory " + sharedDir + " .");
            return false;
        }
        if (isForSharedComponent && !shared.setReadable(true, false)) {
            Util.showErrorMessage("The shared data directory " + shared.getAbsolutePath() + " cannot set to be readable to all user.");
            return false;
        }
        
        // Without nmx.writableUserDir, only the shared directory is handled.
        if (writableUserDir != null) {
            File writable = new File (writableUserDir);
            writable.mkdirs();
            
            if (!writable.exists()) {
                Util.showErrorMessage("Failed to create the user data directory " + writableUserDir + ".");
                return false;
            }
            if (!writable.setWritable(true, false)) {
                Util.logError(this, "Failed to set " + writable + " to be writable");
                String message = "The installer failed to set " + writable + " to be writable for all users." +
                	" The application might not be usable for some users. Do you want to continue?";
                // second option ("No") selected
                if (Util.showOptionDialog(message, new String[]{"Yes", "No"}, 3) == 1) {
                    Util.logInfo(this, "User quits the installation because the installer failied to set write permission to " + writable);
                    return false;                    
                }
            }        
        }
        return true;
    }
}
