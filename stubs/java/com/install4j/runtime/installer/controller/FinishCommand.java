// Stand-in for install4j's com.install4j.runtime.installer.controller.FinishCommand (install4j
// runtime, not available here): the command that ends the installer.
package com.install4j.runtime.installer.controller;

public class FinishCommand {
    private final Object result;

    public FinishCommand(Object result) {
        this.result = result;
    }

    public Object getResult() {
        return result;
    }
}
