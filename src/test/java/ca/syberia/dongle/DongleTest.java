/*
 * Tests the Matrix dongle support in three ways. DongleTool runs in child JVMs whose
 * MATRIX_DONGLE_SERIALS environment variable holds a comma-separated serial list or is removed.
 * MatrixDongle counts dongles and reads a serial in this JVM. MatrixDongleFactory builds a dongle
 * that validates the dongle named by a licence. This JVM's MATRIX_DLL_LOCATION system property is
 * forwarded to each child, and the last test passes in a hand-built LicenceManager.
 */
package ca.syberia.dongle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import ca.syberia.computerid.DongleLicence;
import ca.syberia.computerid.ExtendedRecordInfo;
import ca.syberia.licence.LicenceListener;
import ca.syberia.licence.LicenceManager;
import ca.syberia.util.Version;

/**
 * Runs through the dongle stand-in library (stubs/matrix), which the build puts in target/ and
 * which answers from the serial numbers in MATRIX_DONGLE_SERIALS.
 */
public class DongleTest {

	/** Exit code, then standard output and standard error of DongleTool run in its own JVM. */
	private static String[] runDongleTool(String serials, String... args) throws Exception {
		// The child uses this JVM's java binary and class path, followed by DongleTool's own
		// arguments.
		List<String> command = new ArrayList<String>(Arrays.asList(
				System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-DMATRIX_DLL_LOCATION=" + System.getProperty("MATRIX_DLL_LOCATION"),
				"-cp", System.getProperty("java.class.path"), DongleTool.class.getName()));
		command.addAll(Arrays.asList(args));
		ProcessBuilder builder = new ProcessBuilder(command);
		// null removes the variable, so the child sees no dongles; otherwise the given list
		// replaces any inherited value.
		if (serials == null) {
			builder.environment().remove("MATRIX_DONGLE_SERIALS");
		} else {
			builder.environment().put("MATRIX_DONGLE_SERIALS", serials);
		}
		// stderr goes to a temporary file instead of a pipe, so the child cannot stall on a full
		// stderr pipe while this thread reads stdout.
		File err = File.createTempFile("dongletool", ".err");
		err.deleteOnExit();
		builder.redirectError(err);
		Process process = builder.start();
		String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// stdout is read to its end before waitFor, and the error file is read only after the
		// child has exited.
		int code = process.waitFor();
		String error = new String(java.nio.file.Files.readAllBytes(err.toPath()), StandardCharsets.UTF_8);
		return new String[] { Integer.toString(code), out, error };
	}

	@Test
	public void dongleToolCountsDonglesAndFindsSerial() throws Exception {
		String[] none = runDongleTool(null);
		// stderr is the assertion message, so a failure shows what the child reported.
		assertEquals(none[2], "0", none[0]);
		assertEquals("Number of dongles found = 0\nFound 0 dongles\n", none[1]);

		// With one dongle and no argument the tool prints that dongle's identifier; given an
		// argument, it reports whether that serial is among several.
		String[] one = runDongleTool("4321");
		assertEquals("Number of dongles found = 1\nFound one dongle with unique identifier 4321\n", one[1]);

		String[] found = runDongleTool("1234,5678", "5678");
		assertEquals("Number of dongles found = 2\nFound dongle with unique identifier 5678\n", found[1]);

		String[] notFound = runDongleTool("1234,5678", "42");
		assertEquals("Number of dongles found = 2\nDid NOT find dongle with unique identifier 42\n", notFound[1]);
	}

	@Test
	public void errorCodeFromDeviceEndsTheMessage() throws Exception {
		// A -1 entry is expected to surface as the result code at the end of the exception
		// message, with a non-zero exit.
		String[] result = runDongleTool("1234,-1", "42");
		assertNotEquals("0", result[0]);
		assertTrue(result[2], result[2].contains(
				"DongleException: A problem occurred reading a dongle serial number.  The result code was -1\n"));
	}

	@Test
	public void serialNumberNeedsExactlyOneDongle() throws Exception {
		// the surefire configuration gives this JVM two dongles
		MatrixDongle dongle = new MatrixDongle();
		// Counting works with two dongles present, but reading a serial needs exactly one.
		assertEquals(2, dongle.countDongles());
		try {
			dongle.getSerialNumber();
			org.junit.Assert.fail("a serial number was read with two dongles present");
		} catch (DongleException expected) {
			assertEquals("Multiple dongles are present", expected.getMessage());
		}
	}

	/** Stands where LicenceManagerImpl stands once a licence has been read. */
	private static LicenceManager manager(final int dongleId, final boolean pastIssueDate) {
		// The licence names a Matrix dongle with the given id, which the factory and validate read
		// back through getLicence().getResult().
		final DongleLicence licence = new DongleLicence("Seismo", 4242, "Acme Ltd", new Version("3.2.1"), new Date());
		licence.setResult(new ca.syberia.computerid.Dongle(ca.syberia.computerid.Dongle.DongleType.MATRIX, dongleId));
		// Only isPastIssueDate and getLicence carry test data; the other methods return fixed
		// values or do nothing.
		return new LicenceManager() {
			public boolean isLicensed() {
				return true;
			}

			public boolean isPastIssueDate() {
				return pastIssueDate;
			}

			public void validate() {
			}

			public boolean hasFeature(String featureId) {
				return false;
			}

			public String getProperty(String key) {
				return null;
			}

			public ExtendedRecordInfo getLicence() {
				return licence;
			}

			public void addListener(LicenceListener listener) {
			}

			public void removeListener(LicenceListener listener) {
			}

			public void shutdown() {
			}
		};
	}

	@Test
	public void matrixDongleValidatesTheLicenceDongle() throws Exception {
		// the surefire configuration gives this JVM the dongles 1234 and 5678
		LicenceManager withDongle = manager(5678, true);
		// The factory is expected to return a MatrixDongle for a licence dongle of type MATRIX.
		Dongle dongle = new MatrixDongleFactory().create(withDongle.getLicence().getResult());
		assertTrue(dongle instanceof MatrixDongle);
		assertTrue(dongle.validate(withDongle));
		assertNull(dongle.getFailureMessage());

		// Dongle 42 is not among 1234 and 5678, so validation fails and sets the failure message.
		assertFalse(dongle.validate(manager(42, true)));
		assertEquals("No dongle was found with dongle id Matrix(42)", dongle.getFailureMessage());

		// before the issue date the dongle is not looked for
		assertTrue(dongle.validate(manager(42, false)));
	}
}
