// Stand-in for install4j's com.install4j.api.beans.ScriptProperty (install4j API, not available
// here): the text of a script (the body of a Java method).
package com.install4j.api.beans;

public class ScriptProperty {
    private final String value;

    public ScriptProperty(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
