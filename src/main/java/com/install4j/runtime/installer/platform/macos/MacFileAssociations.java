/*
 * Connects a StartupNotification listener to the macOS application events. The first non-null
 * listener registers one adapter with the Application, and later calls only swap the listener that
 * open-file events go to. Quit events are marked handled or not from a flag that defaults to true.
 */
package com.install4j.runtime.installer.platform.macos;

import com.apple.eawt.Application;
import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;
import com.install4j.api.launcher.StartupNotification;

public class MacFileAssociations {

    private static boolean handleQuit = true;
    private static StartupNotification.Listener startupListener;
    private static MacAppListener applicationAdapter;

    public static void setHandleQuit(boolean handleQuit) {
        MacFileAssociations.handleQuit = handleQuit;
    }

    public static void setStartupListener(StartupNotification.Listener startupListener) {
        MacFileAssociations.startupListener = startupListener;
        // The adapter is added once; passing null later only stops forwarding, as handleOpenFile
        // checks for null.
        if (startupListener != null && applicationAdapter == null) {
            applicationAdapter = new MacAppListener();
            Application.getApplication().addApplicationListener(applicationAdapter);
        }
    }

    private static class MacAppListener extends ApplicationAdapter {
        public void handleOpenFile(ApplicationEvent applicationEvent) {
            if (startupListener != null && applicationEvent.getFilename() != null) {
                startupListener.startupPerformed(applicationEvent.getFilename());
            }
        }
        public void handleQuit(ApplicationEvent event) {
            // The flag is read when each quit arrives, so changes made after registration still
            // apply.
            event.setHandled(handleQuit);
        }
    }
}
