// Stand-in for install4j's com.install4j.api.context.InstallerContext: the context handed to screens and actions of an installer.
package com.install4j.api.context;

import java.io.File;

public interface InstallerContext extends Context {
    void setInstallationDirectory(File directory);
}
