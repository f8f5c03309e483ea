/*
 * Adds access entries to files on Windows through a native method, loading the native library when
 * the class initializes.
 */
package com.install4j.runtime.installer.platform.win32;

public class ACLHandling {

    static {
        Win32NativeLoader.loadNativeLibrary();
    }

    /**
     * Trustee codes for addACE's last argument.
     */
    public static final int AUTHENTICATED_USERS = 1;
    public static final int WORLD = 2;

    /**
     * Implemented in the native library and returns its success flag.
     */
    public static native boolean addACE(String filename,
                                        boolean generateExecute, boolean generateWrite,
                                        boolean inheritRead, boolean inheritWrite,
                                        boolean needWrite, int trustee);

    /**
     * Prints the result of adding an entry for authenticated users to a fixed file.
     */
    public static void main(String[] args) {
        System.out.println(addACE("c:\\test.txt", false, true, true, true, true, AUTHENTICATED_USERS));
    }
}
