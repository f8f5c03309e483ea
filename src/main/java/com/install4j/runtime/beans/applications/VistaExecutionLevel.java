package com.install4j.runtime.beans.applications;

/**
 * The execution levels for Windows Vista and later.
 */
public class VistaExecutionLevel {
    /**
     * The process runs with the rights of the user who starts it.
     */
    public static final VistaExecutionLevel AS_INVOKER = new VistaExecutionLevel("As invoker");

    /**
     * The process runs with the highest rights available to the current user.
     */
    public static final VistaExecutionLevel HIGHEST_AVAILABLE = new VistaExecutionLevel("Highest available");

    /**
     * The process requires administrator rights.
     */
    public static final VistaExecutionLevel REQUIRE_ADMINISTRATOR = new VistaExecutionLevel("Require administrator");

    private String label;

    /**
     * The constructor is private, so the three constants are the only instances and can be
     * compared by identity. The label is display text, returned by toString.
     */
    private VistaExecutionLevel(String label) {
        this.label = label;
    }

    /**
     * Returns the label.
     *
     * @return the label.
     */
    public String toString() {
        return label;
    }
}
