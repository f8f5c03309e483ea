// Stand-in for install4j's com.install4j.runtime.installer.helper.MenuHelper, which creates
// Windows shortcuts (install4j runtime, not available here): holds the shortcut and its target.
package com.install4j.runtime.installer.helper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MenuHelper {
    private static final Map shortcuts = new HashMap();

    public static void installWindowsMenu(File shortcutFile, File target, File iconFile) throws IOException {
        installWindowsMenu(shortcutFile, target, iconFile, null, null);
    }

    public static void installWindowsMenu(File shortcutFile, File target, File iconFile, String arguments, String workingDirectory) throws IOException {
        shortcuts.put(shortcutFile, target);
    }
}
