// Stand-in for install4j's com.install4j.runtime.beans.formcomponents.AbstractFileChooserComponent
// (install4j runtime, not available here): a form component with the label on the left and the
// subclass's file selector in the centre.
package com.install4j.runtime.beans.formcomponents;

import com.install4j.runtime.installer.frontend.components.AbstractFileSelector;

import javax.swing.JComponent;

public abstract class AbstractFileChooserComponent extends AbstractLabelComponent {

    protected abstract AbstractFileSelector createFileSelector();

    public JComponent createLeftComponent() {
        return createLabel();
    }

    public JComponent createCenterComponent() {
        return createFileSelector();
    }
}
