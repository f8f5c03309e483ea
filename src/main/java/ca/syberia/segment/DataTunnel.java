/*
 * Relays UDP datagrams on a background thread: each packet received on one socket is sent out
 * through the other. Any IOException ends the loop, after which both sockets are closed. With
 * dropping on, packets pass for five minutes after the last drop, then a burst is discarded whose
 * size is drawn at random under a rotating limit.
 */
package ca.syberia.segment;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;

class DataTunnel extends Thread {

	/**
	 * receive truncates datagrams longer than this.
	 */
	private static final int MAX_PACKET_SIZE = 1000;
	private final static long DROP_PERIOD_MS = 5 * 60 * 1000; // five minutes
	private final static int[] DROP_DURATIONS = new int[] { 10, 30, 50, 100 };

	private final DatagramSocket inSocket;
	private final DatagramSocket outSocket;
	private final byte[] receiveBuffer = new byte[MAX_PACKET_SIZE];
	private final boolean dropData;

	public DataTunnel(DatagramSocket inSocket, DatagramSocket outSocket) {
		this.inSocket = inSocket;
		this.outSocket = outSocket;
		this.dropData = false;
	}

	public DataTunnel(DatagramSocket inSocket, DatagramSocket outSocket, boolean dropData) {
		this.inSocket = inSocket;
		this.outSocket = outSocket;
		this.dropData = dropData;
	}

	@Override
	public void run() {
		DatagramPacket packet = new DatagramPacket(receiveBuffer, MAX_PACKET_SIZE);
		int droppingIndex = 1;
		int drop = 0;
		long lastDrop = System.currentTimeMillis();
		try {
			for (;;) {
				try {
					inSocket.receive(packet);
					if (!dropData) {
						// send uses the address and port that receive stored in the packet, which
						// are the sender's.
						outSocket.send(packet);
					} else {
						if (drop > 0) {
							--drop;
							lastDrop = System.currentTimeMillis();
						} else {
							if (System.currentTimeMillis() - lastDrop > DROP_PERIOD_MS) {
								droppingIndex = (droppingIndex + 1) % DROP_DURATIONS.length;
								// Trace: with limit 30 and a random draw of 12, drop becomes 11,
								// so this packet and the next 11 are discarded; a draw of 0 drops
								// only this one. The index starts at 1, so the first burst uses
								// 50.
								drop = (int) (Math.random() * DROP_DURATIONS[droppingIndex]);
								--drop;
								lastDrop = System.currentTimeMillis();
							} else {
								outSocket.send(packet);
							}
						}
					}
				} catch (SocketTimeoutException e) {
					// ignore: continue
				}
			}
		} catch (IOException e) {
			// end thread when any IOException occurs
		} finally {
			inSocket.close();
			outSocket.close();
		}
	}

	public static void main(String[] args) {
		if (args.length < 2) {
			System.out.println("Usage:\nDataTunnel [in_port] [out_port] [true/false drop data]");
		} else {
			try {
				boolean dropData = false;
				final DatagramSocket inSocket = new DatagramSocket(Integer.parseInt(args[0]));
				final DatagramSocket outSocket = new DatagramSocket(Integer.parseInt(args[1]));
				if (args.length > 2) {
					dropData = Boolean.parseBoolean(args[2]);
				}
				new DataTunnel(inSocket, outSocket, dropData).start();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
