// Stand-in for install4j's com.install4j.runtime.beans.screens.SystemScreen (install4j runtime,
// not available here): the base of install4j's screens. The controls are built once, before
// the first layout or activation; createComponent lets the subclass add its content to a
// grid-bag panel, then hooks up the events and the
// project's SystemScreenResizeListener; next accepts the screen when checkCompleted does.
package com.install4j.runtime.beans.screens;

import com.install4j.api.context.Context;
import com.install4j.api.screens.AbstractInstallerScreen;
import com.install4j.runtime.installer.config.InstallerConfig;
import com.install4j.runtime.installer.frontend.Messages;
import com.install4j.runtime.util.DisplayTextArea;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class SystemScreen extends AbstractInstallerScreen {
    List componentsToInvalidate = new ArrayList();
    Container rootContainer;
    private boolean controlsSetUp;

    /**
     * The controls are set up once, before the screen is laid out or activated (also in console
     * mode, where it is not laid out).
     */
    private void setUpControlsOnce() {
        if (!controlsSetUp) {
            controlsSetUp = true;
            setupControls();
        }
    }

    public void willActivate() {
        setUpControlsOnce();
    }

    public JComponent createComponent() {
        setUpControlsOnce();
        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = getMaxGridWidth();
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(3, 0, 3, 0);
        addScreenContent(panel, constraints);
        setupEventHandlers();
        rootContainer = panel;
        panel.addComponentListener(new SystemScreenResizeListener(this));
        return panel;
    }

    public Context getContext() {
        return getInstallerContext();
    }

    public String getMessage(String key) {
        return Messages.getMessages().getString(key);
    }

    public String getApplicationName() {
        return InstallerConfig.getCurrentInstance().getApplicationName();
    }

    protected void setupControls() {
    }

    protected void setupEventHandlers() {
    }

    protected void addScreenContent(JPanel panel, GridBagConstraints constraints) {
    }

    /**
     * Adds a text area in the next row and moves to the row after it.
     */
    protected void addDisplayTextArea(String text, JPanel panel, GridBagConstraints constraints) {
        DisplayTextArea textArea = new DisplayTextArea();
        textArea.setText(text);
        panel.add(textArea, constraints);
        componentsToInvalidate.add(textArea);
        constraints.gridy++;
    }

    protected boolean checkCompleted() {
        return true;
    }

    public boolean next() {
        return checkCompleted();
    }

    protected int getMaxGridWidth() {
        return 1;
    }

    public void resetFormComponents() {
    }

    public boolean isFillHorizontal() {
        return true;
    }

    public boolean isFillVertical() {
        return true;
    }
}
