/*
 * Captures what Version.main prints to System.out, restores the original stream, and expects the
 * trimmed output to equal getVersion().
 */
package version;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class VersionTest {

	@Test
	public void mainPrintsTheVersion() {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			Version.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		assertEquals(Version.getVersion(), out.toString().trim());
	}
}
