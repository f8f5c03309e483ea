// Stand-in for install4j's com.install4j.runtime.installer.UninstallerContextImpl (install4j
// runtime, not available here): the context of an uninstaller run by a wizard.
package com.install4j.runtime.installer;

import com.install4j.api.context.UninstallerContext;
import com.install4j.runtime.installer.frontend.WizardScreenExecutor;

public class UninstallerContextImpl extends ContextImpl implements UninstallerContext {
    private final WizardScreenExecutor executor;

    public UninstallerContextImpl(WizardScreenExecutor executor) {
        this.executor = executor;
    }
}
