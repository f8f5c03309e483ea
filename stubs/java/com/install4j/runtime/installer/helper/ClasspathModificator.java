// Stand-in for install4j's com.install4j.runtime.installer.helper.ClasspathModificator (install4j
// runtime, not available here). No custom jars are installed here, so there is nothing to add.
package com.install4j.runtime.installer.helper;

import com.install4j.api.context.Context;

public class ClasspathModificator {

    public static void addCustomJarsToClasspath(Context context) {
    }
}
