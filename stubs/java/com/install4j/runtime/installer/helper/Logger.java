// Stand-in for install4j's com.install4j.runtime.installer.helper.Logger (install4j runtime, not
// available here): writes the installer log lines to standard error.
package com.install4j.runtime.installer.helper;

public class Logger {
    private static final Logger instance = new Logger();

    public static Logger getInstance() {
        return instance;
    }

    public void log(Throwable t) {
        t.printStackTrace();
    }

    public void error(Object source, String message) {
        System.err.println("[ERROR] " + name(source) + message);
    }

    public void info(Object source, String message) {
        System.err.println("[INFO] " + name(source) + message);
    }

    private static String name(Object source) {
        if (source == null) {
            return "";
        }
        Class type = source instanceof Class ? (Class) source : source.getClass();
        return type.getName() + ": ";
    }
}
