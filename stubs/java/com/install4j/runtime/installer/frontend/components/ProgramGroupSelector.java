// Stand-in for install4j's
// com.install4j.runtime.installer.frontend.components.ProgramGroupSelector (install4j runtime, not
// available here): a text field for the program group's name.
package com.install4j.runtime.installer.frontend.components;

import com.install4j.api.context.WizardContext;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class ProgramGroupSelector extends JPanel {
    private final JTextField textField = new JTextField(30);

    public ProgramGroupSelector(boolean allUsers, WizardContext wizardContext) {
        super(new BorderLayout());
        add(textField, BorderLayout.NORTH);
    }

    public boolean checkSelectedProgramGroup() {
        return getSelectedProgramGroup().length() > 0;
    }

    public void setInitialProgramGroupName(String name) {
        textField.setText(name);
    }

    public String getSelectedProgramGroup() {
        return textField.getText().trim();
    }
}
