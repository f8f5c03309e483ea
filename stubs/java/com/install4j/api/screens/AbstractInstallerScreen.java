// Stand-in for install4j's com.install4j.api.screens.AbstractInstallerScreen: base class of installer screens.
// It holds the context the installer hands it; the other members are the framework's do-nothing defaults.
package com.install4j.api.screens;

import com.install4j.api.beans.AbstractBean;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UserCanceledException;

import javax.swing.JComponent;

public abstract class AbstractInstallerScreen extends AbstractBean implements Screen {
    private InstallerContext installerContext;

    public abstract JComponent createComponent();

    public abstract String getTitle();

    public abstract String getSubTitle();

    public boolean isFillHorizontal() {
        return false;
    }

    public boolean isFillVertical() {
        return false;
    }

    public boolean isHidden() {
        return false;
    }

    public boolean isHiddenForNext() {
        return false;
    }

    public boolean handleUnattended() {
        return true;
    }

    public boolean handleConsole(Console console) throws UserCanceledException {
        return true;
    }

    public void willActivate() {
    }

    public void activated() {
    }

    public boolean next() {
        return true;
    }

    public InstallerContext getInstallerContext() {
        return installerContext;
    }

    public void setInstallerContext(InstallerContext installerContext) {
        this.installerContext = installerContext;
    }
}
