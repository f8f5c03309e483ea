// Stand-in for install4j's com.install4j.api.events.InstallerVariableEvent (install4j API, not
// available here): an installer variable was set.
package com.install4j.api.events;

public class InstallerVariableEvent extends InstallerEvent {
    private final String variableName;

    public InstallerVariableEvent(Object source, String variableName) {
        super(source);
        this.variableName = variableName;
    }

    public String getVariableName() {
        return variableName;
    }
}
