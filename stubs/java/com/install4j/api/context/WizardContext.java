// Stand-in for install4j's com.install4j.api.context.WizardContext (install4j API, not available
// here): the wizard's buttons.
package com.install4j.api.context;

public interface WizardContext {
    void setCancelButtonEnabled(boolean enabled);

    void setNextButtonEnabled(boolean enabled);
}
