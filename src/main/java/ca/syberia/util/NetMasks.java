package ca.syberia.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Utility for getting the local host net mask.
 */
public class NetMasks {
  private static final int BITS_PER_HEX_DIGIT = 4;
  private static final String ZERO = "0";
  private static final String INVALID_HEX_MESSAGE = "Can't get leading bits from hex: ";
  private static final String IPCONFIG_COMMAND = "ipconfig";
  private static final String IFCONFIG_PREFIX = "/sbin/ifconfig ";
  private static final String IFCONFIG_MASK_PATTERN = " | sed -n 's/.*Mask:\\([.0-9]*\\).*/\\1/p'";
  private static final String ROUTE_PATH = "/proc/net/route";
  private static final File ROUTE_FILE = new File(ROUTE_PATH);
  private static final String IP_ADDRESS_LABEL = "IP Address";
  private static final String IPV4_ADDRESS_LABEL = "IPv4 Address";
  private static final String SUBNET_MASK_LABEL = "Subnet Mask";
  /**
   * Entry n has the top n bits of a byte set, for example MASK_BITS[3] = 0xE0. sameSubnet uses it
   * for the one partly masked byte, so only indexes 0 to 7 are read.
   */
  private static final byte[] MASK_BITS = new byte[] {
      (byte)0x00,
      (byte)0x80,
      (byte)0xC0,
      (byte)0xE0,
      (byte)0xF0,
      (byte)0xF8,
      (byte)0xFC,
      (byte)0xFE};

  /**
   * Masks are cached per interface for 30 seconds. The null key stands for the local host.
   */
  static final long CACHE_TIMEOUT = TimeUnits.secondsToMillis(30L);
  private static final Map<NetworkInterface, CacheEntry> cache = new HashMap<NetworkInterface, CacheEntry>();
  /**
   * Columns of a /proc/net/route line: column 0 is the interface, column 1 the destination and
   * column 7 the mask. An all-zero destination is the default route, which has no subnet mask.
   */
  static final int FIRST_INDEX = 0;
  static final int SECOND_INDEX = FIRST_INDEX + 1;
  static final int MASK_COLUMN_INDEX = 7;
  static final String ZERO_ADDRESS = "00000000";

  private NetMasks() {
  }

  public static void clearCache() {
    cache.clear();
  }

  public static int getLocalNetMask() {
    return getNetMask((NetworkInterface)null); // default to localhost
  }

  /**
   * Returns the number of mask bits of the given interface, or of the local
   * host when it is null, or -1 if it can't be determined. Results are cached
   * for CACHE_TIMEOUT.
   * @param netIf The interface, or null for the local host.
   * @return The number of mask bits, or -1.
   */
  public static int getNetMask(final NetworkInterface netIf) {
    // HashMap allows the null key, so the local-host entry is cached like any other.
    CacheEntry cacheEntry = cache.get(netIf);

    if (cacheEntry == null || cacheEntry.isExpired()) {
      try {
        if (Platform.isWindows()) {
          if (netIf != null) {
            // An interface with no addresses makes nextElement throw NoSuchElementException, which
            // is cached below as -1.
            Enumeration addressesEnum =  netIf.getInetAddresses();
            InetAddress nextAddress = null;
            // use the first IPv4 address, or the last address if none is IPv4
            while ( (nextAddress=(InetAddress)addressesEnum.nextElement()) != null) {
              if ((nextAddress instanceof Inet4Address) || ! addressesEnum.hasMoreElements()) {
                cacheEntry = new CacheEntry(netMaskFromIpconfig(nextAddress.getHostAddress()));
                break;
              }
            } // end while

          } else {//default to localhost
            cacheEntry = new CacheEntry(netMaskFromIpconfig(getLocalHost().getHostAddress()));
          }
        } else if (Platform.isLinux()) {
          if (netIf == null) { // default to localhost().
            // getByInetAddress returns null when no interface has the address; the
            // NullPointerException that follows ends as -1.
            cacheEntry = new CacheEntry(
              netMaskForInterface(
                NetworkInterface.getByInetAddress(getLocalHost())
                .getName()));
          } else {
            cacheEntry = new CacheEntry(netMaskForInterface(netIf.getName()));
          }
        } else {
          // caught below and cached as -1.
          throw new UnsupportedOperationException("The method getNetMask(NetworkInterface netIf) has not been implemented for this operating system.");
        }
      }
      catch (Exception e) {
        // Failures are cached too, so a failed lookup is not retried until the entry expires.
        cacheEntry = new CacheEntry(-1);
      }
      cache.put(netIf, cacheEntry);
    }
    return cacheEntry.getMask();
  }

  static public int netMaskFromHex(final String netMask) throws IllegalArgumentException {
    // Only uppercase hex digits that are valid mask nibbles (0, 8, C, E, F) are accepted; any
    // other digit throws IllegalArgumentException.
    if (netMask.length() != 8) {
      throw new IllegalArgumentException("Netmask must be 8 hex characters long");
    }

    // The values of 0 and F are special since they require one or two
    // more hex digits to finish off the determination of the netmask.
    if (netMask.charAt(6) == 'F' && netMask.charAt(1) == '0') {
      // Matches masks written low byte first. For 00FFFFFF, three FF pairs give 24 and the 00 pair
      // adds 0, so the result is 24. For 0080FFFF the result is 17.
      return maskBitsFromFHigh(netMask);
    }

    if (netMask.charAt(0) == 'F' && netMask.charAt(7) == '0') {
      // Matches masks written high byte first. For FFFFFF00 the first 0 is at 6, so the result is
      // 4 * 5 + 4 = 24.
      return maskBitsFromFLow(netMask);
    }

    // none of the patterns above!
    // just get the top byte and the bottom byte.
    final int maskTop = hexNibbleBits(netMask.charAt(0)) + hexNibbleBits(netMask.charAt(1));
    final int maskBottom = hexNibbleBits(netMask.charAt(6)) + hexNibbleBits(netMask.charAt(7));

    // Only when both ends have bits set are the two middle bytes counted as full.
    if (maskTop == 0 || maskBottom == 0) {
      return maskTop + maskBottom;
    }
    return maskTop + maskBottom + 8 * 2;
  }

  private static int maskBitsFromFHigh(final String netMask) {
    // Reads the byte pairs from the last one backwards.
    int bits = 0;
    for (int index = 3; index >= 0; --index ) {
      final char maskValue = netMask.charAt(index * 2);
      if (maskValue != 'F') {
        return bits + hexNibbleBits(maskValue);
      }
      final char nextMaskValue = netMask.charAt(index * 2 + 1);
      // The second mask value immediately follows the first to make a byte.
      if (nextMaskValue != 'F') {
        return (bits + BITS_PER_HEX_DIGIT)
        + hexNibbleBits(nextMaskValue);
      }
      bits += 8;
    }
    // The result is that every byte was all F:
    return 32;
  }

  private static int maskBitsFromFLow(final String netMask) {
    // The caller ensures the first digit is F, so digit is at least 1 and charAt(digit - 1) is in
    // range. With no 0 at all, the last digit is used.
    int digit = netMask.indexOf(ZERO);
    if (digit == -1) {
      digit = 8;
    }
    // Every digit before the last one ahead of the first 0 is full;
    // that last digit adds its own leading bits.
    final int digitValue = hexNibbleBits(netMask.charAt(digit - 1));
    return BITS_PER_HEX_DIGIT * (digit - 1) + digitValue;
  }

  private static int hexNibbleBits(final char hexNibble) {
    switch (hexNibble ) {
    case '0':
      return 0;
    case '8':
      return 1;
    case 'C':
      return 2;
    case 'E':
      return 3;
    case 'F':
      return 4;
    default:
      throw new IllegalArgumentException(INVALID_HEX_MESSAGE
                                         + hexNibble);
    }
  }


  static public int netMaskFromDotted(final String netMask) throws IllegalArgumentException {
    final StringTokenizer tk = new StringTokenizer(netMask, ".");
    int maskBits = 0;
    while (tk.hasMoreTokens()) {
      final int maskBytes = octetBits(Integer.parseInt(tk.nextToken().trim()));
      // A negative count means the octet is not a valid mask octet.
      if (maskBytes < 0) {
        throw new IllegalArgumentException("Netmask must be continuous 1 bits: " + netMask);
      }
      maskBits += maskBytes;
    }
    return maskBits;
  }

  private static int octetBits(final int octet) {
    return switch (octet) {
      case 0 -> 0;
      case 128 -> 1;
      case 192 -> 2;
      case 224 -> 3;
      case 240 -> 4;
      case 248 -> 5;
      case 252 -> 6;
      case 254 -> 7;
      case 255 -> 8;
      default -> -1;
    };
  }

  /**
   * Get the netmask for the given interface.
   * @param interfaceName something like "eth0". This is what ifconfig shows
   * as the interface name.
   * @return The number of mask bits, or -1.
   */
  private static int netMaskForInterface(final String interfaceName) {
    // Prefer the route file when it is present:
    if (ROUTE_FILE.exists()) {
      return netMaskFromRoute(interfaceName);
    } else {
      return netMaskFromIfconfig(interfaceName);
    }
  }

  private static int netMaskFromIfconfig(final String interfaceName) {
    // This part of the code requires ifconfig:
    CommandRunner runner = null;
    try {
      // The output must be the dotted mask alone. Empty output makes netMaskFromDotted return 0
      // rather than -1.
      runner = new CommandRunner(IFCONFIG_PREFIX + interfaceName + IFCONFIG_MASK_PATTERN);
      runner.execute();
      final String netMaskStr = runner.getStdout();
      return netMaskFromDotted(netMaskStr);
    }
    catch (Exception e) {
      return -1;
    } finally {
      // Released on every path, including failures.
      if (runner != null) {
        runner.destroy();
      }
    }
  }

  /**
   * Returns the mask column of a line for this interface that is not the default route, or null.
   */
  protected static String findRouteMask(final String interfaceName, final String line) {
    final String[] columns = line.split("\\s+");
    if ((columns[FIRST_INDEX].equals(interfaceName) &&
        (! columns[SECOND_INDEX].equals(ZERO_ADDRESS)))) {
      return columns[MASK_COLUMN_INDEX];
    }
    return null;
  }

  private static int netMaskFromRoute(final String interfaceName) {
    try (final BufferedReader routeReader = new BufferedReader(new FileReader(ROUTE_FILE))) {
      // skip the header line:
      routeReader.readLine();
      String line = routeReader.readLine();
      String result = null;
      while (line != null) {
        result = findRouteMask(interfaceName,line);
        if (result != null) {
          break;
        }
        line = routeReader.readLine();
      }
      // check to see if we got a result
      if (result != null) {
        // An unparsable mask throws out of this method; getNetMask then caches -1, and ifconfig is
        // not tried.
        return netMaskFromHex(result);
      }
    } catch (IOException e) {
      // we failed to read the "route" file, so fallback to using "ifconfig".
      return netMaskFromIfconfig(interfaceName);
    }
    // No matching route, so fallback to using "ifconfig".
    return netMaskFromIfconfig(interfaceName);
  }

  private static int netMaskFromIpconfig(final String hostIp) {
    // Windows solution:
    CommandRunner runner = null;
    try
    {
      runner = new CommandRunner(IPCONFIG_COMMAND);
      runner.execute();
      final String output = runner.getStdout();

      // Two phases: first find an address line whose value equals hostIp, then take the next
      // Subnet Mask line after it.
      final BufferedReader reader = new BufferedReader(new StringReader(output));
      // Scan lines looking for matching IP address to interface.
      boolean lookingForHost = true;
      String line;
      while ((line = reader.readLine()) != null) {
        // We don't care about labels not containing "IP Address".
        if (lookingForHost) {
          int index = line.indexOf(IP_ADDRESS_LABEL);
          if (index <= 0) {
            index = line.indexOf(IPV4_ADDRESS_LABEL);
          }
          // Anything after a label: go to the colon and get the rest:
          if (index >= 0) {
            // The value is the trimmed text after the first colon and must equal hostIp exactly.
            line = line.substring(line.indexOf(":") + 1).trim();
            if (line.equals(hostIp)) {
              lookingForHost = false;
            }
          }
        } else {
          // getting here means the host IP was found
          final int index = line.indexOf(SUBNET_MASK_LABEL);
          if (index >= 0) {
            line = line.substring(line.indexOf(":") + 1).trim();
            return netMaskFromDotted(line);
          }
        }
      }
      //we could not find the host ip address, so return invalid mask
      return -1;
    }
    catch (Exception e) {
      return -1;
    } finally {
      if (runner != null) {
        runner.destroy();
      }
    }
  }




  /**
   * Get the local host address.
   * @return  The IP address of the local host.
   */
  public static InetAddress getLocalHost() throws UnknownHostException {
    return InetAddress.getByName(InetAddress.getLocalHost().getHostName());
  }


  /**
   * Returns true if both of the IP addresses are in the same subnet.
   * @param address The first IP address.
   * @param other The second IP address.
   * @param numMaskBits The number of mask bits of the subnet.
   */
  public static boolean sameSubnet(final InetAddress address, final InetAddress other, final int numMaskBits) {
    // numMaskBits must lie between 0 and the bit length of the shorter address. A negative count
    // or too many bits throws ArrayIndexOutOfBoundsException, so -1 from getNetMask must not be
    // passed. For /20 the first two bytes are compared whole and the third under 0xF0.
    final byte[] addressBytes = address.getAddress();
    final byte[] otherBytes = other.getAddress();
    int remainingBits = numMaskBits;
    int nextAddressByte = 0;
    while (remainingBits >= 8) {
      if (addressBytes[nextAddressByte] != otherBytes[nextAddressByte]) {
        return false;
      }
      ++nextAddressByte;
      remainingBits -= 8;
    }
    if (remainingBits == 0) {
      // A net mask of 0 bits will reach to here.
      return true;
    }
    return (addressBytes[nextAddressByte] & MASK_BITS[remainingBits]) ==
    (otherBytes[nextAddressByte] & MASK_BITS[remainingBits]);
  }


  public static boolean isLocalSubnet(final InetAddress address) {
    try {
      final Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
      // iterate over interfaces until find the one with matching address
      while (interfaces.hasMoreElements()) {
        final NetworkInterface netIf = (NetworkInterface) interfaces.nextElement();
        // Interfaces whose mask can't be found (-1) are skipped. Each lookup goes through the
        // cache.
        final int netMask = NetMasks.getNetMask(netIf);
        if (netMask != -1) {
          final Enumeration addresses = netIf.getInetAddresses();
          while (addresses.hasMoreElements()) {
            final InetAddress ifAddress = (InetAddress) addresses.nextElement();
            if (NetMasks.sameSubnet(address, ifAddress, netMask)) {
              return true;
            }
          } // end while loop
        } // end if
      } // end while loop
      // No interface shares a subnet with the address
      return false;
    }
    catch (Exception e) {
      // Any failure while listing interfaces counts as not local.
      return false;
    }
  }

  /**
   * Records when the mask was found; the entry expires once more than CACHE_TIMEOUT has elapsed.
   */
  static private class CacheEntry {
    private final int netMask;
    private final long timestamp;

    CacheEntry(final int netMask) {
      this.netMask = netMask;
      timestamp = MonotonicTime.now();
    }

    boolean isExpired() {
      return MonotonicTime.elapsedSince(timestamp) > CACHE_TIMEOUT;
    }

    int getMask() {
      return netMask;
    }
  }
}
