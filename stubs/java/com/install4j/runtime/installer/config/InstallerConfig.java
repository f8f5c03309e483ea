// Stand-in for install4j's com.install4j.runtime.installer.config.InstallerConfig, the
// installer's configuration (install4j runtime, not available here). The application name and
// version are the compiler variables sys.fullName and sys.version of the current context; it
// holds the components, launchers and languages it is given.
package com.install4j.runtime.installer.config;

import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.beans.applications.Application;
import com.install4j.runtime.beans.applications.InstallerApplication;
import com.install4j.runtime.installer.InstallerVariables;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstallerConfig {
    private static final InstallerConfig instance = new InstallerConfig();

    private final List components = new ArrayList();
    private final List languages = new ArrayList();
    private final Map launchers = new HashMap();
    private final InstallerApplication installerApplication = new InstallerApplication();
    private final MacSpecificConfig macSpecificConfig = new MacSpecificConfig(false, null);

    private InstallerConfig() {
        languages.add(new LanguageConfig("en"));
    }

    public static InstallerConfig getCurrentInstance() {
        return instance;
    }

    public static boolean isInstaller() {
        return true;
    }

    public static Application getCurrentApplication() {
        return instance.getInstallerApplication();
    }

    public String getApplicationName() {
        return InstallerVariables.replaceVariables("${compiler:sys.fullName}");
    }

    public String getApplicationNameWithVersion() {
        return getApplicationName() + " " + InstallerVariables.replaceVariables("${compiler:sys.version}");
    }

    /**
     * ComponentConfig elements; the list is the one held.
     */
    public List getComponents() {
        return components;
    }

    public List getLanguages() {
        return languages;
    }

    public LanguageConfig getLanguageById(String id) {
        for (int i = 0; i < languages.size(); i++) {
            if (((LanguageConfig) languages.get(i)).getId().equals(id)) {
                return (LanguageConfig) languages.get(i);
            }
        }
        return null;
    }

    public InstallerApplication getInstallerApplication() {
        return installerApplication;
    }

    public void addLauncherConfig(LauncherConfig launcherConfig) {
        launchers.put(launcherConfig.getId(), launcherConfig);
    }

    public LauncherConfig getLauncherConfigById(String id) {
        return (LauncherConfig) launchers.get(id);
    }

    public MacSpecificConfig getMacSpecificConfig() {
        return macSpecificConfig;
    }

    public boolean isAddOnInstaller() {
        return false;
    }

    public void setInstallationDirectory(File directory) {
        ((InstallerContext) InstallerVariables.getContext()).setInstallationDirectory(directory);
    }
}
