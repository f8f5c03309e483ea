// Stand-in for install4j's com.install4j.runtime.installer.config.LauncherConfig (install4j
// runtime, not available here): a launcher's file, relative to the installation directory.
package com.install4j.runtime.installer.config;

import java.io.File;

public class LauncherConfig {
    private final File file;

    public LauncherConfig(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
