// Stand-in for install4j's com.install4j.api.beans.AbstractBean, the base of screens, actions,
// form components and applications (install4j API, not available here): bean properties are
// handed back as given (no variables are replaced).
package com.install4j.api.beans;

import java.io.File;

public abstract class AbstractBean {

    public String replaceVariables(String text) {
        return text;
    }

    public String replaceVariables(String text, ReplacementMode mode) {
        return text;
    }

    public File replaceVariables(File file) {
        return file;
    }

    public String[] replaceVariables(String[] texts) {
        return texts;
    }
}
