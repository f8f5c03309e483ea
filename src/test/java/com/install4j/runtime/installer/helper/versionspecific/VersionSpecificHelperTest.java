/*
 * Checks that insertBeanNames puts one heading line, naming the bean, its screen and property, in
 * front of compiler output when that output names a script class found in the origins map. Output
 * naming a class that is not in the map comes back unchanged.
 */
package com.install4j.runtime.installer.helper.versionspecific;

import static org.junit.Assert.assertEquals;

import com.install4j.runtime.installer.config.ScriptClassOrigin;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

/**
 * The bean named in front of a script's compile errors.
 */
public class VersionSpecificHelperTest {

    @Test
    public void compileErrorsAreHeadedOnceByTheBeanOfTheScriptClassTheyName() {
        Map origins = Collections.singletonMap("I4jScript_Internal_3", new ScriptClassOrigin("com.acme.RunScriptAction", "Run script", "Welcome", "script"));
        // Both error lines name the same class, and the expected text has the heading once, in
        // front of all the lines.
        String errors = "/tmp/I4jScript_Internal_3.java:2: error: cannot find symbol\n/tmp/I4jScript_Internal_3.java:5: error: ';' expected\n";
        assertEquals("In com.acme.RunScriptAction \"Run script\" (screen \"Welcome\"), property \"script\":\n" + errors,
                VersionSpecificHelper.insertBeanNames(errors, origins));
        // I4jScript_Internal_4 is not a key of origins, so no heading is added.
        String other = "/tmp/I4jScript_Internal_4.java:2: error: cannot find symbol\n";
        assertEquals(other, VersionSpecificHelper.insertBeanNames(other, origins));
    }
}
