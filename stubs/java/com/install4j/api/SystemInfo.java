// Stand-in for install4j's com.install4j.api.SystemInfo (install4j API, not available here).
package com.install4j.api;

import java.io.File;

public class SystemInfo {

    /**
     * Free bytes on the file system of the file, or of its nearest parent that exists.
     */
    public static long getFreeDiskSpace(File file) {
        File existing = file == null ? null : file.getAbsoluteFile();
        while (existing != null && !existing.exists()) {
            existing = existing.getParentFile();
        }
        return existing == null ? -1 : existing.getUsableSpace();
    }
}
