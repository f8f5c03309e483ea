/*
 * Shared constants name the vertical and horizontal axes, and toString returns their display name;
 * the public constructor still allows more instances.
 */
package com.install4j.runtime.beans.formcomponents;

public class AxisType {
    public static final AxisType VERTICAL = new AxisType("Vertical");
    public static final AxisType HORIZONTAL = new AxisType("Horizontal");

    private String displayName;

    public AxisType(String displayName) {
        this.displayName = displayName;
    }

    public String toString() {
        return displayName;
    }
}
