/*
 * Abstract base for system install actions that lets subclasses record rollback actions. When
 * rollback is requested, it calls each recorded action's rollback with the same context.
 */
package com.install4j.runtime.beans.actions;

import com.install4j.api.actions.AbstractInstallAction;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.beans.SystemLoaded;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class SystemInstallAction extends AbstractInstallAction implements SystemLoaded {

    private List rollbackActions = new ArrayList();

    protected void addRollbackAction(InstallAction rollbackAction) {
        rollbackActions.add(rollbackAction);
    }

    protected void addRollbackActions(Collection rollbackActions) {
        this.rollbackActions.addAll(rollbackActions);
    }

    public void rollback(InstallerContext context) {
        // Iterates from the last entry to the first, so undo runs in reverse order of
        // registration: for actions added A, B, C, it rolls back C, then B, then A. An empty list
        // does nothing.
        for (int i = rollbackActions.size() - 1; i >= 0; i--) {
            InstallAction installAction = (InstallAction) rollbackActions.get(i);
            installAction.rollback(context);
        }
    }

}
