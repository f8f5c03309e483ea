// Stand-in for install4j's com.install4j.runtime.installer.helper.RunningProcessChecker
// (install4j runtime, not available here), which looks for running launchers of the application.
// No launcher of an installed application runs here.
package com.install4j.runtime.installer.helper;

import com.install4j.api.context.Context;

public class RunningProcessChecker {

    public static boolean checkRunningProcesses(Context context, String messageKey, boolean install) {
        return true;
    }
}
