/*
 * Adapts the wizard screen executor to uninstallation: it builds an uninstaller context bound to
 * itself, returns that context, and supplies an uninstall window title and header icons from the
 * current installer configuration.
 */
package com.install4j.runtime.installer.frontend;

import com.install4j.runtime.installer.ContextImpl;
import com.install4j.runtime.installer.UninstallerContextImpl;
import com.install4j.runtime.installer.config.InstallerConfig;

import java.text.MessageFormat;

import javax.swing.Icon;

public class UninstallerWizardScreenExecutor extends WizardScreenExecutor {

    /**
     * Loaded once at class initialization and shared by every instance.
     */
    private static final Icon uninstallHeaderIcon = GUIHelper.loadIcon("uninstall_header.png");

    private UninstallerContextImpl uninstallerContext;

    public UninstallerWizardScreenExecutor() {
        uninstallerContext = new UninstallerContextImpl(this);
    }

    protected String getWindowTitle() {
        // The context's message pattern is filled with the application name and version.
        return MessageFormat.format(getContext().getMessage("UninstallAppFullTitle"), InstallerConfig.getCurrentInstance().getApplicationNameWithVersion());
    }

    public ContextImpl getContext() {
        return uninstallerContext;
    }

    protected Icon getDefaultHeaderIcon() {
        return uninstallHeaderIcon;
    }

    protected String getCustomHeaderIconFileName() {
        return InstallerConfig.getCurrentInstance().getInstallerApplication().getCustomHeaderImage().getPath();
    }
}
