// Stand-in for install4j's com.install4j.runtime.installer.ContextImpl (install4j runtime, not
// available here): the context of a running installer. It holds the variables, listeners and
// progress it is given and hands them back. It runs no scripts.
package com.install4j.runtime.installer;

import com.exe4j.runtime.util.ResourceHelper;
import com.install4j.StandInInstaller;
import com.install4j.api.beans.ExternalFile;
import com.install4j.api.beans.ScriptProperty;
import com.install4j.api.context.Context;
import com.install4j.api.context.ProgressInterface;
import com.install4j.api.context.WizardContext;
import com.install4j.api.events.InstallerEventListener;
import com.install4j.api.events.InstallerVariableEvent;
import com.install4j.runtime.installer.frontend.Messages;
import com.install4j.runtime.installer.helper.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ContextImpl implements Context, ProgressInterface {
    private final Map variables = new HashMap();
    private final List listeners = new ArrayList();
    private boolean cancelling;
    private boolean rebootRequested;
    private int percentCompleted;
    private String statusMessage;
    private String detailMessage;
    private final WizardContext wizardContext = new WizardContext() {
        public void setCancelButtonEnabled(boolean enabled) {
            cancelButtonEnabled = enabled;
        }

        public void setNextButtonEnabled(boolean enabled) {
            nextButtonEnabled = enabled;
        }
    };
    private boolean cancelButtonEnabled = true;
    private boolean nextButtonEnabled = true;

    protected ContextImpl() {
        InstallerVariables.setContext(this);
    }

    // Variables

    public Object getVariable(String name) {
        return variables.get(name);
    }

    public void setVariable(String name, Object value) {
        variables.put(name, value);
        List current = new ArrayList(listeners);
        for (int i = 0; i < current.size(); i++) {
            ((InstallerEventListener) current.get(i)).installerEvent(new InstallerVariableEvent(this, name));
        }
    }

    public boolean getBooleanVariable(String name) {
        Object value = getVariable(name);
        return value instanceof Boolean ? ((Boolean) value).booleanValue() : Boolean.valueOf(String.valueOf(value)).booleanValue();
    }

    public String getCompilerVariable(String name) {
        Object value = getVariable(name);
        return value == null ? null : value.toString();
    }

    public void registerResponseFileVariable(String name) {
        InstallerVariables.registerResponseFileVariable(name);
    }

    public void addInstallerEventListener(InstallerEventListener listener) {
        listeners.add(listener);
    }

    public void removeInstallerEventListener(InstallerEventListener listener) {
        listeners.remove(listener);
    }

    // Files

    public File getInstallationDirectory() {
        Object directory = getVariable("sys.installationDir");
        return directory == null ? null : new File(directory.toString());
    }

    public void setInstallationDirectory(File directory) {
        setVariable("sys.installationDir", directory);
    }

    /**
     * A relative file is taken from the installation directory.
     */
    public File getDestinationFile(File file) {
        if (file == null || file.isAbsolute() || getInstallationDirectory() == null) {
            return file;
        }
        return new File(getInstallationDirectory(), file.getPath());
    }

    public File getDestinationFile(String path) {
        return getDestinationFile(new File(path));
    }

    /**
     * A relative path is taken from the installation directory if the file was installed, else
     * from the runtime directory; null for no file.
     */
    public File getExternalFile(ExternalFile externalFile, boolean installed) {
        if (externalFile == null) {
            return null;
        }
        File file = new File(externalFile.getPath());
        if (file.isAbsolute()) {
            return file;
        }
        return installed ? getDestinationFile(file) : new File(ResourceHelper.getRuntimeDir(), file.getPath());
    }

    public String getLanguageId() {
        // The language is fixed to English in this stub, unlike install4j, which gives the
        // language chosen for the installer run.
        return "en";
    }

    public String getMessage(String key) {
        return Messages.getMessages().getString(key);
    }

    // State

    public boolean isConsole() {
        return StandInInstaller.console() != null;
    }

    public boolean isUnattended() {
        // Always false in this stub, unlike install4j, which gives true when the installer runs in
        // unattended mode.
        return false;
    }

    public boolean isCancelling() {
        return cancelling;
    }

    public void handleCriticalException(Throwable t) {
        Logger.getInstance().log(t);
    }

    public void triggerReboot(boolean askUser) {
        rebootRequested = true;
    }

    public void registerScreens(boolean uninstaller) {
    }

    // Wizard

    public WizardContext getWizardContext() {
        return wizardContext;
    }

    /**
     * Does nothing in this stub, unlike install4j, which moves the wizard forward by the given
     * number of screens.
     */
    public void goForward(int screens, boolean checkCondition, boolean executeActions) {
    }

    // Progress

    public ProgressInterface getProgressInterface() {
        return this;
    }

    public void setStatusMessage(String message) {
        statusMessage = message;
    }

    public void setDetailMessage(String message) {
        detailMessage = message;
    }

    public void setPercentCompleted(int percentCompleted) {
        this.percentCompleted = percentCompleted;
    }

    public int getPercentCompleted() {
        return percentCompleted;
    }

    /**
     * Ignored in this stub, unlike install4j, which switches the progress display to
     * indeterminate.
     */
    public void setIndeterminateProgress(boolean indeterminate) {
    }

    public void showFailure(String message) {
        // Only logged in this stub, unlike install4j, which shows the failure message to the user.
        Logger.getInstance().error(this, message);
    }

    public int askOverwrite(File file) {
        return 1;
    }

    public int askRetry(File file) {
        return 1;
    }

    public boolean askContinue(File file) {
        return true;
    }

    // Scripts are compiled and run by the install4j runtime, which is not here.

    public Object runScript(ScriptProperty script, Object bean, Object[] args) throws Exception {
        throw new Exception("No script is run by the stand-in installer");
    }

    public boolean runBooleanScript(String className, Object bean, Object[] args) {
        throw new UnsupportedOperationException("No script is run by the stand-in installer");
    }
}
