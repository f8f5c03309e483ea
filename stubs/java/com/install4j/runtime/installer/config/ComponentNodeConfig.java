// Stand-in for install4j's com.install4j.runtime.installer.config.ComponentNodeConfig (install4j
// runtime, not available here): a component or folder of components, selected or not.
package com.install4j.runtime.installer.config;

public class ComponentNodeConfig {
    private final String name;
    private boolean selected = true;

    public ComponentNodeConfig(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String toString() {
        return name;
    }
}
