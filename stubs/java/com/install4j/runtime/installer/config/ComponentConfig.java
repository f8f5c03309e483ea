// Stand-in for install4j's com.install4j.runtime.installer.config.ComponentConfig (install4j
// runtime, not available here): an installable component.
package com.install4j.runtime.installer.config;

public class ComponentConfig extends ComponentNodeConfig {

    public ComponentConfig(String name) {
        super(name);
    }
}
