/*
 * Lets the user choose a program group name and stores it in the installer variable named by
 * variableName, which is also registered for the response file. The screen reports itself hidden
 * unless the installer is a Windows installer. In GUI mode setupControls creates the
 * ProgramGroupSelector, willActivate seeds it once with the resolved initial name, checkCompleted
 * validates it and next stores it. In console mode the user types the name, with the resolved name
 * as the default. Unattended runs create the selector themselves and store its current selection.
 */
package com.install4j.runtime.beans.screens;

import com.install4j.api.Util;
import com.install4j.api.context.UserCanceledException;
import com.install4j.api.screens.Console;
import com.install4j.runtime.installer.frontend.components.ProgramGroupSelector;

import java.awt.GridBagConstraints;

import javax.swing.JPanel;

public class CustomizableProgramGroupScreen extends CustomizableScreen {

    private String variableName = "";
    private String initialProgramGroup = "";
    private boolean allUsers = false;
    private String infoText = "";

    /**
     * Created lazily by createSelector, so the GUI path and the unattended path share one
     * instance.
     */
    private ProgramGroupSelector programGroupSelector;
    /**
     * Makes sure the initial name is pushed into the selector only once, so returning to the
     * screen keeps what the user typed.
     */
    private boolean initialNameApplied;

    public String getVariableName() {
        return variableName;
    }

    public void setVariableName(String variableName) {
        this.variableName = variableName;
    }

    public String getInitialProgramGroup() {
        // The stored value stays raw; installer variables are replaced each time it is read.
        return replaceVariables(initialProgramGroup);
    }

    public void setInitialProgramGroup(String initialProgramGroup) {
        this.initialProgramGroup = initialProgramGroup;
    }

    public boolean isAllUsers() {
        return allUsers;
    }

    public void setAllUsers(boolean allUsers) {
        this.allUsers = allUsers;
    }

    public String getInfoText() {
        return replaceVariables(infoText);
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    @Override
    public boolean isHidden() {
        return !Util.isWindowsInstaller();
    }

    @Override
    protected void setupControls() {
        super.setupControls();
        createSelector();
    }

    private void createSelector() {
        // The null check lets both setupControls and handleUnattended call this without creating a
        // second selector.
        if (programGroupSelector == null) {
            programGroupSelector = new ProgramGroupSelector(allUsers, getContext().getWizardContext());
        }
    }

    @Override
    public boolean handleUnattended() {
        // handleUnattended does not depend on setupControls having run, so the selector is created
        // here before its selection is read.
        createSelector();
        String selectedProgramGroupName = currentProgramGroup();
        storeProgramGroup(selectedProgramGroupName);
        return true;
    }

    private String resolveProgramGroup() {
        // A String already stored in the variable wins over the configured initial group. A
        // missing or non-String value falls back to getInitialProgramGroup().
        Object o = getContext().getVariable(getVariableName());
        if (o != null && o instanceof String) {
            return (String) o;
        }
        return getInitialProgramGroup();
    }

    @Override
    public boolean handleConsole(Console console) throws UserCanceledException {
        // The base call prints the resolved subtitle; if it returns false, no name is asked for or
        // stored.
        if (!super.handleConsole(console)) {
            return false;
        }
        String resolvedProgramGroup = resolveProgramGroup();
        // The prompt is null and the default is the resolved name; whatever the console returns is
        // stored unchanged.
        String selectedProgramGroupName = console.askString(null, resolvedProgramGroup);
        storeProgramGroup(selectedProgramGroupName);
        return true;
    }

    @Override
    public void willActivate() {
        super.willActivate();
        initSelector();
    }

    @Override
    public boolean next() {
        // The selection is stored before delegating, whatever super.next() then returns.
        storeProgramGroup(currentProgramGroup());
        return super.next();
    }

    @Override
    protected boolean checkCompleted() {
        // Relies on setupControls having created the selector.
        return programGroupSelector.checkSelectedProgramGroup();
    }

    private void storeProgramGroup(String selectedProgramGroupName) {
        getContext().setVariable(getVariableName(), selectedProgramGroupName);
        // Registration is repeated on every store, so whichever mode path stored the value, the
        // variable ends up in the response file.
        getContext().registerResponseFileVariable(getVariableName());
    }


    private void initSelector() {
        if (!initialNameApplied) {
            programGroupSelector.setInitialProgramGroupName(resolveProgramGroup());
            initialNameApplied = true;
        }
    }

    private String currentProgramGroup() {
        // Seeding first means a read before the screen was ever activated still sees the resolved
        // initial name rather than an empty selector.
        initSelector();
        return programGroupSelector.getSelectedProgramGroup();
    }

    protected void addScreenContent(JPanel panel, GridBagConstraints gbc) {
        super.addScreenContent(panel, gbc);
        addDisplayTextArea(getInfoText(), panel, gbc);

        // Weights of 1 and fill BOTH let the selector take all remaining space in the panel.
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.BOTH;

        panel.add(programGroupSelector, gbc);
        gbc.gridy++;
    }

}
