// Stand-in for install4j's com.install4j.runtime.installer.config.InstallerConfig, the
// installer's configuration (install4j runtime, not available here). The application name and
// version are the compiler variables sys.fullName and sys.version of the current context; it
// holds the components and languages it is given; no launcher is configured.
package com.install4j.runtime.installer.config;

import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.beans.applications.Application;
import com.install4j.runtime.beans.applications.InstallerApplication;
import com.install4j.runtime.installer.InstallerVariables;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InstallerConfig {
    private static final InstallerConfig instance = new InstallerConfig();

    private final List components = new ArrayList();
    private final List languages = new ArrayList();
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
        return InstallerVariables.getContext().getCompilerVariable("sys.fullName");
    }

    public String getApplicationNameWithVersion() {
        return getApplicationName() + " " + InstallerVariables.getContext().getCompilerVariable("sys.version");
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

    /**
     * No launcher is configured here.
     */
    public LauncherConfig getLauncherConfigById(String id) {
        return null;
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
