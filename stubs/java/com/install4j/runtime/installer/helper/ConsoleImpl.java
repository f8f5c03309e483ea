// Stand-in for install4j's com.install4j.runtime.installer.helper.ConsoleImpl (install4j runtime,
// not available here): the installer's console on standard input and output.
package com.install4j.runtime.installer.helper;

import com.install4j.api.context.UserCanceledException;
import com.install4j.api.screens.Console;

public class ConsoleImpl extends Console {
    private static ConsoleImpl instance;

    private ConsoleImpl() {
        super(System.in, System.out);
    }

    public static ConsoleImpl getInstance() {
        if (instance == null) {
            instance = new ConsoleImpl();
        }
        return instance;
    }

    public void setStatusMessage(String message) {
        println(message);
    }

    public void showFailure(String message) {
        println(message);
    }

    /**
     * Read from the console without echo where there is one.
     */
    public String askPassword(String question, String defaultValue) throws UserCanceledException {
        java.io.Console systemConsole = System.console();
        if (systemConsole == null) {
            return askString(question, defaultValue);
        }
        char[] password = systemConsole.readPassword("%s ", question);
        if (password == null) {
            throw new UserCanceledException();
        }
        return new String(password);
    }
}
