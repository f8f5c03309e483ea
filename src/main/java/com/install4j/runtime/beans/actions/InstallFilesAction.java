/*
 * Runs the main file-installation step of the installer. It logs the configured components, checks
 * the installation directory and running processes, and stops services. It then hands the actual
 * copying to the content installer using a progress interface that can hide file names. Afterwards
 * it extends the classpath and registers screens. Cancellation at any check is signalled by
 * throwing UserCanceledException. An IOException during installation is passed to the context's
 * critical-exception handling, and the method returns false.
 */
package com.install4j.runtime.beans.actions;

import com.install4j.api.beans.ScriptProperty;
import com.install4j.api.context.Context;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.ProgressInterface;
import com.install4j.api.context.UserCanceledException;
import com.install4j.api.events.InstallerEvent;
import com.install4j.api.events.InstallerEventListener;
import com.install4j.api.events.InstallerVariableEvent;
import com.install4j.runtime.installer.ContextImpl;
import com.install4j.runtime.installer.config.ComponentConfig;
import com.install4j.runtime.installer.config.InstallerConfig;
import com.install4j.runtime.installer.frontend.ProgressDelegate;
import com.install4j.runtime.installer.helper.ClasspathModificator;
import com.install4j.runtime.installer.helper.Logger;
import com.install4j.runtime.installer.helper.RunningProcessChecker;
import com.install4j.runtime.installer.helper.ServiceHandler;
import com.install4j.runtime.installer.helper.content.ContentInstaller;
import com.install4j.runtime.installer.helper.fileinst.FileInstaller;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class InstallFilesAction extends SystemInstallAction {

    /**
     * Obtained once per action from the shared FileInstaller instance; each install call points
     * its log directory at the current destination.
     */
    private FileInstaller fileInstaller = FileInstaller.getInstance();

    private ScriptProperty fileFilterScript;
    private ScriptProperty directoryResolverScript;
    private boolean showFileNames = true;
    private boolean validateApplicationId = false;
    private boolean checkFreeSpace = true;
    /**
     * Read only together with triggerReboot: the reboot listener is installed only when both flags
     * are true.
     */
    private boolean delay = false;
    private boolean triggerReboot = true;

    public boolean isDelay() {
        return delay;
    }

    public void setDelay(boolean delay) {
        this.delay = delay;
    }

    public boolean isTriggerReboot() {
        return triggerReboot;
    }

    public void setTriggerReboot(boolean triggerReboot) {
        this.triggerReboot = triggerReboot;
    }

    public ScriptProperty getFileFilterScript() {
        return fileFilterScript;
    }

    public void setFileFilterScript(ScriptProperty fileFilterScript) {
        this.fileFilterScript = fileFilterScript;
    }

    public ScriptProperty getDirectoryResolverScript() {
        return directoryResolverScript;
    }

    public void setDirectoryResolverScript(ScriptProperty directoryResolverScript) {
        this.directoryResolverScript = directoryResolverScript;
    }

    public boolean isShowFileNames() {
        return showFileNames;
    }

    public void setShowFileNames(boolean showFileNames) {
        this.showFileNames = showFileNames;
    }

    public boolean isValidateApplicationId() {
        return validateApplicationId;
    }

    public void setValidateApplicationId(boolean validateApplicationId) {
        this.validateApplicationId = validateApplicationId;
    }

    public boolean isCheckFreeSpace() {
        return checkFreeSpace;
    }

    public void setCheckFreeSpace(boolean checkFreeSpace) {
        this.checkFreeSpace = checkFreeSpace;
    }

    /**
     * Checks run in a fixed order: directory, running processes, services, content. A failed check
     * cancels before any service is stopped or file copied.
     */
    public boolean install(final InstallerContext context) throws UserCanceledException {
        final ContextImpl contextImpl = (ContextImpl)context;

        logComponents();

        ProgressInterface progressInterface = context.getProgressInterface();
        // Only setDetailMessage is overridden, and every detail text is replaced with an empty
        // string, so per-file names are hidden when showFileNames is false.
        if (!showFileNames) {
            progressInterface = new ProgressDelegate(progressInterface) {
                public void setDetailMessage(String detail) {
                    super.setDetailMessage("");
                }
            };
        }

        // The two flags control application-id validation and the free-space check; a null result
        // is treated as the user cancelling.
        File installationDir = ContentInstaller.validateInstallationDir(context.getInstallationDirectory(), validateApplicationId, checkFreeSpace, false, context.isUnattended(), true);
        if (installationDir == null) {
            throw new UserCanceledException();
        }
        // Stores the validated directory back into the context, so later steps such as resolving
        // the log directory use it.
        context.setInstallationDirectory(installationDir);
        // A false result from the running-process check cancels the installation before services
        // are stopped.
        if (!RunningProcessChecker.checkRunningProcesses(context, "SetupAppRunningError", true)) {
            throw new UserCanceledException();
        }

        // Services are stopped before any file is copied.
        ServiceHandler.stopServices(context, false);

        try {

            fileInstaller.setLogDir(context.getDestinationFile(".install4j"));

            InstallerEventListener rebootTriggerListener = null;
            // Example: with delay=true and triggerReboot=true, a listener is added; if either is
            // false, rebootTriggerListener stays null and nothing is removed later.
            if (isTriggerReboot() && isDelay()) {
                rebootTriggerListener = addRebootTriggerListener(context);
            }
            try {
                ContentInstaller.getInstance().doStandardInstallation(context, progressInterface, this);
            } finally {
                if (rebootTriggerListener != null) {
                    context.removeInstallerEventListener(rebootTriggerListener);
                }
            }

            // Cancellation during copying is turned into UserCanceledException here, which skips
            // the classpath and screen steps.
            if (context.isCancelling()) {
                throw new UserCanceledException();
            }

            ClasspathModificator.addCustomJarsToClasspath(context);

            contextImpl.registerScreens(false);

        } catch (IOException e) {
            context.handleCriticalException(e);
            return false;
        }
        return true;
    }

    private void logComponents() {
        // Writes one info line per configured component; an empty list logs nothing.
        List components = InstallerConfig.getCurrentInstance().getComponents();
        for (int i = 0; i < components.size(); i++) {
            ComponentConfig currentComponent = (ComponentConfig) components.get(i);
            Logger.getInstance().info(this, "Component " + currentComponent);
        }
    }

    /**
     * Returns the listener so the caller can remove it. It reacts only to variable events for
     * sys.rebootRequired and re-reads that variable, triggering a reboot only when it is true.
     */
    public static InstallerEventListener addRebootTriggerListener(final Context context) {
        InstallerEventListener rebootTriggerListener;
        rebootTriggerListener = new InstallerEventListener() {
            public void installerEvent(InstallerEvent event) {
                if (event instanceof InstallerVariableEvent) {
                    InstallerVariableEvent ive = (InstallerVariableEvent) event;
                    if (ive.getVariableName().equals("sys.rebootRequired")) {
                        if (context.getBooleanVariable("sys.rebootRequired")) {
                            context.triggerReboot(true);
                        }
                    }
                }
            }
        };
        context.addInstallerEventListener(rebootTriggerListener);
        return rebootTriggerListener;
    }
}
