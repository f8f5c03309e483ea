/*
 * Command-line entry that starts the install4j application whose ID is the first argument, with no
 * arguments and without waiting, and logs any IOException instead of failing.
 */
package ca.syberia.installation;

import com.install4j.api.Util;
import com.install4j.api.launcher.ApplicationLauncher;

import java.io.IOException;

public class NmxLauncher {

    private NmxLauncher() {
        
    }
    
    public static void main(String args[]) {
        try {
            ApplicationLauncher.launchApplication(args[0], null, false, null);
        } catch (IOException e) {
            Util.logError(NmxLauncher.class, "Cannot launch licence installer : " + e.getMessage());
        }        
    }
}
