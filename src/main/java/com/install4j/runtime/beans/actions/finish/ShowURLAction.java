/*
 * Opens a web address with the platform's handler after substituting installer variables into it;
 * a malformed address is logged and counted as failure.
 */
package com.install4j.runtime.beans.actions.finish;

import com.install4j.api.Util;
import com.install4j.api.context.Context;
import com.install4j.runtime.beans.actions.SystemInstallOrUninstallAction;

import java.net.MalformedURLException;
import java.net.URL;

public class ShowURLAction extends SystemInstallOrUninstallAction {

    private String urlSpec;

    public String getUrlSpec() {
        return urlSpec;
    }

    public void setUrlSpec(String urlSpec) {
        this.urlSpec = urlSpec;
    }

    /**
     * Variables are replaced only here, so the stored value may contain placeholders that would
     * not parse as a URL yet.
     */
    protected boolean execute(Context context) {
        try {
            Util.showUrl(new URL(replaceVariables(urlSpec)));
            return true;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Showing a URL cannot be undone.
     */
    public boolean isRollbackSupported() {
        return false;
    }
}
