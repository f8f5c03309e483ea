/*
 * Answers whether the current user belongs to given Windows groups. Each check is delegated to
 * native code, which the static initializer loads before any method runs.
 */
package com.install4j.runtime.installer.platform.win32;

public class Win32UserInfo {

  private static final int ADMIN_GROUP = 0x220;
  private static final int POWER_USER_GROUP = 0x223;

  private static native boolean isMemberOfGroup0(int group);

  static {
    Win32NativeLoader.loadNativeLibrary();
  }

  public static boolean isAdminUser() {
    return isMemberOfGroup0(ADMIN_GROUP);
  }

  public static boolean isPowerUser() {
    return isMemberOfGroup0(POWER_USER_GROUP);
  }

  public static boolean isAtLeastPowerUser() {
    return isPowerUser() || isAdminUser();
  }
}
