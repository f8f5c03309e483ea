/*
 * Checks that InstallFilesAction succeeds when the context's sys.installationDir names the
 * temporary folder, and that it aborts with UserCanceledException once that variable is null.
 */
package com.install4j.runtime.beans.actions;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.install4j.StandInInstaller;
import com.install4j.api.context.UserCanceledException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * InstallFilesAction, run with the stand-in installer's context (the stand-in has no installer
 * files to unpack).
 */
public class ActionsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void installFilesRunsInTheInstallationDirectoryAndCancelsWithoutOne() throws Exception {
        StandInInstaller installer = new StandInInstaller();
        installer.setVariable("sys.installationDir", folder.getRoot().getPath());
        InstallFilesAction action = new InstallFilesAction();
        assertTrue(action.install(installer));

        // With the variable cleared, the same action instance is expected to cancel by exception
        // rather than return false.
        installer.setVariable("sys.installationDir", null);
        try {
            action.install(installer);
            fail("no installation directory");
        } catch (UserCanceledException expected) {
        }
    }
}
