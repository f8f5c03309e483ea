// Stand-in for install4j's com.install4j.runtime.util.MessageBox (install4j runtime, not
// available here): an option dialog with the title and choices it is given; without a display
// it shows nothing.
package com.install4j.runtime.util;

import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class MessageBox {
    private String title;
    private final List choices = new ArrayList();
    private boolean block;

    public void setTitle(String title) {
        this.title = title;
    }

    public void addChoice(String choice) {
        choices.add(choice);
    }

    public void setBlock(boolean block) {
        this.block = block;
    }

    /**
     * Returns the index of the choice picked, or -1.
     */
    public int ask(final String message) {
        if (GraphicsEnvironment.isHeadless()) {
            return -1;
        }
        final Object[] options = choices.toArray();
        if (!block) {
            new Thread(new Runnable() {
                public void run() {
                    JOptionPane.showOptionDialog(null, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, null);
                }
            }).start();
            return -1;
        }
        return JOptionPane.showOptionDialog(null, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, null);
    }
}
