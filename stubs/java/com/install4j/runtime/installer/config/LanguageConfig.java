// Stand-in for install4j's com.install4j.runtime.installer.config.LanguageConfig (install4j
// runtime, not available here).
package com.install4j.runtime.installer.config;

public class LanguageConfig {
    private final String id;

    public LanguageConfig(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
