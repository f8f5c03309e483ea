// Stand-in for install4j's com.install4j.runtime.installer.platform.win32.EnvVars, which writes
// Windows environment variables to the registry (install4j runtime, not available here). It holds
// the values it is given; there are no rollback actions.
package com.install4j.runtime.installer.platform.win32;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class EnvVars {
    private static final Map values = new HashMap();

    public static Collection set(String name, String value, boolean userSpecific, boolean append, boolean prepend) throws IOException {
        values.put(name, value);
        return Collections.EMPTY_LIST;
    }
}
