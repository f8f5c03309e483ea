/*
 * Screen whose body is a form panel supplied from outside through setFormPanel, together with its
 * FormEnvironment. Both layout and console handling dereference those fields, so setFormPanel must
 * be called first. The panel's stretching follows fillHorizontally and fillVertically, and
 * scrolling is reported through isScrollFormPanel. In console mode the subtitle is printed before
 * the form environment takes over.
 */
package com.install4j.runtime.beans.screens;

import com.install4j.api.context.UserCanceledException;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.Console;
import com.install4j.api.screens.FormPanelContainer;
import com.install4j.runtime.installer.frontend.FormPanel;

import java.awt.GridBagConstraints;

import javax.swing.JPanel;

public class FormScreen extends CustomizableScreen implements FormPanelContainer, ScrollConfigurable {

    private JPanel formPanel;
    private FormEnvironment formEnvironment;
    private boolean fillHorizontally = true;
    private boolean fillVertically = true;
    private boolean scrollable = true;

    public boolean isFillHorizontally() {
        return fillHorizontally;
    }

    public void setFillHorizontally(boolean fillHorizontally) {
        this.fillHorizontally = fillHorizontally;
    }

    public boolean isFillVertically() {
        return fillVertically;
    }

    public void setFillVertically(boolean fillVertically) {
        this.fillVertically = fillVertically;
    }

    @Override
    public void resetFormComponents() {
        ((FormPanel) formPanel).previous();
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * Stores both references without checks; resetFormComponents casts the panel to FormPanel, so
     * it must be that type.
     */
    public void setFormPanel(JPanel formPanel, FormEnvironment formEnvironment) {
        this.formPanel = formPanel;
        this.formEnvironment = formEnvironment;
    }

    /**
     * Reports the same flag as isScrollable.
     */
    public boolean isScrollFormPanel() {
        return scrollable;
    }

    public FormEnvironment getFormEnvironment() {
        return formEnvironment;
    }

    protected void addScreenContent(JPanel panel, GridBagConstraints gbc) {
        // A weight of 0 keeps the cell from taking extra space on that axis. So fill BOTH only
        // stretches the panel along axes whose weight is 1.
        gbc.weightx = fillHorizontally ? 1 : 0;
        gbc.weighty = fillVertically ? 1 : 0;
        gbc.fill = GridBagConstraints.BOTH;
        panel.add(formPanel, gbc);
    }

    @Override
    public boolean handleConsole(Console console) throws UserCanceledException {
        // Short-circuits: if the base call returns false, the form environment is never asked.
        return super.handleConsole(console) && formEnvironment.handleConsole(console);
    }
}
