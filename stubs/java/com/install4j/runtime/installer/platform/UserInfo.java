// Stand-in for install4j's com.install4j.runtime.installer.platform.UserInfo (install4j runtime,
// not available here). Windows asks the project's Win32UserInfo; elsewhere root is an admin, and on
// macOS so is a member of the admin group.
package com.install4j.runtime.installer.platform;

import com.install4j.runtime.installer.helper.InstallerUtil;
import com.install4j.runtime.installer.platform.unix.UnixUserInfo;
import com.install4j.runtime.installer.platform.win32.Win32UserInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

public class UserInfo {

    public static boolean isAdminUser() {
        if (InstallerUtil.isWindows()) {
            return Win32UserInfo.isAdminUser();
        }
        return UnixUserInfo.ROOT_USER || InstallerUtil.isMacOS() && isInAdminGroup();
    }

    private static boolean isInAdminGroup() {
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"id", "-Gn"});
            String groups = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            return groups != null && Arrays.asList(groups.trim().split("\\s+")).contains("admin");
        } catch (IOException e) {
            return false;
        }
    }
}
