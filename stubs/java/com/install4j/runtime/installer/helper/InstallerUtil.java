// Stand-in for install4j's com.install4j.runtime.installer.helper.InstallerUtil (install4j
// runtime, not available here).
package com.install4j.runtime.installer.helper;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class InstallerUtil {
    private static final String OS_NAME = System.getProperty("os.name").toLowerCase();

    public static boolean isWindows() {
        return OS_NAME.startsWith("windows");
    }

    public static boolean isWindows9X() {
        return isWindows() && (OS_NAME.indexOf("95") > -1 || OS_NAME.indexOf("98") > -1 || OS_NAME.indexOf("me") > -1);
    }

    public static boolean isWindowsNT() {
        return isWindows() && !isWindows9X();
    }

    public static boolean isMacOS() {
        return OS_NAME.startsWith("mac");
    }

    public static boolean isUpToJava15() {
        return System.getProperty("java.version").startsWith("1.") && System.getProperty("java.version").compareTo("1.5") <= 0;
    }

    /**
     * Whether the directory, or the nearest parent that exists, can be written to.
     */
    public static boolean checkWritable(File dir, Window parent, boolean showMessage) {
        File existing = dir.getAbsoluteFile();
        while (existing != null && !existing.exists()) {
            existing = existing.getParentFile();
        }
        boolean writable = existing != null && existing.canWrite();
        if (!writable && showMessage) {
            Logger.getInstance().error(InstallerUtil.class, "not writable: " + dir);
        }
        return writable;
    }

    /**
     * The file's text (UTF-8), or null for no file.
     */
    public static String loadFile(File file, String languageId) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Logger.getInstance().log(e);
            return null;
        }
    }

    public static void reportException(Throwable t) {
        Logger.getInstance().log(t);
    }
}
