/*
 * Runs the installer's actions and screens through StandInInstaller, then checks the installer
 * variables they leave, the files they write and the text they print. The run helper swaps
 * System.in and System.out around each run. It feeds the answers as newline-separated lines and
 * keeps the printed text in output and the installer in installer for the assertions that follow.
 * Arguments of the form name=value preset variables, and fully qualified class names choose what
 * runs, in the order given. The licences come from ownLicence, so the built-in key's checks reject
 * them. Tests that need a headless JVM, Linux, root or mount namespaces skip themselves through
 * assumptions.
 */
package ca.syberia.installation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeFalse;
import static org.junit.Assume.assumeTrue;

import ca.syberia.computerid.ComputerId;
import ca.syberia.computerid.DongleLicence;
import ca.syberia.computerid.NetworkIdentifier;
import ca.syberia.installation.util.ComputerIdInstallationValidator;
import ca.syberia.signing.KeyUtil;
import ca.syberia.util.Version;

import com.install4j.StandInInstaller;

import java.awt.GraphicsEnvironment;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The installer's actions and screens, run by the stand-in installer in console mode with answers
 * given as input.
 */
public class InstallationTest {
	/**
	 * Prefix for the action and screen class names that are passed as arguments.
	 */
	private static final String PACKAGE = "ca.syberia.installation.";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Each run sets both fields, and the assertions after it read them.
	 */
	private StandInInstaller installer;
	private String output;

	/** Runs the stand-in installer with -console, the input as the answers, and the arguments. */
	private boolean run(String input, String... args) throws Exception {
		// The real streams are kept so that the finally block can restore them even if the run
		// throws.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// The installer reads its answers from this input, one line per prompt.
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		System.setOut(new PrintStream(captured, true));
		try {
			installer = new StandInInstaller();
			List<String> all = new ArrayList<String>();
			all.add("-console");
			all.addAll(Arrays.asList(args));
			// A fresh installer per run keeps variables from carrying over; the tests read a false
			// result as a screen staying put or an action failing.
			return installer.run(all.toArray(new String[0]));
		} finally {
			System.setIn(in);
			System.setOut(out);
			// output is taken in finally, so it also holds whatever a run that threw had printed.
			output = captured.toString();
		}
	}

	private String path(File file) {
		return file.getAbsolutePath();
	}

	/** A licence for product nmx and this computer, signed with a key pair of the test's own. */
	private File ownLicence() throws Exception {
		// The licence expires 86400000 ms, one day, from now and carries this computer's first id,
		// so its signing key is what the checks under test reject.
		DongleLicence licence = new DongleLicence(KeyUtil.toHex(KeyUtil.generateKeyPair(1024, 20).getPrivate()), "nmx", 5,
				"Test Owner", new Version("1.0"), new Date(System.currentTimeMillis() + 86400000L));
		licence.setComputerId(NetworkIdentifier.getFirstComputerId());
		File file = new File(folder.getRoot(), "own.lic");
		licence.save(file);
		return file;
	}

	@Test
	public void nmxLauncherNeedsAnIdAndReportsAnUnknownOne() throws Exception {
		try {
			NmxLauncher.main(new String[0]);
			fail("no id");
		} catch (ArrayIndexOutOfBoundsException expected) {
		}
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setErr(new PrintStream(captured, true));
		try {
			// An unknown id is reported on standard error, which is captured here and restored in
			// finally.
			NmxLauncher.main(new String[] {"nosuchapplication"});
		} finally {
			System.setErr(err);
		}
		assertTrue(captured.toString(), captured.toString().contains("Cannot launch licence installer : "));
	}

	@Test
	public void nmxLauncherRunsTheLicenceInstaller() throws Exception {
		// Without a display the installer runs its console dialogue.
		assumeTrue(GraphicsEnvironment.isHeadless());
		// The installed application's vmoptions name the shared directory and the short name.
		File app = folder.newFolder("app");
		Files.write(new File(app, "nmx.vmoptions").toPath(),
				("-DSHARED_DIR=" + path(folder.newFolder("shared")) + "\n-Dsys.shortName=nmx\n").getBytes());
		String licence = path(ownLicence());
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// The only answer is the licence path; the installer rejects that licence, and with no
		// more input the dialogue ends in Cancelled.
		System.setIn(new ByteArrayInputStream((licence + "\n").getBytes()));
		System.setOut(new PrintStream(captured, true));
		// install4j.appDir points the launcher at the folder that holds the vmoptions file;
		// clearing it in finally keeps it from reaching later tests.
		System.setProperty("install4j.appDir", path(app));
		try {
			NmxLauncher.main(new String[] {"licence"});
		} finally {
			System.clearProperty("install4j.appDir");
			System.setIn(in);
			System.setOut(out);
		}
		output = captured.toString();
		assertTrue(output, output.startsWith("Select Licence File"));
		assertTrue(output, output.contains("The licence file you specified does not appear to be valid."));
		assertTrue(output, output.contains("Cancelled"));
	}

	@Test
	public void installLicenceActionCopiesTheLicenceAndAsksBeforeOverwriting() throws Exception {
		File licence = ownLicence();
		File shared = folder.newFolder("shared");
		File app = folder.newFolder("app");
		File webXml = new File(app, "webapps/ROOT/WEB-INF/web.xml");
		webXml.getParentFile().mkdirs();
		// web.xml gets known bytes so the test can show that the action left it unchanged.
		byte[] web = "<web-app><cookie-config><name>NMX_SESSIONID</name></cookie-config></web-app>\n".getBytes();
		Files.write(webXml.toPath(), web);
		String[] args = {"sys.shortName=nmx", "nmx.sharedDir=" + path(shared), "nmx.licence.srcfile$File=" + path(licence),
				"sys.installationDir=" + path(app), PACKAGE + "actions.InstallLicenceAction"};
		// The target's name is the short name plus .lic, placed in the shared directory.
		File target = new File(shared, "nmx.lic");
		run("", args);
		assertTrue(output, output.contains("InstallLicenceAction install: true"));
		assertEquals("nmx.lic", installer.getVariable("nmx.licenceFileName"));
		assertEquals(path(target), installer.getVariable("nmx.licence.target.path"));
		assertTrue(Arrays.equals(Files.readAllBytes(licence.toPath()), Files.readAllBytes(target.toPath())));
		// The licence is not signed by the built-in key: its count is not read, web.xml stays.
		assertTrue(Arrays.equals(web, Files.readAllBytes(webXml.toPath())));

		// With a file already at the target, the action asks first: answer 2 keeps the old
		// content, and answer 1 overwrites it with the licence.
		Files.write(target.toPath(), "old".getBytes());
		run("2\n", args);
		assertTrue(output, output.contains("There is already a licence file at " + path(target)));
		assertEquals("old", new String(Files.readAllBytes(target.toPath())));
		run("1\n", args);
		assertTrue(Arrays.equals(Files.readAllBytes(licence.toPath()), Files.readAllBytes(target.toPath())));

		// A source that does not exist makes the action report install false.
		run("", "sys.shortName=nmx", "nmx.sharedDir=" + path(shared), "nmx.licence.srcfile$File=" + path(new File(app, "none.lic")),
				PACKAGE + "actions.InstallLicenceAction");
		assertTrue(output, output.contains("InstallLicenceAction install: false"));
	}

	@Test
	public void licenceScreensRefuseALicenceNotSignedByTheBuiltInKey() throws Exception {
		String licence = path(ownLicence());
		File shared = folder.newFolder("shared");
		// Only the first screen run passes all four variables; the later runs pass just the short
		// name and the shared directory.
		String[] variables = {"sys.shortName=nmx", "nmx.sharedDir=" + path(shared), "nmx.licensedProductName=nmx",
				"nmx.licenceInstallationValidator=" + ComputerIdInstallationValidator.class.getName()};
		String screens = PACKAGE + "screens.";
		// The Enforced screen refuses the licence and leaves nmx.licence.srcfile unset.
		assertFalse(run(licence + "\n", variables[0], variables[1], variables[2], variables[3], screens + "EnforcedLicenceInstallerScreen"));
		assertTrue(output, output.contains("The licence file you specified does not appear to be valid."));
		assertNull(installer.getVariable("nmx.licence.srcfile"));
		// A path with no file behind it gets the does-not-exist message instead.
		assertFalse(run(path(shared) + "/none.lic\n", variables[0], variables[1], screens + "EnforcedLicenceInstallerScreen"));
		assertTrue(output, output.contains("The licence file you specified does not exist."));

		// Optional: no licence is fine, and the one already at the target is not adopted.
		Files.copy(new File(licence).toPath(), new File(shared, "nmx.lic").toPath());
		// A copy of the rejected licence sits at the target; answering n accepts the screen
		// without setting a source.
		assertTrue(run("n\n", variables[0], variables[1], screens + "OptionalLicenceInstallerScreen"));
		assertNull(installer.getVariable("nmx.licence.srcfile"));
		// Answering y and then offering the licence leads to the same validity refusal.
		assertFalse(run("y\n" + licence + "\n", variables[0], variables[1], screens + "OptionalLicenceInstallerScreen"));
		assertTrue(output, output.contains("does not appear to be valid"));

		// Upgradeable: the licence at the target is not valid, so a new one is asked for outright.
		assertFalse(run(licence + "\n", variables[0], variables[1], screens + "UpgradeableLicenceInstallerScreen"));
		assertFalse(output, output.contains("Install a licence file?"));
		assertTrue(output, output.contains("Licence file:"));
	}

	@Test
	public void computerIdValidatorChecksTheProductAndThisComputer() throws Exception {
		// Failures are shown as messages: without a display they go to standard error.
		assumeTrue(GraphicsEnvironment.isHeadless());
		ComputerId thisComputer = NetworkIdentifier.getFirstComputerId();
		assumeTrue(thisComputer != null);
		DongleLicence licence = new DongleLicence("nmx", 5, "Test Owner", new Version("1.0"), new Date());
		StandInInstaller context = new StandInInstaller();
		ComputerIdInstallationValidator validator = new ComputerIdInstallationValidator();
		assertFalse(validator.validateLicence(licence, context));
		// With the product name matching, the licence is still refused until it carries this
		// computer's id, and refused again once the product name differs.
		context.setVariable("nmx.licensedProductName", "nmx");
		assertFalse(validator.validateLicence(licence, context));
		licence.setComputerId(new ComputerId(new byte[16]));
		assertFalse(validator.validateLicence(licence, context));
		licence.setComputerId(thisComputer);
		assertTrue(validator.validateLicence(licence, context));
		context.setVariable("nmx.licensedProductName", "other");
		assertFalse(validator.validateLicence(licence, context));
	}

	@Test
	public void userDirectoryActionCreatesTheDirectoriesAndOpensThemToAllUsers() throws Exception {
		File shared = new File(folder.getRoot(), "shared/nmx");
		File writable = new File(folder.getRoot(), "writable");
		// Neither directory exists beforehand; with allUsers true, the action creates both and
		// opens shared for reading and writable for writing by others.
		assertTrue(run("", "sys.programGroup.allUsers=true", "nmx.sharedDir=" + path(shared),
				"nmx.writableUserDir=" + path(writable), PACKAGE + "actions.UserDirectoryAction"));
		assertTrue(output, output.contains("UserDirectoryAction install: true"));
		assertTrue(Files.getPosixFilePermissions(shared.toPath()).contains(PosixFilePermission.OTHERS_READ));
		assertTrue(Files.getPosixFilePermissions(writable.toPath()).contains(PosixFilePermission.OTHERS_WRITE));
	}

	@Test
	public void watchdogUserDirectoryActionCreatesConfigLogsAndStatus() throws Exception {
		File userDir = new File(folder.getRoot(), "user/nmx");
		// The action makes config, logs and status under nmx.userDir; without that variable it
		// reports install false.
		run("", "nmx.userDir=" + path(userDir), PACKAGE + "actions.WatchdogUserDirectoryAction");
		assertTrue(output, output.contains("WatchdogUserDirectoryAction install: true"));
		for (String sub : new String[] {"config", "logs", "status"}) {
			assertTrue(sub, new File(userDir, sub).isDirectory());
		}
		run("", PACKAGE + "actions.WatchdogUserDirectoryAction");
		assertTrue(output, output.contains("WatchdogUserDirectoryAction install: false"));
	}

	@Test
	public void watchdogStatusActionStoresNotRunningWithoutAStatusScript() throws Exception {
		// Runs only on Linux, and only where no watchdogd status script exists, so the action
		// finds none.
		assumeTrue(System.getProperty("os.name").startsWith("Linux"));
		assumeFalse(new File("/etc/init.d/watchdogd").exists());
		run("", "sys.shortName=nmx", PACKAGE + "actions.WatchdogStatusAction");
		assertTrue(output, output.contains("WatchdogStatusAction install: true"));
		// With no script the action stores FALSE, and uninstalling stores FALSE too, even when
		// watchdogRunning started as true.
		assertEquals(Boolean.FALSE, installer.getVariable("watchdogRunning"));
		run("", "-uninstall", "watchdogRunning=true", PACKAGE + "actions.WatchdogStatusAction");
		assertTrue(output, output.contains("WatchdogStatusAction uninstall: true"));
		assertEquals(Boolean.FALSE, installer.getVariable("watchdogRunning"));
	}

	@Test
	public void watchdogStatusActionTakesTheStatusScriptsExitCode() throws Exception {
		// The script's path is fixed: a mount namespace of the test's own puts one there.
		assumeTrue(System.getProperty("os.name").startsWith("Linux") && new File("/etc/init.d").isDirectory());
		// unshare -m gives a child process its own mount namespace; this probe checks that the
		// test may create one and skips the test if not.
		assumeTrue(new ProcessBuilder("unshare", "-m", "true").start().waitFor() == 0);
		// The installer runs in a child JVM with this test's class path, because only processes
		// inside the namespace see the mounted script.
		String run = System.getProperty("java.home") + "/bin/java -cp '" + System.getProperty("java.class.path")
				+ "' com.install4j.StandInInstaller -console sys.shortName=nmx " + PACKAGE + "actions.WatchdogStatusAction";
		// printf writes a two-line sh script that exits with the code put in place of %s.
		String script = "printf '#!/bin/sh\\nexit %s\\n' > /etc/init.d/watchdogd && chmod +x /etc/init.d/watchdogd && ";
		// A tmpfs over /etc/init.d, seen only inside the namespace, holds the script: the first
		// run sees exit 0, and the -uninstall run sees exit 3. The && chain stops at the first
		// failing step, so any failure shows as a non-zero exit code.
		Process process = new ProcessBuilder("unshare", "-m", "sh", "-c", "mount -t tmpfs tmpfs /etc/init.d && "
				+ String.format(script, 0) + run + " && " + String.format(script, 3) + run + " -uninstall")
				.redirectErrorStream(true).start();
		String printed = new String(process.getInputStream().readAllBytes());
		assertEquals(printed, 0, process.waitFor());
		// watchdogRunning=true has to appear in the printed text, and watchdogRunning=false after
		// it, from the uninstall run.
		int running = printed.indexOf("watchdogRunning=true");
		assertTrue(printed, running >= 0 && printed.indexOf("watchdogRunning=false") > running);
	}

	@Test
	public void webServerPortScreenRefusesABadPort() throws Exception {
		// 0 and 65536 fall just outside the TCP port range, 1 to 65535, and eighty is not a
		// number; each is refused and no port is stored.
		for (String port : new String[] {"0", "65536", "eighty"}) {
			assertFalse(port, run(port + "\n", "sys.shortName=nmx", PACKAGE + "screens.WebServerPortScreen"));
			assertNull(port, installer.getVariable("nmx.webserver.port"));
		}
		// With no default variable set, an empty answer is refused with a message.
		assertFalse(run("\n", "sys.shortName=nmx", PACKAGE + "screens.WebServerPortScreen"));
		assertTrue(output, output.contains("The port number can not be empty."));
	}

	@Test
	public void webServerPortScreenStoresThePortAndAsksWhenItIsInUse() throws Exception {
		// Whether any non-loopback interface is up decides which dialogue the screen is expected
		// to show.
		boolean networkInterface = false;
		for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			networkInterface |= !nic.isLoopback() && nic.isUp();
		}
		// Port 0 lets the system pick a free port; the socket stays bound on loopback for the
		// whole block, so that port counts as in use.
		try (ServerSocket used = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// The port offered is the default from nmx.webserver.port.default, taken with an empty answer.
			String port = String.valueOf(used.getLocalPort());
			String[] args = {"sys.shortName=nmx", "nmx.webserver.port.default=" + port, PACKAGE + "screens.WebServerPortScreen"};
			if (networkInterface) {
				// Answer 2 to the in-use question keeps the screen from completing; answer 1 takes
				// the port anyway.
				assertFalse(run("\n2\n", args));
				assertTrue(output, output.contains("port " + port + " is in use"));
				assertTrue(run("\n1\n", args));
			} else {
				// Without such an interface, the screen warns and accepts without asking.
				assertTrue(run("\n", args));
				assertTrue(output, output.contains("did not detect any usable network interface"));
			}
			assertEquals(port, installer.getVariable("nmx.webserver.port"));
		}
	}

	@Test
	public void licenceFileMissingWarningScreenShowsOnlyForAMissingLicence() throws Exception {
		String screen = PACKAGE + "screens.LicenceFileMissingWarningScreen";
		// The warning shows only when nmx.licence.target.path names a missing file; an existing
		// file or an unset variable shows nothing.
		run("", "nmx.licence.target.path=" + path(new File(folder.getRoot(), "nmx.lic")), screen);
		assertTrue(output, output.contains("There is no licence file."));
		run("", "nmx.licence.target.path=" + path(folder.newFile("nmx.lic")), screen);
		assertFalse(output, output.contains("Licence Warning"));
		run("", screen);
		assertFalse(output, output.contains("Licence Warning"));
	}

	@Test
	public void userBaseScreenStoresAllUsersOrMeOnly() throws Exception {
		// An empty answer takes the default, all users; answer 2 stores FALSE.
		assertTrue(run("\n", PACKAGE + "screens.UserBaseScreen"));
		assertEquals(Boolean.TRUE, installer.getVariable("sys.programGroup.allUsers"));
		assertTrue(run("2\n", PACKAGE + "screens.UserBaseScreen"));
		assertEquals(Boolean.FALSE, installer.getVariable("sys.programGroup.allUsers"));
	}

	@Test
	public void userDirectoryScreenSetsTheDirectoriesThatTheActionCreates() throws Exception {
		File app = new File(folder.getRoot(), "app");
		File shared = new File(folder.getRoot(), "shared");
		// The screen and the action run in one session: after the screen's answers have set the
		// directories, the action creates them.
		assertTrue(run(path(app) + "\nn\n" + path(shared) + "\n1\n", "sys.shortName=Nmx", "sys.programGroup.allUsers=true",
				PACKAGE + "screens.UserDirectoryScreen", PACKAGE + "actions.UserDirectoryAction"));
		assertEquals(path(app), installer.getVariable("nmx.userDir"));
		assertEquals(path(app), installer.getVariable("nmx.writableUserDir"));
		assertEquals(path(shared), installer.getVariable("nmx.sharedDir"));
		assertTrue(app.isDirectory() && shared.isDirectory());

		// Only one user: the shared data stay in the user's own directory.
		assertTrue(run(path(app) + "\n", "sys.shortName=Nmx", "sys.programGroup.allUsers=false", PACKAGE + "screens.UserDirectoryScreen"));
		// For one user, /%USERNAME% is appended, the same path serves as the shared directory, and
		// no writable directory is set.
		assertEquals(path(app) + "/%USERNAME%", installer.getVariable("nmx.userDir"));
		assertEquals(path(app) + "/%USERNAME%", installer.getVariable("nmx.sharedDir"));
		assertNull(installer.getVariable("nmx.writableUserDir"));
	}

	@Test
	public void userDirectoryScreenStaysWhenThePermissionsAreRefused() throws Exception {
		assumeFalse(System.getProperty("os.name").startsWith("Windows"));
		// The closing 2 refuses the permissions question, so the screen stays and sets no
		// nmx.userDir.
		assertFalse(run(path(folder.getRoot()) + "\nn\n\n2\n", "sys.shortName=Nmx", "sys.programGroup.allUsers=true",
				PACKAGE + "screens.UserDirectoryScreen"));
		assertNull(installer.getVariable("nmx.userDir"));
	}

	@Test
	public void watchdogUserBaseScreenStoresTheUser() throws Exception {
		assumeTrue(System.getProperty("os.name").startsWith("Linux"));
		String screen = PACKAGE + "screens.WatchdogUserBaseScreen";
		// Answer y stores meOnly as TRUE; answer n followed by a name stores FALSE and that name.
		assertTrue(run("y\n", screen));
		assertEquals(Boolean.TRUE, installer.getVariable("nmx.meOnly"));
		assertEquals("root", installer.getVariable("nmx.username"));
		assertTrue(run("n\nroot\n", screen));
		assertEquals(Boolean.FALSE, installer.getVariable("nmx.meOnly"));
		assertEquals("root", installer.getVariable("nmx.username"));
		// An unknown user is a question; answering No stays on the screen.
		assertFalse(run("n\nno-such-user-here\n2\n", screen));
		assertTrue(output, output.contains("might not exist"));
		assertNull(installer.getVariable("nmx.username"));
		// An empty name is refused with a message.
		assertFalse(run("n\n\n", screen));
		assertTrue(output, output.contains("You must enter an user name"));
	}

	@Test
	public void watchdogUserDirectoryScreenSetsTheDirectoryThatTheActionCreates() throws Exception {
		// The default directory is the user's home from "su -l": only root asks no password.
		assumeTrue("root".equals(System.getProperty("user.name")) && System.getProperty("os.name").startsWith("Linux"));
		String[] variables = {"sys.shortName=Nmx", "nmx.username=root", "nmx.meOnly=true"};
		String screen = PACKAGE + "screens.WatchdogUserDirectoryScreen";
		File base = folder.getRoot();
		// Answer y puts the user directory at .syberia/nmx below the base, and the action that
		// runs after the screen creates its logs directory there.
		assertTrue(run(path(base) + "\ny\n", variables[0], variables[1], variables[2], screen,
				PACKAGE + "actions.WatchdogUserDirectoryAction"));
		assertEquals(path(base), installer.getVariable("nmx.userDirBase"));
		assertEquals(path(base) + "/.syberia/nmx", installer.getVariable("nmx.userDir"));
		assertTrue(new File(base, ".syberia/nmx/logs").isDirectory());

		// Answer n followed by 1 keeps the base itself as the user directory.
		assertTrue(run(path(base) + "\nn\n1\n", variables[0], variables[1], variables[2], screen));
		assertEquals(path(base), installer.getVariable("nmx.userDir"));
		// A directory that does not exist yet is a question; answering No stays on the screen.
		assertFalse(run(path(new File(base, "new")) + "\ny\n2\n", variables[0], variables[1], variables[2], screen));
		assertNull(installer.getVariable("nmx.userDir"));
		// So does cancelling the question.
		assertFalse(run(path(new File(base, "new")) + "\ny\n", variables[0], variables[1], variables[2], screen));
		assertNull(installer.getVariable("nmx.userDir"));
	}
}
