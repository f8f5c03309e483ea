// Stand-in for install4j's com.install4j.runtime.installer.controller.ReturnToken (install4j
// runtime, not available here): holds what is returned to the installer's controller.
package com.install4j.runtime.installer.controller;

public class ReturnToken {
    private Object returned;

    public void returnToController(Object value) {
        returned = value;
    }
}
