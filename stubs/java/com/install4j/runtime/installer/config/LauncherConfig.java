// Stand-in for install4j's com.install4j.runtime.installer.config.LauncherConfig (install4j
// runtime, not available here): a launcher and its file, relative to the installation directory.
package com.install4j.runtime.installer.config;

import java.io.File;

public class LauncherConfig {
    private final String id;
    private final File file;

    public LauncherConfig(String id, File file) {
        this.id = id;
        this.file = file;
    }

    public String getId() {
        return id;
    }

    public File getFile() {
        return file;
    }
}
