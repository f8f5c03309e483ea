/*
 * Checks that CreateResponseFileAction writes only variables registered for the response file and
 * not listed as excluded, and that RequireAdminAction succeeds exactly when the tests run as root.
 */
package com.install4j.runtime.beans.actions.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.install4j.StandInInstaller;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * CreateResponseFileAction and RequireAdminAction, run with the stand-in installer's context.
 */
public class MiscActionsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void createResponseFileWritesTheRegisteredVariablesButTheExcludedOnes() throws Exception {
        StandInInstaller installer = new StandInInstaller();
        installer.setVariable("sys.installationDir", folder.getRoot().getPath());
        installer.setVariable("nmx.port", "8080");
        installer.setVariable("nmx.password", "secret");
        installer.setVariable("unregistered", "x");
        // Only registered variables are candidates; unregistered is set but never registered, so
        // it must not appear.
        installer.registerResponseFileVariable("nmx.port");
        installer.registerResponseFileVariable("nmx.password");
        CreateResponseFileAction action = new CreateResponseFileAction();
        action.setFile(new File("response.varfile"));
        // Excluding nmx.password leaves nmx.port as the single line, written as name=value.
        action.setExcludedVariables(new String[]{"nmx.password"});
        assertTrue(action.install(installer));
        assertEquals(Arrays.asList("nmx.port=8080"), Files.readAllLines(new File(folder.getRoot(), "response.varfile").toPath(), StandardCharsets.UTF_8));
    }

    @Test
    public void requireAdminPassesOnlyForAnAdministrator() throws Exception {
        // The expected outcome is taken from the user name, so the test holds both as root and as
        // an ordinary user.
        boolean root = "root".equals(System.getProperty("user.name"));
        assertEquals(root, new RequireAdminAction().install(new StandInInstaller()));
    }
}
