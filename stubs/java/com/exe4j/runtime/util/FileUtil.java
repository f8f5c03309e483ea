// Stand-in for exe4j's com.exe4j.runtime.util.FileUtil (exe4j runtime, not available here).
package com.exe4j.runtime.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    public interface CopyProgressListener {
        /**
         * Called after each block with its size; returning false stops the copy.
         */
        boolean progressPerformed(long bytes);
    }

    public static void copyFile(File source, File target) throws IOException {
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                pumpStream(in, out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    public static long pumpStream(InputStream in, OutputStream out) throws IOException {
        return pumpStream(in, out, null);
    }

    public static long pumpStream(InputStream in, OutputStream out, CopyProgressListener listener) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
            total += count;
            if (listener != null && !listener.progressPerformed(count)) {
                break;
            }
        }
        return total;
    }
}
