/*
 * Picks one helper when the class loads, from the running Java version, and sends every
 * insertBeanNames call to it. Versions whose first three characters sort at or below "1.3", such
 * as "1.2", get NoHelper; newer ones get Java14Helper. Only the single-header prependBeanOrigin
 * path is used.
 */
package com.install4j.runtime.installer.helper.versionspecific;

import java.util.Map;

public abstract class VersionSpecificHelper {

    private static VersionSpecificHelperInterface helper;

    static {
        String version = System.getProperty("java.version");
        if (version.length() >= 3 && version.substring(0,3).compareTo("1.3") <= 0) {
            helper = new NoHelper();
        } else {
            // doing this through reflection -
            // otherwise, the JAR won't run under 1.3
            try {
                // Loading by name keeps Java14Helper, which needs java.util.regex, out of the link
                // step on old runtimes.
                Class helperClass = Class.forName("com.install4j.runtime.installer.helper.versionspecific.Java14Helper");
                helper = (VersionSpecificHelperInterface) helperClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public static String insertBeanNames(String scriptLines, Map scriptNameMapping) {
        return helper.prependBeanOrigin(scriptLines, scriptNameMapping);
    }
}
