/*
 * Pairs a display name with an integer code; two shared constants are predefined, and toString
 * gives the name so the object can be shown directly.
 */
package com.install4j.runtime.beans.actions.files;

public class WindowsGroup {

    public static final WindowsGroup AUTHENTICATED_USERS = new WindowsGroup("Authenticated users", 1);
    public static final WindowsGroup WORLD = new WindowsGroup("World", 2);

    private String name;
    private int value;

    public WindowsGroup(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String toString() {
        return name;
    }

    public int getIntValue() {
        return value;
    }
}
