/*
 * Fixed set of delete targets: the private constructor allows only these three constants, so code
 * compares them with == and toString returns the label.
 */
package com.install4j.runtime.beans.actions.registry;

public class PreferenceDeleteType {
    public final static PreferenceDeleteType USER = new PreferenceDeleteType("User specific");
    public final static PreferenceDeleteType SYSTEM = new PreferenceDeleteType("System wide");
    public final static PreferenceDeleteType SYSTEM_AND_USER = new PreferenceDeleteType("System wide and user specific");

    private String label;

    private PreferenceDeleteType(String label) {
        this.label = label;
    }

    public String toString() {
        return label;
    }
}
