/*
 * Compares the version information of two files through a native routine, loading the native
 * library when the class initializes.
 */
package com.install4j.runtime.installer.platform.win32;

import java.io.File;

public class FileVersion {

    static {
        Win32NativeLoader.loadNativeLibrary();
    }
    /**
     * Possible results of compare.
     */
    public static final int EQUAL = 0;
    public static final int FIRST_NEWER = 1;
    public static final int SECOND_NEWER = 2;
    public static final int NO_INFO = 3;

    private static native int compare0(String file1, String file2);

    public static int compare(File file1, File file2) {
        // Absolute paths make the native side independent of the working directory.
        return compare0(file1.getAbsolutePath(), file2.getAbsolutePath());
    }
}
