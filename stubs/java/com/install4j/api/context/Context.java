// Stand-in for install4j's com.install4j.api.context.Context: the installer's variables and directories.
package com.install4j.api.context;

import com.install4j.api.beans.ExternalFile;
import com.install4j.api.beans.ScriptProperty;
import com.install4j.api.events.InstallerEventListener;

import java.io.File;

public interface Context {
    Object getVariable(String name);

    void setVariable(String name, Object value);

    boolean getBooleanVariable(String name);

    String getCompilerVariable(String name);

    File getInstallationDirectory();

    ProgressInterface getProgressInterface();

    File getDestinationFile(File file);

    File getDestinationFile(String path);

    File getExternalFile(ExternalFile externalFile, boolean installed);

    String getLanguageId();

    WizardContext getWizardContext();

    void goForward(int screens, boolean checkCondition, boolean executeActions);

    void handleCriticalException(Throwable t);

    boolean isCancelling();

    boolean isConsole();

    boolean isUnattended();

    void registerResponseFileVariable(String name);

    Object runScript(ScriptProperty script, Object bean, Object[] args) throws Exception;

    void triggerReboot(boolean askUser);

    void addInstallerEventListener(InstallerEventListener listener);

    void removeInstallerEventListener(InstallerEventListener listener);
}
