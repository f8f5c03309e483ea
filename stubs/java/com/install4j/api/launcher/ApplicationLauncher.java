// Stand-in for install4j's com.install4j.api.launcher.ApplicationLauncher: starts an installer application
// by its id. Here it runs com.install4j.StandInInstaller, in this process, on the screens and actions of
// the application that the id names, with the arguments given (name=value variables, -console).
package com.install4j.api.launcher;

import com.install4j.StandInInstaller;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ApplicationLauncher {
    /** The licence installer: a licence must be chosen, then it is installed. */
    private static final String[][] APPLICATIONS = {
        {"licence", "ca.syberia.installation.screens.EnforcedLicenceInstallerScreen",
            "ca.syberia.installation.actions.InstallLicenceAction"},
    };

    private ApplicationLauncher() {
    }

    public static void launchApplication(String applicationId, String[] arguments, boolean blocking, Callback callback)
            throws IOException {
        for (String[] application : APPLICATIONS) {
            if (application[0].equals(applicationId)) {
                List<String> installerArguments = new ArrayList<String>();
                if (arguments != null) {
                    installerArguments.addAll(Arrays.asList(arguments));
                }
                installerArguments.addAll(Arrays.asList(application).subList(1, application.length));
                try {
                    new StandInInstaller().run(installerArguments.toArray(new String[0]));
                } catch (ReflectiveOperationException e) {
                    throw new IOException(e);
                }
                return;
            }
        }
        throw new IOException("No installer application has the id " + applicationId);
    }

    /** Told when the launched application exits (unused here: the application runs in this process). */
    public interface Callback {
    }
}
