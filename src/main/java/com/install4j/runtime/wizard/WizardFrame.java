/*
 * Hosts a WizardBase in a window: the wizard becomes the content pane and supplies the frame's
 * size and title, and the window's close button is routed to the wizard's cancel or finish
 * handling instead of closing the frame directly.
 */
package com.install4j.runtime.wizard;

import com.install4j.runtime.installer.helper.InstallerUtil;

import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class WizardFrame extends CustomFrame {

    WizardBase wizardBase;

    public WizardFrame(WizardBase wizardBase, JFrame uninstallFrame) {
        this.wizardBase = wizardBase;
        initFrame(uninstallFrame);
    }

    protected int getFrameHeight() {
        return wizardBase.getFrameHeight();
    }

    protected int getFrameWidth() {
        return wizardBase.getFrameWidth();
    }

    private void initFrame(JFrame uninstallFrame) {
        setContentPane(wizardBase);
        if (isMac()) {
            // On macOS add padding below the wizard content
            wizardBase.setBorder(BorderFactory.createEmptyBorder(0, 0, 11, 0));
        }

        if (uninstallFrame != null) {
            // The uninstall frame, when given, only lends its icon.
            setIconImage(uninstallFrame.getIconImage());
        }
        setTitle(wizardBase.getTitle());
        setBounds(getNewFrameBounds());
        // The window never closes by itself; if the wizard allows neither quit nor finish on
        // close, the close button does nothing.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                if (wizardBase.isQuitOnWindowClose()) {
                    wizardBase.cancel();
                } else if (wizardBase.isFinishOnWindowClose()) {
                    wizardBase.finishFromCloseButton();
                }
            }

            public void windowOpened(WindowEvent windowEvent) {
                // When running on Java up to 1.5, focusability is switched on after the open event
                // has been handled, and sync flushes pending drawing.
                if (InstallerUtil.isUpToJava15()) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            setFocusableWindowState(true);
                        }
                    });
                }
                Toolkit.getDefaultToolkit().sync();
            }
        });
    }

    private boolean isMac() {
        String osName = System.getProperty("os.name");
        // Case-insensitive prefix test, so "Mac OS X" becomes "mac os x" and matches.
        return osName.toLowerCase().startsWith("mac");
    }
}
