/*
 * Shared base for preference actions: keeps a package and a key, resolving variables on each read,
 * and maps a dotted package name to a node under the user or system root.
 */
package com.install4j.runtime.beans.actions.registry;

import com.install4j.runtime.beans.actions.SystemInstallOrUninstallAction;

import java.util.prefs.Preferences;

public abstract class PreferencesAction extends SystemInstallOrUninstallAction {
    private String packageName = "";
    private String key = "";

    public String getPackageName() {
        return replaceVariables(packageName);
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getKey() {
        return replaceVariables(key);
    }

    public void setKey(String key) {
        this.key = key;
    }

    protected Preferences getPackageNode(boolean userPreferences) {
        return getPackageNode(userPreferences, getPackageName());
    }

    protected static Preferences getPackageNode(boolean userPreferences, String packageName) {
        // E.g. com.demo.app becomes /com/demo/app; a name already starting with a slash keeps it,
        // and an empty name yields the root.
        String nodePath = packageName.replace('.', '/');
        if (!nodePath.startsWith("/")) nodePath = "/" + nodePath;
        return getRoot(userPreferences).node(nodePath);
    }

    private static Preferences getRoot(boolean userPreferences) {
        return userPreferences ? Preferences.userRoot() : Preferences.systemRoot();
    }
}
