/*
 * Answers discovery queries for one product id and serial number, so that another instance
 * starting up can detect this one. run joins the multicast group through joinGroup and receives
 * packets one at a time. When product and serial match and the instance id differs from its own,
 * it sends a unicast reply to the query's source address and port. A socket failure closes the
 * socket so the next pass rejoins, and interruption ends the loop and closes the socket.
 */
package ca.syberia.discovery;

import ca.syberia.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;

public class SerialResponder
    implements Runnable {

  /**
   * Also used as the retry delay after a failed join.
   */
  private static final int SOCKET_TIMEOUT_MS = 5000;
  private final String productId;
  private final int serialNumber;
  private final long instanceId;
  /**
   * Used only from the thread running run; null means not joined, and joinGroup then creates a new
   * socket.
   */
  private MulticastSocket socket;

  public SerialResponder(String productId, int serialNumber, long instanceId) {
    this.productId = productId;
    this.serialNumber = serialNumber;
    this.instanceId = instanceId;
  }

  private void joinGroup()
      throws InterruptedException {
    // Returns at once when already joined, so run can call it on every pass.
    while (socket == null) {
      try {
        socket = new MulticastSocket(DuplicateInstanceDetector.MULTICAST_PORT);
        InetAddress ia = InetAddress.getByName(DuplicateInstanceDetector.MULTICAST_GROUP);
        socket.joinGroup(ia);
        // To prevent blocking forever on receive()
        socket.setSoTimeout(SOCKET_TIMEOUT_MS);
      } catch (IOException ex) {
        // Closes a socket that was created before a later step failed.
        cleanup();
        socket = null;
        Log.debug(this, 3, "Failed to join group -- " + ex.getMessage());
        // Interruption during this sleep throws InterruptedException, which run treats as a
        // request to stop.
        Thread.sleep(SOCKET_TIMEOUT_MS);
      }
    }
  }

  @Override public void run() {
    // Thread.interrupted clears the flag; the receive timeout bounds how long a pass runs before
    // the flag is checked again.
    while (!Thread.interrupted()) {
      try {
        joinGroup();
        DatagramPacket received = createReceiveBuffer();
        socket.receive(received);
        SerialNumberPacket packet = new SerialNumberPacket(received);
        if (serialNumber == packet.getSerialNumber()
            && productId.equals(packet.getProductId()) && instanceId != packet.getInstanceId()) {
          DatagramPacket reply = createReply(received);
          socket.send(reply);
        }
      } catch (IllegalArgumentException ex) {
        Log.warning(this, 2,
            "A problem occurred processing the received packet", ex);
      } catch (InterruptedException ex) {
        break;
      } catch (SocketTimeoutException skip) {
        // no packet received within the timeout; keep listening
      } catch (Exception ex) {
        // The port is read before cleanup so it can go into the log message; it is -1 when no
        // socket exists.
        int port = socket != null ? socket.getLocalPort() : -1;
        cleanup();
        // Forces joinGroup to open a new socket on the next pass.
        socket = null;
        Log.error(this, 1,
            "A problem occurred trying to receive messages on port "
                + port);
      }
    }
    cleanup();
  }

  private void cleanup() {
    Log.debug(this, 4, "Cleaning up");
    if (socket != null) {
      socket.close();
    }
  }

  private DatagramPacket createReceiveBuffer() {
    byte[] bytes = new byte[SerialNumberPacket.PACKET_LENGTH];
    return new DatagramPacket(bytes, bytes.length);
  }

  private DatagramPacket createReply(DatagramPacket received) {
    SerialNumberPacket reply = new SerialNumberPacket(productId, serialNumber, instanceId);
    byte[] replyBytes = reply.toBytes();
    return new DatagramPacket(replyBytes, replyBytes.length,
        received.getAddress(), received.getPort());
  }
}
