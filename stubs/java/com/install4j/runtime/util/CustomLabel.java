// Stand-in for install4j's com.install4j.runtime.util.CustomLabel (install4j runtime, not
// available here): a label that can draw its text underlined.
package com.install4j.runtime.util;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JLabel;

/**
 * Paints as JLabel, then, if underlined, a foreground line one pixel below text baseline,
 * text-wide.
 */
public class CustomLabel extends JLabel {
    private boolean underlined;

    public CustomLabel(String text) {
        super(text);
    }

    public void setUnderlined(boolean underlined) {
        this.underlined = underlined;
        repaint();
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (underlined && getText() != null) {
            FontMetrics metrics = g.getFontMetrics(getFont());
            Insets insets = getInsets();
            int y = insets.top + metrics.getAscent() + 1;
            g.setColor(getForeground());
            g.drawLine(insets.left, y, insets.left + metrics.stringWidth(getText()), y);
        }
    }
}
