/*
 * Runs a DataTunnel between two loopback sockets on free ports and checks that each datagram a
 * client sends to the first socket comes back to it unchanged, sent from the second socket's port.
 * Both tests share forwardsThrough, once with dropping off and once on; in both modes all three
 * datagrams must arrive.
 */
package ca.syberia.segment;

import static org.junit.Assert.assertEquals;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.Test;

public class DataTunnelTest {

	private static void forwardsThrough(boolean dropData) throws Exception {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		DatagramSocket in = new DatagramSocket(0, loopback);
		DatagramSocket out = new DatagramSocket(0, loopback);
		DataTunnel tunnel = new DataTunnel(in, out, dropData);
		tunnel.start();
		// The 5 second timeout turns a datagram lost in the tunnel into a failure rather than a
		// hang.
		try (DatagramSocket client = new DatagramSocket(0, loopback)) {
			client.setSoTimeout(5000);
			for (int i = 0; i < 3; i++) {
				byte[] data = ("datagram " + i).getBytes("UTF-8");
				client.send(new DatagramPacket(data, data.length, loopback, in.getLocalPort()));
				DatagramPacket received = new DatagramPacket(new byte[100], 100);
				client.receive(received);
				assertEquals("datagram " + i, new String(received.getData(), 0, received.getLength(), "UTF-8"));
				// The reply's source port proves it left through out, not in.
				assertEquals(out.getLocalPort(), received.getPort());
			}
		} finally {
			// The in socket is closed before the join, which waits at most 5 seconds for the
			// tunnel thread.
			in.close();
			tunnel.join(5000);
		}
	}

	@Test
	public void forwardsEachDatagramOutOfTheSecondPort() throws Exception {
		forwardsThrough(false);
	}

	@Test
	public void droppingModeStillForwardsOutsideADropPeriod() throws Exception {
		forwardsThrough(true);
	}
}
