// Stand-in for install4j's com.install4j.runtime.installer.frontend.Messages, the installer's
// localized messages (install4j runtime, not available here). The messages are read, with the
// project's FileResourceBundle, from the file named by the system property
// "install4j.messagesFile" when it is set; a key with no message stands for itself.
package com.install4j.runtime.installer.frontend;

import com.install4j.runtime.util.FileResourceBundle;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;

public class Messages {
    private static ResourceBundle messages;

    public static ResourceBundle getMessages() {
        if (messages == null) {
            ResourceBundle keys = new ResourceBundle() {
                protected Object handleGetObject(String key) {
                    return key;
                }

                public Enumeration getKeys() {
                    return Collections.emptyEnumeration();
                }
            };
            messages = keys;
            String fileName = System.getProperty("install4j.messagesFile");
            if (fileName != null) {
                try {
                    messages = new FileResourceBundle(new File(fileName), keys);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return messages;
    }
}
