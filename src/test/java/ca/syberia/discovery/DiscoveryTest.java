package ca.syberia.discovery;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.DatagramPacket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class DiscoveryTest {

	private static final String PRODUCT = "Seismo";
	private static final int SERIAL = 4242;
	/** Any group: inside the test's own network namespace every multicast route ends on lo. */
	private static final String TEST_GROUP = "239.255.77.77";

	@Test
	public void packetReadsBackTheFieldsItWrote() {
		// the second id holds the terminator byte 0xA7, which splits it on reading
		for (long instanceId : new long[] { 0x0102030405060708L, 0x11A7A70022A73344L }) {
			// Each id goes through toBytes and back through the DatagramPacket constructor, and
			// the fixed length is checked before the fields.
			byte[] bytes = new SerialNumberPacket(PRODUCT, SERIAL, instanceId).toBytes();
			assertEquals(SerialNumberPacket.PACKET_LENGTH, bytes.length);
			SerialNumberPacket read = new SerialNumberPacket(new DatagramPacket(bytes, bytes.length));
			assertEquals(PRODUCT, read.getProductId());
			assertEquals(SERIAL, read.getSerialNumber());
			assertEquals(instanceId, read.getInstanceId());
		}
	}

	@Test
	public void responderAnswersProbeFromAnotherInstanceOnly() throws Exception {
		String namespace = "licence-discovery-" + ProcessHandle.current().pid();
		run("ip", "netns", "add", namespace);
		try {
			// Loopback starts down in a new namespace; it must be raised with multicast enabled
			// before the route to it can be added.
			run("ip", "netns", "exec", namespace, "ip", "link", "set", "lo", "up");
			run("ip", "netns", "exec", namespace, "ip", "link", "set", "lo", "multicast", "on");
			run("ip", "netns", "exec", namespace, "ip", "route", "add", "224.0.0.0/4", "dev", "lo");
			// The system property passes TEST_GROUP to the child, whose first output line shows
			// the group DuplicateInstanceDetector picked up.
			String out = run("ip", "netns", "exec", namespace,
					System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
					"-D" + DuplicateInstanceDetector.MULTICAST_GROUP_PROPERTY + "=" + TEST_GROUP,
					"-cp", System.getProperty("java.class.path"), DiscoveryTest.class.getName());
			assertEquals("group " + TEST_GROUP + "\n"
					+ "other instance: Another instance of this application with serial number " + SERIAL
					+ " was detected at IP address 127.0.0.1\n"
					+ "same instance: no duplicate\n"
					+ "other serial: no duplicate\n", out);
		} finally {
			run("ip", "netns", "del", namespace);
		}
	}

	/** Runs inside the namespace: a responder with instance id 1, then probes from ids 2 and 1. */
	public static void main(String[] args) throws Exception {
		System.out.println("group " + DuplicateInstanceDetector.MULTICAST_GROUP);
		// The responder thread is a daemon, so it cannot keep the child JVM alive.
		Thread responder = new Thread(new SerialResponder(PRODUCT, SERIAL, 1));
		responder.setDaemon(true);
		responder.start();

		DuplicateInstanceDetector other = new DuplicateInstanceDetector(2);
		// the first probes may go out before the responder has joined the group
		boolean unique = true;
		// Up to five probes, stopping at the first that reports a duplicate; a true result means
		// none was found.
		for (int i = 0; i < 5 && unique; i++) {
			unique = other.probeForDuplicate(PRODUCT, SERIAL);
		}
		System.out.println("other instance: " + (unique ? "no duplicate" : other.getFailureMessage()));
		DuplicateInstanceDetector same = new DuplicateInstanceDetector(1);
		System.out.println("same instance: "
				+ (same.probeForDuplicate(PRODUCT, SERIAL) ? "no duplicate" : same.getFailureMessage()));
		DuplicateInstanceDetector otherSerial = new DuplicateInstanceDetector(2);
		System.out.println("other serial: "
				+ (otherSerial.probeForDuplicate(PRODUCT, SERIAL + 1) ? "no duplicate" : otherSerial.getFailureMessage()));
		// Exits explicitly, so the child ends as soon as its lines are printed.
		System.exit(0);
	}

	/**
	 * Merges stderr into stdout and reads all output before waiting; it fails with the command
	 * line and its output on a non-zero exit.
	 */
	private static String run(String... command) throws Exception {
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(String.join(" ", command) + "\n" + out, 0, process.waitFor());
		return out;
	}
}
