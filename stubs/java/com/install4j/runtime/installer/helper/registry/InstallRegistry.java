// Stand-in for install4j's com.install4j.runtime.installer.helper.registry.InstallRegistry
// (install4j runtime, not available here): holds the values it is given for this run.
package com.install4j.runtime.installer.helper.registry;

import java.util.HashMap;
import java.util.Map;

public class InstallRegistry {
    private static final Map values = new HashMap();

    public static String getValue(String key) {
        return (String) values.get(key);
    }

    public static void setValue(String key, String value) {
        values.put(key, value);
    }
}
