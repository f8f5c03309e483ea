/*
 * Final uninstaller screen, which shows the UninstalledAll message with the application name as
 * its first format argument and puts a form panel below it to fill the remaining space. In console
 * mode it prints the same text, then hands control to the form environment and returns its result.
 * Both modes need setFormPanel to have supplied the panel and environment first.
 */
package com.install4j.runtime.beans.screens;

import com.install4j.api.context.UserCanceledException;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.Console;
import com.install4j.api.screens.FormPanelContainer;

import java.awt.GridBagConstraints;
import java.text.MessageFormat;

import javax.swing.JPanel;

public class UninstallSuccessScreen extends BannerScreen implements FormPanelContainer {

    private JPanel formPanel;
    private FormEnvironment formEnvironment;

    public boolean isPreviousVisible() {
        return false;
    }

    protected void addScreenContent(JPanel contentPanel, GridBagConstraints constraints) {
        addDisplayTextArea(MessageFormat.format(getMessage("UninstalledAll"), getApplicationName()), contentPanel, constraints);
        // Both weights set to 1 and BOTH fill let the form panel take all leftover space, in line
        // with isFillVertical returning true.
        constraints.weighty = 1;
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.BOTH;
        contentPanel.add(formPanel, constraints);
    }

    public boolean handleConsole(Console console) throws UserCanceledException {
        console.println(MessageFormat.format(getMessage("UninstalledAll"), getApplicationName()));
        return formEnvironment.handleConsole(console);
    }

    public String getTitle() {
        return MessageFormat.format(getMessage("UninstallAppFullTitle"), getApplicationName());
    }

    public String getSubTitle() {
        return "";
    }

    public void setFormPanel(JPanel formPanel, FormEnvironment formEnvironment) {
        this.formPanel = formPanel;
        this.formEnvironment = formEnvironment;
    }

    public boolean isScrollFormPanel() {
        return true;
    }

    public FormEnvironment getFormEnvironment() {
        return this.formEnvironment;
    }

    public boolean isFillVertical() {
        return true;
    }
}
