/*
 * Sets the watchdogRunning variable to whether a watchdog service seems to be running, for both
 * the installer and the uninstaller. queryWatchdogStatus first resets the variable to false. On
 * Windows it runs sc query with the short name from the compiler variables and parses its STATE
 * line; on other systems it runs a startup script with the status argument and treats exit code
 * zero as running. Every path returns true, so the action never stops the installer or
 * uninstaller; problems leave the variable false or, when the script cannot be run, set it true.
 */
package ca.syberia.installation.actions;

import ca.syberia.util.CommandRunner;

import com.install4j.api.Util;
import com.install4j.api.actions.AbstractInstallAction;
import com.install4j.api.actions.UninstallAction;
import com.install4j.api.context.Context;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UninstallerContext;
import com.install4j.api.context.UserCanceledException;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Detects whether the watchdog service is running and stores the result
 * in the {@code watchdogRunning} installer variable.
 */
public class WatchdogStatusAction extends AbstractInstallAction implements UninstallAction {

    /**
     * Matches text such as STATE : 4, with any spacing around the colon and a run of digits taken
     * possessively.
     */
    private static final String STATE_PATTERN = "STATE\\s*:\\s*[0-9]++";
    private static final String WATCHDOG_RUNNING_VARIABLE = "watchdogRunning";
    private static final String STATUS_ARGUMENT = "status";
    private static final String WATCHDOG_SERVICE_NAME = "watchdogd";

    @Override
    public boolean install(InstallerContext context) throws UserCanceledException {
        return queryWatchdogStatus(context);
    }

    private boolean queryWatchdogStatus(Context context) {
        // Reset first so each early return leaves the variable false.
        context.setVariable(WATCHDOG_RUNNING_VARIABLE, Boolean.FALSE);

        final String command = "Query watchdog status";

        final String serviceName = context.getCompilerVariable("sys.shortName");

        if (Util.isWindows()) {
            final CommandRunner status = new CommandRunner(new String[]{"sc", "query", serviceName});

            try {
                status.execute();
            } catch (IOException e) {
                Util.logError(this, "Failed to query watchdog status:" + e.getMessage());
                return true;
            }

            final String error = status.getStderr();
            // Any stderr output from sc is treated as an error, keeping the variable false.
            if (error != null && !error.isEmpty()) {
                Util.logInfo(this, command + " returns error: " + error);
                return true;
            }

            final String result = status.getStdout();
            if (result != null && !result.isEmpty()) {
                Util.logInfo(this, command + " returns output: " + result);
                context.setVariable(WATCHDOG_RUNNING_VARIABLE, parseRunningState(result));
            }

            return true;
        }

        String service = "";
        final String argument = STATUS_ARGUMENT;

        if (Util.isMacOS()) {
            service = "/Library/StartupItems/" + serviceName + "/" + serviceName;
        } else {
            // Unlike the macOS path, this one does not use the short name.
            service = "/etc/init.d/watchdogd";
        }

        if (!(new File(service)).exists()) {
            Util.logInfo(this, service + " does not exist");
            return true;
        }

        Util.logInfo(this, "Trying to detect the Watchdog status by running " + service);
        final CommandRunner status = new CommandRunner(new String[]{service, argument});
        try {
            final int returnCode = status.execute();

            String result = status.getStderr();
            if (result != null && !result.isEmpty()) {
                Util.logInfo(this, service + " " + argument + " error: " + result);
            }

            result = status.getStdout();
            if (result != null && !result.isEmpty()) {
                Util.logInfo(this, service + " " + argument + " output: " + result);
            }

            // Any non-zero exit code, including errors from the script, counts as not running.
            if (returnCode == 0) {
                context.setVariable(WATCHDOG_RUNNING_VARIABLE, Boolean.TRUE);
                Util.logInfo(this, "Detected a running Watchdog");
            } else {
                Util.logInfo(this, "No running Watchdog detected");
            }

        } catch (IOException e) {
            Util.logError(this, "Failed to query watchdog status:" + e.getMessage());
            // When the script exists but cannot be run, the watchdog is assumed to be running.
            context.setVariable(WATCHDOG_RUNNING_VARIABLE, Boolean.TRUE);
        }
        return true;
    }

    /**
     * Splits the matched text on the colon and parses the number: STATE : 1 gives false, STATE : 4
     * or any other number gives true, and no match or an unparsable number gives false.
     */
    private Boolean parseRunningState(final String result) {
        final Pattern pattern = Pattern.compile(STATE_PATTERN, Pattern.DOTALL);
        final Matcher matcher = pattern.matcher(result);
        if (matcher.find()) {
            final String[] arr = result.substring(matcher.start(), matcher.end()).trim().split(":");
            if (arr[1] != null) {
                try {
                    // state 1 means the service is stopped
                    if (Integer.parseInt(arr[1].trim()) == 1) {
                        return Boolean.FALSE;
                    } else {
                        return Boolean.TRUE;
                    }
                } catch (Exception e) {
                    Util.logError(this, e.getMessage());
                }
            }
        }
        return Boolean.FALSE;
    }

    @Override
    public boolean uninstall(UninstallerContext context) throws UserCanceledException {
        return queryWatchdogStatus(context);
    }
}
