/*
 * Checks ShowFileAction and ShowURLAction by capturing System.err, where the context's log is
 * expected to write "show " followed by what is shown. An existing file is shown as its file URL
 * and a well formed URL as given, while a missing file or a malformed spec makes install return
 * false, and the missing file's name must not appear in the log.
 */
package com.install4j.runtime.beans.actions.finish;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.install4j.StandInInstaller;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ShowFileAction and ShowURLAction, run with the stand-in installer's context; the installer's log
 * says what is shown.
 */
public class FinishActionsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void showFileAndShowUrlShowWhatExistsAndIsWellFormed() throws Exception {
        folder.newFile("README.txt");
        StandInInstaller installer = new StandInInstaller();
        installer.setVariable("sys.installationDir", folder.getRoot().getPath());
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Autoflush makes each write reach the buffer at once; System.err is restored in finally
        // so later code gets the real stream.
        System.setErr(new PrintStream(captured, true));
        try {
            ShowFileAction showFile = new ShowFileAction();
            showFile.setFile(new File("README.txt"));
            assertTrue(showFile.install(installer));
            showFile.setFile(new File("missing.txt"));
            assertFalse(showFile.install(installer));

            ShowURLAction showUrl = new ShowURLAction();
            showUrl.setUrlSpec("http://127.0.0.1:8080/");
            assertTrue(showUrl.install(installer));
            showUrl.setUrlSpec("no url");
            assertFalse(showUrl.install(installer));
        } finally {
            System.setErr(err);
        }
        String log = captured.toString();
        // The expected text is built the same way, toURI then toURL, so it matches the platform's
        // form of the file URL.
        assertTrue(log, log.contains("show " + new File(folder.getRoot(), "README.txt").toURI().toURL()));
        assertTrue(log, log.contains("show http://127.0.0.1:8080/"));
        assertFalse(log, log.contains("missing.txt"));
    }
}
