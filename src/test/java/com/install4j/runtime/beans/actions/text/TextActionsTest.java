/*
 * Checks AppendToFileAction, FixCrLfAction and RegexTextFileAction on files under the temporary
 * folder used as installation directory. read and write address files in UTF-8 by paths relative
 * to that folder, the same names the actions receive as relative File objects.
 */
package com.install4j.runtime.beans.actions.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.install4j.StandInInstaller;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.PatternSyntaxException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The text file actions, run with the stand-in installer's context on files in its installation
 * directory.
 */
public class TextActionsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInInstaller installer;

    @Before
    public void setUp() {
        installer = new StandInInstaller();
        installer.setVariable("sys.installationDir", folder.getRoot().getPath());
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(folder.getRoot(), name).toPath()), StandardCharsets.UTF_8);
    }

    private void write(String name, String text) throws Exception {
        Files.write(new File(folder.getRoot(), name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void appendToFileUnescapesTheTextAndCreatesTheFile() throws Exception {
        AppendToFileAction action = new AppendToFileAction();
        action.setFile(new File("notes.txt"));
        // The text holds literal backslash sequences; with escaping on they become a newline, the
        // letter A from the unicode escape and a tab, giving one, newline, A, tab, B.
        action.setText("one\\n\\u0041\\tB");
        action.setEncoding("UTF-8");
        assertTrue(action.install(installer));
        action.setEscaped(false);
        // With escaping off the two characters backslash and n are appended as they are.
        action.setText("\\n");
        assertTrue(action.install(installer));
        assertEquals("one\nA\tB\\n", read("notes.txt"));

        action.setEscaped(true);
        // zz is not hexadecimal, so the unicode escape is malformed and install is expected to
        // return false.
        action.setText("\\u00zz");
        assertFalse(action.install(installer));
    }

    @Test
    public void fixCrLfRewritesTheMatchingFilesWithTheLineSeparator() throws Exception {
        new File(folder.getRoot(), "conf/sub").mkdirs();
        // a.txt mixes a CRLF and a lone CR and has no final line end; b.bin has a suffix not in
        // the list; c.txt sits in a subdirectory.
        write("conf/a.txt", "x\r\ny\rz");
        write("conf/b.bin", "x\r\ny");
        write("conf/sub/c.txt", "x\r\ny");
        FixCrLfAction action = new FixCrLfAction();
        action.setFile(new File("conf"));
        action.setSuffixes(new String[]{".txt"});
        assertTrue(action.install(installer));
        String nl = System.lineSeparator();
        // Every line end, the lone CR included, becomes the platform separator, and one is added
        // after the last line.
        assertEquals("x" + nl + "y" + nl + "z" + nl, read("conf/a.txt"));
        assertEquals("x\r\ny", read("conf/b.bin"));
        // c.txt keeps its CRLF, so only matching files directly in conf are expected to be
        // rewritten.
        assertEquals("x\r\ny", read("conf/sub/c.txt"));

        action.setFile(new File("missing"));
        assertFalse(action.install(installer));
    }

    @Test
    public void regexTextFileReplacesAllOrTheFirstMatchAndKeepsTheFileOnABadRegex() throws Exception {
        write("app.conf", "host=a1\nhost=a2\n");
        RegexTextFileAction action = new RegexTextFileAction();
        action.setFile(new File("app.conf"));
        action.setRegex("host=a(\\d)");
        // $1 refers to the captured digit, so a1 becomes b1 and a2 becomes b2.
        action.setReplacement("host=b$1");
        assertTrue(action.install(installer));
        assertEquals("host=b1\nhost=b2\n", read("app.conf"));

        // With replace-all off only the first match changes: host=b1 becomes host=c1 while host=b2
        // stays.
        action.setReplaceAll(false);
        action.setRegex("b(\\d)");
        action.setReplacement("c$1");
        assertTrue(action.install(installer));
        assertEquals("host=c1\nhost=b2\n", read("app.conf"));

        // An unbalanced parenthesis is not a valid pattern; the exception is expected to propagate
        // and the file to keep its contents.
        action.setRegex("(");
        try {
            action.install(installer);
            fail("bad regex");
        } catch (PatternSyntaxException expected) {
        }
        assertEquals("host=c1\nhost=b2\n", read("app.conf"));
    }
}
