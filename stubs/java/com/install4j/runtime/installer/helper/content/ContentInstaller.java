// Stand-in for install4j's com.install4j.runtime.installer.helper.content.ContentInstaller, which
// unpacks the installer's files (install4j runtime, not available here). The installer's files are
// the directory named by the system property "install4j.contentDir"; they are copied into the
// installation directory, each registered with the FileInstaller for the uninstaller.
package com.install4j.runtime.installer.helper.content;

import com.exe4j.runtime.util.FileUtil;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.ProgressInterface;
import com.install4j.api.context.UserCanceledException;
import com.install4j.runtime.beans.actions.InstallFilesAction;
import com.install4j.runtime.installer.helper.fileinst.FileInstaller;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ContentInstaller {
    private static final ContentInstaller instance = new ContentInstaller();

    public static ContentInstaller getInstance() {
        return instance;
    }

    /**
     * The directory as given (absolute); null for none.
     */
    public static File validateInstallationDir(File dir, boolean validateApplicationId, boolean checkFreeSpace, boolean existingDirWarning, boolean unattended, boolean install) {
        return dir == null ? null : dir.getAbsoluteFile();
    }

    public void doStandardInstallation(InstallerContext context, ProgressInterface progress, InstallFilesAction action) throws IOException, UserCanceledException {
        File contentDir = getContentDir();
        if (contentDir == null) {
            return;
        }
        List files = new ArrayList();
        collectFiles(contentDir, files);
        File installationDir = context.getInstallationDirectory();
        for (int i = 0; i < files.size(); i++) {
            if (context.isCancelling()) {
                throw new UserCanceledException();
            }
            File source = (File) files.get(i);
            String relativePath = contentDir.toURI().relativize(source.toURI()).getPath();
            File target = new File(installationDir, relativePath);
            progress.setDetailMessage(relativePath);
            FileUtil.copyFile(source, target);
            FileInstaller.getInstance().registerUninstallFile(target);
            progress.setPercentCompleted((i + 1) * 100 / files.size());
        }
    }

    /**
     * Bytes of the installer's files.
     */
    public long getMinSize() {
        List files = new ArrayList();
        if (getContentDir() != null) {
            collectFiles(getContentDir(), files);
        }
        long size = 0;
        for (int i = 0; i < files.size(); i++) {
            size += ((File) files.get(i)).length();
        }
        return size;
    }

    private static File getContentDir() {
        String name = System.getProperty("install4j.contentDir");
        return name == null ? null : new File(name);
    }

    private static void collectFiles(File dir, List files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (int i = 0; i < children.length; i++) {
            if (children[i].isDirectory()) {
                collectFiles(children[i], files);
            } else {
                files.add(children[i]);
            }
        }
    }
}
