/*
 * A toggle button with the given icon, fixed at 18 by 18 pixels, without focus painting and
 * outside focus traversal.
 */
package com.install4j.runtime.beans.screens.componentselection;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JToggleButton;

public class ComponentToggleButton extends JToggleButton {
    private static final Dimension buttonSize = new Dimension(18, 18);

    public boolean isFocusTraversable() {
        return false;
    }

    public ComponentToggleButton(Icon icon) {
        super(icon);
        setFocusPainted(false);
        // Preferred, minimum and maximum sizes are all set so layouts keep it square.
        setPreferredSize(buttonSize);
        setSize(buttonSize);
        setMinimumSize(buttonSize);
        setMaximumSize(buttonSize);
        setPreferredSize(buttonSize);
    }
}
