// Stand-in for install4j's com.install4j.runtime.installer.helper.fileinst.FileInstaller
// (install4j runtime, not available here): holds the log directory and the files registered for
// the uninstaller.
package com.install4j.runtime.installer.helper.fileinst;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileInstaller {
    private static final FileInstaller instance = new FileInstaller();

    private File logDir;
    private final List uninstallFiles = new ArrayList();

    public static FileInstaller getInstance() {
        return instance;
    }

    public void setLogDir(File logDir) {
        this.logDir = logDir;
    }

    public void registerUninstallFile(File file) {
        uninstallFiles.add(file);
    }
}
