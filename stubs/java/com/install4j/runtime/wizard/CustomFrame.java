// Stand-in for install4j's com.install4j.runtime.wizard.CustomFrame (install4j runtime, not
// available here): a frame of the subclass's size, centred on the screen.
package com.install4j.runtime.wizard;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JFrame;

public abstract class CustomFrame extends JFrame {

    protected abstract int getFrameHeight();

    protected abstract int getFrameWidth();

    protected Rectangle getNewFrameBounds() {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int width = getFrameWidth();
        int height = getFrameHeight();
        return new Rectangle((screenSize.width - width) / 2, (screenSize.height - height) / 2, width, height);
    }
}
