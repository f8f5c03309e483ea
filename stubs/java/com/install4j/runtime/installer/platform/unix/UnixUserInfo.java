// Stand-in for install4j's com.install4j.runtime.installer.platform.unix.UnixUserInfo (install4j
// runtime, not available here).
package com.install4j.runtime.installer.platform.unix;

public class UnixUserInfo {
    public static final boolean ROOT_USER = "root".equals(System.getProperty("user.name"));
}
