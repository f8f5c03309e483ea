// Stand-in for install4j's com.install4j.runtime.installer.config.ScriptClassOrigin (install4j
// runtime, not available here): where a compiled script came from.
package com.install4j.runtime.installer.config;

public class ScriptClassOrigin {
    private final String beanType;
    private final String beanName;
    private final String parentScreen;
    private final String propertyName;

    public ScriptClassOrigin(String beanType, String beanName, String parentScreen, String propertyName) {
        this.beanType = beanType;
        this.beanName = beanName;
        this.parentScreen = parentScreen;
        this.propertyName = propertyName;
    }

    public String getBeanType() {
        return beanType;
    }

    public String getBeanName() {
        return beanName;
    }

    public String getParentScreen() {
        return parentScreen;
    }

    public String getPropertyName() {
        return propertyName;
    }
}
