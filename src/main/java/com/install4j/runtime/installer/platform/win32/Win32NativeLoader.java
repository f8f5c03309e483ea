/*
 * Prepares and loads the native Windows helper library once per JVM. It first unpacks platform.zip
 * from the working directory into that directory, then loads the library by name or from the
 * runtime directory, and finally passes OS version flags to the native code. The byte helpers turn
 * strings and file paths into zero-terminated byte arrays.
 */
package com.install4j.runtime.installer.platform.win32;

import com.exe4j.runtime.util.FileUtil;
import com.exe4j.runtime.util.ResourceHelper;
import com.install4j.runtime.installer.helper.InstallerUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

class Win32NativeLoader {
  private final static String LIBRARY_NAME = "i4jinst";

  /**
   * Set before any work begins, so a failed extraction or load is not retried on later calls.
   */
  private static boolean platformExtracted = false;

  /**
   * Does nothing when not on Windows. A missing platform.zip is silently skipped and other I/O
   * errors are only printed, so loading still goes ahead; if both load attempts fail, the
   * UnsatisfiedLinkError from the fallback reaches the caller.
   */
  public static void loadNativeLibrary() {
    if (InstallerUtil.isWindows() && !platformExtracted) {
      platformExtracted = true;

      try {
        ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream("platform.zip"));
        ZipEntry resourceFile = zipInputStream.getNextEntry();
        while (resourceFile != null) {
          // Entries whose canonical path would land outside the current directory, such as names
          // with ../ segments, are skipped; the rest are written under their entry name relative
          // to the working directory.
          if (isInsideCurrentDir(resourceFile.getName())) {
            OutputStream os = new FileOutputStream(resourceFile.getName());
            FileUtil.pumpStream(zipInputStream, os);
            os.close();
          }
          resourceFile = zipInputStream.getNextEntry();
        }
        zipInputStream.close();
      } catch (FileNotFoundException e) {
      } catch (IOException e) {
        e.printStackTrace();
      }

      try {
        // The first attempt searches java.library.path; the fallback uses an absolute path to
        // i4jinst.dll in the runtime directory.
        System.loadLibrary(LIBRARY_NAME);
      } catch (UnsatisfiedLinkError e) {
        // try to load from a different location
        System.load(new File(ResourceHelper.getRuntimeDir(), LIBRARY_NAME + ".dll").getAbsolutePath());
      }

      // Runs only after a library is loaded, because these native methods have no binding before
      // that.
      setWindows95(InstallerUtil.isWindows9X());
      setWindowsNT(InstallerUtil.isWindowsNT());
    }
  }

  /**
   * Both paths are canonical, so . and .. segments and links are resolved before the prefix test.
   */
  private static boolean isInsideCurrentDir(String name) throws IOException {
    File base = new File(".").getCanonicalFile();
    String basePath = base.getPath();
    // The trailing separator stops a sibling with a shared prefix from matching: with base C:\app,
    // the target C:\app2\x does not start with C:\app\.
    if (!basePath.endsWith(File.separator)) {
      basePath += File.separator;
    }
    File target = new File(base, name).getCanonicalFile();
    return target.getPath().startsWith(basePath);
  }

  private static native void setWindows95(boolean b);
  private static native void setWindowsNT(boolean b);

  static byte[] toNullTerminatedBytes(String s) {
    byte[] bytes = s.getBytes();
    // The extra element stays zero because new arrays are zero-filled, so "abc" gives four bytes
    // ending in 0; getBytes uses the platform default charset.
    byte[] result = new byte[bytes.length + 1];
    System.arraycopy(bytes, 0, result, 0, bytes.length);
    return result;
  }

  static byte[] toNullTerminatedBytes(File file) {
    return toNullTerminatedBytes(file.getAbsolutePath());
  }
}
