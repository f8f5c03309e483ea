/*
 * Labels compiler messages about generated script classes with the bean, screen and property that
 * own each script. A line is matched when it contains a name like
 * I4jScript_Internal_<digits>.java, and the class name without the extension is looked up in the
 * caller's mapping. insertBeanNames writes a header before every matching line. prependBeanOrigin
 * writes a single header, for the first matching line only, ahead of the unchanged text.
 */
package com.install4j.runtime.installer.helper.versionspecific;

import com.install4j.runtime.installer.config.ScriptClassOrigin;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Java14Helper implements VersionSpecificHelperInterface {

    public static final String CLASS_NAME_PREFIX = "I4jScript_Internal_";
    /**
     * Group 1 captures the class name without ".java", e.g. "I4jScript_Internal_12" from
     * "I4jScript_Internal_12.java:5: error".
     */
    private static final Pattern scriptFilePattern = Pattern.compile("("+CLASS_NAME_PREFIX+"\\d+)\\.java");

    public static String insertBeanNames(String scriptLines, Map scriptNameMapping) {
        // One Matcher is reused for every line via reset, so a new one is not built per line.
        final Matcher matcher = scriptFilePattern.matcher("");
        // Each line is rewritten with '\n' after it, so the result always ends in a newline even
        // if the input did not.
        final String[] split = scriptLines.split("\n");
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < split.length; i++) {
            String s = split[i];
            appendBeanOrigin(s, scriptNameMapping, stringBuffer, matcher);
            stringBuffer.append(s);
            stringBuffer.append('\n');
        }
        return stringBuffer.toString();
    }

   /**
    * Returns true only if the line names a script class present in the mapping, with find matching
    * anywhere in the line; e.g. the header reads In <type> "<name>" (screen "<screen>"), property
    * "<prop>": followed by a newline.
    */
   private static boolean appendBeanOrigin(String line, Map scriptNameMapping, StringBuffer stringBuffer, Matcher matcher) {
        matcher.reset(line);
        if (matcher.find()) {
            final String scriptClassName = matcher.group(1);
            final ScriptClassOrigin o = (ScriptClassOrigin) scriptNameMapping.get(scriptClassName);
            if (o != null) {

                 stringBuffer.append("In ");
                 stringBuffer.append(o.getBeanType());
                 stringBuffer.append(" \"");
                 stringBuffer.append(o.getBeanName());
                 stringBuffer.append("\"");
                 // An empty parent screen leaves out the screen part of the header.
                 if(o.getParentScreen().length() > 0){
                     stringBuffer.append(" (screen \"");
                     stringBuffer.append(o.getParentScreen());
                     stringBuffer.append("\")");
                 }

                 stringBuffer.append(", property \"");
                 stringBuffer.append(o.getPropertyName());
                 stringBuffer.append("\":\n");
                 return true;
            }
        }
        return false;
    }

    public String prependBeanOrigin(String scriptText, Map scriptNameMapping) {
        final Matcher matcher = scriptFilePattern.matcher("");

        final String scriptLines[] = scriptText.split("\n");
        StringBuffer sb = new StringBuffer();
        for (int i0 = 0; i0 < scriptLines.length; i0++) {
            String line = scriptLines[i0];
            // Stops at the first header, so the whole text gets at most one.
            if(appendBeanOrigin(line, scriptNameMapping, sb, matcher)) {
                break;
            }
        }
        sb.append(scriptText);
        return sb.toString();
    }
}
