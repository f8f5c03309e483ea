/*
 * Opens a file from the installation using the platform's viewer for it, and reports success only
 * if the file exists and could be shown.
 */
package com.install4j.runtime.beans.actions.finish;

import com.install4j.api.Util;
import com.install4j.api.context.Context;
import com.install4j.runtime.beans.actions.SystemInstallOrUninstallAction;

import java.io.File;
import java.net.MalformedURLException;

public class ShowFileAction extends SystemInstallOrUninstallAction {

    private File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * The stored file is substituted with variables and resolved against the installation only at
     * this point; a missing setting or missing file returns false before anything is shown.
     */
    protected boolean execute(Context context) {
        if (file == null) return false;
        File showFile = context.getDestinationFile(replaceVariables(file));
        if (!showFile.exists()) return false;
        try {
            Util.showUrl(showFile.toURL());
            return true;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Opening a file cannot be undone.
     */
    public boolean isRollbackSupported() {
        return false;
    }
}
