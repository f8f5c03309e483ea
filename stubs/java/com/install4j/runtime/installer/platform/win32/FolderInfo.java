// Stand-in for install4j's com.install4j.runtime.installer.platform.win32.FolderInfo, which asks
// Windows for its special folders (install4j runtime, not available here). The folder of an id
// is the value of the system property "install4j.specialFolder.<id>".
package com.install4j.runtime.installer.platform.win32;

public class FolderInfo {

    public static String getSpecialFolder(int id, boolean allUsers) {
        return System.getProperty("install4j.specialFolder." + id);
    }
}
