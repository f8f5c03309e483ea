/*
 * Tests ComputerId parsing and formatting, and NetworkIdentifier's ids for a machine's network
 * interfaces. The namespace test uses the ip tool to make a Linux network namespace, so it needs
 * permission to do that. Inside the namespace it builds a veth pair named eth0 and virbr0 and runs
 * main of this class in a fresh JVM. main prints NetworkIdentifier's results one per line, and the
 * test compares them with ids computed by expectedId.
 */
package ca.syberia.computerid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class ComputerIdTest {

	/**
	 * Locally administered addresses that the namespace test assigns to eth0 and virbr0, so the
	 * expected ids can be computed without reading the interfaces.
	 */
	private static final byte[] ETH0_MAC = { 2, 0, 0, 0, 0, 2 };
	private static final byte[] VIRBR0_MAC = { 2, 0, 0, 0, 0, 3 };

	/** MD5 of the hardware address followed by the total size of "/" as a big-endian long. */
	private static String expectedId(byte[] mac) throws Exception {
		// ByteBuffer is big-endian by default, so putLong writes the size high byte first; for a
		// six-byte address the digest input is 14 bytes.
		byte[] input = ByteBuffer.allocate(mac.length + 8).put(mac).putLong(new File("/").getTotalSpace()).array();
		return new ComputerId(MessageDigest.getInstance("MD5").digest(input)).toString();
	}

	@Test
	public void computerIdsOfTheInterfacesInANamespace() throws Exception {
		// a namespace of its own with loopback and two linked interfaces, eth0 and a virtual one
		String namespace = "licence-computerid-" + ProcessHandle.current().pid();
		// The process id in the name keeps concurrent runs from sharing a namespace, and the
		// finally block deletes the namespace even if an assertion fails.
		run("ip", "netns", "add", namespace);
		try {
			run("ip", "netns", "exec", namespace, "ip", "link", "add", "virbr0", "address", "02:00:00:00:00:03",
					"type", "veth", "peer", "name", "eth0", "address", "02:00:00:00:00:02");
			for (String link : new String[] { "eth0", "virbr0" }) {
				run("ip", "netns", "exec", namespace, "ip", "link", "set", link, "up");
			}
			run("ip", "netns", "exec", namespace, "ip", "addr", "add", "192.0.2.2/32", "dev", "eth0");
			run("ip", "netns", "exec", namespace, "ip", "addr", "add", "192.0.2.3/32", "dev", "virbr0");
			// The child JVM uses this JVM's java binary and class path and receives the virbr0 id
			// as its only argument.
			String out = run("ip", "netns", "exec", namespace,
					System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
					"-cp", System.getProperty("java.class.path"), ComputerIdTest.class.getName(),
					expectedId(VIRBR0_MAC));
			String[] lines = out.split("\n");
			// The whole output is the assertion message, with stderr merged in by run, so a
			// failure shows everything the child printed.
			assertEquals(out, 4, lines.length);
			// the virtual interface is left out of the first id, but its id is one of this computer's
			assertEquals("first " + expectedId(ETH0_MAC), lines[0]);
			// The "all" line is compared as a set, so the order in which the ids are listed does
			// not matter.
			assertEquals(new HashSet<String>(Arrays.asList(expectedId(ETH0_MAC), expectedId(VIRBR0_MAC))),
					new HashSet<String>(Arrays.asList(lines[1].substring("all ".length()).split(" "))));
			assertEquals("contains virtual true", lines[2]);
			assertEquals("contains other false", lines[3]);
		} finally {
			run("ip", "netns", "del", namespace);
		}
	}

	/** Runs inside the namespace; the argument is an id expected on this computer. */
	public static void main(String[] args) throws Exception {
		System.out.println("first " + NetworkIdentifier.getFirstComputerId());
		StringBuilder all = new StringBuilder("all");
		for (ComputerId id : NetworkIdentifier.getAllComputerIds()) {
			all.append(' ').append(id);
		}
		System.out.println(all);
		// args[0] is the virbr0 id, which must be found even though it is not the first id; 1-2-3
		// matches no interface.
		System.out.println("contains virtual " + NetworkIdentifier.containsComputerId(new ComputerId(args[0])));
		System.out.println("contains other " + NetworkIdentifier.containsComputerId(new ComputerId("1-2-3")));
	}

	@Test
	public void parseAndFormat() {
		// Surrounding spaces are trimmed and each dash-separated part is read as one hex byte, so
		// "a" becomes 0x0a, and toString prints the bytes without leading zeros.
		ComputerId id = new ComputerId(" a-ff-3 ");
		assertArrayEquals(new byte[] { 0x0a, (byte) 0xff, 0x03 }, id.getBytes());
		assertEquals("a-ff-3", id.toString());
		assertEquals(id, new ComputerId(new byte[] { 0x0a, (byte) 0xff, 0x03 }));
		assertEquals(id.hashCode(), new ComputerId("a-ff-3").hashCode());
		assertNotEquals(id, new ComputerId("a-ff-4"));

		for (String bad : new String[] { " ", "a-zz-3" }) {
			try {
				new ComputerId(bad);
				fail("accepted " + bad);
			} catch (IllegalArgumentException expected) {
				// A blank string and a non-hex part fail with different messages, and the expected
				// message is chosen by whether the trimmed input is empty.
				assertEquals(bad.trim().isEmpty() ? "No content supplied in string" : "Invalid byte in computer id string",
						expected.getMessage());
			}
		}
	}

	/**
	 * Runs a command with stderr merged into stdout and reads all output before waiting, so a full
	 * pipe cannot stall the child; it fails with the command line and its output on a non-zero
	 * exit.
	 */
	private static String run(String... command) throws Exception {
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(String.join(" ", command) + "\n" + out, 0, process.waitFor());
		return out;
	}
}
