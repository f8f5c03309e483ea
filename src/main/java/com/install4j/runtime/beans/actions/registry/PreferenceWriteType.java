/*
 * Fixed set of write targets compared by identity; SYSTEM_FALLBACK makes the setting action retry
 * in the user root when the system write fails.
 */
package com.install4j.runtime.beans.actions.registry;

public class PreferenceWriteType {
    public final static PreferenceWriteType USER = new PreferenceWriteType("User specific");
    public final static PreferenceWriteType SYSTEM = new PreferenceWriteType("System wide");
    public final static PreferenceWriteType SYSTEM_FALLBACK = new PreferenceWriteType("System wide, fallback to user specific");

    private String label;

    private PreferenceWriteType(String label) {
        this.label = label;
    }

    public String toString() {
        return label;
    }
}
