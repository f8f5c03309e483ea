package com.install4j.runtime.beans.formcomponents;

import com.install4j.api.beans.ExternalFile;
import com.install4j.api.formcomponents.AbstractFormComponent;

import java.awt.Color;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Provides access to the label properties
 */
public abstract class AbstractLabelComponent extends AbstractFormComponent {
    private String labelText = "";
    private ExternalFile labelIconFile = null;
    private int iconTextGap = 4;
    private Color labelColor = null;
    private Font labelFont = null;

    private JLabel label;

    /**
     * A font size of 0 means "use the component's current font size", e.g. a 0pt label font on a
     * 12pt component becomes 12pt. Any other size is returned unchanged.
     */
    public static Font translateFont(Font font, JComponent component) {
        if (font.getSize() == 0) {
            return font.deriveFont((float) component.getFont().getSize());
        } else {
            return font;
        }
    }

    /**
     * The label text. May contain variables.
     *
     * @return the label text
     */
    public String getLabelText() {
        return replaceVariables(labelText);
    }

    /**
     * Sets the label. May contain variables.
     *
     * @param labelText the label text
     */
    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    /**
     * The label icon file.
     *
     * @return the label icon file
     */
    public ExternalFile getLabelIconFile() {
        return labelIconFile;
    }

    /**
     * Sets the label icon file.
     *
     * @param labelIconFile the label icon file
     */
    public void setLabelIconFile(ExternalFile labelIconFile) {
        this.labelIconFile = labelIconFile;
    }

    /**
     * The gap between icon and text.
     *
     * @return the gap between icon and text.
     */
    public int getIconTextGap() {
        return iconTextGap;
    }

    /**
     * Sets the gap between icon and text.
     *
     * @param iconTextGap the gap between icon and text
     */
    public void setIconTextGap(int iconTextGap) {
        this.iconTextGap = iconTextGap;
    }

    /**
     * Returns the label color. If null, the default arrangement is used.
     *
     * @return the label color or null to use the default
     */
    public Color getLabelColor() {
        return labelColor;
    }

    /**
     * Sets the label color. If null, the default arrangement is used.
     *
     * @param labelColor the new label color
     */
    public void setLabelColor(Color labelColor) {
        this.labelColor = labelColor;
    }

    /**
     * Returns the label font.
     *
     * @return the label font or null to use the default
     */
    public Font getLabelFont() {
        return labelFont;
    }

    /**
     * Sets the label font.
     *
     * @param labelFont the new label font
     */
    public void setLabelFont(Font labelFont) {
        this.labelFont = labelFont;
    }

    /**
     * The label field is set only by createLabel(), so that must run before this whenever the
     * label text is non-blank.
     */
    public void initalize() {
        super.initalize();
        // The blank check uses the raw text, before variables are replaced. Whitespace-only text
        // leaves the label's text as created.
        if (labelText.trim().length() > 0) label.setText(getLabelText());
    }

    protected JLabel createLabel() {
        // Kept in the field so that initalize() and getLabel() act on this same instance.
        label = createLabel(labelIconFile, iconTextGap, labelColor, labelFont);
        return label;
    }

    protected JLabel createLabel(ExternalFile labelIconFile, int iconTextGap, Color labelColor, Font labelFont) {
        JLabel result = new JLabel();
        if (labelIconFile != null) {
            // A missing file leaves the label without an icon. A load failure is printed and also
            // leaves it without one.
            if (getContext().getExternalFile(labelIconFile, false).exists()) {
                try {
                    result.setIcon(new ImageIcon(getContext().getExternalFile(labelIconFile, false).getPath()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        result.setIconTextGap(iconTextGap);
        // Null color or font keeps the JLabel's own defaults.
        if (labelColor != null) result.setForeground(labelColor);
        // Runs on the fresh label, so a 0pt font takes the new label's default size.
        if (labelFont != null) result.setFont(translateFont(labelFont, result));
        return result;
    }

    protected JLabel getLabel() {
        return label;
    }
}
