/*
 * Abstract system install action that carries a Properties object for automatic uninstall. It
 * starts as an empty instance, and the setter replaces it wholesale.
 */
package com.install4j.runtime.beans.actions;

import com.install4j.api.actions.AutoUninstallAction;

import java.util.Properties;

public abstract class SystemAutoUninstallInstallAction extends SystemInstallAction implements AutoUninstallAction {

    private Properties persistentProperties = new Properties();

    public Properties getPersistentProperties() {
        return persistentProperties;
    }

    public void setPersistentProperties(Properties persistentProperties) {
        this.persistentProperties = persistentProperties;
    }
}
