/*
 * Detects whether another running copy with the same product id and serial number is reachable on
 * the local network, by multicasting one query packet and waiting for a matching reply. validate
 * feeds the licence description and count into probeForDuplicate. That method builds the query
 * with createQueryPacket and, when a reply matches, records a conflict message that
 * getFailureMessage returns. SerialResponder instances listen on the same group and port and
 * answer these queries.
 */
package ca.syberia.discovery;

import ca.syberia.licence.LicenceManager;
import ca.syberia.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class DuplicateInstanceDetector
    implements InstanceCheck {

  /** System property that points the probe and the responder at another multicast group. */
  public static final String MULTICAST_GROUP_PROPERTY = "ca.syberia.discovery.group";
  /**
   * Read once when the class loads, so the property must be set before this class or
   * SerialResponder first uses the group.
   */
  public static final String MULTICAST_GROUP = System.getProperty(MULTICAST_GROUP_PROPERTY, "229.196.14.7");
  public static final int MULTICAST_PORT = 56525;
  /**
   * Applies to each receive call, so every non-matching reply restarts the one-second wait.
   */
  private static final int QUERY_TIMEOUT_MS = 1000;
  /**
   * Limits how many router hops the multicast query can cross.
   */
  private static final int TIME_TO_LIVE = 7;
  /**
   * Sent in every query; a SerialResponder built with the same id skips queries that carry it, so
   * a process never answers its own probe.
   */
  private final long instanceId;
  private volatile String conflictMessage;

  /**
   * Lets code in this package fix the id instead of taking it from the clock.
   */
  DuplicateInstanceDetector(long instanceId) {
    this.instanceId = instanceId;
  }

  public DuplicateInstanceDetector() {
    instanceId = System.currentTimeMillis();
  }

  public long getInstanceId() {
    return instanceId;
  }

  private DatagramPacket createQueryPacket(String productId, int serialNumber) {
    try {
      SerialNumberPacket requestPacket = new SerialNumberPacket(productId, serialNumber,
          instanceId);
      byte[] bytes = requestPacket.toBytes();
      // Resolves the group string; if that fails the method logs the error and returns null.
      InetAddress ia = InetAddress.getByName(MULTICAST_GROUP);
      return new DatagramPacket(bytes, bytes.length, ia, MULTICAST_PORT);
    } catch (UnknownHostException uhex) {
      Log.error(this, 2,
          "Failed to map " + MULTICAST_GROUP + " to an InetAddress", uhex);
    }
    return null;
  }

  @Override public String getFailureMessage() {
    return conflictMessage;
  }

  @Override public boolean isFatal() {
    return conflictMessage == null;
  }

  @Override
  public boolean validate(LicenceManager manager) {
    return probeForDuplicate(manager.getLicence().getDescription(),
        manager.getLicence().getCount());
  }

  boolean probeForDuplicate(String productId, int serialNumber) {
    // With no usable network the probe is skipped and reported as no duplicate found.
    if (!canQuery()) {
      return true;
    }
    MulticastSocket socket = null;
    try {
      // Unbound socket on an ephemeral port; responders send their replies straight back to this
      // port.
      socket = new MulticastSocket();
      socket.setSoTimeout(QUERY_TIMEOUT_MS);
      socket.setTimeToLive(TIME_TO_LIVE);

      DatagramPacket queryPacket = createQueryPacket(productId, serialNumber);
      byte[] recvBuffer = new byte[SerialNumberPacket.PACKET_LENGTH];
      DatagramPacket reply = new DatagramPacket(recvBuffer, recvBuffer.length);
      socket.send(queryPacket);

      while (true) {
        try {
          socket.receive(reply);
          SerialNumberPacket response = new SerialNumberPacket(reply);
          // Replies for another product or serial are ignored and the loop keeps waiting.
          if (serialNumber == response.getSerialNumber()
              && productId.equals(response.getProductId())) {
            this.conflictMessage = "Another instance of this application with serial number "
                + serialNumber + " was detected at IP address " +
                reply.getAddress().getHostAddress();
            return false;
          }
        } catch (IllegalArgumentException ex) {
          Log.error(this, 3, "Received unknown packet type from " + reply.getAddress().getHostAddress() + " port " + reply.getPort(), ex);
          // An unparseable reply is dropped, and a fresh buffer and packet are used for the next
          // receive.
          recvBuffer = new byte[SerialNumberPacket.PACKET_LENGTH];
          reply = new DatagramPacket(recvBuffer, recvBuffer.length);
        }
      }
    } catch (SocketTimeoutException skip) {
      // no reply within the timeout: no other instance answered
    } catch (IOException ex) {
      Log.error(this, 4,
          "A problem occurred when attempting to work with the UDP socket", ex);
    } finally {
      if (socket != null) {
        socket.close();
      }
    }
    // True means no duplicate was seen, including after a socket error.
    return true;
  }

  /**
   * Returns what Term.isNetworkAvailable reports, and false if that call throws SocketException.
   */
  private boolean canQuery() {
    try {
      return Term.isNetworkAvailable();
    } catch (SocketException ex) {
      Log.warning(this, 1, "Unable to send query", ex);
    }
    return false;
  }
}
