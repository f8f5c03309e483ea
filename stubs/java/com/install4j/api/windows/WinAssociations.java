// Stand-in for install4j's com.install4j.api.windows.WinAssociations, which reads file
// associations from the Windows registry (install4j API, not available here). It reads what the
// FileAssociations stand-in holds.
package com.install4j.api.windows;

import com.install4j.runtime.installer.platform.win32.FileAssociations;

public class WinAssociations {

    public static String getExecutable(String extension) {
        return FileAssociations.getLauncher(extension);
    }

    public static void remove(String extension) {
        FileAssociations.remove(extension, false);
    }
}
