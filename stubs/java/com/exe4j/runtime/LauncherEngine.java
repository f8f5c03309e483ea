// Stand-in for exe4j's com.exe4j.runtime.LauncherEngine (exe4j runtime, not available here).
// Launcher properties, which the native launcher hands over by number, are read from the system
// properties "exe4j.property.<number>". launch starts the named main class from the class path.
package com.exe4j.runtime;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class LauncherEngine {

    public static String getProperty(int id) {
        return System.getProperty("exe4j.property." + id);
    }

    public static int getIntProperty(int id) {
        return Integer.parseInt(getProperty(id));
    }

    public static boolean getBooleanProperty(int id) {
        return Boolean.valueOf(getProperty(id)).booleanValue();
    }

    /**
     * Loads mainClassName from classPath (entries separated by File.pathSeparator, relative ones
     * taken from chdir when given) and calls its main method with args.
     */
    public static void launch(String mainClassName, String[] args, String classPath, String chdir, boolean detachConsole, boolean gui, ClassLoader parent) throws Exception {
        File baseDir = chdir == null || chdir.length() == 0 ? null : new File(chdir);
        List urls = new ArrayList();
        StringTokenizer tokenizer = new StringTokenizer(classPath == null ? "" : classPath, File.pathSeparator);
        while (tokenizer.hasMoreTokens()) {
            File entry = new File(tokenizer.nextToken());
            if (!entry.isAbsolute() && baseDir != null) {
                entry = new File(baseDir, entry.getPath());
            }
            urls.add(entry.toURI().toURL());
        }
        ClassLoader classLoader = new URLClassLoader((URL[]) urls.toArray(new URL[0]), parent);
        Method main = Class.forName(mainClassName, true, classLoader).getMethod("main", String[].class);
        // As the java launcher does, a main method of a class that is not public is called too.
        main.setAccessible(true);
        main.invoke(null, new Object[]{args});
    }
}
