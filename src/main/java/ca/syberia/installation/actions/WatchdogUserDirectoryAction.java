/*
 * Creates the user data directory named by nmx.userDir, with config, logs and status
 * subdirectories inside it. The action fails if the variable is unset or the directory cannot be
 * made, but a missing subdirectory is only logged.
 */
package ca.syberia.installation.actions;

import ca.syberia.installation.InstallerVariables;

import com.install4j.api.Util;
import com.install4j.api.actions.AbstractInstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UserCanceledException;

import java.io.File;

public class WatchdogUserDirectoryAction extends AbstractInstallAction {

    @Override
    public boolean install(InstallerContext context) throws UserCanceledException {
        final String userDir = (String) context.getVariable(InstallerVariables.NMX_USER_DIR);

        if (userDir != null) {
            File dir = new File(userDir);
            dir.mkdirs();
            if (!dir.exists()) {
                Util.showErrorMessage("Failed to create the user data directory " + userDir + ".");
                return false;
            } else {
                createSubdirectory(dir, "config");
                createSubdirectory(dir, "logs");
                createSubdirectory(dir, "status");
            }

            return true;
        }
        return false;
    }

    private void createSubdirectory(File parent, String dirName) {
        File subdir = new File(parent, dirName);
        // mkdir, not mkdirs, is enough since the parent was just created; its result is ignored
        // and existence is checked, so an existing subdirectory is not an error.
        subdir.mkdir();
        if (!subdir.exists()) {
            Util.logError(this, "Failed to create " + subdir.getAbsolutePath());
        }
    }

}
