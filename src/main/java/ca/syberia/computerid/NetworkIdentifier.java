package ca.syberia.computerid;

import ca.syberia.util.Platform;

import java.io.File;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Builds ComputerIds from interface hardware addresses, each hashed together with the total size
 * of the root disk.
 */
public class NetworkIdentifier {
	/**
	 * Return the first available ComputerId found. May be null if no
	 * <code>ComputerId</code> can be found.
	 *
	 * @return ComputerId The first available ComputerId.
	 */
	public static ComputerId getFirstComputerId()
	throws Exception {
		// Uses the filtered order, so an eth0 or ethN interface wins; returns null when no
		// interface qualifies.
		List addresses = getInterfaceAddresses();

		if (addresses.size() > 0) {
			return new ComputerId((byte[]) addresses.get(0), getRootDiskSpace());
		}

		return null;
	}

	/**
	 * Answer <code>true</code> if the supplied <code>ComputerId</code> is
	 * found among the computer's computer IDs.
	 *
	 * @param computerId
	 *            The machine's presumed computer id.
	 * @return <code>true</code> if the <code>ComputerId</code> is found.
	 */
	public static boolean containsComputerId(ComputerId computerId)
	throws SocketException {
		// Checks ids from all hardware interfaces, including virtual ones that getFirstComputerId
		// skips.
		for (Iterator i = getAllComputerIds().iterator(); i.hasNext();) {
			ComputerId id = (ComputerId) i.next();

			if (id.equals(computerId)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Return a list of <code>ComputerId</code>s present on this computer.
	 *
	 * @return List a list of <code>ComputerId</code>s.
	 */
	public static List<ComputerId> getAllComputerIds()
	throws SocketException {
		List<ComputerId> computerIds = new ArrayList<ComputerId>();
		// Read once so every id in the list shares the same disk size.
		long rootDiskSpace = getRootDiskSpace();

		for (Iterator i = getHardwareAddresses().iterator(); i.hasNext();) {
			computerIds.add(new ComputerId((byte[]) i.next(), rootDiskSpace));
		}

		return computerIds;
	}

	/**
	 * Returns the non-virtual hardware interfaces, with an eth interface
	 * moved to the front if one is present.
	 */
	public static List<NetworkInterface> getFilteredInterfaces()
	throws SocketException {
		List<NetworkInterface> interfaces = new LinkedList<NetworkInterface>();

		for (NetworkInterface ni : getHardwareInterfaces()) {
			String name = ni.getDisplayName();
			boolean isVirtual = false;

			// Any display name containing "Vir" or "vir" marks the interface virtual; a null name
			// keeps it.
			if ((name != null) && VIRTUAL_PATTERN.matcher(name).find()) {
				isVirtual = true;
			}

			if (!isVirtual) {
				interfaces.add(ni);
			}
		}
		if(interfaces.isEmpty()) {
			return interfaces;
		}
		
		//Ensure eth0 is first if present.
		if(!moveToFront(ETH0_PATTERN, interfaces)) {
			//Otherwise try eth followed by a digit
			moveToFront(ETH_PATTERN, interfaces);
		}

		return interfaces;
	}

	private static Collection<NetworkInterface> getHardwareInterfaces()
	throws SocketException {
		List<NetworkInterface> interfaces = new LinkedList<NetworkInterface>();
		for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
			NetworkInterface ni = (NetworkInterface) en.nextElement();
			// Interfaces without a hardware address, and loopback, are left out.
			if ((ni.getHardwareAddress() != null) && !ni.isLoopback()) {
				interfaces.add(ni);
			}
		}
		return interfaces;
	}
	
	/**
	 * find() matches anywhere in the name, so "eth0" also matches "eth01"; returns false when
	 * nothing matches.
	 */
	private static boolean moveToFront(Pattern pattern, List<NetworkInterface> interfaces) {
		for (int i = 0; i < interfaces.size(); i++) {
			String name = (interfaces.get(i)).getName();
			if(name != null) {
				if (pattern.matcher(name).find()) {
					// Only the matched interface moves; the others keep their relative order.
					interfaces.add(0, interfaces.remove(i));
					return true;
				}
			}
		}
		return false;
	}
	
	private static Collection<byte[]> getHardwareAddresses()
	throws SocketException {
		List<byte[]> addresses = new ArrayList<byte[]>();
		for (NetworkInterface ni : getHardwareInterfaces()) {
			addresses.add(ni.getHardwareAddress());
		}
		return addresses;
	}

	private static List<byte[]> getInterfaceAddresses()
	throws SocketException {
		List<byte[]> addresses = new ArrayList<byte[]>();

		for (NetworkInterface ni : getFilteredInterfaces()) {
			addresses.add(ni.getHardwareAddress());
		}

		return addresses;
	}

	private static long getRootDiskSpace() {
		// Windows measures the SystemRoot volume, or C:\ when the variable is unset; a path that
		// names no partition gives 0, which still hashes.
		if (Platform.isWindows()) {
			String systemRootPath = System.getenv(SYSTEM_ROOT_ENV);

			if (systemRootPath != null) {
				return new File(systemRootPath).getTotalSpace();
			} else {
				return new File("C:\\").getTotalSpace();
			}
		} else {
			return new File("/").getTotalSpace();
		}
	}

	private static final String SYSTEM_ROOT_ENV = "SystemRoot";

	private static final Pattern ETH0_PATTERN = Pattern.compile("eth0");

	private static final Pattern ETH_PATTERN = Pattern.compile("eth\\d");

	private static final Pattern VIRTUAL_PATTERN = Pattern.compile("[Vv]ir");
}
