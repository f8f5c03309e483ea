// Stand-in for install4j's com.install4j.api.events.InstallerEvent (install4j API, not available
// here).
package com.install4j.api.events;

public class InstallerEvent {
    private final Object source;

    public InstallerEvent(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }
}
