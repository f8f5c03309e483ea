/*
 * Runs commands through sudo once a password has been verified, keeping that password and the
 * outcome of the last check in static state shared by all callers. checkPassword stores the
 * password, clears sudo's cached credentials, then validates the password through sudo's standard
 * input. execute and executeAndWait prefix the command with sudo and validate again first, so a
 * successful checkPassword must come before them. When already running as root, checks pass and
 * commands run unchanged.
 */
package com.install4j.runtime.installer.platform.unix;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

public class SudoExecution {

    private static String password = "";
    private static boolean authorized = false;

    public static final String SPEC_PASS_PROPERTY_NAME = "install4j.mac_origin";

    public static boolean checkPassword(String password) throws IOException {
        if (UnixUserInfo.ROOT_USER) {
            return true;
        }
        // The password is kept even if verification fails, so the re-check in addSudoPrefix uses
        // the latest value.
        SudoExecution.password = password;
        // sudo -k drops any cached timestamp, so the next step really tests this password instead
        // of succeeding from an earlier login.
        String[] unrootCommand = {"sudo", "-k"};
        Process process = Runtime.getRuntime().exec(unrootCommand);
        try {
            process.waitFor();
        } catch (InterruptedException ignored) {
            // ignored
        }
        process.getOutputStream().close();
        process.getInputStream().close();
        process.getErrorStream().close();

        // -S reads the password from standard input and -v only validates, refreshing the
        // timestamp that the later sudo-prefixed commands, which get no password, depend on.
        String[] verifyCommand = {"sudo", "-S", "-v"};
        process = Runtime.getRuntime().exec(verifyCommand);
        PrintWriter processIn = new PrintWriter(process.getOutputStream(), true);
        processIn.println(password);
        processIn.close();
        int ret = 0;
        try {
            ret = process.waitFor();
        } catch (InterruptedException ignored) {
            // ignored
        }
        process.getInputStream().close();
        process.getErrorStream().close();
        authorized = ret == 0;
        return authorized;
    }

    public static boolean executeAndWait(String[] command) throws IOException {
        return Execution.executeAndWait(addSudoPrefix(command), null);
    }

    public static Process execute(String[] command) throws IOException {
        return Execution.execute(addSudoPrefix(command));
    }

    private static String[] addSudoPrefix(String[] cmdarray) throws IOException {
        if (UnixUserInfo.ROOT_USER) {
            return cmdarray;
        }

        String[] prefixedCmdarray = new String[cmdarray.length + 1];
        prefixedCmdarray[0] = "sudo";
        System.arraycopy(cmdarray, 0, prefixedCmdarray, 1, cmdarray.length);

        // Throws unless an earlier checkPassword succeeded.
        if (!authorized) {
            throw new IOException("Require admin action needed.");
        }

        // Refreshes sudo's timestamp just before the command runs; the result updates authorized
        // but is not checked here.
        checkPassword(password);

        return prefixedCmdarray;
    }

    /**
     * spec holds comma-separated decimal character codes each raised by 5, e.g. "102,107" gives
     * "af"; a non-numeric token throws NumberFormatException.
     */
    public static boolean checkScrambledPassword(String spec) throws IOException {
        String unscrambled = "";
        StringTokenizer tokenizer = new StringTokenizer(spec, ",");
        while (tokenizer.hasMoreTokens()) {
            unscrambled = new StringBuffer().append(unscrambled).append((char) (Integer.parseInt(tokenizer.nextToken()) - 5)).toString();
        }
        return checkPassword(unscrambled);
    }

    public static String getScrambledPassword() {
        String scrambled = "";
        for (int i = 0; i < password.length(); i++) {
            // charAt(i) + 5 is an int, so each character is appended as its decimal code, e.g.
            // "ab" becomes "102,103"; an empty password yields "".
            scrambled = new StringBuffer().append(scrambled).append(password.charAt(i) + 5).toString();
            if (i < password.length() - 1) {
                scrambled = new StringBuffer().append(scrambled).append(",").toString();
            }
        }
        return scrambled;
    }
}
