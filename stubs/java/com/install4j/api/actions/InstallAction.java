// Stand-in for install4j's com.install4j.api.actions.InstallAction: an action that the installer runs.
package com.install4j.api.actions;

import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UserCanceledException;

public interface InstallAction {
    boolean install(InstallerContext context) throws UserCanceledException;

    void rollback(InstallerContext context);
}
