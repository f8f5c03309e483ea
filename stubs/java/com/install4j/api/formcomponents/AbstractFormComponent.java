// Stand-in for install4j's com.install4j.api.formcomponents.AbstractFormComponent (install4j
// API, not available here): holds the context and form environment the form hands it, and
// makes the components the form lays out.
package com.install4j.api.formcomponents;

import com.install4j.api.beans.AbstractBean;
import com.install4j.api.context.Context;

import javax.swing.JComponent;

public abstract class AbstractFormComponent extends AbstractBean {
    private Context context;
    private FormEnvironment formEnvironment;

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setFormEnvironment(FormEnvironment formEnvironment) {
        this.formEnvironment = formEnvironment;
    }

    public FormEnvironment getFormEnvironment() {
        return formEnvironment;
    }

    /**
     * The component beside the centre component, or null.
     */
    public JComponent createLeftComponent() {
        return null;
    }

    public abstract JComponent createCenterComponent();

    public void initalize() {
    }
}
