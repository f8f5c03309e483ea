/*
 * Fixed constants that choose how ModifyEnvironmentVariableAction changes a variable; callers
 * compare by reference, so an instance made with the public constructor matches none of them.
 */
package com.install4j.runtime.beans.actions.misc;

public class ModifyStringType {

    public static final ModifyStringType SET = new ModifyStringType("set");
    public static final ModifyStringType APPEND = new ModifyStringType("append");
    public static final ModifyStringType PREPEND = new ModifyStringType("prepend");

    private String name;

    public ModifyStringType(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
