// Stand-in for install4j's com.install4j.runtime.installer.helper.content.ContentInstaller, which
// unpacks the installer's files (install4j runtime, not available here). There are no installer
// files here: nothing is unpacked, and the directory to validate is handed back as given.
package com.install4j.runtime.installer.helper.content;

import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.ProgressInterface;
import com.install4j.api.context.UserCanceledException;
import com.install4j.runtime.beans.actions.InstallFilesAction;

import java.io.File;
import java.io.IOException;

public class ContentInstaller {
    private static final ContentInstaller instance = new ContentInstaller();

    public static ContentInstaller getInstance() {
        return instance;
    }

    public static File validateInstallationDir(File dir, boolean validateApplicationId, boolean checkFreeSpace, boolean existingDirWarning, boolean unattended, boolean install) {
        return dir;
    }

    public void doStandardInstallation(InstallerContext context, ProgressInterface progress, InstallFilesAction action) throws IOException, UserCanceledException {
    }

    public long getMinSize() {
        return 0;
    }
}
