// Stand-in for install4j's com.install4j.runtime.installer.platform.win32.FileAssociations, which
// writes file associations to the Windows registry (install4j runtime, not available here). It
// holds the launcher of each extension it is given; there are no rollback actions.
package com.install4j.runtime.installer.platform.win32;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FileAssociations {
    private static final Map launchers = new HashMap();

    public static boolean exists(String extension) {
        return launchers.containsKey(extension);
    }

    public static Collection remove(String extension, boolean rollback) {
        launchers.remove(extension);
        return Collections.EMPTY_LIST;
    }

    public static Collection create(String extension, String description, File iconFile, File launcherFile) {
        launchers.put(extension, launcherFile.getAbsolutePath());
        return Collections.EMPTY_LIST;
    }

    public static String getLauncher(String extension) {
        return (String) launchers.get(extension);
    }
}
