// Stand-in for install4j's com.install4j.runtime.installer.platform.UserInfo (install4j runtime,
// not available here). Windows asks the project's Win32UserInfo; elsewhere root is an admin.
package com.install4j.runtime.installer.platform;

import com.install4j.runtime.installer.helper.InstallerUtil;
import com.install4j.runtime.installer.platform.unix.UnixUserInfo;
import com.install4j.runtime.installer.platform.win32.Win32UserInfo;

public class UserInfo {

    public static boolean isAdminUser() {
        if (InstallerUtil.isWindows()) {
            return Win32UserInfo.isAdminUser();
        }
        return UnixUserInfo.ROOT_USER;
    }
}
