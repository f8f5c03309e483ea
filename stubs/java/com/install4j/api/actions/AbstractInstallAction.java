// Stand-in for install4j's com.install4j.api.actions.AbstractInstallAction: base class of install actions.
package com.install4j.api.actions;

import com.install4j.api.beans.AbstractBean;
import com.install4j.api.context.InstallerContext;

public abstract class AbstractInstallAction extends AbstractBean implements InstallAction {
    public void rollback(InstallerContext context) {
    }
}
