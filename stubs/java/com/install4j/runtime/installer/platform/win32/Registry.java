// Stand-in for install4j's com.install4j.runtime.installer.platform.win32.Registry (install4j
// runtime, not available here). Telling Windows that associations changed has nothing to do here.
package com.install4j.runtime.installer.platform.win32;

public class Registry {

    public static void changeNotifyAssociations() {
    }
}
