/*
 * Progress screen whose title, subtitle, console message, cancel-button state and initial status
 * message are bean properties. When activated in the GUI, it applies the cancel setting and
 * immediately moves the wizard forward one step. In console mode it prints a single line and
 * continues.
 */
package com.install4j.runtime.beans.screens;

import com.install4j.api.context.UserCanceledException;
import com.install4j.api.screens.Console;

public class CustomizableProgressScreen extends ProgressScreen {

    private String title = "";
    private String subTitle = "";
    private String alternateConsoleMessage = "";
    private boolean cancelEnabled = true;
    /**
     * The default is a variable reference that getInitialStatusMessage resolves through
     * replaceVariables.
     */
    private String initialStatusMessage = "${i18n:WizardPreparing}";

    public String getTitle() {
        // Title and subtitle are returned without variable replacement, unlike the initial status
        // message.
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getAlternateConsoleMessage() {
        return alternateConsoleMessage;
    }

    public void setAlternateConsoleMessage(String alternateConsoleMessage) {
        this.alternateConsoleMessage = alternateConsoleMessage;
    }

    public boolean isCancelEnabled() {
        return cancelEnabled;
    }

    public void setCancelEnabled(boolean cancelEnabled) {
        this.cancelEnabled = cancelEnabled;
    }

    public String getInitialStatusMessage() {
        return replaceVariables(initialStatusMessage);
    }

    public void setInitialStatusMessage(String initialStatusMessage) {
        this.initialStatusMessage = initialStatusMessage;
    }

    @Override
    public void activated() {
        super.activated();
        // The cancel setting is applied on every activation, after the base class has activated.
        getContext().getWizardContext().setCancelButtonEnabled(cancelEnabled);
        // Advances one step as soon as the screen is shown, so no Next click is needed.
        getContext().goForward(1, true, true);
    }

    @Override
    public boolean handleConsole(Console console) throws UserCanceledException {
        // An empty alternate message falls back to the subtitle. For example,
        // alternateConsoleMessage "" with subTitle "Working" prints "Working". Neither string gets
        // variable replacement here.
        console.println(alternateConsoleMessage.length() > 0 ? alternateConsoleMessage : subTitle);
        return true;
    }
}
