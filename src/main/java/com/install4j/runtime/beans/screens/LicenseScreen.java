/*
 * Shows the license acceptance step: two grouped radio buttons, accept and not accept, are added
 * below the inherited info content, and the wizard's Next button is enabled only while accept is
 * selected. The buttons are created in setupControls, then wired in setupEventHandlers, laid out
 * in addScreenContent and read in activated, so setupControls must run before those. In console
 * mode a yes/no question takes the place of the buttons.
 */
package com.install4j.runtime.beans.screens;

import com.install4j.api.context.UserCanceledException;
import com.install4j.api.screens.Console;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class LicenseScreen extends InfoScreen implements ActionListener {

    private JRadioButton acceptButton;
    private JRadioButton notAcceptButton;

    /**
     * Picks which button starts selected; the default false selects not-accept, so Next stays
     * disabled until the user chooses accept.
     */
    private boolean acceptInitiallySelected = false;

    protected boolean handleConsoleQuestion(Console console) throws UserCanceledException {
        // Offers yes and no; a default of 0 preselects yes when acceptInitiallySelected is set,
        // and -1 gives no default. Only an answer of index 0 (yes) returns true.
        return console.askOption(getMessage("LicenseAccepted"), new String[] {getMessage("ButtonYes"), getMessage("ButtonNo")}, null,
                acceptInitiallySelected ? 0 : -1) == 0;
    }

    protected String getHeaderText() {
        return getMessage("LicenseLabel3");
    }

    protected String getConsoleText() {
        return getHeaderText();
    }

    public String getTitle() {
        return getMessage("WizardLicense");
    }

    public String getSubTitle() {
        return getMessage("LicenseLabel");
    }

    public boolean isAcceptInitiallySelected() {
        return acceptInitiallySelected;
    }

    public void setAcceptInitiallySelected(boolean acceptInitiallySelected) {
        this.acceptInitiallySelected = acceptInitiallySelected;
    }

    public void activated() {
        super.activated();
        // Rechecks Next every time the screen is shown, because the selection kept from an earlier
        // visit decides whether it may be enabled.
        getContext().getWizardContext().setNextButtonEnabled(!notAcceptButton.isSelected());
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == acceptButton) {
            getContext().getWizardContext().setNextButtonEnabled(true);
        } else if (source == notAcceptButton) {
            getContext().getWizardContext().setNextButtonEnabled(false);
        }
    }

    protected void setupControls() {
        super.setupControls();
        // The two initial selections are opposites, so exactly one button starts selected; the
        // ButtonGroup then clears the other whenever one is picked.
        acceptButton = new JRadioButton(getMessage("LicenseAccepted"), acceptInitiallySelected);
        notAcceptButton = new JRadioButton(getMessage("LicenseNotAccepted"), !acceptInitiallySelected);
        ButtonGroup licenseAcceptanceButtonGroup = new ButtonGroup();
        licenseAcceptanceButtonGroup.add(acceptButton);
        licenseAcceptanceButtonGroup.add(notAcceptButton);
    }

    protected void setupEventHandlers() {
        super.setupEventHandlers();
        acceptButton.addActionListener(this);
        notAcceptButton.addActionListener(this);
    }

    protected void addScreenContent(JPanel contentPanel, GridBagConstraints constraints) {
        super.addScreenContent(contentPanel, constraints);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weighty = 0;
        // A zero bottom inset here and a zero top inset on the next row place the two buttons
        // close together, and the bottom inset of 10 separates them from what follows.
        constraints.insets.bottom = 0;
        contentPanel.add(acceptButton, constraints);
        constraints.gridy++;
        constraints.insets.top = 0;
        constraints.insets.bottom = 10;
        contentPanel.add(notAcceptButton, constraints);
        // Top inset 3 applies to whatever the caller adds after this method returns.
        constraints.insets.top = 3;
    }
}
