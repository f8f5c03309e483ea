// Stand-in for install4j's com.install4j.api.events.InstallerEventListener (install4j API, not
// available here).
package com.install4j.api.events;

public interface InstallerEventListener {
    void installerEvent(InstallerEvent event);
}
