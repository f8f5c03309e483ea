package ca.syberia.discovery;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Network state as seen by the duplicate-instance probe.
 */
class Term {

  private Term() {
  }

  /**
   * @return true when an interface that is up and supports multicast exists, so the probe can be
   *         sent
   */
  static boolean isNetworkAvailable() throws SocketException {
    Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
    while (interfaces.hasMoreElements()) {
      NetworkInterface ni = interfaces.nextElement();
      if (ni.isUp() && ni.supportsMulticast()) {
        return true;
      }
    }
    return false;
  }
}
