// Stand-in for install4j's com.install4j.runtime.installer.platform.unix.Execution (install4j
// runtime, not available here): runs a command.
package com.install4j.runtime.installer.platform.unix;

import com.install4j.runtime.installer.helper.Logger;

import java.io.File;
import java.io.IOException;

public class Execution {

    /**
     * Runs the command in the directory given (null: the working directory) and waits; true if
     * it exits with 0.
     */
    public static boolean executeAndWait(String[] command, File directory) throws IOException {
        Process process = Runtime.getRuntime().exec(command, null, directory);
        try {
            return process.waitFor() == 0;
        } catch (InterruptedException e) {
            return false;
        }
    }

    /**
     * Starts the command; null if it could not be started.
     */
    public static Process execute(String[] command) {
        try {
            return Runtime.getRuntime().exec(command);
        } catch (IOException e) {
            Logger.getInstance().log(e);
            return null;
        }
    }
}
