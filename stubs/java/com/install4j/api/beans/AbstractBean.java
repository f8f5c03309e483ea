// Stand-in for install4j's com.install4j.api.beans.AbstractBean, the base of screens, actions,
// form components and applications (install4j API, not available here): variable references in
// bean properties are replaced through InstallerVariables.
package com.install4j.api.beans;

import com.install4j.runtime.installer.InstallerVariables;

import java.io.File;

public abstract class AbstractBean {

    public String replaceVariables(String text) {
        return InstallerVariables.replaceVariables(text);
    }

    public String replaceVariables(String text, ReplacementMode mode) {
        return InstallerVariables.replaceVariables(text, mode);
    }

    public File replaceVariables(File file) {
        return InstallerVariables.replaceVariables(file);
    }

    public String[] replaceVariables(String[] texts) {
        if (texts == null) {
            return null;
        }
        String[] replaced = new String[texts.length];
        for (int i = 0; i < texts.length; i++) {
            replaced[i] = replaceVariables(texts[i]);
        }
        return replaced;
    }
}
