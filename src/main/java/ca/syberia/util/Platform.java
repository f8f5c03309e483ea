/*
 * Classifies the running system once, in the static initializer, from the os.name, os.arch,
 * java.vm.name and java.vm.vendor system properties. The results are exposed through static
 * queries. Each flag is fixed when the class loads and is never recomputed.
 */
package ca.syberia.util;

public class Platform {
    private static final String OS_NAME_KEY = "os.name";
    private static final String OS_ARCH_KEY = "os.arch";
    private static final String VM_NAME_KEY = "java.vm.name";
    private static final String VM_VENDOR_KEY = "java.vm.vendor";

    private static final int    OS_UNKNOWN = 0;

    private static final int    OS_WINDOWS = 2;
    private static final int    OS_LINUX = 3;
    private static final int    OS_MAC = 4;
    private static final int    OS_SOLARIS = 5;
    
    private static int osType;
    private static boolean gnuLibgcj;
    private static boolean sunVendor;
    private static boolean arch64Bit;
    
    static {
        String osName = System.getProperty(OS_NAME_KEY);
        // Matching is by lower-cased prefix, so "Linux" and "Windows 10" both match. A name with
        // none of the four prefixes leaves OS_UNKNOWN.
        if (osName.toLowerCase().startsWith("linux"))
            osType = OS_LINUX;
        else if (osName.toLowerCase().startsWith("windows"))
            osType = OS_WINDOWS;
        else if (osName.toLowerCase().startsWith("mac"))
            osType = OS_MAC;
        else if (osName.toLowerCase().startsWith("sun"))
            osType = OS_SOLARIS;
        else
            osType = OS_UNKNOWN;

        if (System.getProperty(VM_NAME_KEY).equals("GNU libgcj"))
            gnuLibgcj = true;
        else
            gnuLibgcj = false;

        // Any vendor string that contains "Sun" with that exact capitalization sets the flag.
        if (System.getProperty(VM_VENDOR_KEY).indexOf("Sun") >= 0)
            sunVendor = true;
        else
            sunVendor = false;

        // Any architecture name that contains "64", such as amd64 or aarch64, counts as 64-bit.
        if (System.getProperty(OS_ARCH_KEY).contains("64"))
            arch64Bit = true;
        else
            arch64Bit = false;
    }

    private Platform() { }
    
    public static boolean isWindows() {
        return osType == OS_WINDOWS;
    }
    
    public static boolean isLinux() {
        return osType == OS_LINUX;
    }

    public static boolean isMac() {
        return osType == OS_MAC;
    }

    public static boolean isSolaris() {
        return osType == OS_SOLARIS;
    }

    public static boolean isGnuLibgcj() {
        return gnuLibgcj;
    }

    /**
     * Groups Linux, Mac and Solaris. An unknown system is neither Unix nor Windows.
     */
    public static boolean isUnix() {
        return isLinux() || isMac() || isSolaris();
    }

    public static boolean isSunVendor() {
        return sunVendor;
    }

    public static boolean is64Bit() {
        return arch64Bit;
    }
}
