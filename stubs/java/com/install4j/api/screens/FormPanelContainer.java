// Stand-in for install4j's com.install4j.api.screens.FormPanelContainer (install4j API, not
// available here): a screen that shows a form panel.
package com.install4j.api.screens;

import com.install4j.api.formcomponents.FormEnvironment;

import javax.swing.JPanel;

public interface FormPanelContainer {
    void setFormPanel(JPanel formPanel, FormEnvironment formEnvironment);
}
