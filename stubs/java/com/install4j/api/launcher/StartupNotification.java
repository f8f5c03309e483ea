// Stand-in for install4j's com.install4j.api.launcher.StartupNotification (install4j API, not
// available here).
package com.install4j.api.launcher;

public class StartupNotification {

    public interface Listener {
        void startupPerformed(String parameters);
    }
}
