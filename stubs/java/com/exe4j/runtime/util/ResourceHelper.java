// Stand-in for exe4j's com.exe4j.runtime.util.ResourceHelper (exe4j runtime, not available here).
// The runtime directory, which the native launcher knows, is the working directory here.
package com.exe4j.runtime.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class ResourceHelper {

    public static File getRuntimeDir() {
        return new File(System.getProperty("user.dir")).getAbsoluteFile();
    }

    /**
     * The image file named, taken relative to the runtime directory unless absolute.
     */
    public static URL getImageURL(String name) {
        File file = new File(name);
        if (!file.isAbsolute()) {
            file = new File(getRuntimeDir(), name);
        }
        try {
            return file.toURI().toURL();
        } catch (MalformedURLException e) {
            return null;
        }
    }
}
