// Stand-in for install4j's com.install4j.runtime.installer.InstallerVariables (install4j runtime,
// not available here). It replaces ${installer:name}, ${compiler:name} and ${i18n:key} with the
// values the current context holds (and the messages), and writes the response file: one
// name=value line for each variable registered for it.
package com.install4j.runtime.installer;

import com.install4j.api.beans.ReplacementMode;
import com.install4j.api.context.Context;
import com.install4j.runtime.installer.frontend.Messages;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InstallerVariables {
    private static final Pattern VARIABLE = Pattern.compile("\\$\\{(installer|compiler|i18n):([^}]*)\\}");
    private static final Set responseFileVariables = new LinkedHashSet();
    private static Context context;

    static void setContext(Context currentContext) {
        context = currentContext;
    }

    /**
     * The context whose variables are replaced: the one made last.
     */
    public static Context getContext() {
        return context;
    }

    public static void registerResponseFileVariable(String name) {
        responseFileVariables.add(name);
    }

    public static String replaceVariables(String text) {
        return replaceVariables(text, ReplacementMode.PLAIN);
    }

    public static String replaceVariables(String text, ReplacementMode mode) {
        if (text == null) {
            return null;
        }
        Matcher matcher = VARIABLE.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String value = null;
            if (matcher.group(1).equals("i18n")) {
                value = Messages.getMessages().getString(matcher.group(2));
            } else if (context != null) {
                Object variable = matcher.group(1).equals("installer") ? context.getVariable(matcher.group(2)) : context.getCompilerVariable(matcher.group(2));
                value = variable == null ? null : variable.toString();
            }
            if (value == null) {
                value = matcher.group();
            } else if (mode == ReplacementMode.REGEXP_MATCH) {
                value = Pattern.quote(value);
            } else if (mode == ReplacementMode.REGEXP_REPLACEMENT) {
                value = Matcher.quoteReplacement(value);
            }
            matcher.appendReplacement(result, Matcher.quoteReplacement(value));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    public static File replaceVariables(File file) {
        return file == null ? null : new File(replaceVariables(file.getPath()));
    }

    public static void writeResponseFile(File file, String[] excludedVariables) throws IOException {
        List excluded = excludedVariables == null ? Arrays.asList(new String[0]) : Arrays.asList(excludedVariables);
        PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
        try {
            writer.println("# install4j response file");
            for (Iterator iterator = responseFileVariables.iterator(); iterator.hasNext(); ) {
                String name = (String) iterator.next();
                Object value = context == null ? null : context.getVariable(name);
                if (!excluded.contains(name) && value != null) {
                    writer.println(name + "=" + (value instanceof File ? ((File) value).getPath() : value));
                }
            }
        } finally {
            writer.close();
        }
    }
}
