// Stand-in for install4j's com.install4j.runtime.installer.InstallerContextImpl (install4j
// runtime, not available here): the context of an installer run by a wizard.
package com.install4j.runtime.installer;

import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.frontend.WizardScreenExecutor;

public class InstallerContextImpl extends ContextImpl implements InstallerContext {
    private final WizardScreenExecutor executor;

    public InstallerContextImpl(WizardScreenExecutor executor) {
        this.executor = executor;
    }
}
