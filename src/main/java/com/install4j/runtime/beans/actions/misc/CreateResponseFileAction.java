/*
 * Writes the current installer variables to a response file, leaving out a configured list of
 * variable names that go through variable substitution themselves.
 */
package com.install4j.runtime.beans.actions.misc;

import com.install4j.api.context.Context;
import com.install4j.runtime.beans.actions.files.AbstractModifyFileAction;
import com.install4j.runtime.installer.InstallerVariables;

import java.io.File;
import java.io.IOException;

public class CreateResponseFileAction extends AbstractModifyFileAction {

    private String[] excludedVariables;

    protected boolean modifyFile(File currentFile, Context context) throws IOException {
        InstallerVariables.writeResponseFile(currentFile, getExcludedVariables());
        return true;
    }

    /**
     * The target need not exist beforehand, since the response file is created here rather than
     * edited.
     */
    protected boolean fileMustExist() {
        return false;
    }

    public String[] getExcludedVariables() {
        return replaceVariables(excludedVariables);
    }

    public void setExcludedVariables(String[] excludedVariables) {
        this.excludedVariables = excludedVariables;
    }
}
