// Stand-in for install4j's com.install4j.runtime.installer.frontend.FormPanel (install4j runtime,
// not available here): lays out the form components it is given, one row each, with the left
// component beside the centre component.
package com.install4j.runtime.installer.frontend;

import com.install4j.api.context.UserCanceledException;
import com.install4j.api.formcomponents.AbstractFormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.Console;
import com.install4j.api.screens.Screen;
import com.install4j.runtime.installer.ContextImpl;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class FormPanel extends JPanel {
    private final FormEnvironment formEnvironment;

    public FormPanel(List formComponents, ContextImpl context, final boolean designTime, Screen screen) {
        super(new GridBagLayout());
        formEnvironment = new FormEnvironment() {
            public boolean handleConsole(Console console) throws UserCanceledException {
                return true;
            }

            public boolean isDesignTime() {
                return designTime;
            }
        };
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(3, 0, 3, 5);
        for (int i = 0; i < formComponents.size(); i++) {
            AbstractFormComponent formComponent = (AbstractFormComponent) formComponents.get(i);
            formComponent.setContext(context);
            formComponent.setFormEnvironment(formEnvironment);
            JComponent left = formComponent.createLeftComponent();
            JComponent center = formComponent.createCenterComponent();
            formComponent.initalize();
            constraints.gridx = 0;
            constraints.weightx = 0;
            constraints.fill = GridBagConstraints.NONE;
            if (left != null) {
                add(left, constraints);
            }
            constraints.gridx = 1;
            constraints.weightx = 1;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            if (center != null) {
                add(center, constraints);
            }
            constraints.gridy++;
        }
    }

    public FormEnvironment getFormEnvironment() {
        return formEnvironment;
    }

    public boolean handleUnattended() {
        return true;
    }

    public void previous() {
    }
}
