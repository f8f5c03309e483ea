/*
 * Supplies the base wizard executor with its window title, context and header icons, taking the
 * title from the installer's setup message or from a custom application.
 */
package com.install4j.runtime.installer.frontend;

import com.install4j.runtime.beans.applications.CustomApplication;
import com.install4j.runtime.installer.ContextImpl;
import com.install4j.runtime.installer.InstallerContextImpl;
import com.install4j.runtime.installer.config.InstallerConfig;

import java.text.MessageFormat;

import javax.swing.Icon;

public class InstallerWizardScreenExecutor extends WizardScreenExecutor {

    /**
     * Built around this executor and handed out by getContext.
     */
    private InstallerContextImpl context = new InstallerContextImpl(this);

    @Override
    protected String getWindowTitle() {
        if (InstallerConfig.isInstaller()) {
            // The application name with version fills the {0} placeholder of the SetupWindowTitle
            // message pattern.
            return MessageFormat.format(getContext().getMessage("SetupWindowTitle"), InstallerConfig.getCurrentInstance().getApplicationNameWithVersion());
        } else {
            return ((CustomApplication)InstallerConfig.getCurrentApplication()).getWindowTitle();
        }
    }

    @Override
    public ContextImpl getContext() {
        return context;
    }
    
    /**
     * Loaded once at class initialization and shared by all instances.
     */
    private final static Icon installHeaderIcon = GUIHelper.loadIcon("install_header.png");

    protected Icon getDefaultHeaderIcon() {
        return installHeaderIcon;
    }

    @Override
    protected String getCustomHeaderIconFileName() {
        return InstallerConfig.getCurrentInstance().getInstallerApplication().getCustomHeaderImage().getPath();
    }
}
