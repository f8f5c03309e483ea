/*
 * Checks SetModeAction and SetOwnerAction on a bin directory holding start.sh under the temporary
 * folder used as installation directory, including that rollback restores the earlier mode or
 * owner and that bad input makes install return false. Files are given relative to the
 * installation directory, and POSIX permissions are read back as rwx strings.
 */
package com.install4j.runtime.beans.actions.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.install4j.StandInInstaller;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.attribute.PosixFilePermissions;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * SetModeAction and SetOwnerAction, run with the stand-in installer's context on files in its
 * installation directory.
 */
public class FileActionsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInInstaller installer;
    private File bin;
    private File script;

    @Before
    public void setUp() throws Exception {
        installer = new StandInInstaller();
        installer.setVariable("sys.installationDir", folder.getRoot().getPath());
        bin = folder.newFolder("bin");
        script = new File(bin, "start.sh");
        script.createNewFile();
        // A known starting mode, owner read and write only, so the result after rollback can be
        // compared exactly.
        Files.setPosixFilePermissions(script.toPath(), PosixFilePermissions.fromString("rw-------"));
    }

    private String mode(File file) throws Exception {
        return PosixFilePermissions.toString(Files.getPosixFilePermissions(file.toPath()));
    }

    @Test
    public void setModeChangesTheTreeAndRollsBack() throws Exception {
        // The directory's own mode depends on the umask, so it is recorded rather than assumed.
        String binMode = mode(bin);
        SetModeAction action = new SetModeAction();
        action.setFile(new File("bin"));
        // Octal 750 gives rwxr-x---: 7 is rwx for the owner, 5 is r-x for the group, 0 is nothing
        // for others; recursion applies it to start.sh as well.
        action.setMode("750");
        action.setRecursive(true);
        assertTrue(action.install(installer));
        assertEquals("rwxr-x---", mode(bin));
        assertEquals("rwxr-x---", mode(script));

        action.rollback(installer);
        assertEquals(binMode, mode(bin));
        assertEquals("rw-------", mode(script));

        // A blank mode is expected to be rejected with false.
        action.setMode(" ");
        assertFalse(action.install(installer));
    }

    @Test
    public void setOwnerChangesTheOwnerAndRollsBack() throws Exception {
        // Changing a file's owner needs root, so the test is skipped for any other user.
        assumeTrue("root".equals(System.getProperty("user.name")));
        SetOwnerAction action = new SetOwnerAction();
        action.setFile(new File("bin/start.sh"));
        action.setOwner("nobody");
        assertTrue(action.install(installer));
        assertEquals("nobody", Files.getOwner(script.toPath(), LinkOption.NOFOLLOW_LINKS).getName());

        action.rollback(installer);
        assertEquals("root", Files.getOwner(script.toPath(), LinkOption.NOFOLLOW_LINKS).getName());

        // A path that does not exist is expected to make install return false.
        action.setFile(new File("bin/missing"));
        assertFalse(action.install(installer));
    }
}
