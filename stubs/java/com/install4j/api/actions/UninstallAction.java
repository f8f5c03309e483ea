// Stand-in for install4j's com.install4j.api.actions.UninstallAction: an action that the uninstaller runs.
package com.install4j.api.actions;

import com.install4j.api.context.UninstallerContext;
import com.install4j.api.context.UserCanceledException;

public interface UninstallAction {
    boolean uninstall(UninstallerContext context) throws UserCanceledException;
}
