// Stand-in for install4j's com.install4j.runtime.installer.config.ComponentFolderConfig
// (install4j runtime, not available here): a folder of components.
package com.install4j.runtime.installer.config;

public class ComponentFolderConfig extends ComponentNodeConfig {

    public ComponentFolderConfig(String name) {
        super(name);
    }
}
