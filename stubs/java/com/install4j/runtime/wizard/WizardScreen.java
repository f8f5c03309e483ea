// Stand-in for install4j's com.install4j.runtime.wizard.WizardScreen (install4j runtime, not
// available here): a screen of a WizardBase, with the navigation row and separators it builds.
package com.install4j.runtime.wizard;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * Keeps WizardBase and builds a navigation row: optional horizontal separator above the button
 * box, given an 8/10-pixel empty border.
 */
public abstract class WizardScreen extends JPanel {
    private final WizardBase wizardBase;

    public WizardScreen(WizardBase wizardBase) {
        this.wizardBase = wizardBase;
    }

    public WizardBase getWizardBase() {
        return wizardBase;
    }

    protected JComponent createNavigationPanel(Box buttonBox, boolean separator) {
        JPanel panel = new JPanel(new BorderLayout());
        if (separator) {
            panel.add(createSeparator(false), BorderLayout.NORTH);
        }
        buttonBox.setBorder(BorderFactory.createEmptyBorder(8, 10, 8, 10));
        panel.add(buttonBox, BorderLayout.CENTER);
        return panel;
    }

    protected Component createSeparator(boolean vertical) {
        return new JSeparator(vertical ? SwingConstants.VERTICAL : SwingConstants.HORIZONTAL);
    }
}
