// Stand-in for install4j's com.install4j.runtime.installer.frontend.GUIHelper (install4j runtime,
// not available here).
package com.install4j.runtime.installer.frontend;

import com.exe4j.runtime.util.ResourceHelper;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class GUIHelper {

    /**
     * messageType as JOptionPane's; without a display the message goes to standard error.
     */
    public static void showMessage(Component parent, String message, int messageType) {
        if (GraphicsEnvironment.isHeadless()) {
            System.err.println(message);
        } else {
            JOptionPane.showMessageDialog(parent, message, null, messageType);
        }
    }

    /**
     * The installer's frame that is showing, or null.
     */
    public static Window getParentWindow() {
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++) {
            if (frames[i].isShowing()) {
                return frames[i];
            }
        }
        return null;
    }

    public static boolean isWindowsLaF() {
        return "Windows".equals(UIManager.getLookAndFeel().getID());
    }

    /**
     * The image file of that name in the runtime directory, or null.
     */
    public static Icon loadIcon(String name) {
        File file = new File(ResourceHelper.getRuntimeDir(), name);
        return file.isFile() ? new ImageIcon(file.getAbsolutePath()) : null;
    }
}
