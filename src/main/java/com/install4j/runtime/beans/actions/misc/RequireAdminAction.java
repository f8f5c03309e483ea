/*
 * Stops the installer or uninstaller unless it runs with administrator rights. execute first
 * rejects users who are not admins, showing a message. On macOS, when the process is not root, it
 * then calls checkAdminAuthorization. That method first tries a scrambled password taken from a
 * system property, and otherwise shows a password dialog on the Swing event thread through
 * AskRunnable. When authorization succeeds and sudoRestart is set, the application stub is
 * relaunched through SudoExecution and the current JVM exits.
 */
package com.install4j.runtime.beans.actions.misc;

import com.install4j.api.Util;
import com.install4j.api.context.Context;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UserCanceledException;
import com.install4j.runtime.beans.actions.SystemInstallOrUninstallAction;
import com.install4j.runtime.installer.frontend.GUIHelper;
import com.install4j.runtime.installer.frontend.Messages;
import com.install4j.runtime.installer.frontend.PasswordDialog;
import com.install4j.runtime.installer.helper.InstallerUtil;
import com.install4j.runtime.installer.platform.UserInfo;
import com.install4j.runtime.installer.platform.unix.SudoExecution;
import com.install4j.runtime.installer.platform.unix.UnixUserInfo;

import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.SwingUtilities;

public class RequireAdminAction extends SystemInstallOrUninstallAction {

    /**
     * When true, a successful macOS authorization relaunches the application through sudo instead
     * of continuing.
     */
    private boolean sudoRestart;

    public boolean isSudoRestart() {
        return sudoRestart;
    }

    public void setSudoRestart(boolean sudoRestart) {
        this.sudoRestart = sudoRestart;
    }

    protected boolean execute(Context context) throws UserCanceledException {
        if (!UserInfo.isAdminUser()) {
            String key;
            if (context instanceof InstallerContext) {
                // Installers get a message key that depends on the platform; any other context
                // gets the uninstall message.
                key = Util.isWindows() ? "AdminPrivilegesRequired" : "RootPrivilegesRequired";
            } else {
                key = "OnlyAdminCanUninstall";
            }
            GUIHelper.showMessage(null, Messages.getMessages().getString(key), 0);
            return false;
        } else {
            // On macOS an admin user that is not running as root must still pass the password
            // check.
            if (Util.isMacOS() && !UnixUserInfo.ROOT_USER) {
                boolean result = RequireAdminAction.checkAdminAuthorization(context);
                if (result && isSudoRestart()) {
                    // The stub path is resolved against the exe4j.moduleName property, which
                    // defaults to empty; if no stub is found, the action fails.
                    File file = new File(System.getProperty("exe4j.moduleName", ""), "Contents/MacOS/JavaApplicationStub");
                    if (!file.exists()) {
                        return false;
                    }
                    try {
                        SudoExecution.execute(new String[]{file.getAbsolutePath()});
                        // The relaunched process takes over, so this one exits after starting it.
                        System.exit(0);
                    } catch (IOException e) {
                        Util.fatalError(e);
                    }
                }
                // Without a restart, the outcome of the password check decides the result.
                return result;
            }
        }
        return true;
    }

    /**
     * Must run on the event thread; its canceled flag is read only after invokeAndWait has
     * returned.
     */
    public static class AskRunnable implements Runnable {

        private boolean canceled = false;

        public boolean isCanceled() {
            return canceled;
        }

        public void run() {
            final ResourceBundle messages = Messages.getMessages();
            if (PasswordDialog.getPassword(null, messages.getString("EnterPassword"), messages.getString("AdminGroupRequired"), messages.getString("EnterPasswordTitle"), new PasswordDialog.InputTextValidator() {
                public boolean isValidInputText(String password, PasswordDialog dialog) {
                    try {
                        // A correct password is accepted. An IOException rejects the input
                        // silently, while a wrong password first shows the WrongPassword message.
                        if (SudoExecution.checkPassword(password)) {
                            return true;
                        }
                    } catch (IOException e) {
                        return false;
                    }
                    GUIHelper.showMessage(dialog, messages.getString("WrongPassword"), 0);
                    return false;
                }
            }) == null) {
                // A null result from the dialog means the user dismissed it.
                canceled = true;
            }
        }
    }

    private static boolean checkAdminAuthorization(Context context) {
        // A password supplied through this property is tried first; failure or an IOException
        // falls through to the cases below.
        String scrambledPassword = System.getProperty("install4j.mac_origin");
        if (scrambledPassword != null) {
            try {
                if (SudoExecution.checkScrambledPassword(scrambledPassword)) {
                    return true;
                }
            } catch (IOException e) {
                // ignore
            }

        }
        // Unattended and console modes cannot ask for a password, so the privileges message is
        // shown and the action fails.
        if (context.isUnattended() || context.isConsole()) {
            GUIHelper.showMessage(null, Messages.getMessages().getString(Util.isWindows() ? "AdminPrivilegesRequired" : "RootPrivilegesRequired"), 0);
            return false;
        } else {
            try {
                AskRunnable runnable = new AskRunnable();
                // Blocks until the dialog is done; any exception, including interruption, is
                // reported and counts as failure.
                SwingUtilities.invokeAndWait(runnable);
                return !runnable.isCanceled();
            } catch (Exception e) {
                InstallerUtil.reportException(e);
                return false;
            }
        }
    }

    /**
     * The action changes nothing that could be undone, so rollback is not offered.
     */
    public boolean isRollbackSupported() {
        return false;
    }
}
