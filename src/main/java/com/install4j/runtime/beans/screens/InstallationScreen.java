/*
 * Progress screen that, when activated, applies cancelEnabled and moves the wizard forward one
 * step at once. The title and subtitle are fixed localized messages, and the subtitle includes the
 * application name.
 */
package com.install4j.runtime.beans.screens;

import java.text.MessageFormat;

public class InstallationScreen extends ProgressScreen {
    private boolean cancelEnabled = true;

    public boolean isCancelEnabled() {
        return cancelEnabled;
    }

    public void setCancelEnabled(boolean cancelEnabled) {
        this.cancelEnabled = cancelEnabled;
    }

    @Override
    public void activated() {
        super.activated();
        getContext().getWizardContext().setCancelButtonEnabled(cancelEnabled);
        // Advances one step as soon as the screen is shown, after the cancel button state is set.
        getContext().goForward(1, true, true);
    }


    public String getTitle() {
        return getMessage("WizardInstalling");
    }

    public String getSubTitle() {
        return MessageFormat.format(getMessage("InstallingLabel"), getApplicationName());
    }

}
