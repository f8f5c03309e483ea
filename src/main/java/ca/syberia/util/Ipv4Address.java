/*
 * Converts IPv4 addresses between dotted-decimal strings, four-element short arrays, byte arrays,
 * InetAddress and a packed int. Strings go through parseOctets, which checks the overall shape
 * with a regex, and then splitOctets, which extracts each octet and rejects leading zeros and
 * values above 255. The other conversions build on these octets.
 */
package ca.syberia.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.ParseException;

/**
 * Routines for converting IPv4 addresses.
 */
public class Ipv4Address {

	private Ipv4Address() {
	}

	/**
	 * Converts an int address to dotted decimal.
	 */
	public static String toDottedString(int addressLong) {
		return new StringBuilder()
				.append((addressLong >> 24) & 0x000000FF).append('.')
				.append((addressLong >> 16) & 0x000000FF).append('.')
				.append((addressLong >> 8) & 0x000000FF).append('.')
				.append(addressLong & 0x000000FF)
				.toString();
	}

	/**
	 * Converts a dotted decimal address to int
	 */
	public static int toInt(final String address) throws Exception {
		final short[] octs = parseOctets(address);
		int addressLong = octs[0] << 24;
		addressLong |= octs[1] << 16;
		addressLong |= octs[2] << 8;
		addressLong |= octs[3];
		return addressLong;
	}

	/**
	 * Translates a dotted decimal string into an InetAddress.
	 */
	public static InetAddress toInetAddress(final String address) throws UnknownHostException {
		try {
			return InetAddress.getByAddress(toBytes(address));
		} catch (ParseException e) {
			// UnknownHostException has no constructor that takes a cause, so the parse failure is
			// attached with initCause.
			UnknownHostException uHE =
					new UnknownHostException(address + " is not parseable as dotted decimal IPv4 address");
			uHE.initCause(e);
			throw uHE;
		}
	}

	public static byte[] toBytes(String address) throws ParseException {
		short[] octs = parseOctets(address);
		byte[] oAddressBytes = new byte[4];

		for (int oi = 0; oi < 4; oi++) {
			// Values above 127 wrap to negative bytes, so 200 becomes -56; getByAddress uses only
			// the raw bits.
			oAddressBytes[oi] = (byte) (octs[oi]);
		}
		return oAddressBytes;
	}

	/**
	 * Returns the 4 octets contained in <code>addressStr</code>.
	 * <p/>
	 * Throws ParseException if <code>addressStr</code> cannot be parsed.
	 */
	public static short[] parseOctets(final String addressStr) throws ParseException {
		if (addressStr == null) throw new ParseException("address cannot be null", 0);
		String addr = addressStr.trim();

		if (!addr.matches("^[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}$")) {
			throw new ParseException("The supplied IPv4 address string was invalid", 0);
		}

		return splitOctets(addr);
	}

	public static short[] resolveHost(final String hostName) throws ParseException, UnknownHostException {
		if (hostName == null) throw new ParseException("hostname cannot be null", 0);
		// Performs a name lookup for host names, while a literal address is parsed without a
		// lookup. The result must be IPv4 so that getHostAddress gives the dotted form splitOctets
		// expects.
		InetAddress resolved = InetAddress.getByName(hostName);
		if (!(resolved instanceof Inet4Address)) {
			throw new ParseException(hostName + " did not resolve to an IPv4 address", 0);
		}
		String addr = resolved.getHostAddress();
		return splitOctets(addr);
	}

	private static short[] splitOctets(String in) throws ParseException {
		try {
			String workingString = in;

			short[] result = new short[4];

			// Each step takes the text before the next dot, then drops it together with that dot;
			// the fourth octet is everything after the last dot.
			String data = workingString.substring(0, workingString.indexOf("."));
			checkNoLeadingZeros(data);
			result[0] = Short.parseShort(data);
			checkOctetRange(result[0]);

			workingString = workingString.substring(workingString.indexOf(".") + 1);
			data = workingString.substring(0, workingString.indexOf("."));
			checkNoLeadingZeros(data);
			result[1] = Short.parseShort(data);
			checkOctetRange(result[1]);

			workingString = workingString.substring(workingString.indexOf(".") + 1);
			data = workingString.substring(0, workingString.indexOf("."));
			checkNoLeadingZeros(data);
			result[2] = Short.parseShort(data);
			checkOctetRange(result[2]);

			data = workingString.substring(workingString.indexOf(".") + 1);
			checkNoLeadingZeros(data);
			result[3] = Short.parseShort(data);
			checkOctetRange(result[3]);

			return result;
		} catch (IllegalArgumentException iae) {
			// NumberFormatException is an IllegalArgumentException, so parse failures and the
			// range and leading-zero checks all come out as ParseException at offset 0.
			throw new ParseException(iae.getMessage(), 0);
		}
	}

	private static void checkNoLeadingZeros(String octet) {
		// A lone "0" is allowed, but "00" or "010" is rejected.
		if ((octet.length() > 1) && (octet.charAt(0) == '0')) {
			throw new IllegalArgumentException("Leading zeroes are not allowed: " + octet);
		}
	}

	private static void checkOctetRange(short octet) {
		if ((octet < 0) || (octet > 255)) {
			throw new IllegalArgumentException("Invalid byte value -- " + octet);
		}
	}
}
