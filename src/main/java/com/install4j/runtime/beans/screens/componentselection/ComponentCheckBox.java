/*
 * A check box that shows a third, indeterminate state by painting a second, selected check box
 * over itself through an alpha composite. setIndeterminate turns the overlay on, and any
 * setSelected call clears it. On macOS and under an active Windows XP theme the overlay is drawn
 * half transparent and disabled; elsewhere it is drawn opaque in its armed and pressed look.
 */
package com.install4j.runtime.beans.screens.componentselection;

import com.install4j.runtime.installer.frontend.GUIHelper;
import com.install4j.runtime.installer.helper.InstallerUtil;
import com.install4j.runtime.util.VistaWorkaroundCheckbox;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.ButtonModel;

public class ComponentCheckBox extends VistaWorkaroundCheckbox implements IndeterminateStateDisplay {

    private boolean indeterminate;
    private OverlayCheckBox overlay;
    private float alpha;

    public ComponentCheckBox() {
        setOpaque(false);

        overlay = new OverlayCheckBox();
        overlay.setOpaque(false);

        // Runs after the click has toggled the model; if the box was indeterminate and the click
        // left it unselected, it is set back to selected, so a click out of the indeterminate
        // state ends checked.
        model.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (indeterminate && !model.isSelected()) {
                    indeterminate = false;
                    setSelected(true);
                }
                indeterminate = false;
            }
        });
        if ((!InstallerUtil.isMacOS() && (!GUIHelper.isWindowsLaF() || !isWindowsXpThemeActive()))) {
            armOverlay();
        } else {
            setAlpha(.5f);
        }
    }

    /**
     * Gives the overlay its disabled look instead of the pressed one.
     */
    private void setAlpha(float alpha) {
        this.alpha = alpha;
        overlay.setEnabled(false);
    }

    private void armOverlay() {
        alpha = 1f;
        ButtonModel buttonModel = overlay.getModel();
        buttonModel.setArmed(true);
        buttonModel.setPressed(true);
    }

    /**
     * Asks WindowsLookAndFeel.isClassicWindows by reflection; a set swing.noxp property or any
     * failure, such as the class being absent, counts as no XP theme.
     */
    private boolean isWindowsXpThemeActive() {
        if (System.getProperty("swing.noxp") != null) {
            return false;
        }
        try {
            Class windowsLookAndFeelClass = Class.forName("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
            return !(Boolean) windowsLookAndFeelClass.getMethod("isClassicWindows", null).invoke(null, null);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Keeps the box out of keyboard focus traversal.
     */
    public boolean isFocusTraversable() {
        return false;
    }

    public void setSelected(boolean selected) {
        indeterminate = false;
        super.setSelected(selected);
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
    }

    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        // The overlay is skipped while the box is armed, so a pressed box shows its plain look,
        // and the composite is restored so later painting is not blended.
        if (indeterminate && model.isEnabled() && !model.isArmed()) {
            Graphics2D g = (Graphics2D) graphics;
            Composite orig = g.getComposite();
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
            // Bounds are copied on each paint so the overlay matches the current size.
            overlay.setBounds(getBounds());
            overlay.paintComponent(graphics);
            g.setComposite(orig);
        }
    }

    private static class OverlayCheckBox extends VistaWorkaroundCheckbox {
        public OverlayCheckBox() {
            setSelected(true);
        }

        protected void paintComponent(Graphics graphics) {
            super.paintComponent(graphics);
        }

        /**
         * Dropping mouse listeners leaves the overlay without input handling; it is only ever
         * painted.
         */
        public synchronized void addMouseListener(MouseListener l) {
           // ignore
        }
    }

}
