/*
 * Tests HeartbeatTimer, which sends UDP heartbeats through DatagramHeartbeat to a socket on the
 * loopback address while a CachedCondition holds. Before each test, listen sets up a receiver on a
 * free port, a daemon Timer and a debug-level logger writing into a byte buffer. After each test,
 * close cancels the timer, closes the socket and clears the log backend. The test reads the logged
 * text to check the messages the heartbeat reports.
 */
package ca.syberia.d.heartbeat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ca.syberia.logging.BaseLogger;
import ca.syberia.util.Log;
import ca.syberia.util.condition.CachedCondition;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HeartbeatTest {

	/**
	 * The exact bytes every received packet must hold.
	 */
	private static final byte[] PAYLOAD = { (byte) 0xFE, (byte) 0xDC, (byte) 0xBA, (byte) 0x98 };

	/** The status the heartbeat is gated by. */
	static class Status extends CachedCondition {
		/**
		 * volatile because the test thread changes it while the timer thread reads it through
		 * check.
		 */
		volatile boolean ok = true;

		@Override
		protected boolean check() {
			return ok;
		}

		public String describeTrue() {
			return "service up";
		}

		public String describeFalse() {
			return "service down";
		}
	}

	private DatagramSocket receiver;
	private Timer timer;
	private final ByteArrayOutputStream log = new ByteArrayOutputStream();

	@Before
	public void listen() throws Exception {
		// Port 0 lets the system pick a free port, which the test reads back with getLocalPort.
		receiver = new DatagramSocket(0, InetAddress.getLoopbackAddress());
		timer = new Timer("heartbeat", true);
		BaseLogger logger = new BaseLogger(new PrintStream(log, true));
		Log.setBackend(logger);
		logger.setVerbosity(Log.LEVEL_DEBUG);
	}

	@After
	public void close() {
		timer.cancel();
		receiver.close();
		Log.setBackend(null);
	}

	/**
	 * Waits up to five seconds for one packet; the packet's length, not its 16-byte buffer, bounds
	 * the copy, so extra or missing bytes fail the comparison.
	 */
	private void receiveHeartbeat() throws Exception {
		DatagramPacket packet = new DatagramPacket(new byte[16], 16);
		receiver.setSoTimeout(5000);
		receiver.receive(packet);
		byte[] data = new byte[packet.getLength()];
		System.arraycopy(packet.getData(), 0, data, 0, data.length);
		assertArrayEquals(PAYLOAD, data);
	}

	/**
	 * Passes only if no packet arrives within 150 milliseconds.
	 */
	private void expectSilence() throws Exception {
		receiver.setSoTimeout(150);
		try {
			receiver.receive(new DatagramPacket(new byte[16], 16));
			fail("heartbeat sent");
		} catch (SocketTimeoutException expected) {
		}
	}

	@Test
	public void heartbeatsGoToTheLoopbackPortWhileTheStatusHolds() throws Exception {
		Status status = new Status();
		// The heartbeat is aimed at the receiver's own port on loopback and gated by status.
		HeartbeatTimer heartbeat = new HeartbeatTimer(timer,
				new DatagramHeartbeat(InetAddress.getLoopbackAddress(), receiver.getLocalPort()), 30, status);
		// one is sent when the timer is made
		receiveHeartbeat();
		heartbeat.start();
		receiveHeartbeat();
		receiveHeartbeat();
		String text = log.toString("UTF-8");
		assertTrue(text, text.contains("Sent heartbeat (will not repeat message until next failure)"));

		// With the status false, check returns false on the timer thread, so sending must stop
		// once the change is seen.
		status.ok = false;
		// The pause gives the timer several runs to pick up the change before the queued packets
		// are drained.
		Thread.sleep(100);
		// drain what was sent before the change
		receiver.setSoTimeout(50);
		try {
			while (true) {
				receiver.receive(new DatagramPacket(new byte[16], 16));
			}
		} catch (SocketTimeoutException drained) {
		}
		expectSilence();
		text = log.toString("UTF-8");
		assertTrue(text, text.contains("Have not sent heartbeat in 0seconds: service down"));

		// a forced heartbeat goes out once, whatever the status
		heartbeat.stop();
		receiveHeartbeat();
		expectSilence();

		// Restoring the status is expected to bring heartbeats back even after stop.
		status.ok = true;
		receiveHeartbeat();

		// The timer is a daemon and has not been cancelled yet, so its thread is expected to be
		// reported alive.
		heartbeat.reportThreadState();
		assertTrue(log.toString("UTF-8").contains("The timer thread is alive"));
	}
}
