// Stand-in for install4j's com.install4j.runtime.installer.frontend.WizardScreenExecutor
// (install4j runtime, not available here): what a wizard executor supplies.
package com.install4j.runtime.installer.frontend;

import com.install4j.runtime.installer.ContextImpl;

public abstract class WizardScreenExecutor {

    protected abstract String getWindowTitle();

    public abstract ContextImpl getContext();

    protected abstract String getCustomHeaderIconFileName();
}
