// Stand-in for install4j's com.install4j.runtime.installer.InstallerVariables (install4j runtime,
// not available here). It holds the current context and the names registered for the response
// file; text is handed back as given (no variables are replaced), and the response file holds the
// registered variables' values as name=value lines.
package com.install4j.runtime.installer;

import com.install4j.api.context.Context;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class InstallerVariables {
    private static final Set responseFileVariables = new LinkedHashSet();
    private static Context context;

    static void setContext(Context currentContext) {
        context = currentContext;
    }

    /**
     * The context made last.
     */
    public static Context getContext() {
        return context;
    }

    public static void registerResponseFileVariable(String name) {
        responseFileVariables.add(name);
    }

    public static String replaceVariables(String text) {
        return text;
    }

    public static File replaceVariables(File file) {
        return file;
    }

    public static void writeResponseFile(File file, String[] excludedVariables) throws IOException {
        PrintWriter writer = new PrintWriter(file, "UTF-8");
        try {
            for (Iterator iterator = responseFileVariables.iterator(); iterator.hasNext(); ) {
                String name = (String) iterator.next();
                Object value = context.getVariable(name);
                if (value != null && (excludedVariables == null || !Arrays.asList(excludedVariables).contains(name))) {
                    writer.println(name + "=" + value);
                }
            }
        } finally {
            writer.close();
        }
    }
}
