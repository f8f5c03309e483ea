// Stand-in for install4j's com.install4j.api.Util: platform tests, the installer's log and its message dialogs.
// Log lines go to standard error. Messages and questions go to the console dialogue in console mode
// (com.install4j.StandInInstaller -console), else to Swing dialogs (messages to standard error without a display).
package com.install4j.api;

import com.install4j.StandInInstaller;
import com.install4j.api.context.UserCanceledException;
import com.install4j.api.screens.Console;
import com.install4j.runtime.installer.frontend.GUIHelper;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.net.URL;
import java.util.Locale;

import javax.swing.JOptionPane;

public class Util {
    private Util() {
    }

    private static boolean osStartsWith(String prefix) {
        return System.getProperty("os.name", "").toLowerCase(Locale.ROOT).startsWith(prefix);
    }

    public static boolean isWindows() {
        return osStartsWith("windows");
    }

    public static boolean isMacOS() {
        return osStartsWith("mac");
    }

    public static boolean isLinux() {
        return osStartsWith("linux");
    }

    public static boolean isSolaris() {
        return osStartsWith("sunos");
    }

    public static boolean isWindowsInstaller() {
        return isWindows();
    }

    public static boolean isMacosInstaller() {
        return isMacOS();
    }

    /** Shows the URL: here the installer's log says which. */
    public static void showUrl(URL url) {
        logInfo(Util.class, "show " + url);
    }

    public static void printAnnotatedStackTrace(Throwable t) {
        t.printStackTrace();
    }

    /** Reports the error and ends the installer. */
    public static void fatalError(Throwable t) {
        t.printStackTrace();
        System.exit(1);
    }

    public static Window getParentWindow() {
        return GUIHelper.getParentWindow();
    }

    public static void logInfo(Object source, String message) {
        log("INFO", source, message);
    }

    public static void logError(Object source, String message) {
        log("ERROR", source, message);
    }

    private static void log(String level, Object source, String message) {
        Class<?> type = source instanceof Class ? (Class<?>) source : source == null ? null : source.getClass();
        System.err.println("[" + level + "] " + (type == null ? "" : type.getSimpleName() + ": ") + message);
    }

    public static void showErrorMessage(String message) {
        showMessage(message, "Error", JOptionPane.ERROR_MESSAGE);
    }

    public static void showWarningMessage(String message) {
        showMessage(message, "Warning", JOptionPane.WARNING_MESSAGE);
    }

    private static void showMessage(String message, String title, int messageType) {
        Console console = StandInInstaller.console();
        if (console != null) {
            console.print(title + ": " + message);
        } else if (GraphicsEnvironment.isHeadless()) {
            System.err.println(title + ": " + message);
        } else {
            JOptionPane.showMessageDialog(null, message, title, messageType);
        }
    }

    /** Returns the index of the option chosen; closing the dialog is a cancel. */
    public static int showOptionDialog(String message, String[] options, int messageType) throws UserCanceledException {
        Console console = StandInInstaller.console();
        if (console != null) {
            return console.askOption(message, options, null, -1);
        }
        int chosen = JOptionPane.showOptionDialog(null, message, "Question", JOptionPane.DEFAULT_OPTION, messageType,
                null, options, options[0]);
        if (chosen < 0) {
            throw new UserCanceledException();
        }
        return chosen;
    }
}
