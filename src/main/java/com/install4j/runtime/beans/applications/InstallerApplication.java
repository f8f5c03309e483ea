package com.install4j.runtime.beans.applications;

/**
 * Application marked as a SystemApplication. The progress dialog is shown unless suppression is
 * switched on, since the flag starts out false.
 */
public class InstallerApplication extends Application implements SystemApplication {
    private boolean suppressProgressDialog;

    public InstallerApplication() {
        suppressProgressDialog = false;
    }

    /**
     * Returns whether the progress dialog that is usually
     * displayed while the application is starting should not be
     * shown.
     *
     * @return indication whether no progress dialog should be shown.
     */
    public boolean isSuppressProgressDialog() {
        return suppressProgressDialog;
    }

    /**
     * Sets whether the progress dialog that is usually
     * displayed while the application is starting should be suppressed.
     *
     * @param suppressDialog <code>true</code> if the progress dialog
     *                   should be suppressed, <code>false</code> if not.
     */
    public void setSuppressProgressDialog(boolean suppressDialog) {
        suppressProgressDialog = suppressDialog;
    }
}
