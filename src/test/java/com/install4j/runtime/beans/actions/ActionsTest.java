package com.install4j.runtime.beans.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.install4j.StandInInstaller;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * InstallFilesAction, run with the stand-in installer's context on the installer's files (the
 * directory named by install4j.contentDir).
 */
public class ActionsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        System.clearProperty("install4j.contentDir");
    }

    @Test
    public void installFilesCopiesTheInstallersFilesIntoTheInstallationDirectory() throws Exception {
        File content = folder.newFolder("content");
        new File(content, "lib").mkdir();
        Files.write(new File(content, "lib/monitor.jar").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(content, "README.txt").toPath(), "read me".getBytes(StandardCharsets.UTF_8));
        System.setProperty("install4j.contentDir", content.getPath());
        File installationDir = new File(folder.getRoot(), "opt/monitor");
        StandInInstaller installer = new StandInInstaller();
        installer.setVariable("sys.installationDir", installationDir.getPath());

        InstallFilesAction action = new InstallFilesAction();
        action.setShowFileNames(false);
        assertTrue(action.install(installer));
        assertEquals(3, new File(installationDir, "lib/monitor.jar").length());
        assertEquals("read me", new String(Files.readAllBytes(new File(installationDir, "README.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals(100, installer.getPercentCompleted());
    }
}
