/*
 * Checks that addComponentWithHeader places a header and its field in the same container when
 * initScreen builds a StandardScreen. With a display, it also checks that a WizardFrame around a
 * WizardBase shows the screen's content and forward button with the WizardBase's title and size.
 * TestScreen gives each test fixed titles, no icons and plain buttons, and each test adds only its
 * own content.
 */
package com.install4j.runtime.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

/**
 * A standard screen's content, and the wizard frame with a standard screen, shown on a display
 * (for example under Xvfb); the frame is skipped without one.
 */
public class WizardTest {

    /** A standard screen with a title, a subtitle and its buttons; the content is the subclass's. */
    private abstract static class TestScreen extends StandardScreen {
        TestScreen(WizardBase wizardBase) {
            super(wizardBase);
        }

        protected String getTitle() {
            return "Welcome";
        }

        protected String getSubTitle() {
            return "Acme Monitor 4.8";
        }

        /**
         * Null icons mean the screen has no banner or header image to load.
         */
        protected Icon getBannerIcon() {
            return null;
        }

        protected Icon getHeaderIcon() {
            return null;
        }

        protected JButton createCancelButton() {
            return new JButton("Cancel");
        }

        protected JButton createForwardButton() {
            return new JButton("Next");
        }

        protected JButton createPreviousButton() {
            return new JButton("Back");
        }

        /**
         * Button actions are ignored; these tests never click.
         */
        public void actionPerformed(ActionEvent e) {
        }
    }

    @Test
    public void componentsWithAHeaderGoOnTheScreensContentPanel() {
        final JLabel header = new JLabel("Folder:");
        final JLabel field = new JLabel("/opt/monitor");
        StandardScreen screen = new TestScreen(new WizardBase("Acme Setup", 500, 400, true, false)) {
            protected void addScreenContent(JPanel panel, GridBagConstraints gridBagConstraints) {
                // The header and field are added through the screen rather than to the panel
                // argument. The assertion needs both to have the same, non-null parent.
                addComponentWithHeader(header, field, gridBagConstraints);
            }
        };
        // initScreen builds the screen's panels and calls addScreenContent; before it, header and
        // field have no parent.
        screen.initScreen();
        assertTrue(header.getParent() != null && header.getParent() == field.getParent());
    }

    @Test
    public void theWizardFrameShowsAStandardScreenWithItsContent() {
        // Without a display, the frame test is reported as skipped rather than failed.
        assumeFalse(GraphicsEnvironment.isHeadless());
        WizardBase wizardBase = new WizardBase("Acme Setup", 500, 400, true, false);
        final JLabel content = new JLabel("Welcome");
        StandardScreen screen = new TestScreen(wizardBase) {
            protected void addScreenContent(JPanel panel, GridBagConstraints gridBagConstraints) {
                panel.add(content, gridBagConstraints);
                // Moving gridy on keeps any later row from being placed over this label.
                gridBagConstraints.gridy++;
            }
        };
        screen.initScreen();
        // The screen is added to the WizardBase before the WizardFrame is built from it.
        wizardBase.add(screen);
        WizardFrame frame = new WizardFrame(wizardBase, null);
        frame.setVisible(true);
        try {
            assertEquals("Acme Setup", frame.getTitle());
            assertEquals(new Dimension(500, 400), frame.getSize());
            // isShowing is true only when the component and all its ancestors are visible, so the
            // screen must be the one displayed in the open frame.
            assertTrue(content.isShowing() && screen.getForwardButton().isShowing());
        } finally {
            // dispose in finally releases the window even when an assertion fails.
            frame.dispose();
        }
    }
}
