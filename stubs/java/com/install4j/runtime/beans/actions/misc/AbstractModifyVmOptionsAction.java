// Stand-in for install4j's com.install4j.runtime.beans.actions.misc.AbstractModifyVmOptionsAction
// (install4j runtime, not available here): adds the subclass's VM options, one a line, to the
// .vmoptions file of the launcher with the id given, leaving out those already there.
package com.install4j.runtime.beans.actions.misc;

import com.install4j.api.context.Context;
import com.install4j.api.context.UserCanceledException;
import com.install4j.runtime.beans.actions.SystemInstallOrUninstallAction;
import com.install4j.runtime.installer.config.InstallerConfig;
import com.install4j.runtime.installer.config.LauncherConfig;
import com.install4j.runtime.installer.helper.Logger;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractModifyVmOptionsAction extends SystemInstallOrUninstallAction {
    private String launcherId = "";

    public String getLauncherId() {
        return launcherId;
    }

    public void setLauncherId(String launcherId) {
        this.launcherId = launcherId;
    }

    protected abstract String[] getAddVmOptions();

    protected boolean execute(Context context) throws UserCanceledException {
        LauncherConfig launcherConfig = InstallerConfig.getCurrentInstance().getLauncherConfigById(launcherId);
        String[] options = getAddVmOptions();
        if (launcherConfig == null || options == null) {
            return false;
        }
        File vmOptionsFile = new File(context.getDestinationFile(launcherConfig.getFile()).getPath() + ".vmoptions");
        try {
            List lines = vmOptionsFile.exists() ? new ArrayList(Files.readAllLines(vmOptionsFile.toPath(), StandardCharsets.UTF_8)) : new ArrayList();
            for (int i = 0; i < options.length; i++) {
                if (!lines.contains(options[i])) {
                    lines.add(options[i]);
                }
            }
            Files.write(vmOptionsFile.toPath(), lines, StandardCharsets.UTF_8);
            return true;
        } catch (IOException e) {
            Logger.getInstance().log(e);
            return false;
        }
    }
}
