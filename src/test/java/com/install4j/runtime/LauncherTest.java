/*
 * Runs the Launcher main class as separate java processes to check its launch, start, status and
 * stop commands, checks FirstRun against a faked runtime directory, and checks how
 * SplashScreenConfig reads a flat argument list and what the splash window shows. launcher builds
 * each child command line with headless AWT, the temporary folder as both module name and working
 * directory, and this test's class path, so the nested Application class can be the launched main
 * class. run drains the merged output before waiting and returns the exit code that the tests
 * compare.
 */
package com.install4j.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.exe4j.runtime.util.ArgumentStack;
import com.install4j.runtime.splashscreen.JavaSplashController;
import com.install4j.runtime.splashscreen.JavaSplashScreen;
import com.install4j.runtime.splashscreen.SplashScreenConfig;
import com.install4j.runtime.splashscreen.TextLineConfig;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The launcher's commands, run as their own processes, and the splash screen configuration it
 * reads from its arguments.
 */
public class LauncherTest {
    /**
     * A fresh directory for each test; its path is the module name given to the child, and the
     * daemon test derives the expected id file name from it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The launched application: writes its arguments to the file named first, then waits a while. */
    public static class Application {
        public static void main(String[] args) throws Exception {
            // args[0] is the output file and args[1] the sleep in milliseconds; writing all
            // arguments joined by spaces shows exactly what the launcher passed on, for example
            // "/tmp/x/args.txt 0".
            Files.write(new File(args[0]).toPath(), String.join(" ", args).getBytes(StandardCharsets.UTF_8));
            // A long sleep keeps a started daemon alive long enough to query and stop it; 0
            // returns at once.
            Thread.sleep(Long.parseLong(args[1]));
        }
    }

    private ProcessBuilder launcher(String... args) {
        List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                "-Djava.awt.headless=true", "-Dexe4j.moduleName=" + folder.getRoot().getPath(),
                "-cp", System.getProperty("java.class.path"), Launcher.class.getName()));
        command.addAll(Arrays.asList(args));
        // Merging stderr into stdout leaves a single stream to drain, and using the folder as
        // working directory keeps relative paths the child resolves inside it.
        return new ProcessBuilder(command).directory(folder.getRoot()).redirectErrorStream(true);
    }

    private int run(String... args) throws Exception {
        Process process = launcher(args).start();
        // Reading to end of stream before waitFor keeps the child from blocking on a full output
        // pipe.
        process.getInputStream().readAllBytes();
        return process.waitFor();
    }

    private String[] launch(String type, File argsFile, String sleepMs) {
        // Positional launcher arguments: the command, the main class, fixed flags and the class
        // path, with the last two elements passed on to Application as its file and sleep time.
        return new String[]{type, Application.class.getName(), "false", "false", System.getProperty("java.class.path"), "", "false",
                "false", "-1", argsFile.getPath(), sleepMs};
    }

    @Test
    public void launchStartsTheMainClassWithTheOriginalArguments() throws Exception {
        File argsFile = new File(folder.getRoot(), "args.txt");
        // A zero sleep lets Application return at once, so the launcher's own exit code 0 is what
        // is checked.
        assertEquals(0, run(launch("launch", argsFile, "0")));
        assertEquals(argsFile.getPath() + " 0", new String(Files.readAllBytes(argsFile.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aStartedDaemonIsRunningUntilStopped() throws Exception {
        // The id file name the daemon is expected to create: the slashes of the module path become
        // underscores, under /tmp.
        File idFile = new File("/tmp/i4jdaemon_" + folder.getRoot().getPath().replace('/', '_'));
        // Exit code 3 is what status is expected to return while no daemon is running.
        assertEquals(3, run("status"));
        File argsFile = new File(folder.getRoot(), "args.txt");
        Process daemon = launcher(launch("start", argsFile, "60000")).start();
        try {
            // Polls up to 100 times at 100 ms, about ten seconds, for Application to write its
            // arguments, which shows the daemon has started.
            for (int i = 0; i < 100 && !argsFile.exists(); i++) {
                Thread.sleep(100);
            }
            assertTrue(idFile.exists());
            assertEquals(0, run("status"));
            // stop must make the daemon exit with 0 long before Application's 60 second sleep
            // ends.
            assertEquals(0, run("stop"));
            assertEquals(0, daemon.waitFor());
            assertEquals(3, run("status"));
        } finally {
            // Destroying the process and deleting the id file in finally keeps a failed assertion
            // from leaving a daemon running or an id file behind in /tmp.
            daemon.destroy();
            idFile.delete();
        }
    }

    @Test
    public void firstRunTakesAVersionOfOnlyAMajorNumber() throws Exception {
        File runtime = folder.newFolder("runtime");
        File java = new File(folder.newFolder("jre", "bin"), "java");
        // A minimal shell script serves as the bundled java executable in jre/bin, beside the
        // runtime directory.
        Files.write(java.toPath(), "#!/bin/sh\n".getBytes());
        java.setExecutable(true);
        File marker = new File(runtime, "firstrun");
        assertTrue(marker.createNewFile());
        String userDir = System.getProperty("user.dir");
        String version = System.getProperty("java.version");
        // The runtime directory is user.dir; the bundled java is beside it.
        System.setProperty("user.dir", runtime.getPath());
        // A version made of only a major number, 17, with no dots.
        System.setProperty("java.version", "17");
        try {
            assertTrue(FirstRun.checkFirstRun());
        } finally {
            // Both system properties are JVM wide, so they are restored in finally even when the
            // assertion fails.
            System.setProperty("user.dir", userDir);
            System.setProperty("java.version", version);
        }
        // checkFirstRun is expected to consume the firstrun marker.
        assertFalse(marker.exists());
    }

    private static SplashScreenConfig splashConfig() {
        // The first seven values are the splash's own settings; each text line then takes seven
        // more: text, x, y, font name, comma separated RGB, size and a number mapped to the font
        // style.
        return new SplashScreenConfig(new ArgumentStack(new String[]{"true", "true", "splash.png", "false", "true", "400", "240",
                "Loading", "20", "190", "Dialog", "255,255,0", "10", "700", "Version 4.8.1", "20", "210", "Dialog", "0,0,0", "11", "500"}));
    }

    @Test
    public void theSplashScreenTextLinesAreReadInArgumentOrder() {
        SplashScreenConfig config = splashConfig();
        assertTrue(config.isShow() && config.isAutoOff());
        TextLineConfig status = config.getStatusLineConfig();
        assertEquals("Loading", status.getText());
        assertEquals(new Point(20, 190), status.getPosition());
        assertEquals(new Color(255, 255, 0), status.getFontColor());
        // 700 on the status line is expected to map to Font.BOLD and 500 on the version line to
        // Font.PLAIN.
        assertEquals(Font.BOLD, status.getFontStyle());
        assertEquals(Font.PLAIN, config.getVersionLineConfig().getFontStyle());
        assertEquals(11, config.getVersionLineConfig().getFontSize());
    }

    /** Shown on a display (for example under Xvfb); skipped without one. */
    @Test
    public void theSplashScreenShowsTheMessageAndTheEvaluationNotice() throws Exception {
        // Needs a real display; in a headless JVM the test is skipped instead of failing.
        assumeFalse(GraphicsEnvironment.isHeadless());
        JavaSplashController controller = JavaSplashController.getInstance();
        controller.show(splashConfig(), true);
        controller.writeMessage("Starting");
        List<String> texts = new ArrayList<String>();
        // Collects the label texts of every showing splash window before hide is called.
        for (Window window : Window.getWindows()) {
            if (window instanceof JavaSplashScreen && window.isShowing()) {
                labels(window, texts);
            }
        }
        controller.hide();
        // The written message, the version line and the evaluation notice are all expected among
        // the labels; the collected list is the failure message.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Starting", "Version 4.8.1", "an evaluation version of install4j.")));
    }

    /**
     * Depth-first walk adding each JLabel's text; a JLabel is itself a Container but is not
     * descended into, so only its own text is taken.
     */
    private static void labels(Container container, List<String> texts) {
        for (Component component : container.getComponents()) {
            if (component instanceof JLabel) {
                texts.add(((JLabel) component).getText());
            } else if (component instanceof Container) {
                labels((Container) component, texts);
            }
        }
    }
}
