// Stand-in for install4j's com.install4j.runtime.beans.actions.files.AbstractModifyTextFileAction
// (install4j runtime, not available here): an action on a text file in an encoding.
package com.install4j.runtime.beans.actions.files;

public abstract class AbstractModifyTextFileAction extends AbstractModifyFileAction {
    private String encoding = "";

    public String getEncoding() {
        return replaceVariables(encoding);
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /**
     * Hands the text back as it is.
     */
    protected String maybeEscape(String text, boolean replacement) {
        return text;
    }
}
