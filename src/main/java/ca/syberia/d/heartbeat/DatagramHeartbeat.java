/*
 * Sends the fixed four-byte heartbeat payload as one UDP datagram to a single destination, reusing
 * one packet and one socket for every call.
 */
package ca.syberia.d.heartbeat;

import ca.syberia.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class DatagramHeartbeat implements HeartbeatSender {
	private final DatagramPacket packet;
	
	/**
	 * Runs as a field initializer, before the constructor body; if creation fails it stays null
	 * and send() quietly does nothing.
	 */
	private final DatagramSocket socket = createSocket();

	public DatagramHeartbeat(InetAddress destination, int destinationPort) {
		packet = new DatagramPacket(payload, payload.length, destination, destinationPort);
		
		if (packet == null) {
			Log.error(this, 1, "Error creating heartbeat Datagram packet");
		}
	}
	
	public void send() {
		if (socket != null && packet != null) {
			try {
				socket.send(packet);
			} catch (Exception e) {
				// Failures are logged, not thrown, so a repeating caller keeps running.
				Log.error(this, 2, "Error sending heartbeat ", e);
			}
		}
	}
	
	private DatagramSocket createSocket() {
		DatagramSocket result = null;
		try {
			result = new DatagramSocket();
		} catch (Exception e) {
			Log.error(this, 3, "Error creating heartbeat Datagram socket ", e);
		}
		
		return result;
	}
}
