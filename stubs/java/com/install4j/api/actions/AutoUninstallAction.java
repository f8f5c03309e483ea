// Stand-in for install4j's com.install4j.api.actions.AutoUninstallAction (install4j API, not
// available here): marks an install action that the uninstaller undoes by itself.
package com.install4j.api.actions;

public interface AutoUninstallAction {
}
